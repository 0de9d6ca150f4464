/*
 * Carries one text message, passed to the constructor and kept in a public field.
 */
package com.chat.cutepet.event;

/**
 * 踢下线
 */
public class LoginOutEvent {
    public String message;
    public LoginOutEvent(String msg) {
        message = msg;
    }
}
