// Stand-in for Luban: compresses one picture on a background thread to a JPEG in the cache dir's
// "luban" folder (down-sampled so the long side is at most 1280 px, quality 60) and reports on the
// main thread; a file no bigger than ignoreBy KB is handed back as it is.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private String path;
    /**
     * Defaults to 0 in this stub, so without ignoreBy every non-empty file is recompressed;
     * Luban's builder by default skips files of 100 KB or less.
     */
    private int ignoreKb;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                File out = compress();
                main.post(() -> listener.onSuccess(out));
            } catch (IOException e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        File in = new File(path);
        if (!in.isFile()) throw new IOException("no file " + path);
        if (in.length() <= ignoreKb * 1024L) return in;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / sample > MAX_SIDE) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        // Unlike Luban, this stub does not turn a JPEG upright from its EXIF orientation.
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) throw new IOException("not a picture: " + path);
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = File.createTempFile("luban_", ".jpg", dir);
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
