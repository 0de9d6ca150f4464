/*
 * Carries an unread count, num, and an isSetting flag; the one-argument constructor leaves
 * isSetting false.
 */
package com.chat.cutepet.event;

/**
 * 未读
 */
public class UnReadeEvent {

    public int num;
    public boolean isSetting = false; //是否是设置消息免打扰进来的

    public UnReadeEvent(int num){
        this.num = num;
    }

    public UnReadeEvent(boolean isSetting,int num){
        this.num = num;
        this.isSetting = isSetting;
    }
}
