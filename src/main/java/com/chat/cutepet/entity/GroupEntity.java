package com.chat.cutepet.entity;

public class GroupEntity {
 

    public int id;
    public String groupCode;
    public String name;
    public String createTime;
    public String headImg;
    public int memberNum;// member num
    public int adminNum; // admin num
    public String lastTime; //last update time
    public int groupUserId;
    public boolean isProtect;
    public String joinType;// 1 enter group service
    public String userType; // 2 admin
    public double balance;
 
    //added attr
    public String searchKey = "";
    public String searchOneKey = ""; // search group key


}
