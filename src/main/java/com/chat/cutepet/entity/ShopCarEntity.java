/*
 * Shopping cart contents grouped by seller: each ShopCarEntity is one seller with a sort key and
 * its cart items. Both the seller group and each item carry their own isCheck flag, which is
 * absent from the sample and defaults to false. Every class here implements Serializable.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * dasc  基本购物车实体
 */
public class ShopCarEntity implements Serializable {


    /**
     * sellerId : 1
     * sellerName : 小店铺
     * sort : 0
     * goodsCarItemVoList : [{"id":1377528489002938368,"userId":1377528488921047040,"sellerId":0,"goodsId":1385416378279530496,"specId":0,"goodsNum":1,"sort":0,"goodsName":"","goodsPrice":"100","logisticsPrice":"1","deliveryType":"1","firstImg":"updfs.jger","isOversea":false,"storeNum":1,"goodsStatus":"5","specIsDelete":true}]
     */
    public boolean isCheck;
    public int sellerId;
    public String sellerName;
    public long sort;
    public List<GoodsCarItemVoListBean> goodsCarItemVoList;

    /**
     * One cart line: goods, spec, quantity in goodsNum, stock in storeNum, prices as strings, and
     * status flags such as specIsDelete.
     */
    public static class GoodsCarItemVoListBean implements Serializable {
        /**
         * id : 1377528489002938368
         * userId : 1377528488921047040
         * sellerId : 0
         * goodsId : 1385416378279530496
         * specId : 0
         * goodsNum : 1
         * sort : 0
         * goodsName :
         * goodsPrice : 100
         * logisticsPrice : 1
         * deliveryType : 1
         * firstImg : updfs.jger
         * isOversea : false
         * storeNum : 1
         * createTime :
         * goodsStatus : 5
         * specIsDelete : true
         */
        public boolean isCheck;
        public int id;
        /**
         * Declared long; the sample value 1377528488921047040 is beyond the int range.
         */
        public long userId;
        public int sellerId;
        public String sellerName;
        public int goodsId;
        public int specId;
        public int goodsNum;
        public String specName;
        public String goodsName;
        public String goodsPrice;
        public String logisticsPrice;
        public String deliveryType;
        public String firstImg;
        public boolean isOversea;
        public int storeNum;
        public String createTime;
        public String goodsStatus;
        public boolean specIsDelete;
        public String modifyTime;
    }


}
