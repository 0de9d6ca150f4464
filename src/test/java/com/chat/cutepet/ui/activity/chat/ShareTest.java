/*
 * Drives three sharing flows end to end under Robolectric: pictures sent in from another app, a
 * forwarded text message, and a goods card shared from its details screen. Each test logs in,
 * finds 小王 in a friend list, confirms the dialog, and then checks what reached the chat, either as
 * the ChatActivity intent's extras or as messages relayed to user 1002 by the test chat server.
 * The activity controllers are kept in fields so tearDown can destroy whichever ones a test built.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.settled;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static com.chat.cutepet.Servers.waitRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.belletor.im.bean.IMMessageEntity;
import com.chat.cutepet.Servers;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.ShareGoodsActivity;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing: files shared from another app through the system share sheet, a message forwarded
 * from its menu, and a goods shared from its details reach a chat 小李 (1001) picks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * Test servers that the app talks to; the tests read what the chat server received and relayed
     * from here.
     */
    private Servers servers;
    /**
     * Left null by tests that never build the main screen, so tearDown destroys it only when it
     * exists.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<ChatActivity> chat;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
        // Grants image read access up front, so code that checks this permission finds it granted
        // when shared pictures are opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the chat screen before the main screen and both before stopping the servers;
        // the null checks skip screens a test never built.
        if (chat != null) chat.destroy();
        if (main != null) main.destroy();   // leaves EventBus, so later tests' events don't reach it
        servers.stop();
    }

    /**
     * Maps a name to a file URI in the app cache dir, so the file a test writes and the URI it
     * shares name the same path.
     */
    private static Uri file(String name) {
        return Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    @Test
    public void sharedPicturesGoToTheChosenChatAndANonPictureIsLeftOut() throws Exception {
        logIn("13800000001");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file("photo.png").getPath())) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A text file shared with an image MIME type, which the share screen must reject by its
        // content rather than by the intent type.
        Files.write(new File(file("note.txt").getPath()).toPath(), "备忘".getBytes(StandardCharsets.UTF_8));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(file("photo.png"), file("note.txt"))));
        ExternalShareActivity screen = Robolectric.buildActivity(ExternalShareActivity.class, share).setup().get();
        // Shown while the screen is set up, because note.txt is not a picture.
        assertEquals("仅支持分享图片", ShadowToast.getTextOfLatestToast());

        // Types the name until the friend list has come in.
        EditText search = screen.findViewById(R.id.search);
        RecyclerView users = screen.findViewById(R.id.user_list);
        waitFor(() -> {
            search.setText("小王");
            return users.getChildCount() == 1;
        });
        // 小王 is user 1002, which the chat intent's toId is checked against below.
        assertEquals("小王", ((TextView) users.getChildAt(0).findViewById(R.id.name)).getText().toString());
        users.getChildAt(0).performClick();
        // Confirms the send dialog that appears after a friend row is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Intent chat = started(screen, ChatActivity.class);
        assertEquals(1002, ((SessionInfo) chat.getSerializableExtra("sessionInfo")).toId);
        ArrayList<String> images = chat.getStringArrayListExtra("imagePath");
        // Only photo.png survives, since note.txt was dropped.
        assertEquals(1, images.size());
        // A width of 40 matches the bitmap created above, so the passed path holds the shared
        // picture itself.
        assertEquals(40, android.graphics.BitmapFactory.decodeFile(images.get(0)).getWidth());
    }

    @Test
    public void aForwardedMessageAndItsNoteGoToTheChosenFriend() {
        main = Robolectric.buildActivity(MainActivity.class, logIn("13800000001")).setup();
        String token = LocalConfig.getInstance().getToken();
        // Waits until the chat server has seen a LOGIN carrying the current token, so the forward
        // goes out over a logged-in connection.
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN && token.equals(m.t)));
        MessageInfo message = new MessageInfo();
        message.messageType = MessageInfo.MessageType.TEXT;
        message.text = new MessageInfo.TextBean();
        message.text.content = "晚上七点见";
        // The message body is the JSON of the text bean, the same content as the text field.
        message.content = new Gson().toJson(message.text);
        // Sender 1003 is neither the logged-in user 1001 nor the recipient 1002.
        message.fromId = 1003;
        Intent forward = new Intent(RuntimeEnvironment.getApplication(), ForwardActivity.class)
                .putExtra("type", 1).putExtra("messageinfo", message);
        ForwardActivity screen = Robolectric.buildActivity(ForwardActivity.class, forward).setup().get();

        EditText search = screen.findViewById(R.id.search);
        RecyclerView users = screen.findViewById(R.id.user_list);
        waitFor(() -> {
            search.setText("小王");
            return users.getChildCount() == 1;
        });
        users.getChildAt(0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.text)).setText("你看");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("消息已发送", ShadowToast.getTextOfLatestToast());
        // Two messages to 1002 are expected: the forwarded text and the typed note, in that order.
        waitFor(() -> servers.chat.relayed.stream().filter(r -> r.to == 1002).count() == 2);
        assertTrue(servers.chat.relayed.get(0).json.contains("晚上七点见"));
        assertTrue(servers.chat.relayed.get(1).json.contains("你看"));
    }

    @Test
    public void aSharedGoodsAndItsNoteGoToTheChosenFriend() {
        main = Robolectric.buildActivity(MainActivity.class, logIn("13800000001")).setup();
        String token = LocalConfig.getInstance().getToken();
        waitFor(() -> servers.chat.received.stream().anyMatch(m -> m.ht == IMMessageEntity.LOGIN && token.equals(m.t)));
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra(GoodsDetailsActivity.GOODSID, 2001);
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, goods).setup().get();
        // Waits until the goods details have loaded, so the share button acts on a filled-in
        // goods.
        waitFor(() -> ((TextView) details.findViewById(R.id.goods_name)).getText().toString().equals("全价猫粮 2kg"));
        details.findViewById(R.id.share).performClick();
        ShareGoodsActivity share = Robolectric.buildActivity(ShareGoodsActivity.class, started(details, ShareGoodsActivity.class)).setup().get();

        RecyclerView users = share.findViewById(R.id.user_list);
        // No search is typed here; the friend list is expected to show exactly one row.
        waitFor(() -> users.getChildCount() == 1);
        users.getChildAt(0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.text)).setText("你看");
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // The relay to 1002 is checked only after the chat screen opened from the share has been
        // built and has settled.
        chat = Robolectric.buildActivity(ChatActivity.class, started(share, ChatActivity.class)).setup();
        settled(chat.get());
        waitRunning(() -> servers.chat.relayed.stream().filter(r -> r.to == 1002).count() == 2);
        // Keeps only messages to 1002 in relay order, so index 0 is the goods card and index 1 is
        // the note.
        List<String> sent = servers.chat.relayed.stream().filter(r -> r.to == 1002).map(r -> r.json).collect(Collectors.toList());
        assertTrue(sent.get(0).contains("全价猫粮 2kg"));
        assertTrue(sent.get(1).contains("你看"));
    }
}
