package com.chat.cutepet.utils.num;

/**
 * 号码包发送对象. toString gives the value the server takes, e.g. "group", as red packets send it.
 */
public enum NumberPackageTargetType {
    GROUP;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
