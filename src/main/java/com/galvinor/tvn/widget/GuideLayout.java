/*
 * Draws a dark translucent mask over the whole layout, lets a listener clear holes in it, then
 * draws the children above the mask. dispatchDraw draws into an offscreen layer so the clearing
 * paint erases only the mask and not what lies beneath the view. It restores that layer before
 * drawing the children, so the hint views are never cut by the holes.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 新手引导遮罩：整层画半透明黑色，由监听在其上用透明画笔挖出高亮区域，子 View（提示）画在遮罩之上
 */
public class GuideLayout extends FrameLayout {

    public interface OnGuideDrawListener {
        /** Draws the highlighted holes; whatever is drawn with the paint becomes transparent. */
        void onGuideDraw(Canvas canvas, Paint paint);
    }

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor = 0xB3000000;
    private OnGuideDrawListener listener;

    public GuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes every pixel drawn with this paint fully transparent within the layer,
        // whatever the paint's colour.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setOnGuideLayoutDrawListener(OnGuideDrawListener listener) {
        this.listener = listener;
        // Invalidating here shows the new listener's holes without waiting for another redraw.
        invalidate();
    }

    /** Redraws the mask, for example after the highlighted target moved. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColor);
        if (listener != null) {
            listener.onGuideDraw(canvas, holePaint);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }
}
