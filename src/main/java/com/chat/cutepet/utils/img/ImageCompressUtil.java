/*
 * Shrinks a photo in two stages for an avatar upload: first, on an IO thread, any image whose
 * longer side exceeds 1080 pixels is scaled down, rotated upright from its EXIF tag and saved as a
 * JPEG in the cache directory; then, back on the main thread, the result goes to Luban, whose
 * outcome is passed to CompressCallback. A failure in the first stage goes straight to onError.
 * deleteLubanTempFiles removes Luban outputs afterwards.
 */
package com.chat.cutepet.utils.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressUtil {

    // 最大长边限制
    private static final int MAX_LONG_SIDE = 1080;
    // 忽略小文件大小（KB）
    private static final int IGNORE_SIZE = 100;

    public interface CompressCallback {
        void onSuccess(File file);
        void onError(Throwable e);
    }

    public static void compressAvatar(Context context, String filePath, CompressCallback callback) {
        Observable.fromCallable(() -> limitImageSize(context, filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(limitedFile -> startLubanCompress(context, limitedFile.getAbsolutePath(), callback),
                        e -> callback.onError(e));
    }

    private static File limitImageSize(Context context, String filePath) throws IOException {
        File originFile = new File(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decodes only the bounds, so outWidth and outHeight are known without loading pixels.
        BitmapFactory.decodeFile(filePath, options);
        int maxSide = Math.max(options.outWidth, options.outHeight);
        // E.g. 4000x3000 gives ratio 1080/4000 = 0.27 and an output of 1080x810; a side of 1080 or
        // less, or a failed bounds decode, keeps ratio 1 and returns the original file untouched,
        // without EXIF rotation.
        float ratio = (maxSide > MAX_LONG_SIDE) ? (float) MAX_LONG_SIDE / maxSide : 1f;
        if (ratio >= 1f) return originFile;

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        int angle = getImageRotate(filePath);
        Matrix matrix = new Matrix();
        // Scale is applied before rotation, so a 90 or 270 degree tag swaps the scaled width and
        // height.
        matrix.postScale(ratio, ratio);
        matrix.postRotate(angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();

        // A timestamped name keeps successive resizes in the cache directory from sharing one
        // file.
        File resizedFile = new File(context.getCacheDir(), "temp_resize_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(resizedFile);
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        fos.flush();
        fos.close();
        resizedBitmap.recycle();
        return resizedFile;
    }

    private static void startLubanCompress(Context context, String filePath, CompressCallback callback) {
        Luban.with(context)
                .load(filePath)
                .ignoreBy(IGNORE_SIZE)
                .setCompressListener(new OnCompressListener() {
                    @Override public void onStart() {}
                    @Override public void onSuccess(File file) { callback.onSuccess(file); }
                    @Override public void onError(Throwable e) { callback.onError(e); }
                })
                .launch();
    }

    private static int getImageRotate(String path) {
        int angle = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags map to an angle; normal, flipped, missing or
            // unreadable tags give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: angle = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: angle = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: angle = 270; break;
            }
        } catch (IOException e) { e.printStackTrace(); }
        return angle;
    }

    public static void deleteLubanTempFiles(List<File> lubanResultFiles) {
        if (lubanResultFiles == null || lubanResultFiles.isEmpty()) {
            return;
        }
        for (File file : lubanResultFiles) {
            // Deletes only existing files whose absolute path contains "luban"; null entries and
            // other files are left alone.
            if (file != null && file.exists() && file.getAbsolutePath().contains("luban")) {
                file.delete();
            }
        }
    }
}
