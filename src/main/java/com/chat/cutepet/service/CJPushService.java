/*
 * JPush common service subclass with no overrides, using the SDK's behaviour.
 */
package com.chat.cutepet.service;

import cn.jpush.android.service.JCommonService;

public class CJPushService extends JCommonService {
}
