/*
 * Shows the settings of a one-to-one chat and applies them. Values stored in the SessionInfo from
 * the intent fill the switches and the clear-time label at once. getSingleDetails then replaces
 * them with the server's friend details. Pinning and clearing history only touch the local LiteOrm
 * database. The do-not-disturb, screenshot and clear-time settings go through the presenter, and
 * their success callbacks write the result back into sessionInfo and the database. Changes are
 * announced on EventBus with SessionInfoChangeEvent or SocrllMsgEvent.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SingleChatInfoContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.DisturbInfo;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.SessionInfoChangeEvent;
import com.chat.cutepet.event.SocrllMsgEvent;
import com.chat.cutepet.presenter.SingleChatInfoPresenter;
import com.chat.cutepet.ui.adapter.GroupInfoUserAdapter;
import com.chat.cutepet.ui.widget.ScheduledClearWindow;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 单聊信息：置顶、免打扰、截屏通知、阅后即焚、聊天记录、投诉。The "sessionInfo" extra (sessionType 0) is
 * required; toId is the friend's user id.
 */
public class SingleChatInfoActivity extends BaseActivity<SingleChatInfoPresenter> implements SingleChatInfoContract.ISingleChatInfoView {

    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.overhead)
    SwitchCompat overhead;
    @BindView(R.id.disturb)
    SwitchCompat disturb;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.notice)
    SwitchCompat notice;

    private SessionInfo sessionInfo;
    private ContactsEntity contactsEntity;
    private GroupInfoUserAdapter adapter;

    @Override
    public SingleChatInfoPresenter initPresenter() {
        return new SingleChatInfoPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_single_chat_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        overhead.setChecked(sessionInfo.overheadTime > 0);
        disturb.setChecked(sessionInfo.undisturb);
        // clearTime is cast to int for second2String, the same formatter later used for the
        // server's cleanTime.
        clean.setText(Utils.second2String((int) sessionInfo.clearTime));
        // The friend plus the add slot: the add slot starts a group with this friend preselected.
        userList.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new GroupInfoUserAdapter(false);
        userList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, i) -> {
            // Taps do nothing until onGetSingleDetailsSuccess has stored the friend's details.
            if (contactsEntity == null) return;
            // The add slot is the last item. With the friend and the slot loaded, index 1 opens
            // ChoiceUserActivity and index 0 opens the friend's profile.
            if (i == adapter.getItemCount() - 1) {
                startActivity(new Intent(this, ChoiceUserActivity.class)
                        .putStringArrayListExtra(ChoiceUserActivity.CHECKEDUSER, new ArrayList<>(Arrays.asList(sessionInfo.toId + ""))));
            } else {
                startActivity(new Intent(this, DetailedInfoActivity.class).putExtra("firendId", contactsEntity.uid));
            }
        });
        getPresenter().getSingleDetails(sessionInfo.toId);
    }

    @OnClick({R.id.overhead, R.id.disturb, R.id.notice, R.id.lay_chat_record, R.id.lay_clean, R.id.clear_record, R.id.lay_complaint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.overhead:
                // 置顶只存在本地：当前时间为置顶时间，0 为取消
                sessionInfo.overheadTime = sessionInfo.overheadTime <= 0 ? System.currentTimeMillis() : 0;
                LiteOrmDBUtil.update(sessionInfo);
                EventBus.getDefault().post(new SessionInfoChangeEvent(sessionInfo));
                break;
            case R.id.disturb:
                // The switch has already toggled when this click arrives, so isChecked() is the
                // requested value. onSetSingleSwitchSuccess later sets the switch to the value the
                // presenter reports.
                getPresenter().setSetSingleSwitch(sessionInfo.toId, "disturb", disturb.isChecked());
                break;
            case R.id.notice:
                getPresenter().setSetSingleSwitch(sessionInfo.toId, "screenshot", notice.isChecked());
                break;
            case R.id.lay_chat_record:
                startActivity(new Intent(this, ChatRecordActivity.class).putExtra("sessionInfo", sessionInfo));
                break;
            case R.id.lay_clean:
                ScheduledClearWindow window = new ScheduledClearWindow(this);
                // Only the request is sent here; sessionInfo.clearTime changes in
                // onSetSingleCleanTimeSuccess.
                window.setOnSelectedClickListener(time -> getPresenter().setSingleCleanTime(sessionInfo.toId, time));
                window.show(clean.getText().toString(), (ImageView) findViewById(R.id.clean_arrow), getWindow());
                break;
            case R.id.clear_record:
                TipDialog tipDialog = new TipDialog(this);
                tipDialog.setOnDialogClickListener(() -> {
                    // The session row itself is kept; only its preview text and its stored
                    // messages are removed.
                    sessionInfo.latelyMessage = "";
                    LiteOrmDBUtil.update(sessionInfo);
                    LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
                    tipDialog.dismiss();
                    toast("已清空聊天记录");
                    EventBus.getDefault().post(new SocrllMsgEvent(0));
                });
                tipDialog.show("提示", "是否清空聊天记录", "取消", "确定");
                break;
            case R.id.lay_complaint:
                startActivity(new Intent(this, ComplaintActivity.class).putExtra("sessionInfo", sessionInfo));
                break;
        }
    }

    @Override
    public void onGetSingleDetailsSuccess(ContactsEntity entity) {
        // 查不到好友资料（已删除等）时关闭本页
        if (entity == null) {
            clean.postDelayed(this::finish, 500);
            return;
        }
        contactsEntity = entity;
        // The friend is shown with only a head image and the "myJoin" type. The second, empty bean
        // fills the add slot.
        GroupDetailsEntity.MembersBean friend = new GroupDetailsEntity.MembersBean();
        friend.headImg = entity.friendHead;
        friend.userType = "myJoin";
        adapter.setNewData(new ArrayList<>(Arrays.asList(friend, new GroupDetailsEntity.MembersBean())));
        disturb.setChecked(entity.disturb);
        notice.setChecked(entity.screenshot);
        clean.setText(Utils.second2String(entity.cleanTime));
    }

    @Override
    public void onSetSingleCleanTimeSuccess(int cleanTime) {
        clean.setText(Utils.second2String(cleanTime));
        // Stored locally only after the server accepts it, so initWidget shows the accepted value
        // the next time the screen opens.
        sessionInfo.clearTime = cleanTime;
        LiteOrmDBUtil.update(sessionInfo);
    }

    /**
     * A failed request comes back with the old value, which only resets the switch.
     */
    @Override
    public void onSetSingleSwitchSuccess(String key, boolean check) {
        if (key.equals("screenshot")) {
            notice.setChecked(check);
            return;
        }
        disturb.setChecked(check);
        // Returns before any database write or event when the local value already matches.
        if (sessionInfo.undisturb == check) return;
        sessionInfo.undisturb = check;
        // 本地免打扰记录只在开启时存在
        DisturbInfo disturbInfo = LiteOrmDBUtil.getDisturbInfo(sessionInfo.toId, sessionInfo.sessionType);
        // Turning on with no stored row inserts a DisturbInfo for this toId and sessionType.
        // Turning off deletes the row if one exists. The other two cases leave the table as it is.
        if (check && disturbInfo == null) {
            disturbInfo = new DisturbInfo();
            disturbInfo.sessionType = sessionInfo.sessionType;
            disturbInfo.toId = sessionInfo.toId;
            disturbInfo.userId = sessionInfo.userId;
            disturbInfo.undisturb = true;
            LiteOrmDBUtil.insert(disturbInfo);
        } else if (!check && disturbInfo != null) {
            LiteOrmDBUtil.deleteDisturbById(disturbInfo.id);
        }
        // The session is saved and announced whenever undisturb really changed, whichever table
        // branch ran.
        LiteOrmDBUtil.update(sessionInfo);
        EventBus.getDefault().post(new SessionInfoChangeEvent(sessionInfo));
    }
}
