/*
 * Shows a BitmapDrawable as a circle. Each draw builds a BitmapShader scaled to cover the measured
 * view and fills a circle with it. onMeasure stores the size and radius that onDraw uses, and the
 * parent ImageView draws any other drawable or none.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    public Paint paint = new Paint();
    public Matrix shaderMatrix;

    public float circleRadius;
    public float viewWidth;
    public float viewHeight;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        shaderMatrix = new Matrix();

    }

    private BitmapShader createShader(BitmapDrawable values) {

        Bitmap bitmap = values.getBitmap();
        BitmapShader shader =
                new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Taking the larger scale makes the bitmap cover both sides. For example, a 200 x 400
        // bitmap in a 100 x 100 view gets max(0.5, 0.25) = 0.5 and becomes 100 x 200. There is no
        // translation, so the overflow is cut off at the bottom.
        float scale = Math.max(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());

        shaderMatrix.setScale(scale, scale);

        shader.setLocalMatrix(shaderMatrix);

        return shader;
    }

    @Override
    public void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();

        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        if (drawable instanceof BitmapDrawable) {

            BitmapDrawable drawableTemp = (BitmapDrawable) drawable;
            BitmapShader shader = createShader(drawableTemp);
            paint.setShader(shader);
            // The circle is centered on the full measured size and padding is not subtracted.
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, circleRadius, paint);

        } else {
            super.onDraw(canvas);
            return;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        circleRadius = Math.min(viewWidth, viewHeight) / 2f;
    }
}
