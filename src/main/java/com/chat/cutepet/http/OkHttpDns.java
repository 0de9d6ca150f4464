/*
 * Resolves host names for OkHttp through the HTTPDNS service first, falling back to the system
 * resolver when that service yields no address.
 */
package com.chat.cutepet.http;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    private static OkHttpDns instance;
    public HttpDnsService httpdns;
    private static final Dns SYSTEM = Dns.SYSTEM;

    private OkHttpDns(Context context) {
        httpdns = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
        httpdns.setPreResolveAfterNetworkChanged(true);
        httpdns.setLogEnabled(true);
    }

    /**
     * Created lazily on first call; the context passed then is the one used, and later contexts
     * are ignored.
     */
    public static OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns(context);
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        // A null result means the service has no address for the host, so resolution falls through
        // to the system resolver.
        String ip = httpdns.getIpByHostAsync(host);
        //ip不为null
        if (ip != null) {
            // The address here is an IP literal, so getAllByName parses it without a further
            // network lookup.
            return Arrays.asList(InetAddress.getAllByName(ip));
        }
        //为空按照系统默认
        return Dns.SYSTEM.lookup(host);
    }

}
