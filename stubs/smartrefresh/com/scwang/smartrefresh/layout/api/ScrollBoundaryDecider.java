// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): decides when the content is at an edge.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);
    boolean canLoadMore(View content);
}
