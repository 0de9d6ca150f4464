package com.chat.cutepet.entity;

public class AppealDetailsEntity {

    /**
     * handleUserId : 44
     * context : 请发料
     * createTime : 2021-10-09 14:37:04
     * createUserId : 6446
     * status : APPEAL
     * targerId : 493
     * handleContext : wfwf
     * isNotice : NO
     * targetType : GROUP
     * handleDate : 2021-11-09 14:37:04
     * attrs : null
     */

    public String handleUserId;
    public String context;
    public String createTime;
    /**
     * createUserId and targerId are int while handleUserId is text; read each with its own type.
     */
    public int createUserId;
    public String status;
    public int targerId;
    public String handleContext;
    public String isNotice;
    public String targetType;
    public String handleDate;
    public String attrs;
}
