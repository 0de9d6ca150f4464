/*
 * Carries much the same group settings and state as GroupDetailsEntity. Its members and
 * groupServiceMembers lists hold GroupDetailsEntity's nested beans, not the MembersBean and
 * GroupServiceMembersBean declared below, so the balance fields of the local MembersBean never
 * reach those lists through this class.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GroupPointEntity implements Serializable{


    public int id;
    public String groupCode;
    public String headImg;
    public String grade;
    public int userId;
    public String name;
    public String notice;
    public boolean isOpenNotice;
    public boolean isOpenService;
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
    /**
     * Boxed Boolean, so it may be null; check before unboxing.
     */
    public Boolean isRisk;
    public int cleanTime;
    public String joinType;
    public boolean isGroupService;
    public int userWaitTime;
    public int gradLimiterTime;
    public boolean grabLimiterUser;
    public boolean isAppeal;
    public String riskType;
    public boolean groupRed;
    public int grabLimiter;
    public String reason;
    public String riskContext;
    public boolean isMy;
    public String status;
    public String groupHeadImg;
    public String banTime;
    public int adminNum;
    public int groupMemberNum;
    /**
     * The element type is GroupDetailsEntity.MembersBean, which has no groupName or balance
     * fields, unlike the MembersBean nested in this class.
     */
    public List<GroupDetailsEntity.MembersBean> members;
    public String nickName;
    public String sex;
    public List<GroupDetailsEntity.GroupServiceMembersBean> groupServiceMembers;


    /**
     * Adds groupName and BigDecimal balance and notbalance to the member shape; BigDecimal keeps
     * decimal amounts exact where double would round.
     */
    public static class MembersBean implements Serializable {

        public int id;
        public String userId;
        public int groupId;
        public String createTime;
        public String nickName;
        public String account;
        public String headImg;
        public String sex;
        public boolean isFriend;
        public boolean isGroupService;
        public String joinType;
        public String userType;
        public String groupName;
        public BigDecimal balance;
        public BigDecimal notbalance;
        //added attr
        public String uid;

    }

    /**
     * Unlike GroupDetailsEntity.GroupServiceMembersBean, this version has no joinOrder field.
     */
    public static class GroupServiceMembersBean implements Serializable {

        public int id;
        public long userId;
        public String userType;
        public int groupId;
        public String createTime;
        public String headImg;
        public String account;
        public String nickName;
        public String sex;
        public Object mobile;
        public boolean isFriend;
        public boolean isGroupService;
        public String joinType;
    }


}
