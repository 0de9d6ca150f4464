/*
 * Holds one user's profile for the add-friend flow, together with that user's switches for each
 * way of being found or added; being Serializable, it can be written whole with Java
 * serialization.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;

public class AddFriendEntity implements Serializable {
    /**
     * 用户ID
     */
    public String uid;
    /**
     * 用户ID
     */
    public String id;
    /**
     * 账号
     */
    public String account;
    /**
     * 图像
     */
    public String headImg;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 性别
     */
    public String sex;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 是否开启手机号搜索
     */
    public boolean mobileSearch;
    /**
     * 是否开启ID号搜索
     */
    public boolean idSearch;
    /**
     * 是否开启群添加
     */
    public boolean groupAdd;
    /**
     * 是否开启扫码添加
     */
    public boolean qrAdd;
    /**
     * 是否需要验证好友时需要验证
     */
    public boolean friengVerify;
    /**
     * 是否群组需要验证
     */
    public boolean groupVerify;
    /**
     * 是否开启个人名片添加
     */
    public boolean businessCardAdd;
    /**
     * 是否拉黑
     */
    public boolean isBlack;
    /**
     * 好友ID
     */
    public String friendId;
    /**
     * Unlike the boolean switches, which stay false when unset, friendAddType is text and stays
     * null if unset.
     */
    public String friendAddType;
}
