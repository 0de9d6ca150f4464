/*
 * Read-only getters for a bank card row; all return strings except the int id.
 */
package com.chat.cutepet.entity.ads;

public interface BankItem {

    int id();
    String colorLeft();
    String colorRight();
    String bankIcon();
    String bankName();
    String bankNo();
    String bankDes();
    String bankWatermark();
}
