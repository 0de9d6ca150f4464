// Stand-in for Aliyun mobile push HuaWeiRegister (vendor channel): no vendor push here; does nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
