/*
 * Adds a 10 dp gap above every item except the one at adapter position 0, so gaps fall only
 * between items.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 开通会员页列表间隔：各项之间留 10dp
 */
public class OpenMemberItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public OpenMemberItemDecoration(Context context) {
        spacing = DensityUtil.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position (NO_POSITION, -1) also gets no gap, since the test is
        // strictly greater than zero.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing;
        }
    }
}
