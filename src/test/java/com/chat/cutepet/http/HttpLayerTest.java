/*
 * Runs presenters over the real HttpProxy against an AppServer that is started fresh for each
 * test. A recording view stands in for a screen. Each test calls one presenter method and pumps
 * the main looper until the view records its first event. It then checks those events and the
 * requests the server logged. One test checks HttpObservable's threading directly.
 */
package com.chat.cutepet.http;

import android.content.Context;
import android.os.Looper;

import com.chat.cutepet.base.IBaseView;
import com.chat.cutepet.contract.AddFriendContract;
import com.chat.cutepet.contract.LoginContract;
import com.chat.cutepet.contract.MyAddressContract;
import com.chat.cutepet.contract.VerifyCodeContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.entity.PhoneEntity;
import com.chat.cutepet.presenter.AddFriendPresenter;
import com.chat.cutepet.presenter.BasePresenter;
import com.chat.cutepet.presenter.LoginPresenter;
import com.chat.cutepet.presenter.MyAddressPresenter;
import com.chat.cutepet.presenter.VerifyCodePresenter;
import com.chat.cutepet.utils.config.LocalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HTTP layer as the screens use it: presenter -> model -> HttpProxy -> stand-in server and back. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private AppServer server;
    /**
     * One recording view is handed to every presenter and read by the assertions.
     */
    private final View view = new View();

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        server.start();
        // Initialises LocalConfig with the application, so the get() calls that follow find an
        // instance.
        LocalConfig.getInstance(RuntimeEnvironment.getApplication());
        LocalConfig.get().put("address", server.url());
        // Called after the server's address is stored, so the proxy created here can take up this
        // test's server.
        HttpProxy.newInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginGoesOutEncryptedAndItsAnswerIsDecrypted() {
        // The empty last argument is passed as shown; the test looks only at the login answer and
        // at the request the server logged.
        start(new VerifyCodePresenter(view)).doLogin("13912345678", "1234", "");
        await();
        assertEquals("13912345678", view.login.user.mobile);
        // The answer's user id must be the one the server ties to the returned token.
        assertEquals(Long.valueOf(view.login.user.id), server.userOfToken(view.login.user.token));
        AppServer.Request sent = last("/app/login");
        assertEquals("13912345678", sent.params.get("mobile").getAsString());
        // The raw body is a single data= field with no phone number in the clear, while the
        // server's parsed params do hold the number. So the request is encoded on the way out and
        // decoded by the server.
        assertTrue(sent.raw.startsWith("data="));
        assertFalse(sent.raw.contains("13912345678"));
    }

    @Test
    public void aQueryValueHoldingAnAmpersandReachesTheServerWhole() {
        // An & left unencoded would split the query value in two; the server must still see the
        // whole string.
        start(new AddFriendPresenter(view)).doSearchFriend("猫&狗");
        await();
        assertEquals("猫&狗", last("/im/friend/searchFriend").params.get("search").getAsString());
    }

    @Test
    public void tokenTheServerDidNotIssueReachesOnTokenError() {
        // A token the server never handed out, so the address request is refused. The first event
        // the view records must be onTokenError.
        LocalConfig.getInstance().setToken("not-issued");
        start(new MyAddressPresenter(view)).getMyAddress();
        await();
        assertEquals("onTokenError", view.events.get(0));
    }

    @Test
    public void failingStatusReachesOnErrorWithItsMessage() {
        start(new LoginPresenter(view)).doPwdLogin("13800000001", "wrong");
        await();
        // The server's failure message reaches onError unchanged.
        assertEquals("onError 手机号或密码错误", view.events.get(0));
    }

    @Test
    public void stoppedServerReachesTheErrorPath() {
        // The connection itself fails here. onNetWorkError comes first, and onError with the fixed
        // network message also arrives.
        server.stop();
        start(new VerifyCodePresenter(view)).sendCode("13912345678");
        await();
        assertEquals("onNetWorkError", view.events.get(0));
        assertTrue(view.events.contains("onError 网络请求失败，请稍后再试！"));
    }

    @Test
    public void anHttpObservableWorksOffTheMainThreadAndAnswersOnIt() throws Exception {
        // The first entry is the producer's thread and the second is the subscriber's. The loop
        // pumps the main looper for up to 500 rounds of 20 ms, about 10 s, so the answer posted to
        // the main thread can run.
        List<Thread> threads = new CopyOnWriteArrayList<>();
        new HttpObservable<String>(subscriber -> {
            threads.add(Thread.currentThread());
            subscriber.onNext("done");
            subscriber.onCompleted();
        }).subscribe(answer -> threads.add(Thread.currentThread()));
        for (int i = 0; i < 500 && threads.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }

    /**
     * Calls onCreate and then attaches the view, and returns the presenter so a test can chain its
     * call.
     */
    private <P extends BasePresenter<?>> P start(P presenter) {
        presenter.onCreate();
        presenter.setBaseView(view);
        return presenter;
    }

    /**
     * Pumps the main looper every 20 ms until the view records any event, or until 500 rounds
     * (about 10 s) have passed. On timeout it returns quietly, so the assertion that follows is
     * what fails. Only the first event ends the wait.
     */
    private void await() {
        for (int i = 0; i < 500 && view.events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure, so callers don't have to declare a
                // checked exception.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Scans from the end, so the latest request to the exact path is returned when there are
     * several.
     */
    private AppServer.Request last(String path) {
        List<AppServer.Request> all = server.requests();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        throw new AssertionError("no request to " + path);
    }

    /** The screen side: the base view and the contracts' views, recording what reaches them. */
    private static class View implements IBaseView, AddFriendContract.IAddFriendView, VerifyCodeContract.IVerifyCodeView, LoginContract.ILoginView, MyAddressContract.IMyAddressView {
        /**
         * Each checked callback appends its name, and onError also its message, in arrival order.
         * The other callbacks do nothing.
         */
        final List<String> events = new ArrayList<>();
        LoginEntity login;

        @Override public void onLoginSuccess(LoginEntity entity) { login = entity; events.add("onLoginSuccess"); }
        @Override public void onTokenError(String msg) { events.add("onTokenError"); }
        @Override public void onError(String msg) { events.add("onError " + msg); }
        @Override public boolean onNetWorkError() { events.add("onNetWorkError"); return true; }
        @Override public void onGetAddressSuccess(List<AddressEntity> list) { events.add("onGetAddressSuccess"); }
        @Override public void onSearchFriendSuccess(AddFriendEntity friend) { events.add("onSearchFriendSuccess"); }
        @Override public void onFailure(String message, int code) { }
        @Override public boolean onWiFiError() { return false; }
        @Override public void showToast(String content) { }
        @Override public void showToast(String content, int time) { }
        @Override public void showProgress(String text) { }
        @Override public void showLoading() { }
        @Override public void dismissProgress() { }
        @Override public void dismissLoading() { }
        /**
         * The application context, so presenter code that needs a Context has one without an
         * activity.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void onSuccess() { }
        @Override public void empty() { }
        @Override public void onDefendError(String msg) { }
        @Override public void onAuthError(String msg) { }
        @Override public void onPwdError(String msg) { }
        @Override public void post(Runnable runnable) { }
        @Override public void onSendCodeSuccess() { }
        @Override public void onLoginFail(int status, String msg) { }
        @Override public void onGetAreasSuccess(List<AreasEntity> list) { }
        @Override public void onisRegisterFail(int code, String msg) { }
        @Override public void onisReigisterSuccess(PhoneEntity phoneEntity) { }
    }
}
