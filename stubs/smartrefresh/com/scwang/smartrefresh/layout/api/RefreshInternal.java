// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): what headers and footers implement.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * Declares fewer callbacks than the library's interface, which also has getSpinnerStyle.
 */
public interface RefreshInternal extends OnStateChangedListener {
    View getView();
    void setPrimaryColors(int... colors);
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
