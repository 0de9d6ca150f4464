// Stand-in for BiometricPrompt (ZuoHailong)'s FingerprintCallback: the outcomes of a verification.
package com.hailong.biometricprompt.fingerprint;

public interface FingerprintCallback {
    void onHwUnavailable();

    void onNoneEnrolled();

    void onSucceeded();

    void onFailed();

    void onUsepwd();

    void onCancel();
}
