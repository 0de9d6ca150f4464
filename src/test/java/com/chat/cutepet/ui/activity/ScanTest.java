/*
 * Tests the scan screen's album path. picture draws text as a QR code into a PNG in the app's
 * cache directory, and pick taps the album button and answers the picker with that file. Each test
 * then checks where ScanActivity goes for a user code (type 1), a goods code (type 2), or text
 * that is not JSON. The NATIVE graphics mode gives Bitmap real pixels, so the drawn code can be
 * read back. scan() logs in as 1001 before building the screen, and only the home-tab test builds
 * the main screen, which tearDown destroys.
 */
package com.chat.cutepet.ui.activity;

import static com.chat.cutepet.Servers.logIn;
import static com.chat.cutepet.Servers.started;
import static com.chat.cutepet.Servers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.Servers;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.activity.chat.SearchDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.entity.AddFriendEntity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Scan, with the album's picture of a QR code decoded by the stand-in scanner (1001 小李 scans; 1002
 * is a friend, 1003 a stranger, 2002 a seed goods).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    private Servers servers;
    /**
     * Set only by the test that starts from the home tab; the others leave it null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        servers = new Servers();
        // Camera permission is granted for every test before any scan screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) main.destroy();   // leaves EventBus, so later tests' events don't reach it
        servers.stop();
    }

    /** A picture file holding the text as a QR code. */
    private static Uri picture(String text) throws Exception {
        // Encodes the text as a 300×300 matrix, and the loops below copy it onto a bitmap of the
        // same size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            // Each set module becomes a black pixel and each clear one white, for all 90,000
            // pixels.
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // The same file name is used every time, so each call writes over the last picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 argument is ignored and the modules keep their
            // exact colours.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the picture in the album of the scan screen. */
    private static void pick(ScanActivity scan, String text) throws Exception {
        // Runs the work that setup queued before the album button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.album).performClick();
        // The album tap starts an activity for result. Its intent is taken so that receiveResult
        // answers that exact request.
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        // Returns RESULT_OK with the picture's file Uri as the data, as a picker would.
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture(text)));
    }

    private static ScanActivity scan() {
        // Logs in as 1001 and builds the scan screen with an explicit intent, without going
        // through the main screen.
        logIn("13800000001");
        return Robolectric.buildActivity(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)).setup().get();
    }

    @Test
    public void aStrangersCodeFromTheHomeTabOpensTheirDetailsToAdd() throws Exception {
        // Stored in main so that tearDown destroys this screen.
        main = Robolectric.buildActivity(MainActivity.class, logIn("13800000001")).setup();
        waitFor(() -> true);
        main.get().findViewById(R.id.scan).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started(main.get(), ScanActivity.class)).setup().get();
        // Type 1 with code 1003 is a user who is not a friend of 1001.
        pick(scan, "{\"type\":1,\"code\":\"1003\"}");
        Intent details = started(scan, SearchDetailsActivity.class);
        // The intent marks how the user was found and carries the user's entity looked up from the
        // code.
        assertEquals("qr", details.getStringExtra("addType"));
        assertEquals("小张", ((AddFriendEntity) details.getSerializableExtra("userInfo")).nickName);
        // The scan screen closes once it has handed off.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aFriendsCodeOpensTheirProfile() throws Exception {
        ScanActivity scan = scan();
        pick(scan, "{\"type\":1,\"code\":\"1002\"}");
        DetailedInfoActivity profile = Robolectric.buildActivity(DetailedInfoActivity.class, started(scan, DetailedInfoActivity.class)).setup().get();
        // The friend's name loads asynchronously, and the wait ends once it shows.
        waitFor(() -> ((TextView) profile.findViewById(R.id.name)).getText().toString().equals("小王"));
    }

    @Test
    public void aGoodsCodeOpensTheGoods() throws Exception {
        ScanActivity scan = scan();
        pick(scan, "{\"type\":2,\"code\":\"2002\"}");
        Intent goods = started(scan, GoodsDetailsActivity.class);
        // The goods code arrives as the string "2002" in the JSON and is passed on as the int
        // extra goodsId.
        assertEquals(2002, goods.getIntExtra("goodsId", 0));
        Robolectric.buildActivity(GoodsDetailsActivity.class, goods).setup();
        // Setting up the goods screen fetches that goods by the id in its path.
        waitFor(() -> servers.http.requests().stream().anyMatch(r -> r.path.equals("/app/common/goods/info/2002")));
    }

    @Test
    public void aCodeThatIsNoJsonIsRefused() throws Exception {
        ScanActivity scan = scan();
        pick(scan, "hello");
        // Text that is not JSON closes the scan screen with a toast.
        waitFor(scan::isFinishing);
        assertEquals("无效的二维码内容", ShadowToast.getTextOfLatestToast());
        // A refused code never leads to a friend search request.
        assertTrue(servers.http.requests().stream().noneMatch(r -> r.path.equals("/im/friend/searchFriend")));
    }
}
