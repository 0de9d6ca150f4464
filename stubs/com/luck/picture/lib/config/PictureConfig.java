// Stand-in for PictureSelector v3's PictureConfig: the request code the callers read results under.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
