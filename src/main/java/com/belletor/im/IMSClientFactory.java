package com.belletor.im;

import com.belletor.im.interf.IMSClientInterface;

/**
 * Hands out the IM client. Each call gives a new, unconnected client.
 */
public class IMSClientFactory {

    public static IMSClientInterface getIMSClient() {
        return new TcpIMSClient();
    }
}
