/*
 * Turns the active network reported by ConnectivityManager into a NetworkType, or null when there
 * is none. isConnected and the change receiver both depend on that null.
 */
package com.chat.cutepet.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前是否有可用网络
     */
    public static boolean isConnected(Context context) {
        return getNetworkType(context) != null;
    }

    /**
     * 当前网络类型，无网络时为 null
     */
    static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // An active network that is not yet connected also counts as no network.
        if (info == null || !info.isConnected()) {
            return null;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            // Any other transport, such as ethernet, is reported as OTHER.
            default:
                return NetworkType.OTHER;
        }
    }
}
