/*
 * Runs the wallet and money flows of the chat end to end against the fake servers, often switching
 * between seeded users within one test. logInAs first closes every screen opened through open,
 * ends the message processor and IM client, and clears the login flag, so each user starts logged
 * out with a fresh chat link. Each screen the app starts is rebuilt here from the intent that
 * started returns, and balances are read by opening WalletActivity. Assertions check what the
 * screens show, the frames the fake chat server received or relayed, and the fake HTTP server's
 * request log. waitFor is used throughout because network replies and IM frames arrive
 * asynchronously.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.Servers.asUser;
import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.settled;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.belletor.im.bean.IMMessageEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.cutepet.Servers;
import com.chat.cutepet.entity.ChangeDetailsEntity;
import com.chat.cutepet.entity.ChatMenuEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.im.MessageProcessor;
import com.chat.cutepet.model.ChatModel;
import com.chat.cutepet.model.ChoiceUserModel;
import com.chat.cutepet.model.TransferDetailsModel;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.ui.activity.center.PointsDetailsActivity;
import com.chat.cutepet.ui.activity.center.RedStatisticsActivity;
import com.chat.cutepet.ui.activity.center.SecuritySettingActivity;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.ui.adapter.ChangeDetailsAdapter;
import com.chat.cutepet.ui.adapter.ChatMenuAdapter;
import com.chat.cutepet.ui.adapter.UnfinishedRedpacketAdapter;
import com.chat.cutepet.ui.fragment.ChatFunctionFragment;
import com.chat.cutepet.ui.widget.CustomNumKeyView;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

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

/**
 * Red packets, transfers and number packets from the chat's + menu and bubbles, paid through the
 * app's pay sheet with a pay password set on FindPayPwdActivity. Seed users 1001 (小李) and 1002
 * (小王) start with 100 and 1000 in their wallets, 1003 (小张) with 50.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMoneyTest {
    /**
     * A fresh set of servers for each test, stopped in tearDown.
     */
    private Servers servers;
    /**
     * Every controller opened through open or logInAs, kept so that closeScreens can destroy them
     * when the user changes and at teardown.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        servers.stop();
    }

    /**
     * Screens are destroyed first, then the message processor and the IM client, and the login
     * flag is cleared last, so the next logIn starts from a logged-out app.
     */
    private void closeScreens() {
        for (ActivityController<?> screen : screens) screen.destroy();
        screens.clear();
        // As logging out does: the chat link and any offline fetch end with the user.
        MessageProcessor.getInstance().destroy();
        IMSClientBootstrap.getInstance().close();
        LocalConfig.getInstance().setLogin(false);
    }

    /**
     * setup() brings the screen to resumed and visible; registering it in screens means no test
     * has to close it by hand.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Logs in through the launcher as the user, with the chat link up (MainActivity starts it). */
    private void logInAs(String phone) {
        closeScreens();
        Intent main = logIn(phone);
        // Created only, as in ChatInputTest: onCreate starts the IM link, and nothing here needs
        // the screen resumed.
        screens.add(Robolectric.buildActivity(MainActivity.class, main).create());
        // The token is read after logIn, so the wait below matches this user's login frame and not
        // an earlier user's frame still held in received.
        String token = LocalConfig.getInstance().getToken();
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN && token.equals(m.t)));
    }

    /** A group of the logged-in user with the others, made as the contacts screen makes it. */
    private static long group(String... others) {
        // Blocks on the request through toBlocking().first() and returns the new group's id; the
        // group is created by whichever user is logged in.
        return HttpProxy.getInstance().create(ChoiceUserModel.class).createGroup(Arrays.asList(others)).toBlocking().first().data.id;
    }

    /** The chat as the message list opens it (its stored session, or a new one), once it has settled. */
    private ChatActivity chat(long toId, int sessionType, String name) {
        // session() reuses a stored session when there is one, so the chat opens with the messages
        // already stored for it.
        ChatActivity chat = open(ChatActivity.class, new Intent().putExtra(ChatActivity.SESSIONINFO, session(toId, sessionType, name)));
        settled(chat);
        return chat;
    }

    private static SessionInfo session(long toId, int sessionType, String name) {
        // A session for the other side is stored once the IM link has delivered something from it,
        // which is why several callers wait for this lookup first.
        SessionInfo session = LiteOrmDBUtil.getSessionInfo(toId, sessionType);
        if (session == null) {
            session = new SessionInfo();
            session.toId = toId;
            session.name = name;
            session.sessionType = sessionType;
            session.latelyTime = System.currentTimeMillis();
            session.userId = LocalConfig.getInstance().getUserInfo().id;
            LiteOrmDBUtil.insert(session);
        }
        return session;
    }

    /** A tap past the app's 500 ms double-tap guard. */
    private static void tap(View view) {
        // Advancing the main looper's clock by 600 ms before each click keeps two taps in a row
        // from landing inside the 500 ms window, where the second would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the + menu and taps the entry. */
    private static void menu(ChatActivity chat, ChatMenuEntity.ChatMenu entry) {
        tap(chat.findViewById(R.id.emotion_add));
        // The + menu's fragment is added asynchronously, so the lookup below only runs once it is
        // there.
        waitFor(() -> chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatFunctionFragment));
        Fragment functions = chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatFunctionFragment).findFirst().get();
        RecyclerView list = functions.getView().findViewById(R.id.menu_list);
        ChatMenuAdapter adapter = (ChatMenuAdapter) list.getAdapter();
        // A one-element array, because the lambda cannot assign a local variable.
        int[] at = {-1};
        waitFor(() -> {
            // This loop keeps the last matching position and runs again on each poll.
            for (int i = 0; i < adapter.getData().size(); i++) if (adapter.getData().get(i).chatMenu == entry) at[0] = i;
            // The view holder is null until the row has been laid out, so the tap waits for it as
            // well as for the entry.
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        });
        tap(list.findViewHolderForAdapterPosition(at[0]).itemView);
    }

    /** The chat row of the first message that matches, once it shows. */
    private static View row(ChatActivity chat, Predicate<MessageInfo> which) {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        int[] at = {-1};
        waitFor(() -> {
            List<MessageInfo> data = ChatActivity.chatAdapter.getData();
            // Stops at the first match, and at[0] is not reset between polls, so once a message is
            // found later polls only wait for its row to be laid out.
            for (int i = 0; i < data.size() && at[0] < 0; i++) if (which.test(data.get(i))) at[0] = i;
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        });
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /** The pay flow's first step without a pay password: FindPayPwdActivity sets one. */
    private void setPayPwd(Activity from) {
        // The screen is rebuilt from the intent that the pay flow started from the given screen.
        FindPayPwdActivity find = open(FindPayPwdActivity.class, started(from, FindPayPwdActivity.class));
        tap(find.findViewById(R.id.send_code));
        // The toast shows that the code request succeeded before the code and password are typed.
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(find, R.id.code, "1234");
        type(find, R.id.pwd, "135790");
        tap(find.findViewById(R.id.sure));
        // The screen finishes after the password is saved; the toast is checked only after that.
        waitFor(find::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** Types the password on the pay sheet once it shows. */
    private static void pay(String pwd) {
        // getLatestDialog may still be an earlier dialog, so the check is on both the type and
        // isShowing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PwdPopDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup keys = (CustomNumKeyView) sheet.findViewById(R.id.keyView);
        // Digits 1 to 9 map to key children 0 to 8 and 0 maps to child 10, so "135790" clicks
        // children 0, 2, 4, 6, 8 and 10.
        for (char d : pwd.toCharArray()) keys.getChildAt(d == '0' ? 10 : d - '1').performClick();
    }

    /** The popup window that shows now. */
    private static PopupWindow popup() {
        // getLatestPopupWindow can return a window that has already been dismissed, so the wait
        // also requires that it is showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String balance() {
        // Opens a new wallet screen on each call, registered in screens like any other, and waits
        // for the balance to load. For example, it reads "85.0" after user 1001 has paid 15 out of
        // 100.
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        TextView balance = wallet.findViewById(R.id.balance);
        waitFor(() -> balance.getText().length() > 0);
        return balance.getText().toString();
    }

    /** Opens the first packet of the chat, once the chat has come, as a tap on its bubble does. */
    private ChatActivity openPacket(long toId, int sessionType, String name) {
        // The group's session exists only once the packet has reached this user, so the chat must
        // not open before then.
        waitFor(() -> LiteOrmDBUtil.getSessionInfo(toId, sessionType) != null);
        ChatActivity chat = chat(toId, sessionType, name);
        // The tap on the bubble shows a popup, and its open button is what leads to the details
        // screen.
        tap(row(chat, ChatMoneyTest::red).findViewById(R.id.lay_accept_red));
        tap(popup().getContentView().findViewById(R.id.open));
        started(chat, RedPacketDetailsActivity.class);
        return chat;
    }

    private static boolean red(MessageInfo m) {
        return m.messageType == MessageInfo.MessageType.REDPACKET;
    }

    /**
     * The chat once the notice the user was sent while away is stored as its latest message: the
     * fetch of what came while away runs after logging in, and a chat opened before it ends shows
     * that only once scrolled to the bottom.
     */
    private ChatActivity toldChat(long toId, int sessionType, String name) {
        waitFor(() -> {
            SessionInfo session = LiteOrmDBUtil.getSessionInfo(toId, sessionType);
            // The stored latest message is JSON, parsed here only to read its type.
            return session != null && session.latelyMessage != null
                    && new Gson().fromJson(session.latelyMessage, MessageInfo.class).messageType == MessageInfo.MessageType.NOTICE;
        });
        return chat(toId, sessionType, name);
    }

    /** The notice the chat shows, once it has come. */
    private static String notice(ChatActivity chat) {
        return ((TextView) row(chat, m -> m.messageType == MessageInfo.MessageType.NOTICE).findViewById(R.id.notice)).getText().toString();
    }

    @Test
    public void transferEntriesOpenTheirScreensAndTheGroupsReachesOneMember() {
        logInAs("13800000001");
        ChatActivity single = chat(1002, 0, "小王");
        menu(single, ChatMenuEntity.ChatMenu.TRANSFER);
        TransferActivity transfer = open(TransferActivity.class, started(single, TransferActivity.class));
        // The transfer screen gets the single chat's session under the "sessionInfo" extra, with
        // the other user as toId.
        assertEquals(1002, ((SessionInfo) transfer.getIntent().getSerializableExtra("sessionInfo")).toId);

        // A group of three, with users 1001, 1002 and 1003.
        long group = group("1002", "1003");
        ChatActivity groupChat = chat(group, 1, "小李、小王、小张");
        menu(groupChat, ChatMenuEntity.ChatMenu.GROUPPRIVATE);
        ChoiceMemberTransferActivity members = open(ChoiceMemberTransferActivity.class, started(groupChat, ChoiceMemberTransferActivity.class));
        RecyclerView list = members.findViewById(R.id.group_list);
        // Waits until both member rows are laid out, so the loop below can read their names.
        waitFor(() -> list.getChildCount() == 2);
        View wang = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().equals("小王")) wang = list.getChildAt(i);
        }
        tap(wang);
        // The private transfer goes to the chosen member alone.
        GroupTransferActivity groupTransfer = open(GroupTransferActivity.class, started(members, GroupTransferActivity.class));
        assertEquals("小王", ((TextView) groupTransfer.findViewById(R.id.nickname)).getText().toString());
        type(groupTransfer, R.id.amount, "15");
        // Without a pay password, the first tap leads to FindPayPwdActivity; the tap after
        // setPayPwd reaches the pay sheet.
        tap(groupTransfer.findViewById(R.id.transfer));
        setPayPwd(groupTransfer);
        tap(groupTransfer.findViewById(R.id.transfer));
        pay("135790");
        waitFor(groupTransfer::isFinishing);
        // Frames with ht 5 are relayed to 1002 and none to 1003.
        assertTrue(servers.chat.relayed.stream().anyMatch(r -> r.to == 1002 && r.json.contains("\"ht\":5")));
        assertFalse(servers.chat.relayed.stream().anyMatch(r -> r.to == 1003 && r.json.contains("\"ht\":5")));
        // 100 - 15 = 85.0.
        assertEquals("85.0", balance());
    }

    /** The group's chat, where 小王 has written (so 小李 can hold his avatar). */
    private ChatActivity chatWhereWangSaidHello(long group) {
        // A text message from 1002 stored in user 1001's copy of the group chat, so the chat shows
        // a row with 1002's avatar when it opens.
        MessageInfo said = new MessageInfo();
        said.messageType = MessageInfo.MessageType.TEXT;
        said.text = new MessageInfo.TextBean();
        said.text.content = "大家好";
        said.content = new Gson().toJson(said.text);
        said.fromId = 1002;
        said.nickname = "小王";
        said.toId = group;
        said.type = 1;
        // The record is stored for the logged-in user 1001.
        said.userId = "1001";
        said.sessionId = session(group, 1, "小李、小王、小张").id;
        said.sendTime = System.currentTimeMillis();
        // The fixed uuid lets row() find this message.
        said.uuid = "said";
        LiteOrmDBUtil.insert(said);
        return chat(group, 1, "小李、小王、小张");
    }

    @Test
    public void exclusivePacketFromTheAvatarMenuReachesOnlyThatMember() {
        logInAs("13800000001");
        long group = group("1002", "1003");
        ChatActivity chat = chatWhereWangSaidHello(group);
        View avatar = row(chat, m -> "said".equals(m.uuid)).findViewById(R.id.accept_header);
        // performLongClick does not go through tap, so the clock is advanced past the 500 ms guard
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        avatar.performLongClick();
        tap(popup().getContentView().findViewById(R.id.red));

        SendRedPacketActivity send = open(SendRedPacketActivity.class, started(chat, SendRedPacketActivity.class));
        assertEquals("小王", ((TextView) send.findViewById(R.id.exclusive_name)).getText().toString());
        // 100 - 8 leaves 92.0, checked below.
        type(send, R.id.exclusive_amount, "8");
        tap(send.findViewById(R.id.send));
        setPayPwd(send);
        tap(send.findViewById(R.id.send));
        pay("135790");
        waitFor(send::isFinishing);
        // The packet shows in the group as the server sends it, for all members.
        row(chat, ChatMoneyTest::red);
        // Packet frames with ht 4 are relayed to both other members, and not only to the member
        // chosen from the avatar menu.
        for (long member : new long[]{1002, 1003}) {
            assertTrue(servers.chat.relayed.stream().anyMatch(r -> r.to == member && r.json.contains("\"ht\":4")));
        }
        assertEquals("92.0", balance());

        // 小张 sees it and may not open it.
        logInAs("13800000003");
        waitFor(() -> LiteOrmDBUtil.getSessionInfo(group, SessionInfo.GROUP) != null);
        // The session exists by now, so the empty name is never stored.
        ChatActivity zhang = chat(group, 1, "");
        tap(row(zhang, ChatMoneyTest::red).findViewById(R.id.lay_accept_red));
        PopupWindow refused = popup();
        assertEquals("专属红包不可领取", ((TextView) refused.getContentView().findViewById(R.id.content)).getText().toString());
        // The refusal popup hides the open button.
        assertFalse(refused.getContentView().findViewById(R.id.open).isShown());
        tap(refused.getContentView().findViewById(R.id.close));

        // 小王 opens it.
        logInAs("13800000002");
        openPacket(group, 1, "");
        // 1000 + 8 = 1008.0.
        assertEquals("1008.0", balance());
    }

    /** 小李 sends a number packet (room 8888) from the + menu of a group with 小王, whose chat stays open. */
    private ChatActivity sendNumberPacket(long group) {
        ChatActivity chat = chat(group, 1, "小李、小王");
        // The packet screen gets the group's details that the chat has by then: its member count shows.
        waitFor(() -> ((TextView) chat.findViewById(R.id.num)).getText().toString().equals("(2)"));
        menu(chat, ChatMenuEntity.ChatMenu.NUMBERPACK);
        NumberPackActivity send = open(NumberPackActivity.class, started(chat, NumberPackActivity.class));
        // The viewer limit comes from the group's number packet setting.
        waitFor(() -> ((TextView) send.findViewById(R.id.viewer_count_user)).getText().toString().equals("10"));
        type(send, R.id.number_pack, "8888");
        type(send, R.id.remark_content, "来玩");
        // A number packet asks for no payment, so there is no pay password or pay sheet step.
        tap(send.findViewById(R.id.send));
        waitFor(send::isFinishing);
        // The sender's NUMBER_PACKET frame for this group reaching the chat server shows that the
        // packet was sent.
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.NUMBER_PACKET && m.np != null && m.np.t == group));
        return chat;
    }

    @Test
    public void theSenderOpensItsOwnNumberPacket() {
        logInAs("13800000001");
        ChatActivity chat = sendNumberPacket(group("1002"));
        tap(row(chat, m -> m.messageType == MessageInfo.MessageType.NUMBERPACKET).findViewById(R.id.lay_send_number));
        PopupWindow shown = popup();
        assertEquals("房间号：8888", ((TextView) shown.getContentView().findViewById(R.id.room)).getText().toString());
        // No one has viewed the packet yet, out of the limit of 10.
        assertEquals("0/10人", ((TextView) shown.getContentView().findViewById(R.id.view_num)).getText().toString());
    }

    /** 小李 transfers the amount from the chat's + menu, paying on the pay sheet (after setting the pay password, on the first). */
    private void transfer(ChatActivity chat, String amount, boolean first) {
        menu(chat, ChatMenuEntity.ChatMenu.TRANSFER);
        TransferActivity transfer = open(TransferActivity.class, started(chat, TransferActivity.class));
        type(transfer, R.id.amount, amount);
        tap(transfer.findViewById(R.id.transfer));
        // Only the first paid action of a user needs setPayPwd; a later transfer goes straight to
        // the pay sheet.
        if (first) {
            setPayPwd(transfer);
            tap(transfer.findViewById(R.id.transfer));
        }
        pay("135790");
        waitFor(transfer::isFinishing);
    }

    /** 小李 transfers the amount to 小王 from their chat; then 小王 opens it. */
    private TransferDetailsActivity transferToWang(String amount) {
        logInAs("13800000001");
        ChatActivity chat = chat(1002, 0, "小王");
        transfer(chat, amount, true);
        // Waits for the transfer bubble in the sender's chat before the user changes.
        row(chat, m -> m.messageType == MessageInfo.MessageType.TRANSFER);

        logInAs("13800000002");
        // User 1002's session with 1001 exists once the transfer has arrived over the link.
        waitFor(() -> LiteOrmDBUtil.getSessionInfo(1001, SessionInfo.SINGLE) != null);
        ChatActivity wang = chat(1001, 0, "小李");
        tap(row(wang, m -> m.messageType == MessageInfo.MessageType.TRANSFER).findViewById(R.id.lay_accept_transfer));
        TransferDetailsActivity details = open(TransferDetailsActivity.class, started(wang, TransferDetailsActivity.class));
        TextView status = details.findViewById(R.id.tv_status);
        waitFor(() -> status.getText().toString().equals("待确认收款"));
        return details;
    }

    @Test
    public void anAcceptedTransferMovesTheMoney() {
        TransferDetailsActivity details = transferToWang("20");
        tap(details.findViewById(R.id.sure));
        waitFor(details::isFinishing);
        // 1000 + 20 for user 1002 here and 100 - 20 for user 1001 below.
        assertEquals("1020.0", balance());
        logInAs("13800000001");
        assertEquals("80.0", balance());
        // The sender is told in their chat with 小王.
        assertEquals("小王已收取你的 转账", notice(toldChat(1002, 0, "小王")));
    }

    @Test
    public void aTransferGivenBackReturnsToTheSender() {
        TransferDetailsActivity details = transferToWang("20");
        tap(details.findViewById(R.id.bt_return));
        waitFor(details::isFinishing);
        // Giving the transfer back leaves both wallets at their starting amounts.
        assertEquals("1000.0", balance());
        logInAs("13800000001");
        assertEquals("100.0", balance());
        ChatActivity chat = toldChat(1002, 0, "小王");
        assertEquals("小王已退还你的 转账", notice(chat));
        tap(row(chat, m -> m.messageType == MessageInfo.MessageType.TRANSFER).findViewById(R.id.lay_send_transfer));
        TransferDetailsActivity mine = open(TransferDetailsActivity.class, started(chat, TransferDetailsActivity.class));
        TextView status = mine.findViewById(R.id.tv_status);
        // The sender's details screen shows the transfer as given back.
        waitFor(() -> status.getText().toString().equals("小王已退还"));
    }

    /** 小李 sends a random packet from the group's + menu, paying on the pay sheet; the group's chat. */
    private ChatActivity sendGroupPacket(long group, String amount, String shares) {
        ChatActivity chat = chat(group, 1, "小李、小王");
        menu(chat, ChatMenuEntity.ChatMenu.REDPACKET);
        SendRedPacketActivity send = open(SendRedPacketActivity.class, started(chat, SendRedPacketActivity.class));
        type(send, R.id.random_amount, amount);
        type(send, R.id.random_num, shares);
        tap(send.findViewById(R.id.send));
        // setPayPwd runs on every call, so this must be the logged-in user's first paid action in
        // the test.
        setPayPwd(send);
        tap(send.findViewById(R.id.send));
        pay("135790");
        waitFor(send::isFinishing);
        return chat;
    }

    /** The id of the chat's transfer or packet, as its message holds it. */
    private static long id(MessageInfo m) {
        Gson gson = new Gson();
        // A transfer's content is read as a TransferBean, and any other type as a RedPacketBean.
        return m.messageType == MessageInfo.MessageType.TRANSFER ? gson.fromJson(m.content, MessageInfo.TransferBean.class).id : gson.fromJson(m.content, MessageInfo.RedPacketBean.class).id;
    }

    /** The status on the sender's bubble of the transfer, scrolled to, as the chat's notices push it up. */
    private static String transferStatus(ChatActivity chat, long transfer) {
        Predicate<MessageInfo> which = m -> m.messageType == MessageInfo.MessageType.TRANSFER && id(m) == transfer;
        List<MessageInfo> data = ChatActivity.chatAdapter.getData();
        // Scrolls to each matching position in turn, so the matching bubble gets laid out even
        // after notices have pushed it off screen; ids are unique, so there is one match.
        for (int i = 0; i < data.size(); i++) if (which.test(data.get(i))) ((RecyclerView) chat.findViewById(R.id.chat_list)).scrollToPosition(i);
        return ((TextView) row(chat, which).findViewById(R.id.send_transfer_status)).getText().toString();
    }

    @Test
    public void theSendersOpenChatShowsItsTransfersTakenAndGivenBack() throws InterruptedException {
        logInAs("13800000001");
        ChatActivity chat = chat(1002, 0, "小王");
        transfer(chat, "20", true);
        // The + menu starts a screen at most once in 500 ms of the wall clock; a user's next transfer is past that.
        Thread.sleep(500);
        transfer(chat, "30", false);
        List<Long> ids = new ArrayList<>();
        waitFor(() -> {
            ids.clear();
            for (MessageInfo m : ChatActivity.chatAdapter.getData()) if (m.messageType == MessageInfo.MessageType.TRANSFER) ids.add(id(m));
            return ids.size() == 2;
        });
        // Before user 1002 acts, the sender's bubble shows the initial status.
        assertEquals("转账给好友", transferStatus(chat, ids.get(0)));
        TransferDetailsModel transfers = HttpProxy.getInstance().create(TransferDetailsModel.class);
        // asUser makes the server calls as 1002 while the app stays logged in as 1001, so the open
        // chat can only update from what the server pushes.
        asUser("13800000002", () -> {
            transfers.confirmTransfer(ids.get(0)).toBlocking().first();
            transfers.giveBackTransfer(ids.get(1)).toBlocking().first();
        });
        // The first transfer is taken and the second given back, and both bubbles must change in
        // the chat that is already open.
        waitFor(() -> transferStatus(chat, ids.get(0)).equals("已收钱") && transferStatus(chat, ids.get(1)).equals("已退回"));
    }

    /** The packet screen from the + menu of a group of 小李 with 小王. */
    private SendRedPacketActivity packetScreen(ChatActivity chat) {
        menu(chat, ChatMenuEntity.ChatMenu.REDPACKET);
        return open(SendRedPacketActivity.class, started(chat, SendRedPacketActivity.class));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aRandomPacketTooSmallForItsSharesGoesOnceTheAmountIsRaised() {
        logInAs("13800000001");
        SendRedPacketActivity send = packetScreen(chat(group("1002"), 1, "小李、小王"));
        // 0.05 split into 10 shares is 0.005 each, under the 0.01 minimum the tip names.
        type(send, R.id.random_amount, "0.05");
        type(send, R.id.random_num, "10");
        waitFor(() -> text(send, R.id.random_num_tip).equals("单个红包金额不可低于0.01豆"));
        // 5 in 10 shares is 0.5 each, so the packet can be sent, leaving 100 - 5 = 95.0.
        type(send, R.id.random_amount, "5");
        tap(send.findViewById(R.id.send));
        setPayPwd(send);
        tap(send.findViewById(R.id.send));
        pay("135790");
        waitFor(send::isFinishing);
        assertEquals("95.0", balance());
    }

    @Test
    public void aFixedPacketCountTypedBeforeItsAmountIsHeldToTheLimit() {
        logInAs("13800000001");
        SendRedPacketActivity send = packetScreen(chat(group("1002"), 1, "小李、小王"));
        // Switches the screen to a fixed packet, whose count and amount fields are separate from
        // the random ones.
        tap(send.findViewById(R.id.lay_ordinary));
        // 150 packets is over the limit of 100 that the tip states.
        type(send, R.id.ordinary_num, "150");
        waitFor(() -> text(send, R.id.ordinary_num_tip).equals("红包个数不超过100个"));
        type(send, R.id.ordinary_amount, "0.1");
        tap(send.findViewById(R.id.send));
        setPayPwd(send);
        tap(send.findViewById(R.id.send));
        // After the count is refused, the send stops at a toast, and no save request reaches the
        // server.
        assertEquals("请输入正确的金额或红包个数", ShadowToast.getTextOfLatestToast());
        assertFalse(servers.http.requests().stream().anyMatch(r -> r.path.startsWith("/app/trade/redOrder/save")));
    }

    @Test
    public void theSendersOpenChatShowsItsPacketAllTaken() {
        logInAs("13800000001");
        // One share of 10, so a single grab by 1002 takes it all.
        ChatActivity chat = sendGroupPacket(group("1002"), "10", "1");
        ImageView icon = row(chat, ChatMoneyTest::red).findViewById(R.id.send_img_status);
        long red = id(ChatActivity.chatAdapter.getData().stream().filter(ChatMoneyTest::red).findFirst().get());
        // Before anyone grabs it, the sender's bubble has the plain packet icon.
        assertEquals(R.mipmap.ic_red_packet, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // User 1002 opens the packet through the API, while the sender's chat stays open and must
        // update from the push.
        asUser("13800000002", () -> HttpProxy.getInstance().create(ChatModel.class).openRedPacket("" + red, "").toBlocking().first());
        waitFor(() -> shadowOf(((ImageView) row(chat, ChatMoneyTest::red).findViewById(R.id.send_img_status)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_red_packet_get);
    }

    @Test
    public void aGroupPacketShowsOnTheOtherSideAndOpensOnce() {
        logInAs("13800000001");
        long group = group("1002");
        // 10 in 2 shares: 100 - 10 = 90.0.
        sendGroupPacket(group, "10", "2");
        assertEquals("90.0", balance());

        logInAs("13800000002");
        ChatActivity wang = openPacket(group, 1, "");
        double got = Double.parseDouble(balance()) - 1000;
        // A random share of 10 split in two, strictly between 0 and 10.
        assertTrue(got > 0 && got < 10);
        // A second tap shows the details again and takes nothing more.
        tap(row(wang, ChatMoneyTest::red).findViewById(R.id.lay_accept_red));
        started(wang, RedPacketDetailsActivity.class);
        // Across both taps, only one grab request reaches the server.
        assertEquals(1, servers.http.requests().stream().filter(r -> r.path.endsWith("/grabRed")).count());
        // Compared as doubles with a 0.001 tolerance, since got came from parsed text.
        assertEquals(1000 + got, Double.parseDouble(balance()), 0.001);

        // The sender is told in the group.
        logInAs("13800000001");
        assertEquals("小王领取了你的 红包", notice(toldChat(group, 1, "小李、小王")));
    }

    @Test
    public void aSingleChatPacketIsPaidFromTheCommonGroupsPoints() {
        logInAs("13800000001");
        long group = group("1002");
        sendGroupPacket(group, "10", "1");
        logInAs("13800000002");
        openPacket(group, 1, "");

        // User 1002, now logged in, opens the single chat with 1001; its packet entry leads to a
        // picker of groups instead of the packet screen.
        ChatActivity single = chat(1001, 0, "小李");
        menu(single, ChatMenuEntity.ChatMenu.REDPACKET);
        ChoiceGroupSendRedActivity groups = open(ChoiceGroupSendRedActivity.class, started(single, ChoiceGroupSendRedActivity.class));
        RecyclerView list = groups.findViewById(R.id.group_list);
        // One group is listed, the one both users share.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1);
        tap(list.getChildAt(0));
        SingleRedActivity send = open(SingleRedActivity.class, started(groups, SingleRedActivity.class));
        type(send, R.id.amount, "3");
        tap(send.findViewById(R.id.send));
        // No setPayPwd before this step: user 1002 reaches the pay sheet directly and pays with a
        // different password.
        pay("123456");
        waitFor(send::isFinishing);

        logInAs("13800000001");
        openPacket(1002, 0, "小王");
        // User 1001 sent 10 and then got 3 back from 1002: 100 - 10 + 3 = 93.0.
        assertEquals("93.0", balance());
    }

    @Test
    public void aTransferPastTheLimitIsRefused() {
        logInAs("13800000001");
        ChatActivity chat = chat(1002, 0, "小王");
        menu(chat, ChatMenuEntity.ChatMenu.TRANSFER);
        TransferActivity transfer = open(TransferActivity.class, started(chat, TransferActivity.class));
        TextView tip = transfer.findViewById(R.id.amount_tip);
        // Typed once the transfer setting has come.
        waitFor(() -> {
            type(transfer, R.id.amount, "60000");
            return tip.getText().length() > 0;
        });
        assertEquals("转账金额不可超过50000元", tip.getText().toString());
        tap(transfer.findViewById(R.id.transfer));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // The refused transfer never reaches the create request.
        assertFalse(servers.http.requests().stream().anyMatch(r -> r.path.endsWith("/transfer-order/create")));
    }

    @Test
    public void aMemberOpensANumberPacketAndSeesTheRoom() {
        logInAs("13800000001");
        long group = group("1002");
        sendNumberPacket(group);

        logInAs("13800000002");
        waitFor(() -> LiteOrmDBUtil.getSessionInfo(group, SessionInfo.GROUP) != null);
        ChatActivity wang = chat(group, 1, "");
        tap(row(wang, m -> m.messageType == MessageInfo.MessageType.NUMBERPACKET).findViewById(R.id.lay_accept_number));
        PopupWindow shown = popup();
        View room = shown.getContentView().findViewById(R.id.room);
        tap(shown.getContentView().findViewById(R.id.open));
        // Tapping open shows the room number in the same popup.
        assertTrue(room.isShown());
        assertEquals("房间号：8888", ((TextView) room).getText().toString());
        // The server counts 小王 as a viewer.
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.endsWith("/numberPackage/view")));
        tap(row(wang, m -> m.messageType == MessageInfo.MessageType.NUMBERPACKET).findViewById(R.id.lay_accept_number));
        // A second tap must show a new popup, so the wait is for one that is not the earlier
        // window.
        waitFor(() -> popup() != shown);
        // The view counted on the server now shows as 1 of 10.
        assertEquals("1/10人", ((TextView) popup().getContentView().findViewById(R.id.view_num)).getText().toString());
    }

    @Test
    public void aSentPacketShowsInTheGroupsRecords() {
        logInAs("13800000001");
        long group = group("1002");
        sendGroupPacket(group, "10", "1");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        tap(wallet.findViewById(R.id.lay_change_details));
        MyPointDetailActivity groups = open(MyPointDetailActivity.class, started(wallet, MyPointDetailActivity.class));
        RecyclerView list = groups.findViewById(R.id.group_list);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1);
        // The group's row shows the packet as an outflow of 10.
        assertEquals("-10.00豆", ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
        tap(list.getChildAt(0));
        PointsDetailsActivity details = open(PointsDetailsActivity.class, started(groups, PointsDetailsActivity.class));
        // The record list of that group (its rows get no height in this generated layout).
        ChangeDetailsAdapter records = (ChangeDetailsAdapter) ((RecyclerView) details.findViewById(R.id.record_list)).getAdapter();
        waitFor(() -> records.getData().size() == 1);
        ChangeDetailsEntity.RecordsBean record = records.getData().get(0);
        assertEquals("outflow", record.fundFlow);
        assertEquals("10.00", record.price);
        // The record shows the balance after the packet: 100 - 10 = 90.00.
        assertEquals("90.00", record.afterPrice);
    }

    @Test
    public void redPacketStatisticsCountWhatWasSentAndReceived() {
        logInAs("13800000001");
        long group = group("1002");
        sendGroupPacket(group, "10", "1");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        tap(wallet.findViewById(R.id.lay_red_details));
        RedStatisticsActivity sent = open(RedStatisticsActivity.class, started(wallet, RedStatisticsActivity.class));
        TextView amount = sent.findViewById(R.id.amount), num = sent.findViewById(R.id.num);
        // The statistics screen opens on the received count, which is 0 for the sender.
        waitFor(() -> "收到红包总数0个".equals(num.getText().toString()));
        tap(sent.findViewById(R.id.send));
        // Tapping send switches to what was sent: one packet of 10.
        waitFor(() -> "发出红包总数1个".equals(num.getText().toString()));
        assertEquals("10.0豆", amount.getText().toString());
    }

    @Test
    public void unfinishedPacketsAreGrabbedTogether() {
        logInAs("13800000001");
        long group = group("1002");
        sendGroupPacket(group, "10", "1");

        logInAs("13800000002");
        waitFor(() -> LiteOrmDBUtil.getSessionInfo(group, SessionInfo.GROUP) != null);
        ChatActivity wang = chat(group, 1, "");
        tap(wang.findViewById(R.id.menu));
        ChatInfoActivity info = open(ChatInfoActivity.class, started(wang, ChatInfoActivity.class));
        // The group's rows answer once its details have come.
        waitFor(() -> {
            tap(info.findViewById(R.id.lay_group_red));
            return shadowOf(info).peekNextStartedActivity() != null;
        });
        UnfinishedRedPacketActivity unfinished = open(UnfinishedRedPacketActivity.class, started(info, UnfinishedRedPacketActivity.class));
        RecyclerView list = unfinished.findViewById(R.id.red_list);
        waitFor(() -> ((UnfinishedRedpacketAdapter) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1);
        // Batch mode shows the check boxes; the single packet is checked and grabbed.
        tap(unfinished.findViewById(R.id.batch));
        tap(list.getChildAt(0).findViewById(R.id.accept_check));
        tap(unfinished.findViewById(R.id.grab));
        waitFor(() -> ((UnfinishedRedpacketAdapter) list.getAdapter()).getData().isEmpty());
        // The empty list and 1000 + 10 show that the whole packet went to user 1002.
        assertEquals("1010.0", balance());
    }

    @Test
    public void theOneClickRoomPacketShowsInTheGroup() {
        logInAs("13800000001");
        long group = group("1002");
        ChatActivity chat = chat(group, 1, "小李、小王");
        // This entry sends at once, with no packet screen or pay sheet, and shows only a toast.
        menu(chat, ChatMenuEntity.ChatMenu.ROOMRATE);
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The packet shows with the content "房".
        row(chat, m -> red(m) && "房".equals(m.redPacket.content));
        assertTrue(servers.chat.relayed.stream().anyMatch(r -> r.to == 1002 && r.json.contains("\"ht\":4")));
    }

    @Test
    public void withPasswordFreePayAPacketGoesWithoutThePaySheet() {
        logInAs("13800000001");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        tap(wallet.findViewById(R.id.lay_setpay));
        // The wallet's set-pay entry also leads to FindPayPwdActivity, so the password is set
        // before password-free pay is turned on.
        setPayPwd(wallet);
        SecuritySettingActivity security = open(SecuritySettingActivity.class, new Intent());
        tap(security.findViewById(R.id.isFreePwd));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // Turning password-free pay on asks for the pay password once.
        pay("135790");
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        long group = group("1002");
        ChatActivity chat = chat(group, 1, "小李、小王");
        menu(chat, ChatMenuEntity.ChatMenu.REDPACKET);
        SendRedPacketActivity send = open(SendRedPacketActivity.class, started(chat, SendRedPacketActivity.class));
        type(send, R.id.random_amount, "10");
        tap(send.findViewById(R.id.send));
        // No pay() call: the screen finishes without showing the pay sheet.
        waitFor(send::isFinishing);
        row(chat, ChatMoneyTest::red);
        // The save goes through the password-free endpoint.
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.endsWith("/redOrder/saveWithFreePwd")));
        assertEquals("90.0", balance());
    }

    @Test
    public void aMemberBarredFromPacketsCannotOpenThem() {
        logInAs("13800000001");
        long group = group("1002", "1003");
        ChatActivity chat = chatWhereWangSaidHello(group);
        View avatar = row(chat, m -> "said".equals(m.uuid)).findViewById(R.id.accept_header);
        // The creator's avatar menu offers 禁领红包 once the group's details have come.
        PopupWindow[] menu = new PopupWindow[1];
        // Each pass dismisses the earlier popup, moves the clock past the tap guard and
        // long-clicks again, until the menu shows its limit entry once the group's details have
        // loaded.
        waitFor(() -> {
            if (menu[0] != null && menu[0].isShowing()) menu[0].dismiss();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            avatar.performLongClick();
            menu[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return menu[0].isShowing() && menu[0].getContentView().findViewById(R.id.limit).getVisibility() == View.VISIBLE;
        });
        tap(menu[0].getContentView().findViewById(R.id.limit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // The bar is set on the server before the packet is sent.
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.endsWith("/addGroupNotRed")));
        // The pay password is set inside sendGroupPacket, since this is user 1001's first payment
        // in the test.
        sendGroupPacket(group, "10", "2");

        logInAs("13800000002");
        waitFor(() -> LiteOrmDBUtil.getSessionInfo(group, SessionInfo.GROUP) != null);
        ChatActivity wang = chat(group, 1, "");
        tap(row(wang, ChatMoneyTest::red).findViewById(R.id.lay_accept_red));
        // The barred member gets a refusal message in the popup instead of the packet.
        assertEquals("群主设置领取权限您不可以领取此红包", ((TextView) popup().getContentView().findViewById(R.id.content)).getText().toString());
    }
}
