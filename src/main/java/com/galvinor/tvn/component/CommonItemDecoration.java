/*
 * Gives the first adapter position one top gap and every other row another, with both values given
 * in dp and converted to pixels once in the constructor.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    public int firstItemSpacing;
    public int otherItemSpacing;

    public CommonItemDecoration(Context context, int firstItemSpacing, int otherItemSpacing) {
        this.firstItemSpacing = DensityUtil.dpToPx(context, firstItemSpacing);
        this.otherItemSpacing = DensityUtil.dpToPx(context, otherItemSpacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any position other than 0 gets the other spacing, including NO_POSITION. For example,
        // arguments of (context, 12, 8) give 12dp above the first row and 8dp above each later
        // row.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = firstItemSpacing;
        } else {
            outRect.top = otherItemSpacing;
        }
    }
}
