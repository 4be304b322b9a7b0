/*
 * Draws the live blur from RealtimeBlurView clipped to the view's rectangle with only its bottom
 * two corners rounded by 8dp. The radius is fixed in pixels at construction; each
 * drawBlurredBitmap call builds the clip path and then stretches the blurred bitmap across the
 * view.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mmin18.widget.RealtimeBlurView;

import app.util.DensityUtil;

/**
 * 功能：底部圆角的高斯模糊视图
 */
public class ExpertShapeBlurView extends RealtimeBlurView {

    /**
     * Corner radius in pixels, computed once from 8dp.
     */
    public final float radius;

    public ExpertShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtil.dp2px(context, 8);
    }

    @Override
    public void drawBlurredBitmap(Canvas canvas, Bitmap bitmap, int rollbackTimes) {
        if (bitmap != null) {
            Path path = new Path();
            // Radii come as x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
            // so the four leading zeros keep the top corners square.
            float[] radii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);//此属性是添加圆角
            canvas.clipPath(path);
            // The source rectangle is the bitmap's own size and the destination is the full view,
            // so a smaller blurred bitmap is scaled up to fill the view.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
