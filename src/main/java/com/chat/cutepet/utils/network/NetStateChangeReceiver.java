/*
 * Keeps one process-wide list of observers and registers a single connectivity receiver on the
 * application context. The receiver is created when the first observer that is a Context arrives.
 * onReceive works out the current network type, remembers it, and notifies a snapshot of the
 * observers only when the type actually changes.
 */
package com.chat.cutepet.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听网络变化（CONNECTIVITY_ACTION），变化时通知已注册的观察者。
 * 第一个观察者注册时在 Application 上动态注册本广播（7.0 起清单里注册的收不到该广播）。
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Static and shared by the whole process; it holds each observer until unregisterObserver
     * removes it.
     */
    private static final List<NetStateChangeObserver> observers = new ArrayList<>();
    private static NetStateChangeReceiver registered;
    private static boolean known;
    private static NetworkType last;

    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        // Only an observer that is a Context can register the receiver. If the first observers are
        // not Contexts, registration waits for one that is, and the receiver stays registered
        // after the list empties.
        if (registered == null && observer instanceof Context) {
            registered = new NetStateChangeReceiver();
            ((Context) observer).getApplicationContext().registerReceiver(registered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = NetworkUtils.getNetworkType(context);
        // 注册时收到的粘性广播只记录当前状态，状态真正变化时才通知
        boolean changed = known && type != last;
        known = true;
        last = type;
        if (!changed) {
            return;
        }
        // Iterates over a copy, so an observer can unregister itself inside its callback.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            // A null type means no connected network.
            if (type == null) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }
}
