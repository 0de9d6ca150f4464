/*
 * Holds an inviter's id, nickname, head image, invite date and application ids as strings.
 */
package com.chat.cutepet.entity;

public class InvitationEntity {


    public String userId;
    public String nickName;
    public String headImg;
    public String inviteDate;
    public String applyIds;

}
