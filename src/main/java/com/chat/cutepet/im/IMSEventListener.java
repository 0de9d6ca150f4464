/*
 * Supplies the IM client with its handshake and heartbeat entities, a network check and
 * offline-message triggers, and passes each incoming message to the MessageProcessor singleton.
 * Incoming messages are queued on one shared daemon thread, so processing runs in arrival order
 * and off the client's own thread. The device info given at construction provides the token,
 * device id and version used in the handshake and heartbeat.
 */
package com.chat.cutepet.im;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.DeviceInfo;
import com.chat.cutepet.utils.config.LocalConfig;
import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.listener.OnEventListener;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class IMSEventListener implements OnEventListener {

    private DeviceInfo deviceInfo;
    /**
     * Shared by all instances; one thread means messages are handled strictly one after another,
     * and daemon status keeps it from holding the process open.
     */
    private static final ExecutorService MSG_HANDLER_EXECUTOR;
    static {
        MSG_HANDLER_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "im-msg-handler");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public IMSEventListener(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Each timing and count value returns 0; how zero is interpreted is up to the IM client.
     */
    @Override
    public int getReconnectInterval() {
        return 0;
    }

    @Override
    public int getConnectTimeout() {
        return 0;
    }

    @Override
    public int getForegroundHeartbeatInterval() {
        return 0;
    }

    @Override
    public int getBackgroundHeartbeatInterval() {
        return 0;
    }


    @Override
    public void dispatchMsg(IMMessageEntity msg) {
        //所有消息到这里去进行抽离
        MSG_HANDLER_EXECUTOR.execute(() ->
                MessageProcessor.getInstance().receiveMsg(msg, false, 0));
    }

    @Override
    public boolean isNetworkAvailable() {
        // Reports true only when an active network exists and is connected; no active network
        // gives false.
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) MApplication.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            isConnected = true;
        }
        return isConnected;
    }

    @Override
    public IMMessageEntity getHandshakeMsg() {
        IMMessageEntity entity = new IMMessageEntity();
        entity.ht = IMMessageEntity.LOGIN;
        entity.t = deviceInfo.token;
        IMMessageEntity.LBean lBean = new IMMessageEntity.LBean();
        lBean.di = deviceInfo.deviceId;
        lBean.pf = "2";
        lBean.av = deviceInfo.version;
        entity.l = lBean;
        return entity;
    }

    @Override
    public IMMessageEntity getHeartbeatMsg() {
        IMMessageEntity entity = new IMMessageEntity();
        entity.ht = IMMessageEntity.HEART_BEAT;
        entity.t = deviceInfo.token;
        IMMessageEntity.MhbBean heartbeat = new IMMessageEntity.MhbBean();
        // A UUID without its four dashes leaves a 32-character hex id for each heartbeat.
        heartbeat.i = UUID.randomUUID().toString().replaceAll("-", "");
        entity.mhb = heartbeat;
        return entity;
    }

    @Override
    public void getOfflineMessage() {
        // Skipped when logged out or when the processor already reports the offline state.
        if (!LocalConfig.getInstance().isLogin() || MessageProcessor.isOffline()) {
            return;
        }
        MessageProcessor.getInstance().getOfflineMessage("");
    }

    @Override
    public void getOfflineMessageForce() {
        // Clears the offline flag first, so the fetch runs without the login and offline checks
        // above.
        MessageProcessor.setIsOffline(false);
        MessageProcessor.getInstance().getOfflineMessage("");
    }

    @Override
    public int getResendCount() {
        return 0;
    }

    @Override
    public int getResendInterval() {
        return 0;
    }

}
