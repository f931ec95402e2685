/*
 * Applies the same fixed pixel margins around every RecyclerView item, whatever its position, view
 * type or adapter state.
 */
package com.teldavex.yuyin.h_common;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距（像素）：每个条目四周留出 left / top / right / bottom
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * The int casts truncate toward zero, so 8.7f becomes 8 px. Pass values already converted to
     * pixels, for example from a dimension resource.
     */
    public RecyclerItemDecoration(float left, float top, float right, float bottom) {
        this.left = (int) left;
        this.top = (int) top;
        this.right = (int) right;
        this.bottom = (int) bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The same rect is reported for every child, so neighbouring gaps add up: bottom 10 plus
        // top 10 leaves 20 px between rows.
        outRect.set(left, top, right, bottom);
    }
}
