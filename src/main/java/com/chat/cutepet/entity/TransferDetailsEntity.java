/*
 * Detail of one transfer between users: sender and receiver profiles, the amount as a double, a
 * remark, a status, and time strings for creation, expiry, receipt and refund.
 */
package com.chat.cutepet.entity;

/**
 * desc   : 转账详情
 */
public class TransferDetailsEntity {
    public int id;
    public String orderNo;
    public String userId;
    public String transferNickName;
    public String transferHeadImg;
    public int transferUserId;
    public String sendNickName;
    public String sendHeadImg;
    public double price;
    public String remark;
    public String status;
    public String createTime;
    public String expireTime;
    public String receiveTime;
    public String refundTime;
}
