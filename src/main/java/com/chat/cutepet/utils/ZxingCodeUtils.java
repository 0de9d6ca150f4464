package com.chat.cutepet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.widget.Toast;

import com.chat.cutepet.base.MApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成与图片保存
 */
public class ZxingCodeUtils {

    /**
     * Black on white QR code of width x height px (larger only when the code needs more). A logo, when given, is drawn in the centre
     * at a fifth of the width; the high error correction keeps the code readable under it. Null when
     * the content can't be encoded.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        width = matrix.getWidth();
        height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int w = width / 5, h = w * logo.getHeight() / logo.getWidth();
            int left = (width - w) / 2, top = (height - h) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap to a new file in the app's cache ("img" folder) and returns its path: PNG
     * when the bitmap has transparency, else JPEG. Null when the bitmap is null or can't be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        boolean png = bitmap.hasAlpha();
        File dir = new File(MApplication.context.getCacheDir(), "img");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + bitmap.hashCode() + (png ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    /**
     * Saves the bitmap into the phone's gallery and toasts the outcome. Returns the gallery URI, or
     * null when it could not be saved.
     */
    public static String saveBitmapToFile(Bitmap bitmap, Context context) {
        String uri = bitmap == null ? null : MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, "IMG_" + System.currentTimeMillis(), null);
        Toast.makeText(MApplication.context, uri != null ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
        return uri;
    }
}
