/*
 * Computes per-cell insets so each column of a grid gets an equal share of spacing. The column
 * comes from the adapter position modulo spanCount, so items are taken to fill columns left to
 * right with one span each.
 */
package com.ralteza.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid with spanCount columns; includeEdge adds them on the
 * outer edges too.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, the insets of neighbouring cells sum to spacing. For example, with
            // spanCount 3 and spacing 30, column 0 gets 30 left and 10 right, column 1 gets 20/20,
            // and column 2 gets 10/30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges the outer sides get 0. With the same numbers, column 0 gets 0/20,
            // column 1 gets 10/10 and column 2 gets 20/0, and only rows after the first get a top
            // gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
