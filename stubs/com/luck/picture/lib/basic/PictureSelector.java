// Stand-in for PictureSelector v3's entry point: opens the system picker (or camera) for files on
// the device and turns the returned Uris into LocalMedia with file paths.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context app;
    private static int limit = Integer.MAX_VALUE; // max count of the last opened picker
    private final Activity activity;

    private PictureSelector(Activity activity) { this.activity = activity; }

    public static PictureSelector create(Activity activity) {
        app = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public Model openGallery(int mimeType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType == SelectMimeType.ofVideo() ? "video/*" : "image/*");
        return new Model(activity, i);
    }

    /**
     * The mime type is ignored and the camera always takes a still picture, while the library
     * records video when asked for ofVideo().
     */
    public Model openCamera(int mimeType) {
        return new Model(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public static File cacheDir(Context context) {
        File d = new File(context.getCacheDir(), "picture_selector");
        d.mkdirs();
        return d;
    }

    /** The picked files of a picker or camera result, as file paths. */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> out = new ArrayList<>();
        if (data == null) return out;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        // The max count is applied only by dropping extra results here; the system picker lets
        // more be chosen, while the library's gallery stops selection at the max.
        for (Uri u : uris) if (u != null && out.size() < limit) out.add(new LocalMedia(toPath(u)));
        Bitmap shot = data.getParcelableExtra("data"); // the camera's picture when it gave no Uri
        if (uris.isEmpty() && shot != null) {
            File f = new File(cacheDir(app), System.currentTimeMillis() + ".jpg");
            try (OutputStream o = new FileOutputStream(f)) {
                shot.compress(Bitmap.CompressFormat.JPEG, 95, o);
                out.add(new LocalMedia(f.getPath()));
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    // The file behind the Uri: the media store's path when readable, else a copy in the cache.
    private static String toPath(Uri u) {
        if ("file".equals(u.getScheme())) return u.getPath();
        ContentResolver cr = app.getContentResolver();
        try (Cursor c = cr.query(u, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead()) return c.getString(0);
        } catch (Exception ignored) {
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(u));
        File f = new File(cacheDir(app), System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = cr.openInputStream(u); OutputStream o = new FileOutputStream(f)) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
            return f.getPath();
        } catch (Exception e) {
            return u.toString();
        }
    }

    /** The builder chain; only the choice mode and the max count change what is picked. */
    public static final class Model {
        private final Activity activity;
        private final Intent intent;
        private int max = Integer.MAX_VALUE;

        Model(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        /**
         * The engine and the preview, camera, span-count, animation and paging settings are
         * ignored, as the system picker is shown instead of the library's own gallery grid.
         */
        public Model setImageEngine(ImageEngine engine) { return this; }

        public Model setMaxSelectNum(int n) { max = n; return this; }

        /**
         * The minimum is not enforced, while the library's gallery will not confirm fewer picks.
         */
        public Model setMinSelectNum(int n) { return this; }

        public Model setImageSpanCount(int n) { return this; }

        public Model setSelectionMode(int mode) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == SelectModeConfig.MULTIPLE);
            return this;
        }

        public Model isPreviewImage(boolean b) { return this; }

        public Model isDisplayCamera(boolean b) { return this; }

        public Model isSelectZoomAnim(boolean b) { return this; }

        public Model isPageStrategy(boolean b) { return this; }

        /** The result comes to the activity's onActivityResult under requestCode. */
        public void forResult(int requestCode) {
            limit = max;
            activity.startActivityForResult(intent, requestCode);
        }

        /** The result comes to the listener, through a headless fragment of the activity. */
        public void forResult(OnResultCallbackListener<LocalMedia> listener) {
            limit = max;
            Proxy p = new Proxy();
            p.intent = intent;
            p.listener = listener;
            activity.getFragmentManager().beginTransaction().add(p, "PictureSelector").commitAllowingStateLoss();
        }
    }

    public static class Proxy extends Fragment {
        Intent intent;
        OnResultCallbackListener<LocalMedia> listener;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            if (intent != null) startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) return;
            if (resultCode == Activity.RESULT_OK) listener.onResult(obtainSelectorList(data));
            else listener.onCancel();
        }
    }
}
