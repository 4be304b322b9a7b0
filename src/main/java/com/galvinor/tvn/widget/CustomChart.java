/*
 * Draws a radar chart with one axis per score: five grey rings, a spoke and a label per axis, and
 * a filled polygon for the scores. setData copies the scores and labels and calls reset. reset
 * restarts an 800 ms animator that moves fraction from 0 to 1 and redraws on each frame. onDraw
 * scales the filled polygon by fraction, so it grows out from the centre. The rings, spokes and
 * score polygon all take their axis count from the scores list, and point places axis i for every
 * shape.
 */
package com.galvinor.tvn.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;

/**
 * 合作评价雷达图：每项一条轴，分值 0~5 对应圆心到最外圈；数据区由圆心展开的动画画出，reset 重播动画
 */
public class CustomChart extends View {

    /**
     * Scores are clamped to 0 to MAX_SCORE and mapped linearly onto the radius; for example, a
     * score of 3 sits three fifths of the way out.
     */
    private static final float MAX_SCORE = 5f;
    private static final int RING_COUNT = 5;

    private final List<Float> scores = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 1, so a chart drawn before any animation shows the full score area.
     */
    private float fraction = 1f;
    private ValueAnimator animator;

    public CustomChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, 1));
        areaPaint.setColor(Color.parseColor("#664993F7"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(DensityUtil.sp2px(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** progress holds one score per axis, labels the axis names in the same order. */
    public void setData(List<Float> progress, List<String> labels) {
        // The values are copied into the view's own lists, so later changes to the caller's lists
        // do not reach the chart.
        scores.clear();
        this.labels.clear();
        if (progress != null) {
            scores.addAll(progress);
        }
        if (labels != null) {
            this.labels.addAll(labels);
        }
        reset();
    }

    /** Replays the growing animation of the score area. */
    public void reset() {
        // The running animation is cancelled first, so two animators never write fraction at the
        // same time.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = scores.size();
        // With fewer than three axes no polygon can form, so nothing is drawn, not even the
        // labels.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text heights are left outside the outer ring for the labels. For example, a 400 by
        // 300 px view with 36 px text gives a radius of 150 - 72 = 78.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        for (int ring = 1; ring <= RING_COUNT; ring++) {
            // Ring k lies at k fifths of the radius, so the rings mark scores 1 through 5.
            canvas.drawPath(polygon(cx, cy, radius * ring / RING_COUNT, null), linePaint);
        }
        for (int i = 0; i < count; i++) {
            float[] p = point(cx, cy, radius, i, count);
            canvas.drawLine(cx, cy, p[0], p[1], linePaint);
            // An axis with no label is drawn without one; labels beyond the score count are never
            // drawn.
            if (i < labels.size()) {
                // The label sits one text height beyond the outer ring. Moving the baseline down
                // by a third of the text size brings the text's middle near that point.
                float[] l = point(cx, cy, radius + textPaint.getTextSize(), i, count);
                canvas.drawText(labels.get(i), l[0], l[1] + textPaint.getTextSize() / 3, textPaint);
            }
        }
        // The score polygon uses radius times fraction; for example, a score of 4 at fraction 0.5
        // sits at 0.4 of the full radius.
        canvas.drawPath(polygon(cx, cy, radius * fraction, scores), areaPaint);
    }

    /** The ring polygon, or with values the polygon of each value's share of the radius. */
    private Path polygon(float cx, float cy, float radius, List<Float> values) {
        Path path = new Path();
        int count = scores.size();
        for (int i = 0; i < count; i++) {
            // The count comes from scores, so values must have at least that many entries; onDraw
            // passes scores itself. Out-of-range scores are clamped, so 7 becomes 5 and -1 becomes
            // 0.
            float r = values == null ? radius : radius * Math.max(0f, Math.min(values.get(i), MAX_SCORE)) / MAX_SCORE;
            float[] p = point(cx, cy, r, i, count);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }

    /** Axis i of count, starting straight up and going clockwise. */
    private static float[] point(float cx, float cy, float r, int i, int count) {
        // -90 degrees points straight up on screen, where y grows downward, so larger angles run
        // clockwise. For example, with 4 axes, axis 1 lies at 0 degrees, to the right of the
        // centre.
        double angle = Math.toRadians(-90 + 360.0 * i / count);
        return new float[]{(float) (cx + r * Math.cos(angle)), (float) (cy + r * Math.sin(angle))};
    }
}
