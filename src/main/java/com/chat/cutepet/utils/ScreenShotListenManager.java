/*
 * Watches the external image media store and passes one listener the path of a freshly added
 * picture that looks like a screenshot. startListen registers a content observer on the main
 * looper, and a second call does nothing while one is registered. Each change runs checkLatest,
 * which queries the newest image and reports it only if every test passes: it was added within 10
 * seconds, its lowercased path matches the screenshot pattern, and it differs from the path
 * reported last. stopListen unregisters the observer so that a later startListen can register
 * again.
 */
package com.chat.cutepet.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 截屏监听：监听媒体库新增图片，路径像截屏且是刚加入的（10 秒内）就回调其路径
 */
public class ScreenShotListenManager {
    /**
     * Used with find on the lowercased path, so a match anywhere in the path counts;
     * "/DCIM/Screenshots/Screenshot_1.png" matches through "screenshot", and so does "screen-cap".
     */
    private static final Pattern SCREENSHOT = Pattern.compile("screen[ _-]?(shot|capture|cap)|截屏|截图");
    private final Activity activity;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * One saved image can raise several change notifications. Keeping the last reported path stops
     * the same picture from reaching the listener twice.
     */
    private String lastPath;

    private ScreenShotListenManager(Activity activity) {
        this.activity = activity;
    }

    public static ScreenShotListenManager newInstance(Activity activity) {
        return new ScreenShotListenManager(activity);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        if (observer != null) return;
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                checkLatest();
            }
        };
        // With descendants included, inserts and updates of single image rows under the collection
        // URI also call onChange.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkLatest() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        // Without the media permission the query throws; nothing is reported then.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            // Rows are sorted by DATE_ADDED descending, so the first row is the newest image; an
            // empty result reports nothing.
            if (cursor == null || !cursor.moveToFirst()) return;
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            if (listener == null || path == null || TextUtils.equals(path, lastPath)) return;
            // DATE_ADDED holds seconds, hence the division. For example, an image added at 100 s
            // and checked at 112000 ms gives a gap of 12 s, so it is skipped. abs also lets
            // through an image stamped slightly ahead of the device clock.
            if (Math.abs(System.currentTimeMillis() / 1000 - added) > 10) return;
            if (!SCREENSHOT.matcher(path.toLowerCase()).find()) return;
            // Set only after all checks pass, so a rejected image does not block a later one at
            // the same path.
            lastPath = path;
            listener.onShot(path);
        } catch (SecurityException e) {
            MLog.e("ScreenShotListenManager", e.getMessage());
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
