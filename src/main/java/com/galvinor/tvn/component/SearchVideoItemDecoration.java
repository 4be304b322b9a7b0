/*
 * Adds the same bottom gap under every item, including the last, with the gap given in dp and
 * converted to pixels once in the constructor.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 搜索视频列表间隔：每项下方留 spacing dp
 */
public class SearchVideoItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SearchVideoItemDecoration(Context context, int spacingDp) {
        spacing = DensityUtil.dp2px(context, spacingDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // There is no position check, so the gap does not depend on adapter state.
        outRect.bottom = spacing;
    }
}
