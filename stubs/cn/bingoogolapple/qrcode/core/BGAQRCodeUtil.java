// Stand-in for BGAQRCode's BGAQRCodeUtil: reads a picture file into a bitmap small enough to decode.
package cn.bingoogolapple.qrcode.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BGAQRCodeUtil {
    private static final int MAX_SIDE = 1024;

    /** Null when the path is null or is no readable picture. */
    public static Bitmap getDecodeAbleBitmap(String path) {
        if (path == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > MAX_SIDE) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }
}
