// Stand-in for Aliyun mobile push VivoRegister (vendor channel): no vendor push here; does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
