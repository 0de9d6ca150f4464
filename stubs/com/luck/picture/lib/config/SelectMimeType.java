// Stand-in for PictureSelector v3's SelectMimeType: the media kinds the picker is opened for.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static int ofImage() { return 1; }

    public static int ofVideo() { return 2; }
}
