// Stand-in for Aliyun real-person verification RPVerify: verification can't be had here, so every
// start reports at once that it was not done (AUDIT_NOT, code "-20": could not start).
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    public static void init(Context context) {
    }

    public static void startByNative(Context context, String token, RPConfig config, RPEventListener listener) {
        listener.onFinish(RPResult.AUDIT_NOT, "-20", "real-person verification not available");
    }
}
