// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): refresh and load-more listener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
