package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import v.f.a.r.i;
import v.f.a.v.h;

/**
 * Request options whose chained calls return this type;
 * the shared* methods build their options once and reuse them.
 */
public final class ImageRequestOptions extends h implements Cloneable {

    public ImageRequestOptions() {
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedNoTransformOptions() {
        // Lazy and unsynchronized: two threads calling at the same moment may each build an
        // instance, and the last one written wins. Each built instance is equivalent, so either
        // result is usable.
        if (noTransformOptionsCache == null) {
            // The trailing a() is applied before the result is cached. It is the last call in
            // every shared* chain, so a shared instance should be treated as fixed and never
            // changed.
            noTransformOptionsCache = new ImageRequestOptions().b().a();
        }

        return noTransformOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedCenterCropOptions() {
        if (centerCropOptionsCache == null) {
            // Same pattern as above: c() is applied, then a(), once, and the result is reused by
            // every caller.
            centerCropOptionsCache = new ImageRequestOptions().c().a();
        }

        return centerCropOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedFitCenterOptions() {
        if (fitCenterOptionsCache == null) {
            fitCenterOptionsCache = new ImageRequestOptions().d().a();
        }

        return fitCenterOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedNoAnimateOptions() {
        if (noAnimateOptionsCache == null) {
            // h() and g() each back their own cached instance, so the noAnimate and dontAnimate
            // options are separate objects.
            noAnimateOptionsCache = new ImageRequestOptions().h().a();
        }

        return noAnimateOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedCircleCropOptions() {
        if (circleCropOptionsCache == null) {
            circleCropOptionsCache = new ImageRequestOptions().f().a();
        }

        return circleCropOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedDontAnimateOptions() {
        if (dontAnimateOptionsCache == null) {
            dontAnimateOptionsCache = new ImageRequestOptions().g().a();
        }

        return dontAnimateOptionsCache;
    }

    /**
     * Each with* factory builds a fresh instance, unlike shared*, so the result may be changed
     * freely.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions withOverrideSize(int size) {
        // d(size) is the one-int overload; withSize below passes width and height separately.
        return new ImageRequestOptions().d(size);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholderRes(@DrawableRes int resourceId) {
        return new ImageRequestOptions().e(resourceId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withTimeoutMs(@IntRange(from = 0L) int value) {
        // Two overloads take one int, f(int) and a(int); the factory picks the one for its
        // meaning. Reordering or renaming them would silently send the value to the wrong option.
        return new ImageRequestOptions().f(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withQuality(@IntRange(from = 0L, to = 100L) int value) {
        // Quality range is 0 to 100 per the annotation, e.g. 80.
        return new ImageRequestOptions().a(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return new ImageRequestOptions().b(resourceId);
    }

    @NonNull
    @Override
    public ImageRequestOptions M() {
        return (ImageRequestOptions) super.M();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions N() {
        return (ImageRequestOptions) super.N();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions O() {
        return (ImageRequestOptions) super.O();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions P() {
        return (ImageRequestOptions) super.P();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions Q() {
        return (ImageRequestOptions) super.Q();
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        return new ImageRequestOptions().a(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withFallback(@Nullable Drawable drawable) {
        return new ImageRequestOptions().c(drawable);
    }

    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withOnlyRetrieveFromCache(boolean flag) {
        return new ImageRequestOptions().b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions d(boolean flag) {
        return (ImageRequestOptions) super.d(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions f(@IntRange(from = 0L) int value) {
        return (ImageRequestOptions) super.f(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSize(int width, int height) {
        return new ImageRequestOptions().a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions d(int size) {
        return (ImageRequestOptions) super.d(size);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions e(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.e(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions f() {
        return (ImageRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withTransformation(@NonNull i<Bitmap> transformation) {
        return new ImageRequestOptions().b(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions d() {
        return (ImageRequestOptions) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions e() {
        return (ImageRequestOptions) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions c(boolean flag) {
        return (ImageRequestOptions) super.c(flag);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withThumbnailMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float value) {
        // The float range is 0.0 to 1.0. For example, 0.5 gives a thumbnail at half size.
        return new ImageRequestOptions().a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions c(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.c(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDiskCacheStrategy(@NonNull v.f.a.r.k.h diskCacheStrategy) {
        return new ImageRequestOptions().a(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions c(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.c(resourceId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPriority(@NonNull Priority priority) {
        return new ImageRequestOptions().a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions c() {
        return (ImageRequestOptions) super.c();
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSignature(@NonNull v.f.a.r.c signature) {
        return new ImageRequestOptions().a(signature);
    }

    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions withOption(@NonNull v.f.a.r.e<T> option, @NonNull T value) {
        return new ImageRequestOptions().a(option, value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new ImageRequestOptions().a(resourceClass);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new ImageRequestOptions().a(format);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withFrameTime(@IntRange(from = 0L) long value) {
        // This takes a long, while a(int) takes an int. Passing an int literal here would pick the
        // quality overload instead.
        return new ImageRequestOptions().a(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return new ImageRequestOptions().a(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new ImageRequestOptions().a(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions b(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.b(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions b(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.b(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions b(boolean flag) {
        return (ImageRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@FloatRange(from = 0.0D,to = 1.0D) float value) {
        return (ImageRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(boolean flag) {
        return (ImageRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions b(@NonNull i<Bitmap> transformation) {
        return (ImageRequestOptions) super.b(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull v.f.a.r.k.h strategy) {
        return (ImageRequestOptions) super.a(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions b(@NonNull i<Bitmap>... transformations) {
        return (ImageRequestOptions) super.b(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull Priority priority) {
        return (ImageRequestOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions b(@NonNull Class<Y> klass, @NonNull i<Y> transformation) {
        return (ImageRequestOptions) super.b(klass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.a(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.a(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(int width, int height) {
        return (ImageRequestOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull v.f.a.r.c key) {
        return (ImageRequestOptions) super.a(key);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions a(@NonNull v.f.a.r.e<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.a(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@IntRange(from = 0L,to = 100L) int value) {
        return (ImageRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@IntRange(from = 0L) long value) {
        return (ImageRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull DecodeFormat format) {
        return (ImageRequestOptions) super.a(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.a(strategy);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions a(@NonNull i<Bitmap>... transformations) {
        return (ImageRequestOptions) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull i<Bitmap> transformation) {
        return (ImageRequestOptions) super.a(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions a(@NonNull Class<Y> resourceClass, @NonNull i<Y> transformation) {
        return (ImageRequestOptions) super.a(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull v.f.a.v.a<?> other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    @NonNull
    public ImageRequestOptions a() {
        return (ImageRequestOptions) super.a();
    }

    /**
     * These fields are public and mutable, so writing to them from outside replaces what the
     * shared* methods return.
     */
    public static ImageRequestOptions noTransformOptionsCache;
    public static ImageRequestOptions centerCropOptionsCache;
    public static ImageRequestOptions fitCenterOptionsCache;
    public static ImageRequestOptions noAnimateOptionsCache;
    public static ImageRequestOptions circleCropOptionsCache;
    public static ImageRequestOptions dontAnimateOptionsCache;
}
