// Stand-in for XPopup 2 (com.lxj.xpopup.photoview): told when a PhotoView zooms or pans.
package com.lxj.xpopup.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
