/*
 * Marker event with no fields; its type alone signals the change.
 */
package com.chat.cutepet.event;

/**
 * 更新菜单事件
 */
public class UpdateMenuEvent {

    public UpdateMenuEvent(){

    }
}
