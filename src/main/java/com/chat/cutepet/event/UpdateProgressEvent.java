/*
 * Carries an int progress value, stored unchanged from the constructor.
 */
package com.chat.cutepet.event;

public class UpdateProgressEvent {
    public int progress;
    public UpdateProgressEvent(int progress){
        this.progress = progress;
    }

}
