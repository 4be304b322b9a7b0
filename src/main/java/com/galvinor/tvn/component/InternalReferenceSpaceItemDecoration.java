/*
 * Spaces a grid of two columns: the first row gets a small top gap and later rows a larger one,
 * and each item gets a 10dp gap only on the side facing its neighbour.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 功能：gridview 间隔
 */
public class InternalReferenceSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;
    /**
     * Used only to find the row; the column test below uses a literal 2, so changing this alone
     * does not change the left and right split.
     */
    public int spanCount = 2;// 几列

    public InternalReferenceSpaceItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);

        // index / spanCount is the row; with spanCount 2, positions 0 and 1 get 5dp and position 2
        // onward 19dp.
        if (index / spanCount > 0) {
            outRect.top = DensityUtil.dp2px(context, 19);
        } else {
            outRect.top = DensityUtil.dp2px(context, 5);
        }

        // Odd positions pad 10dp on the left and even ones on the right, giving a 20dp seam and no
        // outer padding.
        if (index % 2 != 0) {
            outRect.left = DensityUtil.dp2px(context, 10);
        } else {
            outRect.right = DensityUtil.dp2px(context, 10);
        }

    }
}
