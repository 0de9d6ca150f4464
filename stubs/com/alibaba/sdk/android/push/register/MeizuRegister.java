// Stand-in for Aliyun mobile push MeizuRegister (vendor channel): no vendor push here; does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
