/*
 * Shows and edits the account's security options: whether a login password and a payment password
 * are set, a password-free payment switch, the lock-screen status, and a path to account
 * cancellation. onResume loads the cached user record and the stored setting record into two
 * fields, and every click handler reads those fields to choose which screen or dialog to open.
 * Turning password-free payment on needs a confirm dialog and then a payment-password check sent
 * through the presenter. Turning it off needs only the confirm dialog. The presenter's success or
 * failure callbacks then write the new flag back into the cached user JSON.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SettingFreePwdContract;
import com.chat.cutepet.entity.SettingInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.SettingFreePwdPresenter;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.ui.widget.VerifyPayPwdDialog;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

public class SecuritySettingActivity extends BaseActivity<SettingFreePwdPresenter> implements SettingFreePwdContract.ISettingFreePwdView {


    @BindView(R.id.lay_pwd_setting)
    LinearLayout layPwdSetting;
    @BindView(R.id.pay_pwd)
    TextView payPwd;
    @BindView(R.id.pwd)
    TextView pwd;
    @BindView(R.id.isFreePwd)
    SwitchCompat isFreePwd;
    @BindView(R.id.unlock)
    TextView unlock;

    /**
     * Snapshots taken in onResume; the click handlers and the success callbacks read and update
     * these rather than reading the store again.
     */
    private UserEntity userEntity;
    private SettingInfo settingInfo;

    @Override
    public SettingFreePwdPresenter initPresenter() {
        return new SettingFreePwdPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_security_setting;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the labels show whatever the local store holds after the
        // user returns from any screen opened below.
        userEntity = LocalConfig.getInstance().getUserInfo();
        settingInfo = LiteOrmDBUtil.getSettingInfo();
        // The password row is hidden when the user has no mobile number; TextUtils.isEmpty treats
        // both null and "" as empty.
        layPwdSetting.setVisibility(TextUtils.isEmpty(userEntity.mobile) ? View.GONE : View.VISIBLE);
        payPwd.setText(userEntity.isSetPayPwd ? "已设置" : "未设置");
        pwd.setText(userEntity.isPwd ? "已设置" : "未设置");
        isFreePwd.setChecked(userEntity.isFreePwd);
        // The lock label reads as enabled when either fingerprint or gesture unlock is on.
        unlock.setText(settingInfo.fingerprint || settingInfo.gesture ? "已启用" : "未启用");
    }


    @OnClick({R.id.lay_pwd, R.id.lay_unlock, R.id.lay_cancellation, R.id.lay_pay_pwd, R.id.isFreePwd})
    public void onViewClicked(View view) {
        // A SwitchCompat has already toggled itself before its click listener runs. So when a
        // repeat click is dropped, the switch is reset to the stored flag, undoing that toggle.
        if (DoubleClickUtils.isDouble()) {
            if (view.getId() == R.id.isFreePwd) isFreePwd.setChecked(userEntity.isFreePwd);
            return;
        }
        switch (view.getId()) {
            case R.id.lay_pwd:
                if (userEntity.isPwd) {
                    startActivity(new Intent(this, UpdatePwdActivity.class));
                } else {
                    startActivity(new Intent(this, SettingPwdActivity.class));
                }
                break;
            case R.id.lay_pay_pwd:
                if (!userEntity.isSetPayPwd) {
                    Intent intent = new Intent(this, FindPayPwdActivity.class);
                    intent.putExtra("isSetPayPwd", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, PayPwdManageActivity.class));
                }
                break;
            case R.id.lay_unlock:
                startActivity(new Intent(this, UnLockSettingActivity.class));
                break;
            case R.id.lay_cancellation:
                startActivity(new Intent(this, CancellationActivity.class));
                break;
            case R.id.isFreePwd:
                // Password-free payment needs a payment password first. Without one, the toggle
                // the click just made is reverted and only a notice is shown.
                if (!userEntity.isSetPayPwd) {
                    new TipDialog(this).show("提示", "您还未设置支付密码请设置支付密码后设置!", "", "知道了");
                    isFreePwd.setChecked(false);
                } else if (!userEntity.isFreePwd) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.show("确认开启免密支付吗？", "开启后支付将不需要输入支付密码", "取消", "确定");
                    dialog.setOnCancelClickListener(() -> {
                        isFreePwd.setChecked(false);
                    });
                    dialog.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
                        @Override
                        public void onSureClick() {
                            VerifyPayPwdDialog dialog = new VerifyPayPwdDialog(SecuritySettingActivity.this);
                            dialog.setOnCodeClickListener(new VerifyPayPwdDialog.OnCodeClickListener() {
                                @Override
                                public void finishClick(String password) {
                                    // The result comes back through onVerifySettingFreePwdSuccess
                                    // or onVerifySettingFreePwdFailed, which set the switch
                                    // explicitly.
                                    getPresenter().verifySettingFreePwd(true, password);
                                }
                            });
                            dialog.show();
                        }
                    });
                } else {
                    // Disabling path: the click has already unchecked the switch. Cancelling puts
                    // it back to checked, and confirming asks the presenter to turn the setting
                    // off without a password check.
                    TipDialog dialog = new TipDialog(this);
                    dialog.show("确认关闭免密支付吗？", "关闭后支付将需要每次输入支付密码", "取消", "确定");
                    dialog.setOnCancelClickListener(() -> {
                        isFreePwd.setChecked(true);
                    });
                    dialog.setOnDialogClickListener(() -> {
                        getPresenter().settingFreePwd(false);
                    });
                }
                break;

        }
    }


    @Override
    public void onSettingFreePwdSuccess() {
        // Copies the switch's current state rather than a fixed value. After the disable path it
        // reads false, so the cached user JSON is saved with isFreePwd = false.
        userEntity.isFreePwd = isFreePwd.isChecked();
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("设置成功");
    }

    @Override
    public void onVerifySettingFreePwdSuccess() {
        // The switch is forced on before it is copied, so the cached record matches even if the
        // switch was reset while the check was pending.
        isFreePwd.setChecked(true);
        userEntity.isFreePwd = isFreePwd.isChecked();
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("设置成功");
    }

    @Override
    public void onVerifySettingFreePwdFailed(String msg, int code) {
        isFreePwd.setChecked(false);
        // A blank server message falls back to a text carrying the numeric code, e.g. code 500
        // gives "...code:500".
        showToast(TextUtils.isEmpty(msg) ? "开启免密支付失败：code:" + code : msg);
    }
}
