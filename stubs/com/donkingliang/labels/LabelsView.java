// Stand-in for LabelsView: a wrapping row of clickable text labels with single selection
// (tapping a label selects it, tapping the selected one clears it).
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {
    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final int gap;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectListener;

    /**
     * Any XML attributes passed in attrs are ignored here. The gap is fixed at 8dp, and labels are
     * plain TextViews with no background. The library, by contrast, reads label styling and
     * spacing from XML.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(labels.get(i));
            tv.setPadding(gap, gap / 2, gap, gap / 2);
            final int position = i;
            tv.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onLabelClick(tv, tv.getText().toString(), position);
                // Selection here is always single and toggling, with no select type to set. In the
                // library, the select type is a configurable setting.
                select(position, !tv.isSelected());
            });
            addView(tv);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        clickListener = l;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) {
        selectListener = l;
    }

    public void setSelects(int... positions) {
        for (int p : positions) if (p >= 0 && p < getChildCount()) select(p, true);
    }

    private void select(int position, boolean selected) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(selected && i == position);
        TextView tv = (TextView) getChildAt(position);
        if (selectListener != null) selectListener.onLabelSelectChange(tv, tv.getText().toString(), selected, position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) max = 1 << 29;
        int x = 0, y = 0, rowH = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.measure(MeasureSpec.makeMeasureSpec(Math.max(0, max), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            if (x > 0 && x + c.getMeasuredWidth() > max) {
                x = 0;
                y += rowH + gap;
                rowH = 0;
            }
            x += c.getMeasuredWidth() + gap;
            width = Math.max(width, x - gap);
            rowH = Math.max(rowH, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = r - l - getPaddingRight(), x = getPaddingLeft(), y = getPaddingTop(), rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (x > getPaddingLeft() && x + c.getMeasuredWidth() > max) {
                x = getPaddingLeft();
                y += rowH + gap;
                rowH = 0;
            }
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + gap;
            rowH = Math.max(rowH, c.getMeasuredHeight());
        }
    }
}
