/*
 * Base for Glide bitmap transformations. The final transform method checks the requested size and
 * resolves Glide's original-size marker to the source bitmap's own dimensions. It then passes the
 * pixel work, with the shared bitmap pool and the application context, to the subclass's abstract
 * transform. Subclasses must also supply the disk cache key, equals and hashCode, so that Glide
 * can tell differently configured transforms apart.
 */
package app.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransform implements Transformation<Bitmap> {

    @Override
    @NonNull
    public final Resource<Bitmap> transform(@NonNull Context context,
                               @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE is Target.SIZE_ORIGINAL. For an 800x600 source requested at that value
        // on both axes, width becomes 800 and height becomes 600.
        int width = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed =
                transform(context.getApplicationContext(), pool, toTransform, width, height);

        final Resource<Bitmap> result;
        // If the subclass returns the input bitmap unchanged, the incoming resource is handed back
        // rather than wrapped again. A new bitmap is wrapped with the pool, so that releasing it
        // returns it there.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, pool);
        }

        return result;
    }

    @Override
    public abstract void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    public abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                     @NonNull Bitmap toTransform, int outWidth, int outHeight);

    public void copyDensity(@NonNull Bitmap original, @NonNull Bitmap newBitmap) {
        newBitmap.setDensity(original.getDensity());
    }

    @Override
    public abstract int hashCode();

    @Override
    public abstract boolean equals(Object o);
}
