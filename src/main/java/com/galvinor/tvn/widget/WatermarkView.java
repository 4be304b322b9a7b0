/*
 * Draws a tiled watermark by repeating one scaled logo bitmap in a grid across the view. All three
 * constructors lead to the three-argument one, which reads the logo resource, tile size and gaps
 * from the XML attributes and falls back to dp-based defaults when an attribute is absent. Each
 * onDraw decodes the logo, scales it to imageWidth by imageHeight pixels and stamps it row by row,
 * starting inside the left and top padding.
 */
package com.galvinor.tvn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvinor.tvn.R;

import app.util.DensityUtil;

public class WatermarkView extends View {
    public int logoResId; // 水印图片资源
    public int imageWidth; // Watermark width
    public int imageHeight; // Watermark height
    public int horizontalSpacing; // Watermark spacing
    public int verticalSpacing; // Watermark spacing
    public Paint paint; // 画笔
    public String watermarkText = "示例水印"; // 默认水印文字

    public WatermarkView(Context context) {
        this(context, null);
    }

    @SuppressLint({"ObtainStyledAttributes", "CustomViewStyleable"})
    public WatermarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getDimensionPixelSize returns whole pixels, so XML values in dp or sp and the dpToPx
     * defaults all end up in the same pixel units that onDraw uses.
     */
    public WatermarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.WatermarkView);
        logoResId = ta.getResourceId(R.styleable.WatermarkView_wv_logoResId,
                R.mipmap.watermark_logo);
        imageWidth = ta.getDimensionPixelSize(R.styleable.WatermarkView_wv_imageWidth,
                DensityUtil.dpToPx(getContext(), 140.0F));
        imageHeight = ta.getDimensionPixelSize(
                R.styleable.WatermarkView_wv_imageHeight, DensityUtil.dpToPx(getContext()
                , 106.0F));
        horizontalSpacing = ta.getDimensionPixelSize(
                R.styleable.WatermarkView_wv_horizontalSpacing
                , DensityUtil.dpToPx(getContext(), 124.0F));
        verticalSpacing = ta.getDimensionPixelSize(
                R.styleable.WatermarkView_wv_verticalSpacing
                , DensityUtil.dpToPx(getContext(), 140.0F));
        // The attributes are all read before recycle because the TypedArray must not be used once
        // it is recycled.
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(80f);
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 在视图上平铺绘制缩放后的水印图片
        int startX = getPaddingLeft();
        int endX = getPaddingRight();
        int startY = getPaddingTop();
        int endY = getPaddingBottom();
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The logo is decoded at its resource size on every draw call, and the scale factors below
        // are worked out from those decoded dimensions.
        Bitmap image = BitmapFactory.decodeResource(getResources(), logoResId, null);
        int originalWidth = image.getWidth();
        int originalHeight = image.getHeight();
        // Width and height scale separately, so the aspect ratio is not kept; for example, a 280
        // by 280 pixel logo with imageWidth 140 and imageHeight 106 scales by 0.5 across and about
        // 0.379 down.
        float widthScale = (float) imageWidth / originalWidth;
        float heightScale = (float) imageHeight / originalHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        Bitmap scaledImage = Bitmap.createBitmap(image, 0, 0, originalWidth, originalHeight, matrix
                , true);
        // A tile is drawn whenever its top-left corner lies before the bottom or right padding
        // edge, so the last row or column may overhang. With a height of 1000, no padding,
        // imageHeight 106 and verticalSpacing 140, rows start at y = 0, 246, 492, 738 and 984.
        for (int y = startY; y < height - endY; y += imageHeight + verticalSpacing) {
            for (int x = startX; x < width - endX; x += imageWidth + horizontalSpacing) {
                canvas.drawBitmap(scaledImage, x, y, paint);
            }
        }
    }

}
