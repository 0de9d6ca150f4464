// Stand-in for WaveSideBar: an index bar drawn along the right edge that reports the letter touched.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] items = {};
    private OnSelectIndexItemListener listener;
    private int selected = -1;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexItems(String... items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float barWidth() {
        return paint.getTextSize() * 2;
    }

    /** Height of one letter: 1.5 text sizes, shrunk so that all letters fit. */
    private float itemHeight() {
        float h = paint.getTextSize() * 1.5f;
        int room = getHeight() - getPaddingTop() - getPaddingBottom();
        return items.length == 0 || room >= h * items.length ? h : (float) room / items.length;
    }

    private float top() {
        return (getHeight() - itemHeight() * items.length) / 2;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize((int) barWidth() + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize((int) (paint.getTextSize() * 1.5f * items.length) + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), x = getWidth() - getPaddingRight() - barWidth() / 2;
        float dy = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < items.length; i++) {
            canvas.drawText(items[i], x, top() + h * (i + 0.5f) + dy, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (items.length == 0 || action == MotionEvent.ACTION_DOWN && event.getX() < getWidth() - getPaddingRight() - barWidth()) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
            return true;
        }
        int i = Math.max(0, Math.min(items.length - 1, (int) ((event.getY() - top()) / itemHeight())));
        if (i != selected) {
            selected = i;
            if (listener != null) listener.onSelectIndexItem(items[i]);
        }
        return true;
    }
}
