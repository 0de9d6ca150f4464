// Stand-in for PictureSelector v3's ImageEngine: how the picker loads an image into a view
// (the app's GlideEngine implements it).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
