/*
 * Bottom share popup with WeChat, friend and cancel rows. show() stores the host window and lowers
 * its alpha to 0.6; dismiss() sets the alpha back to 1. The window is null-checked, so a dismissal
 * before any show() only skips the restore. Outside taps and back also close the popup through
 * dismiss().
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Color;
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
 * 分享菜单: bottom popup offering WeChat or an in-app friend. Dims its host window while open.
 */
public class SharePopWindow extends PopupWindow {
    /**
     * Null until show(); dismiss() restores alpha only once it is set.
     */
    private Window window;
    private OnMenuClickListener onMenuClickListener;

    public SharePopWindow(Context mContext) {
        super(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_share, null);
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch and focus let a tap outside or the back key close the popup, which goes
        // through dismiss().
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
        // Each choice informs the listener first and then closes the menu.
        v.findViewById(R.id.wechat).setOnClickListener(view -> {
            if (onMenuClickListener != null) onMenuClickListener.weChatClick();
            dismiss();
        });
        v.findViewById(R.id.mine).setOnClickListener(view -> {
            if (onMenuClickListener != null) onMenuClickListener.mineClick();
            dismiss();
        });
        v.findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
    }

    /**
     * The window is kept so dismiss() can undo the dimming.
     */
    public void show(View view, Window window) {
        this.window = window;
        WindowManager.LayoutParams params = window.getAttributes();
        // Only alpha changes here and no dim flag is added, so dismiss() has only alpha to
        // restore.
        params.alpha = 0.6f;
        window.setAttributes(params);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void weChatClick();
        void mineClick();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Sets the window fully opaque rather than back to a saved value.
            params.alpha = 1;
            window.setAttributes(params);
        }
    }
}
