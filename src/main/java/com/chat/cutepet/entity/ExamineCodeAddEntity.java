/*
 * Carries a group-join application with the applicant's profile and audit result; here inviteUsers
 * and auditUserId are plain strings.
 */
package com.chat.cutepet.entity;

//申请二维码
public class ExamineCodeAddEntity {


    public int groupId;
    public String inviteUsers;
    public int inviteCount;
    public String userId;
    public String nickName;
    public String headImg;
    public String userType;
    public String sex;
    public String account;
    public String auditUserId;
    public String auditUserName;
    public String auditTime;
    public String auditStatus;

}
