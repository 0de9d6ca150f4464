package com.chat.cutepet.entity;

/**
 * @Des ：账户零钱日期
 */

public class ChangeTimeEntity {

    /**
     * month : 2021-01-27 18:06:23
     * isChose : false
     */

    public String month;
    /**
     * isChose is the selection state; in the sample, month holds full date-time text.
     */
    public boolean isChose;
}
