/*
 * Shows and edits the settings of one group chat. The session comes in through the intent. Each
 * resume asks the presenter for group details, the caller's group balance and the number-pack
 * viewer limit. The view callbacks then fill the rows and choose which rows the caller's role
 * (myJoin, myManager, myCreate) may see. Taps either open another screen with the group id or
 * entity as extras, or send a change through the presenter, which is mostly applied in the
 * matching success callback. Local state lives in the SessionInfo and DisturbInfo records; changes
 * are saved through LiteOrmDBUtil and announced with SessionInfoChangeEvent.
 */
package com.chat.cutepet.ui.activity.chat;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.ChatInfoContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.DisturbInfo;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupSwitchEntity;
import com.chat.cutepet.entity.GroupTeamEntity;
import com.chat.cutepet.entity.NumberPackSettingEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.event.SessionInfoChangeEvent;
import com.chat.cutepet.event.SocrllMsgEvent;
import com.chat.cutepet.presenter.ChatInfoPresenter;
import com.chat.cutepet.ui.adapter.GroupInfoUserAdapter;
import com.chat.cutepet.ui.widget.EditDialog;
import com.chat.cutepet.ui.widget.EditNumbreDialog;
import com.chat.cutepet.ui.widget.ScheduledClearWindow;
import com.chat.cutepet.ui.widget.ShareGroupCodeDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatInfoActivity extends BaseActivity<ChatInfoPresenter> implements ChatInfoContract.IChatInfoView {

    /**
     * Intent extra key under which the group id is passed to the screens opened from here.
     */
    public final static String GROUPID = "groupId";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.vip)
    ImageView vip;

    @BindView(R.id.group_code)
    TextView groupCode;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_nickname)
    TextView groupNickname;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.disturb)
    SwitchCompat disturb;
    @BindView(R.id.disturb_remind)
    SwitchCompat disturbRemind;
    @BindView(R.id.member_num)
    TextView memberNum;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.tv_groupred)
    TextView tv_groupRed;
    @BindView(R.id.lay_disturb_remind)
    LinearLayout layDisturbRemind;
    @BindView(R.id.overhead)
    SwitchCompat overhead;
    @BindView(R.id.notice)
    SwitchCompat notice;
    @BindView(R.id.group_notice)
    TextView groupNotice;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.lay_clean)
    RelativeLayout layClean;
    @BindView(R.id.lay_group_notice)
    RelativeLayout layGroupNotice;
    @BindView(R.id.lay_notice)
    RelativeLayout layNotice;
    @BindView(R.id.lay_group_red)
    RelativeLayout layGroupRed;
    @BindView(R.id.lay_grouproom)
    RelativeLayout layGroupRoom;
    @BindView(R.id.lay_group_team)
    RelativeLayout layGroupTeam;//群队伍
    @BindView(R.id.lay_group_manage)
    RelativeLayout layGroupManage;//群管理


    @BindView(R.id.lay_group_detail)
    RelativeLayout layGroupDetail;//群资料

    @BindView(R.id.lay_group_total)
    RelativeLayout layGroupTotal;//本群积分流水
    @BindView(R.id.lay_group_number_pack)
    RelativeLayout layGroupNumberPackSetting;//号码包设置

    @BindView(R.id.lay_group)
    LinearLayout layGroup;


    @BindView(R.id.group_number_pack_user)
    TextView groupNumberPackUser;

    /**
     * Member grid adapter. Its data is membersBeans plus one or two blank trailing entries that
     * the click listener treats as the invite and remove tiles.
     */
    private GroupInfoUserAdapter adapter;
    /**
     * Latest group details. It is null until onGetGroupDetailsSuccess runs, and onViewClicked
     * returns early while it is null, so taps do nothing before the first load.
     */
    private GroupDetailsEntity groupEntity;
    /**
     * Session read from the intent. toId is sent as the group id in every request; id is the key
     * for local session and message records.
     */
    private SessionInfo sessionInfo;
    /**
     * Local do-not-disturb record for this session, or null when none is stored. It is created,
     * updated or deleted only in onSetGroupMemberSwitchSuccess.
     */
    private DisturbInfo disturbInfo;
    /**
     * Reused on each details load: cleared, refilled with at most five members, then padded with
     * the blank tile entries.
     */
    private List<GroupDetailsEntity.MembersBean> membersBeans = new ArrayList<>();

    /**
     * Filled by onGetGroupRedSuccess and passed as the balance extra to MyGroupPointsActivity. It
     * stays empty if that request has not returned.
     */
    private String groupPrivateRed = ""; //本人在群里的游戏币

    @Override
    public ChatInfoPresenter initPresenter() {
        return new ChatInfoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getGroupDetails(sessionInfo.toId);
        getPresenter().getGroupRed(sessionInfo.toId);
        getPresenter().getNumberSetting(String.valueOf(sessionInfo.toId));
    }

    @Override
    public int getResId() {
        return R.layout.activity_chat_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_chat_group_top), 0);
        // The session is the only input. Without it the switches and grid are left unset and no
        // adapter is created.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        if (sessionInfo == null) return;
        disturbInfo = LiteOrmDBUtil.getDisturbInfo(sessionInfo.toId, sessionInfo.sessionType);
        // Pinning is stored as a timestamp, so any positive overheadTime counts as pinned.
        overhead.setChecked(sessionInfo.overheadTime > 0);
        disturb.setChecked(sessionInfo.undisturb);
        // The reminder row belongs under do-not-disturb, so it is made visible only when undisturb
        // is on. Otherwise its layout visibility is left as is.
        if (sessionInfo.undisturb) layDisturbRemind.setVisibility(View.VISIBLE);
        disturbRemind.setChecked(sessionInfo.undisturbRemind);
        // Six columns fit the item count built in onGetGroupDetailsSuccess: five members plus the
        // invite tile for ordinary members, or four members plus invite and remove tiles for
        // managers and the creator.
        userList.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new GroupInfoUserAdapter(true);
        userList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            if (DoubleClickUtils.isDouble()) return;
            // Tile positions depend on role. Ordinary members have only an invite tile at the end;
            // other roles have invite second to last and remove last. With four members shown to a
            // manager there are 6 items, so position 4 invites and position 5 removes.
            if (groupEntity.userType.equals("myJoin")) {
                if (i == adapter.getItemCount() - 1) {
                    // Invites are refused once the loaded member list reaches groupMemberNum.
                    // Request code 1 is not handled in onActivityResult; the onResume refresh
                    // shows any change.
                    if (groupEntity.members.size() >= groupEntity.groupMemberNum) {
                        toast("群人数已达上限");
                        return;
                    }
                    Intent intent = new Intent(this, InvitedMembersActivity.class);
                    intent.putExtra(GROUPID, sessionInfo.toId);
                    startActivityForResult(intent, 1);
                } else {
                    // An ordinary member's profile is not opened from a protected group unless the
                    // viewer is a friend, and nobody opens their own profile from here.
                    if ((groupEntity.isProtect && !adapter.getData().get(i).isFriend && TextUtils.equals(adapter.getData().get(i).userType, "myJoin")) || TextUtils.equals(adapter.getData().get(i).userId, LocalConfig.getInstance().getUserInfo().id)) {
                        // 受保护的普通成员或自己，不打开资料
                        return;
                    }
                    Intent intent = new Intent(this, DetailedInfoActivity.class);
                    intent.putExtra("firendId", adapter.getData().get(i).userId);
                    intent.putExtra(GROUPID, groupEntity.id + "");
                    intent.putExtra("addType", "group");
                    startActivity(intent);
                }
            } else {
                // For managers and the creator the last two positions are tiles, checked before
                // the member branch so a tile is never read as a member.
                if (i == adapter.getItemCount() - 2) {
                    if (groupEntity.members.size() >= groupEntity.groupMemberNum) {
                        toast("群人数已达上限");
                        return;
                    }
                    Intent intent = new Intent(this, InvitedMembersActivity.class);
                    intent.putExtra(GROUPID, sessionInfo.toId);
                    startActivityForResult(intent, 1);
                } else if (i == adapter.getItemCount() - 1) {
                    Intent intent = new Intent(this, DeleteMembersActivity.class);
                    intent.putExtra(GROUPID, sessionInfo.toId);
                    // isOwner separates the creator from managers on the removal screen.
                    intent.putExtra("isOwner", groupEntity.userType.equals("myCreate"));
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent;
                    if (TextUtils.equals(adapter.getData().get(i).userId, LocalConfig.getInstance().getUserInfo().id)) {
                        return;
                    } else {
                        // 不是自己
                        intent = new Intent(this, DetailedInfoActivity.class);
                        intent.putExtra("firendId", adapter.getData().get(i).userId);
                        intent.putExtra(GROUPID, groupEntity.id + "");
                        intent.putExtra("addType", "group");
                        // showType is added when the caller created the group, or when a manager
                        // looks at an ordinary member.
                        if (groupEntity.userType.equals("myCreate") || (groupEntity.userType.equals("myManager") && adapter.getData().get(i).userType.equals("myJoin"))) {
                            intent.putExtra("showType", true);
                        }
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.lay_chat_record, R.id.lay_complaint, R.id.lay_clean, R.id.group_code, R.id.delete, R.id.lay_group_nickname, R.id.group_name, R.id.header, R.id.lay_member_num, R.id.notice, R.id.overhead, R.id.disturb, R.id.disturb_remind,
            R.id.lay_group_notice, R.id.lay_group_red, R.id.lay_chat_red, R.id.lay_grouproom, R.id.lay_group_team, R.id.lay_group_manage, R.id.lay_group_detail, R.id.lay_group_total, R.id.lay_group_number_pack, R.id.clear_record})
    public void onViewClicked(View view) {
        if (groupEntity == null) return;
        Intent intent;
        switch (view.getId()) {

            case R.id.lay_group_number_pack: {
                EditNumbreDialog dialog = new EditNumbreDialog(this);
                dialog.setOnDialogClickListener(content -> {
                    // Text that is not a whole number parses to 0 and then fails the range check.
                    // For example "150" and "abc" are both rejected, while "20" passes.
                    if (content.length() <= 0) {
                        toast("号码包观看人数不能为空");
                        return;
                    }
                    int viewNum;
                    try {
                        viewNum = Integer.parseInt(content);
                    } catch (NumberFormatException e) {
                        viewNum = 0;
                    }
                    if (viewNum <= 0 || viewNum > 100) {
                        toast("号码包的观看人数限制在（1~100）");
                        return;
                    }
                    // The second parse cannot fail here, because the same text already produced a
                    // viewNum in range 1 to 100.
                    getPresenter().doUpdateViewNum((int) sessionInfo.toId, Integer.parseInt(content));
                    dialog.dismiss();
                });
                // The dialog is prefilled with the current limit from the row text, or left blank
                // when no setting has loaded.
                dialog.showNumberEdit("设置号码包", "观看人数", !TextUtils.isEmpty(groupNumberPackUser.getText()) ? groupNumberPackUser.getText().toString() : "");
                break;

            }
            case R.id.lay_group_total: {
                intent = new Intent(this, GroupCountPointsActivity.class);
                intent.putExtra(GROUPID, sessionInfo.toId);
                intent.putExtra("groupEntity", groupEntity);
                startActivity(intent);
                break;

            }

            case R.id.lay_group_detail: {
                intent = new Intent(this, GroupPointInfoActivity.class);
                intent.putExtra(GROUPID, sessionInfo.toId);
                intent.putExtra("groupEntity", groupEntity);
                startActivity(intent);
                break;
            }

            case R.id.lay_group_manage: {// 群管理
                intent = new Intent(this, GroupManageActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                break;
            }
            case R.id.lay_group_team: {
                intent = new Intent(this, GroupTeamsActivity.class);
                intent.putExtra(GROUPID, sessionInfo.toId);
                intent.putExtra("groupEntity", groupEntity);
                startActivity(intent);
                break;
            }
            case R.id.delete:
                // The creator dissolves the group; any other role leaves it. Both actions wait for
                // confirmation in a TipDialog.
                if (groupEntity.userType.equals("myCreate")) {
                    TipDialog dialog1 = new TipDialog(this);
                    dialog1.setOnDialogClickListener(() -> {
                        getPresenter().dismissGroup(sessionInfo.toId);
                        dialog1.dismiss();
                    });
                    dialog1.show("提示", "解散后你将失去和群友的联系\n确定要解散吗？", "取消", "确定");
                } else {
                    TipDialog dialog2 = new TipDialog(this);
                    dialog2.setOnDialogClickListener(() -> {
                        getPresenter().userOutGroup(sessionInfo.toId);
                        dialog2.dismiss();
                    });
                    dialog2.show("提示", "确定删除并退出此群聊吗？", "取消", "确定");
                }
                break;
            case R.id.group_code:
                // When Utils.IsPermissionStorage() returns true, a notice appears first and its
                // button starts the permission request. Otherwise the share dialog opens at once.
                if (Utils.IsPermissionStorage()) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(this::storagePermission);
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                } else showCodeDialog();
                break;
            case R.id.group_name:
                // Ordinary members cannot rename. The new name is shown before the server replies,
                // and onModifyGroupNameSuccess stores it in the session.
                if (groupEntity.userType.equals("myJoin")) return;
                EditDialog dialog = new EditDialog(this);
                dialog.setOnDialogClickListener(content -> {
                    if (TextUtils.isEmpty(content)) {
                        toast("群名称不能为空");
                        return;
                    }
                    // length() counts UTF-16 units, so a character outside the basic plane uses
                    // two of the 16.
                    if (content.length() > 16) {
                        toast("群名称不能超过16个字符");
                        return;
                    }
                    // An unchanged name closes the dialog without sending a request.
                    if (TextUtils.equals(content, groupName.getText().toString())) {
                        dialog.dismiss();
                        return;
                    }
                    getPresenter().modifyGroupName(sessionInfo.toId, content);
                    groupName.setText(content);
                    dialog.dismiss();
                });
                dialog.show("修改群名称", "请输入群名称", groupName.getText().toString());
                break;
            case R.id.header:
                // Only the creator changes the avatar. The picker returns one image to
                // onActivityResult under CHOOSE_REQUEST.
                if (!groupEntity.userType.equals("myCreate")) return;
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isPreviewImage(true)
                        .isDisplayCamera(false)
                        .isSelectZoomAnim(true)
                        .isPageStrategy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.lay_clean:
                // Roles other than ordinary member pick an auto-clear interval. The row shows it
                // at once through Utils.second2String, and onSetGroupCleanTimeSuccess later stores
                // the value in sessionInfo.clearTime.
                if (!groupEntity.userType.equals("myJoin")) {
                    ScheduledClearWindow window = new ScheduledClearWindow(this);
                    window.setOnSelectedClickListener(time -> {
                        getPresenter().setGroupCleanTime(sessionInfo.toId, time);
                        clean.setText(Utils.second2String(time));
                    });
                    window.show(clean.getText().toString(), header, getWindow());
                }
                break;
            case R.id.lay_member_num:// 查看群成员
                // Ordinary members of a protected group cannot browse the member list, matching
                // the member count hidden for them.
                if (groupEntity.userType.equals("myJoin") && groupEntity.isProtect)
                    return;
                intent = new Intent(this, GroupMembersActivity.class);
                intent.putExtra(GROUPID, sessionInfo.toId);
                intent.putExtra("groupEntity", groupEntity);
                startActivity(intent);
                break;
            case R.id.overhead:
                // Pinning is local only. Pinning stamps the current time and unpinning stores 0;
                // then the change is announced and saved.
                sessionInfo.overheadTime = sessionInfo.overheadTime <= 0 ? System.currentTimeMillis() : 0;
                EventBus.getDefault().post(new SessionInfoChangeEvent(sessionInfo));
                LiteOrmDBUtil.update(sessionInfo);
                break;
            case R.id.disturb:
                // The requested state goes to the server. The switch, the session, the push tag
                // and DisturbInfo are reconciled in onSetGroupMemberSwitchSuccess.
                getPresenter().setGroupMemberSwitch(groupEntity.id, "isDisturb", disturb.isChecked());
                break;
            case R.id.lay_complaint: // 投诉
                intent = new Intent(this, ComplaintActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                break;
            case R.id.lay_group_nickname://修改群昵称
                EditDialog dialog0 = new EditDialog(this);
                dialog0.setOnDialogClickListener(content -> {
                    // An empty nickname is allowed, since only the length is checked. The dialog
                    // starts from the nickname row, which shows the account nickname when the
                    // group one is empty.
                    if (content.length() > 15) {
                        toast("群昵称不能超过15个字符");
                        return;
                    }
                    getPresenter().modifyGroupNickName(sessionInfo.toId, content);
                    dialog0.dismiss();
                });
                dialog0.show("修改群昵称", "请输入群昵称", groupNickname.getText().toString());
                break;
            case R.id.disturb_remind:
                // Same path as the do-not-disturb switch, with type isMy for the reminder flag.
                getPresenter().setGroupMemberSwitch(groupEntity.id, "isMy", disturbRemind.isChecked());
                break;

            case R.id.lay_group_notice://群公告
                intent = new Intent(this, GroupNoticeActivity.class);
                intent.putExtra(GROUPID, sessionInfo.toId);
                // isJoin tells the notice screen whether the caller is an ordinary member. The
                // notice extra is added only when there is text.
                intent.putExtra("isJoin", groupEntity.userType.equals("myJoin"));
                if (!TextUtils.isEmpty(groupEntity.notice))
                    intent.putExtra("notice", groupEntity.notice);
                startActivity(intent);
                break;
            case R.id.notice:// 禁止截取屏幕开关
                // This switch is group-wide, so it uses setGroupSwitch instead of the per-member
                // call.
                getPresenter().setGroupSwitch(groupEntity.id, "isScreenshot", notice.isChecked());
                break;
            case R.id.lay_group_red:
                intent = new Intent(this, UnfinishedRedPacketActivity.class);
                intent.putExtra(GROUPID, sessionInfo.toId);
                intent.putExtra("sessionInfo", sessionInfo);
                // isShowMoney carries the group's isRedPrice flag to the red packet list.
                intent.putExtra("isShowMoney", groupEntity.isRedPrice);
                intent.putExtra("isJoin", groupEntity.userType.equals("myJoin"));
                startActivity(intent);
                break;
            case R.id.lay_chat_red:
                intent = new Intent(this, MyGroupPointsActivity.class);
                intent.putExtra("balance", groupPrivateRed);
                intent.putExtra("groupEntity", groupEntity);
                startActivity(intent);
                break;
            case R.id.lay_grouproom: {//游戏房
                EditDialog dialog2 = new EditDialog(this);
                dialog2.setOnDialogClickListener(content -> {
                    if (TextUtils.isEmpty(content)) {
                        toast("房费不能为空");
                        return;
                    }
                    // isNumeric accepts whole and decimal numbers, so "5" and "5.00" pass and "5a"
                    // is rejected.
                    if(!isNumeric(content)) {
                        toast("房费只能输入数字");
                        return;
                    }
                    // Text equal to the stored rate closes the dialog without a request. The
                    // comparison is textual, so "5" against "5.00" still sends.
                    if (TextUtils.equals(content, groupRoomRate)) {
                        dialog2.dismiss();
                        return;
                    }
                    getPresenter().setGroupRoomRate(sessionInfo.toId, content);
                    dialog2.dismiss();
                });
                // groupRoomRate becomes the text "null" when roomFee is a null reference. Both
                // that case and a null field fall back to prefilling 5.00.
                if (groupRoomRate != null && !groupRoomRate.equals("null"))
                    dialog2.show("设置房", "", groupRoomRate);
                else
                    dialog2.show("设置房", "", "5.00");
                break;
            }

            case R.id.lay_chat_record://搜索聊天记录

                // Called before the record screen is started with the current session.
                MApplication.finishActivity(ChatRecordActivity.class);

                intent = new Intent(this, ChatRecordActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                intent.putExtra("isShowMoney", groupEntity.isRedPrice);
                startActivity(intent);
                break;
            case R.id.clear_record:
                TipDialog tipDialog = new TipDialog(this);
                tipDialog.setOnDialogClickListener(() -> {
                    // The session preview is cleared and saved before the messages are deleted, so
                    // the preview is empty even if deletion fails.
                    sessionInfo.latelyMessage = "";
                    LiteOrmDBUtil.update(sessionInfo);
                    showLoading();
                    // Deletion runs on the io scheduler and results are observed on the main
                    // thread. onCompleted hides the loading, closes the dialog, shows a toast and
                    // posts SocrllMsgEvent(0).
                    Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
                        subscriber.onStart();
                        try {
                            LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }

                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onCompleted() {
                            dismissLoading();
                            tipDialog.dismiss();
                            toast("已清空聊天记录");
                            EventBus.getDefault().post(new SocrllMsgEvent(0));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure only hides the loading, and the confirmation dialog stays
                            // open.
                            dismissLoading();
                        }

                        @Override
                        public void onNext(Boolean o) {

                        }
                    });

                });
                tipDialog.show("提示", "是否清空聊天记录", "取消", "确定");
                break;
        }
    }

    /**
     * Tries an int parse and falls back to a double parse, returning false only when both throw
     * NumberFormatException. For example "12" is true at once, "12.5" is true through the double,
     * and "x" is false.
     */
    public boolean isNumeric(String str) {
        try {
            int i = Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            try {
                double v = Double.parseDouble(str);
            } catch (NumberFormatException ex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the read permissions that match the API level. Level 34 and up adds
     * READ_MEDIA_VISUAL_USER_SELECTED to images, audio and video; level 33 asks for those three;
     * older levels ask for the storage group. Each branch opens the share dialog when granted,
     * offers the app's settings page when denied, and shows the request full screen.
     */
    private void storagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PermissionUtils.permission(android.Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    showCodeDialog();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    TipDialog dialog = new TipDialog(ChatInfoActivity.this);
                    dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                    dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                }
            }).theme((activity -> ScreenUtils.setFullScreen(activity))).request();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission(android.Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    showCodeDialog();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    TipDialog dialog = new TipDialog(ChatInfoActivity.this);
                    dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                    dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                }
            }).theme((activity -> ScreenUtils.setFullScreen(activity))).request();
        } else {
            PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    showCodeDialog();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    TipDialog dialog = new TipDialog(ChatInfoActivity.this);
                    dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                    dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                }
            }).theme((activity -> ScreenUtils.setFullScreen(activity))).request();
        }

    }

    /**
     * Builds the share dialog from the session. It is reached directly from the code row or from a
     * granted permission request.
     */
    private void showCodeDialog() {
        ShareGroupCodeDialog dialog = new ShareGroupCodeDialog(this, sessionInfo);
        dialog.show();
    }

    @Override
    public void onGetGroupTeamListSuccess(List<GroupTeamEntity> list) {
        // The team row shows when the caller leads any listed team or is the creator or a manager.
        // The role check sits inside the loop, so an empty list hides the row even for the
        // creator.
        boolean hasLeader = false;
        String userId = LocalConfig.getInstance().getUserInfo().id;
        for (GroupTeamEntity groupTeamEntity : list) {
            if (TextUtils.equals(userId, groupTeamEntity.leaderUserId) || TextUtils.equals(groupEntity.userType, "myCreate") || TextUtils.equals(groupEntity.userType, "myManager")) {
                hasLeader = true;
                break;
            }
        }
        layGroupTeam.setVisibility(hasLeader ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetGroupDetailsSuccess(GroupDetailsEntity entity) {
        // A null result closes the screen after 500 ms instead of showing empty rows.
        if (entity == null) {
            toolbarTitle.postDelayed(this::finish, 500);
            return;
        }
        groupEntity = entity;
        toolbarTitle.setText("聊天信息(" + entity.memberNum + ")");
        // Grades other than these three leave the badge as it was.
        switch (entity.grade) {
            case "general":
                vip.setVisibility(View.GONE);
                break;
            case "vip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_vip);
                break;
            case "superVip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_svip);
                break;
        }
        // Requested after groupEntity is set, because onGetGroupTeamListSuccess reads its
        // userType.
        getPresenter().getGroupTeamList(entity.id);
        // Management, screenshot switch, points ledger and group profile rows are hidden from
        // ordinary members and shown to every other role.
        if (entity.userType.equals("myJoin")) {
            layGroupManage.setVisibility(View.GONE);
            layGroupNumberPackSetting.setVisibility(View.GONE);
            layNotice.setVisibility(View.GONE);
            layGroupTotal.setVisibility(View.GONE);

            layGroupDetail.setVisibility(View.GONE);
        } else {
            layGroupManage.setVisibility(View.VISIBLE);
            layGroupNumberPackSetting.setVisibility(View.VISIBLE);
            layNotice.setVisibility(View.VISIBLE);
            layGroupTotal.setVisibility(View.VISIBLE);

            layGroupDetail.setVisibility(View.VISIBLE);
        }

        // Only the creator sees the room row, and only then is the fee fetched. For other roles
        // groupRoomRate keeps its "0.00" default.
        if (entity.userType.equals("myCreate")) {
            layGroupRoom.setVisibility(View.VISIBLE);
            //获取群房费
            getPresenter().getGroupRoomRate(sessionInfo.toId);
        } else {
            layGroupRoom.setVisibility(View.GONE);
        }
        if (entity.userType.equals("myJoin") && entity.isProtect) {
            memberNum.setVisibility(View.GONE);
            toolbarTitle.setText("聊天信息");
        } else memberNum.setVisibility(View.VISIBLE);
        // Overrides the number-pack visibility set above. The row shows only for myManager and
        // myCreate, so any other userType hides it.
        if (entity.userType.equals("myManager") || entity.userType.equals("myCreate")) {
            layGroupNumberPackSetting.setVisibility(View.VISIBLE);
        } else {
            layGroupNumberPackSetting.setVisibility(View.GONE);
        }
        if (entity.userType.equals("myCreate")) delete.setText("解散群聊");
        else delete.setText("删除并退出");
        // The red packet row is hidden when groupRed is false. Otherwise managers and the creator
        // always see it, and ordinary members see it only when isNotGainRed is true.
        if (!entity.groupRed) {
            // 禁发群红包
            layGroupRed.setVisibility(View.GONE);
        } else {
            if (entity.userType.equals("myJoin")) {
                layGroupRed.setVisibility(entity.isNotGainRed ? View.VISIBLE : View.GONE);//禁领群红包
            } else {
                layGroupRed.setVisibility(View.VISIBLE);//群红包
            }
        }
        ImageLoaderUtil.loadImageGroup(this, entity.groupHeadImg, header);
        groupName.setText(entity.name);
        groupNickname.setText(TextUtils.isEmpty(entity.nickName) ? LocalConfig.getInstance().getUserInfo().nickName : entity.nickName);
        groupCode.setText(entity.groupCode);
        clean.setText(Utils.second2String(entity.cleanTime));
        groupNotice.setText(TextUtils.isEmpty(entity.notice) ? "暂无公告内容" : entity.notice);
        membersBeans.clear();
        memberNum.setText(entity.memberNum + "人");

        // With five or more members, an ordinary member sees the first 5 and other roles the first
        // 4, leaving room for the tiles in 6 columns. For example, 8 members shown to a manager
        // give 4 members plus 2 tiles. With 3 members, all 3 are shown.
        if (entity.members.size() >= 5) {
            int number = entity.userType.equals("myJoin") ? 5 : 4;
            for (int i = 0; i < number; i++) {
                membersBeans.add(entity.members.get(i));
            }
        } else {
            membersBeans.addAll(entity.members);
        }
        adapter.setShowDelete(!entity.userType.equals("myJoin"));
        // Local remarks replace the nicknames of the shown entries. Each shown member's userId
        // must parse as a long for the comparison.
        for (int i = 0; i < membersBeans.size(); i++) {
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if (userMark != null && userMark.size() > 0) {
                for (UserMark mark : userMark) {
                    if (mark.userId == Long.parseLong(membersBeans.get(i).userId)) {
                        if (!TextUtils.isEmpty(mark.mark)) {
                            membersBeans.get(i).nickName = mark.mark;
                        }
                    }
                }
            }
        }
        // These blank entries are the tiles the click listener finds by position: one invite tile,
        // plus a remove tile for roles other than ordinary member.
        membersBeans.add(new GroupDetailsEntity.MembersBean());
        if (!entity.userType.equals("myJoin")) membersBeans.add(new GroupDetailsEntity.MembersBean());
        adapter.setNewData(membersBeans);
        // The screenshot switch follows the server value on every load.
        notice.setChecked(entity.isScreenshot);
    }


    @Override
    public void onUpdateHeaderSuccess(UploadImageEntity entity) {
        getPresenter().modifyGroupHead(sessionInfo.toId, entity);
    }

    @Override
    public void onModifyGroupHeaderSuccess(String url) {
        ImageLoaderUtil.loadImageGroup(this, url, header);
        sessionInfo.header = url;
        LiteOrmDBUtil.update(sessionInfo);
    }

    @Override
    public void onModifyGroupNameSuccess(String name) {
        groupName.setText(name);
        sessionInfo.name = name;
        LiteOrmDBUtil.update(sessionInfo);
    }

    @Override
    public void onUserOutGroupSuccess() {
        MApplication.finishActivity(ChatActivity.class);// 自己退群子关闭聊天
        LiteOrmDBUtil.deleteSessionById(sessionInfo.id);

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String[] tags = new String[1];
        tags[0] = sessionInfo.toId + "";
        pushService.unbindTag(CloudPushService.DEVICE_TARGET, tags, null, new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
        finish();
    }

    @Override
    public void onSetGroupSwitchSuccess(String type, boolean isOpen) {
        switch (type) {
            case "isScreenshot":
                notice.setChecked(isOpen);
                break;
        }
    }

    @Override
    public void onSetGroupMemberSwitchSuccess(String type, boolean isOpen) {
        switch (type) {
            case "isDisturb":
                if (disturb.isChecked() != isOpen) {
                    disturb.setChecked(isOpen);
                    return;
                }
                disturb.setChecked(isOpen);
                sessionInfo.undisturb = isOpen;
                layDisturbRemind.setVisibility(disturb.isChecked() ? View.VISIBLE : View.GONE);
                // Turning do-not-disturb off also clears the reminder locally and asks the server
                // to turn it off. That reply comes back as isMy and binds the tag again.
                if (!isOpen) {
                    sessionInfo.undisturbRemind = false;
                    disturbRemind.setChecked(false);
                    getPresenter().setGroupMemberSwitch(groupEntity.id, "isMy", false);
                }
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                String[] tags = new String[1];
                tags[0] = sessionInfo.toId + "";
                // Enabling unbinds the tag named by the group id; disabling binds it. Both calls
                // ignore the result.
                if (isOpen) pushService.unbindTag(CloudPushService.DEVICE_TARGET, tags, null, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                else pushService.bindTag(CloudPushService.DEVICE_TARGET, tags, null, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                // DisturbInfo is inserted on the first enable, updated while enabled, and deleted
                // and set to null on disable.
                if (disturbInfo == null && isOpen) {
                    disturbInfo = new DisturbInfo();
                    disturbInfo.sessionType = sessionInfo.sessionType;
                    disturbInfo.toId = sessionInfo.toId;
                    disturbInfo.userId = sessionInfo.userId;
                    disturbInfo.undisturb = true;
                    LiteOrmDBUtil.insert(disturbInfo);
                } else if (disturbInfo != null) {
                    if (isOpen) {
                        disturbInfo.undisturb = true;
                        LiteOrmDBUtil.update(disturbInfo);
                    } else {
                        LiteOrmDBUtil.deleteDisturbById(disturbInfo.id);
                        disturbInfo = null;
                    }
                }
                LiteOrmDBUtil.update(sessionInfo);
                EventBus.getDefault().post(new SessionInfoChangeEvent(sessionInfo));
                break;
            case "isMy":
                // Same check-then-apply pattern as isDisturb, but for the reminder flag.
                // DisturbInfo is only updated when a record already exists.
                if (disturbRemind.isChecked() != isOpen) {
                    disturbRemind.setChecked(isOpen);
                    return;
                }
                disturbRemind.setChecked(isOpen);
                sessionInfo.undisturbRemind = isOpen;
                pushService = PushServiceFactory.getCloudPushService();
                tags = new String[1];
                tags[0] = sessionInfo.toId + "";
                if (isOpen) pushService.unbindTag(CloudPushService.DEVICE_TARGET, tags, null, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                else pushService.bindTag(CloudPushService.DEVICE_TARGET, tags, null, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                // 关闭免打扰时记录已被删除
                if (disturbInfo != null) {
                    disturbInfo.undisturbRemind = isOpen;
                    LiteOrmDBUtil.update(disturbInfo);
                }
                LiteOrmDBUtil.update(sessionInfo);
                EventBus.getDefault().post(new SessionInfoChangeEvent(sessionInfo));
                break;
        }
    }

    @Override
    public void onSetGroupCleanTimeSuccess(int time) {
        sessionInfo.clearTime = time;
        LiteOrmDBUtil.update(sessionInfo);
    }

    @Override
    public void onGetGroupRedSuccess(BalanceEntity balance) {
        groupPrivateRed = balance.balance;
        tv_groupRed.setText(balance.balance + "豆");
    }

    @Override
    public void onSetGroupRoomRateSuccess(String msg) {
        toast("操作成功");
        //重新获取房间费用
        getPresenter().getGroupRoomRate(sessionInfo.toId);
    }

    /**
     * Last fetched room fee as text. It is "0.00" until getGroupRoomRate replies, which is
     * requested only for the creator.
     */
    private String groupRoomRate = "0.00";

    @Override
    public void onGetGroupRoomRateSuccess(GroupSwitchEntity switchEntity) {
        groupRoomRate = switchEntity.roomFee + "";
    }

    @Override
    public void onUpdateNumberPackViewNumSuccess(int groupId, int viewNum) {
        toast("操作成功");
        groupNumberPackUser.setText(viewNum + "");
    }

    @Override
    public void onGetNumberSettingSuccess(NumberPackSettingEntity entity) {
        if (entity != null) {
            groupNumberPackUser.setText(entity.viewNum + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> tempList = PictureSelector.obtainSelectorList(data);
            String path;
            if (tempList.get(0).isCompressed()) {
                path = tempList.get(0).getCompressPath();
            } else {
                path = tempList.get(0).isCut() ? tempList.get(0).getCutPath() : tempList.get(0).getPath();
            }
            if (path.contains("content://media")) {
                path = Utils.getRealPathFromURI(this, Uri.parse(path));
            }
            getPresenter().uploadHeader(path);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
