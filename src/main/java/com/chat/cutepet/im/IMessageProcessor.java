/*
 * Contract for message handling: receive with an offline flag and page, fetch offline messages,
 * send, destroy.
 */
package com.chat.cutepet.im;

import com.belletor.im.bean.IMMessageEntity;

public interface IMessageProcessor {

    void receiveMsg(IMMessageEntity msg,boolean isOffline,int pageIndex);

    void getOfflineMessage(String type);

    void sendMsg(IMMessageEntity im);

    void destroy();
}
