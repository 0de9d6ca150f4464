/*
 * Locks the app behind fingerprint or gesture verification, using this activity only as a nearly
 * invisible host. onCreate shrinks the window to one pixel in the top-left corner, then initWidget
 * configures a fingerprint builder and startLock picks the path from the logged-in user and the
 * stored SettingInfo. The fingerprint path shows a prompt whose result arrives in callback. The
 * gesture path hands off to VerifyGestureActivity. A successful fingerprint only closes this
 * screen, while a failure or cancel closes every activity and ends the process.
 */
package com.chat.cutepet.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.SettingInfo;
import com.chat.cutepet.ui.activity.center.VerifyGestureActivity;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.hailong.biometricprompt.fingerprint.FingerprintCallback;
import com.hailong.biometricprompt.fingerprint.FingerprintVerifyManager;

public class LockActivity extends Activity {




    /**
     * Set up in initWidget before startLock runs. Calling build() on it shows the fingerprint
     * prompt.
     */
    private FingerprintVerifyManager.Builder builder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shrinking the window to 1×1 at the top-left keeps this activity from covering the
        // screen, so the user sees only the fingerprint dialog or the gesture screen.
        Window window = getWindow();
        //放在左上角
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;

        window.setAttributes(params);
        initWidget();
    }



    private void initWidget() {
        // callback is already non-null here, because field initializers run when the activity is
        // constructed, before onCreate.
        builder = new FingerprintVerifyManager.Builder(this);
        builder.title("指纹解锁");
        builder.callback(callback);
        startLock();
    }

    private void startLock() {
        // With no logged-in user there is nothing to lock, so the screen closes immediately.
        if (LocalConfig.getInstance().getUserInfo() == null) {
            finish();
            return;
        }

        SettingInfo setting = LiteOrmDBUtil.getSettingInfo();
        // Fingerprint takes priority. If both fingerprint and gesture are enabled, only the
        // fingerprint prompt is shown.
        if (setting.fingerprint) {
            builder.build();
        } else if (setting.gesture) {
            // The gesture screen is launched only when there is a known top activity that is not
            // already VerifyGestureActivity, so a second gesture screen is never stacked on top of
            // one that is showing.
            if (MApplication.getTopActivity()!=null && !MApplication.getTopActivity().getClass().equals(VerifyGestureActivity.class)) {
                Intent intent = new Intent(this, VerifyGestureActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
            }
        }else{
            finish();
        }
    }

    /**
     * Gives the prompt's outcome to the rest of the app. Failing or cancelling exits the whole
     * process, so the app cannot be reached without verifying.
     */
    private FingerprintCallback callback = new FingerprintCallback() {
        @Override
        public void onSucceeded() {
            finish();
        }

        @Override
        public void onFailed() {
            finish();
            MApplication.finishActivity();
            System.exit(0);
        }

        @Override
        public void onUsepwd() {
        }

        @Override
        public void onCancel() {
            finish();
            MApplication.finishActivity();
            System.exit(0);
        }

        @Override
        public void onHwUnavailable() {

        }

        @Override
        public void onNoneEnrolled() {

        }
    };


}
