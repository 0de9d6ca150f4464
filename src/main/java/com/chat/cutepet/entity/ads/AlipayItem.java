/*
 * Contract for an Alipay entry with two string getters, implemented alongside BankItem by
 * BankAdapterItem.
 */
package com.chat.cutepet.entity.ads;

public interface AlipayItem {

    String getTxAccount();
    String getTxtName();
}
