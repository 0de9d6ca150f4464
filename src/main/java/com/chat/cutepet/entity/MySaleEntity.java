/*
 * Holds one page of orders the user sold, as paging counters plus order records. The records carry
 * the same buyer, seller, payment, delivery and refund fields as the purchase records in
 * MyBuyEntity, with their goods lines as OrderGoodsListBean items.
 */
package com.chat.cutepet.entity;

import java.util.List;

/**
 * desc   :  我卖出的
 */
public class MySaleEntity {

    /**
     * total : 7
     * size : 10
     * current : 1
     */

    public int total;
    public int size;
    public int current;
    public List<RecordsBean> records;


    public static class RecordsBean {

        public int id;
        /**
         * sellerId and buyerId are long here, unlike the int ids in MyBuyEntity records, so
         * 19-digit ids fit.
         */
        public long sellerId;
        public long buyerId;
        public String sellerUid;
        public String buyerUid;
        public String orderNo;
        public String beginCreateTime;
        public String endCreateTime;
        public String createTime;
        public String sellerNickName;
        public String buyerNickName;
        public String sellerAccount;
        public String buyerAccount;
        public String sellerHeadImg;
        public String buyerHeadImg;
        public String deliveryType;
        public String logisticsPrice;
        public String refundApplyType;
        public String orderStatus;
        public String refundStatus;
        public String refundMsg;
        public String refundSuccessPrice;
        public boolean isPay;
        public String payType;
        public String payTime;
        public String realPayPrice;
        public boolean isOversea;
        public List<OrderGoodsListBean> orderGoodsList;

    }

}
