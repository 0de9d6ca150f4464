package com.chat.cutepet.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.Toast;

import com.chat.cutepet.base.MApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class WxShareUtils {
    private static final int THUMB_SIZE = 150;

    /**
     * Sends the picture to WeChat; scene is a SendMessageToWX.Req scene (0 chat, 1 moments). Toasts
     * when WeChat is not installed.
     */
    public static void imageShare(Bitmap bitmap, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(MApplication.context, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(MApplication.context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail must stay under WeChat's size limit, so it is scaled to 150 px wide.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, Math.max(1, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth()), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * A copy of the bitmap laid on white, so transparent parts (the card's rounded corners and
     * surroundings) show white instead of black once saved or shared as JPEG.
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }
}
