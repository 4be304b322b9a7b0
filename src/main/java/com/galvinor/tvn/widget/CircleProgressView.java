/*
 * Draws a circular progress indicator: a faint full ring, the value as centered percentage text,
 * and a round-capped arc that starts at the top and sweeps clockwise in proportion to progress.
 * When the view is inflated, colors, ring width and text size come from CircleProgressView
 * attributes. initDefaults fills in ring width and text size while they are still 0, as after the
 * one-argument constructor. One Paint is reconfigured before each drawing step, and setData stores
 * a new value and requests a redraw.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvinor.tvn.R;

import app.util.DensityUtil;

public class CircleProgressView extends View {

    /**
     * 画笔
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int ringBackgroundColor = Color.parseColor("#33FFFFFF");

    public int progressColor = Color.parseColor("#FFFFFF");

    public int ringWidth;

    public int textColor = Color.WHITE;

    public int textSize;

    public int progress = 0;

    public CircleProgressView(Context context) {
        super(context);
        initDefaults();
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        ringBackgroundColor = array.getColor(R.styleable.CircleProgressView_cpv_ringBackgroundColor, Color.parseColor("#33FFFFFF"));
        progressColor = array.getColor(R.styleable.CircleProgressView_cpv_progressColor, Color.parseColor("#FFFFFF"));
        ringWidth = array.getDimensionPixelSize(R.styleable.CircleProgressView_cpv_ringWidth, DensityUtil.dp2px(context, 3f));
        textColor = array.getColor(R.styleable.CircleProgressView_cpv_textColor, Color.WHITE);
        textSize = array.getDimensionPixelSize(R.styleable.CircleProgressView_cpv_textSize, DensityUtil.sp2px(context, 15f));
        array.recycle();
        initDefaults();
    }

    private void initDefaults() {
        // Only 0 is replaced, so an attribute that explicitly sets 0 also ends up with the 3 dp or
        // 15 sp default.
        if (ringWidth == 0) {
            ringWidth = DensityUtil.dp2px(getContext(), 3f);
        }
        if (textSize == 0) {
            textSize = DensityUtil.sp2px(getContext(), 15f);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        //绘制圆环
        int widthSize = getWidth() - getPaddingLeft() - getPaddingRight();
        int heightSize = getHeight() - getPaddingTop() - getPaddingBottom();
        int centerX = getPaddingLeft() + widthSize / 2;
        int centerY = getPaddingTop() + heightSize / 2;
        // Half the stroke width is subtracted so the stroke stays inside the content box. For
        // example, a 200 px square with a 9 px ring gives 100 - 4 = 96.
        int outterRadius = Math.min(widthSize, heightSize) / 2 - ringWidth / 2;

        //处理底层圆环
        paint.setColor(ringBackgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        canvas.drawCircle(centerX, centerY, outterRadius, paint);

        //绘制文字
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        Rect rect = new Rect();
        String word = String.valueOf(progress) + "%";
        paint.getTextBounds(word, 0, word.length(), rect);
        // The baseline is centerY plus half the text bounds height, which puts the digits roughly
        // at the vertical center.
        canvas.drawText(word, centerX - rect.width() / 2, centerY + rect.height() / 2, paint);

        //绘制进度圆环
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        //设置宽度
        paint.setStrokeWidth(ringWidth);
        //绘制的时候使用边框
        //一圈360，0->100
        int sweepAngle = progress * 36 / 10;
        // progress * 36 / 10 maps 0..100 to degrees in integer math: 75 gives 270, and 33 gives
        // 1188 / 10 = 118.
        canvas.drawArc(centerX - outterRadius, centerY - outterRadius, centerX + outterRadius, centerY + outterRadius, -90, sweepAngle, false, paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The result from super.onMeasure stands for any mode combination not matched below, such
        // as both sides EXACTLY. Each AT_MOST side becomes 200 px whatever limit the parent gave.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultWidth = 200;
        int defaultHeight = 200;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthNewSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightNewSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightNewSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultWidth, heightNewSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthNewSize, defaultHeight);
        }
    }

    /**
     * Stores the percentage and calls invalidate, so the next onDraw shows the new text and arc.
     */
    public void setData(int value) {
        this.progress = value;
        invalidate();
    }
}
