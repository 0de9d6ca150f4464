/*
 * Holds the result of confirming a cart order, as passed to onConfirmOrderByCarSuccess: a delivery
 * address and the goods grouped by seller with per-seller totals. Every nested class is
 * Serializable, so the whole tree can be serialized together.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

public class ConfirmorderEntity implements Serializable {

    public AddressEntity userAddress;
    public List<ListBean> list;
    public boolean isMyself;


    public static class ListBean implements Serializable{
        /**
         * totalLogisticsPrice : 23
         * sort : 1631355611755
         * uid : 16259928126910
         * sellerId : 1739
         * totalGoodsPrice : 1
         */

        public String sellerHeadImg;
        /**
         * Prices are text, so totals such as the sample's 23 for logistics stay as sent and must
         * be parsed before any arithmetic.
         */
        public String totalLogisticsPrice;
        public long sort;
        public String uid;
        public int sellerId;
        public String sellerName;
        public String totalGoodsPrice;
        public List<GoodsCarItemVoListBean> goodsCarItemVoList;

        public static class GoodsCarItemVoListBean implements Serializable{
            /**
             * id : 1681075137810632705
             * sellerId : 1739
             * createTime : 2023-07-22 18:13:29
             * goodsId : 3499
             * logisticsPrice : 23
             * goodsName : 测试商188888
             * goodsStatus : NORMAL
             * deliveryType : EXPRESS
             * userId : 1816
             * goodsNum : 1
             * goodsPrice : 1
             * specName : 滴答滴
             * specId : 5593
             */

            public String id;
            /**
             * isOversea is a boxed Boolean, so it can be null, and unboxing it without a check
             * throws.
             */
            public Boolean isOversea;
            /**
             * modifyTime, createTime and userId are typed Object, so callers must check the
             * runtime type before casting.
             */
            public Object modifyTime;
            public int sellerId;
            public Object createTime;
            public int goodsId;
            public String logisticsPrice;
            public String firstImg;
            public String goodsName;
            public String goodsStatus;
            public String deliveryType;
            public Object userId;
            public int goodsNum;
            public String goodsPrice;
            public String specName;
            public int specId;
            public boolean isCheck;
            public boolean specIsDelete;
            public int storeNum;
        }
    }
}
