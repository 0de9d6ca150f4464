// Stand-in for WindVane's ScreenUtil: the display width in pixels.
package android.taobao.windvane.util;

import android.content.res.Resources;

public class ScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
