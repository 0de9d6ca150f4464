/*
 * Shows an invitation to a group chat, lets the user accept it, and then opens that group's chat.
 * initWidget reads the apply id from the intent and asks the presenter for the invite details.
 * onGetInviteDetailSuccess stores the returned entity, fills in the group header, name, member
 * count and inviter text, and decides whether the join button works. A join tap does nothing until
 * that entity is stored. After a successful join, the screen finds or creates a local group
 * session and starts ChatActivity with it.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.InvitationGroupContract;
import com.chat.cutepet.entity.InvitationGroupEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.InvitationGroupPresenter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.jaeger.library.StatusBarUtil;

public class InvitationGroupActivity extends BaseActivity<InvitationGroupPresenter> implements InvitationGroupContract.IInvitationGroupView {

    /**
     * Intent extra key for the apply id. A missing extra reads as 0, and that 0 is still passed to
     * the presenter.
     */
    public static final String APPLYID = "applyId";
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.join)
    TextView join;
    private int applyId;
    /**
     * Stays null until the invite details arrive. Both the join click and the delayed work in
     * onJoinGroupSuccess read it.
     */
    private InvitationGroupEntity invitationGroupEntity;

    @Override
    public InvitationGroupPresenter initPresenter() {
        return new InvitationGroupPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Makes the status bar translucent with alpha 0 and offsets layTitle so the title sits
        // below the bar.
        StatusBarUtil.setTranslucentForImageView(InvitationGroupActivity.this, 0, layTitle);
        applyId = getIntent().getIntExtra(APPLYID, 0);
        getPresenter().getInviteDetail(applyId);
    }

    @OnClick({R.id.back, R.id.join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.join:
                // Before the details have loaded, a tap on join sends nothing.
                if (invitationGroupEntity == null) {
                    break;
                }
                getPresenter().joinGroupByInvite(applyId);
                break;
        }
    }

    @Override
    public void onGetInviteDetailSuccess(InvitationGroupEntity invitationGroupEntity) {
        this.invitationGroupEntity = invitationGroupEntity;
        ImageLoaderUtil.loadImageGroup(this, invitationGroupEntity.groupHead, header);
        name.setText(invitationGroupEntity.groupName);
        num.setText(invitationGroupEntity.memberCount + "人");
        tip.setText(invitationGroupEntity.inviteNickName + "邀请您加入群聊");
        // The button state follows a fixed order. An auditStatus of "invalid" or "refuse" wins
        // first and shows the expired label "已失效". Otherwise, a user who has already joined sees
        // "已加入". Otherwise, only a status of "apply" leaves the button clickable. For example,
        // isJoin false with a status other than "apply" also shows "已失效".
        if (TextUtils.equals(invitationGroupEntity.auditStatus, "invalid") || TextUtils.equals(invitationGroupEntity.auditStatus, "refuse")) {
            join.setClickable(false);
            join.setText("已失效");
        } else if (invitationGroupEntity.isJoin) {
            join.setClickable(false);
            join.setText("已加入");
        } else {
            if (!TextUtils.equals(invitationGroupEntity.status, "apply")) {
                join.setClickable(false);
                join.setText("已失效");
            } else {
                join.setClickable(true);
                join.setText("加入该群聊");
            }
        }
    }

    @Override
    public void onJoinGroupSuccess() {
        // Asks MApplication to finish any ChatActivity, before a new one is started below with
        // this group's session.
        MApplication.finishActivity(ChatActivity.class);
        // The block runs 500 ms later on the join view's message queue. It reads
        // invitationGroupEntity, so that field must still be set when it runs.
        join.postDelayed(() -> {
            // Reuses the group session stored locally for this group if one exists. Otherwise it
            // builds a group session owned by the current user, stamps it with the current time,
            // and inserts it, so the chat screen always gets a non-null session.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(invitationGroupEntity.groupId, SessionInfo.GROUP);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = invitationGroupEntity.groupId;
                sessionInfo.header = invitationGroupEntity.headImg;
                sessionInfo.name = invitationGroupEntity.groupName;
                sessionInfo.sessionType = SessionInfo.GROUP;
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(InvitationGroupActivity.this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
            // Closes this invitation screen once the chat has been started.
            finish();
        }, 500);
    }

    @Override
    public int getResId() {
        return R.layout.activity_invitation_group;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }
}
