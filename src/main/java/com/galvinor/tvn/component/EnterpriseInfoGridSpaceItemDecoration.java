/*
 * Adds a 20 dp top gap to every item below the first row of a four-column grid, so rows are
 * separated without a gap above the first row.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

public class EnterpriseInfoGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount = 4;
    public int topOffset;

    public EnterpriseInfoGridSpaceItemDecoration(Context context) {
        topOffset = DensityUtil.dp2px(context, 20.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Integer division maps positions 0 to 3 to row 0 and no gap, and position 5 to row 1,
        // which gets the gap; NO_POSITION (-1) also gives row 0.
        int row = position / spanCount;
        if (row > 0) {
            outRect.top = topOffset;
        }

    }

}
