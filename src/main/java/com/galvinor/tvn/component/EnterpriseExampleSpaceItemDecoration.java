/*
 * Spaces a two-column list of example items: every item gets a 20 dp top gap, and each side of the
 * middle gets 10 dp, giving a 20 dp gap between the columns.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 类描述：企业案例,间距频率
 */
public class EnterpriseExampleSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount = 2;
    public Context context;

    public EnterpriseExampleSpaceItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = DensityUtil.dp2px(context, 20.0F);
        // Odd positions (the right column) get a left inset and even positions (the left column)
        // get a right inset; for example, position 3 gets a 10 dp left inset. This assumes two
        // columns and does not read spanCount.
        if (position % 2 != 0) {
            outRect.left = DensityUtil.dp2px(context, 10.0F);
        } else {
            outRect.right = DensityUtil.dp2px(context, 10.0F);
        }

    }

}
