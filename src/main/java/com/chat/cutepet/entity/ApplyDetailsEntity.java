/*
 * Summarises a join application for one group; groupId is a long, while num and applyId are ints.
 */
package com.chat.cutepet.entity;

public class ApplyDetailsEntity {

    /**
     * groupId : 99
     * groupHeader : ""
     * groupName : 漂亮地方人
     * num : 1
     * applyId : 1026
     */

    public long groupId;
    public String groupHeader;
    public String groupName;
    public String userName;
    public int num;
    public int applyId;
}
