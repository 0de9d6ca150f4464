/*
 * A remark attached to a user, with that user's name and header.
 */
package com.chat.cutepet.entity;

public class UserMark {

    public String mark;
    public long userId;
    public String nickName;
    public String header;
}
