/*
 * A user's red packet count and total amount, with name and head image.
 */
package com.chat.cutepet.entity;

public class UserRedCountEntity {
    public int id;
    public int redNum;
    public double redTotalPrice;
    public String nickName;
    public String headImg;
}
