package com.chat.cutepet.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay order returned by third-pay (payChannel wxPay), copied field by field into PayReq.
 */
public class WxEntity {
    public String partnerid;
    public String prepayid;
    /**
     * JSON key "package", a Java keyword.
     */
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;
}
