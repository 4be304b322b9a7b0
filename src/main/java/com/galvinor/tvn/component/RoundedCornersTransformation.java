/*
 * Draws the source bitmap through a shader into a same-size ARGB_8888 bitmap taken from Glide's
 * pool, clipped to a rounded rectangle inset by margin, then fills the square corners back in for
 * the one-sided corner types. equals, hashCode and updateDiskCacheKey all use radius, margin and
 * corner type, so Glide can tell the configurations apart in its caches.
 */
package com.galvinor.tvn.component;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of the image with the given radius, drawn
 * inset by margin pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Serves as the prefix of the disk cache key and as the seed of the hash code.
     */
    private static final String ID = "com.galvinor.tvn.component.RoundedCornersTransformation";

    public enum CornerType {
        ALL, LEFT, RIGHT, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size, not outWidth and outHeight; the pool may hand back a
        // reused bitmap.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the cut-off corners and the margin stay transparent.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A CLAMP shader paints each source pixel at its own coordinates, so any shape drawn with
        // this paint shows the matching part of the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        RectF rect = new RectF(margin, margin, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Square off the corners that stay sharp by painting over them.
        switch (cornerType) {
            // Each case refills a radius-wide strip on the opposite side: the right strip for
            // LEFT, the left strip for RIGHT and the bottom strip for TOP, while ALL keeps all
            // four corners round.
            case LEFT:
                canvas.drawRect(new RectF(right - radius, margin, right, bottom), paint);
                break;
            case RIGHT:
                canvas.drawRect(new RectF(margin, margin, margin + radius, bottom), paint);
                break;
            case TOP:
                canvas.drawRect(new RectF(margin, bottom - radius, right, bottom), paint);
                break;
            default:
                break;
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Example: radius 8, margin 0 and TOP give ID.hashCode() + 80000 + 0 + 3.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key string joins ID, radius, margin and the enum name, so each distinct setting gets
        // its own disk cache entry.
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
