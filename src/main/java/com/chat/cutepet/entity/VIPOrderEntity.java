/*
 * A VIP order: order and trade numbers, price as a double, payment details, the grade and the
 * number of months bought.
 */
package com.chat.cutepet.entity;

public class VIPOrderEntity {
    public int id;
    public String orderNo;
    public String outOrderNo;
    public int userId;
    public String type;
    public String tradeNo;
    public double price;
    public String payType;
    public String bankCardId;
    public String payAccount;
    public String createTime;
    public String expireTime;
    public boolean isPay;
    public String payTime;
    public String payChannel;
    public String grade;
    public int month;
}
