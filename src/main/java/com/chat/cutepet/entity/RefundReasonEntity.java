package com.chat.cutepet.entity;

import java.util.List;

/**
 * desc   : 退款理由
 */
public class RefundReasonEntity {

    /**
     * id : null
     * parentId : null
     * name : 退款理由
     * key : refundReason
     * value : null
     * children : [{"id":null,"parentId":1,"name":"不想要了","key":"refundReason","value":"1"},{"id":null,"parentId":1,"name":"信息拍错了","key":"refundReason","value":"2"},{"id":null,"parentId":1,"name":"发货时间太长","key":"refundReason","value":"3"},{"id":null,"parentId":1,"name":"商家缺货无法配送","key":"refundReason","value":"4"},{"id":null,"parentId":1,"name":"其他","key":"refundReason","value":"5"}]
     */

    public Object id;
    /**
     * Object because the top entry sends null for both.
     */
    public Object parentId;
    public String name;
    public String key;
    public String value;
    public List<ChildrenBean> children;
    /**
     * One reason. value is its code as a string, "1" to "5" in the sample, and name is its text.
     */
    public static class ChildrenBean {
        /**
         * id : null
         * parentId : 1
         * name : 不想要了
         * key : refundReason
         * value : 1
         */

        public Object id;
        public int parentId;
        public String name;
        public String key;
        public String value;
    }
}
