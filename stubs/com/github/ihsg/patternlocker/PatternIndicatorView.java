// Stand-in for PatternLocker's PatternIndicatorView: a small 3x3 grid that shows a drawn pattern.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternIndicatorView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    List<Integer> hits = new ArrayList<>();
    boolean error;

    public PatternIndicatorView(Context context) { this(context, null); }

    public PatternIndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void updateState(List<Integer> hitList, boolean isError) {
        hits = new ArrayList<>(hitList);
        error = isError;
        invalidate();
    }

    int side() { return (int) (48 * getResources().getDisplayMetrics().density); }

    @Override
    protected void onMeasure(int w, int h) {
        int s = resolveSize(side(), h);
        setMeasuredDimension(getDefaultSize(s, w), s);
    }

    float cx(int i) { return getWidth() / 2f + (i % 3 - 1) * cell(); }

    float cy(int i) { return getHeight() / 2f + (i / 3 - 1) * cell(); }

    float cell() { return Math.min(getWidth(), getHeight()) / 3f; }

    /**
     * Colors are fixed here: light gray for an unhit cell, red after an error, blue otherwise. The
     * library takes these colors from XML attributes instead.
     */
    int color(boolean hit) { return !hit ? Color.LTGRAY : error ? Color.RED : 0xff2196f3; }

    @Override
    protected void onDraw(Canvas c) {
        paint.setStrokeWidth(cell() / 12);
        for (int k = 1; k < hits.size(); k++) {
            paint.setColor(color(true));
            c.drawLine(cx(hits.get(k - 1)), cy(hits.get(k - 1)), cx(hits.get(k)), cy(hits.get(k)), paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(color(hits.contains(i)));
            c.drawCircle(cx(i), cy(i), cell() / 6, paint);
        }
    }
}
