/*
 * A Robolectric test that logs in, seeds two sessions into the local database, each stored with
 * one text message, and opens the main activity on the tab holding message_list. It checks that
 * the session with a nonzero overheadTime is drawn first, even though it was inserted second, and
 * that the other row shows its last message text. It then clicks that row, builds the chat
 * activity from the intent the main activity started, and checks that the stored message appears
 * there.
 */
package com.chat.cutepet.ui.fragment;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.Servers;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The message tab lists the sessions kept in the database, pinned ones first, and a session opens
 * on the messages stored with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionListTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
    }

    @After
    public void tearDown() throws Exception {
        servers.stop();
    }

    /**
     * Reads the logged-in user's id, so it must run after logIn. The session is inserted before
     * the message because its id is read after insert and copied into message.sessionId. The same
     * message, as JSON, becomes the session's latelyMessage.
     */
    private static SessionInfo session(long toId, String name, String text, long overheadTime) {
        MessageInfo message = new MessageInfo();
        message.messageType = MessageInfo.MessageType.TEXT;
        message.text = new MessageInfo.TextBean();
        message.text.content = text;
        message.content = new Gson().toJson(message.text);
        // fromId equals toId, so the message comes from the peer, which matches the accept_text
        // view checked in the chat list.
        message.fromId = toId;
        message.toId = toId;
        message.userId = LocalConfig.getInstance().getUserInfo().id;
        SessionInfo session = new SessionInfo();
        session.userId = message.userId;
        session.toId = toId;
        session.name = name;
        session.latelyTime = System.currentTimeMillis();
        session.latelyMessage = new Gson().toJson(message);
        session.overheadTime = overheadTime;
        LiteOrmDBUtil.insert(session);
        message.sessionId = session.id;
        message.uuid = name;
        message.time = "2026-12-17 10:00:00";
        message.sendTime = session.latelyTime;
        LiteOrmDBUtil.insert(message);
        return session;
    }

    @Test
    public void theMessageTabListsStoredSessionsAndOpensTheirMessages() {
        Intent main = logIn("13800000001").putExtra(MainActivity.POSITION, 1);
        session(1002, "小王", "晚上见", 0);
        // A nonzero overheadTime is what lets this session take row 0.
        session(1003, "小张", "置顶的会话", System.currentTimeMillis());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_list);
        // Polls until both rows are bound before any child is read.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("小张", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("晚上见", ((TextView) list.getChildAt(1).findViewById(R.id.message)).getText().toString());

        // Row 1 is the 小王 session, whose one message is "晚上见".
        list.getChildAt(1).findViewById(R.id.content).performClick();
        // started returns the intent MainActivity fired for ChatActivity, so the chat opens on
        // that session.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, started(activity, ChatActivity.class)).setup();
        RecyclerView messages = chat.get().findViewById(R.id.chat_list);
        waitFor(() -> messages.getChildCount() == 1);
        assertEquals("晚上见", ((TextView) messages.getChildAt(0).findViewById(R.id.accept_text)).getText().toString());
        chat.destroy();   // leaves EventBus, as closing the screen does, so later tests' messages don't reach it
    }
}
