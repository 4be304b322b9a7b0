package com.galvinor.tvn.mainfragment.find.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * Spaces items in a row: the first gets 20dp on its left, the last 20dp on its right, and every
 * other item 15dp on its right as the gap to its neighbour.
 */
public class ExpertItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int edgeSpacing;

    public ExpertItemDecoration(Context context) {
        spacing = DensityUtil.dp2px(context, 15.0F);
        edgeSpacing = DensityUtil.dp2px(context, 20.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = edgeSpacing;
        }
        // With a single item, position 0 is also the last, so it gets 20dp on both sides.
        if (position == state.getItemCount() - 1) {
            outRect.right = edgeSpacing;
        } else {
            outRect.right = spacing;
        }
    }
}
