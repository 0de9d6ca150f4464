// Stand-in for BiometricPrompt (ZuoHailong)'s FingerprintVerifyManager: verifies a fingerprint
// through Android's FingerprintManager, with a dialog that can cancel. No sensor: onHwUnavailable;
// no enrolled finger: onNoneEnrolled; a terminal sensor error (lockout, timeout): onFailed.
package com.hailong.biometricprompt.fingerprint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public class FingerprintVerifyManager {

    FingerprintVerifyManager(Builder b) {
        FingerprintCallback cb = b.callback;
        Activity a = b.activity;
        FingerprintManager fm = Build.VERSION.SDK_INT >= 23
                && a.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                ? a.getSystemService(FingerprintManager.class) : null;
        if (fm == null || !fm.isHardwareDetected()) {
            cb.onHwUnavailable();
            return;
        }
        if (!fm.hasEnrolledFingerprints()) {
            cb.onNoneEnrolled();
            return;
        }
        CancellationSignal cancel = new CancellationSignal();
        AlertDialog dialog = new AlertDialog.Builder(a).setTitle(b.title).setMessage("请验证指纹")
                .setCancelable(false).setNegativeButton("取消", (d, w) -> {
                    cancel.cancel();
                    cb.onCancel();
                }).show();
        fm.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                cb.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                dialog.setMessage("指纹不匹配，请重试");
            }

            @Override
            public void onAuthenticationError(int code, CharSequence message) {
                if (cancel.isCanceled()) return;
                dialog.dismiss();
                cb.onFailed();
            }
        }, null);
    }

    public static class Builder {
        private final Activity activity;
        private String title = "指纹验证";
        private FingerprintCallback callback;

        public Builder(Activity activity) { this.activity = activity; }

        public Builder title(String title) { this.title = title; return this; }

        public Builder callback(FingerprintCallback callback) { this.callback = callback; return this; }

        public FingerprintVerifyManager build() { return new FingerprintVerifyManager(this); }
    }
}
