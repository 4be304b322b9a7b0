// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): builds the header of every layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
