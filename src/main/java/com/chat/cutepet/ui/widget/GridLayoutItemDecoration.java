/*
 * Adds equal spacing around the items of a grid RecyclerView, skipping a fixed number of leading
 * header items. Each item's column decides how its spacing is split between left and right, so
 * every column gets the same total horizontal offset and items keep equal width.
 */
package com.chat.cutepet.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * description 自定义列间距
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;//分几列
    private int spacing;//两边留白
    private boolean includeEdge;
    private int headerNum;//头布局数量

    public GridLayoutItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Subtracting headerNum makes the first grid item column 0. Headers, and views with no
        // adapter position (-1), get negative values and therefore zero offsets.
        int position = parent.getChildAdapterPosition(view) - headerNum; // item position
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 30, the left/right pairs are 30/10, 20/20 and
                // 10/30, giving 30 between items and 30 at both outer edges. Integer division
                // truncates when spacing is not a multiple of spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same grid gives 0/20, 10/10 and 20/0: 30 between items and
                // nothing at the outer sides. Only rows after the first get a top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
