/*
 * Shows an invitation to join a group chat for review and lets the viewer approve or refuse it.
 * initWidget reads the apply id from the launching intent, sets up a five-column grid of invited
 * users and asks the presenter for the details. The presenter answers through
 * onGetInviteDetailSuccess, which fills the inviter's fields and the grid and sets the join and
 * refuse buttons from the audit status. Join and refuse send the same apply id back to the
 * presenter, and each success callback closes the screen. The entity kept from the detail callback
 * is what the info row opens later.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ExamineAddGroupContract;
import com.chat.cutepet.entity.ExamineAddGroupEntity;
import com.chat.cutepet.presenter.ExamineAddGroupPresenter;
import com.chat.cutepet.ui.adapter.ExamineAddGroupAdapter;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 邀请入群审核
 */
public class ExamineAddGroupActivity extends BaseActivity<ExamineAddGroupPresenter> implements ExamineAddGroupContract.IExamineAddGroupView {

    /**
     * Intent extra key for the apply id; callers must put an int under it, because initWidget
     * reads it with getIntExtra.
     */
    public static final String APPLYID = "applyId";

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.join)
    TextView join;
    @BindView(R.id.refuse)
    TextView refuse;
    @BindView(R.id.user_list)
    RecyclerView userList;

    /**
     * Id of the application under review; it is 0 when the intent has no APPLYID extra, and that 0
     * is still sent to the presenter.
     */
    private int applyId;
    private ExamineAddGroupAdapter adapter;
    /**
     * Set only by onGetInviteDetailSuccess, so it is null until the detail arrives; this is why
     * the info-row click returns early.
     */
    private ExamineAddGroupEntity userEntity;

    @Override
    public ExamineAddGroupPresenter initPresenter() {
        return new ExamineAddGroupPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_examine_add_group;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        applyId = getIntent().getIntExtra(APPLYID, 0);
        userList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ExamineAddGroupAdapter();
        // Each tapped cell opens that invited user's profile; the cast assumes the adapter holds
        // InviteUsersBean items, as set from entity.inviteUsers.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", ((ExamineAddGroupEntity.InviteUsersBean) adapter.getData().get(position)).uid);
            startActivity(intent);
        });
        userList.setAdapter(adapter);

        // The request is made after the adapter is attached, so the callback can hand the list
        // straight to it.
        getPresenter().getInviteDetail(applyId);
    }

    @OnClick({R.id.join, R.id.back, R.id.lay_info, R.id.refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.join:
                getPresenter().auditApply(applyId);
                break;
            case R.id.refuse:
                getPresenter().refuseApply(applyId);
                break;
            case R.id.lay_info:
                // Ignores taps that come before the detail callback has set userEntity.
                if (userEntity == null) return;
                Intent intent = new Intent(this, DetailedInfoActivity.class);
                intent.putExtra("firendId", userEntity.userId);
                // Unlike the grid click, this launch also passes addType "group" and the group id
                // as text, made by string concatenation, so 12 becomes "12".
                intent.putExtra("addType", "group");
                intent.putExtra("groupId", userEntity.groupId + "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetInviteDetailSuccess(ExamineAddGroupEntity entity) {
        userEntity = entity;
        ImageLoaderUtil.loadImageUser(this, entity.headImg, header);
        name.setText(entity.nickName);
        // userId arrives as text and is parsed to int before Utils.numberToLetter; an id that is
        // not numeric makes parseInt throw NumberFormatException.
        index.setText(Utils.numberToLetter(Integer.parseInt(entity.userId)));
        // Only the exact value "M" shows 男; any other value, null included, shows 女.
        sex.setText(TextUtils.equals(entity.sex, "M") ? "男" : "女");
        tip.setText("邀请" + entity.inviteCount + "位朋友加入群聊");
        adapter.setNewData(entity.inviteUsers);
        // "complate" and "userAgree" share the agreed state, and "waite" is the only state that
        // leaves join clickable with refuse shown. An unknown status leaves the buttons as the
        // layout set them, and a null status throws NullPointerException in the string switch.
        switch (entity.auditStatus) {
            case "complate":
            case "userAgree":
                join.setClickable(false);
                // The auditor is labelled 群主 when userType is "myCreate" and 管理员 otherwise; for
                // example, auditUserName A gives 群主"A"已同意.
                join.setText((entity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + entity.auditUserName + "\"已同意");
                refuse.setVisibility(View.GONE);
                break;
            case "waite":
                join.setClickable(true);
                join.setText("通过审核");
                refuse.setVisibility(View.VISIBLE);
                break;
            case "refuse":
                join.setClickable(false);
                join.setText("已失效");
                join.setText((entity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + entity.auditUserName + "\"已拒绝");
                refuse.setVisibility(View.GONE);
                break;
            case "invalid":
                join.setClickable(false);
                join.setText("已失效");
                refuse.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the screen once the presenter reports that the approval succeeded; the refusal
     * callback below does the same.
     */
    @Override
    public void onAuditApplySuccess() {
        finish();
    }

    @Override
    public void onRefuseApplySuccess() {
        finish();
    }
}
