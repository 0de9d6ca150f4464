// Stand-in for Aliyun number auth (gatewayauth) PhoneNumberAuthHelper: no carrier gateway can be
// reached here, so every token request fails at once, with no token; the carrier is unknown ("").
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }

    private TokenResultListener listener;
    private final Reporter reporter = new Reporter();

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public String getCurrentCarrierName() {
        return "";
    }

    public void getVerifyToken(int timeoutMillis) {
        if (listener != null) listener.onTokenFailed("{\"code\":\"-1\",\"msg\":\"本机号码认证不可用\"}");
    }
}
