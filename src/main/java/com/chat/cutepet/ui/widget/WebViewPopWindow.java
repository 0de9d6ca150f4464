/*
 * Inflates pop_web_view as a full-width, content-high popup and lets ButterKnife send every row
 * tap to onViewClicked. show(View, Window) dims the host window, shows the popup at the bottom and
 * keeps the window. dismiss undoes the dimming on that window. Each tap dismisses the popup first,
 * then forwards the chosen row to OnMenuClickListener; cancel only closes the popup.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Bottom menu of the web page: open in a browser, refresh, copy the link, share to a chat. The
 * popup closes before the chosen action runs.
 */
public class WebViewPopWindow extends PopupWindow {
    private OnMenuClickListener onMenuClickListener;
    private Window window;

    public WebViewPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_web_view, null);
        setContentView(view);
        // Creates WebViewPopWindow_ViewBinding, which puts a click listener on each of the five
        // rows.
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A background, together with outside-touchable and focusable, lets a tap outside the
        // popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
    }

    /**
     * Dims the host window until dismiss.
     */
    public void show(View view, Window mWindow) {
        // Kept so dismiss can restore this window; a later show replaces it.
        window = mWindow;
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        // The alpha of 0.6 and the dim-behind flag stay set until dismiss puts back alpha 1 and
        // clears the flag.
        layoutParams.alpha = 0.6f;
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setAttributes(layoutParams);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.open_outside, R.id.refresh, R.id.copy, R.id.share, R.id.cancel})
    public void onViewClicked(View view) {
        // Runs before the listener check, so a tap always closes the popup and clears the dimming,
        // even with no listener; cancel has no branch below.
        dismiss();
        if (onMenuClickListener == null) return;
        int id = view.getId();
        if (id == R.id.open_outside) {
            onMenuClickListener.openOutsideClick();
        } else if (id == R.id.refresh) {
            onMenuClickListener.refreshClick();
        } else if (id == R.id.copy) {
            onMenuClickListener.copyClick();
        } else if (id == R.id.share) {
            onMenuClickListener.shareClick();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The window is null when the popup was never shown through show(View, Window), so there
        // is nothing to restore. Alpha goes back to 1, not to the value it had before show.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1f;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void openOutsideClick();

        void refreshClick();

        void copyClick();

        void shareClick();
    }
}
