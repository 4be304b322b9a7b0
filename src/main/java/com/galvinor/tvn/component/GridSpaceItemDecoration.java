/*
 * Shares a fixed horizontal gap evenly among the columns of a grid and adds vertical spacing above
 * every row after the first, working only from the adapter position and the column count.
 */
package com.galvinor.tvn.component;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：网格间距
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;// 列数
    public int verticalSpacing;// 垂直间距
    public int space;// 间距

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int space) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.space = space;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;// 计算所在列
        // Each item gives up the same total width: with spanCount 3 and space 30, columns 0, 1 and
        // 2 get left/right 0/20, 10/10 and 20/0, so every seam is 30.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Positions below spanCount form the first row and get no top gap.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
