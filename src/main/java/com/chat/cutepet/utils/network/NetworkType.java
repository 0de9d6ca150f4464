/*
 * Connection kinds passed to observers. toString returns a readable label in place of the
 * constant's name.
 */
package com.chat.cutepet.utils.network;

/**
 * 网络类型
 */
public enum NetworkType {
    WIFI("WiFi"), MOBILE("移动数据"), OTHER("其他网络");

    private final String desc;

    NetworkType(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
