/*
 * Receives connection state callbacks from the IM client and acts on none of them, since all three
 * methods are empty.
 */
package com.chat.cutepet.im;

import com.belletor.im.listener.IMSConnectStatusCallback;

public class IMSConnectStatusListener implements IMSConnectStatusCallback {

    @Override
    public void onConnecting() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed() {
    }

}
