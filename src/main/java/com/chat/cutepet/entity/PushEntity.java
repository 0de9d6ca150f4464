/*
 * Push notification payload holding a name, an event, a target id and a head string.
 */
package com.chat.cutepet.entity;

public class PushEntity {

    /**
     *	name
     *	event
     *	targetId
     *	head
     */

    public String name;
    public String event;
    public String targetId;
    public String head;
}
