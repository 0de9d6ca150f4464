/*
 * Pairs a SessionInfo with an isNew flag; both come from the single constructor, so isNew has no
 * default.
 */
package com.chat.cutepet.event;

import com.chat.cutepet.entity.SessionInfo;

/**
 * 收到新的session,收到新的朋友，主要用于更新未读数
 */
public class ReceiveSessionEvent {

    public SessionInfo sessionInfo;
    public boolean isNew;    //true表示第一次接收到该消息

    public ReceiveSessionEvent(SessionInfo sessionInfo,boolean isNew){
        this.sessionInfo = sessionInfo;
        this.isNew = isNew;
    }
}
