/*
 * Drives the wallet's screens end to end under Robolectric against the fake servers that Servers
 * starts. Each test logs a phone in, opens WalletActivity, and follows every tap to the next
 * screen by building that activity from the intent the previous screen started. The helpers share
 * the screens list, so tearDown can destroy every opened controller, and tests can pick a screen
 * by its opening position. Server answers arrive asynchronously, so each step polls the UI with
 * waitFor before acting. Results are checked through the latest toast, view text, and the requests
 * the fake HTTP server recorded.
 */
package com.chat.cutepet.ui.activity.center;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.Servers;
import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.ui.adapter.BankAdapter;
import com.chat.cutepet.ui.widget.BankCodeDialog;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.chat.cutepet.ui.widget.SettingPwdDialog;
import com.google.gson.JsonObject;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The wallet's screens, from the wallet a logged-in user opens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Built fresh for each test and stopped in tearDown, so no server state carries from one test
     * to the next.
     */
    private Servers servers;
    /**
     * Controllers in the order they were opened; tests index into it (0 is the wallet), so adding
     * or reordering an open call shifts those indexes.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
    }

    @After
    public void tearDown() throws Exception {
        // All screens are destroyed first, and only then are the servers stopped.
        for (ActivityController<?> screen : screens) screen.destroy();
        servers.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and first requests
     * exist before the activity is returned; recording the controller lets tearDown destroy it and
     * lets tests pause and resume it later.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * The login has to come before the wallet opens, so that the wallet's first requests go out as
     * that phone's user.
     */
    private WalletActivity wallet(String phone) {
        logIn(phone);
        return open(WalletActivity.class, new Intent());
    }

    /**
     * The id must name an EditText, or the cast throws ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Adds a card from the card list's add button, as a user without real-name auth. */
    private void addCard(BankActivity bank, String no) {
        // The add screen is built from the intent the card list started, so the extras it gets are
        // the ones the list passed.
        tap(bank.findViewById(R.id.add));
        AddBankActivity add = open(AddBankActivity.class, started(bank, AddBankActivity.class));
        // The form takes input once the balance (with the real-name state) has come.
        waitFor(() -> ((TextView) add.findViewById(R.id.tip)).length() > 0);
        type(add, R.id.edit_name, "李四");
        type(add, R.id.edit_card, "110101199001011234");
        type(add, R.id.edit_bank, no);
        type(add, R.id.edit_phone, "13800000001");
        // The test's fixed SMS code, which the fake server is expected to accept.
        type(add, R.id.edit_code, "1234");
        tap(add.findViewById(R.id.auth));
        // The add screen finishes itself on success, and only then is the latest toast its result.
        waitFor(add::isFinishing);
        assertEquals("银行卡添加成功", ShadowToast.getTextOfLatestToast());
    }

    /** A tap past the app's 500 ms double-tap guard. */
    private static void tap(View view) {
        // Idling 600 ms runs pending main-looper work and moves the clock past the 500 ms guard,
        // so a tap right after another isn't dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** The wallet of 小李 with a pay password set from its row and one card added from the card list. */
    private ActivityController<WalletActivity> walletWithPwdAndCard() {
        // The wallet is the first controller opened in this test, which is why index 0 below is
        // this screen.
        WalletActivity wallet = wallet("13800000001");
        ActivityController<WalletActivity> screen = (ActivityController<WalletActivity>) screens.get(0);
        // Showing the unset state proves the wallet's first answer has come before the row is
        // tapped.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.pay_pwd)).getText().toString().equals("未设置"));
        tap(wallet.findViewById(R.id.lay_setpay));
        // With no password set, the row starts the password-finding screen, which sets the first
        // password from an SMS code.
        FindPayPwdActivity find = open(FindPayPwdActivity.class, started(wallet, FindPayPwdActivity.class));
        tap(find.findViewById(R.id.send_code));
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.code, "1234");
        type(find, R.id.pwd, "135790");
        tap(find.findViewById(R.id.sure));
        waitFor(find::isFinishing);
        // The card list becomes controller 2 (wallet 0, find 1, list 2, add form 3);
        // aCardIsDeletedWithThePayPassword relies on that position.
        tap(wallet.findViewById(R.id.lay_bank));
        BankActivity bank = open(BankActivity.class, started(wallet, BankActivity.class));
        addCard(bank, "6222020200112233445");
        // Back on the wallet, which reloads its balance (cleared here to see the new answer come).
        TextView balance = wallet.findViewById(R.id.balance);
        balance.setText("");
        // Pausing and resuming makes the wallet reload, and the cleared text can only refill from
        // the new answer.
        screen.pause().resume();
        waitFor(() -> balance.length() > 0);
        assertEquals("已设置", ((TextView) wallet.findViewById(R.id.pay_pwd)).getText().toString());
        return screen;
    }

    /**
     * Keys '1' to '9' are children 0 to 8 and '0' is child 10, so "135790" clicks children 0, 2,
     * 4, 6, 8, 10; child 9 is never clicked.
     */
    private static void keys(Dialog sheet, String digits) {
        ViewGroup keys = sheet.findViewById(R.id.keyView);
        for (char d : digits.toCharArray()) keys.getChildAt(d == '0' ? 10 : d - '1').performClick();
    }

    /** Withdraws the amount of the wallet's 100 to the card, paying with the password. */
    private void cashOut(WalletActivity wallet, String amount, String pwd) {
        tap(wallet.findViewById(R.id.cash));
        CashActivity cash = open(CashActivity.class, started(wallet, CashActivity.class));
        // Both the balance and the default card must have loaded, so the amount is typed into a
        // settled form.
        waitFor(() -> ((TextView) cash.findViewById(R.id.total)).getText().toString().equals("¥100.00")
                && ((TextView) cash.findViewById(R.id.bank)).getText().toString().startsWith("中国工商银行"));
        type(cash, R.id.amount, amount);
        tap(cash.findViewById(R.id.cash));
        // The password sheet has to be showing before its keys are clicked, or the digits go
        // nowhere.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PwdPopDialog && ShadowDialog.getLatestDialog().isShowing());
        keys(ShadowDialog.getLatestDialog(), pwd);
        // Finishing, followed by the toast, marks an accepted withdrawal.
        waitFor(cash::isFinishing);
        assertEquals("已提交结算申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeByCardCreditsTheBalance() {
        ActivityController<WalletActivity> screen = walletWithPwdAndCard();
        WalletActivity wallet = screen.get();
        tap(wallet.findViewById(R.id.recharge));
        RechargeActivity recharge = open(RechargeActivity.class, started(wallet, RechargeActivity.class));
        waitFor(() -> ((TextView) recharge.findViewById(R.id.bank)).getText().toString().startsWith("中国工商银行"));
        type(recharge, R.id.amount, "30");
        // Ticking the card box chooses the card as the way to pay.
        tap(recharge.findViewById(R.id.bank_checkbox));
        tap(recharge.findViewById(R.id.pay));
        // The card's SMS code goes on the code sheet.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BankCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        keys(ShadowDialog.getLatestDialog(), "123456");
        waitFor(recharge::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        screen.pause().resume();
        // After the wallet reloads on resume, the balance goes from 100 to 130.0, since 100 + 30
        // is shown as a double.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.balance)).getText().toString().equals("130.0"));
    }

    @Test
    public void withdrawToACardTakesTheBalance() {
        ActivityController<WalletActivity> screen = walletWithPwdAndCard();
        WalletActivity wallet = screen.get();
        cashOut(wallet, "40", "135790");
        screen.pause().resume();
        // The balance after the reload is 100 - 40 = 60.0.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.balance)).getText().toString().equals("60.0"));
    }

    @Test
    public void withAlipayPayoutsOffACardIsStillPaidOutTo() {
        ActivityController<WalletActivity> screen = walletWithPwdAndCard();
        // Calls the fake HTTP server's private coll method by reflection to get the stored
        // "txSetting" documents, then switches Alipay payouts off in the first one.
        List<JsonObject> settings = ReflectionHelpers.callInstanceMethod(servers.http, "coll", ClassParameter.from(String.class, "txSetting"));
        settings.get(0).addProperty("isSupportTxAliPay", false);
        // Even with that flag off, a withdrawal to the card still completes with the usual toast.
        cashOut(screen.get(), "40", "135790");
    }

    @Test
    public void unopenedWalletOpensOpenWallet() {
        // This phone's wallet isn't open yet, so the wallet screen starts OpenWalletActivity by
        // itself, and started() picks up that intent.
        WalletActivity wallet = wallet("13800000003");
        OpenWalletActivity openWallet = open(OpenWalletActivity.class, started(wallet, OpenWalletActivity.class));
        // Without real-name auth, the form asks for name and ID once the balance has come.
        waitFor(() -> openWallet.findViewById(R.id.name).getVisibility() == View.GONE);
        type(openWallet, R.id.edit_name, "张三");
        type(openWallet, R.id.edit_card, "110101199001011234");
        tap(openWallet.findViewById(R.id.send_code));
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(openWallet, R.id.edit_code, "1234");
        tap(openWallet.findViewById(R.id.auth));
        waitFor(openWallet::isFinishing);
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        // The server must have received the open request, not just shown a toast.
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/user/openWallet")));

        // Now open, the wallet shows the balance and sends nobody on.
        WalletActivity again = open(WalletActivity.class, new Intent());
        // The second wallet shows the balance of the now-open wallet, and it starts no further
        // screen.
        waitFor(() -> ((TextView) again.findViewById(R.id.balance)).getText().toString().equals("50.0"));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void cardListShowsTwoCards() {
        WalletActivity wallet = wallet("13800000001");
        // A direct click is enough here because no earlier tap in this test could trip the
        // double-tap guard.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.balance)).getText().toString().equals("100.0"));
        wallet.findViewById(R.id.lay_bank).performClick();
        BankActivity bank = open(BankActivity.class, started(wallet, BankActivity.class));
        // The card list is the most recently opened controller, kept so it can be resumed after
        // both adds.
        ActivityController<?> bankScreen = screens.get(screens.size() - 1);
        addCard(bank, "6222020200112233445");
        addCard(bank, "6217001234567890123");
        // Back on the list (as onResume reloads it), both cards show with their banks.
        bankScreen.pause().resume();
        RecyclerView list = bank.findViewById(R.id.bank_list);
        BankAdapter adapter = (BankAdapter) list.getAdapter();
        // Cards are listed in the order they were added, so the first one added comes first.
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals("中国工商银行", ((BankEntity) adapter.getData().get(0)).bankName);
        assertEquals("中国建设银行", ((BankEntity) adapter.getData().get(1)).bankName);
        // The adapter's data can be ready before the RecyclerView has laid out its rows, so the
        // rows get their own wait.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("中国建设银行", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // The card number is masked down to its last four digits.
        assertEquals("**** **** **** 0123", ((TextView) list.getChildAt(1).findViewById(R.id.bank_no)).getText().toString());
        // With no real-name auth, the add form saves through the no-real-name endpoint.
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/user/bankCard/noRealNameSave")));
    }

    @Test
    public void alipayIsBoundPaidOutToAndUnbound() {
        WalletActivity wallet = wallet("13800000002");
        ActivityController<?> walletScreen = screens.get(0);
        tap(wallet.findViewById(R.id.lay_alipay));
        // Built by hand rather than through open() so the typed controller is at hand for pause
        // and resume; it is still added to screens for teardown.
        ActivityController<AlipayAcitivty> listScreen = Robolectric.buildActivity(AlipayAcitivty.class, started(wallet, AlipayAcitivty.class)).setup();
        screens.add(listScreen);
        AlipayAcitivty alipay = listScreen.get();
        tap(alipay.findViewById(R.id.add));
        AddAlipayActivity add = open(AddAlipayActivity.class, started(alipay, AddAlipayActivity.class));
        type(add, R.id.edit_name, "李四");
        type(add, R.id.edit_phone, "13800000001");
        tap(add.findViewById(R.id.send_code));
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(add, R.id.edit_code, "1234");
        tap(add.findViewById(R.id.auth));
        waitFor(add::isFinishing);
        assertEquals("绑定支付宝成功", ShadowToast.getTextOfLatestToast());

        // Resuming the Alipay list reloads it to show the new binding.
        listScreen.pause().resume();
        RecyclerView list = alipay.findViewById(R.id.bank_list);
        // Waits for a bound row, not just a row, before reading its text.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.bank_no) != null);
        assertEquals("13800000001", ((TextView) list.getChildAt(0).findViewById(R.id.bank_no)).getText().toString());
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.des)).getText().toString());

        // Back on the wallet (its balance cleared to see the new answer come), the payout offers the
        // bound Alipay (小王 has no card) and pays out to it.
        TextView balance = wallet.findViewById(R.id.balance);
        balance.setText("");
        walletScreen.pause().resume();
        waitFor(() -> balance.length() > 0);
        tap(wallet.findViewById(R.id.cash));
        CashActivity cash = open(CashActivity.class, started(wallet, CashActivity.class));
        // This user's balance is 1000, shown with two decimals.
        waitFor(() -> ((TextView) cash.findViewById(R.id.total)).getText().toString().equals("¥1000.00"));
        // Tapping the target row opens a picker dialog; its one entry is the bound Alipay, because
        // this user has no card.
        tap(cash.findViewById(R.id.lay_bank));
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.bank_list);
        waitFor(() -> targets.getChildCount() == 1);
        tap(targets.getChildAt(0));
        type(cash, R.id.amount, "10");
        tap(cash.findViewById(R.id.cash));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PwdPopDialog && ShadowDialog.getLatestDialog().isShowing());
        // This user already has this pay password on the fake server, so no password is set first
        // in this test.
        keys(ShadowDialog.getLatestDialog(), "123456");
        waitFor(cash::isFinishing);
        assertEquals("已提交结算申请", ShadowToast.getTextOfLatestToast());
        walletScreen.pause().resume();
        // The balance after the payout is 1000 - 10 = 990.0.
        waitFor(() -> balance.getText().toString().equals("990.0"));

        // The Alipay list stays open behind the wallet, so its row can still be tapped to unbind.
        tap(list.getChildAt(0).findViewById(R.id.delete));
        // Unbinding asks for the SMS code on the code sheet, not for the pay password.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BankCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        keys(ShadowDialog.getLatestDialog(), "123456");
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/user/alipay/unBindPhone")));
        waitFor(() -> ((BankAdapter) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void aCardIsDeletedWithThePayPassword() {
        walletWithPwdAndCard();
        // Controller 2 is the card list opened by walletWithPwdAndCard.
        ActivityController<?> bankScreen = screens.get(2);
        BankActivity bank = (BankActivity) bankScreen.get();
        // Resuming reloads the list so the added card shows with its delete button.
        bankScreen.pause().resume();
        RecyclerView list = bank.findViewById(R.id.bank_list);
        // The delete button must be bound before it is tapped.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.delete) != null);
        tap(list.getChildAt(0).findViewById(R.id.delete));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PwdPopDialog && ShadowDialog.getLatestDialog().isShowing());
        keys(ShadowDialog.getLatestDialog(), "135790");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> ((BankAdapter) list.getAdapter()).getData().isEmpty());
        // The pay password goes in the encrypted body, not in the address.
        assertFalse(servers.http.requests().stream().filter(r -> r.path.startsWith("/app/user/bankCard/delete/V2/")).findFirst().get().raw.contains("tradePwd"));
    }

    @Test
    public void aChangedPayPasswordPaysFromThenOn() {
        ActivityController<WalletActivity> screen = walletWithPwdAndCard();
        WalletActivity wallet = screen.get();
        tap(wallet.findViewById(R.id.lay_setpay));
        // With a password set, the same row now opens the management screen instead of the finding
        // screen.
        PayPwdManageActivity manage = open(PayPwdManageActivity.class, started(wallet, PayPwdManageActivity.class));
        tap(manage.findViewById(R.id.lay_update));
        // The current password, then the new one twice.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PwdPopDialog && ShadowDialog.getLatestDialog().isShowing());
        keys(ShadowDialog.getLatestDialog(), "135790");
        // The setting sheet only appears once the current password has been accepted.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SettingPwdDialog && ShadowDialog.getLatestDialog().isShowing());
        // The mismatch tip shows only once two entries differ.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tip).getVisibility());
        keys(ShadowDialog.getLatestDialog(), "246802");
        // The same six digits entered twice match, so the change goes through and the screen
        // finishes.
        keys(ShadowDialog.getLatestDialog(), "246802");
        waitFor(manage::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A withdrawal paid with the new password proves that the change took effect.
        cashOut(wallet, "10", "246802");
    }

    @Test
    public void aResetPayPasswordPaysFromThenOn() {
        ActivityController<WalletActivity> screen = walletWithPwdAndCard();
        WalletActivity wallet = screen.get();
        tap(wallet.findViewById(R.id.lay_setpay));
        PayPwdManageActivity manage = open(PayPwdManageActivity.class, started(wallet, PayPwdManageActivity.class));
        tap(manage.findViewById(R.id.lay_find));
        // This finding screen is started from the management screen, not from the wallet.
        FindPayPwdActivity find = open(FindPayPwdActivity.class, started(manage, FindPayPwdActivity.class));
        tap(find.findViewById(R.id.send_code));
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.code, "1234");
        type(find, R.id.pwd, "112233");
        tap(find.findViewById(R.id.sure));
        waitFor(find::isFinishing);
        assertEquals("密码找回成功", ShadowToast.getTextOfLatestToast());

        // Paying with the reset password proves that it replaced the earlier one.
        cashOut(wallet, "10", "112233");
    }

    @Test
    public void realNameAuthIsKept() {
        WalletActivity wallet = wallet("13800000001");
        // The wallet's answer has to come before the auth row is tapped.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.balance)).length() > 0);
        tap(wallet.findViewById(R.id.lay_auth));
        AuthenticationActivity auth = open(AuthenticationActivity.class, started(wallet, AuthenticationActivity.class));
        TextView status = auth.findViewById(R.id.status);
        waitFor(() -> status.getText().toString().equals("未认证"));
        tap(auth.findViewById(R.id.auth));
        // The auth form opens in a PopupWindow, so it is taken from the application's shadow
        // rather than from the activity.
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) form.findViewById(R.id.edit_name)).setText("李四");
        ((EditText) form.findViewById(R.id.edit_card)).setText("11010519491231002X");
        tap(form.findViewById(R.id.save));
        // The status turns to authenticated only after the server has accepted the save.
        waitFor(() -> status.getText().toString().equals("已认证"));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", ((TextView) auth.findViewById(R.id.real_name)).getText().toString());
    }
}
