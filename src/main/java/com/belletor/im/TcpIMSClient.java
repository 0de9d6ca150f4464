/*
 * Keeps one TCP link to the IM server alive for the host app. init() starts a reader thread and a
 * single timer thread. The reader walks the host list, sends the listener's handshake and
 * dispatches each decoded frame. The timer sends heartbeats and replays messages that still wait
 * for a receipt. Both threads and callers of sendMsg share socket and out under the object's
 * monitor. The online flag, set by the handshake answer and cleared on every drop, gates the
 * timer's writes, and close() stops everything.
 */
package com.belletor.im;

import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.interf.IMSClientInterface;
import com.belletor.im.listener.IMSConnectStatusCallback;
import com.belletor.im.listener.OnEventListener;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The TCP client behind IMSClientInterface. Each frame is a 4-byte big-endian length followed by
 * that many bytes of UTF-8 JSON of one IMMessageEntity. One thread connects and reads, a timer
 * sends heartbeats and resends messages still waiting for their receipt. Times are milliseconds;
 * where the listener answers 0 the defaults below apply.
 */
public class TcpIMSClient implements IMSClientInterface {

    private static final Gson GSON = new Gson();
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int FOREGROUND_HEARTBEAT = 15000;
    private static final int BACKGROUND_HEARTBEAT = 60000;
    private static final int RESEND_INTERVAL = 5000;
    private static final int RECONNECT_INTERVAL = 3000;
    private static final int RESEND_COUNT = 3;

    private Vector<String> hosts;
    private OnEventListener listener;
    private IMSConnectStatusCallback callback;
    private ScheduledExecutorService timer;
    /**
     * Messages waiting for a receipt, keyed by their id, so a second message with the same id
     * replaces the first. The map is concurrent because the reader removes entries while the timer
     * iterates over them.
     */
    private final Map<String, Pending> unacked = new ConcurrentHashMap<>();
    /**
     * 1 means foreground; each heartbeat tick reads it, and it starts as foreground.
     */
    private volatile int appStatus = 1;
    /**
     * Once true it is never reset; close() or a server logout sets it.
     */
    private volatile boolean closed;
    /**
     * Set once the server has answered the handshake; heartbeats and resends wait for it.
     */
    private volatile boolean online;
    private Socket socket;
    private DataOutputStream out;

    /**
     * sentAt starts when the message is queued, so the first resend comes no sooner than one
     * interval after sendMsg. count is the number of resends so far.
     */
    private static class Pending {
        final IMMessageEntity msg;
        long sentAt = System.currentTimeMillis();
        int count;

        Pending(IMMessageEntity msg) {
            this.msg = msg;
        }
    }

