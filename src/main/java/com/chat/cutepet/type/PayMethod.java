package com.chat.cutepet.type;

/**
 * 支付类型
 */
public enum PayMethod {
    /**
     * Renaming a constant changes its name() and the strings valueOf accepts.
     */
    BANk,//银行支付
    ALIPAY//支付宝支付
}
