/*
 * Recharge configuration: whether recharge is open, the minimum and maximum amounts as strings,
 * and the preset amounts in advList.
 */
package com.chat.cutepet.entity;

import java.util.List;

public class RechargeEntity {

    /**
     * rechargeOpen : false
     * rechargeMinPrice : 1
     * rechargeMaxPrice : 100
     * advList : [{"id":1,"parentId":0,"name":"20","key":"price","value":"20"},{"id":2,"parentId":0,"name":"50","key":"price","value":"50"},{"id":3,"parentId":0,"name":"100","key":"price","value":"100"},{"id":4,"parentId":0,"name":"200","key":"price","value":"200"},{"id":5,"parentId":0,"name":"500","key":"price","value":"500"},{"id":6,"parentId":0,"name":"1000","key":"price","value":"1000"}]
     */

    public boolean rechargeOpen;
    public String rechargeMinPrice;
    public String rechargeMaxPrice;
    public List<AdvListBean> advList;

    /**
     * One preset amount; in the sample both name and value are 20 and key is price. isCheck starts
     * false, so no preset begins selected.
     */
    public static class AdvListBean {
        /**
         * id : 1
         * parentId : 0
         * name : 20
         * key : price
         * value : 20
         */
        public boolean isCheck = false;
        public String id;
        public int parentId;
        public String name;
        public String key;
        public String value;

    }
}
