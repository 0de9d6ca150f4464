/*
 * A full-width bottom popup offering four history ranges plus cancel. It reports the chosen range
 * to OnMenuClickListener as a unit, a count and a display label, and dims the host window while
 * shown. show stores the window, lowers its alpha to 0.6 with FLAG_DIM_BEHIND and anchors the
 * popup at the bottom of the given view's window. dismiss restores alpha 1, clears the flag and
 * unbinds. show must run before dismiss, because dismiss reads the stored window.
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
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

public class RecordClearPopWindow extends PopupWindow {
    private OnMenuClickListener onMenuClickListener;

    private Window window;
    private Unbinder unbinder;

    public RecordClearPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_record_clear, null);
        setContentView(view);

        // Only click handlers are bound here; the window keeps the unbinder so dismiss can detach
        // them.
        unbinder = ButterKnife.bind(this, view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        // Being focusable lets the popup receive the back key and dismiss itself.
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

    /**
     * Each option notifies the listener before dismissing. For example, seven_day sends ("day", 7,
     * "7天"), and three_mouth sends ("month", 3, "3个月"). Cancel only dismisses.
     */
    @OnClick({R.id.three_day, R.id.seven_day, R.id.one_mouth, R.id.three_mouth, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.three_day:
                if (onMenuClickListener != null) {
                    onMenuClickListener.menuClick("day", 3, "3天");
                }
                dismiss();
                break;
            case R.id.seven_day:
                if (onMenuClickListener != null) {
                    onMenuClickListener.menuClick("day", 7, "7天");
                }
                dismiss();
                break;
            case R.id.one_mouth:
                if (onMenuClickListener != null) {
                    onMenuClickListener.menuClick("month", 1, "1个月");
                }
                dismiss();
                break;
            case R.id.three_mouth:
                if (onMenuClickListener != null) {
                    onMenuClickListener.menuClick("month", 3, "3个月");
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void menuClick(String type, int num, String str);
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, then the host window's alpha and dim flag are reset to undo
        // what show applied.
        super.dismiss();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        // Nulling the field keeps a later dismiss from unbinding twice, which the binding would
        // reject.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
