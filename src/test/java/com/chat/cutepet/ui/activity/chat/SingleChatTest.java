/*
 * Drives the app's chat screens end to end under Robolectric, against the HTTP and chat servers
 * held in a Servers instance, with 1001 logged in and, where a test needs it, a second chat client
 * acting as 1002. Each screen is built through open, which records its controller so tearDown can
 * destroy every screen before it closes the message processor, the app's chat link, the second
 * client and the servers, in that order. Frames that reach 1002 are collected in a queue and read
 * with next, while frames the app sends are checked in the chat server's received list and HTTP
 * calls in the HTTP server's request log. Main-looper time does not pass by itself here, so the
 * waiting conditions advance it in small steps and the screens' delayed work can run.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.Servers.asUser;
import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static com.chat.cutepet.Servers.settled;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.belletor.im.IMSClientFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.interf.IMSClientInterface;
import com.chat.cutepet.Servers;
import com.chat.cutepet.entity.DeviceInfo;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.im.IMSConnectStatusListener;
import com.chat.cutepet.im.IMSEventListener;
import com.chat.cutepet.im.MessageProcessor;
import com.chat.cutepet.model.LoginModel;
import com.chat.cutepet.model.NewFriendModel;
import com.chat.cutepet.model.SearchDetailsModel;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.center.MyCollectionActivity;
import com.chat.cutepet.ui.fragment.ChatFunctionFragment;
import com.chat.cutepet.ui.activity.market.GoodsReleaseActivity;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import standin.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Single chats between the app's user 1001 (13800000001, logged in through the launcher) and
 * 1002 (13800000002), who is a second library client on the stand-in chat server.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleChatTest {
    /**
     * Created fresh in setUp for each test; tearDown stops it last, once every client that talks
     * to it has been closed.
     */
    private Servers servers;
    /**
     * Every controller built through open or added by hand, so tearDown can destroy all screens,
     * and it runs even when a test fails midway.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set only by connectOther, so it stays null in tests that never call it, and tearDown checks
     * for that before closing it.
     */
    private IMSClientInterface other;
    /**
     * A LinkedBlockingQueue is thread-safe, so the listener can add to it on whatever thread
     * delivers frames while next polls it on the test thread.
     */
    private BlockingQueue<IMMessageEntity> toOther;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
    }

    @After
    public void tearDown() throws Exception {
        // Screens are destroyed before the shared chat objects they use are shut down.
        for (ActivityController<?> screen : screens) screen.destroy();
        // MessageProcessor and IMSClientBootstrap are reached through getInstance, so they outlive
        // one test unless they are closed here.
        MessageProcessor.getInstance().destroy();
        IMSClientBootstrap.getInstance().close();
        if (other != null) other.close();
        // Stopped last, after the app's link and the second client have been closed.
        servers.stop();
    }

    /**
     * setup() runs the activity through create, start, resume and showing it; the controller is
     * kept for tearDown, and the activity itself is returned.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Logs 1001 in on the launcher and opens the main screen on the given tab, which starts the chat link. */
    private MainActivity logInAndStart(int tab) {
        return start(logIn("13800000001").putExtra(MainActivity.POSITION, tab));
    }

    /**
     * Takes a login intent that is already built, so a test can store data after logIn and before
     * the main screen reads it, as aFailedMessageIsSentAgain does.
     */
    private MainActivity start(Intent intent) {
        MainActivity main = open(MainActivity.class, intent);
        // The token is read once the main screen is up and is matched against the t field of the
        // LOGIN frames the chat server received, so start returns only after the app's chat link
        // has logged in.
        String token = LocalConfig.getInstance().getToken();
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN && token.equals(m.t)));
        return main;
    }

    /** 1002 logs in over HTTP and connects to the chat server as a second client. */
    private void connectOther() {
        // Only the token is set; the listener below is built with this device.
        DeviceInfo device = new DeviceInfo();
        // Logs in as the second phone through the app's own HTTP proxy and takes the token from
        // the first, blocking result.
        device.token = HttpProxy.getInstance().create(LoginModel.class).doLogin("13800000002", "1", null).toBlocking().first().data.user.token;
        // A new queue for each connection, so frames from an earlier client cannot be read.
        toOther = new LinkedBlockingQueue<>();
        other = IMSClientFactory.getIMSClient();
        // The address list holds just this test's chat server; the listener overrides dispatchMsg,
        // so every frame the second client receives lands in toOther.
        other.init(new Vector<>(Collections.singletonList(servers.chat.address())), new IMSEventListener(device) {
            @Override
            public void dispatchMsg(IMMessageEntity msg) {
                toOther.add(msg);
            }

            @Override
            public void getOfflineMessage() {
            }
        }, new IMSConnectStatusListener());
        // Returns once the second client's own LOGIN frame has come back, so later sends go over a
        // link that is logged in.
        next(IMMessageEntity.LOGIN);
    }

    /**
     * The next frame of the kind that reaches 1002, skipping others. Time passes meanwhile: the chat
     * holds a message back (a second at a time) until the friend's details have arrived.
     */
    private IMMessageEntity next(int ht) {
        // A one-element array lets the lambda store the match, because a local it captures must be
        // effectively final.
        IMMessageEntity[] found = new IMMessageEntity[1];
        waitFor(() -> {
            // Each check moves the main looper on by 20 ms, so the chat's held-back sends
            // eventually run; a message held back once for one second needs about 1000 / 20 = 50
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Drains frames until one of the wanted kind turns up; frames of other kinds are
            // dropped for good, and the found[0] test comes first, so after a match nothing more
            // is polled and later frames stay queued for the next call.
            for (IMMessageEntity m; found[0] == null && (m = toOther.poll()) != null; ) {
                if (m.ht == ht) found[0] = m;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** 1002 sends the message to 1001 and waits for the server's receipt and for 1001 to store it with its session. */
    private MessageInfo send(MessageInfo info) {
        // A random UUID without its four dashes, 32 hex characters; the wait below finds the
        // message by this id.
        info.uuid = UUID.randomUUID().toString().replace("-", "");
        // Sender, receiver, nickname and time are fixed here, so a caller supplies only the type
        // and content.
        info.fromId = 1002;
        info.toId = 1001;
        info.nickname = "小王";
        info.time = "2026-12-17 10:00:00";
        // Packed with the app's own bootstrap, so the frame has the layout the app reads.
        other.sendMsg(IMSClientBootstrap.getInstance().packageMessage(info), true);
        // Waiting for the server's receipt first means the frame has left 1002 before the app's
        // database is checked.
        next(IMMessageEntity.MESSAGERESPONSE);
        waitFor(() -> {
            // The SINGLE session with 1002 exists only once the app has stored an incoming
            // message, and its latelyMessage containing the uuid shows that this very message is
            // the newest.
            SessionInfo session = LiteOrmDBUtil.getSessionInfo(1002, SessionInfo.SINGLE);
            return session != null && session.latelyMessage != null && session.latelyMessage.contains(info.uuid);
        });
        return info;
    }

    private static MessageInfo text(String content) {
        // Both the bean and its Gson form in content are set, the same pair the image test builds
        // by hand.
        MessageInfo info = new MessageInfo();
        info.messageType = MessageInfo.MessageType.TEXT;
        info.text = new MessageInfo.TextBean();
        info.text.content = content;
        info.content = new Gson().toJson(info.text);
        return info;
    }

    /** Opens the only session of the message tab, as a tap on its row does. */
    private ChatActivity openSessionRow(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.message_list);
        // Exactly one row must be laid out before the tap, or getChildAt(0) could be missing or
        // could be another session.
        rows(list, 1);
        list.getChildAt(0).findViewById(R.id.content).performClick();
        // The tap only records a started intent under Robolectric; open builds the chat from that
        // intent.
        return open(ChatActivity.class, started(main, ChatActivity.class));
    }

    /** 1002 asks 1001 to be friends (with 1002's own token), and 1001 agrees. */
    private static void befriend() {
        // Run as the second phone, so the friend request carries 1002's token and is addressed to
        // 1001.
        asUser("13800000002", () -> HttpProxy.getInstance().create(SearchDetailsModel.class).sendFriendApply("1001", "我是小王", "accountSearch", "", "", "").toBlocking().first());
        NewFriendModel applies = HttpProxy.getInstance().create(NewFriendModel.class);
        // Back as the logged-in user, this takes the first entry of a page of 20 requests and
        // agrees to it by its id, turned into a string; it relies on 1002's request being first.
        applies.agreeFriendApply("" + applies.getApplyList(20).toBlocking().first().data.records.get(0).id).toBlocking().first();
    }

    /** The chat's menu: the settings of a single chat. */
    private SingleChatInfoActivity openSettings(ChatActivity chat) {
        // The menu tap only starts the settings intent; open then builds that screen from it.
        chat.findViewById(R.id.menu).performClick();
        return open(SingleChatInfoActivity.class, started(chat, SingleChatInfoActivity.class));
    }

    /** The chat with 1002 as DetailedInfo's 发消息 opens it, once it has settled. */
    private ChatActivity openChatWithOther() {
        ChatActivity chat = open(ChatActivity.class, chatWithOther());
        // settled is called on the new chat before the caller taps anything on it.
        settled(chat);
        return chat;
    }

    private static Intent chatWithOther() {
        // The session is filled for the logged-in user and inserted before it is put in the
        // intent, so it also has its database row; latelyTime is now, which makes it the newest.
        SessionInfo session = new SessionInfo();
        session.toId = 1002;
        session.name = "小王";
        session.sessionType = SessionInfo.SINGLE;
        session.latelyTime = System.currentTimeMillis();
        session.userId = LocalConfig.getInstance().getUserInfo().id;
        LiteOrmDBUtil.insert(session);
        return new Intent().putExtra(ChatActivity.SESSIONINFO, session);
    }

    /**
     * Waits until the list shows the number of rows (not an empty list's placeholder), letting
     * frames pass for its layout.
     */
    private static void rows(RecyclerView list, int count) {
        // For example, rows(list, 1) passes only once the adapter holds one item and one row view
        // is laid out, while rows(list, 0) checks the data alone, because an empty list may still
        // have a placeholder view as its child.
        waitFor(() -> {
            // Each check advances the looper by 20 ms, so posted layout passes run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            // For a BaseQuickAdapter the data list is counted, not the item count, which can
            // include views such as the empty one; other adapters fall back to the child count.
            int data = adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size() : list.getChildCount();
            return data == count && (count == 0 || list.getChildCount() == count);
        });
    }

    /** The entry of the + panel (ChatFunctionFragment) with the title. */
    private static View functionEntry(ChatActivity chat, String title) {
        // The + panel's fragment is added only after the tap, so the wait finds it in the fragment
        // manager first.
        waitFor(() -> chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatFunctionFragment));
        ChatFunctionFragment functions = (ChatFunctionFragment) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatFunctionFragment).findFirst().get();
        RecyclerView menu = functions.getView().findViewById(R.id.menu_list);
        // The panel's entry list fills in later, so the wait lets its rows appear.
        waitFor(() -> menu.getChildCount() > 0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Matched by the visible title text, so an entry whose title is missing ends in the
            // AssertionError below instead of a tap on the wrong entry.
            if (((TextView) menu.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title)) return menu.getChildAt(i);
        }
        throw new AssertionError("no entry " + title);
    }

    /** Lets time pass, as between two taps of a user (the screens ignore taps 500 ms apart). */
    private static void pause() {
        // One second is twice the 500 ms the screens require between two taps, so the next tap is
        // not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Long-presses the view of the list's first row and returns the labels of the menu entries it shows. */
    private static List<String> longPress(RecyclerView list, int view) {
        // The pause keeps the long press from being ignored as a tap too soon after the previous
        // one.
        pause();
        list.getChildAt(0).findViewById(view).performLongClick();
        // Robolectric records the latest PopupWindow shown through the application shadow; the
        // long press must have shown the menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        List<String> shown = new ArrayList<>();
        // The six entry ids are read in a fixed order, so the returned labels keep that order and
        // can be compared with List.of; only visible entries are added.
        for (int id : new int[]{R.id.choice, R.id.withdraw, R.id.forward, R.id.collection, R.id.copy, R.id.delete}) {
            TextView entry = menu.getContentView().findViewById(id);
            if (entry.getVisibility() == View.VISIBLE) shown.add(entry.getText().toString());
        }
        return shown;
    }

    private static View menuEntry(int id) {
        // Reads from the latest popup, so it is called only after longPress has opened the menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void copyOnAReceivedText() throws Exception {
        // Tab 1 is the tab whose session list openSessionRow taps.
        MainActivity main = logInAndStart(1);
        connectOther();
        MessageInfo hello = send(text("晚上一起吃饭"));
        ChatActivity chat = openSessionRow(main);
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 1);
        // The received message is looked up by the uuid send gave it and is stored with state
        // SUCCESS.
        assertEquals(MessageInfo.SendType.SUCCESS, LiteOrmDBUtil.getMessageByUUId(hello.uuid).get(0).sendState);

        // A received text lists five of the six entries, without 撤回; anOwnMessageIsRecalled shows
        // all six for an own text.
        assertEquals(List.of("多选", "转发", "收藏", "复制", "删除"), longPress(messages, R.id.accept_text));
        menuEntry(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back as the first item of the clipboard's primary clip.
        assertEquals("晚上一起吃饭", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenuOfAReceivedImageOffersJustItsEntries() throws Exception {
        MainActivity main = logInAndStart(1);
        connectOther();
        MessageInfo image = new MessageInfo();
        image.messageType = MessageInfo.MessageType.IMAGE;
        image.image = new MessageInfo.ImageBean();
        // The image address points at the local HTTP server's files path; width and height are
        // given as 400 by 300.
        image.image.imageUrl = servers.http.url() + "/files/upload/cat.png";
        image.image.width = 400;
        image.image.height = 300;
        image.content = new Gson().toJson(image.image);
        send(image);
        ChatActivity chat = openSessionRow(main);
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 1);

        // A received image shows neither 撤回 nor 复制, so four of the six entries remain.
        assertEquals(List.of("多选", "转发", "收藏", "删除"), longPress(messages, R.id.accept_image));
    }

    @Test
    public void aCardShowsTheFriendsName() throws Exception {
        // Tab 0 is enough, because this test opens the chat directly instead of from a session
        // row.
        logInAndStart(0);
        connectOther();
        // The friendship makes 1002 the one friend the card picker lists below.
        befriend();

        ChatActivity chat = openChatWithOther();
        chat.findViewById(R.id.emotion_add).performClick();
        // The pause separates the + tap from the tap on the panel entry.
        pause();
        functionEntry(chat, "名片").performClick();
        ChoiceCardActivity cards = open(ChoiceCardActivity.class, started(chat, ChoiceCardActivity.class));
        RecyclerView friends = cards.findViewById(R.id.group_list);
        rows(friends, 1);
        friends.getChildAt(0).performClick();

        // The card reaches 1002 as a CARD frame whose c field carries the friend's name and the id
        // as the string 1002.
        IMMessageEntity card = next(IMMessageEntity.CARD);
        assertEquals("小王", card.c.cn);
        assertEquals("1002", card.c.ci);
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 1);
        // The one bubble in the chat shows the friend's name too.
        assertEquals("小王", ((TextView) messages.getChildAt(0).findViewById(R.id.send_user_name)).getText().toString());
    }
    @Test
    public void theServiceChatOpensWithItsHelp() throws Exception {
        // Tab 3 holds the customer service entry that is tapped next.
        MainActivity main = logInAndStart(3);
        main.findViewById(R.id.lay_customer).performClick();
        ChatActivity chat = open(ChatActivity.class, started(main, ChatActivity.class));
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 1);
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        // The service chat opens with a welcome row; the toast check makes sure its data was
        // found.
        assertEquals("您好，请问有什么可以帮您？", ((TextView) messages.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertFalse(ShadowToast.showedToast("数据不存在或已删除"));

        // A help label is sent as the user's question.
        ViewGroup labels = messages.getChildAt(0).findViewById(R.id.labels);
        ((TextView) labels.getChildAt(0)).performClick();
        // Only the first MESSAGE frame the server received is taken; it holds the label's text and
        // is addressed to id -1.
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.MESSAGE));
        IMMessageEntity question = servers.chat.received.stream().filter(m -> m.ht == IMMessageEntity.MESSAGE).findFirst().get();
        assertEquals(-1, question.m.t);
        assertEquals("如何修改登录密码", question.m.c);
    }

    @Test
    public void aReceivedTextIsKeptAsFavouriteAndSentFromThem() throws Exception {
        // A received text is first saved as a favourite, then sent back from the favourites list.
        MainActivity main = logInAndStart(1);
        connectOther();
        send(text("周六去爬山"));
        ChatActivity chat = openSessionRow(main);
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 1);
        longPress(messages, R.id.accept_text);
        menuEntry(R.id.collection).performClick();
        // Waiting for the toast makes sure the save request has finished before the request log is
        // searched.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The save call is found among every request the HTTP server logged; its context parameter
        // holds the message text.
        AppServer.Request saved = servers.http.requests().stream().filter(r -> r.path.equals("/app/user/collection/save")).findFirst().get();
        assertEquals("周六去爬山", saved.params.get("context").getAsString());

        // + ▸ 收藏 lists every favourite (the 全部 tab); a tap sends it to this chat.
        chat.findViewById(R.id.emotion_add).performClick();
        pause();
        functionEntry(chat, "收藏").performClick();
        MyCollectionActivity favourites = open(MyCollectionActivity.class, started(chat, MyCollectionActivity.class));
        RecyclerView list = favourites.findViewById(R.id.collection_list);
        rows(list, 1);
        // A text favourite shows no goods name or price.
        assertFalse(list.getChildAt(0).findViewById(R.id.name).isShown() || list.getChildAt(0).findViewById(R.id.price).isShown());
        // The source name is the nickname that send gave the message.
        assertEquals("小王", ((TextView) list.getChildAt(0).findViewById(R.id.source_name)).getText().toString());
        list.getChildAt(0).performClick();
        // The tap asks for confirmation in a dialog, and its sure button sends the favourite.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure).performClick();
        // The favourite reaches 1002 as an ordinary MESSAGE from 1001 with the same text.
        IMMessageEntity sent = next(IMMessageEntity.MESSAGE);
        assertEquals("周六去爬山", sent.m.c);
        assertEquals(1001, sent.m.f);
    }

    /**
     * Types the text and taps send on the open chat; returns the bubble once the server's receipt
     * marked it sent. The chat holds a message back (a second at a time) until the friend's details
     * have arrived, so time passes while it waits.
     */
    private static MessageInfo sendText(ChatActivity chat, String content) {
        // chatAdapter is static on ChatActivity, so its data is counted before the tap and the new
        // bubble then sits at that index; with one message already shown, before is 1 and the
        // bubble is get(1).
        int before = ChatActivity.chatAdapter.getData().size();
        ((EditText) chat.findViewById(R.id.edit_text)).setText(content);
        // The send button posts the typed text; the wait below moves the looper on in 20 ms steps
        // until the bubble is added.
        chat.findViewById(R.id.emotion_send).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ChatActivity.chatAdapter.getData().size() > before;
        });
        MessageInfo shown = ChatActivity.chatAdapter.getData().get(before);
        // The shown object is polled for its own state, which reads SUCCESS once the server's
        // receipt has been applied to it.
        waitFor(() -> shown.sendState == MessageInfo.SendType.SUCCESS);
        return shown;
    }

    @Test
    public void readReceiptsGoBothWays() throws Exception {
        MainActivity main = logInAndStart(1);
        connectOther();
        // 1002 writes first; opening the chat shows that message to 1001.
        MessageInfo hello = send(text("在吗"));
        ChatActivity chat = openSessionRow(main);
        // Shown to 1001: 1002 learns it was read.
        assertEquals(hello.uuid, next(IMMessageEntity.READ_STATUS).rs.uuid);

        MessageInfo reply = sendText(chat, "在的");
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 2);
        // Row 1 is 1001's reply, below the received text in row 0; it starts out as 未读.
        TextView status = messages.getChildAt(1).findViewById(R.id.read_status);
        assertEquals("未读", status.getText().toString());
        // A read receipt built by hand, as 1002's client would send it: from 1002 to 1001, for the
        // reply's uuid.
        IMMessageEntity read = new IMMessageEntity();
        read.ht = IMMessageEntity.READ_STATUS;
        read.rs = new IMMessageEntity.RSBean();
        read.rs.f = 1002;
        read.rs.t = 1001;
        read.rs.uuid = reply.uuid;
        other.sendMsg(read, false);
        // The label is looked up again on each check, so a rebound row view is still found.
        waitFor(() -> "已读".equals(((TextView) messages.getChildAt(1).findViewById(R.id.read_status)).getText().toString()));
    }

    @Test
    public void anOwnMessageIsRecalled() throws Exception {
        logInAndStart(0);
        connectOther();
        ChatActivity chat = openChatWithOther();
        MessageInfo sent = sendText(chat, "发错了");
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 1);

        // An own text adds 撤回, so all six entries show in their fixed order.
        assertEquals(List.of("多选", "撤回", "转发", "收藏", "复制", "删除"), longPress(messages, R.id.send_text));
        menuEntry(R.id.withdraw).performClick();
        // The recall reaches 1002 as a GROUPNOTICE with nt 6 and the recalled uuid as its id.
        IMMessageEntity recall = next(IMMessageEntity.GROUPNOTICE);
        assertEquals(6, recall.gn.nt);
        assertEquals(sent.uuid, recall.gn.id);
        // The bubble leaves the chat and the stored copy is deleted as well.
        rows(messages, 0);
        assertTrue(LiteOrmDBUtil.getMessageByUUId(sent.uuid).isEmpty());
    }

    @Test
    public void ownGoodsAreSentOnceChosen() throws Exception {
        logInAndStart(0);
        connectOther();
        ChatActivity chat = openChatWithOther();
        chat.findViewById(R.id.emotion_add).performClick();
        pause();
        functionEntry(chat, "商品").performClick();
        ChoiceGoodsActivity choice = open(ChoiceGoodsActivity.class, started(chat, ChoiceGoodsActivity.class));
        RecyclerView goods = choice.findViewById(R.id.goods_list);
        // The logged-in user has exactly one goods item listed here.
        rows(goods, 1);
        assertEquals("全价猫粮 2kg", ((TextView) goods.getChildAt(0).findViewById(R.id.goods_name)).getText().toString());
        // Its bar offers 发布商品, which opens the release screen to come back to.
        ((Toolbar) choice.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.add, 0);
        // The release screen is only started, not opened; its intent must carry isReturn set to
        // true.
        assertTrue(started(choice, GoodsReleaseActivity.class).getBooleanExtra("isReturn", false));

        choice.findViewById(R.id.sure).performClick();
        // With nothing checked, sure only toasts and sends nothing.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        goods.getChildAt(0).findViewById(R.id.checkbox).performClick();
        // The pause keeps the sure tap from being dropped after the checkbox tap.
        pause();
        choice.findViewById(R.id.sure).performClick();
        // The goods frame carries the title and the price as the string 59.00.
        IMMessageEntity sent = next(IMMessageEntity.GOODS);
        assertEquals("全价猫粮 2kg", sent.g.gt);
        assertEquals("59.00", sent.g.gp);
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 1);
        // The chat adds the goods bubble as its one row, whose stored type is checked.
        assertEquals(7, ChatActivity.chatAdapter.getData().get(0).messageType);
    }
    @Test
    public void aReceivedTextIsForwardedToAnotherChat() throws Exception {
        MainActivity main = logInAndStart(1);
        connectOther();
        // A third user, whose chat 1001 pinned before.
        long third = Long.parseLong(HttpProxy.getInstance().create(LoginModel.class).doLogin("13800000003", "1", null).toBlocking().first().data.user.id);
        SessionInfo earlier = new SessionInfo();
        earlier.toId = third;
        earlier.name = "小张";
        earlier.sessionType = SessionInfo.SINGLE;
        // latelyTime 1 makes this chat the oldest, while overheadTime now pins it; the lists below
        // show that pinning decides the order.
        earlier.latelyTime = 1;
        earlier.overheadTime = System.currentTimeMillis();
        earlier.userId = LocalConfig.getInstance().getUserInfo().id;
        LiteOrmDBUtil.insert(earlier);
        send(text("明天开会"));
        RecyclerView sessions = main.findViewById(R.id.message_list);
        rows(sessions, 2);
        // With two sessions, row 0 is the pinned one, so 1002's chat is row 1.
        assertEquals("小王", ((TextView) sessions.getChildAt(1).findViewById(R.id.title)).getText().toString());
        sessions.getChildAt(1).findViewById(R.id.content).performClick();
        ChatActivity chat = open(ChatActivity.class, started(main, ChatActivity.class));
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 1);

        longPress(messages, R.id.accept_text);
        menuEntry(R.id.forward).performClick();
        ForwardActivity forward = open(ForwardActivity.class, started(chat, ForwardActivity.class));
        RecyclerView targets = forward.findViewById(R.id.chat_list);
        // Both chats are listed, the pinned one first; the list has room for one row here.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ((BaseQuickAdapter<?, ?>) targets.getAdapter()).getData().size() == 2 && targets.getChildCount() > 0;
        });
        // The pinned chat with the third user is the first target.
        assertEquals("小张", ((TextView) targets.getChildAt(0).findViewById(R.id.name)).getText().toString());
        targets.getChildAt(0).performClick();
        // The dialog's sure button confirms the forward.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("消息已发送", ShadowToast.getTextOfLatestToast());
        // The forwarded copy goes from 1001 to the third user's id and carries the same text.
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.MESSAGE && m.m.t == third));
        IMMessageEntity sent = servers.chat.received.stream().filter(m -> m.ht == IMMessageEntity.MESSAGE && m.m.t == third).findFirst().get();
        assertEquals("明天开会", sent.m.c);
        assertEquals(1001, sent.m.f);
    }

    @Test
    public void aFriendsChatIsMutedInItsSettings() throws Exception {
        // No second client is connected: muting needs only the HTTP calls and the local session.
        logInAndStart(0);
        befriend();
        ChatActivity chat = openChatWithOther();
        SingleChatInfoActivity settings = openSettings(chat);
        rows(settings.findViewById(R.id.user_list), 2);   // the friend's details have arrived
        settings.findViewById(R.id.disturb).performClick();
        // The local session's undisturb flag becomes true once the switch call has been handled.
        waitFor(() -> LiteOrmDBUtil.getSessionInfo(1002, SessionInfo.SINGLE).undisturb);
        AppServer.Request muted = servers.http.requests().stream().filter(r -> r.path.equals("/im/friend/friendSetSwitch")).findFirst().get();
        // The switch call names disturb and sends the new state as the string true.
        assertEquals("disturb", muted.params.get("switchName").getAsString());
        assertEquals("true", muted.params.get("isOpen").getAsString());
        assertTrue(((SwitchCompat) settings.findViewById(R.id.disturb)).isChecked());
    }

    @Test
    public void aComplaintIsFiledFromTheChatSettings() throws Exception {
        logInAndStart(0);
        befriend();
        ChatActivity chat = openChatWithOther();
        SingleChatInfoActivity settings = openSettings(chat);
        settings.findViewById(R.id.lay_complaint).performClick();
        ComplaintActivity complaint = open(ComplaintActivity.class, started(settings, ComplaintActivity.class));
        RecyclerView reasons = complaint.findViewById(R.id.reason_list);
        // Two reasons are listed; the first is taken and is sent as type fraud.
        rows(reasons, 2);
        reasons.getChildAt(0).performClick();
        ((EditText) complaint.findViewById(R.id.edit_content)).setText("冒充客服骗钱");
        ((EditText) complaint.findViewById(R.id.phone)).setText("13800000001");
        // The pause keeps the submit tap from being dropped after the text was set.
        pause();
        complaint.findViewById(R.id.submit).performClick();
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/user-complaints/save")));
        // The content typed above is sent in the context parameter of the save call.
        AppServer.Request filed = servers.http.requests().stream().filter(r -> r.path.equals("/im/user-complaints/save")).findFirst().get();
        assertEquals("冒充客服骗钱", filed.params.get("context").getAsString());
        assertEquals("fraud", filed.params.get("type").getAsString());
        // A dialog shows once the complaint has been filed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
    @Test
    public void aFailedMessageIsSentAgain() throws Exception {
        // The login intent is built first, but the main screen starts only after the failed
        // message has been stored below.
        Intent intent = logIn("13800000001").putExtra(MainActivity.POSITION, 1);
        // A text whose sending failed earlier.
        SessionInfo session = new SessionInfo();
        session.toId = 1002;
        session.name = "小王";
        session.sessionType = SessionInfo.SINGLE;
        session.latelyTime = System.currentTimeMillis();
        session.userId = LocalConfig.getInstance().getUserInfo().id;
        // First insert of the session, which gives it the id the message needs as its sessionId.
        LiteOrmDBUtil.insert(session);
        MessageInfo failed = text("到家了吗");
        failed.uuid = UUID.randomUUID().toString().replace("-", "");
        failed.sessionId = session.id;
        failed.userId = session.userId;
        failed.fromId = 1001;
        failed.toId = 1002;
        failed.time = "2026-12-17 10:00:00";
        failed.sendTime = System.currentTimeMillis();
        // SEND_ERROR is the state that makes the bubble show its failure mark.
        failed.sendState = MessageInfo.SendType.SEND_ERROR;
        LiteOrmDBUtil.insert(failed);
        session.latelyMessage = new Gson().toJson(failed);
        // The session is inserted again, now with the failed message's JSON as its latest message.
        LiteOrmDBUtil.insert(session);
        MainActivity main = start(intent);
        connectOther();

        ChatActivity chat = openSessionRow(main);
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        rows(messages, 1);
        // The pause keeps the tap on the mark from being dropped as too quick.
        pause();
        View mark = messages.getChildAt(0).findViewById(R.id.send_fail);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        // Tapping the mark sends the same text to 1002 again.
        assertEquals("到家了吗", next(IMMessageEntity.MESSAGE).m.c);
        // The stored message turns to SUCCESS, and the mark on the one row then disappears.
        waitFor(() -> LiteOrmDBUtil.getMessageByUUId(failed.uuid).get(0).sendState == MessageInfo.SendType.SUCCESS);
        rows(messages, 1);
        waitFor(() -> messages.getChildAt(0).findViewById(R.id.send_fail).getVisibility() == View.GONE);
    }

    @Test
    public void theHistoryIsSearchedAndOpensTheChatAtTheMessage() throws Exception {
        MainActivity main = logInAndStart(1);
        connectOther();
        // Of the two texts only the second contains 吃饭, so the search below lists one row.
        send(text("周末去哪"));
        send(text("晚上一起吃饭"));
        ChatActivity chat = openSessionRow(main);
        // Both messages must be in the chat before its settings are opened.
        rows(chat.findViewById(R.id.chat_list), 2);
        SingleChatInfoActivity settings = openSettings(chat);
        settings.findViewById(R.id.lay_chat_record).performClick();
        ChatRecordActivity record = open(ChatRecordActivity.class, started(settings, ChatRecordActivity.class));
        ((EditText) record.findViewById(R.id.search)).setText("吃饭");
        RecyclerView found = record.findViewById(R.id.record_list);
        rows(found, 1);
        assertEquals("晚上一起吃饭", ((TextView) found.getChildAt(0).findViewById(R.id.message)).getText().toString());

        found.getChildAt(0).performClick();
        Intent reopened = started(record, ChatActivity.class);
        // The position passed to the chat is the hit's index among the chat's messages: the first
        // text is 0, the matching second text is 1.
        assertEquals(1, reopened.getIntExtra(ChatActivity.SOCRLLPOSITION, -1));
        // The reopened chat's session is the one with 1002.
        assertEquals(1002, ((SessionInfo) reopened.getSerializableExtra(ChatActivity.SESSIONINFO)).toId);
    }
    /** The device's media store as far as a screenshot concerns it: the newest image, just taken. */
    public static class Screenshots extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The time is given in seconds, the unit of MediaStore's DATE_ADDED column.
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_20261217.png", System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aScreenshotIsNoticedOnceTheFriendAskedForIt() throws Exception {
        // Reading media needs this permission to be granted before the chat starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The provider is registered under the media store's authority, so queries on MediaStore
        // URIs reach it.
        Robolectric.setupContentProvider(Screenshots.class, MediaStore.AUTHORITY);
        logInAndStart(0);
        befriend();
        connectOther();
        // Kept as a controller, so the chat can be paused and resumed below.
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, chatWithOther()).setup();
        screens.add(chatScreen);
        SingleChatInfoActivity settings = openSettings(chatScreen.get());
        rows(settings.findViewById(R.id.user_list), 2);   // the friend's details have arrived
        // The notice switch in the settings sends a switch call over HTTP, which the wait below
        // sees in the request log.
        settings.findViewById(R.id.notice).performClick();
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/friend/friendSetSwitch")));
        settings.finish();
        // Pause then resume runs the chat's resume path again after the switch has changed.
        chatScreen.pause().resume();

        // The chat listens to the media store once the friend's details ask for it.
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        // The resolver shadow lists the observers on the images URI; this waits until the chat has
        // registered one.
        waitFor(() -> !shadowOf(media).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
        // The change notice makes the observer query the provider above, which always reports a
        // fresh screenshot.
        media.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        IMMessageEntity notice = next(IMMessageEntity.GROUPNOTICE);
        // The notice goes to 1002 as a GROUPNOTICE with nt 10 and the screenshot text.
        assertEquals(10, notice.gn.nt);
        assertEquals("在聊天中进行了截屏", notice.gn.c);
        assertEquals(1002, notice.gn.t);
    }
    @Test
    public void anImageFromTheAlbumIsUploadedAndSent() throws Exception {
        // Reading from the album needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        logInAndStart(0);
        connectOther();
        ChatActivity chat = openChatWithOther();
        // A 1x1 PNG on the device, which the system picker returns.
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // The bytes are written to the chat's cache dir, and their file URI is later returned as
        // the picked photo.
        File photo = new File(chat.getCacheDir(), "cat.png");
        Files.write(photo.toPath(), png);

        chat.findViewById(R.id.emotion_photo).performClick();
        // The photo button starts a GET_CONTENT picker for a result; receiveResult hands the
        // file's URI back as that picker would.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        IMMessageEntity sent = next(IMMessageEntity.MESSAGE);
        // The image goes to 1002 as a MESSAGE with mt 1.
        assertEquals(1, sent.m.mt);
        // The stand-in's file host keeps the upload under the address sent.
        try (InputStream in = new URL(sent.m.u).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        // The one bubble in the chat reaches SUCCESS.
        waitFor(() -> ChatActivity.chatAdapter.getData().size() == 1 && ChatActivity.chatAdapter.getData().get(0).sendState == MessageInfo.SendType.SUCCESS);
    }
    @Test
    public void aVideoIsSentToTheServiceChat() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = logInAndStart(3);
        main.findViewById(R.id.lay_customer).performClick();
        ChatActivity chat = open(ChatActivity.class, started(main, ChatActivity.class));
        // Any bytes will do for the clip; its length comes from the metadata set below, not from
        // the file.
        byte[] clip = "a short clip".getBytes(StandardCharsets.UTF_8);
        File video = new File(chat.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), clip);
        // ShadowMediaMetadataRetriever answers the duration key for this path with 5000 ms.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");

        chat.findViewById(R.id.emotion_add).performClick();
        pause();
        functionEntry(chat, "视频").performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The video entry opens a picker limited to video types.
        assertEquals("video/*", picker.getType());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.MESSAGE));
        IMMessageEntity sent = servers.chat.received.stream().filter(m -> m.ht == IMMessageEntity.MESSAGE).findFirst().get();
        // The clip is sent with mt 3 to id -1, the service chat.
        assertEquals(3, sent.m.mt);
        assertEquals(-1, sent.m.t);
        try (InputStream in = new URL(sent.m.u).openStream()) {
            assertArrayEquals(clip, in.readAllBytes());
        }
        // The bubble shows the clip's length.
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        // Row 0 is the service chat's welcome and row 1 the video.
        rows(messages, 2);
        // The 5000 ms duration is shown as 5 followed by a double quote.
        assertEquals("5\"", ((TextView) messages.getChildAt(1).findViewById(R.id.send_video_time)).getText().toString());
    }
    @Test
    public void aChatKeptForAnotherAccountDoesNotOpen() throws Exception {
        logInAndStart(0);
        // A notification's chat, stored while 1002 was logged in on this device.
        SessionInfo theirs = new SessionInfo();
        // The stored session belongs to userId 1002, while 1001 is the one logged in.
        theirs.toId = 1001;
        theirs.name = "小李";
        theirs.sessionType = SessionInfo.SINGLE;
        theirs.latelyTime = System.currentTimeMillis();
        theirs.userId = "1002";
        LiteOrmDBUtil.insert(theirs);
        // Created only: a screen that finishes in onCreate goes no further.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra(ChatActivity.SESSIONINFO, theirs)).create();
        screens.add(chat);
        // The chat refuses the session with a toast and finishes itself.
        assertEquals("非本人消息", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.get().isFinishing());
    }
    @Test
    public void aSessionRowIsPinnedAndDeletedFromItsSwipeMenu() throws Exception {
        MainActivity main = logInAndStart(1);
        connectOther();
        // 1002's message creates the one session row.
        send(text("收到请回复"));
        RecyclerView sessions = main.findViewById(R.id.message_list);
        rows(sessions, 1);
        // The row's top button pins the session.
        sessions.getChildAt(0).findViewById(R.id.top).performClick();
        // Pinning sets the stored session's overheadTime.
        waitFor(() -> LiteOrmDBUtil.getSessionInfo(1002, SessionInfo.SINGLE).overheadTime > 0);
        rows(sessions, 1);
        // The row's label then turns into 取消置顶.
        waitFor(() -> ((TextView) sessions.getChildAt(0).findViewById(R.id.top)).getText().toString().equals("取消置顶"));

        // The delete button in the row removes the session.
        sessions.getChildAt(0).findViewById(R.id.delete).performClick();
        rows(sessions, 0);
        // The row goes at once; the stored session after it.
        waitFor(() -> LiteOrmDBUtil.getSessionInfo(1002, SessionInfo.SINGLE) == null);
    }
}
