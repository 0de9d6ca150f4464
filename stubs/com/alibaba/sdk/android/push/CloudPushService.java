// Stand-in for Aliyun mobile push CloudPushService: no push service can be reached here, so
// registration and tag changes report failure.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    public static final int DEVICE_TARGET = 1;

    public void setLogLevel(int level) {
    }

    public void register(Context context, CommonCallback callback) {
        fail(callback);
    }

    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        fail(callback);
    }

    public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        fail(callback);
    }

    private static void fail(CommonCallback callback) {
        if (callback != null) callback.onFailed("UNAVAILABLE", "push service not available");
    }
}
