// Stand-in for Aliyun number auth (gatewayauth) TokenRet: the JSON token result (code, msg, token).
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    public String code, msg, token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
