// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): states of the layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad,
    LoadReleased, Refreshing, Loading, RefreshFinish, LoadFinish
}
