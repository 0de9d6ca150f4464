/*
 * Represents an Alipay account as one item in the same list type as bank cards, filling only the
 * account and the name.
 */
package com.chat.cutepet.entity;

import com.chat.cutepet.entity.ads.BankAdapterItem;

public class AlipayInfoEntity extends BankAdapterItem {

    public String txAccount;
    public String txName;

    @Override
    public String getTxAccount() {
        return txAccount;
    }

    @Override
    public String getTxtName() {
        return txName;
    }

    /**
     * Every Alipay item reports id 0.
     */
    @Override
    public int id() {
        return 0;
    }

    @Override
    public int getItemType() {
        return BankAdapterItem.ItemType.ALIPAY_ITEM;
    }

    /**
     * This and the other bank-card getters below return null, so shared list code must handle null
     * for this item type.
     */
    @Override
    public String colorLeft() {
        return null;
    }

    @Override
    public String colorRight() {
        return null;
    }

    @Override
    public String bankIcon() {
        return null;
    }

    @Override
    public String bankWatermark() {
        return null;
    }

    @Override
    public String bankNo() {
        return null;
    }

    @Override
    public String bankDes() {
        return null;
    }

    @Override
    public String bankName() {
        return null;
    }
}
