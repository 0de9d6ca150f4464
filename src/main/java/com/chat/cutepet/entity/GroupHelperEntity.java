/*
 * Describes one group helper with name, key, image and description; isAdd is a client flag, false
 * until set.
 */
package com.chat.cutepet.entity;

public class GroupHelperEntity {


    public int id;
    public String name;
    public String key;
    public String introduction;
    public String img;
    public String des;
    public Object status;
    public Object sort;
    public String createTime;
    public int createUserId;

    //added attr
    public boolean isAdd = false;


}
