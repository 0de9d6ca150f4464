/*
 * JPush message receiver subclass with no overrides, using the SDK's behaviour.
 */
package com.chat.cutepet.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class CJPushMessageReceiver extends JPushMessageReceiver {
}
