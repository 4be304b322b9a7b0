/*
 * Gives each list item uneven horizontal padding chosen by whether its adapter position is even or
 * odd, so outer edges get a wider gap than the seam between neighbours; dp values are converted
 * with the stored context on every call.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 功能：企业列表间隔
 */
public class EnterpriseSecondPageItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;

    public EnterpriseSecondPageItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Even positions such as 0 and 2 get 20dp left and 10dp right, odd ones the mirror, so
        // neighbours share a 20dp seam (10 + 10); a view with no adapter position (-1) gives -1 %
        // 2 == -1 and takes the odd branch.
        if (position % 2 == 0) {
            outRect.left = DensityUtil.dp2px(context, 20);
            outRect.right = DensityUtil.dp2px(context, 10);
        } else {
            outRect.right = DensityUtil.dp2px(context, 20);
            outRect.left = DensityUtil.dp2px(context, 10);
        }
    }
}
