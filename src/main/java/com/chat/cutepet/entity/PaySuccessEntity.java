package com.chat.cutepet.entity;

/**
 * Description: 支付成功返回
 */
public class PaySuccessEntity {

    /**
     * id : 3
     * tradeNo : 1
     * tradePrice : 0.01
     * tradeType : 1
     * tradeName : go
     * tradeStatus : 1
     * payType : 1
     * userId : 2
     * bankCardId : null
     * sellerId : 1
     * payChannel : null
     * channelRequestNo : null
     * createTime : 2021-05-21 16:01:48
     * completeTime : 2021-05-21 16:01:48
     * channelFee : null
     * channelFeeRate : null
     * notBalance : 0
     * outOrderNo : null
     * balance : 0.01
     * remark : null
     * sellerName : hh
     * fundFlow : 1
     * payTypeText : 微信零钱
     * tradeMinType : 1
     * profitPrice : null
     * profitPriceRemark : null
     * orderNo : 344466
     * payTime : 2021-05-21 16:01:48
     */

    public int id;
    public String tradeNo;
    public String tradePrice;
    public String tradeType;
    public String tradeName;
    public String tradeStatus;
    public String payType;
    public int userId;
    /**
     * Object fields keep any JSON type. The sample sends null for each.
     */
    public Object bankCardId;
    public int sellerId;
    /**
     * Not in the sample. It stays 0 when absent.
     */
    public int buyerId;
    public Object payChannel;
    public Object channelRequestNo;
    public String createTime;
    public String completeTime;
    public Object channelFee;
    public Object channelFeeRate;
    public int notBalance;
    public Object outOrderNo;
    /**
     * A double here, while tradePrice is a string. Both are 0.01 in the sample.
     */
    public double balance;
    public String remark;
    public String sellerName;
    public String fundFlow;
    public String payTypeText;
    public String tradeMinType;
    public String tradeAccount;
    public Object profitPrice;
    public Object profitPriceRemark;
    public String orderNo;
    public String payTime;
}
