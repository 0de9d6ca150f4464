/*
 * Holds one group-join application with the applicant's profile, the auditor, audit time and
 * outcome, and the users invited with it as InviteUsersBean entries.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class ExamineAddGroupEntity {


    public int groupId;
    public int inviteCount;
    public String userId;
    public String nickName;
    public String headImg;
    public String userType;
    public String sex;
    public String account;
    public int auditUserId;
    public String auditUserName;
    public String auditTime;
    public String auditStatus;
    public List<InviteUsersBean> inviteUsers;
 

    public static class InviteUsersBean {

        public int id;
        /**
         * These fields are typed Object, so their shape is not fixed; check the runtime type
         * before reading them.
         */
        public Object groupId;
        public Object applyId;
        public Object inviteId;
        public Object isJoin;
        public Object status;
        public Object auditStatus;
        public String uid;
        public String nickName;
        public String account;
        public String headImg;
        public String sex;
        public Object inviteAccount;
        public Object inviteSex;
        public Object inviteHeadImg;
        public Object inviteNickName;
        public Object memberCount;
        public int userId;

    }
}
