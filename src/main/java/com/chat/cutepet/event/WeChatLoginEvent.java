/*
 * Carries a single code string passed to the constructor.
 */
package com.chat.cutepet.event;

/**
 * 微信登录事件
 */
public class WeChatLoginEvent {
    public String code;
    public WeChatLoginEvent(String code){
        this.code = code;
    }
}
