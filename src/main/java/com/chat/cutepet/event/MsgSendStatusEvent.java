/*
 * Wraps one IMMessageEntity from the IM library whose send state changed, stored exactly as passed
 * to the constructor.
 */
package com.chat.cutepet.event;

import com.belletor.im.bean.IMMessageEntity;

/**
 * 消息发送状态变更
 */
public class MsgSendStatusEvent {

    /**
     * 消息实体
     */
    public IMMessageEntity message;

    /**
     * 发送状态变更
     * @param message
     */
    public MsgSendStatusEvent(IMMessageEntity message){
        this.message = message;
    }
}
