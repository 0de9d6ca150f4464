/*
 * Bottom popup listing auto-clear intervals. show() rebuilds the rows on every call and dims the
 * host window; dismiss() undoes the dim. dismiss() uses the window stored by show(), so show()
 * must run before any dismissal. A row tap hands its seconds to the listener and then closes.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.utils.Utils;

/**
 * Bottom popup for the group's auto-clear interval. Each row is an interval in seconds (0 = off),
 * labelled by Utils.second2String; the row matching the current label is ticked. A tap hands the
 * seconds to the listener and closes the popup.
 */
public class ScheduledClearWindow extends PopupWindow {
    /**
     * In seconds: off, one hour, one day, three days, seven days.
     */
    private static final int[] TIMES = {0, 60 * 60, 60 * 60 * 24, 60 * 60 * 24 * 3, 60 * 60 * 24 * 7};
    private final Context context;
    private OnSelectedClickListener onSelectedClickListener;
    /**
     * Host window stored by show() so dismiss() can restore its alpha and clear the dim flag.
     */
    private Window window;

    public ScheduledClearWindow(Context context) {
        super(context);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.pop_scheduled_clear, null));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
    }

    public void show(String current, View view, Window mWindow) {
        window = mWindow;
        LinearLayout list = getContentView().findViewById(R.id.time_list);
        // Cleared first so repeated show() calls do not stack duplicate rows.
        list.removeAllViews();
        for (int time : TIMES) {
            TextView item = new TextView(context);
            String label = Utils.second2String(time);
            // Matching is by label text, so current must be in the same form Utils.second2String
            // produces; if no label matches, no row is ticked.
            item.setText(TextUtils.equals(label, current) ? label + " ✓" : label);
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(v -> {
                // Each row captures its own loop value, e.g. 86400 for the third row.
                if (onSelectedClickListener != null) onSelectedClickListener.onSelected(time);
                dismiss();
            });
            list.addView(item);
        }
        getContentView().findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Alpha 0.6 together with FLAG_DIM_BEHIND darkens the host window while the popup is open.
        lp.alpha = 0.6f;
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setAttributes(lp);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Outside taps, back and cancel all close the popup through this method, so each path
        // restores alpha 1 and clears the dim flag.
        super.dismiss();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    public void setOnSelectedClickListener(OnSelectedClickListener onSelectedClickListener) {
        this.onSelectedClickListener = onSelectedClickListener;
    }

    public interface OnSelectedClickListener {
        void onSelected(int time);
    }
}
