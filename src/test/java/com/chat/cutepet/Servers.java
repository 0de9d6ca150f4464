package com.chat.cutepet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.function.BooleanSupplier;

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
    }

    public void stop() throws Exception {
        // Runs what the test left queued, such as ButterKnife's click re-enabling, which is
        // shared by every screen of the process.
        shadowOf(Looper.getMainLooper()).idle();
        IMSClientBootstrap.getInstance().close();
        chat.stop();
        http.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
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
