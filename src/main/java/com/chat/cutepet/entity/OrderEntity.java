package com.chat.cutepet.entity;

import java.io.Serializable;

/**
 * desc   : 订单
 */
public class OrderEntity implements Serializable {

    /**
     * id : 3
     * sellerId : 1
     * buyerId : 4
     * orderNo : 33
     * isPay : true
     * payType : 1
     * payTime : 2021-06-07 05:02:06
     * createTime : 2021-06-07 05:02:06
     * deliveryType : 1
     * logisticsPrice : 12
     * beginCreateTime :
     * endCreateTime :
     * realPayPrice : 100
     * orderStatus : 3
     * refundStatus : 2
     * refundMsg : 等待卖家同意
     * refundPrice :
     * refundApplyType :
     * sellerNickName :
     * buyerNickName :
     * sellerAccount :
     * buyerAccount :
     * sellerHeadImg :
     * buyerHeadImg :
     * orderGoods : {"id":3,"orderId":3,"goodsId":3,"goodsName":"2020秋冬新款","goodsPrice":"100","firstImg":"未知","isNew":false}
     */

    public int id;
    public int sellerId;
    public int buyerId;
    public String orderNo;
    public boolean isPay;
    public String payType;
    public String payTime;
    public String createTime;
    public String deliveryType;
    public String logisticsPrice;
    public String beginCreateTime;
    public String endCreateTime;
    public String realPayPrice;
    /**
     * Status codes are strings, e.g. "3". Compare them with equals.
     */
    public String orderStatus;
    public String refundStatus;
    public String refundMsg;
    /**
     * May be an empty string, as in the sample.
     */
    public String refundPrice;
    public String refundApplyType;
    public String sellerNickName;
    public String buyerNickName;
    public String sellerAccount;
    public String buyerAccount;
    public String sellerHeadImg;
    public String buyerHeadImg;
    /**
     * A single item, unlike the orderGoodsList lists in the other order types.
     */
    public OrderGoodsBean orderGoods;

    /**
     * Serializable because OrderEntity is. A non-serializable nested type would make serializing
     * the order throw.
     */
    public static class OrderGoodsBean implements Serializable {
        /**
         * id : 3
         * orderId : 3
         * goodsId : 3
         * goodsName : 2020秋冬新款
         * goodsPrice : 100
         * firstImg : 未知
         * isNew : false
         */

        public int id;
        public int orderId;
        public int goodsId;
        public String goodsName;
        public String goodsPrice;
        /**
         * Not always a path. The sample holds 未知.
         */
        public String firstImg;
        public boolean isNew;
    }
}
