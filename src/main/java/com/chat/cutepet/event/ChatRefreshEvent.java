/*
 * Event with one flag, isShowBottom, which stays false unless the one-argument constructor sets
 * it.
 */
package com.chat.cutepet.event;

/**
 * 刷新事件
 */
public class ChatRefreshEvent {

    public boolean isShowBottom = false;

    public ChatRefreshEvent(){

    }

    public ChatRefreshEvent(boolean isShowBottom){
        this.isShowBottom = isShowBottom;
    }

}
