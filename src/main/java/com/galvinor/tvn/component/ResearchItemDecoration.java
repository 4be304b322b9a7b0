/*
 * Spaces the items of a two-column RecyclerView grid, with wider margins along the outer edges and
 * above the first row and narrower gaps between items.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

public class ResearchItemDecoration extends RecyclerView.ItemDecoration {
    public int edgeSpacing; //边间隔
    public int rowSpacing; //行间隔
    public int columnSpacing; //列间隔

    /**
     * The dp values are converted to pixels once here; with them, the gap between the two columns
     * is 7.5 + 7.5 = 15dp, the same as the gap between rows.
     */
    public ResearchItemDecoration(Context context) {
        edgeSpacing = DensityUtil.dp2px(context, 20f);
        rowSpacing = DensityUtil.dp2px(context, 15f);
        columnSpacing = DensityUtil.dp2px(context, 7.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取位置
        final int position = parent.getChildAdapterPosition(view);
        // Positions 0 and 1 make up the first row of two columns, so they get the 20dp edge
        // spacing on top.
        if (position < 2) {
            // 第一排的 item 上边设置较大间距
            outRect.top = edgeSpacing;
        } else {
            outRect.top = rowSpacing;
        }
        // Even positions are the left column: position 2 gets left 20dp and right 7.5dp, while
        // position 3 gets left 7.5dp and right 20dp.
        if (position % 2 == 0) {
            //左边一列
            outRect.left = edgeSpacing;
            outRect.right = columnSpacing;
        } else {
            //右边一列
            outRect.left = columnSpacing;
            outRect.right = edgeSpacing;
        }
    }
}
