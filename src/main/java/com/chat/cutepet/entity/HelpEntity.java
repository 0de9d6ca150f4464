/*
 * Holds one help article with its two type levels, title, content, release time, visits, flags and
 * sort order; isClick is a client flag starting false.
 */
package com.chat.cutepet.entity;

public class HelpEntity {


    public int id;
    public String createTime;
    public int createUserId;
    public String modifyTime;
    public String modifyUserId;
    public String firstType;
    public String secondType;
    public String title;
    public String content;
    public String releaseTime;
    public int visitsNum;
    public boolean enableStatus;
    public boolean isRecommend;
    public int sort;
    //added attr
    public boolean isClick = false;


}
