/*
 * Both sizes are turned into pixels once in the constructor, and getItemOffsets then reads them
 * for each child.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * 会员中心两列网格：占一列的项按所在列分配左右边距，并在下方留间隔；整行项不加偏移
 */
public class MemberCenterDecoration extends RecyclerView.ItemDecoration {

    public int edge;
    public int spacing;

    public MemberCenterDecoration(Context context) {
        edge = DensityUtil.dp2px(context, 15);
        spacing = DensityUtil.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Other layout managers give no span data, so such items get no offset.
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() != 1) {
            return;
        }
        // Any index other than 0 counts as the right column, so this assumes two spans. With edge
        // 30 and spacing 20 pixels, the left item gets 30 left and 10 right and the right item 10
        // left and 30 right, so the two sit 20 apart. An odd spacing such as 21 loses one pixel to
        // the halving.
        if (params.getSpanIndex() == 0) {
            outRect.left = edge;
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = edge;
        }
        outRect.bottom = spacing;
    }
}
