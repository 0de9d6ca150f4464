/*
 * Marker event with no data; receiving it is the whole signal.
 */
package com.chat.cutepet.event;

/**
 * 微信支付成功
 */
public class WePaySuccessEvent {
    public WePaySuccessEvent(){

    }
}
