/*
 * Push payload naming the friend, with their head image, the event and the user id.
 */
package com.chat.cutepet.entity;

public class PushMessageEntity {
    public String friendName;
    public String friendHead;
    public String event;
    public String fUserId;
}
