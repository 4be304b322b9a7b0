/*
 * Draws an image clipped to a rounded rectangle, then optional layers over it in a fixed order: a
 * full-size tint, a large centered label, a small dark badge with text in the bottom-right corner,
 * and an outline along the same rounded shape. The corner shape comes either from one uniform
 * radius or from four per-corner radii, and onDraw uses the same test for the clip and for the
 * outline. XML attributes seed the fields once in the constructor, and the setters change a field
 * and call invalidate so the next onDraw uses it. One Paint is shared by every layer and
 * reconfigured before each one.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.galvinor.tvn.R;

import app.util.DensityUtil;

public class MarkImageView extends AppCompatImageView {
    /**
     * Text for the bottom-right badge. It has no XML attribute and is set only through
     * setCornerMarkText or directly, and the badge is skipped while it is null or empty.
     */
    public String cornerMarkText;
    /**
     * Default of 8dp. The attribute constructor overwrites it, with the same default.
     */
    public int cornerRadius = DensityUtil.dp2px(getContext(), 8f);
    /**
     * Per-corner radii in pixels. From XML they arrive already in pixels, while setCornerRadii
     * converts from dp. Any nonzero value switches onDraw from cornerRadius to the per-corner
     * shape.
     */
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;
    public int maskColor;
    public int strokeColor;
    public String markText;
    public int markTextColor;
    public int markTextSize;
    public int strokeWidth;
    public boolean isShowMasking;
    public Paint paint;

    public MarkImageView(Context context) {
        this(context, null);
    }

    public MarkImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarkImageView);
        cornerRadius = a.getDimensionPixelSize(R.styleable.MarkImageView_miv_cornerRadius, DensityUtil.dp2px(context, 8f));
        topLeftRadius = a.getDimensionPixelSize(R.styleable.MarkImageView_miv_topLeftRadius, 0);
        topRightRadius = a.getDimensionPixelSize(R.styleable.MarkImageView_miv_topRightRadius, 0);
        bottomLeftRadius = a.getDimensionPixelSize(R.styleable.MarkImageView_miv_bottomLeftRadius, 0);
        bottomRightRadius = a.getDimensionPixelSize(R.styleable.MarkImageView_miv_bottomRightRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.MarkImageView_miv_strokeWidth, DensityUtil.dp2px(context, 0.5f));
        maskColor = a.getColor(R.styleable.MarkImageView_miv_maskColor, Color.parseColor("#63000000"));
        strokeColor = a.getColor(R.styleable.MarkImageView_miv_strokeColor, Color.parseColor("#FFEBEBEB"));
        markTextColor = a.getColor(R.styleable.MarkImageView_miv_markTextColor, Color.WHITE);
        markTextSize = a.getDimensionPixelSize(R.styleable.MarkImageView_miv_markTextSize, DensityUtil.sp2px(context, 28f));
        markText = a.getString(R.styleable.MarkImageView_miv_markText);
        isShowMasking = a.getBoolean(R.styleable.MarkImageView_miv_isShowMasking, false);
        a.recycle();

        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }


    /**
     * Set by setCornerRadii so that the per-corner shape is used even when all four radii are
     * zero. Without it, setCornerRadii(0, 0, 0, 0) would fall back to the uniform cornerRadius
     * instead of giving square corners.
     */
    public boolean hasCustomCorners = false;

    /**
     * Arguments are in dp and converted here. For example, setCornerRadii(8, 8, 0, 0) rounds only
     * the top two corners. Nothing in this class clears the flag afterwards.
     */
    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        hasCustomCorners = true;
        this.topLeftRadius = DensityUtil.dp2px(getContext(), topLeft);
        this.topRightRadius = DensityUtil.dp2px(getContext(), topRight);
        this.bottomLeftRadius = DensityUtil.dp2px(getContext(), bottomLeft);
        this.bottomRightRadius = DensityUtil.dp2px(getContext(), bottomRight);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        // The uniform radius applies only when no per-corner radius came from XML and
        // setCornerRadii was never called.
        if (!hasCustomCorners && topLeftRadius == 0 && topRightRadius == 0 && bottomLeftRadius == 0 && bottomRightRadius == 0) {
            // 默认情况，使用全局圆角值
            float[] radius = new float[8];
            radius[0] = cornerRadius;
            radius[1] = cornerRadius;
            radius[2] = cornerRadius;
            radius[3] = cornerRadius;
            radius[4] = cornerRadius;
            radius[5] = cornerRadius;
            radius[6] = cornerRadius;
            radius[7] = cornerRadius;
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, Path.Direction.CW);
            // The clip is never restored, so it also bounds the image, tint, labels and outline
            // drawn after it.
            canvas.clipPath(path);
        } else {
            // 根据独立的圆角值进行裁剪
            float[] radius = new float[8];
            // Path.addRoundRect reads x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, which is why bottom-right fills slots 4 and 5 before bottom-left.
            radius[0] = topLeftRadius;
            radius[1] = topLeftRadius;
            radius[2] = topRightRadius;
            radius[3] = topRightRadius;
            radius[4] = bottomRightRadius;
            radius[5] = bottomRightRadius;
            radius[6] = bottomLeftRadius;
            radius[7] = bottomLeftRadius;
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);

        if (isShowMasking) {
            // 绘制遮罩
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(maskColor);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }

        // 绘制文本
        if (!TextUtils.isEmpty(markText)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(markTextColor);
            paint.setTextSize(markTextSize);
            Rect testRect = new Rect();
            paint.getTextBounds(markText, 0, markText.length(), testRect);
            // The label is centered on its measured glyph bounds using integer division. For a 200
            // x 100 view and 80 x 30 bounds, x = 100 - 40 = 60 and the baseline y = 50 + 15 = 65.
            canvas.drawText(markText, getWidth() / 2 - testRect.width() / 2, getHeight() / 2 + testRect.height() / 2, paint);
        }

        if (!TextUtils.isEmpty(cornerMarkText)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#4D000000"));
            // The badge box spans from 26dp to 4dp in from the right edge and from 22dp to 4dp up
            // from the bottom. That makes it 22dp wide and 18dp tall with 2dp corners, centered
            // 15dp from the right and 13dp from the bottom.
            canvas.drawRoundRect(getWidth() - DensityUtil.dp2px(getContext(), 26f), getHeight() - DensityUtil.dp2px(getContext(), 22f), getWidth() - DensityUtil.dp2px(getContext(), 4f), getHeight() - DensityUtil.dp2px(getContext(), 4f), DensityUtil.dp2px(getContext(), 2f), DensityUtil.dp2px(getContext(), 2f), paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(DensityUtil.sp2px(getContext(), 12f));
            Rect testRect = new Rect();
            paint.getTextBounds(cornerMarkText, 0, cornerMarkText.length(), testRect);
            // The badge text is centered on that same point, 15dp in and 13dp up, and shifted a
            // further 3 pixels left.
            canvas.drawText(cornerMarkText, getWidth() - DensityUtil.dp2px(getContext(), 15f) - (testRect.width() / 2) - 3, getHeight() - DensityUtil.dp2px(getContext(), 13f) + (testRect.height() / 2), paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        // The outline is centered on the view edge, so its outer half falls outside the clip that
        // is still in force. Doubling the width leaves a visible band of strokeWidth pixels inside
        // the edge.
        paint.setStrokeWidth(strokeWidth * 2);
        if (!hasCustomCorners && topLeftRadius == 0 && topRightRadius == 0 && bottomLeftRadius == 0 && bottomRightRadius == 0) {
            // 默认情况，使用全局圆角值
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);
        } else {
            // 根据独立的圆角值进行绘制
            Path strokePath = new Path();
            float[] radius = new float[8];
            radius[0] = topLeftRadius;
            radius[1] = topLeftRadius;
            radius[2] = topRightRadius;
            radius[3] = topRightRadius;
            radius[4] = bottomRightRadius;
            radius[5] = bottomRightRadius;
            radius[6] = bottomLeftRadius;
            radius[7] = bottomLeftRadius;
            strokePath.addRoundRect(0, 0, getWidth(), getHeight(), radius, Path.Direction.CW);
            canvas.drawPath(strokePath, paint);
        }

    }

    /**
     * A null or empty argument is ignored and leaves the previous badge text in place.
     */
    public void setCornerMarkText(String textColor) {
        if (TextUtils.isEmpty(textColor)) {
            return;
        }
        cornerMarkText = textColor;
        invalidate();
    }

    public void setIsShowMasking(boolean isShowMasking) {
        this.isShowMasking = isShowMasking;
        invalidate();
    }

    /**
     * A null or empty argument keeps the previous label.
     */
    public void setMarkText(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        markText = text;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }
}
