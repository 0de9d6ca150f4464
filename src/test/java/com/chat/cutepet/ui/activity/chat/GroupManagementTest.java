/*
 * Runs the app's group chat and group management screens end to end under Robolectric, checking
 * both what the screens show and what reached the local HTTP and chat servers. Most tests start
 * with createGroup, which logs 小陈 in, builds a group with the named friends and records its id in
 * groupId; the test then taps through chat info, group management and related screens. The
 * servers, the list of opened screens and groupId are shared fields, reset for each test by setUp
 * and released by tearDown. logInTo switches users by destroying the open screens and closing the
 * chat link before logging in again. Assertions read toasts, view text and the servers' request
 * and relay logs, waiting on conditions through waitFor and a one-second settle.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.settled;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static com.chat.cutepet.Servers.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.belletor.im.bean.IMMessageEntity;
import com.chat.cutepet.Servers;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.model.ChatModel;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.ScanActivity;
import com.chat.cutepet.ui.activity.center.VIPActivity;
import com.chat.cutepet.utils.QRHelper;
import com.chat.cutepet.utils.config.LocalConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
 * Group chat and management jobs, on a group that 小陈 creates in the app (Msg ▸ + ▸ group) with
 * friends 小王 and 小张, over the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementTest {
    /**
     * Created fresh for each test; its http and chat parts keep the request, member, received and
     * relayed records that the assertions read.
     */
    private Servers servers;
    /**
     * Every screen opened through open, in opening order; tearDown and logInTo destroy them newest
     * first, and backTo finds a screen here to resume it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set only by createGroup from the new chat's SessionInfo; members() and the groupId
     * assertions depend on a test calling createGroup first.
     */
    private long groupId;

    @Before
    public void setUp() throws Exception {
        // A new instance per test keeps request counts and member lists from one test out of the
        // next.
        servers = new Servers();
    }

    @After
    public void tearDown() throws Exception {
        // The chat client is closed before the screens are destroyed and the servers are stopped
        // last, the same order logInTo uses for a change of user.
        IMSClientBootstrap.getInstance().close();
        // Walking the list backwards destroys a screen before the screen that launched it; each
        // controller goes through pause, stop and destroy.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        servers.stop();
    }

    /**
     * Robolectric's setup() takes the activity through create, start and resume until it is
     * visible; the controller is kept so tearDown, logInTo and backTo can drive its lifecycle
     * later.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** A tap as a user makes it, more than the app's double-tap guard after the one before. */
    private static void tap(View v) {
        // Idling the main looper for 600 ms advances Robolectric's clock and runs any posted work,
        // so each tap lands after the app's double-tap window and after the previous tap's
        // effects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    private long logins() {
        // Counts LOGIN frames the chat server has received; logInTo compares this before and after
        // to know the new user's login arrived.
        return servers.chat.received.stream().filter(m -> m.ht == IMMessageEntity.LOGIN).count();
    }

    /** Logs in on the launcher (after the last user's chat link closes, as on another phone) and opens the message tab with the chat connected. */
    private MainActivity logInTo(String phone) {
        // The last user's screens close with their phone; open ones would still take the app's events.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        // Clearing the list makes screens.get(0) the MainActivity this call opens, which several
        // tests rely on to return to the message tab.
        screens.clear();
        IMSClientBootstrap.getInstance().close();
        // The stored login flag is reset before the launcher opens with the intent built by logIn
        // for the phone number.
        LocalConfig.getInstance().setLogin(false);
        // The count taken before opening means the wait below needs a LOGIN frame from this login,
        // not one left over from the previous user.
        long before = logins();
        // POSITION 1 selects the tab whose message_list the tests read afterwards.
        MainActivity main = open(MainActivity.class, logIn(phone).putExtra(MainActivity.POSITION, 1));
        // Returns only once the chat server has seen the new login, so the tests that follow talk
        // over a connected chat link.
        waitFor(() -> logins() > before);
        return main;
    }

    /**
     * The rows a list shows. Lists of generated layouts get no height from their screen here, so
     * the list is laid out at screen size first.
     */
    private static int rows(RecyclerView list) {
        // A list with no height or a pending layout request is measured exactly at 1080 by 1920
        // and laid out, so RecyclerView binds its rows; a list that is already laid out is left
        // alone on repeated polls.
        if (list.getHeight() == 0 || list.isLayoutRequested()) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // The result is the number of laid-out children, not adapter items; on a long list it can
        // be fewer than getItemCount, which is why chatInfo compares the two.
        return list.getChildCount();
    }

    /**
     * Fails the test with the missing text, where find returns null so it can be polled inside
     * waitFor.
     */
    private static View row(RecyclerView list, int textId, String text) {
        View found = find(list, textId, text);
        if (found == null) throw new AssertionError("no row " + text);
        return found;
    }

    /**
     * Matches the first laid-out child whose view with textId has exactly the given text; children
     * without that view are skipped.
     */
    private static View find(RecyclerView list, int textId, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** 小陈 creates a group with the named friends (Msg ▸ + ▸ group) and gets its chat. */
    private ChatActivity createGroup(String... friends) {
        // The number 13800000004 logs in 小陈, the owner whose id 1004 heads every member list the
        // tests check.
        MainActivity main = logInTo("13800000004");
        tap(main.findViewById(com.belletor.im.R.id.add));
        // The add button opens a popup menu, read back as the latest PopupWindow the application
        // has seen.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.group));
        ChoiceUserActivity choose = open(ChoiceUserActivity.class, started(main, ChoiceUserActivity.class));
        RecyclerView list = choose.findViewById(R.id.group_list);
        // Two rows, 小王 and 小张, are the friends offered for the group; the taps below would fail on
        // a list that had not loaded.
        waitFor(() -> rows(list) == 2);
        // Each tap selects one friend by name; a name not in the list throws from row.
        for (String friend : friends) tap(row(list, R.id.name, friend));
        tap(choose.findViewById(R.id.sure));
        // The sure button starts ChatActivity; its sessionInfo extra is a SessionInfo whose toId
        // is the id the server gave the new group.
        Intent chat = started(choose, ChatActivity.class);
        groupId = ((SessionInfo) chat.getSerializableExtra("sessionInfo")).toId;
        // Opening the chat from the same intent gives it the group's sessionInfo, which later
        // tests pass on to other screens.
        return open(ChatActivity.class, chat);
    }

    /** The chat's menu opens ChatInfo, shown once the group's details are in. */
    private ChatInfoActivity chatInfo(ChatActivity chat) {
        // The chat's menu button starts ChatInfoActivity, opened here from the intent the chat
        // started.
        tap(chat.findViewById(R.id.menu));
        ChatInfoActivity info = open(ChatInfoActivity.class, started(chat, ChatInfoActivity.class));
        RecyclerView users = info.findViewById(R.id.user_list);
        // Waits until the adapter has items and every item is laid out, so tests can index
        // users.getChildAt directly, e.g. the invite entry at position 2.
        waitFor(() -> users.getAdapter().getItemCount() > 0 && rows(users) == users.getAdapter().getItemCount());
        return info;
    }

    private GroupManageActivity groupManage(ChatInfoActivity info) {
        tap(info.findViewById(R.id.lay_group_manage));
        GroupManageActivity manage = open(GroupManageActivity.class, started(info, GroupManageActivity.class));
        // The manager count text ends in 个 once the group's settings have loaded, e.g. "0个" for a
        // new group.
        waitFor(() -> ((TextView) manage.findViewById(R.id.manager)).getText().toString().endsWith("个"));
        return manage;
    }

    private List<Long> members() {
        // Member ids in the order the server holds them, e.g. [1004, 1002] for 小陈 with 小王; empty
        // once the group is dismissed.
        return servers.http.groupMembers(groupId);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user logs in and opens the group, the only session, from the message tab, once its details are in. */
    private ChatActivity groupFromMessageTab(String phone) {
        MainActivity main = logInTo(phone);
        RecyclerView sessions = main.findViewById(R.id.message_list);
        // The group must be the only session, and its content view present before it is tapped.
        waitFor(() -> rows(sessions) == 1 && sessions.getChildAt(0).findViewById(R.id.content) != null);
        // The groupInfo request count is taken before the tap so the wait below needs a load made
        // by the reopened chat.
        long loads = servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupInfo")).count();
        tap(sessions.getChildAt(0).findViewById(R.id.content));
        ChatActivity chat = open(ChatActivity.class, started(main, ChatActivity.class));
        waitFor(() -> servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupInfo")).count() > loads);
        // A second lets the app take in the groupInfo answer before the test starts sending.
        settle();
        return chat;
    }

    @Test
    public void creatingAGroupWithNobodyChosenIsRefused() {
        // Repeats createGroup's first steps but taps sure with no friend chosen.
        MainActivity main = logInTo("13800000004");
        tap(main.findViewById(com.belletor.im.R.id.add));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.group));
        ChoiceUserActivity choose = open(ChoiceUserActivity.class, started(main, ChoiceUserActivity.class));
        waitFor(() -> rows(choose.findViewById(R.id.group_list)) == 2);
        tap(choose.findViewById(R.id.sure));
        // The app refuses with the 请选择联系人 toast.
        assertEquals("请选择联系人", toast());
        // Checking the request log proves no createGroup request was sent, not just that a toast
        // appeared.
        assertTrue(servers.http.requests().stream().noneMatch(r -> r.path.equals("/im/group/createGroup")));
    }

    @Test
    public void inviteIsOfferedAndTheFriendJoins() {
        ChatInfoActivity info = chatInfo(createGroup("小王"));
        RecyclerView users = info.findViewById(R.id.user_list);
        // The owner's row: the two members, then invite and remove.
        assertEquals(4, users.getChildCount());
        // Position 2 is the invite entry, right after the two member rows.
        tap(users.getChildAt(2));
        InvitedMembersActivity invite = open(InvitedMembersActivity.class, started(info, InvitedMembersActivity.class));
        RecyclerView friends = invite.findViewById(R.id.group_list);
        waitFor(() -> rows(friends) == 2);
        // 小张 is the friend not yet in the group.
        tap(row(friends, R.id.name, "小张"));
        tap(invite.findViewById(R.id.sure));
        waitFor(invite::isFinishing);
        assertEquals("邀请已发送", toast());
        // Without verification the invite adds 小张 at once: 1004 and 1002 from creation, then 1003.
        assertEquals(List.of(1004L, 1002L, 1003L), members());
    }

    @Test
    public void aManagerIsAdded() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        GroupManageActivity manage = groupManage(info);
        // A new group starts with no managers.
        assertEquals("0个", ((TextView) manage.findViewById(R.id.manager)).getText().toString());
        tap(manage.findViewById(R.id.lay_manager));
        GroupSetManagerActivity managers = open(GroupSetManagerActivity.class, started(manage, GroupSetManagerActivity.class));
        RecyclerView list = managers.findViewById(R.id.manager_list);
        // The list shows one row before any manager is added.
        waitFor(() -> rows(list) == 1);
        tap(managers.findViewById(R.id.add));
        // The add button opens a confirmation dialog; the wait is for it to be showing before its
        // sure button is tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // The list grows to two rows once the manager is set.
        waitFor(() -> rows(list) == 2);
        assertEquals("设置成功", toast());
        // The new manager, 小王, is the second row.
        assertEquals("小王", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void muteSurvivesReopeningTheChat() {
        ChatActivity chat = createGroup("小王", "小张");
        ChatInfoActivity info = chatInfo(chat);
        SwitchCompat disturb = info.findViewById(R.id.disturb);
        // Toggling the disturb switch sends setGroupMemberSwitch; the test waits for that request
        // and settles on its answer.
        tap(disturb);
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-member/setGroupMemberSwitch")));
        settle();
        // Back on the message tab, the chat is opened again; it reloads the group.
        MainActivity main = (MainActivity) screens.get(0).get();
        // Pausing and resuming the tab makes it reload, so the group's session row is current
        // before it is tapped.
        backTo(main);
        RecyclerView sessions = main.findViewById(R.id.message_list);
        waitFor(() -> rows(sessions) == 1 && sessions.getChildAt(0).findViewById(R.id.content) != null);
        // The groupInfo count taken before the tap ties the wait below to the reopened chat's own
        // load.
        long loads = servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupInfo")).count();
        tap(sessions.getChildAt(0).findViewById(R.id.content));
        ChatActivity again = open(ChatActivity.class, started(main, ChatActivity.class));
        waitFor(() -> servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupInfo")).count() > loads);
        settle();
        ChatInfoActivity reopened = chatInfo(again);
        // The switch is checked after everything was reloaded from the server, so the mute was
        // kept there, not only on the first screen.
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.disturb)).isChecked());
    }

    /** The owner shows the group's QR code (ChatInfo ▸ group_code); the code it holds, as a scanner reads it. */
    private String groupCode(ChatInfoActivity info) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The code carries the group's avatar once it has loaded.
        waitFor(() -> ((ImageView) info.findViewById(R.id.header)).getDrawable() != null);
        tap(info.findViewById(R.id.group_code));
        // The group_code tap shows a dialog whose code view holds the rendered QR image.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView code = dialog.findViewById(R.id.code);
        // Waiting for a BitmapDrawable means the code has been rendered; QRHelper.getReult then
        // reads its text from the bitmap.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        return QRHelper.getReult(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    /** 小张 logs in, scans the code and taps join on AddGroup. */
    private AddGroupActivity scanAndJoin(String code) {
        // The number 13800000003 logs in 小张, id 1003 in the member lists.
        logInTo("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = open(ScanActivity.class, new Intent());
        // The scan result is handed straight to onScanQRCodeSuccess with the text read from the
        // owner's code, so no camera frames are needed.
        scan.onScanQRCodeSuccess(code);
        AddGroupActivity add = open(AddGroupActivity.class, started(scan, AddGroupActivity.class));
        TextView join = add.findViewById(R.id.join);
        // "(共2人)" shows the group info has loaded with its two members, at which point join offers
        // 加入群聊.
        waitFor(() -> ((TextView) add.findViewById(R.id.member_num)).getText().toString().equals("(共2人)"));
        assertEquals("加入群聊", join.getText().toString());
        tap(join);
        return add;
    }

    @Test
    public void aQrCodeJoinsTheGroup() {
        String code = groupCode(chatInfo(createGroup("小王")));
        AddGroupActivity add = scanAndJoin(code);
        // After joining, the button turns into 进入群聊 and the count goes from 2 to 3.
        waitFor(() -> ((TextView) add.findViewById(R.id.join)).getText().toString().equals("进入群聊"));
        assertEquals("(共3人)", ((TextView) add.findViewById(R.id.member_num)).getText().toString());
        // 小张, 1003, is appended after the two founding members.
        assertEquals(List.of(1004L, 1002L, 1003L), members());
    }

    @Test
    public void aVerifiedGroupsApplicationIsApprovedByTheOwner() {
        ChatInfoActivity info = chatInfo(createGroup("小王"));
        GroupManageActivity manage = groupManage(info);
        // Tapping verification toggles the join-approval switch, confirmed by the setGroupSwitch
        // request.
        tap(manage.findViewById(R.id.verification));
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-set/setGroupSwitch")));
        String code = groupCode(info);
        scanAndJoin(code);
        // With approval on, the scan only applies: the toast says it awaits the owner or a
        // manager, and the member list stays [1004, 1002].
        waitFor(() -> "已申请入群，等待群主或管理员审核".equals(toast()));
        assertEquals(List.of(1004L, 1002L), members());
        // The owner's notice waits on the chat server until the owner comes back.
        assertTrue(servers.chat.relayed.stream().anyMatch(r -> r.to == 1004 && r.json.contains("\"ht\":9")));
        MainActivity main = logInTo("13800000004");
        RecyclerView sessions = main.findViewById(R.id.message_list);
        // The 系统消息 session appears on the owner's message tab after logging back in.
        waitFor(() -> find(sessions, R.id.title, "系统消息") != null);
        // Its last message reads 申请加入群, the application from 小张.
        assertEquals("申请加入群", ((TextView) row(sessions, R.id.title, "系统消息").findViewById(R.id.message)).getText().toString());
        tap(row(sessions, R.id.title, "系统消息").findViewById(R.id.content));
        SystemMessageActivity system = open(SystemMessageActivity.class, started(main, SystemMessageActivity.class));
        RecyclerView notices = system.findViewById(R.id.message_list);
        // Exactly one notice, 小张's application, which opens ExamineCodeAddActivity.
        waitFor(() -> rows(notices) == 1);
        tap(notices.getChildAt(0));
        ExamineCodeAddActivity examine = open(ExamineCodeAddActivity.class, started(system, ExamineCodeAddActivity.class));
        TextView join = examine.findViewById(R.id.join);
        // The applicant's name must have loaded before the approve button is read and tapped.
        waitFor(() -> ((TextView) examine.findViewById(R.id.name)).getText().toString().equals("小张"));
        assertEquals("通过审核", join.getText().toString());
        tap(join);
        waitFor(examine::isFinishing);
        // Approval adds 1003 after the two founding members.
        assertEquals(List.of(1004L, 1002L, 1003L), members());
    }

    @Test
    public void aMutedMemberIsListedAndReleased() {
        GroupManageActivity manage = groupManage(chatInfo(createGroup("小王", "小张")));
        tap(manage.findViewById(R.id.lay_forbidden));
        ForbiddenActivity forbidden = open(ForbiddenActivity.class, started(manage, ForbiddenActivity.class));
        tap(forbidden.findViewById(R.id.add));
        ChoiceForbiddenActivity choose = open(ChoiceForbiddenActivity.class, started(forbidden, ChoiceForbiddenActivity.class));
        RecyclerView members = choose.findViewById(R.id.group_list);
        waitFor(() -> rows(members) == 2);
        // Choosing 小张 starts SettingForbiddenActivity to pick the mute time.
        tap(row(members, R.id.name, "小张"));
        // The same intent serves to open the time screen and as the request key in receiveResult
        // below.
        Intent ask = started(choose, SettingForbiddenActivity.class);
        SettingForbiddenActivity time = open(SettingForbiddenActivity.class, ask);
        tap(time.findViewById(R.id.sure));
        // The time screen's result is handed back to choose by hand, as onActivityResult with
        // RESULT_OK, since the two screens were built separately; choose then mutes 小张 and
        // finishes.
        shadowOf(choose).receiveResult(ask, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        waitFor(choose::isFinishing);
        assertEquals("禁言成功", toast());
        // Back on the list, which reloads as it shows again.
        backTo(forbidden);
        RecyclerView list = forbidden.findViewById(R.id.forbidden_list);
        waitFor(() -> find(list, R.id.name, "小张") != null);
        // Each row's remove button releases that member; the row disappears once the list reloads.
        tap(row(list, R.id.name, "小张").findViewById(R.id.remove));
        waitFor(() -> find(list, R.id.name, "小张") == null);
        // The delForbidden request shows the release reached the server.
        assertTrue(servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-member/delForbidden")));
    }

    @Test
    public void theVipRowEndsAtTheVipScreen() {
        GroupManageActivity manage = groupManage(chatInfo(createGroup("小王", "小张")));
        // The VIP row opens a tip dialog instead of upgrading the group.
        tap(manage.findViewById(R.id.lay_vip));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("升级为VIP群需开通会员服务", ((TextView) tip.findViewById(R.id.content)).getText().toString());
        tap(tip.findViewById(R.id.sure));
        // Only the call matters here; its returned intent is not used.
        started(manage, VIPActivity.class);
        // No groupUpGrad request is made by this path.
        assertFalse(servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group/groupUpGrad")));
    }

    /** Lets the app take in the answers to what it just asked (a second). */
    private static void settle() {
        // The deadline uses the wall clock, so waitFor keeps going for a real second while the
        // app's answers arrive.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Back on a screen that was left open: it resumes and reloads. */
    private void backTo(Activity screen) {
        // Matches the screen by identity; pause then resume runs its resume path, which these
        // screens use to reload, while other screens stay as they are.
        for (ActivityController<?> c : screens) if (c.get() == screen) c.pause().resume();
    }

    private static void typeInDialog(String text) {
        // Writes into the edit field of the latest dialog and confirms it with that dialog's sure
        // button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(text);
        tap(dialog.findViewById(R.id.sure));
    }

    private String param(String path, String name) {
        // Reads a parameter from the last request sent to path, since reduce keeps the later of
        // each pair; get() throws when no request went to that path.
        return servers.http.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).get().params.get(name).getAsString();
    }

    @Test
    public void myGroupBalanceOpens() {
        ChatInfoActivity info = chatInfo(createGroup("小王"));
        tap(info.findViewById(R.id.lay_chat_red));
        MyGroupPointsActivity points = open(MyGroupPointsActivity.class, started(info, MyGroupPointsActivity.class));
        // Waits for exactly two getBalance requests; the last one is read below for its groupId.
        waitFor(() -> servers.http.requests().stream().filter(r -> r.path.equals("/app/user/getBalance")).count() == 2);
        assertEquals(String.valueOf(groupId), param("/app/user/getBalance", "groupId"));
        waitFor(() -> ((TextView) points.findViewById(R.id.balance)).getText().toString().equals("0.00"));
    }

    @Test
    public void groupPointsCountTheUnclaimedRedPackets() {
        ChatActivity chat = createGroup("小王");
        // 小陈 puts 10.00 in two shares of 5.00 into the group and takes one.
        ChatModel packets = HttpProxy.getInstance().create(ChatModel.class);
        // Type fixed, 10.00 in total, 5.00 a share, 2 shares; the answer's data.id is the packet
        // id opened next.
        long red = packets.sendRoomRate("group", groupId, "fixed", "10.00", "5.00", "2", "房", false, null).toBlocking().first().data.id;
        packets.openRedPacket(String.valueOf(red), "").toBlocking().first();
        ChatInfoActivity info = chatInfo(chat);
        tap(info.findViewById(R.id.lay_group_total));
        GroupCountPointsActivity points = open(GroupCountPointsActivity.class, started(info, GroupCountPointsActivity.class));
        TextView unclaimed = points.findViewById(R.id.group_notbalance);
        TextView owner = points.findViewById(R.id.group_leader);
        waitFor(() -> unclaimed.getText().toString().endsWith("豆") && owner.getText().toString().endsWith("豆"));
        // 10.00 put in minus the 5.00 share taken leaves 5.00 unclaimed.
        assertEquals("5.00豆", unclaimed.getText().toString());
        // The owner's figure is 5.00 received minus 10.00 paid, -5.00.
        assertEquals("-5.00豆", owner.getText().toString());
        // The group total shows 0.00 with one share still waiting.
        assertEquals("0.00豆", ((TextView) points.findViewById(R.id.group_total)).getText().toString());
    }

    @Test
    public void theOwnerRenamesTheGroup() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        tap(info.findViewById(R.id.group_name));
        // The group_name tap opens a dialog; the new name is entered and confirmed, sending
        // modifyGroupName.
        typeInDialog("周末约饭");
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group/modifyGroupName")));
        backTo(info);
        // Two groupDetail requests: one from first opening ChatInfo, one from the resume, whose
        // answer carries the new name.
        waitFor(() -> servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupDetail")).count() == 2);
        settle();
        assertEquals("周末约饭", ((TextView) info.findViewById(R.id.group_name)).getText().toString());
    }

    @Test
    public void myGroupNicknameIsKept() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        tap(info.findViewById(R.id.lay_group_nickname));
        typeInDialog("李老师");
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-member/modifyName")));
        backTo(info);
        TextView nickname = info.findViewById(R.id.group_nickname);
        // After the resume the nickname row shows the new group nickname.
        waitFor(() -> nickname.getText().toString().equals("李老师"));
        tap(info.findViewById(R.id.lay_member_num));
        GroupMembersActivity members = open(GroupMembersActivity.class, started(info, GroupMembersActivity.class));
        RecyclerView list = members.findViewById(R.id.user_list);
        // All three members are in the adapter and at least one row is laid out before the first
        // row is read.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && rows(list) > 0);
        // The first member row, the owner's, shows the nickname just set.
        assertEquals("李老师", ((TextView) list.getChildAt(0).findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void theOwnerPublishesANotice() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        tap(info.findViewById(R.id.lay_group_notice));
        GroupNoticeActivity notice = open(GroupNoticeActivity.class, started(info, GroupNoticeActivity.class));
        ((EditText) notice.findViewById(R.id.content)).setText("周六下午三点见");
        tap(notice.findViewById(R.id.sure));
        waitFor(notice::isFinishing);
        assertEquals("发布成功", toast());
        backTo(info);
        TextView shown = info.findViewById(R.id.group_notice);
        // After the resume ChatInfo shows the published text as the group notice.
        waitFor(() -> shown.getText().toString().equals("周六下午三点见"));
    }

    @Test
    public void theOwnerRemovesAMember() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        RecyclerView users = info.findViewById(R.id.user_list);
        // The last entry in the owner's member row is remove, following the members and invite.
        tap(users.getChildAt(users.getChildCount() - 1));
        DeleteMembersActivity delete = open(DeleteMembersActivity.class, started(info, DeleteMembersActivity.class));
        RecyclerView list = delete.findViewById(R.id.group_list);
        // The removal list shows three rows before 小张 is picked.
        waitFor(() -> rows(list) == 3);
        tap(row(list, R.id.name, "小张"));
        tap(delete.findViewById(R.id.sure));
        waitFor(delete::isFinishing);
        assertEquals("删除成功", toast());
        // 1003 is gone; owner and 小王 remain.
        assertEquals(List.of(1004L, 1002L), members());
    }

    @Test
    public void theOwnerDismissesTheGroup() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        // For the owner the delete button reads 解散群聊; theOwnerHandsTheGroupOver checks it turns
        // into 删除并退出 once ownership moves.
        assertEquals("解散群聊", ((TextView) info.findViewById(R.id.delete)).getText().toString());
        tap(info.findViewById(R.id.delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(info::isFinishing);
        // A dismissed group has no members on the server.
        assertEquals(List.of(), members());
    }

    @Test
    public void aMemberLeavesAndTheOwnerSeesWhoLeft() {
        ChatActivity chat = createGroup("小王", "小张");
        // The number 13800000002 logs in 小王, id 1002.
        logInTo("13800000002");
        // 小王's ChatInfo is opened straight from the owner's sessionInfo extra, which carries the
        // group's id.
        ChatInfoActivity info = open(ChatInfoActivity.class, new Intent().putExtra("sessionInfo", chat.getIntent().getSerializableExtra("sessionInfo")));
        RecyclerView users = info.findViewById(R.id.user_list);
        waitFor(() -> rows(users) > 0);   // the group's details are in
        tap(info.findViewById(R.id.delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(info::isFinishing);
        // Leaving removes 1002, leaving [1004, 1003].
        assertEquals(List.of(1004L, 1003L), members());
        logInTo("13800000004");
        ChatInfoActivity owner = open(ChatInfoActivity.class, new Intent().putExtra("sessionInfo", chat.getIntent().getSerializableExtra("sessionInfo")));
        // The owner's ChatInfo counts 2人 after 小王 left.
        waitFor(() -> ((TextView) owner.findViewById(R.id.member_num)).getText().toString().equals("2人"));
        tap(owner.findViewById(R.id.lay_member_num));
        GroupMembersActivity members = open(GroupMembersActivity.class, started(owner, GroupMembersActivity.class));
        // The out button leads to the list of members who left, where 小王 must appear.
        tap(members.findViewById(R.id.out));
        GroupWithdrawActivity left = open(GroupWithdrawActivity.class, started(members, GroupWithdrawActivity.class));
        RecyclerView list = left.findViewById(R.id.user_list);
        waitFor(() -> find(list, R.id.name, "小王") != null);
    }

    @Test
    public void sendInGroupWithAMention() {
        ChatActivity chat = createGroup("小王", "小张");
        EditText edit = chat.findViewById(R.id.edit_text);
        // Typing @ makes the chat start ChoiceRemindActivity, which mentionXiaoWang answers.
        edit.append("@");
        mentionXiaoWang(chat);
        edit.append("晚上吃饭");
        tap(chat.findViewById(R.id.emotion_send));
        waitRunning(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.MESSAGE));
        IMMessageEntity sent = servers.chat.received.stream().filter(m -> m.ht == IMMessageEntity.MESSAGE).findFirst().get();
        // The message is addressed to the group id.
        assertEquals(groupId, sent.m.t);
        // The content starts with the mention "@小王" followed by the rest of the text; the content
        // is the assertion message when it fails.
        assertTrue(sent.m.c, sent.m.c.startsWith("@小王"));
        // The op list names 小王's id, 1002, as a string.
        assertEquals(List.of("1002"), sent.m.op);
        // The text must be relayed twice before the test ends.
        waitFor(() -> servers.chat.relayed.stream().filter(r -> r.json.contains("晚上吃饭")).count() == 2);
    }

    @Test
    public void aMentionTypedWithinTheTextLeavesTheTextWhole() {
        ChatActivity chat = createGroup("小王", "小张");
        EditText edit = chat.findViewById(R.id.edit_text);
        edit.append("晚上吃饭");
        // Moving the cursor to 2 and inserting @ there turns "晚上吃饭" into "晚上@吃饭".
        edit.setSelection(2);
        edit.getText().insert(2, "@");
        mentionXiaoWang(chat);
        tap(chat.findViewById(R.id.emotion_send));
        waitRunning(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.MESSAGE));
        IMMessageEntity sent = servers.chat.received.stream().filter(m -> m.ht == IMMessageEntity.MESSAGE).findFirst().get();
        // The sent content starts with "晚上吃饭@小王": the whole text stays together and the mention
        // follows it, rather than 吃饭 being cut off after the @.
        assertTrue(sent.m.c, sent.m.c.startsWith("晚上吃饭@小王"));
        assertEquals(List.of("1002"), sent.m.op);
    }

    /** Picks 小王 on the member list that the typed "@" opens. */
    private void mentionXiaoWang(ChatActivity chat) {
        // The intent the chat started is both opened and used as the request key when the result
        // is delivered.
        Intent ask = started(chat, ChoiceRemindActivity.class);
        ChoiceRemindActivity remind = open(ChoiceRemindActivity.class, ask);
        RecyclerView list = remind.findViewById(R.id.group_list);
        // At least two rows are needed before 小王's row can be looked up.
        waitFor(() -> rows(list) >= 2);
        tap(row(list, R.id.name, "小王"));
        // Picking a row makes the screen finish with its result set.
        waitFor(remind::isFinishing);
        // Delivers the pick to the chat as onActivityResult with RESULT_OK, which puts the mention
        // into the edit text.
        shadowOf(chat).receiveResult(ask, Activity.RESULT_OK, shadowOf(remind).getResultIntent());
    }

    @Test
    public void theAdFilterStopsAMembersLink() {
        ChatActivity owner = createGroup("小王", "小张");
        ((EditText) owner.findViewById(R.id.edit_text)).setText("大家好");
        tap(owner.findViewById(R.id.emotion_send));
        // The owner's greeting relayed to 1002 gives 小王 the group as a session, which
        // groupFromMessageTab waits for.
        waitRunning(() -> servers.chat.relayed.stream().anyMatch(r -> r.to == 1002 && r.json.contains("大家好")));
        GroupManageActivity manage = groupManage(chatInfo(owner));
        // Turns on the ad filter, confirmed by the setGroupSwitch request.
        tap(manage.findViewById(R.id.advertisement));
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-set/setGroupSwitch")));
        // 小王 opens the group from the message tab.
        ChatActivity chat = groupFromMessageTab("13800000002");
        ((EditText) chat.findViewById(R.id.edit_text)).setText("http://example.com/优惠");
        tap(chat.findViewById(R.id.emotion_send));
        // The link is refused in the app with the ad-filter toast.
        waitFor(() -> "发送失败,该群已开启广告拦截".equals(toast()));
        // Only the owner's greeting reached the chat server, so the link was never sent.
        assertEquals(1, servers.chat.received.stream().filter(m -> m.ht == IMMessageEntity.MESSAGE).count());
    }

    @Test
    public void aMemberIsBarredFromRedPackets() {
        GroupManageActivity manage = groupManage(chatInfo(createGroup("小王", "小张")));
        tap(manage.findViewById(R.id.lay_red_packet));
        // The red packet row opens the rules screen, whose add button leads to the member picker.
        GroupRedManageActivity rules = open(GroupRedManageActivity.class, started(manage, GroupRedManageActivity.class));
        tap(rules.findViewById(R.id.add));
        ProhibitRedActivity choose = open(ProhibitRedActivity.class, started(rules, ProhibitRedActivity.class));
        RecyclerView list = choose.findViewById(R.id.group_list);
        waitFor(() -> rows(list) >= 2);
        tap(row(list, R.id.name, "小张"));
        tap(choose.findViewById(R.id.sure));
        waitFor(choose::isFinishing);
        backTo(rules);
        RecyclerView barred = rules.findViewById(R.id.not_red_list);
        // 小张 appears on the barred list after the resume reloads it.
        waitFor(() -> find(barred, R.id.title, "小张") != null);
        // Only the member picked is barred.
        assertEquals(1, barred.getAdapter().getItemCount());
    }

    @Test
    public void theOwnerAddsTheGroupBot() {
        GroupManageActivity manage = groupManage(chatInfo(createGroup("小王")));
        tap(manage.findViewById(R.id.lay_helper));
        GroupHelperDetailsActivity bot = open(GroupHelperDetailsActivity.class, started(manage, GroupHelperDetailsActivity.class));
        // The title 群广播 shows the bot's details have loaded.
        waitFor(() -> ((TextView) bot.findViewById(R.id.title)).getText().toString().equals("群广播"));
        tap(bot.findViewById(com.belletor.im.R.id.add));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        TextView key = bot.findViewById(R.id.key);
        // The key field fills with 32 characters once the bot has been added.
        waitFor(() -> key.getText().length() == 32);
        assertEquals("添加成功", toast());
        // The addAide request names bot 501.
        assertEquals("501", param("/im/groupAide/addAide", "aideId"));
        // The group number field shows the group's id.
        assertEquals(String.valueOf(groupId), ((TextView) bot.findViewById(R.id.group_num)).getText().toString());
    }

    @Test
    public void aMembersInvitationWaitsInTheOwnersList() {
        ChatActivity owner = createGroup("小王");
        // Turning verification on makes a member's invitation wait for approval instead of adding
        // the friend.
        tap(groupManage(chatInfo(owner)).findViewById(R.id.verification));
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-set/setGroupSwitch")));
        // 小王 invites 小张 from the group's info screen.
        logInTo("13800000002");
        ChatInfoActivity info = open(ChatInfoActivity.class, new Intent().putExtra("sessionInfo", owner.getIntent().getSerializableExtra("sessionInfo")));
        RecyclerView users = info.findViewById(R.id.user_list);
        // 小王 sees three entries, his two members and invite, with no remove entry as the owner
        // has; invite is again at position 2.
        waitFor(() -> rows(users) == 3);
        tap(users.getChildAt(2));
        InvitedMembersActivity invite = open(InvitedMembersActivity.class, started(info, InvitedMembersActivity.class));
        RecyclerView friends = invite.findViewById(R.id.group_list);
        // 小王's friend list shows three rows here.
        waitFor(() -> rows(friends) == 3);
        tap(row(friends, R.id.name, "小张"));
        tap(invite.findViewById(R.id.sure));
        waitFor(invite::isFinishing);
        // With verification on, the invitation leaves the members unchanged.
        assertEquals(List.of(1004L, 1002L), members());
        logInTo("13800000004");
        // The owner opens GroupManage straight from the group's sessionInfo.
        GroupManageActivity manage = open(GroupManageActivity.class, new Intent().putExtra("sessionInfo", owner.getIntent().getSerializableExtra("sessionInfo")));
        // The manager count ending in 个 shows the screen has loaded.
        waitFor(() -> ((TextView) manage.findViewById(R.id.manager)).getText().toString().endsWith("个"));
        tap(manage.findViewById(R.id.lay_invitation));
        InvitationActivity waiting = open(InvitationActivity.class, started(manage, InvitationActivity.class));
        RecyclerView list = waiting.findViewById(R.id.invitation_list);
        // 小张 is listed as waiting in the owner's invitation list.
        waitFor(() -> find(list, R.id.name, "小张") != null);
    }

    @Test
    public void myGroupsListTheNewGroup() {
        createGroup("小王", "小张");
        // The MainActivity createGroup opened, brought back through backTo so it reloads.
        MainActivity main = (MainActivity) screens.get(0).get();
        backTo(main);
        // The contacts tab, then its group entry, opens the list of the user's groups.
        tap(main.findViewById(R.id.rl_nav_contacts));
        tap(main.findViewById(R.id.group));
        GroupChatActivity groups = open(GroupChatActivity.class, started(main, GroupChatActivity.class));
        RecyclerView list = groups.findViewById(R.id.group_list);
        // A group with no name set is listed as its members' names joined by 、 with the count in
        // brackets: 小陈、小王、小张(3).
        waitFor(() -> find(list, R.id.name, "小陈、小王、小张(3)") != null);
        tap(row(list, R.id.name, "小陈、小王、小张(3)"));
        // Tapping the group opens its chat for the same group id.
        assertEquals(groupId, ((SessionInfo) started(groups, ChatActivity.class).getSerializableExtra("sessionInfo")).toId);
    }

    @Test
    public void theOwnerHandsTheGroupOver() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        GroupManageActivity manage = groupManage(info);
        tap(manage.findViewById(R.id.lay_setting_owner));
        SettingOwnerActivity owner = open(SettingOwnerActivity.class, started(manage, SettingOwnerActivity.class));
        RecyclerView list = owner.findViewById(R.id.member_list);
        // Two members can receive ownership, and at least one row is laid out.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && rows(list) > 0);
        tap(row(list, R.id.nickname, "小王"));
        // The latest dialog confirms the transfer.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(owner::isFinishing);
        assertEquals("转让成功", toast());
        backTo(info);
        TextView delete = info.findViewById(R.id.delete);
        // Once the group is handed over, 小陈 is an ordinary member, so the button turns from 解散群聊
        // into 删除并退出.
        waitFor(() -> delete.getText().toString().equals("删除并退出"));
    }

    @Test
    public void theOwnerCapsOrdinaryRedPackets() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        GroupManageActivity manage = groupManage(info);
        tap(manage.findViewById(R.id.lay_max_amount));
        // The cap of 500 is entered in a dialog and sent with updateMaxOrdinaryRedPrice.
        typeInDialog("500");
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group/updateMaxOrdinaryRedPrice")));
        // The count is taken before the resume so the wait needs the reload's own groupInfo
        // request.
        long loads = servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupInfo")).count();
        backTo(manage);
        waitFor(() -> servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupInfo")).count() > loads);
        settle();
        // The reloaded screen shows the cap the server now holds.
        assertEquals("500", ((TextView) manage.findViewById(R.id.max_amount)).getText().toString());
    }

    @Test
    public void theOwnerRemovesAMemberFromTheirAvatar() {
        createGroup("小王", "小张");
        // 小王 opens the group from his groups and says hello.
        MainActivity main = logInTo("13800000002");
        tap(main.findViewById(R.id.rl_nav_contacts));
        tap(main.findViewById(R.id.group));
        GroupChatActivity groups = open(GroupChatActivity.class, started(main, GroupChatActivity.class));
        RecyclerView list = groups.findViewById(R.id.group_list);
        waitFor(() -> find(list, R.id.name, "小陈、小王、小张(3)") != null);
        tap(row(list, R.id.name, "小陈、小王、小张(3)"));
        ChatActivity chat = open(ChatActivity.class, started(groups, ChatActivity.class));
        ((EditText) chat.findViewById(R.id.edit_text)).setText("我是小王");
        tap(chat.findViewById(R.id.emotion_send));
        // The wait holds until the message is relayed to the owner, 1004.
        waitRunning(() -> servers.chat.relayed.stream().anyMatch(r -> r.to == 1004 && r.json.contains("我是小王")));
        // The owner reads it in the group chat and long-presses 小王's avatar.
        main = logInTo("13800000004");
        RecyclerView sessions = main.findViewById(R.id.message_list);
        waitFor(() -> rows(sessions) == 1 && sessions.getChildAt(0).findViewById(R.id.content) != null);
        tap(sessions.getChildAt(0).findViewById(R.id.content));
        ChatActivity owner = open(ChatActivity.class, started(main, ChatActivity.class));
        RecyclerView messages = owner.findViewById(R.id.chat_list);
        // The owner's chat list must show 小王's message as a received row.
        waitFor(() -> find(messages, R.id.accept_text, "我是小王") != null);
        settle();
        // The same 600 ms idle tap uses, given here because a long press goes through
        // performLongClick and not tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Long-pressing the sender's avatar opens a popup whose delete entry removes that member
        // after the dialog's sure.
        row(messages, R.id.accept_text, "我是小王").findViewById(R.id.accept_header).performLongClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // Waiting for two members then asserting the exact list shows it was 小王, 1002, who was
        // removed.
        waitFor(() -> members().size() == 2);
        assertEquals(List.of(1004L, 1003L), members());
    }

    @Test
    public void numberPackViewersAreSet() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        tap(info.findViewById(R.id.lay_group_number_pack));
        // Sets 20 viewers through the dialog; the updateViewNum request carries viewNum 20.
        typeInDialog("20");
        waitFor(() -> "操作成功".equals(toast()));
        assertEquals("20", param("/app/trade/numberPackage/updateViewNum", "viewNum"));
        // The packageSetting count before the resume ties the wait to the reload's request.
        long loads = servers.http.requests().stream().filter(r -> r.path.equals("/app/trade/numberPackage/packageSetting")).count();
        backTo(info);
        waitFor(() -> servers.http.requests().stream().filter(r -> r.path.equals("/app/trade/numberPackage/packageSetting")).count() > loads);
        settle();
        // After the reload ChatInfo shows the 20 the server returned.
        assertEquals("20", ((TextView) info.findViewById(R.id.group_number_pack_user)).getText().toString());
    }

    @Test
    public void theOwnerGoesOnDutyAndTheChatOffersService() {
        ChatActivity chat = createGroup("小王", "小张");
        GroupManageActivity manage = groupManage(chatInfo(chat));
        // The butler row is shown to the owner of this group.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.lay_butler).getVisibility());
        tap(manage.findViewById(R.id.lay_butler));
        ButlerActivity butler = open(ButlerActivity.class, started(manage, ButlerActivity.class));
        // The service switch turns the group's service on, confirmed by both the switch state and
        // a setGroupSwitch request.
        tap(butler.findViewById(R.id.service));
        waitFor(() -> ((SwitchCompat) butler.findViewById(R.id.service)).isChecked()
                && servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-set/setGroupSwitch")));
        RecyclerView list = butler.findViewById(R.id.butler_list);
        waitFor(() -> find(list, R.id.name, "小陈") != null);
        // Each staff row has its own duty switch; 小陈's is tapped to put him on duty.
        SwitchCompat duty = row(list, R.id.name, "小陈").findViewById(R.id.open);
        tap(duty);
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-member/groupService")));
        // The row is looked up again on each poll because the list may have rebound after the
        // groupService answer.
        waitFor(() -> ((SwitchCompat) row(list, R.id.name, "小陈").findViewById(R.id.open)).isChecked());
        // Back on the message tab, the chat opened again offers the group's service.
        MainActivity main = (MainActivity) screens.get(0).get();
        backTo(main);
        RecyclerView sessions = main.findViewById(R.id.message_list);
        waitFor(() -> rows(sessions) == 1 && sessions.getChildAt(0).findViewById(R.id.content) != null);
        tap(sessions.getChildAt(0).findViewById(R.id.content));
        ChatActivity again = open(ChatActivity.class, started(main, ChatActivity.class));
        // The reopened chat shows the group customer entry once service is on and someone is on
        // duty.
        waitFor(() -> again.findViewById(R.id.lay_group_customer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newMembersWaitBeforeGrabbingRedPackets() {
        GroupManageActivity manage = groupManage(chatInfo(createGroup("小王", "小张")));
        tap(manage.findViewById(R.id.lay_red_packet));
        GroupRedManageActivity rules = open(GroupRedManageActivity.class, started(manage, GroupRedManageActivity.class));
        TextView wait = rules.findViewById(R.id.wait_time);
        // A new group starts with 0 seconds of wait before new members may grab red packets.
        waitFor(() -> wait.getText().toString().equals("新成员等待时间：0秒"));
        tap(wait);
        // Entering 30 sends userWaitTime; after the resume the label reads 30秒.
        typeInDialog("30");
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group/userWaitTime")));
        backTo(rules);
        waitFor(() -> wait.getText().toString().equals("新成员等待时间：30秒"));
    }

    @Test
    public void anInvitationReachesTheFriendsChatAndTheOwnerApprovesIt() {
        ChatActivity owner = createGroup("小王");
        tap(groupManage(chatInfo(owner)).findViewById(R.id.verification));
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-set/setGroupSwitch")));
        logInTo("13800000002");
        ChatInfoActivity info = open(ChatInfoActivity.class, new Intent().putExtra("sessionInfo", owner.getIntent().getSerializableExtra("sessionInfo")));
        RecyclerView users = info.findViewById(R.id.user_list);
        waitFor(() -> rows(users) == 3);
        tap(users.getChildAt(2));
        InvitedMembersActivity invite = open(InvitedMembersActivity.class, started(info, InvitedMembersActivity.class));
        RecyclerView friends = invite.findViewById(R.id.group_list);
        // 小张 must be in 小王's friend list before the row is tapped.
        waitFor(() -> find(friends, R.id.name, "小张") != null);
        tap(row(friends, R.id.name, "小张"));
        tap(invite.findViewById(R.id.sure));
        waitFor(invite::isFinishing);
        // 小张 finds the invitation in the chat with 小王 and accepts it.
        MainActivity friend = logInTo("13800000003");
        RecyclerView chats = friend.findViewById(R.id.message_list);
        // The invitation arrives as a message in 小张's chat with 小王.
        waitFor(() -> find(chats, R.id.title, "小王") != null);
        tap(row(chats, R.id.title, "小王").findViewById(R.id.content));
        ChatActivity chat = open(ChatActivity.class, started(friend, ChatActivity.class));
        settled(chat);
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        // The chat holds exactly one message, the invitation card.
        waitFor(() -> rows(messages) == 1);
        // The card names the group 小陈、小王, its members when the invitation was sent.
        assertEquals("\"小王\"邀请你加入\"小陈、小王\"，进入查看详情", ((TextView) messages.getChildAt(0).findViewById(R.id.accept_content)).getText().toString());
        tap(messages.getChildAt(0).findViewById(R.id.lay_accept_group));
        InvitationGroupActivity card = open(InvitationGroupActivity.class, started(chat, InvitationGroupActivity.class));
        TextView accept = card.findViewById(R.id.join);
        // The card screen's join button reads 加入该群聊 once it has loaded.
        waitFor(() -> accept.getText().toString().equals("加入该群聊"));
        assertEquals("小王邀请您加入群聊", ((TextView) card.findViewById(R.id.tip)).getText().toString());
        tap(accept);
        // With verification on, accepting only applies: the toast says it awaits review and the
        // members stay [1004, 1002].
        waitFor(() -> "等待群主或管理员审核".equals(toast()));
        assertEquals(List.of(1004L, 1002L), members());
        // The owner approves it from the system messages.
        MainActivity main = logInTo("13800000004");
        RecyclerView sessions = main.findViewById(R.id.message_list);
        waitFor(() -> find(sessions, R.id.title, "系统消息") != null);
        tap(row(sessions, R.id.title, "系统消息").findViewById(R.id.content));
        SystemMessageActivity system = open(SystemMessageActivity.class, started(main, SystemMessageActivity.class));
        RecyclerView notices = system.findViewById(R.id.message_list);
        // One notice, the invitation, which opens ExamineAddGroupActivity.
        waitFor(() -> rows(notices) == 1);
        tap(notices.getChildAt(0));
        ExamineAddGroupActivity examine = open(ExamineAddGroupActivity.class, started(system, ExamineAddGroupActivity.class));
        TextView join = examine.findViewById(R.id.join);
        // The inviter's name, 小王, must have loaded before the approve button is read.
        waitFor(() -> ((TextView) examine.findViewById(R.id.name)).getText().toString().equals("小王"));
        assertEquals("通过审核", join.getText().toString());
        // The tip counts the friends in the invitation, here one.
        assertEquals("邀请1位朋友加入群聊", ((TextView) examine.findViewById(R.id.tip)).getText().toString());
        tap(join);
        waitFor(examine::isFinishing);
        // Approval adds 1003 after the two founding members.
        assertEquals(List.of(1004L, 1002L, 1003L), members());
    }

    @Test
    public void aMutedMemberCannotSend() {
        ChatActivity owner = createGroup("小王", "小张");
        ((EditText) owner.findViewById(R.id.edit_text)).setText("大家好");
        tap(owner.findViewById(R.id.emotion_send));
        // The greeting relayed to 1003 gives 小张 the group as a session, which groupFromMessageTab
        // waits for.
        waitRunning(() -> servers.chat.relayed.stream().anyMatch(r -> r.to == 1003 && r.json.contains("大家好")));
        GroupManageActivity manage = groupManage(chatInfo(owner));
        tap(manage.findViewById(R.id.lay_forbidden));
        ForbiddenActivity forbidden = open(ForbiddenActivity.class, started(manage, ForbiddenActivity.class));
        tap(forbidden.findViewById(R.id.add));
        ChoiceForbiddenActivity choose = open(ChoiceForbiddenActivity.class, started(forbidden, ChoiceForbiddenActivity.class));
        RecyclerView members = choose.findViewById(R.id.group_list);
        waitFor(() -> find(members, R.id.name, "小张") != null);
        tap(row(members, R.id.name, "小张"));
        // The same intent opens the time screen and later keys its result.
        Intent ask = started(choose, SettingForbiddenActivity.class);
        SettingForbiddenActivity time = open(SettingForbiddenActivity.class, ask);
        tap(time.findViewById(R.id.sure));
        // The mute time is passed back to choose by hand, which mutes 小张 and finishes.
        shadowOf(choose).receiveResult(ask, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        waitFor(choose::isFinishing);
        // 小张 opens the group from the message tab and tries to answer.
        ChatActivity chat = groupFromMessageTab("13800000003");
        ((EditText) chat.findViewById(R.id.edit_text)).setText("在吗");
        tap(chat.findViewById(R.id.emotion_send));
        // The app refuses the muted member's message with the 已被禁言 toast.
        waitFor(() -> "已被禁言，无法发送消息".equals(toast()));
        // Only the owner's greeting reached the chat server.
        assertEquals(1, servers.chat.received.stream().filter(m -> m.ht == IMMessageEntity.MESSAGE).count());
    }

    @Test
    public void theOwnerSetsTheRoomFee() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        tap(info.findViewById(R.id.lay_grouproom));
        // The room fee 8 is entered and confirmed; the 操作成功 toast shows the server accepted it.
        typeInDialog("8");
        waitFor(() -> "操作成功".equals(toast()));
        // Two getGroupSwitch requests, one from opening ChatInfo and one after the change, then a
        // settle for the answer.
        waitFor(() -> servers.http.requests().stream().filter(r -> r.path.equals("/im/group-set/getGroupSwitch")).count() == 2);
        settle();
        tap(info.findViewById(R.id.lay_grouproom));
        // Reopening the dialog prefills the 8 read back from the server.
        assertEquals("8", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).getText().toString());
    }

    @Test
    public void theOwnerSetsAutoClear() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        TextView clean = info.findViewById(R.id.clean);
        // Auto clear starts off, shown as 关闭.
        assertEquals("关闭", clean.getText().toString());
        tap(info.findViewById(R.id.lay_clean));
        LinearLayout times = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.time_list);
        // The second option in the popup's time list is picked and its label kept for the
        // comparison below.
        TextView choice = (TextView) times.getChildAt(1);
        String label = choice.getText().toString();
        tap(choice);
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-set/groupCleanTime")));
        long loads = servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupDetail")).count();
        backTo(info);
        // The groupDetail count before the resume ties the wait to the reload's request.
        waitFor(() -> servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupDetail")).count() > loads);
        settle();
        assertEquals(label, clean.getText().toString());
        // Checking the label is not 关闭 makes sure the option chosen differs from the starting
        // value.
        assertFalse(label.equals("关闭"));
    }

    @Test
    public void groupPointInfoListsEachMembersBalance() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        tap(info.findViewById(R.id.lay_group_detail));
        GroupPointInfoActivity points = open(GroupPointInfoActivity.class, started(info, GroupPointInfoActivity.class));
        RecyclerView list = points.findViewById(R.id.member_list);
        waitFor(() -> find(list, R.id.name, "小张") != null);
        // All three members are listed.
        assertEquals(3, list.getAdapter().getItemCount());
        // Each row's time field shows the member's group balance, 0.00豆 for 小张.
        assertEquals("0.00豆", ((TextView) row(list, R.id.name, "小张").findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void aTeamShowsItsMembersAndTheirPointsInTheGroup() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        tap(info.findViewById(R.id.lay_group_team));
        GroupTeamsActivity teams = open(GroupTeamsActivity.class, started(info, GroupTeamsActivity.class));
        tap(teams.findViewById(com.belletor.im.R.id.add));
        // A team named 一组 is created through the add dialog; its row shows the member count in
        // brackets, starting at 一组(0).
        typeInDialog("一组");
        RecyclerView list = teams.findViewById(R.id.group_list);
        waitFor(() -> find(list, R.id.name, "一组(0)") != null);
        // The content area of the team row opens its details, whose add button leads to the member
        // picker.
        tap(row(list, R.id.name, "一组(0)").findViewById(R.id.content));
        GroupTeamDetailActivity detail = open(GroupTeamDetailActivity.class, started(teams, GroupTeamDetailActivity.class));
        tap(detail.findViewById(com.belletor.im.R.id.add));
        GroupTeamMembersActivity choose = open(GroupTeamMembersActivity.class, started(detail, GroupTeamMembersActivity.class));
        RecyclerView members = choose.findViewById(R.id.group_list);
        waitFor(() -> find(members, R.id.name, "小王") != null);
        tap(row(members, R.id.name, "小王"));
        tap(choose.findViewById(R.id.sure));
        waitFor(choose::isFinishing);
        // 小王's points in the group, not the 1000.00 of his wallet.
        backTo(detail);
        RecyclerView team = detail.findViewById(R.id.group_list);
        waitFor(() -> find(team, R.id.name, "小王") != null);
        // A new group member shows a 0.00豆 balance in the team.
        assertEquals("0.00豆", ((TextView) row(team, R.id.name, "小王").findViewById(R.id.time)).getText().toString());
        backTo(teams);
        // The team list reloads on resume, with the count going from 0 to 1.
        waitFor(() -> find(list, R.id.name, "一组(1)") != null);
        assertEquals("0.00豆", ((TextView) row(list, R.id.name, "一组(1)").findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void theScreenshotAlertStaysOn() {
        ChatInfoActivity info = chatInfo(createGroup("小王", "小张"));
        SwitchCompat alert = info.findViewById(R.id.notice);
        // The screenshot alert starts off.
        assertFalse(alert.isChecked());
        tap(alert);
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/im/group-set/setGroupSwitch")));
        // The setGroupSwitch request names the isScreenshot switch.
        assertEquals("isScreenshot", param("/im/group-set/setGroupSwitch", "switchName"));
        // The groupDetail count before the resume ties the wait to the reload's request.
        long loads = servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupDetail")).count();
        backTo(info);
        waitFor(() -> servers.http.requests().stream().filter(r -> r.path.equals("/im/group/groupDetail")).count() > loads);
        settle();
        // The switch stays on after the reload, so the server kept the setting.
        assertTrue(alert.isChecked());
    }
}
