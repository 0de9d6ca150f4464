/*
 * Holds a single goods-configuration flag, isOversea.
 */
package com.chat.cutepet.entity;

public class GoodsConfigEntity {


    public boolean isOversea;
}
