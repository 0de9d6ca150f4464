package com.chat.cutepet.utils.num;

/**
 * 号码包类型. toString gives the value the server takes, e.g. "random", as red packets send it.
 */
public enum NumberPackageType {
    RANDOM;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
