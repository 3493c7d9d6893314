/*
 * Adds spacing to grids in which every item takes one span. The horizontal spacing is split across
 * columns so each cell gets the same total left-plus-right inset. With includeEdge, the outer left
 * and right edges, the first row's top and every row's bottom also get spacing. Without it,
 * spacing appears only between cells.
 */
package com.obtebex.purchasestore.homepage.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 只能满足同列数的网格对齐
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    // 列数
    private int spanCount;
    // 水平间距
    private int horizontalSpacing;
    // 垂直间距数
    private int verticalSpacing;
    // 是否给第一个和最后一个item设置左右边距
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    /**
     * @param outRect Item的矩形边界
     * @param view    ItemView
     * @param parent  ItemView的父控件，即RecyclerView
     * @param state   RecyclerView的状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 获取列索引;
        int position = parent.getChildAdapterPosition(view);
        // Column is derived purely from adapter position, so in 3 columns position 7 lands in
        // column 1; items spanning several columns would break this.
        int column = position % spanCount;
        if (includeEdge) {
            // With 3 columns and spacing 30, left/right come out as 30/10, 20/20 and 10/30. That
            // gives 30 at both outer edges and between each pair of cells.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing; // item bottom
        } else {
            // With 3 columns and spacing 30, left/right come out as 0/20, 10/10 and 20/0. That
            // gives 30 between cells and none at the outer edges.
            outRect.left = horizontalSpacing * column / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Only rows after the first get top spacing, so the gap lies between rows and never
            // above the grid.
            if (position >= spanCount) {
                outRect.top =  verticalSpacing; // item top
            }
        }
    }
}
