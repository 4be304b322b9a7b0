/*
 * Gives every item a 10 dp bottom gap and the item at adapter position 0 an extra 10 dp top gap,
 * so the list opens with the same space that follows each item.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 综合搜索结果间隔：第一项上方留空，每项下方留间隔
 */
public class RoundUpSearchListItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public RoundUpSearchListItemDecoration(Context context) {
        spacing = DensityUtil.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
