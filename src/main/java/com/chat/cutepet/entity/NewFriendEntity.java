/*
 * One incoming friend request, with the requester's profile, where the request came from and its
 * current state.
 */
package com.chat.cutepet.entity;

import java.util.List;

/**
 * Description:新朋友
 */
public class NewFriendEntity {
    public int id;
    public String uid;
    public int userId;
    public int friendUserId;
    public String content;
    public String createTime;
    public int status;
    /**
     * Typed Object, so a value of any type can be stored here.
     */
    public Object reason;
    public List<String> contents;
    public String account;
    public String nickName;
    public String headImg;
    public String sex;
    public String source;
    public String sourceName;
    public String sourceUid;
    public boolean isBlack;
    public String addType;
}
