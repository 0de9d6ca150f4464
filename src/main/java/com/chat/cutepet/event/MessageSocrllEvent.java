/*
 * Carries one boolean, hasNew, which the only constructor always assigns.
 */
package com.chat.cutepet.event;

public class MessageSocrllEvent {
    public boolean hasNew = false;

    public MessageSocrllEvent(boolean hasNew){
        this.hasNew = hasNew;
    }
}
