/*
 * Marker event without fields; only its type matters to receivers.
 */
package com.chat.cutepet.event;

public class StartUpdateEvent {

    public StartUpdateEvent(){

    }
}
