/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.chat.cutepet.event;

/**
 * 购物车刷新
 */
public class ShopCarRefreshEvent {

    public ShopCarRefreshEvent(){

    }
}
