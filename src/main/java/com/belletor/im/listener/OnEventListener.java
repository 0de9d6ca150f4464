/*
 * Callbacks that a connection component uses. They supply handshake and heartbeat messages,
 * receive incoming messages through dispatchMsg, and provide interval, timeout, resend settings
 * and network availability.
 */
package com.belletor.im.listener;

import com.belletor.im.bean.IMMessageEntity;

public interface OnEventListener {

    IMMessageEntity getHandshakeMsg();

    IMMessageEntity getHeartbeatMsg();

    void dispatchMsg(IMMessageEntity msg);

    int getForegroundHeartbeatInterval();

    int getBackgroundHeartbeatInterval();

    int getConnectTimeout();

    int getResendInterval();

    int getReconnectInterval();

    int getResendCount();

    void getOfflineMessage();

    void getOfflineMessageForce();

    boolean isNetworkAvailable();


}
