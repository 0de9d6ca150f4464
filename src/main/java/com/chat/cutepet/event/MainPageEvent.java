/*
 * Carries a single int position, set at construction.
 */
package com.chat.cutepet.event;

/**
 * 主页跳转
 */
public class MainPageEvent {

    public int position;

    public MainPageEvent(int position){
        this.position = position;
    }
}
