/*
 * Shows a single friend request and lets the user accept it or toggle blacklisting the applicant,
 * all through FriendApplicationPresenter. initWidget asks for the details, and
 * onGetApplyDetailsSuccess stores the entity and fills the views. Both actions do nothing until
 * that entity has arrived. Accepting reloads the details, so the button's label and enabled state
 * follow the new status.
 */
package com.chat.cutepet.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.FriendApplicationContract;
import com.chat.cutepet.entity.NewFriendEntity;
import com.chat.cutepet.presenter.FriendApplicationPresenter;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 好友申请详情：同意申请、拉黑申请人。The "applyId" extra (String) keys every request.
 */
public class FriendApplicationActivity extends BaseActivity<FriendApplicationPresenter> implements FriendApplicationContract.IFriendApplicationView {

    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.black)
    SwitchCompat black;
    @BindView(R.id.agree)
    TextView agree;

    /**
     * Null if the launcher sent no "applyId" extra; it is passed through unchecked.
     */
    private String applyId;
    /**
     * Stays null until the details load.
     */
    private NewFriendEntity entity;

    @Override
    public FriendApplicationPresenter initPresenter() {
        return new FriendApplicationPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_friend_application;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        applyId = getIntent().getStringExtra("applyId");
        // Hidden until the status is known, so it cannot be tapped in a wrong state.
        agree.setVisibility(View.GONE);
        getPresenter().getApplyDetails(applyId);
    }

    @OnClick({R.id.agree, R.id.black})
    public void onViewClicked(View view) {
        // Taps before the details arrive are ignored, since accepting needs entity.addType.
        if (entity == null) return;
        if (view.getId() == R.id.agree) {
            getPresenter().doAgreeFriendApply(applyId, entity.addType);
        } else {
            // The switch shows the confirmed state only: undo the tap and wait for the server.
            black.setChecked(!black.isChecked());
            // After the revert, isChecked() gives the old state again, so its negation is the
            // requested state. For example, a switch that was off is set back to off here, and
            // true is sent to ask for blacklisting.
            getPresenter().addOrMoveBlack(applyId, !black.isChecked());
        }
    }

    @Override
    public void onGetApplyDetailsSuccess(NewFriendEntity newFriendEntity) {
        if (newFriendEntity == null) return;
        entity = newFriendEntity;
        ImageLoaderUtil.loadImageUser(this, entity.headImg, header);
        name.setText(entity.nickName);
        source.setText(entity.sourceName);
        // Joins several lines with newlines, and falls back to the single content string when the
        // list is null or empty.
        content.setText(entity.contents != null && entity.contents.size() > 0 ? TextUtils.join("\n", entity.contents) : entity.content);
        black.setChecked(entity.isBlack);
        // 0 待处理，1 已同意，其他为已过期
        agree.setVisibility(View.VISIBLE);
        // Any status other than 0 disables the button, so an accepted or expired request cannot be
        // sent again.
        agree.setEnabled(entity.status == 0);
        agree.setText(entity.status == 0 ? "通过验证" : entity.status == 1 ? "已同意" : "已过期");
    }

    @Override
    public void onAddOrMoveBlackSuccess(boolean isBlack) {
        black.setChecked(isBlack);
        toast(isBlack ? "已加入黑名单" : "已移出黑名单");
    }

    @Override
    public void onAgreeFriendApplySuccess() {
        toast("已添加好友");
        // Reloads the details instead of patching them locally, so the status, the label and the
        // enabled state all come from the server.
        getPresenter().getApplyDetails(applyId);
    }
}
