/*
 * Draws a radar chart with ringCount concentric polygons, spokeCount spokes, and two filled
 * polygons, one for scores and one for compareScores. A score equal to ringCount reaches the outer
 * radius. init converts sizes to pixels, loads sample labels and scores, and builds the paints.
 * onDraw rebuilds every point list on each pass inside a canvas rotated by startAngle, restores
 * the canvas, then calls drawLabels. drawLabels reads labelPoints from that same pass and rotates
 * them by hand so the text stays upright. onMeasure sizes the view from radius plus room for
 * sample label and value text.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;
import app.util.Logger;

public class CarContrastRadarChart extends View {

    /**
     * 圆环个数
     */
    public int ringCount = 5;
    /**
     * 标签
     */
    public List<String> labels = new ArrayList<>();
    /**
     * 分数
     */
    public List<Float> scores = new ArrayList<>();
    /**
     * 对比分数
     */
    public List<Float> compareScores = new ArrayList<>();
    /**
     * 中点X
     */
    public int centerX;
    /**
     * 中点Y
     */
    public int centerY;
    /**
     * 半径大小
     */
    public int radius = 300;
    /**
     * 分割线
     */
    public int spokeCount = 6;
    /**
     * 角度计算
     */
    public float angleStep = 360 / spokeCount;
    /**
     * 开始角度
     */
    public final int startAngle = -90;
    /**
     * 圆环点集合
     */
    public List<List<PointF>> ringPoints = new ArrayList<>();
    /**
     * 分数点集合
     */
    public List<PointF> scorePoints = new ArrayList<>();

    /**
     * Vertices of the comparison polygon. onDraw adds one only for a spoke that also got a score
     * point, so this list never has more entries than scorePoints.
     */
    public List<PointF> comparePoints = new ArrayList<>();
    /**
     * 标签点集合
     */
    public List<PointF> labelPoints = new ArrayList<>();

    /**
     * 边框画笔
     */
    public Paint gridPaint;
    /**
     * 内容区域画笔
     */
    public Paint fillPaint;
    /**
     * 比较区域画笔
     */
    public Paint comparePaint;
    /**
     * 文字画笔
     */
    public Paint textPaint;
    /**
     * 边框颜色
     */
    public int gridColor = Color.parseColor("#333333");
    /**
     * 边框宽度
     */
    public int gridStrokeWidth = 1;
    /**
     * 背景颜色
     */
    public int backgroundColor = Color.parseColor("#E4EEFF");
    /**
     * 分割线宽度
     */
    public int lineWidth = 1;
    /**
     * 标签字体大小
     */
    public int textSize = 30;
    /**
     * 标签字体颜色
     */
    public int textColor = Color.parseColor("#333333");
    /**
     * 分数字体大小
     */
    public int valueTextSize = 40;
    /**
     * 分数字体颜色
     */
    public int valueColor = Color.parseColor("#3F76F6");
    /**
     * 内容区域颜色
     */
    public int fillColor = Color.parseColor("#993F76F6");
    /**
     * 对比内容区域颜色
     */
    public int compareFillColor = Color.parseColor("#99FF0000");
    /**
     * 字体间距
     */
    public int textGap = 0;
    /**
     * 标签偏移量
     */
    public int labelOffset = 0;

    public CarContrastRadarChart(Context context) {
        super(context);
        init();
    }

    public CarContrastRadarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public CarContrastRadarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor overwrites the field defaults for these sizes here, so a different
        // size has to be set after construction.
        radius = DensityUtil.dp2px(getContext(), 45f);
        textGap = DensityUtil.dp2px(getContext(), 4f);
        labelOffset = DensityUtil.dp2px(getContext(), 5f);
        textSize = DensityUtil.sp2px(getContext(), 10f);
        valueTextSize = DensityUtil.sp2px(getContext(), 10f);
        // Sample data, with six entries per list to match the default spokeCount. The lists are
        // public and can be refilled before the next draw.
        scores.add(4f);
        scores.add(3f);
        scores.add(4f);
        scores.add(3f);
        scores.add(4f);
        scores.add(3f);

        compareScores.add(2f);
        compareScores.add(4f);
        compareScores.add(5f);
        compareScores.add(5f);
        compareScores.add(4f);
        compareScores.add(2f);

        labels.add("销量");
        labels.add("人气");
        labels.add("服务");
        labels.add("智能");
        labels.add("续航");
        labels.add("空间");
        // This is integer division, so 360 / 6 gives 60 degrees per spoke. angleStep is computed
        // only here and at field initialisation, so changing spokeCount later leaves angleStep at
        // its old value.
        angleStep = 360 / spokeCount;
        //创建边框画笔
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);//抗锯齿
        gridPaint.setStyle(Paint.Style.STROKE);

        //创建内容区域画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        comparePaint = new Paint();
        comparePaint.setAntiAlias(true);
        comparePaint.setColor(compareFillColor);
        comparePaint.setStyle(Paint.Style.FILL);
        //创建文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //计算内部中点
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddignBottom = getPaddingBottom();
        int widthSize = getMeasuredWidth() - paddingLeft - paddingRight;
        int heightSize = getMeasuredHeight() - paddingTop - paddignBottom;
        // Center of the area inside the padding. For example, a 300 px wide view with 10 px left
        // and 20 px right padding gives widthSize 270 and centerX 10 + 135 = 145.
        centerX = paddingLeft + widthSize / 2;
        centerY = paddingTop + heightSize / 2;

        canvas.save();
        // Rotating by -90 degrees turns angle 0, which points right, so that it points up. Spoke 0
        // is therefore at the top, and later spokes follow clockwise because screen y grows
        // downward.
        canvas.rotate(startAngle, centerX, centerY);
        //计算圆环点集合
        ringPoints.clear();
        scorePoints.clear();
        comparePoints.clear();
        labelPoints.clear();
        //计算每一个圆环的点
        int minRadiusSize = radius / ringCount;
        Logger.info("minRadiusSize--->" + minRadiusSize);
        // Rings are built outermost first, so ringPoints.get(0) is the outer ring and the last
        // entry is the innermost ring.
        for (int ringIndex = ringCount; ringIndex >= 1; ringIndex--) {

            //每一个圆环上面的点集合
            List<PointF> currentRingPoints = new ArrayList<>();
            //循环点数量，计算每一个点的坐标
            for (int i = 0; i < spokeCount; i++) {
                double cosDouble = Math.cos(Math.toRadians(angleStep * i));
                double sinDouble = Math.sin(Math.toRadians(angleStep * i));

                float xValue = centerX + (float) (cosDouble * minRadiusSize * ringIndex);
                float yValue = centerY + (float) (sinDouble * minRadiusSize * ringIndex);
                currentRingPoints.add(new PointF(xValue, yValue));
                // Label, score and compare points are taken only on the outermost ring's pass, so
                // each spoke gets at most one of each.
                if (ringIndex == ringCount) {
                    labelPoints.add(new PointF(xValue + labelOffset * (float) cosDouble, yValue + labelOffset * (float) sinDouble));
                    if (scores != null && !scores.isEmpty()) {
                        // A spoke past the end of scores gets no score or compare point. Its label
                        // point was already added, so labelPoints still holds one entry per spoke.
                        if (i >= scores.size()) {
                            continue;
                        }
                        // A score is scaled against ringCount and the full radius. A score of 4
                        // with 5 rings gives ratio 0.8, so its point lies at 0.8 * radius.
                        float ratio = scores.get(i) / (float) ringCount;
                        float scoreXValue = centerX + (float) (cosDouble * radius * ratio);
                        float scoreYValue = centerY + (float) (sinDouble * radius * ratio);
                        scorePoints.add(new PointF(scoreXValue, scoreYValue));
                        // Compare points sit inside the scores check, so with empty scores no
                        // compare polygon is built.
                        if (compareScores != null && !compareScores.isEmpty()) {
                            if (i >= compareScores.size()) {
                                continue;
                            }
                            float compareRatio = compareScores.get(i) / (float) ringCount;
                            float compareXValue = centerX + (float) (cosDouble * radius * compareRatio);
                            float compareYValue = centerY + (float) (sinDouble * radius * compareRatio);
                            comparePoints.add(new PointF(compareXValue, compareYValue));
                        }

                    }
                }
            }

            ringPoints.add(currentRingPoints);
        }

        //绘制圆环
        for (int i = 0; i < ringPoints.size(); i++) {
            //获取当前圆环点集合
            List<PointF> ringPointList = ringPoints.get(i);
            //调用path绘制圆环
            Path path = new Path();
            for (int iPoint = 0; iPoint < ringPointList.size(); iPoint++) {
                if (iPoint == 0) {
                    path.moveTo(ringPointList.get(iPoint).x, ringPointList.get(iPoint).y);
                } else {
                    path.lineTo(ringPointList.get(iPoint).x, ringPointList.get(iPoint).y);
                }

            }

            path.close();

            //绘制
            gridPaint.setColor(gridColor);
            gridPaint.setStrokeWidth(gridStrokeWidth);
            canvas.drawPath(path, gridPaint);

        }

        //绘制框架


        List<PointF> firstPoints = ringPoints.get(0);
        // Each spoke runs from vertex i of the outer ring to vertex i of the innermost ring, so
        // the spokes stop one ring spacing short of the center.
        List<PointF> lastPoints = ringPoints.get(ringPoints.size() - 1);
        for (int i = 0; i < firstPoints.size(); i++) {
            PointF firstPoint = firstPoints.get(i);
            PointF lastPoint = lastPoints.get(i);
            canvas.drawLine(firstPoint.x, firstPoint.y, lastPoint.x, lastPoint.y, gridPaint);
        }
        //绘制点
        for (int i = 0; i < scorePoints.size(); i++) {
            PointF scorePoint = scorePoints.get(i);
            // Each score vertex gets a dot with a fixed 10 px radius. The dots are drawn before
            // the translucent fill, which is layered over them.
            canvas.drawCircle(scorePoint.x, scorePoint.y, 10, fillPaint);
        }

        //绘制内容区域
        Path contentPath = new Path();
        for (int i = 0; i < scorePoints.size(); i++) {
            if (i == 0) {
                contentPath.moveTo(scorePoints.get(i).x, scorePoints.get(i).y);
            } else {
                contentPath.lineTo(scorePoints.get(i).x, scorePoints.get(i).y);
            }
        }
        contentPath.close();
        canvas.drawPath(contentPath, fillPaint);

        Path compareFillPaint = new Path();
        for (int i = 0; i < comparePoints.size(); i++) {
            if (i == 0) {
                compareFillPaint.moveTo(comparePoints.get(i).x, comparePoints.get(i).y);
            } else {
                compareFillPaint.lineTo(comparePoints.get(i).x, comparePoints.get(i).y);
            }
        }
        compareFillPaint.close();
        // The comparison polygon is drawn last, so where the two polygons overlap its color lies
        // on top.
        canvas.drawPath(compareFillPaint, comparePaint);

        // Labels are drawn in the unrotated frame so their text is upright.
        canvas.restore();


        //绘制标签
        drawLabels(canvas);

    }

    /**
     * Draws nothing unless there is exactly one label per spoke. A spoke without a score shows no
     * score value.
     */
    private void drawLabels(Canvas canvas) {
        if (labels == null || labels.isEmpty() || labels.size() != spokeCount) {
            return;
        }
        for (int i = 0; i < spokeCount; i++) {
            //获取点
            PointF currentLabelPoint = labelPoints.get(i);
            // Rotates the anchor by -90 degrees about the center to match the canvas rotation,
            // giving x = centerX + dy and y = centerY - dx. The spoke 0 anchor (centerX + r,
            // centerY) therefore lands straight above the center.
            float x = (float) (centerX + (currentLabelPoint.x - centerX) * Math.cos(Math.toRadians(-90)) - (currentLabelPoint.y - centerY) * Math.sin(Math.toRadians(-90)));
            float y = (float) (centerY + (currentLabelPoint.x - centerX) * Math.sin(Math.toRadians(-90)) + (currentLabelPoint.y - centerY) * Math.cos(Math.toRadians(-90)));
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            String labelText = labels.get(i);
            Rect textRect = new Rect();
            textPaint.getTextBounds(labelText, 0, labelText.length(), textRect);
            textPaint.setColor(valueColor);
            textPaint.setTextSize(valueTextSize);
            // Value text is the score, then "/" and the compare score, so 4.0 and 2.0 give
            // "4.0/2.0". A spoke that has only a compare score shows "/2.0".
            String valueText = (scores != null && i < scores.size()) ? String.valueOf(scores.get(i)) : "";
            if (compareScores != null && i < compareScores.size()) {
                valueText += ("/" + String.valueOf(compareScores.get(i)));
            }

            Rect valueRect = new Rect();
            textPaint.getTextBounds(valueText, 0, valueText.length(), valueRect);
            float xPoint = x;
            // Shifts the anchor by half the wider text, so the centered texts start at the anchor
            // on the right side and end at it on the left side.
            if (x > centerX) {
                xPoint = x + Math.max(textRect.width(), valueRect.width()) / 2;
            } else if (x == centerX) {
                xPoint = x;
            } else {
                xPoint = x - Math.max(textRect.width(), valueRect.width()) / 2;
            }

            float yPoint = y;
            // Only vertical-axis spokes move. Above the center, the value baseline lands on the
            // anchor. Below it, the label baseline lands textRect.height() under the anchor.
            if (x == centerX) {
                if (y < centerY) {
                    yPoint = y - valueRect.height() - textGap / 2;
                } else if (y > centerY) {
                    yPoint = y + textRect.height() + textGap / 2;
                }
            }
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            canvas.drawText(labelText, xPoint - (textRect.width() / 2), yPoint - textGap / 2, textPaint);

            textPaint.setColor(valueColor);
            textPaint.setTextSize(valueTextSize);
            canvas.drawText(valueText, xPoint - (valueRect.width() / 2), yPoint + textGap / 2 + valueRect.height(), textPaint);
            textPaint.setColor(Color.WHITE);
            // White 14 sp "3.5" at the chart center. Because this is inside the loop, it is drawn
            // once per spoke at the same place.
            textPaint.setTextSize(DensityUtil.sp2px(getContext(), 14f));
            Rect sRect = new Rect();
            String s = "3.5";
            textPaint.getTextBounds(s, 0, s.length(), sRect);
            canvas.drawText(s, centerX - (sRect.width() / 2), centerY + sRect.height() / 2, textPaint);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect labelRect = new Rect();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds("销量", 0, 2, labelRect);
        Rect valueRect = new Rect();
        textPaint.setColor(valueColor);
        textPaint.setTextSize(valueTextSize);
        textPaint.getTextBounds("4.0/4.0", 0, 7, valueRect);

        // Width allows radius plus one value-text width and labelOffset on each side. Height
        // stacks radius, offset, label, gap and value above and below. The fixed sample strings
        // set the size, not the current data.
        int size = 2 * (radius + valueRect.width()) + labelOffset * 2;
        int height = 2 * (radius + labelOffset + labelRect.height() + textGap + valueRect.height());

        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
