// Stand-in for Android-PickerView's WheelView: a vertical wheel of the adapter's items (text of
// IPickerViewData items, else toString()); drag or tap to choose, the listener gets the index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowH;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int current;
    private float downY, dragY;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        rowH = 40 * d;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        current = Math.max(0, Math.min(current, count() - 1));
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int index) {
        current = index;
        dragY = 0;
        invalidate();
    }

    public int getCurrentItem() { return current; }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }

    private int count() { return adapter == null ? 0 : adapter.getItemsCount(); }

    // Index i on the wheel, wrapped when cyclic; -1 when off its ends.
    private int at(int i) {
        int n = count();
        if (n == 0) return -1;
        if (cyclic) return ((i % n) + n) % n;
        return i < 0 || i >= n ? -1 : i;
    }

    private String text(int i) {
        Object o = adapter.getItem(i);
        return String.valueOf(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : o);
    }

    @Override
    protected void onMeasure(int w, int h) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), w), resolveSize((int) (rowH * ROWS), h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f, pos = current - dragY / rowH;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, mid - rowH / 2, getWidth(), mid - rowH / 2, paint);
        canvas.drawLine(0, mid + rowH / 2, getWidth(), mid + rowH / 2, paint);
        int base = (int) Math.floor(pos);
        for (int k = -ROWS / 2 - 1; k <= ROWS / 2 + 1; k++) {
            int i = at(base + k);
            if (i < 0) continue;
            float y = mid + (base + k - pos) * rowH;
            paint.setColor(Math.abs(y - mid) < rowH / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (count() == 0) return true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragY = e.getY() - downY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A tap picks the row under the finger; a drag stops on the nearest row.
                float moved = Math.abs(dragY) < rowH / 4 ? getHeight() / 2f - e.getY() : dragY;
                // A fast swipe does not fling: the wheel stops on release at the row nearest the
                // drag, while the library's wheel keeps spinning with the finger's speed and slows
                // down.
                int target = current - Math.round(moved / rowH);
                if (!cyclic) target = Math.max(0, Math.min(count() - 1, target));
                setCurrentItem(at(target));
                // The listener is told at once on release, even when the row has not changed; the
                // library tells it only after the wheel has settled, following a short delay.
                if (listener != null) listener.onItemSelected(current);
                break;
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(current);
                break;
        }
        return true;
    }
}
