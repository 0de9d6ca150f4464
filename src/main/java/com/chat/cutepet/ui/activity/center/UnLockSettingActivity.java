/*
 * Lets the user turn fingerprint unlock and gesture unlock on or off, keeping the choice in a
 * SettingInfo record that is read and written through LiteOrmDBUtil. A tap on the fingerprint
 * switch starts a fingerprint check. The callback then either saves the new state or turns the
 * switch back, and enabling fingerprint here also clears gesture. Gesture changes open other
 * screens, and onResume reloads the record so the switches match whatever is stored on return.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.SettingInfo;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.hailong.biometricprompt.fingerprint.FingerprintCallback;
import com.hailong.biometricprompt.fingerprint.FingerprintVerifyManager;

public class UnLockSettingActivity extends BaseActivity {
    @BindView(R.id.fingerprint)
    SwitchCompat fingerprint;
    @BindView(R.id.gesture)
    SwitchCompat gesture;
    @BindView(R.id.lay_update)
    RelativeLayout layUpdate;
    /**
     * Created once in initWidget; each fingerprint tap calls build() on it again.
     */
    private FingerprintVerifyManager.Builder builder;
    /**
     * The switch has already toggled by the time the check runs, so failure and cancel invert
     * isChecked to undo the user's tap.
     */
    private FingerprintCallback callback = new FingerprintCallback() {
        @Override
        public void onHwUnavailable() {
            toast("您的手机不支持指纹解锁");
            // For example, a tap from off to on on a phone without the hardware ends with the
            // switch off again.
            fingerprint.setChecked(!fingerprint.isChecked());
        }

        @Override
        public void onNoneEnrolled() {
            new TipDialog(UnLockSettingActivity.this).show("提示", "您还未添加指纹请添加指纹后设置!", "", "知道了");
            // The switch is set to false rather than inverted, so it ends off whatever its state
            // was before the tap.
            fingerprint.setChecked(false);
        }

        @Override
        public void onSucceeded() {
            // isChecked is the state the user just chose, so it decides whether fingerprint is
            // being turned on or off.
            if (fingerprint.isChecked()) {
                settingInfo.fingerprint = true;
                settingInfo.gesture = false;
                gesture.setChecked(false);
                layUpdate.setVisibility(View.GONE);
                // insert saves the record in both branches.
                LiteOrmDBUtil.insert(settingInfo);
            } else {
                settingInfo.fingerprint = false;
                LiteOrmDBUtil.insert(settingInfo);
            }
        }

        @Override
        public void onFailed() {
            fingerprint.setChecked(!fingerprint.isChecked());

        }

        @Override
        public void onUsepwd() {
        }

        @Override
        public void onCancel() {
            fingerprint.setChecked(!fingerprint.isChecked());
        }
    };
    /**
     * Loaded in initWidget, loaded again in onResume, and changed and saved by the fingerprint
     * callback.
     */
    private SettingInfo settingInfo;

    @Override
    public void initWidget() {
        super.initWidget();
        settingInfo = LiteOrmDBUtil.getSettingInfo();
        fingerprint.setChecked(settingInfo.fingerprint);
        gesture.setChecked(settingInfo.gesture);
        // The change-gesture row is shown only while gesture unlock is enabled.
        layUpdate.setVisibility(settingInfo.gesture ? View.VISIBLE : View.GONE);
        builder = new FingerprintVerifyManager.Builder(this);
        builder.callback(callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the record again here shows any change that was saved while another screen was
        // in front.
        settingInfo = LiteOrmDBUtil.getSettingInfo();
        fingerprint.setChecked(settingInfo.fingerprint);
        gesture.setChecked(settingInfo.gesture);
        layUpdate.setVisibility(settingInfo.gesture ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getResId() {
        return R.layout.activity_un_lock_setting;
    }

    @OnClick({R.id.fingerprint, R.id.gesture, R.id.lay_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fingerprint:
                // The result does not come back here; it arrives through the callback set in
                // initWidget.
                builder.build();
                break;
            case R.id.gesture:
                // The switch has already toggled, so checked means the user is turning gesture on
                // and goes to gesture setup.
                if (gesture.isChecked()) {
                    startActivity(new Intent(this, SettingGestureActivity.class));
                } else {
                    Intent intent = new Intent(this, VerifyGestureActivity.class);
                    // In this branch isChecked is false, so the extra is always 2.
                    intent.putExtra("type", gesture.isChecked() ? 1 : 2);
                    startActivity(intent);
                }
                break;
            case R.id.lay_update:
                startActivity(new Intent(this, UpdateGestureActivity.class));
                break;
        }
    }
}
