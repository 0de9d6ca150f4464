package com.chat.cutepet.entity;

public class CashEntity {

    /**
     * balance : 18.0
     * txDayNum : 2
     * surplusTxBalance : 17518.0
     * notSupportTxBandCardMsg : 不支持银行卡提现
     * txMaxPrice : 20000.0
     * surplusTxDayNum : 0
     * txMessage : 已超出当日提现次数
     * isSupportTxBandCard : true
     * txFee : 2.00
     * txOpen : true
     * txPassageFee : 提现计算=提款金额-提款金额*提现费率，提现费用1票/笔，每笔200.01-500元，按照500.00元计算
     * hintMessage : 根据监管规定，请先绑定银行卡
     * notSupportTxAliPayMsg : 不支持银行卡提现
     * isSupportTxAliPay : true
     */

    public String balance;
    public int txDayNum;
    public String surplusTxBalance;
    public String notSupportTxBandCardMsg;
    /**
     * Limits are doubles while balance and fee are text, so compare them only after parsing. 0.01
     * has no exact double form.
     */
    public double txMaxPrice;
    public int surplusTxDayNum;
    public String txMessage;
    public boolean isSupportTxBandCard;
    public String txFee;
    public boolean txOpen;
    public String txPassageFee;
    public String hintMessage;
    public String notSupportTxAliPayMsg;
    public boolean isSupportTxAliPay;
    /**
     * Absent from the sample; if never assigned it stays 0.0.
     */
    public double txMinPrice;

}
