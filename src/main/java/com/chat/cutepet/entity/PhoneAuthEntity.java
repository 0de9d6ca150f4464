/*
 * Data for starting a third-party SDK authentication: a BankEntity plus a list of flat key/value
 * agreement settings.
 */
package com.chat.cutepet.entity;

import java.util.List;

/**
 * @function 跳转三方SDK认证
 */
public class PhoneAuthEntity {

    /**
     * ispAgreement : [{"children":null,"id":2,"parentId":1,"name":"","key":"YD_JS_FWTK_SDKLICENSEKEY","parentKey":"CORE","value":""},{"children":null,"id":3,"parentId":1,"name":"华医网授权号","key":"JS_HYW_AUTHORIZATION","parentKey":"CORE","value":""}]
     */

    public BankEntity bank;
    public List<IspAgreementBean> ispAgreement;

    /**
     * One setting entry; key and parentKey identify it, value holds its content, and children is
     * left as an untyped Object.
     */
    public static class IspAgreementBean {
        /**
         * children : null
         * id : 2
         * parentId : 1
         * name :
         * key : YD_JS_FWTK_SDKLICENSEKEY
         * parentKey : CORE
         * value :
         */

        public Object children;
        public int id;
        public int parentId;
        public String name;
        public String key;
        public String parentKey;
        public String value;
    }
}
