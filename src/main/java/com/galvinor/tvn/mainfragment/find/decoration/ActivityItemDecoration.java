/*
 * Spaces items placed two to a row so the outer edges and the gap between columns match. With
 * spacing at 10dp, even positions get 20dp left and 10dp right, odd ones 10dp left and 20dp right,
 * giving 10 + 10 = 20dp between columns.
 */
package com.galvinor.tvn.mainfragment.find.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

public class ActivityItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public ActivityItemDecoration(Context context) {
        spacing = DensityUtil.dp2px(context, 10.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position % 2 == 0) {
            outRect.left = spacing * 2;
            outRect.right = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = spacing * 2;
        }
        // Positions 0 and 1 form the first row and get no top offset; every later item gets 20dp
        // above it.
        if (position > 1) {
            outRect.top = spacing * 2;
        }
    }
}
