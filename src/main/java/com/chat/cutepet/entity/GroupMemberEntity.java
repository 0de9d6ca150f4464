/*
 * Holds one group member's id, role, group, join time and profile; isCheck starts false for
 * selection.
 */
package com.chat.cutepet.entity;

public class GroupMemberEntity {
 

    public long userId;
    public String userType;
    public int groupId;
    public String createTime;
    public String nickName;
    public String headImg;
    public String sex;
    public boolean isCheck = false;
}
