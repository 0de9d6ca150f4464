/*
 * Abstract base joining BankItem, AlipayItem and the adapter library's MultiItemEntity, so
 * subclasses implement every getter of all three. ItemType supplies the row codes, 1 for bank and
 * 2 for Alipay.
 */
package com.chat.cutepet.entity.ads;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BankAdapterItem implements BankItem,AlipayItem,MultiItemEntity {

    public static class ItemType {
        public static final int BANK_ITEM = 1;
        public static final int ALIPAY_ITEM = 2;
    }
}