    @Override
    public void init(Vector<String> serverUrlList, OnEventListener listener, IMSConnectStatusCallback callback) {
        this.hosts = serverUrlList;
        this.listener = listener;
        this.callback = callback;
        // Daemon threads, so neither thread keeps the process alive.
        timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "ims-timer"));
        // Scheduled once here; heartbeat() reschedules itself with the current interval, so a
        // change made through setAppStatus applies from the next tick.
        timer.schedule(this::heartbeat, heartbeatInterval(), TimeUnit.MILLISECONDS);
        int resend = or(listener.getResendInterval(), RESEND_INTERVAL);
        // The period is fixed here from the interval read once; resend() reads it again for each
        // message's age check.
        timer.scheduleWithFixedDelay(this::resend, resend, resend, TimeUnit.MILLISECONDS);
        daemon(this::run, "ims-client").start();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static int or(int value, int fallback) {
        return value > 0 ? value : fallback;
    }

    /**
     * Connects to each host in turn, reads until the link drops, then waits the reconnect interval.
     * A logout notice from the server (ht 1) ends the loop for good.
     */
    private void run() {
        int next = 0;
        while (!closed) {
            // Rotates through the hosts in order, e.g. with two hosts the attempts go 0, 1, 0, 1.
            String host = hosts.get(next++ % hosts.size());
            if (listener.isNetworkAvailable()) {
                callback.onConnecting();
                try (Socket s = new Socket()) {
                    // The last colon splits host and port, e.g. "h:9000" gives host "h" and port
                    // 9000. A string without a colon throws here, and the catch below counts that
                    // as a failed attempt.
                    int colon = host.lastIndexOf(':');
                    s.connect(new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1))),
                            or(listener.getConnectTimeout(), CONNECT_TIMEOUT));
                    // The server answers every heartbeat, so a longer silence means a dead link.
                    s.setSoTimeout(3 * Math.max(or(listener.getForegroundHeartbeatInterval(), FOREGROUND_HEARTBEAT),
                            or(listener.getBackgroundHeartbeatInterval(), BACKGROUND_HEARTBEAT)));
                    // Holding the monitor means close() either runs first, so closed is seen and
                    // the loop breaks, or runs after, finds socket set and closes it. It also
                    // keeps write() from putting frames ahead of the handshake.
                    synchronized (this) {
                        if (closed) break;
                        socket = s;
                        out = new DataOutputStream(s.getOutputStream());
                        writeFrame(out, GSON.toJson(listener.getHandshakeMsg()));
                    }
                    // Reads block up to the timeout set above, 180000 ms with the defaults (3 ×
                    // max(15000, 60000)). A read timeout is an IOException, so it ends this link.
                    DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                    while (!closed) {
                        IMMessageEntity msg = GSON.fromJson(readFrame(in), IMMessageEntity.class);
                        // The handshake answer marks the link usable, and every fresh login asks
                        // the listener to fetch offline messages.
                        if (msg.ht == IMMessageEntity.LOGIN) {
                            online = true;
                            callback.onConnected();
                            listener.getOfflineMessage();
                        } else if (msg.ht == IMMessageEntity.MESSAGERESPONSE && msg.mr != null && msg.mr.i != null) {
                            unacked.remove(msg.mr.i);
                        } else if (msg.ht == IMMessageEntity.LOGIN_OUT) {
                            closed = true;
                        }
                        // Every frame reaches the listener, including handshake answers, receipts
                        // and the logout notice.
                        listener.dispatchMsg(msg);
                    }
                } catch (IOException | RuntimeException e) {
                    // After close(), the socket it closed makes the read throw; the closed flag
                    // keeps that from being reported as a failure.
                    if (!closed) callback.onConnectFailed();
                }
                // write() now drops frames until the next handshake, while receipt-bound messages
                // stay in unacked for the next link.
                synchronized (this) {
                    online = false;
                    socket = null;
                    out = null;
                }
            }
            if (!closed) {
                try {
                    // An interrupt ends the thread for good.
                    Thread.sleep(or(listener.getReconnectInterval(), RECONNECT_INTERVAL));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private int heartbeatInterval() {
        return appStatus == 1 ? or(listener.getForegroundHeartbeatInterval(), FOREGROUND_HEARTBEAT)
                : or(listener.getBackgroundHeartbeatInterval(), BACKGROUND_HEARTBEAT);
    }

    private void heartbeat() {
        if (closed) return;
        // The heartbeat is sent only while online, but the timer keeps rescheduling it while
        // offline.
        if (online) write(listener.getHeartbeatMsg());
        timer.schedule(this::heartbeat, heartbeatInterval(), TimeUnit.MILLISECONDS);
    }

    private void resend() {
        if (!online) return;
        int interval = or(listener.getResendInterval(), RESEND_INTERVAL);
        long now = System.currentTimeMillis();
        for (Iterator<Pending> it = unacked.values().iterator(); it.hasNext(); ) {
            Pending p = it.next();
            if (now - p.sentAt < interval) continue;
            // With the default count 3, a message is resent at the checks where count is 0, 1 and
            // 2, then dropped when it reaches 3. That makes four sends in all with no receipt.
            if (p.count++ >= or(listener.getResendCount(), RESEND_COUNT)) {
                it.remove();
            } else {
                p.sentAt = now;
                write(p.msg);
            }
        }
    }

    @Override
    public void sendMsg(IMMessageEntity msg, boolean needReceipt) {
        // A message without an id cannot be matched to a receipt, so it is sent once only.
        if (needReceipt && msg.i != null) {
            unacked.put(msg.i, new Pending(msg));
        }
        write(msg);
    }

    private synchronized void write(IMMessageEntity msg) {
        // With no link the frame is dropped; a receipt-bound message still waits in unacked.
        if (out == null) return;
        try {
            writeFrame(out, GSON.toJson(msg));
        } catch (IOException e) {
            // The reading thread sees the closed socket and reconnects.
            closeSocket();
        }
    }

    @Override
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    @Override
    public synchronized void close() {
        closed = true;
        // shutdownNow stops the heartbeat and resend tasks; the reader stops when closeSocket
        // makes its read fail.
        if (timer != null) timer.shutdownNow();
        unacked.clear();
        closeSocket();
    }

    private synchronized void closeSocket() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Blocks until the 4-byte length and that many bytes have arrived; a stream that ends early
     * throws EOFException.
     */
    public static String readFrame(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /**
     * The length counts UTF-8 bytes, not characters, e.g. "{}" is 2 and "中" is 3. Each frame is
     * flushed at once.
     */
    public static void writeFrame(DataOutputStream out, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
        out.flush();
    }
}
