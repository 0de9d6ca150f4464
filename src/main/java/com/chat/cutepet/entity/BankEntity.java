/*
 * Represents a bound bank card both as a list item and as a selectable entry: it fills the
 * BankAdapterItem display getters from its own fields and keeps a check flag for IBankChoseEntry.
 */
package com.chat.cutepet.entity;

import com.chat.cutepet.entity.ads.BankAdapterItem;
import com.chat.cutepet.entity.ads.IBankChoseEntry;

public class BankEntity extends BankAdapterItem implements IBankChoseEntry {


    /**
     * userId : 6580
     * bankName : 招商银行
     * bindTime : 2022-02-22 16:42:55
     * id : 6
     */

    public String bankIcon;
    public String bankNo;
    public int userId;
    public String bankName;
    public String bindTime;
    public int id;
    public String bankCode;
    public String bankLogo;
    public String verifyCodeHintMsg;
    public String abbreviation;
    public String bankWatermark;
    public String colorLeft;
    public String colorRight;
    public String createTime;
    public String deleteTime;
    public boolean isDelete;
    public String mobile;
    /**
     * Selection state starts false, is changed only through setCheck and is read back by isCheck.
     */
    public boolean isCheck = false;

    @Override
    public boolean isCheck() {
        return isCheck;
    }

    @Override
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * getId and id both return the same card id field.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public String bankLogo() {
        return bankLogo;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public int getItemType() {
        return BankAdapterItem.ItemType.BANK_ITEM;
    }

    @Override
    public String colorLeft() {
        return colorLeft;
    }

    @Override
    public String colorRight() {
        return colorRight;
    }

    @Override
    public String bankIcon() {
        return bankIcon;
    }

    @Override
    public String bankWatermark() {
        return bankWatermark;
    }

    @Override
    public String bankNo() {
        return bankNo;
    }

    /**
     * The description shown for the card is the abbreviation field.
     */
    @Override
    public String bankDes() {
        return abbreviation;
    }

    @Override
    public String bankName() {
        return bankName;
    }

    /**
     * Both account getters return the four-letter text null, not a null reference, so a null check
     * will not skip them.
     */
    @Override
    public String getTxAccount() {
        return "null";
    }

    @Override
    public String getTxtName() {
        return "null";
    }
}
