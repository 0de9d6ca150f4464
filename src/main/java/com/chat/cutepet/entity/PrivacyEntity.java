package com.chat.cutepet.entity;

public class PrivacyEntity {

    /**
     * id : 1469663601212485504
     * userId : 1465640611271553024
     * idSearch : true
     * mobileSearch : true
     * businessCardAdd : true
     * friengVerify : true
     * groupAdd : true
     * groupVerify : true
     * qrAdd : true
     * createTime : 2021-12-14 21:49:29
     */

    public String id;
    public long userId;
    /**
     * Missing keys leave the flags false.
     */
    public boolean idSearch;
    public boolean mobileSearch;
    public boolean businessCardAdd;
    /**
     * Keeps the payload spelling friengVerify.
     */
    public boolean friengVerify;
    public boolean groupAdd;
    public boolean groupVerify;
    public boolean qrAdd;
    public String createTime;
}
