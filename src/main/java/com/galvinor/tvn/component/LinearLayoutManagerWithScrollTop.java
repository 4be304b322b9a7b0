/*
 * A LinearLayoutManager whose smoothScrollToPosition lands the target item's start on the list's
 * start, instead of stopping as soon as the item is visible. Each call creates a new
 * ScrollTopSmoothScroller, sets the target and starts it; the scroller's calculateDtToFit ignores
 * snapPreference.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：平滑滚动时将目标项滑动到顶部
 */
public class LinearLayoutManagerWithScrollTop extends LinearLayoutManager {


    public LinearLayoutManagerWithScrollTop(Context context) {
        super(context);
    }

    public LinearLayoutManagerWithScrollTop(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * This signature is the one RecyclerView uses to build a layout manager named in an XML
     * layout.
     */
    public LinearLayoutManagerWithScrollTop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new ScrollTopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position); //设置要滑动到的位置
        startSmoothScroll(smoothScroller);
    }


    /**
     * Inner class, so each instance holds a reference to the enclosing layout manager.
     */
    public class ScrollTopSmoothScroller extends LinearSmoothScroller {
        public ScrollTopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance that brings the view's start onto the box's start whatever
            // snapPreference says; e.g. an item top at 300 with the list top at 0 gives −300,
            // moving the item up 300 pixels.
            return boxStart - viewStart;
        }

    }
}
