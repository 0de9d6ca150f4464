/*
 * Measures the soft keyboard's height with a zero-width, full-height popup that shrinks when the
 * keyboard opens. On each global layout of the popup's view, onLayout reads the visible frame and
 * keeps the largest bottom seen so far. It reports the difference to the observer, with the
 * current orientation, only when that difference changes. start() must run once the Activity's
 * content view has a window token. close() drops the observer before dismissing, so no later
 * layout reaches it.
 */
package com.chat.cutepet.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 软键盘高度监听：一个不可见、可随键盘缩放的全高弹窗，布局变化时用它的可见区域算出键盘高度并通知观察者
 */
public class KeyboardHeightProvider extends PopupWindow {
    private KeyboardHeightObserver observer;
    private final Activity activity;
    private final View popupView;
    private int maxBottom;
    /**
     * -1 never equals a real height, because maxBottom minus the current bottom is never negative,
     * so the first layout always reports, even a height of 0.
     */
    private int keyboardHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        // ADJUST_RESIZE makes the popup shrink when the keyboard opens; without it the visible
        // frame would not change and the height would stay 0.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Zero width keeps the popup from covering the Activity's content while its height still
        // spans the screen.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    /**
     * 在 Activity 的视图挂上窗口后调用
     */
    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        // Skips when already showing, or when the content view has no window token yet, since
        // showAtLocation needs one.
        if (!isShowing() && parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        observer = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void onLayout() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // The largest bottom seen is the bottom with the keyboard closed; the keyboard covers the
        // rest.
        maxBottom = Math.max(maxBottom, rect.bottom);
        // Example: maxBottom 2000 and rect.bottom 1200 give 800; with the keyboard closed the
        // bottom is back at 2000, giving 0.
        int height = maxBottom - rect.bottom;
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (observer != null) {
                observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
