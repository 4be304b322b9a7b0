/*
 * Calls onLoadMore with the next page number when a linear list is scrolled close to its end, and
 * waits until the item count grows before it can fire again. On each scroll it reads the visible,
 * total and first-visible counts from the layout manager. It clears the loading flag once the
 * total exceeds previousTotal, then fires when fewer than visibleThreshold items lie past the
 * visible window.
 */
package com.galvinor.tvn.component;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListener";

    public int previousTotal = 0;// The total number of items in the dataset  after the last load

    public boolean loading = true;// True if we are still waiting for the last set of data to load.

    public int visibleThreshold = 8;

    public int firstVisibleItem;

    public int visibleItemCount;

    public int totalItemCount;

    /**
     * Starts at 1 and is incremented before each onLoadMore call, so the first request asks for
     * page 2.
     */
    public int currentPage = 1;

    public LinearLayoutManager layoutManager;

    /**
     * 重置滚动到底部事件变量
     */
    public void resetState(int previousTotal, boolean loading) {
        this.previousTotal = previousTotal;
        this.loading = loading;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        /*
          recyclerView 的幾個實例方法
          child = childView
          position = 0~(totalItem-1)
         */
        visibleItemCount = recyclerView.getChildCount();//获得RecyclerView中可见item的个数
        totalItemCount = layoutManager.getItemCount();//获得Adapter中的所有item个数
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();//找到RecyclerView中显示的第一个item的位置

        if (loading) {
            // With the initial values (loading true, previousTotal 0), the first scroll that sees
            // a non-empty list clears loading. If a load returns no new items, the total never
            // grows and loading stays true, so no further loads are fired.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example with visibleThreshold 8: total 20, visible 5, first visible 7 gives 20 - 5 = 15
        // <= 7 + 8 = 15, so page 2 is requested and loading blocks repeats until the total goes
        // above 20.
        if (!(loading) && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }


    public abstract void onLoadMore(int currentPage);

}
