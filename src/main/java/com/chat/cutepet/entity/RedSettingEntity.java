/*
 * Limits for sending red packets: the maximum and minimum amount and the maximum count.
 */
package com.chat.cutepet.entity;

public class RedSettingEntity {
    public double maxRedPrice;
    public double minRedPrice;
    public int maxRedNum;
}
