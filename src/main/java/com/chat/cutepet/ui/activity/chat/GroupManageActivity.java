/*
 * Screen for managing a chat group's settings, where the visible rows depend on whether the
 * current user created the group. On each resume the presenter fetches the group details, and
 * onGetGroupDetailsSuccess stores them in groupEntity and fills in every switch, label and row
 * visibility. Taps are ignored until that first load has arrived. Switch taps send the switch's
 * new state under a string key, and the presenter reports back through onSetGroupSwitchSuccess
 * with the same key, which re-applies the result. Row taps either open a sub-screen with extras
 * from groupEntity, or open a dialog whose result goes to the presenter.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupManageContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.GroupManagePresenter;
import com.chat.cutepet.ui.activity.center.VIPActivity;
import com.chat.cutepet.ui.widget.AmountInputDialog;
import com.chat.cutepet.ui.widget.EditDialog;
import com.chat.cutepet.ui.widget.SinglePickerDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

public class GroupManageActivity extends BaseActivity<GroupManagePresenter> implements GroupManageContract.IGroupManageView {

    @BindView(R.id.verification)
    SwitchCompat verification;
    @BindView(R.id.advertisement)
    SwitchCompat advertisement;
    @BindView(R.id.forbidden_num)
    TextView forbiddenNum;
    @BindView(R.id.manager)
    TextView manager;
    /**
     * Label for the grab-frequency limit. Its text is also read back as state: the picker checks
     * whether it currently shows the unlimited label.
     */
    @BindView(R.id.limit_tips)
    TextView redRate;
    @BindView(R.id.duty)
    SwitchCompat duty;
    @BindView(R.id.red_money)
    SwitchCompat redMoney;
    @BindView(R.id.lay_vip)
    RelativeLayout layVip;
    @BindView(R.id.lay_duty)
    RelativeLayout layDuty;
    @BindView(R.id.unfinished_red)
    SwitchCompat unfinishedRed;
    @BindView(R.id.lay_red_packet)
    RelativeLayout layRedPacket;
    /**
     * Label for the maximum ordinary red-packet amount. It is updated as soon as a valid amount is
     * entered in the dialog.
     */
    @BindView(R.id.max_amount)
    TextView setMaxAmount;
    @BindView(R.id.protect)
    SwitchCompat protect;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.lay_manager)
    RelativeLayout layManager;
    @BindView(R.id.lay_setting_owner)
    RelativeLayout laySettingOwner;
    @BindView(R.id.lay_butler)
    RelativeLayout layButler;
    @BindView(R.id.lay_helper)
    RelativeLayout layHelper;
    @BindView(R.id.lay_owner)
    LinearLayout layOwner;
    @BindView(R.id.lay_red_money)
    RelativeLayout layRedMoney;
    @BindView(R.id.lay_unfinished_red)
    RelativeLayout layUnfinishedRed;
    @BindView(R.id.lay_invitation)
    RelativeLayout layInvitation;

    /**
     * Conversation passed in by the caller under the "sessionInfo" extra. Its toId is the group id
     * used in every presenter call and sub-screen intent.
     */
    private SessionInfo sessionInfo;
    /**
     * Latest details from the presenter. It stays null until the first load succeeds, and the
     * grab-limit picker updates it in place.
     */
    private GroupDetailsEntity groupEntity;

    /**
     * Choices for the grab-frequency picker: the unlimited label, then "1" to "10", then "15",
     * "20" and "30", which makes 14 entries.
     */
    private List<String> rateList = new ArrayList<>();


    @Override
    public GroupManagePresenter initPresenter() {
        return new GroupManagePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a session there is no group id, so nothing is requested. Reloading on every
        // resume refreshes the data after returning from a sub-screen that may have changed it.
        if (sessionInfo == null) return;
        getPresenter().getGroupDetails(sessionInfo.toId);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        // A missing or wrong-typed extra only shows a toast and leaves the picker list empty. The
        // screen stays open.
        if (sessionInfo == null) {
            toast("数据异常");
            return;
        }

        rateList.add("不限制");
        for (int i = 1; i <= 10; i++) {
            rateList.add(i + "");
        }
        rateList.add("15");
        rateList.add("20");
        rateList.add("30");

    }


    @OnClick({R.id.lay_helper, R.id.lay_max_amount, R.id.lay_invitation,
            R.id.lay_setting_owner, R.id.protect, R.id.verification, R.id.advertisement,
            R.id.duty, R.id.red_money, R.id.unfinished_red, R.id.lay_vip,
            R.id.lay_limit_frequency_config, R.id.lay_butler, R.id.lay_red_packet, R.id.lay_forbidden, R.id.lay_manager})
    public void onViewClicked(View view) {
        // Every branch below reads groupEntity, so taps before the first successful load do
        // nothing.
        if (groupEntity == null) return;

        switch (view.getId()) {
            case R.id.verification: // 进群验证
                // A SwitchCompat flips its checked state before the click listener runs, so
                // isChecked() is already the value being requested. The other switch cases below
                // rely on the same fact.
                getPresenter().setGroupSwitch(sessionInfo.toId, "isVerify", verification.isChecked());
                break;
            case R.id.advertisement: // 广告过滤
                getPresenter().setGroupSwitch(sessionInfo.toId, "isAdFilter", advertisement.isChecked());
                break;
            case R.id.lay_butler: // 群管家
                Intent butler = new Intent(this, ButlerActivity.class);
                butler.putExtra("groupId", sessionInfo.toId);
                butler.putExtra("isGroupService", groupEntity.isOpenService);
                startActivity(butler);
                break;
            case R.id.duty: // 群值班
                // The current user's id is a string parsed to a long here, so it must be numeric.
                getPresenter().groupService(sessionInfo.toId, duty.isChecked(), Long.parseLong(LocalConfig.getInstance().getUserInfo().id));
                break;
            case R.id.unfinished_red: // 未开完红包时新成员不可抢
                getPresenter().setGroupSwitch(sessionInfo.toId, "isNotGainRed", unfinishedRed.isChecked());
                break;
            case R.id.lay_red_packet:
                Intent redPacket = new Intent(this, GroupRedManageActivity.class);
                redPacket.putExtra("groupId", sessionInfo.toId);
                redPacket.putExtra("grabLimiter", groupEntity.grabLimiter);
                redPacket.putExtra("joinType", groupEntity.userType);
                startActivity(redPacket);
                break;
            case R.id.red_money: // 普通红包设定最大金额
                getPresenter().setGroupSwitch(sessionInfo.toId, "isRedPrice", redMoney.isChecked());
                break;
            case R.id.lay_max_amount:
                AmountInputDialog maxDialog = new AmountInputDialog(this);
                maxDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
                    @Override
                    public void onSureClick(String content) {
                        // Only plain digit strings pass: "50" is sent as 50.0, while "50.5" or ""
                        // are ignored. The dialog is dismissed in either case.
                        if (!TextUtils.isEmpty(content) && TextUtils.isDigitsOnly(content)) {
                            getPresenter().setMaxAmount(sessionInfo.toId, Double.valueOf(content));
                            // The label changes right away, before setMaxAmountSuccess confirms
                            // the save.
                            setMaxAmount.setText(content);
                        }
                        maxDialog.dismiss();
                    }
                });
                maxDialog.show();

                break;
            case R.id.lay_limit_frequency_config:
                SinglePickerDialog frequency = new SinglePickerDialog(this);
                // The picker preselects the current limit, or nothing when the label shows
                // unlimited. Unlimited is sent as "0" and stored as grabLimiter 0. Any other pick,
                // such as "15", is sent as-is, stored as 15, and shown as the per-minute limit.
                frequency.show("频率设置", rateList, !TextUtils.equals(redRate.getText().toString(), "不限制") ? groupEntity.grabLimiter + "" : "", content -> {
                    if (TextUtils.equals(content, "不限制")) {
                        getPresenter().gradLimiter(sessionInfo.toId, "0");
                        redRate.setText(content);
                        groupEntity.grabLimiter = 0;
                    } else {
                        getPresenter().gradLimiter(sessionInfo.toId, content);
                        redRate.setText("一分钟内只能领取" + content + "个");
                        groupEntity.grabLimiter = Integer.valueOf(content);
                    }
                });
                break;
            case R.id.lay_setting_owner: // 转让群主
                Intent setOwner = new Intent(this, SettingOwnerActivity.class);
                setOwner.putExtra("groupId", sessionInfo.toId);
                startActivity(setOwner);
                break;
            case R.id.protect: // 群保护
                getPresenter().setGroupSwitch(sessionInfo.toId, "isProtect", protect.isChecked());
                break;
            case R.id.lay_vip:
                // A groupNum of -1 sends the user straight to the membership prompt, before the
                // grade is checked.
                if (groupEntity.groupNum == -1) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
                        @Override
                        public void onSureClick() {
                            startActivity(new Intent(GroupManageActivity.this, VIPActivity.class));
                        }
                    });
                    dialog.show("提示", "升级为VIP群需开通会员服务", "取消", "去开通");
                    return;
                }
                // The break statements inside this switch only leave it, so control always reaches
                // the outer break. A grade other than the three listed does nothing.
                switch (LocalConfig.getInstance().getUserInfo().grade) {
                    case "vip":
                        // The remaining quota is groupNum minus vipGroupNum. For example, 3 and 3
                        // give 0, so the limit toast appears and no dialog opens.
                        if (groupEntity.groupNum - groupEntity.vipGroupNum <= 0) { // VIP群
                            toast("VIP群达到上限");
                            break;
                        }
                        TipDialog dialogVIP = new TipDialog(this);
                        // Only confirming the dialog starts the upgrade, which uses the group
                        // entity's own id, not sessionInfo.toId.
                        dialogVIP.setOnDialogClickListener(() -> getPresenter().groupUpGrad(groupEntity.id));
                        dialogVIP.show("提示", "请确认是否升级为VIP群，升级后不可撤销", "取消", "升级");
                        break;
                    case "superVip":
                        if (groupEntity.groupNum - groupEntity.vipGroupNum <= 0) {  // SVIP群
                            toast("SVIP群达到上限");
                            break;
                        }
                        TipDialog dialogSVIP = new TipDialog(this);
                        dialogSVIP.setOnDialogClickListener(() -> getPresenter().groupUpGrad(groupEntity.id));
                        dialogSVIP.show("提示", "请确认是否升级为SVIP群，升级后不可撤销", "取消", "升级");
                        break;
                    // Ordinary users are sent to the membership screen instead of upgrading the
                    // group.
                    case "general":
                        TipDialog dialogGeneral = new TipDialog(this);
                        dialogGeneral.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
                            @Override
                            public void onSureClick() {
                                startActivity(new Intent(GroupManageActivity.this, VIPActivity.class));
                            }
                        });
                        dialogGeneral.show("提示", "升级为VIP群需开通会员服务", "取消", "去开通");
                        break;
                }

                break;
            case R.id.lay_forbidden:
                Intent forbidden = new Intent(this, ForbiddenActivity.class);
                forbidden.putExtra("groupId", sessionInfo.toId);
                forbidden.putExtra("isForbidden", groupEntity.isForbidden);
                startActivity(forbidden);
                break;
            case R.id.lay_manager:
                Intent groupSetManager = new Intent(this, GroupSetManagerActivity.class);
                groupSetManager.putExtra("groupId", sessionInfo.toId);
                groupSetManager.putExtra("maxManager", groupEntity.groupManagerNum);
                startActivity(groupSetManager);
                break;
            case R.id.lay_helper: // 群助手
                Intent groupHelper = new Intent(this, GroupHelperDetailsActivity.class);
                // An empty head image is passed as "" so the extra is always present.
                groupHelper.putExtra("groupHeader", !TextUtils.isEmpty(groupEntity.groupHeadImg) ? groupEntity.groupHeadImg : "");
                groupHelper.putExtra("groupId", sessionInfo.toId);
                startActivity(groupHelper);
                break;
            case R.id.lay_invitation:
                Intent invitation = new Intent(this, InvitationActivity.class);
                invitation.putExtra("groupId", sessionInfo.toId);
                startActivity(invitation);
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_manage;
    }


    @Override
    public void onGetGroupDetailsSuccess(GroupDetailsEntity entity) {
        // The entity is stored first, because the click handler and the lines at the end of this
        // method read groupEntity.
        groupEntity = entity;
        manager.setText(entity.adminNum + "个");
        // The "myCreate" user type marks the group's creator. Owner-only rows are shown only for
        // it, and some also need a feature flag from the entity.
        layOwner.setVisibility(entity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);
        layHelper.setVisibility(entity.isOpenGroupAide && entity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);
        layManager.setVisibility(entity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);
        laySettingOwner.setVisibility(entity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);
        layButler.setVisibility(entity.isGroupService && entity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);
        // The duty row is the opposite case: it is shown only to non-creators. Lines further down
        // can still hide it.
        layDuty.setVisibility(entity.userType.equals("myCreate") ? View.GONE : View.VISIBLE);
        layInvitation.setVisibility(entity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);

        redMoney.setChecked(entity.isRedPrice);
        layRedMoney.setVisibility(entity.groupRed && entity.userType.equals("myCreate") ? View.VISIBLE : View.GONE);

        unfinishedRed.setChecked(entity.isNotGainRed);
        // The unfinished-red switch row depends only on groupRed, while the max-price row also
        // needs the creator.
        layUnfinishedRed.setVisibility(entity.groupRed ? View.VISIBLE : View.GONE);

        protect.setChecked(entity.isProtect);
        verification.setChecked(entity.isVerify);
        advertisement.setChecked(entity.isAdFilter);

        // The duty row stays visible only if the group service exists and is open. The switch is
        // checked when the current user's id equals a member's userId, compared as strings.
        if (entity.isGroupService && entity.isOpenService) {
            for (int i = 0; i < entity.groupServiceMembers.size(); i++) {
                if (TextUtils.equals(LocalConfig.getInstance().getUserInfo().id, entity.groupServiceMembers.get(i).userId + "")) {
                    duty.setChecked(true);
                }
            }
        } else {
            layDuty.setVisibility(View.GONE);
        }


        layRedPacket.setVisibility(!entity.groupRed ? View.GONE : View.VISIBLE);
        // When everyone is muted, the label shows that instead of the count of muted members.
        forbiddenNum.setText(entity.isForbidden ? "全员禁言" : entity.forbiddenNum + "人");
        // A grabLimiter of 0 means unlimited. It shows the same label that the picker compares
        // against.
        redRate.setText(groupEntity.grabLimiter == 0 ? "不限制" : "一分钟内只能领取" + groupEntity.grabLimiter + "个");
        setMaxAmount.setText(groupEntity.maxOrdinaryRedPrice);
    }

    @Override
    public void onSetGroupSwitchSuccess(String type, boolean isChecked) {
        switch (type) {
            case "isVerify":
                verification.setChecked(isChecked);
                break;
            case "isAdFilter":
                advertisement.setChecked(isChecked);
                break;
            case "isRedPrice":
                redMoney.setChecked(isChecked);
                break;
            case "isNotGainRed":
                unfinishedRed.setChecked(isChecked);
                break;
            case "isProtect":
                protect.setChecked(isChecked);
                break;
        }

    }

    @Override
    public void onGroupServiceSuccess(boolean isChecked) {
        // Applies the duty state confirmed by the presenter.
        duty.setChecked(isChecked);
    }

    @Override
    public void onGradLimiterSuccess() {
        // The label and groupEntity were already updated when the value was picked, so only a
        // toast is needed here.
        toast("设置成功");
    }

    @Override
    public void setMaxAmountSuccess() {
        // The amount label was already set when the dialog was confirmed.
        toast("设置成功");
    }

}
