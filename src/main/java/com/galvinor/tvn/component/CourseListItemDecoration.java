/*
 * Gives only the first adapter item a top gap so the list starts a little below its top edge, and
 * leaves every other item's offsets at zero.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 课程 item 空隙
 */
public class CourseListItemDecoration extends RecyclerView.ItemDecoration {

    public int topOffset;

    public CourseListItemDecoration(Context context) {
        // The 10 dp gap is converted to pixels once, using the density of the given context.
        topOffset = DensityUtil.dp2px(context, 10.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For a view that is being removed, the adapter position can be RecyclerView.NO_POSITION
        // (-1), so such a view gets no top gap.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = topOffset;
        }

    }

}
