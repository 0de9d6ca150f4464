/*
 * Refund detail for one order. It holds the order in orderVo; the refund's reason, status, apply,
 * refund and auto-handle types; the refund explanation and amount; an isBuyerId flag; and the
 * message history in refundMessageList. All coded values are strings, so they are compared as
 * text. The nested order mirrors the order records in MyBuyEntity and MySaleEntity.
 */
package com.chat.cutepet.entity;

import java.util.List;

/**
 * desc   : 退款详情
 */
public class SaleDetailsEntity {

    /**
     * id : 3
     * reason : 1
     * status : 2
     * applyType : 1
     * refundType : 2
     * autoHandleType : 1
     * autoHandleTime : 2021-06-07 08:35:26
     * refundExplain : 退款详情描述
     * refundSuccessPrice : 0
     * isBuyerId : true
     */
    public int id;
    /**
     * The order being refunded; its goods lines are in OrderVoBean.orderGoodsList.
     */
    public OrderVoBean orderVo;
    public String reason;
    public String status;
    public String applyType;
    public String refundType;
    public String autoHandleType;
    /**
     * Kept as text in the sample's yyyy-MM-dd HH:mm:ss form, not as a date type.
     */
    public String autoHandleTime;
    public String refundExplain;
    public String refundSuccessPrice;
    public boolean isBuyerId;
    public List<RefundMessageListBean> refundMessageList;

    /**
     * Snapshot of the order inside the refund, with int ids, status codes as strings, and its
     * goods lines as OrderGoodsListBean items.
     */
    public static class OrderVoBean {
        /**
         * id : 1
         * sellerId : 1
         * buyerId : 3
         * orderNo : 33
         * isPay : true
         * payType : 1
         * payTime : 2021-06-07 07:59:01
         * createTime : 2021-06-07 07:59:01
         * deliveryType : 2
         * logisticsPrice : 12
         * beginCreateTime :
         * endCreateTime :
         * realPayPrice : 100
         * orderStatus : 3
         * refundStatus : 2
         * refundMsg : 等待卖家同意
         * refundSuccessPrice : 0
         * refundApplyType :
         * sellerNickName : hh
         * buyerNickName :
         * buyerAccount :
         * buyerHeadImg :
         * isOversea : false
         * orderGoodsList : [{"id":1,"orderId":1,"goodsId":1,"carId":0,"specId":0,"orderNo":"33","goodsName":"cff","firstImg":"未知","goodsNum":2,"goodsPrice":"19000000","logisticsPrice":"12","realPrice":"100","specName":"","refundStatus":"2","refundSuccessPrice":"0","isNew":false}]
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
        public String orderStatus;
        public String refundStatus;
        public String refundMsg;
        public String refundSuccessPrice;
        public String refundApplyType;
        public String sellerNickName;
        public String buyerNickName;
        public String sellerAccount;
        public String buyerAccount;
        public String sellerHeadImg;
        public String buyerHeadImg;
        public boolean isOversea;
        public List<OrderGoodsListBean> orderGoodsList;

    }

    /**
     * One entry in the refund history. It records who acted (userType, userId, nickName, headImg)
     * and whether the system did it. It also holds the refund reason, amount, status, type and
     * explanation at that step.
     */
    public static class RefundMessageListBean {
        /**
         * id : 1
         * refundId : 1
         * userType : 1
         * userId : 1
         * isSysProcess : false
         * nickName : 卖家
         * createTime : 2021-06-07 06:07:11
         * reason :
         * refundPrice :
         * refundStatus : 2
         * refundType :
         * refundExplain : 接收退款退货
         */

        public int id;
        public int refundId;
        /**
         * userType is an int code while refundStatus and refundType below are strings, so each is
         * compared in its own type.
         */
        public int userType;
        public long userId;
        public boolean isSysProcess;
        public String nickName;
        public String headImg;
        public String createTime;
        public String reason;
        public String refundPrice;
        public String refundStatus;
        public String refundType;
        public String refundExplain;
    }
}
