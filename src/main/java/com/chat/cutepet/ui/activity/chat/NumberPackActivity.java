/*
 * Collects a room number, a viewer count and a remark, then asks NumberPackPresenter to create a
 * group number packet for the chat session passed in the intent. On each resume the group's
 * number-packet setting is fetched, and its viewNum fills the viewer count field. When creation
 * succeeds, the returned entity and the group details from the intent are combined into a
 * NUMBERPACKET MessageInfo. That message is posted on the default EventBus and the screen
 * finishes.
 */
package com.chat.cutepet.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.NumberPackContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.NumberPackSettingEntity;
import com.chat.cutepet.entity.NumberPacketEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.NumberPackPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.MLog;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.num.NumberPackageTargetType;
import com.chat.cutepet.utils.num.NumberPackageType;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NumberPackActivity extends BaseActivity<NumberPackPresenter> implements NumberPackContract.ISendRedPacketView {

    @BindView(R.id.group_count_user)
    TextView groupCountUser;
    @BindView(R.id.number_pack_tip)
    TextView numberPackTip;
    @BindView(R.id.number_pack)
    EditText numberPack;
    @BindView(R.id.remark_content)
    EditText remarkContent;
    @BindView(R.id.send)
    LinearLayout send;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.viewer_count_user)
    EditText viewerCountUser;
    /**
     * Assigned in initWidget from the current user's id and the session's toId.
     */
    private String configSp = "";
    private SessionInfo sessionInfo;
    private GroupDetailsEntity groupDetailsEntity;
    /**
     * Read from the intent under MEMBERTYPE in initWidget.
     */
    public String memberType;
    public static final String GROUPINFO = "groupInfo";
    public static final String ISEXCLUSIVE = "isExclusive";
    public static final String MEMBERTYPE = "memberType";
    /**
     * Read from the intent under MEMBERNUM with a default of 0, so the header shows 0 when the
     * extra is absent.
     */
    private int memberNum;
    public static final String MEMBERNUM = "memberNum";
    private UserEntity userEntity;
    @Override
    public IBasePresenter initPresenter() {
        return new NumberPackPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the session's toId as the key of the setting request; onGetNumberSettingSuccess
        // then writes the returned viewer count into the form.
        getPresenter().getNumberSetting(String.valueOf(sessionInfo.toId));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_common_title), 0);
        userEntity = LocalConfig.getInstance().getUserInfo();
        // The session is read under the literal key sessionInfo, while the group details use the
        // same text as the GROUPINFO constant.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        groupDetailsEntity = (GroupDetailsEntity) getIntent().getSerializableExtra("groupInfo");
        memberNum = getIntent().getIntExtra(MEMBERNUM, 0);
        memberType = getIntent().getStringExtra(MEMBERTYPE);
        // On a missing session a toast is shown and setup stops before configSp, the header and
        // the focus are set; the screen itself stays open.
        if (sessionInfo == null) {
            toast("数据异常");
            return;
        }

        configSp = LocalConfig.getLocalConfig().getUserInfo().id + sessionInfo.toId;

        // The header text reads that this group has memberNum people.
        groupCountUser.setText("本群共" + memberNum +"人");

        // Focuses the room number field so input starts there.
        numberPack.setFocusable(true);
        numberPack.requestFocus();
    }

    @Override
    public int getResId() {
        return R.layout.activity_number_pack;
    }

    @OnClick({R.id.back,R.id.send,R.id.number_pack_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.back:
                finish();
                break;
            case R.id.number_pack_tip:
                // number_pack_tip is routed here but its case does nothing.
                break;
            case R.id.send:
                // Ignores the send tap when DoubleClickUtils.isDouble returns true.
                if (DoubleClickUtils.isDouble()) {
                    return;
                }
                // The room number is required; the toast asks for it.
                if (TextUtils.isEmpty(numberPack.getText().toString())) {
                    toast("请输入房间号");
                    return;
                }

                // The viewer count must be 1 to 100 inclusive, so 0 or 101 is rejected. The toast
                // says the group owner or an admin has not set the count, matching the field being
                // filled from the group setting.
                if (TextUtils.isEmpty(viewerCountUser.getText().toString()) || Integer.parseInt(viewerCountUser.getText().toString()) <= 0 ||  Integer.parseInt(viewerCountUser.getText().toString()) >100) {
                    toast("号码包观看人数(1-100)，群主或管理员未设置！");
                    return;
                }

                // The remark is required.
                if (TextUtils.isEmpty(remarkContent.getText().toString())) {
                    toast("请输入备注");
                    return;
                }
                // Requests a GROUP-target, RANDOM-type packet for the session's toId as an int. It
                // passes the viewer count, remark and room number as text, plus false and two
                // empty lists for the remaining parameters.
                getPresenter().doCreateNumberPacket(NumberPackageTargetType.GROUP.toString(),
                        Integer.parseInt(String.valueOf(sessionInfo.toId)), NumberPackageType.RANDOM.toString(), new ArrayList<>(), viewerCountUser.getText().toString(),
                        remarkContent.getText().toString(), numberPack.getText().toString(), false, new ArrayList<>());

                break;
        }
    }

    @Override
    public void onCreateNumberPacketSuccess(NumberPacketEntity entity) {
        // With a null entity nothing is posted and the screen stays open.
        if (entity != null) {

            try {
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.messageType = MessageInfo.MessageType.NUMBERPACKET;

                MessageInfo.NumberPacketBean numberPacketBean = new MessageInfo.NumberPacketBean();
                numberPacketBean.roomNo = entity.roomNo;
                numberPacketBean.packageNum = entity.packageNum;
                numberPacketBean.orderName = entity.orderName;
                numberPacketBean.orderNo = entity.orderNo;
                numberPacketBean.id = entity.id;
                // The entity id fills both id and orderId of the bean.
                numberPacketBean.orderId = entity.id;
                // Group id and name come from the groupInfo intent extra, not from the session.
                numberPacketBean.groupId = groupDetailsEntity.id;
                numberPacketBean.groupName = groupDetailsEntity.name;
                // roomDesc is a fixed label meaning number packet.
                numberPacketBean.roomDesc = "号码包";
                numberPacketBean.sendId = entity.userId;
                numberPacketBean.createTime = entity.createTime;

                messageInfo.numberPacket = numberPacketBean;

                // The bean is also stored as JSON in content, so the message carries it both as an
                // object and as text.
                messageInfo.content = new Gson().toJson(numberPacketBean);
                MLog.e("NumberPackActivity", "组装参数给ui更新用：" + new Gson().toJson(numberPacketBean));
                // Any EventBus subscriber for MessageInfo gets this message before the screen
                // finishes.
                EventBus.getDefault().post(messageInfo);

            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }
            finish();
        }

    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeans) {

    }

    @Override
    public void onGetNumberSettingSuccess(NumberPackSettingEntity data) {
        if (data != null) {
                // viewNum from the setting is written as text, replacing whatever the field held,
                // on each resume.
                viewerCountUser.setText("" + data.viewNum);
        }
    }


}
