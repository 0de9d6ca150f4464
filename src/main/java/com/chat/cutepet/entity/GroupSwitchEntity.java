/*
 * Holds a group's on/off switches, the cleanTime value and a room fee kept as BigDecimal so the
 * amount stays exact.
 */
package com.chat.cutepet.entity;

import java.math.BigDecimal;

public class GroupSwitchEntity {
 
    public int id;
    public boolean isProtect;
    public boolean isForbidden;
    public boolean isScreenshot;
    public boolean isRedPrice;
    public boolean isNotGainRed;
    public boolean isVerify;
    public boolean sort;

    public int cleanTime;
    public BigDecimal roomFee;


}
