/*
 * Wraps a single received MessageInfo in a public field set by the constructor.
 */
package com.chat.cutepet.event;

import com.chat.cutepet.entity.MessageInfo;

/**
 * 收到消息
 */
public class ReceiveMsgEvent {
    public MessageInfo messageInfo;

    public ReceiveMsgEvent(MessageInfo messageInfo){
        this.messageInfo = messageInfo;
    }

}
