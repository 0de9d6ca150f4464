// Stand-in for Aliyun mobile push MessageReceiver: a BroadcastReceiver that hands what a broadcast
// carries to the on* methods. Actions and extras: RECEIVE (title, content) → onMessage;
// NOTIFICATION_OPENED (title, summary, extraMap) → onNotificationOpened; NOTIFICATION_REMOVED
// (messageId) → onNotificationRemoved. Nothing here sends them: no push service can be reached.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        if (action.equals(RECEIVE)) {
            onMessage(context, new CPushMessage(intent.getStringExtra("title"), intent.getStringExtra("content")));
        } else if (action.equals(NOTIFICATION_OPENED)) {
            onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), intent.getStringExtra("extraMap"));
        } else if (action.equals(NOTIFICATION_REMOVED)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        }
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);
}
