/*
 * Holds one blocked contact's record; uid is text because the sample's twenty-digit value exceeds
 * the range of a long, while friendUserId is a long and userId an int.
 */
package com.chat.cutepet.entity;

public class BlackListEntity {

    /**
     * id : 295
     * uid : 14102921420814734683
     * friendUserId : 1680
     * userId : 1816
     * sourceId : 0
     * createTime : 2021-01-27 18:06:23
     * sex : MALE
     */

    public int id;
    public String uid;
    public long friendUserId;
    public int userId;
    public int sourceId;
    public String source;
    public String createTime;
    public String nickName;
    public String account;
    public String headImg;
    public String sex;
}
