package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line field inside a scrolling page: while its own text can scroll, it keeps the drag from
 * the page so the text scrolls instead.
 */
public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        int action = event.getActionMasked();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(canScroll && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
