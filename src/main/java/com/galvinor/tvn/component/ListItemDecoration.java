/*
 * Template for spacing by position: getItemOffsets finds the view's adapter position and asks the
 * four abstract methods for its left, top, right and bottom offsets in pixels. Subclasses decide
 * spacing from the position alone, for example returning a zero top for position 0.
 */
package com.galvinor.tvn.component;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：Item间隔
 */
public abstract class ListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view being removed can report RecyclerView.NO_POSITION (-1), so subclasses may receive
        // -1.
        int itemPosition = parent.getChildAdapterPosition(view);
        // All four sides are set on every call, so a subclass must return 0 for any side it wants
        // unpadded.
        outRect.left = getLeftOffset(itemPosition);
        outRect.top = getTopOffset(itemPosition);
        outRect.right = getRightOffset(itemPosition);
        outRect.bottom = getBottomOffset(itemPosition);
    }

    /**
     * 获取左边的间隔
     */
    public abstract int getLeftOffset(int itemPosition);

    /**
     * 获取上边的间隔
     */
    public abstract int getTopOffset(int itemPosition);

    /**
     * 获取右边的间隔
     */
    public abstract int getRightOffset(int itemPosition);

    /**
     * 获取下边的间隔
     */
    public abstract int getBottomOffset(int itemPosition);
}
