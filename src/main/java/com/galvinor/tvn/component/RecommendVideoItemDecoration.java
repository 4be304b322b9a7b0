/*
 * Computes left and right insets for a row of items from each view's adapter position and the
 * adapter's item count, with sizes fixed at 15 dp and 10 dp.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 横向推荐视频间隔：首项左侧留边距，各项右侧留间隔，末项右侧留边距
 */
public class RecommendVideoItemDecoration extends RecyclerView.ItemDecoration {

    public int edge;
    public int spacing;

    public RecommendVideoItemDecoration(Context context) {
        edge = DensityUtil.dp2px(context, 15);
        spacing = DensityUtil.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? edge : 0;
        // Example with 5 items: positions 0 to 3 get a 10 dp right gap and position 4 gets 15 dp,
        // while position 0 also gets 15 dp on the left.
        outRect.right = position == count - 1 ? edge : spacing;
    }
}
