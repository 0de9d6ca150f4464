/*
 * A red packet as created, with its target, order number, count and amounts as strings; gain
 * counts, grab time and valid time are untyped Object.
 */
package com.chat.cutepet.entity;

public class RedPacketEntity {
    public int id;
    public int userId;
    public String targetType;
    public int targetId;
    public String orderNo;
    public String orderName;
    public int redNum;
    public Object gainNum;
    public String redTotalPrice;
    public String redPrice;
    public Object gainPrice;
    public String redType;
    public Object robbedTime;
    public String createTime;
    public Object validTime;
}
