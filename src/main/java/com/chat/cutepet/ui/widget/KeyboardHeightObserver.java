/*
 * Callback receiving a keyboard height and orientation after the keyboard changes.
 */
package com.chat.cutepet.ui.widget;

/**
 * 监听键盘变化接口
 */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int keyboardHeight, int keyboardOrientation);
}
