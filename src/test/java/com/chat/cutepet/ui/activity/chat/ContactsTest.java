/*
 * Robolectric tests drive the app's contact screens end to end against a new Servers instance per
 * test, which tearDown stops afterwards. Each test logs a user in through the static Servers
 * helpers. It builds whichever activity a tap started from the intent that started returns, then
 * uses waitFor on views until server responses have shown up. The helpers are used together:
 * contacts and search log in and open a screen, tap idles the main looper before clicking, and
 * names reads a list's rows. Tests that need a pending friend request call zhangAsksLi first, and
 * only then log in as 小李.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.chat.cutepet.Servers;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.center.BlackListActivity;
import com.chat.cutepet.ui.fragment.ContactsFragment;
import com.chat.cutepet.ui.fragment.MessageFragment;
import com.chat.cutepet.ui.widget.AddSearchDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.JsonParser;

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

/**
 * Contacts: the friend list (seed users 1001 小李 and 1002 小王 are friends, 1003 小张 is a stranger),
 * finding a user and the friend request with both sides (handled in 新的朋友, the system inbox or
 * from its notification), profiles, remarks, deleting and blacklisting, and the message tab's search.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Login phones for 小李 and 小张; 小王 is only ever reached as 小李's friend, so no phone is kept for
     * him.
     */
    private static final String LI = "13800000001", ZHANG = "13800000003";
    private Servers servers;
    /**
     * Set only by tests that build MainActivity, so tearDown checks it for null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // A new instance per test keeps http.requests() and chat.relayed limited to this test's
        // traffic.
        servers = new Servers();
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) main.destroy();   // leaves EventBus, so later tests' events don't reach it
        // Runs after the activity is destroyed, so no screen is still showing when the servers go
        // away.
        servers.stop();
    }

    /**
     * The contact list as the message tab's contact button opens it, for the user logged in with
     * the phone (the app logged out first when another user had it).
     */
    private static ActivityController<ContactsActivity> contacts(String phone) {
        // Clearing the login flag first lets one test switch users, as
        // aStrangerIsFoundAndAgreesToTheRequestAndBothListShowIt does going from 小张 to 小李 and
        // back.
        LocalConfig.getInstance().setLogin(false);
        logIn(phone);
        // setup runs create, start and resume, but rows arrive later from the server, so callers
        // wait on the list rather than reading it at once.
        return Robolectric.buildActivity(ContactsActivity.class).setup();
    }

    /** The names a list shows (rows with a name view; the empty view has none). */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            // Skipping rows without a name view means an empty list gives an empty result instead
            // of one blank entry.
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /**
     * A tap a second after the last one: what is queued runs first (ButterKnife re-enables clicks),
     * and the screens' double-tap guards see a new tap.
     */
    private static void tap(View view) {
        // idleFor moves the paused main looper's clock forward one second and runs every task due
        // by then, before the click is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the profile of the first friend in the list. */
    private static ActivityController<DetailedInfoActivity> firstFriend(ContactsActivity contacts) {
        RecyclerView list = contacts.findViewById(R.id.contacts_list);
        // Waits for exactly one row, which holds because 小李's seed list contains only 小王; the name
        // check below depends on that.
        waitFor(() -> names(list).size() == 1);
        tap(list.getChildAt(0).findViewById(R.id.lay_content));
        // Robolectric records a started activity without launching it, so the intent from started
        // is fed to buildActivity to get the real screen with its extras.
        ActivityController<DetailedInfoActivity> detail = Robolectric.buildActivity(DetailedInfoActivity.class, started(contacts, DetailedInfoActivity.class)).setup();
        waitFor(() -> text(detail.get(), R.id.name).equals("小王"));
        return detail;
    }

    /**
     * Opens the profile's more menu, then taps the given view id inside the dialog that just
     * appeared.
     */
    private static void more(DetailedInfoActivity detail, int item) {
        tap(detail.findViewById(R.id.more));
        tap(ShadowDialog.getLatestDialog().findViewById(item));
    }

    @Test
    public void theMessageTabsContactButtonListsFriends() {
        // POSITION 1 opens the message tab; theContactsTabFiltersFriendsByNameOrSpelling uses 2
        // for the contacts tab.
        main = Robolectric.buildActivity(MainActivity.class, logIn(LI).putExtra(MainActivity.POSITION, 1)).setup();
        tap(main.get().findViewById(R.id.contact));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, started(main.get(), ContactsActivity.class)).setup().get();
        RecyclerView list = contacts.findViewById(R.id.contacts_list);
        waitFor(() -> names(list).size() == 1);
        assertEquals("小王", names(list).get(0));
    }

    /**
     * 小张 finds 小李 by phone and sends a request naming that search, after an empty message is
     * refused.
     */
    private void zhangAsksLi() {
        ContactsActivity mine = contacts(ZHANG).get();
        tap(mine.findViewById(R.id.add));
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, started(mine, AddFriendActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.search)).setText(LI);
        tap(add.findViewById(R.id.sure));
        SearchDetailsActivity found = Robolectric.buildActivity(SearchDetailsActivity.class, started(add, SearchDetailsActivity.class)).setup().get();
        assertEquals("小李", text(found, R.id.name));
        tap(found.findViewById(R.id.send));
        SendFriendApplyActivity apply = Robolectric.buildActivity(SendFriendApplyActivity.class, started(found, SendFriendApplyActivity.class)).setup().get();
        EditText message = apply.findViewById(R.id.edit_content);
        // Cleared so that the first send meets the empty-message check.
        message.setText("");
        tap(apply.findViewById(R.id.send));
        // The refused send leaves the screen open, so the same field can be filled and sent again.
        assertEquals("请输入验证信息", ShadowToast.getTextOfLatestToast());
        message.setText("我是小张，一起玩");
        tap(apply.findViewById(R.id.send));
        // The request completes asynchronously, so the test waits for the screen to finish before
        // reading the toast.
        waitFor(apply::isFinishing);
        assertEquals("好友申请已发出", ShadowToast.getTextOfLatestToast());
        // addType mobileSearch shows the request records that the user was found by phone.
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/friend-apply/apply") && r.params.get("addType").getAsString().equals("mobileSearch")));
    }

    @Test
    public void theContactsTabFiltersFriendsByNameOrSpelling() {
        main = Robolectric.buildActivity(MainActivity.class, logIn(LI).putExtra(MainActivity.POSITION, 2)).setup();
        View tab = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContactsFragment).findFirst().get().getView();
        RecyclerView list = tab.findViewById(R.id.contacts_list);
        waitFor(() -> names(list).size() == 1);
        EditText search = tab.findViewById(R.id.search);
        // "z" appears in neither 小王 nor its spelling xiaowang, so the list empties; "xiaow" is a
        // prefix of the spelling and brings the row back.
        search.setText("z");
        waitFor(() -> names(list).isEmpty());
        search.setText("xiaow");
        waitFor(() -> names(list).size() == 1);
        assertEquals("小王", names(list).get(0));
    }

    @Test
    public void aStrangerIsFoundAndAgreesToTheRequestAndBothListShowIt() {
        zhangAsksLi();

        // The other side: a waiting request on the contact list, agreed in 新的朋友.
        ActivityController<ContactsActivity> li = contacts(LI);
        TextView badge = li.get().findViewById(R.id.unread);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // A count of 1 is the single request that zhangAsksLi sent.
        assertEquals("1", badge.getText().toString());
        tap(li.get().findViewById(R.id.new_friend));
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class, started(li.get(), NewFriendActivity.class)).setup().get();
        RecyclerView rows = requests.findViewById(R.id.user_list);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("我是小张，一起玩", ((TextView) rows.getChildAt(0).findViewById(R.id.content)).getText().toString());
        tap(rows.getChildAt(0).findViewById(R.id.add));
        waitFor(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.added)).getVisibility() == View.VISIBLE);
        assertEquals("已同意", ((TextView) rows.getChildAt(0).findViewById(R.id.added)).getText().toString());
        // Its bar offers 添加朋友, which opens AddFriend.
        Toolbar bar = requests.findViewById(R.id.toolbar);
        assertEquals("添加朋友", bar.getMenu().findItem(R.id.add).getTitle().toString());
        // performIdentifierAction fires the menu item as a tap would; started then checks that
        // AddFriendActivity was the activity launched.
        bar.getMenu().performIdentifierAction(R.id.add, 0);
        started(requests, AddFriendActivity.class);

        // Pausing and resuming makes the list load again. It should then hold 小王 and 小张, and the
        // badge hides because the request has been handled.
        li.pause().resume();
        RecyclerView liList = li.get().findViewById(R.id.contacts_list);
        waitFor(() -> names(liList).size() == 2 && badge.getVisibility() == View.GONE);
        assertTrue(names(liList).contains("小张"));
        // contacts(ZHANG) logs 小张 back in, and the friendship must show on that side as well.
        RecyclerView zhangList = contacts(ZHANG).get().findViewById(R.id.contacts_list);
        waitFor(() -> names(zhangList).contains("小李"));
    }

    @Test
    public void aRequestComesAsANoticeToTheSystemInboxAndIsAgreedThere() {
        zhangAsksLi();
        // The same logout that contacts() does, so logIn switches from 小张 to 小李.
        LocalConfig.getInstance().setLogin(false);
        main = Robolectric.buildActivity(MainActivity.class, logIn(LI).putExtra(MainActivity.POSITION, 1)).setup();
        RecyclerView sessions = main.get().findViewById(R.id.message_list);
        // Waiting for the title view as well as the row keeps the asserts below from reading a
        // view that is not there yet.
        waitFor(() -> sessions.getChildCount() == 1 && sessions.getChildAt(0).findViewById(R.id.title) != null);
        assertEquals("系统消息", ((TextView) sessions.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("请求添加你为好友", ((TextView) sessions.getChildAt(0).findViewById(R.id.message)).getText().toString());
        tap(sessions.getChildAt(0).findViewById(R.id.content));
        SystemMessageActivity inbox = Robolectric.buildActivity(SystemMessageActivity.class, started(main.get(), SystemMessageActivity.class)).setup().get();
        RecyclerView notices = inbox.findViewById(R.id.message_list);
        waitFor(() -> notices.getChildCount() == 1);
        assertEquals("小张", ((TextView) notices.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Here the whole notice row is the tap target, unlike the lay_content child used in 新的朋友.
        tap(notices.getChildAt(0));
        FriendApplicationActivity request = Robolectric.buildActivity(FriendApplicationActivity.class, started(inbox, FriendApplicationActivity.class)).setup().get();
        waitFor(() -> text(request, R.id.name).equals("小张"));
        assertEquals("我是小张，一起玩", text(request, R.id.content));
        tap(request.findViewById(R.id.agree));
        // The agree button's text changing to 已同意 is the sign that the server accepted it.
        waitFor(() -> text(request, R.id.agree).equals("已同意"));
        assertEquals("已添加好友", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestsSenderIsBlacklistedFromTheRequest() {
        zhangAsksLi();
        ContactsActivity li = contacts(LI).get();
        tap(li.findViewById(R.id.new_friend));
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class, started(li, NewFriendActivity.class)).setup().get();
        RecyclerView rows = requests.findViewById(R.id.user_list);
        waitFor(() -> rows.getChildCount() == 1);
        tap(rows.getChildAt(0).findViewById(R.id.lay_content));
        FriendApplicationActivity request = Robolectric.buildActivity(FriendApplicationActivity.class, started(requests, FriendApplicationActivity.class)).setup().get();
        waitFor(() -> text(request, R.id.name).equals("小张"));
        tap(request.findViewById(R.id.black));
        // The switch becomes checked once the blacklist call succeeds, so the toast is read only
        // after that.
        waitFor(() -> ((CompoundButton) request.findViewById(R.id.black)).isChecked());
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
        // Built without an intent; it lists the blacklist of 小李, who is still logged in.
        RecyclerView black = Robolectric.buildActivity(BlackListActivity.class).setup().get().findViewById(R.id.black_list);
        waitFor(() -> names(black).size() == 1);
        assertEquals("小张", names(black).get(0));
    }

    @Test
    public void aRequestIsDeletedFromTheNewFriends() {
        zhangAsksLi();
        ContactsActivity li = contacts(LI).get();
        tap(li.findViewById(R.id.new_friend));
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class, started(li, NewFriendActivity.class)).setup().get();
        RecyclerView rows = requests.findViewById(R.id.user_list);
        waitFor(() -> rows.getChildCount() == 1);
        tap(rows.getChildAt(0).findViewById(R.id.delete));
        // Deleting the only request shows the empty layout and leaves no rows.
        waitFor(() -> requests.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void aFriendRequestNotificationOpensTheRequest() {
        zhangAsksLi();
        // The first relayed message is 小张's request; its fa object's i field is the apply id that
        // the notification below names as targetId.
        String applyId = JsonParser.parseString(servers.chat.relayed.get(0).json)
                .getAsJsonObject().getAsJsonObject("fa").get("i").getAsString();
        // Only the login as 小李 matters here; the returned controller is not used.
        contacts(LI);
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that getNextStartedActivity returns only what the broadcast starts.
        shadowOf(app).clearNextStartedActivities();
        // Imitates the push library's notification-opened broadcast, with an IM_ADD_FRIEND event
        // pointing at the apply id.
        app.sendBroadcast(new Intent(MessageReceiver.NOTIFICATION_OPENED)
                .setPackage(app.getPackageName()).putExtra("title", "好友申请")
                .putExtra("extraMap", "{\"event\":\"IM_ADD_FRIEND\",\"targetId\":\"" + applyId + "\"}"));
        // The condition holds at once; the call only gives the receiver's queued work a chance to
        // run before the started activity is read.
        waitFor(() -> true);
        FriendApplicationActivity request = Robolectric.buildActivity(FriendApplicationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> text(request, R.id.name).equals("小张"));
        // 通过验证 means the request is still waiting; agreeing it turns the button into 已同意, as the
        // system inbox test shows.
        assertEquals("通过验证", text(request, R.id.agree));
    }

    @Test
    public void aStrangersProfileOffersTheRequestAndAFriendsTheChat() {
        logIn(LI);
        // The firendId extra 1003 opens 小张's profile directly, without going through a search.
        ActivityController<DetailedInfoActivity> stranger = Robolectric.buildActivity(DetailedInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailedInfoActivity.class).putExtra("firendId", "1003")).setup();
        waitFor(() -> text(stranger.get(), R.id.send).equals("添加好友"));
        tap(stranger.get().findViewById(R.id.send));
        // The request screen receives the stranger's id through FRIENDUSERID.
        assertEquals("1003", started(stranger.get(), SendFriendApplyActivity.class).getStringExtra(SendFriendApplyActivity.FRIENDUSERID));

        // 小李 is still logged in from above, so the list built without logIn is his and firstFriend
        // opens 小王.
        DetailedInfoActivity friend = firstFriend(Robolectric.buildActivity(ContactsActivity.class).setup().get()).get();
        assertEquals("发送消息", text(friend, R.id.send));
        tap(friend.findViewById(R.id.send));
        SessionInfo session = (SessionInfo) started(friend, ChatActivity.class).getSerializableExtra("sessionInfo");
        // 1002 is 小王's id, so the chat opens with the friend that was shown.
        assertEquals(1002, session.toId);
        assertEquals("小王", session.name);
    }

    @Test
    public void aRemarkOverTwentyCharactersIsRefused() {
        DetailedInfoActivity detail = firstFriend(contacts(LI).get()).get();
        tap(detail.findViewById(R.id.lay_mark));
        MarkActivity mark = Robolectric.buildActivity(MarkActivity.class, started(detail, MarkActivity.class)).setup().get();
        ((EditText) mark.findViewById(R.id.mark)).setText("一二三四五六七八九十一二三四五六七八九十一");
        // The text is 21 characters, ten plus ten plus one, which is one over the limit.
        tap(mark.findViewById(R.id.save));
        assertEquals("备注不能超过20个字符", ShadowToast.getTextOfLatestToast());
        // After letting queued work run, the check below confirms that the refused remark never
        // reached the server.
        waitFor(() -> true);
        assertTrue(servers.http.requests().stream().noneMatch(r -> r.path.equals("/im/friend/setFriendRemark")));
    }

    @Test
    public void aSearchWithoutHitSaysSo() {
        ContactsActivity mine = contacts(LI).get();
        tap(mine.findViewById(R.id.add));
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, started(mine, AddFriendActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.search)).setText("13899999999");
        // The phone matches no seed user, so the lookup fails and AddSearchDialog appears in place
        // of SearchDetailsActivity.
        tap(add.findViewById(R.id.sure));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddSearchDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The message tab's search, with the text typed once friends and groups have loaded. */
    private ChatSearchActivity search(String text) {
        main = Robolectric.buildActivity(MainActivity.class, logIn(LI).putExtra(MainActivity.POSITION, 1)).setup();
        View tab = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get().getView();
        tap(tab.findViewById(R.id.search));
        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class, started(main.get(), ChatSearchActivity.class)).setup().get();
        // Assumes a dialog was shown as the screen opened; its closing is taken as the end of
        // loading, before any text is typed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) search.findViewById(R.id.search)).setText(text);
        // Gives the filtering triggered by the text change a second to run before callers read the
        // results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return search;
    }

    @Test
    public void searchingFindsAFriendAndOpensTheirChat() {
        ChatSearchActivity search = search("小王");
        RecyclerView users = search.findViewById(R.id.user_list);
        waitFor(() -> names(users).size() == 1);
        assertEquals("小王", names(users).get(0));
        tap(users.getChildAt(0));
        SessionInfo session = (SessionInfo) started(search, ChatActivity.class).getSerializableExtra("sessionInfo");
        assertEquals(1002, session.toId);
        assertEquals("小王", session.name);
    }

    @Test
    public void aServerLookupWithoutHitSaysSo() {
        ChatSearchActivity search = search("13899999999");
        // lay_find appears when the text has no local match and offers a lookup on the server.
        waitFor(() -> search.findViewById(R.id.lay_find).getVisibility() == View.VISIBLE);
        tap(search.findViewById(R.id.lay_find));
        waitFor(() -> "没有找到相关结果".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRemarkShowsAsTheNameWithTheNicknameBelow() {
        ActivityController<ContactsActivity> contacts = contacts(LI);
        ActivityController<DetailedInfoActivity> detail = firstFriend(contacts.get());
        tap(detail.get().findViewById(R.id.lay_mark));
        MarkActivity mark = Robolectric.buildActivity(MarkActivity.class, started(detail.get(), MarkActivity.class)).setup().get();
        ((EditText) mark.findViewById(R.id.mark)).setText("王哥");
        tap(mark.findViewById(R.id.save));
        waitFor(mark::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // On resume the profile loads again and shows the remark as the name, with the nickname
        // under it.
        detail.pause().resume();
        waitFor(() -> text(detail.get(), R.id.name).equals("王哥"));
        assertEquals("小王", text(detail.get(), R.id.nickname));
        contacts.pause().resume();
        RecyclerView list = contacts.get().findViewById(R.id.contacts_list);
        waitFor(() -> names(list).contains("王哥"));
        // Row 0 is the only friend, so its mark view shows 小王's nickname under the remark.
        assertEquals("昵称：小王", ((TextView) list.getChildAt(0).findViewById(R.id.mark)).getText().toString());
    }

    @Test
    public void deletingAFriendWithNoStoredMessageEndsTheFriendshipAndTheSession() {
        ActivityController<ContactsActivity> contacts = contacts(LI);
        SessionInfo session = new SessionInfo();
        session.userId = LocalConfig.getInstance().getUserInfo().id;
        session.toId = 1002;
        session.name = "小王";
        // A stored session with no messages, so the test can check that deleting the friend also
        // removes it.
        LiteOrmDBUtil.insert(session);
        DetailedInfoActivity detail = firstFriend(contacts.get()).get();
        // Outside a group the menu offers no group actions.
        tap(detail.findViewById(R.id.more));
        Dialog menu = ShadowDialog.getLatestDialog();
        // Both group entries are hidden because the profile was not opened from a group.
        assertEquals(View.GONE, menu.findViewById(R.id.group_delete).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.limit_red).getVisibility());
        tap(menu.findViewById(R.id.delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation in a second dialog before anything is sent.
        tap(confirm.findViewById(R.id.sure));
        waitFor(detail::isFinishing);
        // A null lookup means the session with 1002 was deleted locally along with the friendship.
        assertNull(LiteOrmDBUtil.getSessionInfo(1002L, SessionInfo.SINGLE));
        contacts.pause().resume();
        RecyclerView list = contacts.get().findViewById(R.id.contacts_list);
        waitFor(() -> names(list).isEmpty());
    }

    @Test
    public void aBlacklistedFriendShowsInTheBlacklistUntilRemoved() {
        ActivityController<ContactsActivity> contacts = contacts(LI);
        DetailedInfoActivity detail = firstFriend(contacts.get()).get();
        // Blacklisting from the profile closes it, so the test waits for it to finish before
        // reading the toast.
        more(detail, R.id.blacklist);
        waitFor(detail::isFinishing);
        assertEquals("添加黑名单成功", ShadowToast.getTextOfLatestToast());

        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = black.findViewById(R.id.black_list);
        waitFor(() -> names(list).size() == 1);
        assertEquals("小王", names(list).get(0));
        // The row opens the profile, which shows it too.
        tap(list.getChildAt(0));
        DetailedInfoActivity profile = Robolectric.buildActivity(DetailedInfoActivity.class, started(black, DetailedInfoActivity.class)).setup().get();
        waitFor(() -> profile.findViewById(R.id.blacklist).getVisibility() == View.VISIBLE);

        // The row's remove button asks for confirmation; once confirmed, the list empties without
        // a reload.
        tap(list.getChildAt(0).findViewById(R.id.remove));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(() -> names(list).isEmpty());
    }
}
