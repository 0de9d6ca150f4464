package com.chat.cutepet.entity;

import java.io.Serializable;

/**
 * One order item. Serializable because Serializable order types hold it.
 */
public class OrderGoodsListBean implements Serializable {

    /**
     * id : 1469655241326424064
     * orderId : 1469655241200594944
     * goodsId : 1465565227532267520
     * carId : 0
     * specId : 0
     * orderNo : 18
     * goodsName : qqq
     * goodsNum : 1
     * goodsPrice : 55
     * logisticsPrice : 0
     * realPrice : 55
     * realLogisticsPrice : 0
     * specName :
     * refundStatus : 1
     * refundSuccessPrice : 253.1
     * isNew : true
     * isOversea : true
     */
    public int id;
    public int orderId;
    public int goodsId;
    public int carId;
    public int specId;
    public String orderNo;
    public String goodsName;
    public String firstImg;
    public int goodsNum;
    /**
     * Prices are strings that may carry decimals, e.g. refundSuccessPrice 253.1. Parse them as
     * decimals, not ints.
     */
    public String goodsPrice;
    public String realPrice;
    public String realLogisticsPrice;
    public String specName;
    public String refundStatus;
    public String refundNo;
    public String refundSuccessPrice;
    public boolean isNew;
    public boolean isOversea;
}
