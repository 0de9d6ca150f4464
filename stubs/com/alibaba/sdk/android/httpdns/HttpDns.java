// Stand-in for Aliyun HTTPDNS HttpDns: hands out the one HttpDnsService stand-in.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    private static final HttpDnsService SERVICE = new HttpDnsService();

    public static HttpDnsService getService(Context context, String accountId) {
        return SERVICE;
    }
}
