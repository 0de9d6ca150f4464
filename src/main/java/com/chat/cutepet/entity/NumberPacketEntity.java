package com.chat.cutepet.entity;

public class NumberPacketEntity {

    /**
     * id : 3
     * userId : 1473497463850127360
     * targetType : 1
     * targetId : 1
     * packageType : 1
     * roomNo :
     * orderNo : 66
     * orderName : 6666666
     * packageNum : 110
     * createTime : 2021-06-07 17:01:21
     * isNotice : true
     */

    public int id;
    public long userId;
    /**
     * targetType and packageType are strings such as "1". Compare them with equals, not ==.
     */
    public String targetType;
    public int targetId;
    public String packageType;
    /**
     * May be empty, as in the sample.
     */
    public String roomNo; //会话id
    public String orderNo; //订单号
    public String orderName; //口令
    public int packageNum;  //人数
    public String createTime;
    public boolean isNotice;
}
