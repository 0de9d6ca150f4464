/*
 * Runs the app's account flows under Robolectric against the servers that Servers sets up for each
 * test. Each test launches the login screen, clicks views by id, and builds each next activity
 * from the intent the previous one started. It then checks the shown text, LocalConfig, and the
 * requests the HTTP server recorded. setUp sets the agreement flag in LocalConfig before any
 * screen exists, and tearDown stops the servers after every test. pwdLogIn and banScreen hold the
 * launch and log-in steps that several tests share.
 */
package com.chat.cutepet.ui.activity;

import static com.chat.cutepet.Servers.launch;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.Servers;
import com.chat.cutepet.ui.activity.center.ApplyUnsealActivity;
import com.chat.cutepet.ui.activity.center.BanExplainActivity;
import com.chat.cutepet.ui.activity.center.ForgetPwdActivity;
import com.chat.cutepet.ui.activity.center.RegisterActivity;
import com.chat.cutepet.ui.activity.center.RequestAddressActivity;
import com.chat.cutepet.ui.activity.center.UnsealDetailsActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.config.LocalConfig;
import com.jyn.vcview.VerificationCodeView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

/**
 * Account jobs from the launcher: a banned account's start and appeal, a new number's first
 * log-in through the profile step, registering with the code the server hands out, a forgotten
 * password, pointing the app at another server, and the main screen's back key.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Created anew in setUp for every test. It gives access to the HTTP server's recorded
     * requests, registration codes and token lookups, and to the chat server's address.
     */
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
        // Set in setUp so that it is in LocalConfig before any test launches a screen.
        LocalConfig.get().put("agreement", true);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, passed or failed, so the servers started in setUp are always
        // stopped.
        servers.stop();
    }

    /**
     * True as soon as one request recorded during this test has exactly this path. Its parameters
     * are not looked at, so a refused request with the same path counts too.
     */
    private boolean received(String path) {
        return servers.http.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    /** Logs in on the launcher's password pane and returns the screen the launcher starts. */
    private static Intent pwdLogIn(String phone, String pwd, Class<?> next) {
        // launch() gives the launcher's login screen. The helper then switches to the password
        // pane and ticks the agreement before typing the number and password.
        LoginActivity login = launch();
        login.findViewById(R.id.lay_title_pwd).performClick();
        login.findViewById(R.id.agreement).performClick();
        ((EditText) login.findViewById(R.id.pwd_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText(pwd);
        // The condition is already true, so the call is here only for the pending work waitFor
        // runs before it checks, ahead of the login tap.
        waitFor(() -> true);
        login.findViewById(R.id.login).performClick();
        // Callers either build the next screen from this intent or only check it with
        // assertNotNull, to show that log-in went to the expected screen.
        return started(login, next);
    }

    /** The ban screen the launcher opens for the banned account, once its status is in. */
    private static BanExplainActivity banScreen() {
        // Each call starts the launcher afresh, so the banned account must already be logged in;
        // the test calls it once after pwdLogIn and once more after the appeal, to see the ban
        // screen load its status again.
        BanExplainActivity ban = Robolectric.buildActivity(BanExplainActivity.class, started(launch(), BanExplainActivity.class)).setup().get();
        TextView account = ban.findViewById(R.id.account);
        // The account line fills in only when the status reply has arrived, so waiting on it makes
        // the reason and the apply button safe to read afterwards.
        waitFor(() -> account.getText().toString().equals("账号：1009"));
        return ban;
    }

    @Test
    public void bannedAccountStartsOnTheBanScreen() {
        // The banned number's password log-in leads to BanExplainActivity, not to MainActivity.
        assertNotNull(pwdLogIn("13800000009", "123456", BanExplainActivity.class));
        BanExplainActivity ban = banScreen();
        assertEquals("发布违规广告", ((TextView) ban.findViewById(R.id.reason)).getText().toString());
        // The ban screen's account and reason came from this status request.
        assertTrue(received("/app/user/userStatus"));

        // An appeal sent from it is what its 申请解封 shows from then on, waiting.
        ban.findViewById(R.id.apply).performClick();
        // The apply tap started the appeal form, since this account has not appealed yet.
        ApplyUnsealActivity appeal = Robolectric.buildActivity(ApplyUnsealActivity.class, started(ban, ApplyUnsealActivity.class)).setup().get();
        ((EditText) appeal.findViewById(R.id.edit_content)).setText("误封，请核实");
        ((EditText) appeal.findViewById(R.id.phone)).setText("13800000009");
        // Lets a second of looper time pass, as ProfileTest's open helper does for screens that
        // drop double taps, so the submit tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        appeal.findViewById(R.id.submit).performClick();
        // The tip dialog appears only after the server has answered the submit request.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        assertEquals("申诉已提交，请耐心等待处理结果", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Confirming the tip dialog closes the appeal form.
        assertTrue(appeal.isFinishing());
        // A fresh launch reloads the ban status. With the appeal now on record, the same apply
        // button opens UnsealDetailsActivity instead of the form.
        ban = banScreen();
        ban.findViewById(R.id.apply).performClick();
        UnsealDetailsActivity details = Robolectric.buildActivity(UnsealDetailsActivity.class, started(ban, UnsealDetailsActivity.class)).setup().get();
        // The status text loads asynchronously, and once it is there the appeal's content is in
        // place to compare.
        waitFor(() -> ((TextView) details.findViewById(R.id.status)).getText().toString().equals("等待处理"));
        assertEquals("误封，请核实", ((TextView) details.findViewById(R.id.content)).getText().toString());

        // Back logs out, and the next start is on the login screen.
        String token = LocalConfig.getInstance().getToken();
        ban.findViewById(R.id.back).performClick();
        // The back tap asks for confirmation first; only the dialog's sure button logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertNotNull(started(ban, LoginActivity.class));
        assertNull(servers.http.userOfToken(token));
        // A launch after logout stays open on the login screen instead of finishing to forward
        // elsewhere.
        assertFalse(launch().isFinishing());
    }

    @Test
    public void newNumberLogsInThroughTheProfileStep() {
        LoginActivity login = launch();
        // The agreement must be ticked before the code button will start the SMS log-in.
        login.findViewById(R.id.agreement).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText("13900000123");
        // Lets queued work run after typing the number, before the code button is tapped.
        waitFor(() -> true);
        login.findViewById(R.id.code).performClick();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, started(login, VerifyCodeActivity.class)).setup().get();
        VerificationCodeView code = verify.findViewById(R.id.code);
        // Puts each box's index in it, so with six boxes the code typed is "012345". Filling the
        // last box is what submits it, as no tap follows before PerfectInfoActivity is expected.
        for (int i = 0; i < code.getChildCount(); i++) {
            ((EditText) code.getChildAt(i)).setText(String.valueOf(i));
        }
        // A number with no profile is sent to PerfectInfoActivity after the code, not straight to
        // MainActivity.
        PerfectInfoActivity info = Robolectric.buildActivity(PerfectInfoActivity.class, started(verify, PerfectInfoActivity.class)).setup().get();
        ((EditText) info.findViewById(R.id.nickname)).setText("小美");
        info.findViewById(R.id.rb_woman).performClick();
        info.findViewById(R.id.finish).performClick();
        // Finishing the profile step reaches the main screen and stores the user locally with sex
        // "F", the value the rb_woman choice maps to.
        assertNotNull(started(info, MainActivity.class));
        assertEquals("F", LocalConfig.getInstance().getUserInfo().sex);
        // The profile request must carry both the chosen sex and the nickname as typed.
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/user/addInfo")
                && r.params.get("sex").getAsString().equals("F") && r.params.get("nickName").getAsString().equals("小美")));
    }

    @Test
    public void registeringWithTheServersCodeLetsTheNumberLogIn() {
        LoginActivity login = launch();
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(login, RegisterActivity.class)).setup().get();
        ((EditText) register.findViewById(R.id.phone)).setText("13900000456");
        // Asks the server for a registration code for this number.
        register.findViewById(R.id.send_code).performClick();
        // Both must hold before typing. The server must have issued the code the test copies, and
        // the app must have shown its code picture in showCode.
        waitFor(() -> servers.http.registrationCode("13900000456") != null && ((ImageView) register.findViewById(R.id.showCode)).getDrawable() != null);
        ((EditText) register.findViewById(R.id.code)).setText(servers.http.registrationCode("13900000456"));
        ((EditText) register.findViewById(R.id.pwd)).setText("abc123");
        ((EditText) register.findViewById(R.id.paypwd)).setText("135790");
        ((EditText) register.findViewById(R.id.safecode)).setText("2468");
        // Submits number, code, login password, pay password and safe code together.
        register.findViewById(R.id.sure).performClick();
        // The register screen closes only on success, and the toast read next belongs to that
        // success.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new account logs in with its password, but having no profile yet it goes to
        // PerfectInfoActivity.
        assertNotNull(pwdLogIn("13900000456", "abc123", PerfectInfoActivity.class));
    }

    @Test
    public void aRegistrationCodeThatDoesNotMatchIsRefused() {
        LoginActivity login = launch();
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(login, RegisterActivity.class)).setup().get();
        ((EditText) register.findViewById(R.id.phone)).setText("13900000789");
        register.findViewById(R.id.send_code).performClick();
        waitFor(() -> servers.http.registrationCode("13900000789") != null && ((ImageView) register.findViewById(R.id.showCode)).getDrawable() != null);
        ((EditText) register.findViewById(R.id.code)).setText("0" + servers.http.registrationCode("13900000789"));
        ((EditText) register.findViewById(R.id.pwd)).setText("abc123");
        // No wait comes before these checks, so the code is compared in the app itself. A "0" in
        // front makes it one digit longer than the server's code; for example "4821" becomes
        // "04821", which cannot match.
        register.findViewById(R.id.sure).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code never reaches the submit endpoint.
        assertFalse(received("/app/register/submit"));
    }

    @Test
    public void aForgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        LoginActivity login = launch();
        login.findViewById(R.id.forget).performClick();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, started(login, ForgetPwdActivity.class)).setup().get();
        ((EditText) forget.findViewById(R.id.phone)).setText("13800000002");
        forget.findViewById(R.id.send_code).performClick();
        // The code is typed only after the server has logged the send request.
        waitFor(() -> received("/app/login/sendMsg"));
        ((EditText) forget.findViewById(R.id.code)).setText("1234");
        ((EditText) forget.findViewById(R.id.pwd)).setText("654321");
        // Sends phone, the typed code and the new password "654321".
        forget.findViewById(R.id.sure).performClick();
        // The screen closes on success, and its toast is then checked.
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The number that had "123456" in the ban test now logs in with "654321" and reaches the
        // main screen.
        assertNotNull(pwdLogIn("13800000002", "654321", MainActivity.class));
    }

    @Test
    public void anotherServerAddressTakesTheNextLogIn() throws Exception {
        // A second app server, separate from servers. The finally block stops it even when an
        // assertion fails.
        AppServer other = new AppServer();
        other.start();
        try {
            LoginActivity login = launch();
            // A long press on the login title opens the server address screen.
            login.findViewById(R.id.lay_title).performLongClick();
            RequestAddressActivity address = Robolectric.buildActivity(RequestAddressActivity.class, started(login, RequestAddressActivity.class)).setup().get();
            ((EditText) address.findViewById(R.id.address)).setText(other.url());
            ((EditText) address.findViewById(R.id.im_address)).setText(servers.chat.address());
            // Saving returns to a fresh LoginActivity that uses the new address.
            address.findViewById(R.id.sure).performClick();
            assertNotNull(started(address, LoginActivity.class));
            assertNotNull(pwdLogIn("13800000001", "123456", MainActivity.class));
            // The log-in request went to the other server.
            assertTrue(other.requests().stream().anyMatch(r -> r.path.equals("/app/login/pwdLogin")));
            // The original HTTP server got no log-in request.
            assertFalse(received("/app/login/pwdLogin"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void backOnTheMainScreenGoesToTheHomeScreen() {
        // The main screen is built from the intent the password log-in started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, pwdLogIn("13800000001", "123456", MainActivity.class)).setup().get();
        // Only ACTION_DOWN is sent; no ACTION_UP follows, and the home intent is checked right
        // after.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
