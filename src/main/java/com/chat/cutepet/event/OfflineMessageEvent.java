/*
 * Holds a list of MessageInfo, read through getMessages. The no-argument constructor leaves the
 * list null, so readers must handle null.
 */
package com.chat.cutepet.event;

import com.chat.cutepet.entity.MessageInfo;

import java.util.List;

public class OfflineMessageEvent {

    private List<MessageInfo> messages;

    public OfflineMessageEvent() {

    }

    public OfflineMessageEvent(List<MessageInfo> messages) {

        this.messages = messages;

    }

    public List<MessageInfo> getMessages() {

        return messages;

    }

}
