package com.chat.cutepet.entity;

/**
 * @function 微信零钱实体
 */
public class NotBalanceEntity {

    /**
     * id : 3
     * notbalance : 暂不用微信零钱
     */

    public int id;
    /**
     * Holds the option text, e.g. 暂不用微信零钱.
     */
    public String notbalance;

}
