package com.renrador.sharedhousing.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A fixed 5dp gap around every item (so 10dp between neighbours), for the points-goods grid.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACING_DP = 5;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = (int) (SPACING_DP * view.getResources().getDisplayMetrics().density + 0.5f);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
