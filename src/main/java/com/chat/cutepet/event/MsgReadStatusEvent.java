/*
 * Wraps one MessageInfo whose read state changed; the constructor stores the reference as given,
 * so null stays null.
 */
package com.chat.cutepet.event;

import com.chat.cutepet.entity.MessageInfo;

/**
 * 消息已读状态变更
 */
public class MsgReadStatusEvent {

    /**
     * 消息实体
     */
    public MessageInfo message;

    /**
     * 已读状态变更
     * @param message
     */
    public MsgReadStatusEvent(MessageInfo message){
        this.message = message;
    }
}
