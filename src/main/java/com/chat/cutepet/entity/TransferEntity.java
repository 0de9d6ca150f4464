/*
 * A transfer record with the same fields as TransferDetailsEntity, except that id is long, userId
 * is int and price is a string.
 */
package com.chat.cutepet.entity;

public class TransferEntity {
    public long id;
    public String orderNo;
    public int userId;
    public String transferNickName;
    public String transferHeadImg;
    public int transferUserId;
    public String sendNickName;
    public String sendHeadImg;
    public String price;
    public String remark;
    public String status;
    public String createTime;
    public String expireTime;
    public String receiveTime;
    public String refundTime;
}
