package com.chat.cutepet.entity;

public class BalanceEntity {

    /**
     * balance : 1.00
     * isRealNameAuth : true
     * notBalance : 0
     * rechargeOpen : false
     * txOpen : false
     * isBindAliPay : true
     * isBindCard : true
     * isPayWallet : true
     * isSetPayPwd : true
     * isBindBankCard : true
     * redRecordOpen : false
     */

    public String balance;
    /**
     * balance is text such as 1.00, which keeps the two decimals exact. notBalance is a plain int.
     */
    public String idCard;
    public int notBalance;
    public String realName;
    public boolean isRealNameAuth;
    public boolean rechargeOpen;
    public boolean txOpen;
    public boolean redRecordOpen;
    /**
     * isBindCard and isBindBankCard are separate flags; set and read each one on its own.
     */
    public boolean isBindAliPay;
    public boolean isBindCard;
    public boolean isPayWallet;
    public boolean isSetPayPwd;
    public boolean isBindBankCard;
}
