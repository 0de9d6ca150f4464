/*
 * Pairs a MessageInfo with an int messageType, both supplied to the single constructor and kept in
 * public fields.
 */
package com.chat.cutepet.event;

import com.chat.cutepet.entity.MessageInfo;

/**
 * 发送上传文件消息
 */
public class SendUploadMessageEvent {

    public MessageInfo messageInfo;
    public int messageType;
    public SendUploadMessageEvent(MessageInfo messageInfo, int messageType){
        this.messageInfo = messageInfo;
        this.messageType = messageType;
    }

}
