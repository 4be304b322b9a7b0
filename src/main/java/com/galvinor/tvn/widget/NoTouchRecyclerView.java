/*
 * A RecyclerView whose onTouchEvent always returns false, so it never consumes a touch itself. The
 * touch falls back to its parent's handling.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项内嵌的图片列表：自身不处理触摸，点击和滑动交给外层列表项
 */
public class NoTouchRecyclerView extends RecyclerView {

    public NoTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
