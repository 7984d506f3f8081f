package com.renrador.sharedhousing.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the photo grids: the space to the right of and below every item.
 */
public class PhotoGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public PhotoGridSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
