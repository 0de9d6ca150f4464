// Stand-in for jaeger's StatusBarUtil: status-bar colour, icon mode and translucency on the Window API.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Colours the status bar; alpha (0-255) darkens the colour, 0 keeps it as given. */
    public static void setColor(Activity activity, int color, int alpha) {
        float f = 1 - alpha / 255f;
        bar(activity, Color.rgb((int) (Color.red(color) * f), (int) (Color.green(color) * f), (int) (Color.blue(color) * f)));
    }

    /** Lays the content under a see-through status bar (black at alpha) and moves offsetView below it. */
    public static void setTranslucentForImageView(Activity activity, int alpha, View offsetView) {
        bar(activity, Color.argb(alpha, 0, 0, 0));
        flags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
        if (offsetView != null && offsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ((ViewGroup.MarginLayoutParams) offsetView.getLayoutParams()).topMargin += id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
            offsetView.requestLayout();
        }
    }

    /** Dark status-bar icons, for light bars. */
    public static void setLightMode(Activity activity) {
        flags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
    }

    /** Light status-bar icons, for dark bars. */
    public static void setDarkMode(Activity activity) {
        flags(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
    }

    private static void bar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    private static void flags(Activity activity, int flags, boolean on) {
        View decor = activity.getWindow().getDecorView();
        int v = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? v | flags : v & ~flags);
    }
}
