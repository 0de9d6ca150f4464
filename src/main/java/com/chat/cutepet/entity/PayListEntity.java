package com.chat.cutepet.entity;

import java.util.List;

/**
 * @function 支付列表实体
 */
public class PayListEntity {

    /**
     * wxPay : true
     * aliSdkPay : false
     * aliPayH5 : false
     * bankPay : true
     * balance : 6
     * bankListHasSms : true
     */

    public boolean wxPay;
    public boolean aliSdkPay;
    public boolean aliPayH5;
    public boolean bankPay;
    /**
     * A string such as "6". Parse it before comparing with a price.
     */
    public String balance;
    public boolean bankListHasSms;
    /**
     * Null when the payload omits it.
     */
    public List<BankEntity> bankList;
}
