/*
 * Draws a bitmap as a rounded rectangle with a coloured stroke around its edge, as a Glide
 * transformation. The constructor converts the corner radius and the stroke width from
 * density-independent units to pixels once, using the system display density. transform then
 * paints the source through a shader onto a pooled bitmap of the same size and strokes the border
 * over it. equals, hashCode and the disk cache key all derive from the three stored values.
 */
package app.imageviewer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * 带边框
 */
public class BorderedRoundedTransform extends BitmapTransform {

    /**
     * Border width as passed in, in density-independent units; only the paint's stroke width is
     * scaled to pixels.
     */
    public float borderWidth;

    //边框颜色
    public int borderColor;

    //圆角
    public float cornerRadius;

    //画笔
    public Paint borderPaint;

    public final String cacheKey = BorderedRoundedTransform.class.getName();

    public BorderedRoundedTransform(float borderWidth, int borderColor, int cornerRadius) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        // Stored in pixels: with a density of 2, a radius of 8 becomes 16.
        this.cornerRadius = cornerRadius * Resources.getSystem().getDisplayMetrics().density;
        this.borderPaint = new Paint();

        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth * Resources.getSystem().getDisplayMetrics().density);
        borderPaint.setDither(true);
    }

    //缓存策略和变换过程
    private Bitmap roundBitmap(@NonNull BitmapPool pool, @NonNull Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The output keeps the source's size; the requested width and height passed to transform
        // are not used. If the pool yields null, a new bitmap of the same size is created instead.
        Bitmap output = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        // The rectangle equals the bitmap's bounds, so the shader simply fills the rounded shape
        // with the source pixels and CLAMP never comes into play.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                cornerRadius, cornerRadius, paint);

        // The stroke is centred on the rectangle's edge, so its outer half falls outside the
        // canvas and only the inner half of the border is visible.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                cornerRadius, cornerRadius, borderPaint);

        return output;
    }

    /**
     * Instances compare equal and hash alike only when width, colour and radius all match, so the
     * cache keeps differing transforms apart.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BorderedRoundedTransform)) {
            return false;
        }
        BorderedRoundedTransform other = (BorderedRoundedTransform) o;
        return Float.compare(borderWidth, other.borderWidth) == 0
                && borderColor == other.borderColor
                && Float.compare(cornerRadius, other.cornerRadius) == 0;
    }

    @Override
    public int hashCode() {
        int result = cacheKey.hashCode();
        result = 31 * result + Float.floatToIntBits(borderWidth);
        result = 31 * result + borderColor;
        result = 31 * result + Float.floatToIntBits(cornerRadius);
        return result;
    }

    @Override
    public Bitmap transform(@NonNull Context context,
                            @NonNull BitmapPool pool,
                            @NonNull Bitmap bitmap,
                            int outWidth,
                            int outHeight) {
        return roundBitmap(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The parameters are part of the digest, so transforms with different border or radius
        // values get separate disk cache entries.
        messageDigest.update((cacheKey + "(" + borderWidth + "," + borderColor + ","
                + cornerRadius + ")").getBytes(Key.CHARSET));
    }
}
