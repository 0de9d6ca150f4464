/*
 * Drives the chat screen under Robolectric against the fake servers in Servers. openChat logs in
 * through the SMS code screen, creates MainActivity only far enough for the IM link to send its
 * login frame, stores a single session with user 1002, and opens ChatActivity on it. sendText
 * checks the message frame the chat server received, the cleared input and the bubble's state
 * after the receipt. holdToTalk checks the newest message after a press of over a second on the
 * voice button. tearDown closes the process-wide IM client before destroying the screen and
 * stopping the servers, so the next test connects anew.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.settled;
import static com.chat.cutepet.Servers.waitFor;
import static com.chat.cutepet.Servers.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.Servers;

import com.belletor.im.bean.IMMessageEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.fragment.ChatVoiceFragment;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class ChatInputTest {
    private Servers servers;
    /**
     * Set only by openChat; it stays null if a test fails before the chat opens, which is why
     * tearDown checks it.
     */
    private ActivityController<ChatActivity> chatScreen;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
    }

    @After
    public void tearDown() throws Exception {
        // The IM client is process-wide; close it as logout does so the next test connects anew.
        IMSClientBootstrap.getInstance().close();
        if (chatScreen != null) chatScreen.destroy();   // leaves EventBus, as closing the screen does
        servers.stop();
    }

    /** Logs in as a seeded user through the SMS code screen and opens the chat with the other one as DetailedInfo's send does, once it has settled. */
    private ChatActivity openChat() throws Exception {
        Intent main = logIn("13800000001");
        // Created only: the IM link starts in onCreate.
        Robolectric.buildActivity(MainActivity.class, main).create();
        // Waiting for the LOGIN frame means the message sent later goes over a link that has
        // already logged in.
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN));

        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.toId = 1002;
        sessionInfo.name = "小王";
        sessionInfo.sessionType = SessionInfo.SINGLE;
        sessionInfo.latelyTime = System.currentTimeMillis();
        // The session belongs to the user that logIn just stored in LocalConfig, so this read must
        // come after the login.
        sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
        LiteOrmDBUtil.insert(sessionInfo);
        Intent intent = new Intent().putExtra(ChatActivity.SESSIONINFO, sessionInfo);
        // setup() runs the lifecycle through resume and makes the views visible, so they can be
        // found and clicked.
        chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        settled(chatScreen.get());
        return chatScreen.get();
    }

    @Test
    public void sendText() throws Exception {
        ChatActivity chatActivity = openChat();
        EditText edit = chatActivity.findViewById(R.id.edit_text);
        edit.setText("你好");
        chatActivity.findViewById(R.id.emotion_send).performClick();
        waitRunning(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.MESSAGE));
        // The filter on ht skips the LOGIN frame that is also in received.
        IMMessageEntity sent = servers.chat.received.stream().filter(m -> m.ht == IMMessageEntity.MESSAGE).findFirst().get();
        assertEquals(0, sent.m.mt);
        assertEquals("你好", sent.m.c);
        // The receiver in the frame is the session's toId, 1002.
        assertEquals(1002, sent.m.t);
        assertEquals("", edit.getText().toString());
        // The bubble turns to sent once the server's receipt arrives.
        MessageInfo shown = ChatActivity.chatAdapter.getData().get(ChatActivity.chatAdapter.getData().size() - 1);
        assertEquals("你好", shown.text.content);
        // Polled because the receipt comes back asynchronously over the link after the send.
        waitFor(() -> shown.sendState == MessageInfo.SendType.SUCCESS);
    }

    @Test
    public void holdToTalk() throws Exception {
        // Granted before the chat opens, so the voice fragment can record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chatActivity = openChat();
        chatActivity.findViewById(R.id.emotion_voice).performClick();
        // Idling runs the pending fragment transaction, so the voice fragment is attached and has
        // its view.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment voiceFragment = chatActivity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatVoiceFragment).findFirst().get();
        View voice = voiceFragment.getView().findViewById(R.id.voice);
        // Both events share this down time; the up event's time of t + 1100 matches the real sleep
        // between them.
        long t = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A real 1100 ms wait makes the recording longer than 1000 ms, which the voiceTime
        // assertion below needs.
        Thread.sleep(1100);
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the work the up event posted, which stores the recording and adds it to the list.
        shadowOf(Looper.getMainLooper()).idle();
        // The recording is stored and shown as the newest message before its upload.
        MessageInfo shown = ChatActivity.chatAdapter.getData().get(ChatActivity.chatAdapter.getData().size() - 1);
        assertEquals(2, shown.messageType);
        assertTrue(shown.voice.voiceTime >= 1000);
        assertTrue(shown.voice.pathUrl.endsWith(".mp3"));
    }
}
