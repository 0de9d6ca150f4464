/*
 * Holds one group notice with group, user and operator ids, creation time and text.
 */
package com.chat.cutepet.entity;

public class GroupNoticeEntity {


    public int id;
    public int groupId;
    public int userId;
    public int opUserId;
    public String createTime;
    public String notice;
    public Object isDelete;
}
