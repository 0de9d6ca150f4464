/*
 * Runs the chat link end to end. The app's user logs in over HTTP and MainActivity opens the IM
 * connection. Other users join as separate library clients connected to the same chat server.
 * Frames those clients read go into blocking queues. The app's side is seen through the EventBus
 * events this test collects and through the LiteOrm database. tearDown unwinds in order: it leaves
 * EventBus, destroys the activity, shuts the message processor and every client, and then stops
 * the servers.
 */
package com.chat.cutepet.im;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.Servers;

import com.belletor.im.IMSClientFactory;
import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.interf.IMSClientInterface;
import com.chat.cutepet.entity.DeviceInfo;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.event.LoginOutEvent;
import com.chat.cutepet.event.MsgReadStatusEvent;
import com.chat.cutepet.event.OfflineMessageEvent;
import com.chat.cutepet.event.ReceiveMsgEvent;
import com.chat.cutepet.event.ReceiveSessionEvent;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.model.ChoiceUserModel;
import com.chat.cutepet.model.LoginModel;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;


/**
 * The app's user 1001 (13800000001) logs in through the code screen and MainActivity starts the IM
 * link; the other users are second library clients.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTransportTest {
    private Servers servers;
    private ActivityController<MainActivity> main;
    /**
     * Every extra client, in the order connect made them, so a test picks one by index and
     * tearDown closes them all.
     */
    private final List<IMSClientInterface> clients = new ArrayList<>();
    /**
     * Copy-on-write, since events can be posted from other threads while a test scans the list.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
        // Registering makes the @Subscribe methods below collect events for the whole test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        if (main != null) main.destroy();
        // The processor and the app's IM client are singletons, so they are shut here so the next
        // test does not start on this test's link.
        MessageProcessor.getInstance().destroy();
        IMSClientBootstrap.getInstance().close();
        for (IMSClientInterface client : clients) client.close();
        servers.stop();
    }

    @Subscribe
    public void on(ReceiveMsgEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(ReceiveSessionEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(OfflineMessageEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(MsgReadStatusEvent event) {
        events.add(event);
    }

    @Subscribe
    public void on(LoginOutEvent event) {
        events.add(event);
    }

    /**
     * Waits until an event of the type has arrived and returns the first one of that type; a later
     * one of the same type is never returned.
     */
    private <T> T event(Class<T> type) throws InterruptedException {
        waitFor(() -> events.stream().anyMatch(type::isInstance));
        return type.cast(events.stream().filter(type::isInstance).findFirst().get());
    }

    /** Creates MainActivity, which starts the IM link, and waits until the server has taken it. */
    private void startIm(Intent intent) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, intent).create();
        // The token is read after create. The wait matches a LOGIN frame carrying it, so a frame
        // from another client does not end it.
        String token = LocalConfig.getInstance().getToken();
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN && token.equals(m.t)));
    }

    private static UserEntity logInOther(String mobile) {
        // Logs another user in over HTTP, blocks for the first answer and returns its user; that
        // user's token is what connect needs.
        return HttpProxy.getInstance().create(LoginModel.class).doLogin(mobile, "1", null).toBlocking().first().data.user;
    }

    /** A second library client, logged in with the token; returns the frames it reads. */
    private BlockingQueue<IMMessageEntity> connect(String token) throws InterruptedException {
        BlockingQueue<IMMessageEntity> frames = new LinkedBlockingQueue<>();
        DeviceInfo device = new DeviceInfo();
        device.token = token;
        IMSClientInterface client = IMSClientFactory.getIMSClient();
        clients.add(client);
        // The client gets a one-entry address list holding the chat server. Its listener queues
        // every frame it is handed and does nothing for offline messages.
        client.init(new Vector<>(Collections.singletonList(servers.chat.address())), new IMSEventListener(device) {
            @Override
            public void dispatchMsg(IMMessageEntity msg) {
                frames.add(msg);
            }

            @Override
            public void getOfflineMessage() {
            }
        }, new IMSConnectStatusListener());
        // Blocks until the client's LOGIN frame comes back, so callers send only once the client
        // is logged in. Frames before it are dropped.
        next(frames, IMMessageEntity.LOGIN);
        return frames;
    }

    /**
     * Takes frames in order, dropping those of other types, until one of type ht arrives. The 5 s
     * limit applies to each poll, so the whole wait can be longer when other frames keep coming.
     */
    private static IMMessageEntity next(BlockingQueue<IMMessageEntity> frames, int ht) throws InterruptedException {
        for (IMMessageEntity m; (m = frames.poll(5, TimeUnit.SECONDS)) != null; ) {
            if (m.ht == ht) return m;
        }
        throw new AssertionError("no frame ht=" + ht);
    }

    /**
     * Builds a text message with a fresh 32-character id, a UUID without its dashes, and content
     * set to the JSON of the text part. The tests pass type 0 to a user id and type 1 to a group
     * id.
     */
    private static MessageInfo text(long from, long to, int type, String content) {
        MessageInfo info = new MessageInfo();
        info.uuid = UUID.randomUUID().toString().replace("-", "");
        info.fromId = from;
        info.toId = to;
        info.type = type;
        info.nickname = "小王";
        info.time = "2024-05-01 12:00:00";
        info.text = new MessageInfo.TextBean();
        info.text.content = content;
        info.content = new Gson().toJson(info.text);
        return info;
    }

    @Test
    public void singleChatExchangeWithReceipts() throws Exception {
        startIm(logIn("13800000001"));
        BlockingQueue<IMMessageEntity> b = connect(logInOther("13800000002").token);
        IMSClientInterface bClient = clients.get(0);

        // 1002 -> app: stored in 1002's session, shown through ReceiveMsgEvent; 1002 gets its receipt.
        MessageInfo hello = text(1002, 1001, 0, "你好");
        // packageMessage builds the frame for this message, and 1002's library client sends it as
        // its own.
        bClient.sendMsg(IMSClientBootstrap.getInstance().packageMessage(hello), true);
        // The server acknowledges the sender with a MESSAGERESPONSE whose mr.i is the message
        // uuid.
        assertEquals(hello.uuid, next(b, IMMessageEntity.MESSAGERESPONSE).mr.i);
        MessageInfo got = event(ReceiveMsgEvent.class).messageInfo;
        assertEquals("你好", new Gson().fromJson(got.content, MessageInfo.TextBean.class).content);
        SessionInfo session = event(ReceiveSessionEvent.class).sessionInfo;
        assertEquals(1002, session.toId);
        // The message is filed under the session made for 1002, which counts one unread.
        assertEquals(session.id, got.sessionId);
        assertEquals("小王", session.name);
        assertEquals(1, session.unReadNum);

        // app -> 1002, stored first as the chat screen does; the receipt marks the row sent.
        MessageInfo reply = text(1001, 1002, 0, "在的");
        reply.userId = "1001";
        reply.sessionId = session.id;
        // Inserted before sending, so the receipt has a row to update; the wait below reads that
        // row's sendState.
        LiteOrmDBUtil.insert(reply);
        IMSClientBootstrap.getInstance().sendMessage(reply);
        IMMessageEntity relayed = next(b, IMMessageEntity.MESSAGE);
        assertEquals("在的", relayed.m.c);
        assertEquals(1001, relayed.m.f);
        // The frame relayed to 1002 carries no t value.
        assertNull(relayed.t);
        waitFor(() -> LiteOrmDBUtil.getMessageByUUId(reply.uuid).get(0).sendState == MessageInfo.SendType.SUCCESS);

        // 1002 reads it: the row turns read.
        IMMessageEntity read = new IMMessageEntity();
        read.ht = IMMessageEntity.READ_STATUS;
        read.rs = new IMMessageEntity.RSBean();
        read.rs.f = 1002;
        read.rs.t = 1001;
        read.rs.uuid = reply.uuid;
        // A read status from 1002 for the reply's uuid. The app marks the row read and posts
        // MsgReadStatusEvent.
        bClient.sendMsg(read, false);
        assertEquals(reply.uuid, event(MsgReadStatusEvent.class).message.uuid);
        assertTrue(LiteOrmDBUtil.getMessageByUUId(reply.uuid).get(0).hasRead);
    }

    @Test
    public void groupMessageReachesTheOtherMembers() throws Exception {
        startIm(logIn("13800000001"));
        UserEntity c = logInOther("13800000003");
        // Creates a group of 1002 and user c over HTTP and takes its id. 1002 connects only
        // afterwards, and c never connects.
        int group = HttpProxy.getInstance().create(ChoiceUserModel.class)
                .createGroup(Arrays.asList("1002", c.id)).toBlocking().first().data.id;
        BlockingQueue<IMMessageEntity> b = connect(logInOther("13800000002").token);

        MessageInfo hello = text(1002, group, 1, "大家好");
        clients.get(0).sendMsg(IMSClientBootstrap.getInstance().packageMessage(hello), true);
        next(b, IMMessageEntity.MESSAGERESPONSE);
        MessageInfo got = event(ReceiveMsgEvent.class).messageInfo;
        // A group message is filed under the group's session, not under a session for its sender.
        assertEquals(LiteOrmDBUtil.getSessionInfo(group, SessionInfo.GROUP).id, got.sessionId);
        assertEquals(1002, got.fromId);
        // The offline member's copy is kept for them; the sender gets none.
        assertTrue(servers.chat.relayed.stream().anyMatch(r -> r.to == Long.parseLong(c.id) && r.json.contains(hello.uuid)));
        assertFalse(servers.chat.relayed.stream().anyMatch(r -> r.to == 1002));
    }

    @Test
    public void messageWhileOfflineArrivesOnConnect() throws Exception {
        // Logs in without starting the link, so the app's user is offline while 1002 sends.
        Intent intent = logIn("13800000001");
        BlockingQueue<IMMessageEntity> b = connect(logInOther("13800000002").token);
        MessageInfo hello = text(1002, 1001, 0, "在吗");
        clients.get(0).sendMsg(IMSClientBootstrap.getInstance().packageMessage(hello), true);
        next(b, IMMessageEntity.MESSAGERESPONSE);

        // Connecting now delivers the held message, and it arrives as one OfflineMessageEvent.
        startIm(intent);
        List<MessageInfo> offline = event(OfflineMessageEvent.class).getMessages();
        assertEquals(1, offline.size());
        assertEquals(hello.uuid, offline.get(0).uuid);
        MessageInfo stored = LiteOrmDBUtil.getMessageByUUId(hello.uuid).get(0);
        assertTrue(stored.isOffline);
        assertEquals(LiteOrmDBUtil.getSessionInfo(1002, SessionInfo.SINGLE).id, stored.sessionId);
        // Once the held messages are handled, MessageProcessor no longer reports offline.
        assertFalse(MessageProcessor.isOffline());
    }

    @Test
    public void loginElsewhereLogsOut() throws Exception {
        startIm(logIn("13800000001"));
        // A second connection with the app's own token. The server logs the first one out, and the
        // app posts a LoginOutEvent with the message checked below.
        connect(LocalConfig.getInstance().getToken());
        assertEquals("您的账号已在其他设备登录", event(LoginOutEvent.class).message);
    }
}
