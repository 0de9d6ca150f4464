// Stand-in for Aliyun mobile push MiPushRegister (vendor channel): no vendor push here; does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
