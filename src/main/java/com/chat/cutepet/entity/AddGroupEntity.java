package com.chat.cutepet.entity;

public class AddGroupEntity {

    /**
     * id : 28
     * name : 291f2ebc94fe84b9bdbfaf0b42c320cb
     * memberNum : 5
     * adminNum : 3
     * groupUserId : 1743
     * userType : NORMAL
     * joinType : SEAECH
     * headImg : ""
     */

    public int id;
    public String name;
    public int memberNum;
    public int adminNum;
    public int groupUserId;
    public String userType;
    /**
     * userType and joinType hold server text such as NORMAL and SEAECH; compare spellings exactly
     * as sent.
     */
    public String joinType;
    public String headImg;
    public String groupCode;
    public String createTime;
    public boolean isJoin;
}
