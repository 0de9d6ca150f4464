// Stand-in for Aliyun number auth (gatewayauth) TokenResultListener: a token result as JSON (TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
