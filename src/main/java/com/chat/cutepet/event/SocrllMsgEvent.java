/*
 * Carries a single int position from the constructor into a public field.
 */
package com.chat.cutepet.event;

public class SocrllMsgEvent {

    public int position;
    public SocrllMsgEvent(int position){
        this.position = position;
    }
}
