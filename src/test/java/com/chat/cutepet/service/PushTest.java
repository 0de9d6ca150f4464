/*
 * Sends the app's push receiver broadcasts and checks the notifications it posts and the screens
 * their taps open. It also drives system notices from the chat server through the message tab's
 * system session into SystemMessageActivity. It checks the about screen's update check against the
 * HTTP server. Screens that are only started are taken from the application shadow's queue of
 * started activities and built from those intents where needed. setUp saves the static
 * MApplication.isRunInBackground flag and tearDown puts it back.
 */
package com.chat.cutepet.service;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.belletor.im.bean.IMMessageEntity;
import com.chat.cutepet.Servers;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.center.AboutActivity;
import com.chat.cutepet.ui.activity.center.OrderDetailsActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.SystemMessageActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * Pushes: the push service's broadcasts to PushMessageReceiver (a chat message while the app is in
 * the background, a tapped notification), the system notices the chat server sends, listed in the
 * message tab's system session, and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Servers servers;
    /**
     * Set only by tests that build the main screen, so tearDown destroys it only when there is
     * one.
     */
    private ActivityController<MainActivity> main;
    private Application app;
    /**
     * isRunInBackground as it was before the test.
     */
    private boolean background;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
        app = RuntimeEnvironment.getApplication();
        background = MApplication.isRunInBackground;
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) main.destroy();   // leaves EventBus, so later tests' events don't reach it
        MApplication.isRunInBackground = background;
        servers.stop();
    }

    /** A broadcast of the push service, as its SDK sends it to the app's receiver. */
    private void push(String action, String... extras) {
        // Limited to the app's package, so the broadcast reaches the app's own receivers.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        // Extras come as key, value, key, value, so their count must be even.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the last tapped notification opened. */
    private Intent opened(Class<?> screen) {
        // Takes the next started activity off the queue, so each call uses one up, and fails if it
        // is of another class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void twoChatNotificationsOpenTheirOwnChats() throws Exception {
        logIn("13800000001");
        // The two chat pushes below are sent with the app marked as running in the background.
        MApplication.isRunInBackground = true;
        push(MessageReceiver.RECEIVE, "title", "小王：在吗", "content", "{\"fUserId\":\"1002\",\"friendName\":\"小王\"}");
        push(MessageReceiver.RECEIVE, "title", "小张：你好", "content", "{\"fUserId\":\"1003\",\"friendName\":\"小张\"}");
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        List<Long> opened = new ArrayList<>();
        for (Notification n : shown) {
            // Sends each notification's own intent and idles, so it starts its screen. Each opens
            // a chat named for its own sender, and the two sessions must differ.
            n.contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            SessionInfo session = (SessionInfo) opened(ChatActivity.class).getSerializableExtra("sessionInfo");
            assertEquals(session.toId == 1002 ? "小王" : "小张", session.name);
            opened.add(session.toId);
        }
        assertNotEquals(opened.get(0), opened.get(1));
    }

    @Test
    public void aNotificationWithAGoodsRouteOpensThatGoods() {
        logIn("13800000001");
        // Drops earlier starts, so opened sees only the start this push causes.
        shadowOf(app).clearNextStartedActivities();
        push(MessageReceiver.NOTIFICATION_OPENED, "title", "新品上架", "extraMap", "{\"event\":\"ADMIN_PUSH\",\"targetId\":\"goodsDetail?id=2001\"}");
        Intent goods = opened(GoodsDetailsActivity.class);
        assertEquals(2001, goods.getIntExtra("goodsId", 0));
        // The receiver starts the screen from outside an activity, which needs the new-task flag.
        assertTrue((goods.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the goods screen from that intent makes it request goods 2001 from the server,
        // which the wait checks.
        Robolectric.buildActivity(GoodsDetailsActivity.class, goods).setup();
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/common/goods/info/2001")));
    }

    /** The tab the main screen shows. */
    private int tab() {
        return ((ViewPager) main.get().findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void aServiceExpiryNotificationOpensTheMainScreensMineTab() {
        main = Robolectric.buildActivity(MainActivity.class, logIn("13800000001")).setup();
        shadowOf(app).clearNextStartedActivities();
        push(MessageReceiver.NOTIFICATION_OPENED, "title", "入驻服务到期", "extraMap", "{\"event\":\"BUSINESS_SERVICE_EXPIRE\"}");
        assertTrue((opened(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Page 3, the last of the main screen's four pages.
        assertEquals(3, tab());
    }

    /** 小李's message tab with the chat connected, the notice sent, and the system session opened. */
    private SystemMessageActivity inboxWith(int noticeType, String title, String id) {
        // POSITION 1 opens the main screen on the message tab.
        Intent intent = logIn("13800000001").putExtra(MainActivity.POSITION, 1);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        String token = LocalConfig.getInstance().getToken();
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN && token.equals(m.t)));
        // Sent only after the app's LOGIN frame is seen, so the notice for user 1001 arrives over
        // a live link.
        servers.chat.systemNotice(1001, noticeType, title, id);

        RecyclerView sessions = main.get().findViewById(R.id.message_list);
        // Waits for exactly one session row whose title view is bound; that row must be the system
        // session.
        waitFor(() -> sessions.getChildCount() == 1 && sessions.getChildAt(0).findViewById(R.id.title) != null);
        assertEquals("系统消息", ((TextView) sessions.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Tapping the row's content starts SystemMessageActivity, which is then built from that
        // intent.
        sessions.getChildAt(0).findViewById(R.id.content).performClick();
        SystemMessageActivity inbox = Robolectric.buildActivity(SystemMessageActivity.class, started(main.get(), SystemMessageActivity.class)).setup().get();
        RecyclerView notices = inbox.findViewById(R.id.message_list);
        waitFor(() -> notices.getChildCount() == 1);
        assertEquals(title, ((TextView) notices.getChildAt(0).findViewById(R.id.title)).getText().toString());
        return inbox;
    }

    /**
     * Taps the first notice row; inboxWith leaves exactly one.
     */
    private static void tapNotice(SystemMessageActivity inbox) {
        ((RecyclerView) inbox.findViewById(R.id.message_list)).getChildAt(0).performClick();
    }

    @Test
    public void aSystemNoticeWithAGoodsRouteIsListedAndOpensThatGoods() {
        SystemMessageActivity inbox = inboxWith(0, "新品上架", "goodsDetail?id=2001");
        tapNotice(inbox);
        assertEquals(2001, started(inbox, GoodsDetailsActivity.class).getIntExtra("goodsId", 0));
    }

    @Test
    public void aSystemNoticeWithTheMyInfoRouteShowsTheMineTab() {
        SystemMessageActivity inbox = inboxWith(0, "完善个人资料", "myInfo");
        tapNotice(inbox);
        assertNotNull(started(inbox, MainActivity.class));
        assertEquals(3, tab());
    }

    @Test
    public void anOrderNoticeOpensTheOrder() {
        SystemMessageActivity inbox = inboxWith(4, "买家已付款", "NO20261217001");
        tapNotice(inbox);
        // The notice's id goes on unchanged as the orderNo extra.
        assertEquals("NO20261217001", started(inbox, OrderDetailsActivity.class).getStringExtra("orderNo"));
    }

    @Test
    public void theInboxsServiceButtonOpensTheServiceChat() {
        SystemMessageActivity inbox = inboxWith(13, "红包已退回", "");
        // The condition already holds, so this only gives pending work a pass before the chat
        // button is tapped.
        waitFor(() -> true);
        inbox.findViewById(R.id.chat).performClick();
        SessionInfo service = (SessionInfo) started(inbox, ChatActivity.class).getSerializableExtra("sessionInfo");
        // The service session is opened with toId -1.
        assertEquals(-1, service.toId);
        assertEquals("在线客服", service.name);
    }

    @Test
    public void aPokeNotificationOpensThatChat() {
        logIn("13800000001");
        shadowOf(app).clearNextStartedActivities();
        push(MessageReceiver.NOTIFICATION_OPENED, "title", "小王戳了你一下", "extraMap", "{\"event\":\"IM_POKE\",\"targetId\":\"1002\",\"name\":\"小王\"}");
        SessionInfo session = (SessionInfo) opened(ChatActivity.class).getSerializableExtra("sessionInfo");
        assertEquals("小王", session.name);
        // The chat opened is the single session stored for 1002.
        assertEquals(session.id, LiteOrmDBUtil.getSessionInfo(1002L, SessionInfo.SINGLE).id);
    }

    @Test
    public void theAboutScreensUpdateCheckFindsTheAppCurrent() {
        logIn("13800000001");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        waitFor(() -> true);
        about.findViewById(R.id.lay_update).performClick();
        Intent check;
        // Drains started services until it reaches the CheckUpdateService one; the condition does
        // all the work, so the body is empty.
        while ((check = shadowOf(app).getNextStartedService()) != null && !check.getComponent().getClassName().equals(CheckUpdateService.class.getName())) {
        }
        // Robolectric does not run started services, so the service is built from the captured
        // intent and its start command is run here.
        ServiceController<CheckUpdateService> service = Robolectric.buildService(CheckUpdateService.class, check).create().startCommand(0, 1);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        service.destroy();
        // The check request must carry versionCode 1.
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/common/appVersion/check") && r.params.get("versionCode").getAsString().equals("1")));
    }
}
