/*
 * Sets spacing for a GridLayoutManager grid: items spanning more than one column get side insets
 * and, unless first in the adapter, a top gap, while single-span cells get only a bottom gap. All
 * three sizes are converted from dp to pixels once, in the constructor.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 我的页功能网格：单元格下方留 rowSpacing dp，整行的分组标题左右留 edge dp、上方留 headerTop dp（第一行除外）
 */
public class MinePageListItemDecoration extends RecyclerView.ItemDecoration {

    public int rowSpacing;
    public int edge;
    public int headerTop;

    public MinePageListItemDecoration(Context context, int rowSpacingDp, int edgeDp, int headerTopDp) {
        rowSpacing = DensityUtil.dp2px(context, rowSpacingDp);
        edge = DensityUtil.dp2px(context, edgeDp);
        headerTop = DensityUtil.dp2px(context, headerTopDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Views laid out by any other layout manager get no offsets at all.
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() > 1) {
            outRect.left = edge;
            outRect.right = edge;
            // Position 0 gets no top gap, so the first full-width row sits flush with the top of
            // the list.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = headerTop;
            }
        } else {
            outRect.bottom = rowSpacing;
        }
    }
}
