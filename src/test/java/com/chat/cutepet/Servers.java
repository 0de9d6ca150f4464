package com.chat.cutepet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.model.LoginModel;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.widget.ProgressDialog;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import standin.AppServer;
import standin.ChatServer;

/**
 * The stand-in HTTP and chat servers on free loopback ports, with the app's own settings
 * ("address", "imAddress") pointed at them, and the waits the tests need while the app works on
 * its background threads.
 */
public final class Servers {
    public final AppServer http = new AppServer();
    public final ChatServer chat = new ChatServer(http);

    public Servers() throws Exception {
        http.start();
        chat.start();
        LocalConfig.get().put("address", http.url());
        LocalConfig.get().put("imAddress", chat.address());
        // LocalConfig outlives a test; fresh servers know no session, so the app starts logged out.
        LocalConfig.getInstance().setLogin(false);
        // The clock starts again with each test but the JVM keeps the app's statics: the
        // double-tap guard forgets its last tap, as a new start of the app has it.
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 1000);
        // A message from another user plays the chosen tone; Robolectric's player needs to be told the tones are media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // What fails on the main thread (an Rx action, say) fails the test, where the crash
        // reporter the app starts would end the whole test run.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        });
    }

    public void stop() throws Exception {
        // Runs what the test left queued, such as ButterKnife's click re-enabling, which is
        // shared by every screen of the process, and lets the app's calls in flight finish while
        // their screens are there: an answer (or a failure) after the servers stop would reach the
        // next test's main looper.
        for (int i = 0, quiet = 0, seen = -1; quiet < 3 && i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = http.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        IMSClientBootstrap.getInstance().close();
        chat.stop();
        http.stop();
    }

    /** The launcher, as the system starts it. */
    public static LoginActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Logs in on the launcher with phone and password (a seed user's), and returns the main screen's intent. */
    public static Intent logIn(String phone) {
        LoginActivity login = launch();
        login.findViewById(R.id.lay_title_pwd).performClick();
        login.findViewById(R.id.agreement).performClick();
        ((EditText) login.findViewById(R.id.pwd_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText("123456");
        waitFor(() -> true);
        login.findViewById(R.id.login).performClick();
        return started(login, MainActivity.class);
    }

    /** Makes the calls as the seed user does from their own phone (with their token), while this one stays logged in as it is. */
    public static void asUser(String phone, Runnable calls) {
        String mine = LocalConfig.getInstance().getToken();
        LocalConfig.getInstance().setToken(HttpProxy.getInstance().create(LoginModel.class).doLogin(phone, "1", null).toBlocking().first().data.user.token);
        calls.run();
        LocalConfig.getInstance().setToken(mine);
    }

    /** Runs the main looper until the condition holds (30 s at most: a loaded machine is slow). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Waits while the app's clock runs on too: a chat re-posts a message it sends until the
     * conversation's details are in.
     */
    public static void waitRunning(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Waits until the chat has its friend's or group's details and its list has settled. An empty
     * chat loads its page on opening and again once the details are in, each behind the loading
     * sheet, and each page replaces the list: a user sends once the sheet is gone and the list stays
     * put.
     */
    public static void settled(ChatActivity chat) {
        Object[] shown = {null};
        int[] unchanged = {0};
        waitRunning(() -> {
            List<MessageInfo> data = ChatActivity.chatAdapter.getData();
            unchanged[0] = data == shown[0] ? unchanged[0] + 1 : 0;
            shown[0] = data;
            boolean details = ReflectionHelpers.getField(chat, "contactsEntity") != null || ReflectionHelpers.getField(chat, "groupDetailsEntity") != null;
            return details && unchanged[0] >= 20
                    && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        });
    }

    /** Waits until the activity starts the given screen, and returns that intent. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
