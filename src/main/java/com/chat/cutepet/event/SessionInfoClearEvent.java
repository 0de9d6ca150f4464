/*
 * Marker event with no fields; its type alone carries the meaning.
 */
package com.chat.cutepet.event;

/**
 * 清空消息
 */
public class SessionInfoClearEvent {

    public SessionInfoClearEvent(){

    }
}
