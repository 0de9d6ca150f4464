/*
 * Popup of a single TextView with one of two fixed reminder texts, shown centered over the given
 * view. While it is up, the passed window is dimmed through its alpha and FLAG_DIM_BEHIND. show
 * stores that window and schedules dismissTask on the TextView for 2000 ms. Every dismiss, whether
 * from the timer, an outside touch or a caller, resets alpha to 1 and clears the flag on the
 * stored window.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * 提醒消息弹窗：发出或点开提醒消息时在聊天列表中间显示两秒，背景变暗
 */
public class ForbiddenPopWindow extends PopupWindow {
    private Window window;
    private TextView content;
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel an earlier timer.
     */
    private final Runnable dismissTask = this::dismiss;

    public ForbiddenPopWindow(Context context) {
        super(context);
        content = (TextView) LayoutInflater.from(context).inflate(R.layout.pop_forbidden, null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Being focusable lets the popup take touches and the back key.
        setFocusable(true);
    }

    /**
     * @param isAdd 自己发出的提醒为 true，收到的为 false
     */
    public void show(View view, Window mWindow, boolean isAdd) {
        window = mWindow;
        content.setText(isAdd ? "⏰\n你提醒了对方查看消息" : "⏰\n对方提醒你查看消息");
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.alpha = 0.6f;
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setAttributes(layoutParams);
        showAtLocation(view, Gravity.CENTER, 0, 0);
        // A repeated show cancels the old timer, so the popup stays a full two seconds after the
        // latest show.
        content.removeCallbacks(dismissTask);
        content.postDelayed(dismissTask, 2000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Uses the window saved by show; only that window's dimming is undone.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }
}
