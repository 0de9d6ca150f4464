// Stand-in for CameraLibrary's ClickListener: the camera screen's button callback.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
