/*
 * Holds a link target's id, type, user id and two category ids.
 */
package com.chat.cutepet.entity;

public class HrefLinkEntity {


    public String id;
    public String type;
    public String userId;
    public String firstCategoryId;
    public String secondCategoryId;


}
