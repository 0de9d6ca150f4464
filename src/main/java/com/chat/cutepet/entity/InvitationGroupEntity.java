/*
 * Mirrors most of ExamineAddGroupEntity.InviteUsersBean, without uid, but with concrete types
 * instead of Object, and adds the group's head image and name.
 */
package com.chat.cutepet.entity;

public class InvitationGroupEntity {


    public int groupId;
    public int inviteId;
    public int applyId;
    public int userId;
    public boolean isJoin;
    public String status;
    public String auditStatus;
    public String nickName;
    public String account;
    public String headImg;
    public String sex;
    public int id;
    public String inviteAccount;
    public String inviteSex;
    public String inviteHeadImg;
    public String inviteNickName;
    public int memberCount;

    public String groupHead;
    public String groupName;

}
