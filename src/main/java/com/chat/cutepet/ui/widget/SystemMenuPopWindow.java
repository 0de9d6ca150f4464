/*
 * Bottom popup with a clear-messages row and cancel. show() stores the host window, sets its alpha
 * to 0.6 and adds FLAG_DIM_BEHIND; dismiss() sets alpha 1 and clears the flag. Clear dismisses
 * first, then calls the listener. dismiss() reads the stored window, so show() must run before any
 * dismissal.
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

import cn.cqlihaotech.anzhuoshe.R;

/**
 * 系统消息菜单：清空消息 / 取消，从底部弹出并调暗宿主窗口。
 */
public class SystemMenuPopWindow extends PopupWindow {
    private OnMenuClickListener onMenuClickListener;
    /**
     * Set by show() and read by dismiss().
     */
    private Window window;

    public SystemMenuPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_system_menu, null);
        setContentView(view);
        view.findViewById(R.id.clear).setOnClickListener(v -> {
            // Closing first restores the host window before the listener acts.
            dismiss();
            if (onMenuClickListener != null) onMenuClickListener.clearClick();
        });
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touch and focus on, a tap outside or the back key also goes through
        // dismiss(), so the dim is undone on those paths too.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
    }

    public void show(View view, Window mWindow) {
        window = mWindow;
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.alpha = 0.6f;
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setAttributes(layoutParams);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void clearClick();
    }

    @Override
    public void dismiss() {
        // The popup closes first; then the host window's alpha and dim flag are reset.
        super.dismiss();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }
}
