/*
 * Drives the Mine tab and the screens under it against servers created for each test. mine()
 * builds MainActivity from a log-in intent and switches to the Mine tab. open() lets a second of
 * looper time pass, taps a row and builds the screen that tap started, so chains such as settings,
 * security and unlock read as a path. Tests check shown text, toasts, LocalConfig, rows in the
 * local LiteOrm database, and the requests the HTTP server recorded; the session and message
 * helpers seed rows before the main screen is built. tearDown destroys the main screen, closes the
 * second IM client if one was made, destroys MessageProcessor and then stops the servers.
 */
package com.chat.cutepet.ui.activity.center;

import static com.chat.cutepet.Servers.launch;
import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.belletor.im.IMSClientFactory;
import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.interf.IMSClientInterface;
import com.chat.cutepet.Servers;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.CodeInfo;
import com.chat.cutepet.entity.DeviceInfo;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.SettingInfo;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.im.IMSConnectStatusListener;
import com.chat.cutepet.im.IMSEventListener;
import com.chat.cutepet.im.MessageProcessor;
import com.chat.cutepet.model.ChangeDetailsModel;
import com.chat.cutepet.model.LoginModel;
import com.chat.cutepet.service.CheckUpdateService;
import com.chat.cutepet.ui.activity.LockActivity;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.PerfectInfoActivity;
import com.chat.cutepet.ui.activity.VerifyCodeActivity;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.chat.AddFriendActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.activity.chat.ForwardActivity;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.ui.widget.AddSearchDialog;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jyn.vcview.VerificationCodeView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Profile and settings jobs from the Mine tab: deleting the account, the login password, the help
 * page, the message tone, logging out, nickname and account ID, my code, the privacy switches,
 * the update check and error log, the WeChat link, setting a login password, the unlock locks,
 * the font size, clearing chat history, deleting data older than seven days, deleting transaction
 * records and phone verification.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Servers servers;
    /**
     * Set by mine(). Tests that switch users destroy it and assign a new screen, and one test
     * nulls it after destroying it itself.
     */
    private ActivityController<MainActivity> main;
    /**
     * The second IM client, made only by the message tone test; tearDown closes it.
     */
    private IMSClientInterface other;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
        LocalConfig.get().put("agreement", true);
    }

    @After
    public void tearDown() throws Exception {
        // The screens go before MessageProcessor and the servers, so nothing of this test is left
        // running against servers that have stopped.
        if (main != null) main.destroy();
        if (other != null) other.close();
        // MessageProcessor is a shared singleton, so it is destroyed after every test.
        MessageProcessor.getInstance().destroy();
        servers.stop();
    }

    /** The main screen of the logged-in user, on the Mine tab. */
    private MainActivity mine(Intent intent) {
        // Kept in the main field so that tearDown can destroy it.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main.get().findViewById(R.id.rl_nav_mine).performClick();
        // Lets the tab switch settle before the caller reads or taps views of the Mine tab.
        waitFor(() -> true);
        return main.get();
    }

    /** Taps a row of the screen a moment after the last tap (screens drop double taps) and sets up the screen it starts. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // Advancing a second also runs whatever the previous tap left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        from.findViewById(row).performClick();
        // The returned screen is fully set up and ready to tap.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** A new number's first log-in by SMS code, through the profile step; returns the main screen's intent. */
    private static Intent newAccount(String phone) {
        LoginActivity login = launch();
        // Same path as in AccountTest: tick the agreement, type the number, then ask for the SMS
        // code.
        login.findViewById(R.id.agreement).performClick();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        waitFor(() -> true);
        login.findViewById(R.id.code).performClick();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, started(login, VerifyCodeActivity.class)).setup().get();
        VerificationCodeView code = verify.findViewById(R.id.code);
        // Types each box's index into it, "012345" for six boxes; filling the last box submits the
        // code.
        for (int i = 0; i < code.getChildCount(); i++) {
            ((EditText) code.getChildAt(i)).setText(String.valueOf(i));
        }
        PerfectInfoActivity info = Robolectric.buildActivity(PerfectInfoActivity.class, started(verify, PerfectInfoActivity.class)).setup().get();
        ((EditText) info.findViewById(R.id.nickname)).setText("新用户");
        // Picks rb_man and the nickname as typed, then finishes the profile step.
        info.findViewById(R.id.rb_man).performClick();
        info.findViewById(R.id.finish).performClick();
        // Returns the intent without building the screen, so callers pass it to mine().
        return started(info, MainActivity.class);
    }

    @Test
    public void deletingAnAccountWithGoodsOnSaleShowsWhatStopsIt() {
        // 1001 has goods on sale, per the test's name and the goods row shown below.
        mine(logIn("13800000001"));
        SecuritySettingActivity security = open(main.get(), R.id.security_setting, SecuritySettingActivity.class);
        CancellationActivity cancel = open(security, R.id.lay_cancellation, CancellationActivity.class);
        cancel.findViewById(R.id.agreement).performClick();
        cancel.findViewById(R.id.sure).performClick();
        // The last confirmation dialog is what sends the deletion request.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        CancellationFailActivity fail = Robolectric.buildActivity(CancellationFailActivity.class, started(cancel, CancellationFailActivity.class)).setup().get();
        // The failure screen shows the goods row and hides the group row.
        assertEquals(View.VISIBLE, fail.findViewById(R.id.goods).getVisibility());
        assertEquals(View.GONE, fail.findViewById(R.id.group).getVisibility());
        // The account survives, since its token still maps to a user on the server.
        assertNotNull(servers.http.userOfToken(LocalConfig.getInstance().getToken()));
    }

    @Test
    public void deletingAnAccountWithNothingOpenLetsItGo() {
        // A new account from newAccount has nothing open, so deleting it goes through.
        mine(newAccount("13900000321"));
        String token = LocalConfig.getInstance().getToken();
        SecuritySettingActivity security = open(main.get(), R.id.security_setting, SecuritySettingActivity.class);
        CancellationActivity cancel = open(security, R.id.lay_cancellation, CancellationActivity.class);
        cancel.findViewById(R.id.agreement).performClick();
        cancel.findViewById(R.id.sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertNotNull(started(cancel, LoginActivity.class));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(servers.http.userOfToken(token));
    }

    @Test
    public void aWrongOldLoginPasswordIsRefused() {
        mine(logIn("13800000001"));
        SecuritySettingActivity security = open(main.get(), R.id.security_setting, SecuritySettingActivity.class);
        UpdatePwdActivity update = open(security, R.id.lay_pwd, UpdatePwdActivity.class);
        ((EditText) update.findViewById(R.id.old_pwd)).setText("654321");
        ((EditText) update.findViewById(R.id.new_pwd)).setText("abcdef");
        ((EditText) update.findViewById(R.id.confirm_pwd)).setText("abcdef");
        // The wrong old password is tried first.
        update.findViewById(R.id.sure).performClick();
        // Waits for the server's refusal toast.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) update.findViewById(R.id.old_pwd)).setText("123456");
        // Lets queued work run before the retry.
        waitFor(() -> true);
        // The same form, now with the right old password "123456", goes through.
        update.findViewById(R.id.sure).performClick();
        waitFor(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpOpensTheServersPage() throws Exception {
        MainActivity mine = mine(logIn("13800000001"));
        // The help row opens a WebViewActivity.
        mine.findViewById(R.id.lay_help).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started(mine, WebViewActivity.class)).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page address is the HTTP server's base URL with this path added.
        assertEquals(servers.http.url() + "/h5/app/helper", url);
        // Fetches that page directly from the server to check what it holds.
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("如何修改登录密码") && page.contains("如何绑定银行卡"));
        }
    }

    @Test
    public void anIncomingMessageWithSoundOnPlaysTheTone() throws Exception {
        // A list that stays safe to read while the listener adds players created on other threads.
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Records the shadow of every MediaPlayer the app creates from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity mine = mine(logIn("13800000001"));
        String token = LocalConfig.getInstance().getToken();
        // Waits until the chat server has the app's own IM log-in for this token, so the client is
        // connected before a message is sent to it.
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN && token.equals(m.t)));
        SettingActivity setting = open(mine, R.id.lay_more_setting, SettingActivity.class);
        NoticeSettingActivity notice = open(setting, R.id.lay_notice, NoticeSettingActivity.class);
        // The sound switch is on without the test changing it.
        assertTrue(((Checkable) notice.findViewById(R.id.voice)).isChecked());
        players.clear();

        // 小王 (1002) writes from a second client.
        other = IMSClientFactory.getIMSClient();
        DeviceInfo device = new DeviceInfo();
        // A blocking log-in for the second number through the app's own LoginModel; its token
        // identifies the second client to the chat server.
        device.token = HttpProxy.getInstance().create(LoginModel.class).doLogin("13800000002", "1", null).toBlocking().first().data.user.token;
        // The listener ignores what this client receives; it only sends.
        other.init(new Vector<>(Collections.singletonList(servers.chat.address())), new IMSEventListener(device) {
            @Override
            public void dispatchMsg(IMMessageEntity msg) {
            }

            @Override
            public void getOfflineMessage() {
            }
        }, new IMSConnectStatusListener());
        // Waits until the chat server has the second client's log-in before sending.
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN && device.token.equals(m.t)));
        MessageInfo hello = new MessageInfo();
        // A random UUID with its dashes removed, which leaves 32 hex characters.
        hello.uuid = UUID.randomUUID().toString().replace("-", "");
        hello.fromId = 1002;
        hello.toId = 1001;
        hello.nickname = "小王";
        hello.time = "2024-05-01 12:00:00";
        hello.text = new MessageInfo.TextBean();
        hello.text.content = "在吗";
        // The content field carries the text bean as JSON.
        hello.content = new Gson().toJson(hello.text);
        // Packaged by the app's own bootstrap, so the chat server gets the same message form the
        // app itself sends.
        other.sendMsg(IMSClientBootstrap.getInstance().packageMessage(hello), true);

        // Some MediaPlayer the app created reached STARTED, which is the tone being played.
        waitFor(() -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        TextView badge = mine.findViewById(R.id.nav_message_unread);
        // The message tab's unread badge shows 1 and is visible.
        waitFor(() -> badge.getText().toString().equals("1") && badge.getVisibility() == View.VISIBLE);
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // The phone also vibrates for 300 ms.
        waitFor(() -> shadowOf(vibrator).getMilliseconds() == 300);
    }

    @Test
    public void loggingOutEndsTheSession() {
        MainActivity mine = mine(logIn("13800000001"));
        String token = LocalConfig.getInstance().getToken();
        // Tapping log out opens a confirm dialog; its sure button ends the session.
        mine.findViewById(R.id.lay_loginout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertNotNull(started(mine, LoginActivity.class));
        // Locally the app is no longer logged in.
        assertFalse(LocalConfig.getInstance().isLogin());
        // On the server the token maps to no user any more.
        assertNull(servers.http.userOfToken(token));
    }

    @Test
    public void aNewNicknameIsStoredAndShown() {
        UserInfoActivity info = open(mine(logIn("13800000001")), R.id.lay_info, UserInfoActivity.class);
        TextView nickname = info.findViewById(R.id.nickname);
        // The nickname loads asynchronously from the user's data.
        waitFor(() -> nickname.getText().toString().equals("小李"));
        info.findViewById(R.id.lay_nickname).performClick();
        waitFor(() -> true);
        // The edit dialog opened by the nickname row.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit)).setText("大李");
        edit.findViewById(R.id.sure).performClick();
        waitFor(() -> nickname.getText().toString().equals("大李"));
        // The new name is also stored in LocalConfig's user info.
        assertEquals("大李", LocalConfig.getInstance().getUserInfo().nickName);
    }

    @Test
    public void theAccountIdChangesOnce() {
        UserInfoActivity info = open(mine(logIn("13800000001")), R.id.lay_info, UserInfoActivity.class);
        TextView id = info.findViewById(R.id.id);
        // The id shown before any change is 1001.
        waitFor(() -> id.getText().toString().equals("1001"));
        info.findViewById(R.id.lay_id).performClick();
        waitFor(() -> true);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit)).setText("maomi2024");
        edit.findViewById(R.id.sure).performClick();
        waitFor(() -> id.getText().toString().equals("maomi2024"));
        // The stored flag marks that the account id has been changed.
        assertTrue(LocalConfig.getInstance().getUserInfo().isUpdateAccount);
        // Lets a second pass, so the next tap is not dropped as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        info.findViewById(R.id.lay_id).performClick();
        // With the flag set, a second tap opens no new dialog, so the latest dialog is still the
        // one from the first change.
        assertSame(edit, ShadowDialog.getLatestDialog());
    }

    @Test
    public void myCodeCarriesMyAccount() throws Exception {
        // Granted before the code dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity mine = mine(logIn("13800000001"));
        mine.findViewById(R.id.code).performClick();
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.code);
        // The code image is set only when the picture is ready.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies every pixel out as ARGB ints for ZXing's luminance source.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Reads the shown QR code back into text with ZXing.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        CodeInfo info = new Gson().fromJson(text, CodeInfo.class);
        // Same form as the codes scanned in ScanTest: type 1 with the account's id.
        assertEquals(1, info.type);
        assertEquals("1001", info.code);
    }

    @Test
    public void hidingMyNumberKeepsSearchesByNumberFromFindingMe() {
        SettingActivity setting = open(mine(logIn("13800000001")), R.id.lay_more_setting, SettingActivity.class);
        PrivacySettingActivity privacy = open(setting, R.id.lay_privacy, PrivacySettingActivity.class);
        Checkable phone = privacy.findViewById(R.id.phone);
        // The phone number switch starts out on.
        waitFor(phone::isChecked);
        privacy.findViewById(R.id.phone).performClick();
        // The toast confirms that the server took the change.
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first user's screen is destroyed before the second user's is built.
        main.destroy();

        // 小王 looks for 小李 on his phone.
        LocalConfig.getInstance().setLogin(false);
        // The second user's main screen is stored in main, so tearDown destroys this one.
        main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup();
        main.get().findViewById(R.id.rl_nav_contacts).performClick();
        waitFor(() -> true);
        // The third fragment the manager holds is the one whose view has the add button.
        main.get().getSupportFragmentManager().getFragments().get(2).requireView().findViewById(R.id.add).performClick();
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, started(main.get(), AddFriendActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.search)).setText("13800000001");
        add.findViewById(R.id.sure).performClick();
        // A search by the hidden number ends in AddSearchDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddSearchDialog);   // no hit
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) add.findViewById(R.id.search)).setText("1001");
        // Lets a second pass after the first search tap before searching again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        add.findViewById(R.id.sure).performClick();
        // A search by account id still finds the user. The extra's key is spelled firendId, as it
        // stands.
        assertEquals("1001", started(add, DetailedInfoActivity.class).getStringExtra("firendId"));
    }

    @Test
    public void checkingForAnUpdateSaysThisIsTheLatestVersion() {
        SettingActivity setting = open(mine(logIn("13800000001")), R.id.lay_more_setting, SettingActivity.class);
        AboutActivity about = open(setting, R.id.lay_about, AboutActivity.class);
        about.findViewById(R.id.lay_update).performClick();
        // Drains every started service intent and keeps the last one, the update check started by
        // the tap.
        Intent check = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) check = i;
        // The service is built and its start command run here, with flags 0 and start id 1.
        Robolectric.buildService(CheckUpdateService.class, check).create().startCommand(0, 1);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The check sends the app's version code as "1".
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/common/appVersion/check")
                && r.params.get("versionCode").getAsString().equals("1")));
    }

    @Test
    public void anErrorLogIsSent() {
        SettingActivity setting = open(mine(logIn("13800000001")), R.id.lay_more_setting, SettingActivity.class);
        AboutActivity about = open(setting, R.id.lay_about, AboutActivity.class);
        JournalActivity journal = open(about, R.id.lay_error, JournalActivity.class);
        ((EditText) journal.findViewById(R.id.content)).setText("打开钱包时闪退");
        journal.findViewById(R.id.submit).performClick();
        // The upload's success toast.
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The log request carries the typed text as context and the user's id as userId.
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/common/error/log")
                && r.params.get("context").getAsString().equals("打开钱包时闪退") && r.params.get("userId").getAsString().equals("1001")));
    }

    @Test
    public void unlinkingWeChatClearsTheLink() {
        // 13800000002's account has the link set, per the text the wait below expects.
        UserInfoActivity info = open(mine(logIn("13800000002")), R.id.lay_info, UserInfoActivity.class);
        TextView wechat = info.findViewById(R.id.wechat);
        waitFor(() -> wechat.getText().toString().equals("已关联"));
        info.findViewById(R.id.lay_wechat).performClick();
        waitFor(() -> true);
        // Confirming the dialog sends the unlink request.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor(() -> wechat.getText().toString().equals("未关联"));
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/user/unbindWeChat")));
    }

    @Test
    public void anAccountWithoutPasswordSetsOneAndLogsInWithIt() {
        // A fresh account from newAccount has no login password, so the same row opens
        // SettingPwdActivity instead of the UpdatePwdActivity it opens for 1001.
        SecuritySettingActivity security = open(mine(newAccount("13900000654")), R.id.security_setting, SecuritySettingActivity.class);
        SettingPwdActivity set = open(security, R.id.lay_pwd, SettingPwdActivity.class);
        ((EditText) set.findViewById(R.id.pwd)).setText("qwe123");
        set.findViewById(R.id.sure).performClick();
        waitFor(() -> "密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is destroyed here and main nulled, so tearDown does not destroy it a second
        // time.
        main.destroy();
        main = null;
        // Marks the app logged out so the launch below shows the login screen.
        LocalConfig.getInstance().setLogin(false);
        LoginActivity login = launch();
        login.findViewById(R.id.lay_title_pwd).performClick();
        login.findViewById(R.id.agreement).performClick();
        ((EditText) login.findViewById(R.id.pwd_phone)).setText("13900000654");
        ((EditText) login.findViewById(R.id.pwd)).setText("qwe123");
        waitFor(() -> true);
        login.findViewById(R.id.login).performClick();
        // The password just set logs in and reaches the main screen.
        assertNotNull(started(login, MainActivity.class));
    }

    /** Draws a pattern through the given dots (0..8, row by row) as a finger would. */
    private static void draw(View lock, int... dots) {
        // Takes the dots as a 3×3 grid centred in the view, one cell being a third of the smaller
        // side.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        for (int i = 0; i < dots.length; i++) {
            // Column is dot % 3 and row is dot / 3, each shifted so that the middle cell lands on
            // the view's centre. For a 300×300 view, dot 7 has column 1 and row 2, which gives x =
            // 150 and y = 250.
            float x = lock.getWidth() / 2f + (dots[i] % 3 - 1) * cell, y = lock.getHeight() / 2f + (dots[i] / 3 - 1) * cell;
            // The event time is the step's index. The first dot is a press and the others are
            // moves.
            lock.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // After the last dot the finger lifts at the same point.
            if (i == dots.length - 1) lock.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void aGestureDrawnTwiceBecomesTheLock() {
        SecuritySettingActivity security = open(mine(logIn("13800000001")), R.id.security_setting, SecuritySettingActivity.class);
        UnLockSettingActivity unlock = open(security, R.id.lay_unlock, UnLockSettingActivity.class);
        SettingGestureActivity gesture = open(unlock, R.id.gesture, SettingGestureActivity.class);
        View lock = gesture.findViewById(R.id.lock_view);
        draw(lock, 0, 3, 6, 7);
        // After the first drawing the screen asks for the same gesture again.
        assertEquals("请再次绘制手势密码", ((TextView) gesture.findViewById(R.id.tip)).getText().toString());
        draw(lock, 0, 3, 6, 7);
        // The second matching drawing closes the screen.
        assertTrue(gesture.isFinishing());
        assertTrue(LiteOrmDBUtil.getSettingInfo().gesture);
        // The pattern is stored as the list's string form of the dot indexes.
        assertEquals("[0, 3, 6, 7]", LiteOrmDBUtil.getSettingInfo().gesturePwd);
    }

    @Test
    public void withAGestureLockTheStartedAppAsksForTheGesture() {
        MApplication.isRunInBackground = true;   // a fresh process comes to the foreground
        Intent intent = logIn("13800000001");
        // The gesture lock is written into the local settings before the main screen is built.
        SettingInfo setting = LiteOrmDBUtil.getSettingInfo();
        setting.gesture = true;
        setting.gesturePwd = "[0, 3, 6, 7]";
        LiteOrmDBUtil.insert(setting);
        MainActivity shell = mine(intent);
        // The main screen starts LockActivity when the lock is on.
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, started(shell, LockActivity.class)).setup().get();
        Intent ask = started(lock, VerifyGestureActivity.class);
        // The verify screen is asked for with type 0.
        assertEquals(0, ask.getIntExtra("type", -1));
        VerifyGestureActivity verify = Robolectric.buildActivity(VerifyGestureActivity.class, ask).setup().get();
        // A wrong pattern: the top row, then the middle of the right column.
        draw(verify.findViewById(R.id.lock_view), 0, 1, 2, 5);
        // A wrong pattern leaves the screen open with a retry tip.
        assertEquals("手势密码错误，请重新绘制", ((TextView) verify.findViewById(R.id.tip)).getText().toString());
        // The stored pattern closes the verify screen and keeps the lock on.
        draw(verify.findViewById(R.id.lock_view), 0, 3, 6, 7);
        assertTrue(verify.isFinishing());
        assertTrue(LiteOrmDBUtil.getSettingInfo().gesture);
    }

    /** Types digits on the pay-password sheet's number pad. */
    private static void typePayPwd(Dialog sheet, String digits) {
        ViewGroup pad = sheet.findViewById(R.id.keyView);
        // Children 0 to 8 of the pad are the keys 1 to 9 and child 10 is 0, so '5' taps child 4
        // and '0' taps child 10.
        for (char d : digits.toCharArray()) pad.getChildAt(d == '0' ? 10 : d - '1').performClick();
    }

    @Test
    public void changingTheGestureAsksForThePayPassword() {
        SecuritySettingActivity security = open(mine(logIn("13800000001")), R.id.security_setting, SecuritySettingActivity.class);
        // A pay password is set first through FindPayPwdActivity, since changing the gesture asks
        // for it.
        FindPayPwdActivity setPay = open(security, R.id.lay_pay_pwd, FindPayPwdActivity.class);
        setPay.findViewById(R.id.send_code).performClick();
        // The code is typed only after the send toast shows.
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) setPay.findViewById(R.id.code)).setText("1234");
        ((EditText) setPay.findViewById(R.id.pwd)).setText("135790");
        ((EditText) setPay.findViewById(R.id.confirm_pwd)).setText("135790");
        setPay.findViewById(R.id.sure).performClick();
        // Waits for the toast that confirms the pay password was saved.
        waitFor(() -> "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // The security screen is still alive, so the unlock settings open from it again.
        UnLockSettingActivity unlock = open(security, R.id.lay_unlock, UnLockSettingActivity.class);
        UpdateGestureActivity update = open(unlock, R.id.lay_update, UpdateGestureActivity.class);
        // The pay password sheet that opening the update screen shows.
        Dialog first = ShadowDialog.getLatestDialog();
        typePayPwd(first, "111111");
        // A wrong password brings up a new sheet in place of the first.
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        // The lock view stays hidden until the pay password is right.
        assertEquals(View.INVISIBLE, update.findViewById(R.id.lock_view).getVisibility());
        typePayPwd(ShadowDialog.getLatestDialog(), "135790");
        // The right password shows the lock view for drawing a new gesture.
        waitFor(() -> update.findViewById(R.id.lock_view).getVisibility() == View.VISIBLE);
        assertEquals("请绘制新的手势密码", ((TextView) update.findViewById(R.id.tip)).getText().toString());
        // The pay password goes in a POST's encrypted body, not in the address.
        assertTrue(servers.http.requests().stream().filter(r -> r.path.equals("/app/user/checkTradePwd/V2")).allMatch(r -> r.method.equals("POST")));
    }

    @Test
    public void theInviteCodeIsSharedToAChatAsTheUploadedPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Reaches the HTTP server's appConfig list through its coll method by reflection.
        List<JsonObject> config = ReflectionHelpers.callInstanceMethod(servers.http, "coll", ClassParameter.from(String.class, "appConfig"));
        // Sets an image domain in the app config before the main screen is built.
        config.get(0).addProperty("imageDomain", "https://img.cutepet.example/");
        MainActivity mine = mine(logIn("13800000001"));
        mine.findViewById(R.id.code).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The share button is tapped only once the code picture is shown.
        waitFor(() -> ((ImageView) sheet.findViewById(R.id.code)).getDrawable() != null);
        sheet.findViewById(R.id.share).performClick();
        // The popup's mine option shares the picture to a chat through ForwardActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mine).performClick();
        MessageInfo shared = (MessageInfo) started(mine, ForwardActivity.class).getSerializableExtra("messageinfo");
        // The forwarded message's image URL points at the HTTP server's image upload path, so the
        // picture was uploaded before sharing.
        assertTrue(shared.image.imageUrl, shared.image.imageUrl.startsWith(servers.http.url() + "/files/image/"));
    }

    @Test
    public void aVerifiedFingerprintTurnsOnFingerprintUnlock() {
        // The fingerprint feature is present, the hardware is detected and one fingerprint is
        // enrolled, before the unlock screen is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        SecuritySettingActivity security = open(mine(logIn("13800000001")), R.id.security_setting, SecuritySettingActivity.class);
        UnLockSettingActivity unlock = open(security, R.id.lay_unlock, UnLockSettingActivity.class);
        unlock.findViewById(R.id.fingerprint).performClick();
        // After the switch is tapped, the shadow sensor reports a successful scan.
        sensor.authenticationSucceeds();
        // The setting is stored in the local database, and the switch shows checked.
        waitFor(() -> LiteOrmDBUtil.getSettingInfo().fingerprint);
        assertTrue(((Checkable) unlock.findViewById(R.id.fingerprint)).isChecked());
    }

    @Test
    public void aLargerFontSizeIsSaved() {
        SettingActivity setting = open(mine(logIn("13800000001")), R.id.lay_more_setting, SettingActivity.class);
        CurrencySettingActivity currency = open(setting, R.id.lay_currency, CurrencySettingActivity.class);
        FontSizeActivity font = open(currency, R.id.lay_font_size, FontSizeActivity.class);
        TextView sample = font.findViewById(R.id.send_text);
        float before = sample.getTextSize();
        View drag = font.findViewById(R.id.drag_choose);
        // A press at the drag bar's far right edge, halfway down, makes the sample text larger.
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, drag.getWidth() - 1, drag.getHeight() / 2f, 0));
        assertTrue(sample.getTextSize() > before);
        font.findViewById(R.id.save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After saving, the stored size is 3; the default argument 1 would be read only if nothing
        // had been stored.
        assertEquals(3, LocalConfig.get().getInt("fontSize", 1));
    }

    @Test
    public void clearingChatHistoryEmptiesTheSessions() {
        Intent intent = logIn("13800000001");
        // Seeds a session and a message for 1001 before the main screen is built.
        MessageInfo hello = message(session(1002, "小王", 0), 0, "你好");
        SettingActivity setting = open(mine(intent), R.id.lay_more_setting, SettingActivity.class);
        CurrencySettingActivity currency = open(setting, R.id.lay_currency, CurrencySettingActivity.class);
        currency.findViewById(R.id.lay_chat_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor(() -> "清空消息记录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing removes all of 1001's sessions and the seeded message.
        assertTrue(LiteOrmDBUtil.getSessionInfoByUserId("1001").isEmpty());
        assertTrue(LiteOrmDBUtil.getMessageByUUId(hello.uuid).isEmpty());
    }

    @Test
    public void deletingDataOlderThanSevenDaysKeepsTheCurrentChats() {
        Intent intent = logIn("13800000001");
        // Eight days is 8 × 24 × 3600 × 1000 = 691,200,000 ms. The long factor makes the product
        // long.
        long now = System.currentTimeMillis(), eightDaysAgo = now - 8 * 24 * 3600 * 1000L;
        SessionInfo current = session(1002, "小王", now);   // started first, still going
        // A session and a message eight days old.
        MessageInfo old = message(session(1003, "小陈", eightDaysAgo), eightDaysAgo, "在吗");
        MessageInfo today = message(current, now, "你好");
        SettingActivity setting = open(mine(intent), R.id.lay_more_setting, SettingActivity.class);
        setting.findViewById(R.id.lay_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        List<SessionInfo> left = LiteOrmDBUtil.getSessionInfoByUserId("1001");
        // Only the current session is left, and today's message in it survives while the old one
        // is gone.
        assertEquals(1, left.size());
        assertEquals("小王", left.get(0).name);
        assertEquals(1, LiteOrmDBUtil.getMessageByUUId(today.uuid).size());
        assertTrue(LiteOrmDBUtil.getMessageByUUId(old.uuid).isEmpty());
    }

    /** 小李's stored chat with {@code toId}, last active at {@code latelyTime}. */
    private static SessionInfo session(long toId, String name, long latelyTime) {
        SessionInfo session = new SessionInfo();
        session.userId = "1001";
        session.toId = toId;
        session.name = name;
        session.latelyTime = latelyTime;
        // Inserted before returning, since message() reads the session's id.
        LiteOrmDBUtil.insert(session);
        return session;
    }

    /** A stored message to 小李 from the other side of {@code session}. */
    private static MessageInfo message(SessionInfo session, long sendTime, String text) {
        MessageInfo message = new MessageInfo();
        message.userId = "1001";
        // Links the message to the session through the id set on it when session() inserted it.
        message.sessionId = session.id;
        message.fromId = session.toId;
        message.toId = 1001;
        message.sendTime = sendTime;
        message.uuid = UUID.randomUUID().toString().replace("-", "");
        // The text is put into the JSON as is, so callers pass plain words with no quotes or
        // backslashes.
        message.content = "{\"content\":\"" + text + "\"}";
        LiteOrmDBUtil.insert(message);
        return message;
    }

    @Test
    public void transactionRecordsBeforeThreeMonthsAreDeleted() {
        SettingActivity setting = open(mine(logIn("13800000001")), R.id.lay_more_setting, SettingActivity.class);
        ChangeDetailsModel records = HttpProxy.getInstance().create(ChangeDetailsModel.class);
        // Before clearing, the first record on page 1 with page size 20 has this order number.
        assertEquals("R2026080100001", records.getRecord(20, 1, null, null).toBlocking().first().data.records.get(0).orderNo);
        CurrencySettingActivity currency = open(setting, R.id.lay_currency, CurrencySettingActivity.class);
        currency.findViewById(R.id.lay_transaction_records).performClick();
        // Lets a second pass before the popup's option is tapped, and again before the confirm
        // dialog's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.three_mouth).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first delete request the server recorded.
        JsonObject sent = servers.http.requests().stream().filter(r -> r.path.equals("/app/user/userRecord/delete")).findFirst().get().params;
        // Sends type "month" and num 3 for the three-month option.
        assertEquals("month", sent.get("type").getAsString());
        assertEquals(3, sent.get("num").getAsInt());
        // 小李's one record, a recharge of August, is gone.
        assertEquals(List.of(), records.getRecord(20, 1, null, null).toBlocking().first().data.records);
    }

    @Test
    public void phoneVerificationWithoutACardLeadsToAddingOne() {
        AccountAuthActivity auth = open(mine(logIn("13800000001")), R.id.lay_authentication, AccountAuthActivity.class);
        // Phone verification shows its text for not yet verified.
        waitFor(() -> ((TextView) auth.findViewById(R.id.phone)).getText().toString().equals("未认证"));
        PhoneAuthActivity phone = open(auth, R.id.lay_phone, PhoneAuthActivity.class);
        // With no bank card, the phone screen says to add one first, and its button becomes the
        // add-card button.
        waitFor(() -> ((TextView) phone.findViewById(R.id.mobile)).getText().toString().equals("暂无银行卡，请先添加"));
        assertEquals("添加银行卡", ((TextView) phone.findViewById(R.id.sure)).getText().toString());
        phone.findViewById(R.id.sure).performClick();
        // The button opens AddBankActivity.
        started(phone, AddBankActivity.class);
    }
}
