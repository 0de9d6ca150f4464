/*
 * Draws a slider with one stop per entry in texts. A light grey track runs at 65% of the view
 * height, with a tick and a label at each stop and a primary-colored circle on the selected one.
 * stopX is the single source of stop positions for both drawing and touch. Every touch event snaps
 * the selection to the stop nearest the finger's x. Listeners are told only when the index
 * actually changes.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Slider with a few evenly spaced stops, each with an optional label above it; tapping or dragging
 * moves the knob to the nearest stop and tells the listeners when the stop changes.
 */
public class DragChooseView extends View {
    /**
     * Starts empty, so the view draws nothing and ignores touches until setTextData is called.
     */
    private String[] texts = {};
    private int selected;
    /**
     * Listeners are called in the order they were added; one added twice is called twice.
     */
    private final List<OnChooseItemListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initializers run after View's constructor, so getResources is already usable here.
     */
    private final float density = getResources().getDisplayMetrics().density;

    public DragChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Sizes are given in dp times density; at density 3 this text is 42 px.
        paint.setTextSize(14 * density);
    }

    /** One stop per text; an empty text leaves its stop unlabelled. */
    public void setTextData(String... texts) {
        // The passed array itself is stored, and selected is left as it was.
        this.texts = texts;
        invalidate();
    }

    /** Moves the knob without telling the listeners. */
    public void setdefaultSelectedItem(int position) {
        selected = position;
        invalidate();
    }

    public void addOnChooseItemListener(OnChooseItemListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec. The height asks for 64dp, which resolveSize lowers
        // to fit an AT_MOST limit or replaces with an EXACTLY value.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (64 * density), heightMeasureSpec));
    }

    private float stopX(int i) {
        float pad = 24 * density;
        // Example: width 1000 px at density 2 gives pad 48. With 5 texts, stop 2 lies at 48 + 904
        // * 2 / 4 = 500. With 0 or 1 texts the single position is the centre, which also avoids
        // dividing by zero.
        return texts.length < 2 ? getWidth() / 2f : pad + (getWidth() - 2 * pad) * i / (texts.length - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no stops, not even the knob is drawn.
        if (texts.length == 0) return;
        float cy = getHeight() * 0.65f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(stopX(0), cy, stopX(texts.length - 1), cy, paint);
        for (int i = 0; i < texts.length; i++) {
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(stopX(i), cy - 5 * density, stopX(i), cy + 5 * density, paint);
            paint.setColor(getResources().getColor(R.color.text_black));
            // Labels are centered on their stop by Align.CENTER, with the baseline 16dp above the
            // track.
            canvas.drawText(texts[i], stopX(i), cy - 16 * density, paint);
        }
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // The knob is drawn last, so it covers the track and tick beneath it.
        canvas.drawCircle(stopX(selected), cy, 10 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs for down, move and up alike, so the knob follows a drag stop by stop.
        int nearest = 0;
        for (int i = 1; i < texts.length; i++) {
            // The strict less-than keeps the lower index when the finger is exactly between two
            // stops.
            if (Math.abs(event.getX() - stopX(i)) < Math.abs(event.getX() - stopX(nearest))) nearest = i;
        }
        // The length check keeps texts[selected] from being read when there are no stops.
        // Comparing with selected stops repeat calls while a drag stays on one stop.
        if (texts.length > 0 && nearest != selected) {
            selected = nearest;
            invalidate();
            for (OnChooseItemListener l : listeners) l.onChooseItem(selected, texts[selected]);
        }
        // Returning true claims the gesture, so move and up events keep arriving after the down.
        return true;
    }

    public interface OnChooseItemListener {
        void onChooseItem(int position, String text);
    }
}
