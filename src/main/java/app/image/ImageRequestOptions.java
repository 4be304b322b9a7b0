/*
 * Subclasses the image library's RequestOptions so that the chained calls it overrides return
 * ImageRequestOptions instead of the base type, letting callers keep chaining without casts. Each
 * override calls super and casts the result. Static with* factories start a fresh instance and
 * apply one setting, while shared* factories lazily build a configured instance once, mark it with
 * autoClone and store it in a public static field that later calls return. The cached instances
 * are shared by all their callers.
 */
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

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return this type;
 * the shared* methods build their options once and reuse them.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * The no-argument constructor gives default options; every with* factory and shared* builder
     * below starts from one.
     */
    public ImageRequestOptions() {
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedNoTransformOptions() {
        // Lazily built on the first call and kept in noTransformOptionsCache; later calls return
        // the same object.
        if (noTransformOptionsCache == null) {
            // The trailing autoClone() is applied before the result is cached. It is the last call
            // in every shared* chain, so a shared instance should be treated as fixed and never
            // changed.
            noTransformOptionsCache = new ImageRequestOptions().dontTransform().autoClone();
        }

        // With autoClone set, a chained call on this shared instance works on a copy and leaves
        // the cached one as built.
        return noTransformOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedCenterCropOptions() {
        if (centerCropOptionsCache == null) {
            // Same pattern as above: centerCrop() is applied, then autoClone(), once, and the
            // result is reused by every caller.
            centerCropOptionsCache = new ImageRequestOptions().centerCrop().autoClone();
        }

        return centerCropOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedFitCenterOptions() {
        if (fitCenterOptionsCache == null) {
            // Same lazy pattern, with fitCenter as the single setting.
            fitCenterOptionsCache = new ImageRequestOptions().fitCenter().autoClone();
        }

        return fitCenterOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedNoAnimateOptions() {
        if (noAnimateOptionsCache == null) {
            // dontAnimate() backs this cached instance and the one in sharedDontAnimateOptions.
            noAnimateOptionsCache = new ImageRequestOptions().dontAnimate().autoClone();
        }

        return noAnimateOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedCircleCropOptions() {
        if (circleCropOptionsCache == null) {
            // circleCrop crops the image to a circle; the result is cached in
            // circleCropOptionsCache like the others.
            circleCropOptionsCache = new ImageRequestOptions().circleCrop().autoClone();
        }

        return circleCropOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions sharedDontAnimateOptions() {
        if (dontAnimateOptionsCache == null) {
            // Built exactly like sharedNoAnimateOptions but cached in its own field, so the two
            // methods return different objects with equal settings.
            dontAnimateOptionsCache = new ImageRequestOptions().dontAnimate().autoClone();
        }

        return dontAnimateOptionsCache;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withOverrideSize(int size) {
        // override(size) is the one-int overload; withSize below passes width and height
        // separately.
        return new ImageRequestOptions().override(size);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholderRes(@DrawableRes int resourceId) {
        // Each with* factory makes a new instance per call, neither locked nor auto-cloned, so
        // callers can keep chaining on it and change it.
        return new ImageRequestOptions().placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withTimeoutMs(@IntRange(from = 0L) int value) {
        // Timeout in milliseconds; the annotation only lets lint flag negative values.
        return new ImageRequestOptions().timeout(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withQuality(@IntRange(from = 0L, to = 100L) int value) {
        // Quality for encoding results, from 0 to 100 as the range annotation states.
        return new ImageRequestOptions().encodeQuality(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withErrorRes(@DrawableRes int resourceId) {
        return new ImageRequestOptions().error(resourceId);
    }

    @NonNull
    @Override
    public ImageRequestOptions lock() {
        // Each override below calls the same method on the superclass and casts the result; the
        // cast holds because the superclass returns this object or a clone of it, and a clone
        // keeps the runtime class.
        return (ImageRequestOptions) super.lock();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions optionalCenterCrop() {
        // Optional variants apply the transformation only to resource types it supports and skip
        // others instead of failing.
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPlaceholder(@Nullable Drawable drawable) {
        // A null drawable is allowed and is passed through as given.
        return new ImageRequestOptions().placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withFallback(@Nullable Drawable drawable) {
        // The fallback drawable is used when the model to load is null.
        return new ImageRequestOptions().fallback(drawable);
    }

    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        // Object.clone keeps the runtime class, which is why this cast to ImageRequestOptions
        // holds.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withOnlyRetrieveFromCache(boolean flag) {
        // With true, a load is served only from cache and fails otherwise instead of fetching the
        // source.
        return new ImageRequestOptions().onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions timeout(@IntRange(from = 0L) int value) {
        return (ImageRequestOptions) super.timeout(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSize(int width, int height) {
        // Fixes the target size in pixels; for example, withSize(300, 200) loads for 300 wide by
        // 200 high.
        return new ImageRequestOptions().override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int size) {
        // One value is used for both sides, so override(200) targets 200 by 200.
        return (ImageRequestOptions) super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Builds options that apply a single Bitmap transformation.
        return new ImageRequestOptions().transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions disallowHardwareConfig() {
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withThumbnailMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float value) {
        // The multiplier scales the target size; for example, 0.5 on a 400 by 300 target decodes
        // at 200 by 150.
        return new ImageRequestOptions().sizeMultiplier(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fallback(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Picks which versions of the image the disk cache stores for this request.
        return new ImageRequestOptions().diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fallback(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withPriority(@NonNull Priority priority) {
        return new ImageRequestOptions().priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withSignature(@NonNull Key signature) {
        // The signature key becomes part of the cache key, so a new signature makes earlier cached
        // results miss.
        return new ImageRequestOptions().signature(signature);
    }

    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions withOption(@NonNull Option<T> option, @NonNull T value) {
        // Sets one typed option; T ties the value's type to the option's type at compile time.
        return new ImageRequestOptions().set(option, value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        // Sets the resource class the load should decode to.
        return new ImageRequestOptions().decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new ImageRequestOptions().format(format);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withFrameTime(@IntRange(from = 0L) long value) {
        // Frame time for video sources, in microseconds, selecting which frame is decoded.
        return new ImageRequestOptions().frame(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return new ImageRequestOptions().downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return new ImageRequestOptions().encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@Nullable Drawable drawable) {
        // The error drawable is shown when the load fails.
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions skipMemoryCache(boolean flag) {
        // With true, results skip the memory cache for this request.
        return (ImageRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float value) {
        return (ImageRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions dontTransform() {
        // Removes transformations so the image is shown as decoded.
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions transform(@NonNull Class<Y> klass, @NonNull Transformation<Y> transformation) {
        // Registers a transformation for one resource class, so loads of other classes are not
        // touched by it.
        return (ImageRequestOptions) super.transform(klass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        // Theme used when resolving drawable resources such as the placeholder.
        return (ImageRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions signature(@NonNull Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores one option value; the generic Y keeps the option and value types matched.
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions encodeQuality(@IntRange(from = 0L,to = 100L) int value) {
        return (ImageRequestOptions) super.encodeQuality(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions frame(@IntRange(from = 0L) long value) {
        return (ImageRequestOptions) super.frame(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions format(@NonNull DecodeFormat format) {
        // Preferred bitmap format for decoding.
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several Bitmap transformations given together are applied in the order passed.
        return (ImageRequestOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Copies the settings made on other onto this instance, so they take precedence over
        // matching ones already here.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    @NonNull
    public ImageRequestOptions autoClone() {
        // After this call, changing the instance works on a clone first; the shared* builders call
        // it last before caching.
        return (ImageRequestOptions) super.autoClone();
    }

    /**
     * Backing fields for the shared* methods, each null until its method first runs.
     */
    public static ImageRequestOptions noTransformOptionsCache;
    public static ImageRequestOptions centerCropOptionsCache;
    public static ImageRequestOptions fitCenterOptionsCache;
    public static ImageRequestOptions noAnimateOptionsCache;
    public static ImageRequestOptions circleCropOptionsCache;
    public static ImageRequestOptions dontAnimateOptionsCache;
}
