package com.chat.cutepet.entity;

public class ChatSwitchEntity {

    /**
     * personalRed : true
     * groupRed : true
     * personalTransfer : true
     */

    public boolean personalRed;
    /**
     * Red packets are switched separately for personal and group chats.
     */
    public boolean groupRed;
    public boolean personalTransfer;
}
