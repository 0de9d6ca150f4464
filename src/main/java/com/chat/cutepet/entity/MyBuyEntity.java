/*
 * Holds one page of the current user's purchase orders: the counters total, size and current, plus
 * a list of order records. Each record carries buyer and seller details, payment, delivery and
 * refund status, and its goods lines as OrderGoodsListBean items. The outer class, its records and
 * OrderGoodsListBean all implement Serializable.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 我的购买
 */
public class MyBuyEntity implements Serializable {

    /**
     * total : 167
     * size : 10
     * current : 5
     */

    public int total;
    public int size;
    public int current;
    public List<RecordsBean> records;

    /**
     * One purchase order; its status, type and amount values are kept as strings, so they are
     * compared or parsed as text rather than used in arithmetic.
     */
    public static class RecordsBean implements Serializable {

        public int id;
        public int sellerId;
        public int buyerId;
        public String sellerUid;
        public String buyerUid;
        public String orderNo;
        public boolean isPay;
        public String payType;
        public String payTime;
        public String createTime;
        public String deliveryTime;
        public String completeTime;
        public String deliveryType;
        public String logisticsPrice;
        public String beginCreateTime;
        public String endCreateTime;
        public String realPayPrice;
        public String orderStatus;
        public String refundStatus;
        public String refundMsg;
        public String refundSuccessPrice;
        public String refundSuccessTime;
        public String refundApplyType;
        public String sellerNickName;
        public String buyerNickName;
        public String sellerAccount;
        public String buyerAccount;
        public String sellerHeadImg;
        public String buyerHeadImg;
        public List<OrderGoodsListBean> orderGoodsList;
        public boolean isOversea;

    }
}
