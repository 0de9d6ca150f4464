package com.chat.cutepet.ui.activity.center;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.Servers;
import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.ui.adapter.BankAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The wallet's screens, from the wallet a logged-in user opens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Servers servers;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) screen.destroy();
        servers.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private WalletActivity wallet(String phone) {
        logIn(phone);
        return open(WalletActivity.class, new Intent());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void unopenedWalletOpensOpenWallet() {
        WalletActivity wallet = wallet("13800000003");
        OpenWalletActivity openWallet = open(OpenWalletActivity.class, started(wallet, OpenWalletActivity.class));
        waitFor(() -> openWallet.findViewById(R.id.edit_name).isShown());
        type(openWallet, R.id.edit_name, "张三");
        type(openWallet, R.id.edit_card, "110101199001011234");
        openWallet.findViewById(R.id.send_code).performClick();
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(openWallet, R.id.edit_code, "1234");
        openWallet.findViewById(R.id.auth).performClick();
        waitFor(openWallet::isFinishing);
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/user/openWallet")));

        // Now open, the wallet shows the balance and sends nobody on.
        WalletActivity again = open(WalletActivity.class, new Intent());
        waitFor(() -> ((TextView) again.findViewById(R.id.balance)).getText().toString().equals("50.0"));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void cardListShowsTwoCards() {
        WalletActivity wallet = wallet("13800000001");
        waitFor(() -> ((TextView) wallet.findViewById(R.id.balance)).getText().toString().equals("100.0"));
        wallet.findViewById(R.id.lay_bank).performClick();
        BankActivity bank = open(BankActivity.class, started(wallet, BankActivity.class));
        ActivityController<?> bankScreen = screens.get(screens.size() - 1);
        for (String no : new String[]{"6222020200112233445", "6217001234567890123"}) {
            bank.findViewById(R.id.add).performClick();
            AddBankActivity add = open(AddBankActivity.class, started(bank, AddBankActivity.class));
            waitFor(() -> add.findViewById(R.id.edit_name).isShown());
            type(add, R.id.edit_name, "李四");
            type(add, R.id.edit_card, "110101199001011234");
            type(add, R.id.edit_bank, no);
            type(add, R.id.edit_phone, "13800000001");
            type(add, R.id.edit_code, "1234");
            add.findViewById(R.id.auth).performClick();
            waitFor(add::isFinishing);
            assertEquals("银行卡添加成功", ShadowToast.getTextOfLatestToast());
        }
        // Back on the list (as onResume reloads it), both cards show with their banks.
        bankScreen.pause().resume();
        RecyclerView list = bank.findViewById(R.id.bank_list);
        BankAdapter adapter = (BankAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals("中国工商银行", ((BankEntity) adapter.getData().get(0)).bankName);
        assertEquals("中国建设银行", ((BankEntity) adapter.getData().get(1)).bankName);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("中国建设银行", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("**** **** **** 0123", ((TextView) list.getChildAt(1).findViewById(R.id.bank_no)).getText().toString());
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/user/bankCard/noRealNameSave")));
    }
}
