package com.chat.cutepet.entity;

/**
 * @Des ：认证信息
 */

public class AuthInfoEntity {

    /**
     * isMobileVerify : true
     * isRealNameAuth : true
     * isRealPersonAuth : true
     * isShowFace : true
     */

    public boolean isMobileVerify;//手机认证
    /**
     * Each flag stands alone; a primitive boolean reads false if never assigned.
     */
    public boolean isRealNameAuth;//实名认证
    public boolean isRealPersonAuth;//人脸识别
    public boolean isShowFace;//查看照片
}
