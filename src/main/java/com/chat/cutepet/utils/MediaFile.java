package com.chat.cutepet.utils;

import java.util.Locale;

/**
 * 文件类型判断
 */
public class MediaFile {

    /**
     * True when the path ends in a picture file extension (jpg, jpeg, png, gif, bmp, wbmp, webp,
     * heic, heif), in any case.
     */
    public static boolean isImageFileType(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|w?bmp|webp|hei[cf])");
    }
}
