/*
 * Holds the full settings and state of one group: identity and notice, many boolean switches for
 * features and limits, counters, risk and ban details, and the lists of members and service
 * members. Both nested beans implement Serializable too, so the whole object graph can go through
 * Java serialization. GroupPointEntity reuses these nested beans for its own lists.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

public class GroupDetailsEntity implements Serializable {


    public int id;
    public String groupCode;
    public String groupHeadImg;
    public int userId;
    public String name;
    public String notice;
    public boolean isOpenNotice;
    public boolean isOpenService;
    public String grade;
    public boolean isNotGainRed;
    public boolean isVerify;
    public int countDown;
    public boolean isOpenGroupAide;
    public int memberNum;
    public boolean isDelete;
    public boolean isDisturb;
    public int groupManagerNum;
    public String userType;
    public int groupNum;
    public String maxOrdinaryRedPrice;
    public boolean isRedPrice;
    public boolean isForbidden;
    public boolean isAdFilter;
    public int vipGroupNum;
    public boolean isScreenshot;
    public int forbiddenNum;
    public boolean isProtect;
    public int cleanTime;
    public boolean isGroupService;
    public boolean isNumberRoom;
    public int adminNum;
    public String reason;
    public String headImg;
    public String banTime;
    public int grabLimiter;
    public boolean grabLimiterUser;
    public int gradLimiterTime;
    public int groupMemberNum;
    public boolean groupRed;
    public boolean isAppeal;
    public boolean isMy;
    /**
     * Boxed Boolean, so it may be null; unbox only after a null check.
     */
    public Boolean isRisk;
    public String joinType;
    public String nickName;
    public String riskContext;
    public String riskType;
    public String sex;
    public String status;
    public int userWaitTime;

    public List<GroupServiceMembersBean> groupServiceMembers; //群服务员数据 列表
    public List<MembersBean> members; // 群成员 列表


    /**
     * userId is a string here but a long in GroupServiceMembersBean, so matching ids across the
     * two lists needs a conversion.
     */
    public static class MembersBean implements Serializable {

        public int id;
        public String userId;
        public String userType;
        public int groupId;
        public String createTime;
        public String nickName;
        public String account;
        public String headImg;
        public String sex;
        public int joinOrder;
        public boolean isFriend;
        public boolean isGroupService;
        public String joinType;
        //added attr
        public String uid;
        /**
         * opNickName sits with uid among the fields added on the client.
         */
        public String opNickName;




    }

    public static class GroupServiceMembersBean implements Serializable {

        public int id;
        public long userId;
        public String userType;
        public int groupId;
        public String createTime;
        public String nickName;
        public String account;
        public String headImg;
        public String sex;
        /**
         * mobile is typed Object with no fixed shape; test its runtime type before use.
         */
        public Object mobile;
        public boolean isFriend;
        public boolean isGroupService;
        public int joinOrder;

        public String joinType;
    }


}
