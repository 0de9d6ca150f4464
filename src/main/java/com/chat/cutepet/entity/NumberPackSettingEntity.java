package com.chat.cutepet.entity;

/**
 * @function 群聊设置
 */
public class NumberPackSettingEntity {

    /**
     * groupNum : 30
     * maxPackageNum : 20
     * packageTimeOut : 24
     * viewNum : 20
     */

    public int groupNum;
    /**
     * Plain ints stay 0 when a key is missing, so 0 cannot be told apart from absent.
     */
    public int maxPackageNum;
    public int packageTimeOut;
    public int viewNum;
}
