/*
 * Pairs an UpdateEntity with an int status code, both filled in by the single constructor.
 */
package com.chat.cutepet.event;

import com.chat.cutepet.entity.UpdateEntity;

public class CheckUpdateEvent {
    public UpdateEntity updateEntity;
    public int status;
    public CheckUpdateEvent(UpdateEntity updateEntity,int status){
        this.updateEntity = updateEntity;
        this.status = status;
    }
}
