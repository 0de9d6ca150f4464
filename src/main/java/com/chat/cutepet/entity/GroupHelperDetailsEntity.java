/*
 * Holds one group-helper entry tied to a group: group and helper ids and names, image,
 * description, URL, status and token.
 */
package com.chat.cutepet.entity;

public class GroupHelperDetailsEntity {


    public String id;
    public String name;
    public String token;
    public long groupId;
    public String groupNum;
    public String aideId;
    public String aideName;
    public String img;
    public String createTime;
    public String des;
    public String url;
    public String status;
    public String introduction;

 

}
