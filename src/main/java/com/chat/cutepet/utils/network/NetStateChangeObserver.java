/*
 * Callbacks for connection changes: a disconnect, or a connect with its new network type.
 */
package com.chat.cutepet.utils.network;

/**
 * 网络状态变化的观察者
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
