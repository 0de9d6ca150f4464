/*
 * Stand-in for the app's chat server, which can't be had here: a plain relay on a free loopback
 * port speaking the frames of com.belletor.im (4-byte length + UTF-8 JSON of an IMMessageEntity).
 * It takes the handshake token (ht 0, answered with ht 0 s=true; the user comes from AppServer),
 * echoes heartbeats (ht 2), relays every other frame (without the sender's token, st = server time)
 * to the receiver, or to each member of a group (AppServer's members) but the sender, and answers
 * the sender with a receipt (ht 7, mr.i = the message id, c = 0; none for ht 14/15). A second login
 * of the same user gets the older link a logout notice (ht 1, text in mr.m) and closes it. Frames
 * for a user who is not connected are kept until the app fetches them over HTTP (AppServer's
 * offline source). It also sends what the server itself tells a user when it happens: the notice of
 * a friend request AppServer stored (ht 8), join applications for a group's owner and managers, red
 * packets (ht 4) and transfers (ht 5) it paid, and system notices (ht 13, systemNotice). Tests read
 * what it received and relayed.
 */
package standin;

import com.belletor.im.TcpIMSClient;
import com.belletor.im.bean.IMMessageEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatServer {

    /** A frame as relayed: the receiving user and the JSON sent (or kept) for them. */
    public static class Relay {
        public final long to;
        public final String json;

        Relay(long to, String json) {
            this.to = to;
            this.json = json;
        }
    }

    private static final Gson GSON = new Gson();
    private final AppServer http;
    private ServerSocket server;
    private final Map<Long, Link> online = new ConcurrentHashMap<>();
    private final Map<Long, List<String>> offline = new ConcurrentHashMap<>();
    /** Every frame handled (answered, relayed or kept), heartbeats included, in order. */
    public final List<IMMessageEntity> received = new CopyOnWriteArrayList<>();
    public final List<Relay> relayed = new CopyOnWriteArrayList<>();

    private class Link {
        final Socket socket;
        final DataOutputStream out;
        Long user;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized boolean send(String json) {
            try {
                TcpIMSClient.writeFrame(out, json);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    public ChatServer(AppServer http) {
        this.http = http;
    }

    public void start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        http.setOfflineSource(this::takeOffline);
        http.setChatPush(this::deliver);
        thread(() -> {
            while (!server.isClosed()) {
                try {
                    Link link = new Link(server.accept());
                    thread(() -> serve(link));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** "host:port", the form of LocalConfig "imAddress". */
    public String address() {
        return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Link link : online.values()) link.socket.close();
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r, "chat-server");
        t.setDaemon(true);
        t.start();
    }

    private List<String> takeOffline(Long user) {
        List<String> kept = offline.remove(user);
        return kept != null ? kept : new ArrayList<>();
    }

    private void serve(Link link) {
        try (Socket s = link.socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                String json = TcpIMSClient.readFrame(in);
                IMMessageEntity msg = GSON.fromJson(json, IMMessageEntity.class);
                if (msg.ht == IMMessageEntity.LOGIN) {
                    link.user = http.userOfToken(msg.t);
                    if (link.user == null) return;
                    Link old = online.put(link.user, link);
                    if (old != null) {
                        IMMessageEntity out = new IMMessageEntity();
                        out.ht = IMMessageEntity.LOGIN_OUT;
                        out.mr = new IMMessageEntity.MpBean();
                        out.mr.ht = IMMessageEntity.LOGIN_OUT;
                        out.mr.m = "您的账号已在其他设备登录";
                        old.send(GSON.toJson(out));
                        old.socket.close();
                    }
                    IMMessageEntity answer = new IMMessageEntity();
                    answer.s = true;
                    link.send(GSON.toJson(answer));
                } else if (msg.ht == IMMessageEntity.HEART_BEAT) {
                    link.send(json);
                } else if (link.user != null) {
                    JsonObject copy = GSON.fromJson(json, JsonObject.class);
                    copy.remove("t");
                    copy.addProperty("st", System.currentTimeMillis());
                    relay(link.user, msg, copy.toString());
                    if (msg.ht != IMMessageEntity.RECEIPT && msg.ht != IMMessageEntity.READ_STATUS) {
                        IMMessageEntity receipt = new IMMessageEntity();
                        receipt.ht = IMMessageEntity.MESSAGERESPONSE;
                        receipt.st = System.currentTimeMillis();
                        receipt.mr = new IMMessageEntity.MpBean();
                        receipt.mr.ht = msg.ht;
                        receipt.mr.i = msg.i;
                        link.send(GSON.toJson(receipt));
                    }
                }
                received.add(msg);
            }
        } catch (IOException e) {
            // link closed
        } finally {
            if (link.user != null) online.remove(link.user, link);
        }
    }

    /** Sends the frame to its receiver, or to every other member of the group it is for. */
    private void relay(long sender, IMMessageEntity msg, String json) {
        long to;
        int tt = 0;
        if (msg.m != null) { to = msg.m.t; tt = msg.m.tt; }
        else if (msg.rp != null) { to = msg.rp.t; tt = msg.rp.tt; }
        else if (msg.tm != null) to = msg.tm.t;
        else if (msg.c != null) { to = msg.c.t; tt = msg.c.tt; }
        else if (msg.g != null) { to = msg.g.t; tt = msg.g.tt; }
        else if (msg.np != null) { to = msg.np.t; tt = msg.np.tt; }
        else if (msg.gn != null) { to = msg.gn.t; tt = msg.gn.tt; }
        else if (msg.rs != null) to = msg.rs.t;
        else return;
        List<Long> users = tt == 1 ? http.groupMembers(to) : Collections.singletonList(to);
        for (Long user : users) {
            if (user != sender) deliver(user, json);
        }
    }

    /** Sends the frame to the user now, or keeps it until they fetch their offline messages. */
    private void deliver(long user, String json) {
        relayed.add(new Relay(user, json));
        Link link = online.get(user);
        if (link == null || !link.send(json)) {
            offline.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(json);
        }
    }

    /**
     * A system notice (ht 13) to the user, as the server sends one for an order, a wallet change or
     * an operator's message: noticeType as SystemMessageActivity routes it, its title, and its id
     * (an order number, or for type 0 a link or "route?query").
     */
    public void systemNotice(long user, int noticeType, String title, String id) {
        IMMessageEntity frame = new IMMessageEntity();
        frame.ht = IMMessageEntity.SYSTEMNOTICE;
        frame.i = UUID.randomUUID().toString().replace("-", "");
        frame.st = System.currentTimeMillis();
        frame.sn = new IMMessageEntity.SNBean();
        frame.sn.u = user;
        frame.sn.nt = noticeType;
        frame.sn.t = title;
        frame.sn.i = id;
        IMMessageEntity.SNBean.HeadBean head = frame.sn.new HeadBean();
        head.v = title;
        frame.sn.h = Collections.singletonList(head);
        deliver(user, GSON.toJson(frame));
    }
}
