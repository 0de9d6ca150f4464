package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @des ：账户明细
 */

public class ChangeDetailsEntity {

    /**
     * records : [{"afterPrice":"1.00","createTime":"2021-11-16 20:30:57","tradeType":"WALLET_EXPEND","tradeMinType":"GROUP_REVEAL_PACKET_RECEIVE","price":"+1","tradeName":"红包","remark":"收到群  八月的萝卜 发的红包所得1.00元","id":2022,"orderNo":"P113142117249857","payTypeText":"余额支付","afterNotBalance":2,"userId":1656,"tradeStatusText":"已退款","type":"INCREASE","fundFlow":"VIP_ENJOY"},{"afterPrice":"0.00","createTime":"2021-11-05 09:20:40","tradeType":"WALLET_INCOME","tradeMinType":"TRANSFER_FAILURE_REFUND","price":"+0.01","tradeName":"转账失败退款","remark":"转账失败退款","id":1717,"orderNo":"P110509204049108","payTypeText":"余额支付","afterNotBalance":1647,"userId":1656,"tradeStatusText":"待支付","type":"INCREASE","fundFlow":"VIP_ENJOY"}]
     * total : 4
     * size : 10
     * current : 1
     * orders : []
     * searchCount : true
     * pages : 2
     */

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    /**
     * The current page of records; the sample shows paging starting at current 1.
     */
    public List<RecordsBean> records;
    public List<?> orders;

    /**
     * Serializable, so a single record can be passed on by itself; the outer page class is not
     * Serializable.
     */
    public static class RecordsBean implements Serializable {
        /**
         * afterPrice : 1.00
         * createTime : 2021-11-16 20:30:57
         * tradeType : WALLET_EXPEND
         * tradeMinType : GROUP_REVEAL_PACKET_RECEIVE
         * price : +1
         * tradeName : 红包
         * remark : 收到群  八月的萝卜 发的红包所得1元
         * id : 2022
         * orderNo : P113142117249857
         * payTypeText : 余额支付
         * afterNotBalance : 2
         * userId : 1656
         * tradeStatusText : 已退款
         * type : INCREASE
         * fundFlow : VIP_ENJOY
         */

        public String afterPrice;
        public String createTime;
        public String tradeType;
        public String tradeMinType;
        /**
         * price keeps its sign in the text, such as +1 or +0.01.
         */
        public String price;
        public String tradeName;
        public String remark;
        public int id;
        public String orderNo;
        public String payTypeText;
        public int afterNotBalance;
        public int userId;
        public String tradeStatusText;
        /**
         * Starts as empty text rather than null, so calls on it don't fail when it is never set.
         */
        public String type = "";
        public String fundFlow;
    }
}
