// Stand-in for CameraLibrary's JCameraView. A camera is a device that is not here: the view shows
// nothing, takes no photo and records no video; when the screen resumes and the camera would start,
// it reports onError() to the error listener.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private ErrorListener errorListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSaveVideoPath(String path) {
    }

    public void setMediaQuality(int quality) {
    }

    public void setJCameraLisenter(JCameraListener listener) {
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
    }

    public void onResume() {
        if (errorListener != null) post(() -> errorListener.onError());
    }

    public void onPause() {
    }
}
