/*
 * A LinearLayoutManager that makes a RecyclerView behave like a pager. A PagerSnapHelper snaps to
 * one item, and when scrolling goes idle the snapped item's position goes to
 * pageListener.onPageSelected, along with whether it is the last item. Each scroll delta is stored
 * in scrollOffset, so a detached child can be reported as released forward (offset 0 or more) or
 * backward. The snap helper and child attach listener are attached in onAttachedToWindow, because
 * the RecyclerView is only known from that point on.
 */
package com.galvinor.tvn.widget.recyBanner;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import lib.core.common.widget.banner.OnViewPagerListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {

  public static final String TAG = "ViewPagerLayoutManager";
  public PagerSnapHelper snapHelper;
  public OnViewPagerListener pageListener;
  public RecyclerView recyclerView;
  /**
   * Last dx or dy passed to a scroll call; only its sign is read, in
   * onChildViewDetachedFromWindow.
   */
  public int scrollOffset;

  public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    initSnapHelper();
  }

  public ViewPagerLayoutManager(Context context, int orientation) {
    super(context, orientation, false);
    initSnapHelper();
  }

  @Override
  public void onAttachedToWindow(RecyclerView view) {
    super.onAttachedToWindow(view);
    // The snap helper needs the RecyclerView, which this manager only receives on attachment.
    snapHelper.attachToRecyclerView(view);
    recyclerView = view;
    recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
  }



  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    super.onLayoutChildren(recycler, state);
  }

  /**
   * 设置viewpager的滑动监听回调
   */
  public void setPageListener(OnViewPagerListener pageListener) {
    this.pageListener = pageListener;
  }

  public RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {

    @Override
    public void onChildViewAttachedToWindow(View view) {
      // Fires whenever an attach leaves exactly one child, which includes the first item laid out.
      if (pageListener != null && getChildCount() == 1) {
        pageListener.onInitComplete();
      }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
      if (scrollOffset >= 0) {
        if (pageListener != null) {
          pageListener.onPageRelease(true, getPosition(view));
        }
      } else {
        if (pageListener != null) {
          pageListener.onPageRelease(false, getPosition(view));
        }
      }
    }
  };

  @Override
  public void onScrollStateChanged(int state) {
    switch (state) {
      case RecyclerView.SCROLL_STATE_IDLE:
        // Takes the position of the item the snap helper settled on. isBottom is true for the last
        // item, e.g. position 4 of 5.
        View view = snapHelper.findSnapView(this);
        int position = getPosition(view);
        Log.i("fuckyou", "getChildCount()======" + getChildCount());
        if (pageListener != null) {
          pageListener.onPageSelected(position, position == getItemCount() - 1);
        }
        break;
      case RecyclerView.SCROLL_STATE_DRAGGING:
        Log.i("fuckyou", "SCROLL_STATE_DRAGGING");
        View draggingSnapView = snapHelper.findSnapView(this);
        int draggingPosition = getPosition(draggingSnapView);
        break;
      case RecyclerView.SCROLL_STATE_SETTLING:
        Log.i("fuckyou", "SCROLL_STATE_SETTLING");
        View settlingSnapView = snapHelper.findSnapView(this);
        int settlingPosition = getPosition(settlingSnapView);
        break;
    }
  }

  @Override
  public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Records the direction before delegating; a positive dx moves toward later items.
    scrollOffset = dx;
    return super.scrollHorizontallyBy(dx, recycler, state);
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    this.scrollOffset = dy;
    return super.scrollVerticallyBy(dy, recycler, state);
  }

  @Override
  public void smoothScrollToPosition(
      RecyclerView recyclerView, RecyclerView.State state, int position) {
    LinearSmoothScroller linearSmoothScroller =
        new LinearSmoothScroller(recyclerView.getContext()) {

          @Override
          public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: a 1080 px page takes about 216 ms of linear travel.
            return 0.2f;
          }
        };
    linearSmoothScroller.setTargetPosition(position);
    startSmoothScroll(linearSmoothScroller);
  }

  private void initSnapHelper() {
    snapHelper = new PagerSnapHelper();
  }
}
