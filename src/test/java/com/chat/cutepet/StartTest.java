/*
 * Drives the launch, log-in and main screens in Robolectric against fresh test servers for each
 * test. It checks what ends up in LocalConfig and which requests the HTTP server recorded. Every
 * test starts with the agreement already accepted, so only the test that clears the flag sees the
 * agreement dialog. The static Servers helpers launch the login screen, log in and return the main
 * screen's intent, wait on a condition, and find the intent a screen started.
 */
package com.chat.cutepet;

import static com.chat.cutepet.Servers.launch;
import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.cqlihaotech.anzhuoshe.R;

import com.belletor.im.bean.IMMessageEntity;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.VerifyCodeActivity;
import com.chat.cutepet.ui.widget.ServiceAgreementDialog;
import com.chat.cutepet.utils.config.LocalConfig;
import com.jyn.vcview.VerificationCodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the launcher's agreement, the log-ins that reach the main screen, a logged-in start,
 * the four tabs, and the phone number checks.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The number every log-in here uses; the stored user's mobile is compared against it.
     */
    private static final String PHONE = "13800000001";
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
        // Set before each test so the agreement dialog is out of the way; the first test sets it
        // back to false to see the dialog.
        LocalConfig.get().put("agreement", true);
    }

    @After
    public void tearDown() throws Exception {
        servers.stop();
    }

    /**
     * Counts recorded requests whose path equals the given one exactly, so a longer path that
     * starts the same is not counted.
     */
    private int requests(String path) {
        return (int) servers.http.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void firstStartShowsTheAgreementAndAcceptingStoresIt() {
        LocalConfig.get().put("agreement", false);
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ServiceAgreementDialog);
        dialog.findViewById(R.id.sure).performClick();
        assertTrue(LocalConfig.get().get("agreement", false));
    }

    @Test
    public void phoneAndSmsCodeLogInReachesTheMainScreen() {
        LoginActivity login = launch();
        login.findViewById(R.id.agreement).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText(PHONE);
        // The condition already holds, so this call only gives the pending work a pass between
        // typing the number and tapping for a code.
        waitFor(() -> true);
        login.findViewById(R.id.code).performClick();
        // The tap only records the intent. The code screen is built from that intent, so it gets
        // the extras the login screen put there.
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, started(login, VerifyCodeActivity.class)).setup().get();
        VerificationCodeView code = verify.findViewById(R.id.code);
        // Puts each box's index in it, e.g. 0, 1, 2, 3 for four boxes. With every box filled, the
        // code screen moves on to MainActivity, as the next assertion checks.
        for (int i = 0; i < code.getChildCount(); i++) {
            ((EditText) code.getChildAt(i)).setText(String.valueOf(i));
        }
        assertNotNull(started(verify, MainActivity.class));
        assertEquals(PHONE, LocalConfig.getInstance().getUserInfo().mobile);
        // Exactly one log-in request went out, not one for each filled box.
        assertEquals(1, requests("/app/login"));
    }

    @Test
    public void phoneAndPasswordLogInReachesTheMainScreen() {
        assertNotNull(logIn(PHONE));
        assertTrue(LocalConfig.getInstance().isLogin());
        assertEquals(PHONE, LocalConfig.getInstance().getUserInfo().mobile);
        // The stored user id must be the id the server maps the stored token to, which ties the
        // saved user to the saved token.
        assertEquals(servers.http.userOfToken(LocalConfig.getInstance().getToken()).toString(), LocalConfig.getInstance().getUserInfo().id);
    }

    @Test
    public void loggedInStartGoesToTheMainScreenAndConnectsTheChat() {
        Intent main = logIn(PHONE);
        // With a stored log-in, the launcher screen goes straight on to MainActivity.
        assertNotNull(started(launch(), MainActivity.class));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Matches only a LOGIN frame that carries the stored token, so the wait ends when this
        // app's link has logged in.
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN && LocalConfig.getInstance().getToken().equals(m.t)));
        assertTrue(IMSClientBootstrap.getInstance().isActive());
    }

    @Test
    public void eachTabOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(PHONE)).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        int[] tabs = {R.id.rl_nav_home, R.id.rl_nav_message, R.id.rl_nav_contacts, R.id.rl_nav_mine};
        // Tapping the i-th nav item must select pager page i, and the i-th fragment must be
        // resumed and visible. This relies on the fragment manager listing the tabs in pager
        // order.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment tab = main.getSupportFragmentManager().getFragments().get(i);
            assertTrue(tab.isResumed());
            assertEquals(View.VISIBLE, tab.getView().getVisibility());
        }
    }

    @Test
    public void anEmptyOrWrongPhoneNumberIsRefused() {
        LoginActivity login = launch();
        login.findViewById(R.id.agreement).performClick();
        login.findViewById(R.id.code).performClick();
        // With the phone field still empty, the tap only shows a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.phone)).setText("12800000001");
        waitFor(() -> true);
        login.findViewById(R.id.code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(servers.http.requests().stream().anyMatch(r -> r.path.startsWith("/app/login")));
    }
}
