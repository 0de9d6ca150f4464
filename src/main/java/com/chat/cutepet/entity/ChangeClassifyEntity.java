package com.chat.cutepet.entity;

/**
 * @Des ：账户零钱分类
 */

public class ChangeClassifyEntity {

    /**
     * text : 全部
     * key :
     * isChose : false
     */

    public String text;
    /**
     * Keep key apart from text: the sample pairs text 全部 with an empty key.
     */
    public String key;//交易大分类：红包、转账、提现、充值 传空表示全部
    public boolean isChose;//筛选框点击状态
}
