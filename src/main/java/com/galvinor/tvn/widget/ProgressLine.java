/*
 * Draws a horizontal progress bar: a light rounded track across the view's width, and a colored
 * segment from the left whose length follows a fraction. onLayout caches the width and vertical
 * center, onDraw reads them, and setData stores a new fraction and redraws. The size comes only
 * from exact measure specs.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvinor.tvn.R;

import app.util.DensityUtil;

public class ProgressLine extends View {
    public Context context;
    /**
     * 画道路的画笔
     */
    public Paint             trackPaint;
    public Paint             progressPaint;
    /**
     * 视图的高
     */
    public int               lineHeight;
    /**
     * 道路的宽
     */
    public int               lineWidth;
    /**
     * 进度，0-1
     */
    public float             progress;
    /**
     * center y
     */
    public float             centerY;
    /**
     * 线的宽度
     */
    public int               strokeWidth;

    public ProgressLine(Context context) {
        this(context, null);
    }

    public ProgressLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        // A 3dp line thickness that also serves as the inset at both ends, so the round caps stay
        // inside the view.
        strokeWidth = DensityUtil.dp2px(context, 3f);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(context.getResources().getColor(R.color.text_color_f5f6f7));
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(context.getResources().getColor(R.color.text_color_blue));
        progressPaint.setStrokeWidth(strokeWidth);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制轨道
        canvas.drawLine(strokeWidth, centerY, lineWidth - strokeWidth, centerY, trackPaint);
        //绘制进度
        float currentProgress = progress * (lineWidth - 2 * strokeWidth);
        currentProgress = currentProgress + strokeWidth;
        // At exactly zero the colored segment is skipped. Any other value draws from strokeWidth
        // to the computed end.
        if (progress != 0) {
            canvas.drawLine(strokeWidth, centerY, currentProgress, centerY, progressPaint);
        }
    }


    /**
     * 获取layout的宽高
     *
     * @param changed 　是否改变
     * @param left    左
     * @param top     上
     * @param right   右
     * @param bottom  下
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Width and center are refreshed only when the bounds change, and they stay 0 until the
        // first layout.
        if (changed) {
            lineWidth = getWidth();
            lineHeight = getHeight();
            // Integer division, so a height of 7 gives a centerY of 3.
            centerY = lineHeight / 2;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size computed by super. Any mode other than EXACTLY, such as wrap_content
        // measured AT_MOST, yields 0, so the layout must give a fixed or match_parent size.
        int  weightSize = resolveMeasureSize(widthMeasureSpec);
        int  heightSize = resolveMeasureSize(heightMeasureSpec);
        setMeasuredDimension(weightSize, heightSize);
    }

    private int resolveMeasureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int retSize;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                retSize = size;
                break;
            default:
                retSize = 0;
                break;
        }

        return retSize;
    }

    public void setData(float progress) {
        // Stored as given, with no range check, and used on the next draw.
        this.progress = progress;
        invalidate();
    }

}
