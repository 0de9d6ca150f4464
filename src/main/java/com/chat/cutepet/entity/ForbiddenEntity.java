/*
 * Holds a user's head image, name, id and the expiry time as text.
 */
package com.chat.cutepet.entity;

public class ForbiddenEntity {


    public String head;
    public String name;
    public String userId;
    public String expireTime;
}
