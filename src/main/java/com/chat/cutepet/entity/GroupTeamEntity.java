/*
 * Holds one team inside a group with its leader's profile and BigDecimal totals, plus a
 * MembersBean whose fields match GroupPointEntity.MembersBean one for one.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class GroupTeamEntity implements Serializable {


    public String id;
    public String groupId;
    public String teamName;
    public String remark;
    public String leaderUserId;
    public String leaderNickName;
    public String leaderHeadImg;
    public String createTime;
    public BigDecimal balance;
    /**
     * The outer class spells this notBalance while MembersBean uses notbalance; Java field names
     * are case-sensitive, so the two are different names.
     */
    public BigDecimal notBalance;
    /**
     * userCount is a BigDecimal, not an int, so read it with intValue() or compare it with
     * compareTo.
     */
    public BigDecimal userCount;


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
        public String uid;
     
    }
}
