// Stand-in for PictureSelector v3's PictureFileUtils: clears the files the picker copied or saved.
package com.luck.picture.lib.utils;

import android.content.Context;

import com.luck.picture.lib.basic.PictureSelector;

import java.io.File;

public final class PictureFileUtils {
    public static void deleteAllCacheDirFile(Context context) {
        File[] files = PictureSelector.cacheDir(context).listFiles();
        if (files != null) for (File f : files) f.delete();
    }
}
