/*
 * Spaces RecyclerView items by their adapter position and a span count. getItemOffsets gives each
 * item after the first a left gap and a bottom gap, and adds a right gap on positions that are
 * multiples of the span count. Gaps default to 20 pixels and can be changed with setDivideParams.
 */
package com.chat.cutepet.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mHorizonSpan;
    private int mVerticalSpan;
    private int mOrientation;

    public HomeItemDecoration(int spanCount) {
        mSpanCount = spanCount;
        setDivideParams(20, 20);
        mOrientation = LinearLayoutManager.VERTICAL;
    }

    public HomeItemDecoration(int spanCount, int orientation) {
        mSpanCount = spanCount;
        setDivideParams(20, 20);
        setOrientation(orientation);
    }

    public HomeItemDecoration(int spanCount, int orientation, int horizonSpan, int verticalSpan) {
        this(spanCount);
        setDivideParams(horizonSpan, verticalSpan);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation !=
                LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Position 0 gets no offsets from this method.
        if (pos == 0) {
            return;
        }

        // With spanCount 2 and the default gaps, position 1 gets left 20 and bottom 20, while
        // position 2 gets left 20, right 20 and bottom 20.
        if ((pos) % mSpanCount == 0) {
            outRect.set(mHorizonSpan, 0,
                    mHorizonSpan, mVerticalSpan);
        } else {
            outRect.set(mHorizonSpan, 0,
                    0, mVerticalSpan);
        }
    }
    /**
     * Only grid and staggered grid managers can report vertical; a plain LinearLayoutManager or no
     * manager gives false.
     */
    private boolean isVertical(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getOrientation() ==
                    LinearLayoutManager.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation() ==
                    LinearLayoutManager.VERTICAL;
        }
        return false;
    }

    public void setDivideParams(int horizonSpan, int verticalSpan) {
        mHorizonSpan = horizonSpan;
        mVerticalSpan = verticalSpan;
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        if (isVertical(parent)) {
            // The start of pos's row plus spanCount reaching childCount means there is no later
            // row. With spanCount 3 and childCount 7, pos 6 gives 6 - 0 + 3 = 9, so true; pos 4
            // gives 4 - 1 + 3 = 6, so false.
            return pos - pos % spanCount + spanCount >= childCount;
        } else {
            return (pos + 1) % spanCount == 0;
        }
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        if (isVertical(parent)) {
            return (pos + 1) % spanCount == 0;
        } else {
            // Items from the last full multiple of spanCount onward count as the last column:
            // childCount 7 with spanCount 3 gives a threshold of 6.
            return pos >= childCount - childCount % spanCount;
        }
    }
}
