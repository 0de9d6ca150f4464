package com.belletor.im.listener;

/**
 * Connection state changes, called on the client's own thread.
 */
public interface IMSConnectStatusCallback {

    void onConnecting();

    /**
     * The server has answered the handshake.
     */
    void onConnected();

    /**
     * A connect attempt failed or an open link dropped; the client retries after its reconnect
     * interval.
     */
    void onConnectFailed();
}
