/*
 * The "code" extra is kept in a field and used by both presenter calls: initWidget looks the group
 * up with it, and joining reuses it. onQrCodeGroupDetailSuccess stores the group and fills in the
 * header, name, member count and button label. The button does nothing until a group has arrived.
 * A non-member's tap asks to join, and onJoinGroupSuccess repeats the lookup. A member's tap opens
 * the stored group session, creating and saving one if missing, then ChatActivity.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AddGroupContract;
import com.chat.cutepet.entity.AddGroupEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.AddGroupPresenter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 扫码进群：the "code" extra from the scanned group QR code looks the group up and joins it.
 */
public class AddGroupActivity extends BaseActivity<AddGroupPresenter> implements AddGroupContract.IAddGroupView {

    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.member_num)
    TextView memberNum;
    @BindView(R.id.join)
    TextView join;

    /**
     * Read once from the intent and reused for both the detail lookup and the join request.
     */
    private String code;
    /**
     * Stays null until a lookup succeeds, and onViewClicked returns early while it is null, so
     * taps before the details arrive do nothing.
     */
    private AddGroupEntity group;

    @Override
    public AddGroupPresenter initPresenter() {
        return new AddGroupPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_add_group;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        code = getIntent().getStringExtra("code");
        getPresenter().doQrCodeGroupDetail(code);
    }

    @OnClick(R.id.join)
    public void onViewClicked() {
        if (group == null) return;
        if (!group.isJoin) {
            // Nothing else changes here; the button label and isJoin are refreshed only by the
            // lookup that onJoinGroupSuccess starts.
            getPresenter().doJoinGroup(code);
            return;
        }
        // 已在群内：打开（没有则先建立）群会话
        SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(group.id, SessionInfo.GROUP);
        if (sessionInfo == null) {
            // The new session gets the group's id, image and name, the group session type, the
            // logged-in user's id, and the current time in milliseconds.
            sessionInfo = new SessionInfo();
            sessionInfo.toId = group.id;
            sessionInfo.header = group.headImg;
            sessionInfo.name = group.name;
            sessionInfo.sessionType = SessionInfo.GROUP;
            sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
            sessionInfo.latelyTime = System.currentTimeMillis();
            // The session is saved before ChatActivity opens, so the next tap finds it through
            // getSessionInfo instead of creating a duplicate.
            LiteOrmDBUtil.insert(sessionInfo);
        }
        startActivity(new Intent(this, ChatActivity.class).putExtra("sessionInfo", sessionInfo));
        // Finishing means back from the chat does not return to this join screen.
        finish();
    }

    @Override
    public void onQrCodeGroupDetailSuccess(AddGroupEntity group) {
        // A null result keeps the previous group and labels, so the button stays inert if no
        // lookup has ever succeeded.
        if (group == null) return;
        this.group = group;
        ImageLoaderUtil.loadImageGroup(this, group.headImg, header);
        name.setText(group.name);
        // A memberNum of 12 shows as "(共12人)".
        memberNum.setText("(共" + group.memberNum + "人)");
        // The label follows isJoin, the same flag onViewClicked uses to choose between joining and
        // entering.
        join.setText(group.isJoin ? "进入群聊" : "加入群聊");
    }

    /**
     * The server's message has been shown; a fresh lookup tells whether the user is in the group
     * now or the request waits for approval.
     */
    @Override
    public void onJoinGroupSuccess() {
        getPresenter().doQrCodeGroupDetail(code);
    }
}
