/*
 * A ViewPager whose user swiping can be switched off: while scanEnabled is false, it neither
 * intercepts nor handles touch events, so drags pass through and pages do not move under the
 * finger. Page changes made in code with setCurrentItem still work, because only the touch paths
 * check the flag.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 类描述：viewpgaer
 */
public class CustomViewPager extends ViewPager {

    public boolean scanEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation means super is not called at all when scrolling is disabled, so
        // no drag state is tracked.
        return scanEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanEnabled && super.onTouchEvent(ev);
    }

    /**
     * @param scanEnabled 设置是否滚动
     */
    public void setScanScroll(boolean scanEnabled) {
        this.scanEnabled = scanEnabled;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

}
