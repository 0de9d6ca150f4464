// Stand-in for Aliyun HTTPDNS HttpDnsService: resolves through the system resolver (InetAddress).
package com.alibaba.sdk.android.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HttpDnsService {
    public void setPreResolveAfterNetworkChanged(boolean enable) {
    }

    public void setLogEnabled(boolean enable) {
    }

    /** The host's address as text, or null when it does not resolve. */
    public String getIpByHostAsync(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
