// Stand-in for XPopup 2 (com.lxj.xpopup): a drop-down under its anchor view, shading only the part of the screen below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    protected View shadowView;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    /** Bottom edge of the anchor, in this popup's coordinates (the popup covers the window). */
    protected int anchorBottom() {
        if (popupInfo.atView == null) {
            return 0;
        }
        int[] anchor = new int[2];
        popupInfo.atView.getLocationInWindow(anchor);
        return anchor[1] + popupInfo.atView.getHeight();
    }

    @Override
    protected void initPopupContent() {
        shadowView = new View(getContext());
        addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.initPopupContent();
    }

    @Override
    public BasePopupView show() {
        super.show();
        if (isShowing) {
            // The popup always drops below the anchor here, whereas XPopup opens upward when the
            // anchor lies in the lower half of the screen or a top position is set.
            int top = anchorBottom();
            ((FrameLayout.LayoutParams) shadowView.getLayoutParams()).topMargin = top;
            ((FrameLayout.LayoutParams) popupContentView.getLayoutParams()).topMargin = top;
            shadowView.setBackgroundColor(popupInfo.hasShadowBg ? 0x7f000000 : Color.TRANSPARENT);
            requestLayout();
        }
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getShadowColor() {
        return 0;
    }
}
