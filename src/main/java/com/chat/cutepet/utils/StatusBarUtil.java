package com.chat.cutepet.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Status bar colour for screens that set it from a colour resource.
 */
public class StatusBarUtil {

    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
    }
}
