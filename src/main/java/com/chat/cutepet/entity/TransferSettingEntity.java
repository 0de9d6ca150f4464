/*
 * Transfer limits: a timeout, an int maximum and a double minimum amount.
 */
package com.chat.cutepet.entity;

public class TransferSettingEntity {
    public int transferTimeOut;
    public int transferMaxPrice;
    public double transferMinPrice;
}
