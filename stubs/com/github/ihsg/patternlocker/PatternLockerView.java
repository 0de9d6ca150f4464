// Stand-in for PatternLocker's PatternLockerView: a 3x3 grid; a finger joins cells (indices 0..8,
// row by row) and the listener hears the start, each new cell, the end and clearing.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class PatternLockerView extends PatternIndicatorView {
    private OnPatternChangeListener listener;
    private float fx, fy;
    private boolean drawing;

    public PatternLockerView(Context context) { this(context, null); }

    public PatternLockerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) { this.listener = listener; }

    public void updateStatus(boolean isError) {
        error = isError;
        invalidate();
    }

    public void clearHitState() {
        hits = new ArrayList<>();
        error = false;
        invalidate();
        if (listener != null) listener.onClear(this);
    }

    @Override
    int side() { return (int) (300 * getResources().getDisplayMetrics().density); }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        fx = e.getX();
        fy = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                clearHitState();
                drawing = true;
                if (listener != null) listener.onStart(this);
                hit();
                break;
            case MotionEvent.ACTION_MOVE:
                hit();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Here the pattern stays shown until the next touch or clearHitState(). The
                // library can instead clear it on its own after onComplete.
                drawing = false;
                if (listener != null) listener.onComplete(this, new ArrayList<>(hits));
                break;
        }
        invalidate();
        return true;
    }

    // Adds the cell under the finger, if it is new.
    private void hit() {
        for (int i = 0; i < 9; i++) {
            if (!hits.contains(i) && Math.hypot(fx - cx(i), fy - cy(i)) < cell() / 3) {
                hits.add(i);
                if (listener != null) listener.onChange(this, new ArrayList<>(hits));
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (drawing && !hits.isEmpty()) {
            int last = hits.get(hits.size() - 1);
            paint.setColor(color(true));
            c.drawLine(cx(last), cy(last), fx, fy, paint);
        }
    }
}
