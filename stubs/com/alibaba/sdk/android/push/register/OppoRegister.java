// Stand-in for Aliyun mobile push OppoRegister (vendor channel): no vendor push here; does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
