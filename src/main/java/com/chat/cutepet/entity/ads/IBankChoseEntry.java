/*
 * Selectable bank entry: a checked flag that can be set and read, plus read-only descriptive
 * getters.
 */
package com.chat.cutepet.entity.ads;

public interface IBankChoseEntry {

    void setCheck(boolean check);

    boolean isCheck();

    String bankLogo();

    String bankName();

    String bankNo();

    int getId();
}
