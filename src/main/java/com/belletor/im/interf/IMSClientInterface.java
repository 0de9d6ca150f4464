package com.belletor.im.interf;

import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.listener.IMSConnectStatusCallback;
import com.belletor.im.listener.OnEventListener;

import java.util.Vector;

/**
 * The IM client as the host drives it.
 */
public interface IMSClientInterface {

    /**
     * Starts connecting to the first of the "host:port" strings and keeps the link up until close().
     */
    void init(Vector<String> serverUrlList, OnEventListener listener, IMSConnectStatusCallback callback);

    /**
     * With needReceipt, the message is sent again until the server's receipt (ht 7, mr.i = msg.i)
     * arrives or the listener's resend count is used up.
     */
    void sendMsg(IMMessageEntity msg, boolean needReceipt);

    /**
     * 1 is the foreground (the heartbeat uses the foreground interval); any other value the
     * background.
     */
    void setAppStatus(int appStatus);

    void close();
}
