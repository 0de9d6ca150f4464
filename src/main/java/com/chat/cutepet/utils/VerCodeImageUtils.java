/*
 * Renders a code string as a 240×90 captcha bitmap. getInstance lazily creates one shared
 * instance, whose single Random drives the colours, offsets, angles and lines. createBitmap first
 * draws each character in a random dark colour, nudged up or down and turned, over a light grey
 * background. It then crosses the image with four random lines.
 */
package com.chat.cutepet.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws the registration code as a captcha picture: each character slightly turned and shifted in
 * its own colour over a light background, crossed by a few lines.
 */
public class VerCodeImageUtils {
    private static final int WIDTH = 240, HEIGHT = 90;
    private static VerCodeImageUtils instance;
    private final Random random = new Random();

    public static VerCodeImageUtils getInstance() {
        if (instance == null) {
            instance = new VerCodeImageUtils();
        }
        return instance;
    }

    public Bitmap createBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(240, 240, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        String text = code == null ? "" : code;
        // Splits the width into length+1 slots. For 4 characters the step is 48, so x is 28.8,
        // 76.8, 124.8 and 172.8; a null code draws only the lines.
        float step = (float) WIDTH / (text.length() + 1);
        for (int i = 0; i < text.length(); i++) {
            paint.setColor(randomColor());
            // The baseline sits at 63 px, moved between -5 and +5.
            float x = step * (i + 0.6f), y = HEIGHT * 0.7f + random.nextInt(11) - 5;
            canvas.save();
            // Turns by -20 to 20 degrees around the character's own origin. Because of save and
            // restore, the turn does not carry over to the next character.
            canvas.rotate(random.nextInt(41) - 20, x, y);
            canvas.drawText(String.valueOf(text.charAt(i)), x, y, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel stays below 160, which keeps every colour darker than the 240 grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
