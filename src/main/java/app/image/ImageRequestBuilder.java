/*
 * Typed wrapper over Glide's RequestBuilder. Every override except getDownloadOnlyRequest calls
 * the superclass method with the same signature and casts the result back to ImageRequestBuilder.
 * A chain such as load(url).centerCrop().placeholder(id) therefore keeps this type to its end
 * instead of falling back to RequestBuilder after the first call. No option is altered on the way:
 * the superclass does the work, and this class only narrows return types. Builders come from two
 * constructors, one copying another builder's state and one starting from the loader, manager,
 * result class and context.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * The casts in this class hold only while the superclass returns this builder or a copy made by
 * clone, whose runtime class stays ImageRequestBuilder. If a superclass method returned some other
 * RequestBuilder, the cast would throw ClassCastException at that call.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Copies settings from other while retargeting the result to transcodeClass.
   * getDownloadOnlyRequest relies on this to turn a builder of any type into one that yields a
   * File.
   */
  public ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts a builder bound to the given loader, manager and context. ImageRequestManager.as calls
   * it, which is how builders handed out by that manager get this type.
   */
  public ImageRequestBuilder(
          @NonNull Glide imageLoader,
          @NonNull RequestManager requestManager,
          @NonNull Class<TranscodeType> transcodeClass,
          @NonNull Context context) {
    super(imageLoader, requestManager, transcodeClass, context);
  }

  /**
   * Methods named optional forward to the superclass crop of the same name. Only the returned
   * object is cast, so options set earlier in the chain stay on it as the superclass left them.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
    return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
    return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
    return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
    return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
  }

  /**
   * Does not call the superclass method of this name. It builds a new File builder from this one's
   * state through the copy constructor, then applies the inherited DOWNLOAD_ONLY_OPTIONS. The
   * apply override keeps the result typed as ImageRequestBuilder<File>.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<File> getDownloadOnlyRequest() {
    return new ImageRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> centerInside() {
    return (ImageRequestBuilder<TranscodeType>) super.centerInside();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> dontAnimate() {
    return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  /**
   * Resource-id placeholder; the Drawable form sits further down. Java picks between the two by
   * argument type at compile time, so each needs its own cast.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
  }

  /**
   * The annotation allows only 0 or more milliseconds. Nothing here checks it; the value goes
   * straight to the superclass.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
    return (ImageRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
  }

  /**
   * CheckResult lint is silenced here. The cast holds as long as super.clone yields a copy of this
   * object's own class.
   */
  @SuppressWarnings("CheckResult")
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    return (ImageRequestBuilder<TranscodeType>) super.clone();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
    return (ImageRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> circleCrop() {
    return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
    return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
  }

  /**
   * Fallback has a Drawable and a resource-id overload, each forwarded and cast on its own.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
    return (ImageRequestBuilder<TranscodeType>) super.fallback(drawable);
  }

  /**
   * One size stands for both sides; the width-and-height form is further down.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> override(int size) {
    return (ImageRequestBuilder<TranscodeType>) super.override(size);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> fitCenter() {
    return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> centerCrop() {
    return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
  }

  /**
   * The load overloads mirror the superclass ones, so the model's static type picks the overload
   * and the chain stays typed. Each only forwards the model, and null is allowed since every one
   * is marked Nullable.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
    return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
  }

  /**
   * Error overloads take a model to load on failure, a Drawable, a resource id, or a whole
   * RequestBuilder further down. All are forwarded as given.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> error(Object model) {
    return (ImageRequestBuilder<TranscodeType>) super.error(model);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
    return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
    return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> dontTransform() {
    return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
  }

  /**
   * Single Bitmap transformation. The varargs form further down takes several, and the Class-keyed
   * form applies one to a chosen resource type.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> transform(
          @NonNull Transformation<Bitmap> transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> transforms(
          @NonNull Transformation<Bitmap>... transformations) {
    return (ImageRequestBuilder<TranscodeType>) super.transforms(transformations);
  }

  /**
   * Y links transformation to resourceClass at compile time, so a Transformation for one resource
   * type cannot be paired with another class.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public <Y> ImageRequestBuilder<TranscodeType> transform(
          @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
  }

  /**
   * Both this and listener further down take a RequestListener typed to TranscodeType, so the
   * compiler rejects a listener written for another result type.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> addListener(
          @Nullable RequestListener<TranscodeType> requestListener) {
    return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
  }

  /**
   * Thumbnail comes in four forms here: one builder, a size multiplier, varargs and a List. All
   * are forwarded unchanged, and every form except the multiplier must match TranscodeType.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> thumbnail(
          @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> thumbnail(float thumbnailSizeMultiplier) {
    return (ImageRequestBuilder<TranscodeType>)
            super.thumbnail(thumbnailSizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> load(@Nullable Object resourceToLoad) {
    return (ImageRequestBuilder<TranscodeType>) super.load(resourceToLoad);
  }

  /**
   * Annotated as 0 to 1 inclusive. The value is not checked here and reaches the superclass as
   * given.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> sizeMultiplier(
          @FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean value) {
    return (ImageRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(value);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> diskCacheStrategy(
          @NonNull DiskCacheStrategy strategy) {
    return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
    return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> placeholder(
          @Nullable Drawable drawable) {
    return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (ImageRequestBuilder<TranscodeType>) super.theme(theme);
  }

  /**
   * Width and height go to the superclass separately, unlike the single-size form above.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> override(int width, int height) {
    return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
    return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
  }

  /**
   * Y ties the option to its value type, so an Option<Integer> accepts only an Integer value.
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> ImageRequestBuilder<TranscodeType> set(
          @NonNull Option<Y> option, @NonNull Y value) {
    return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (ImageRequestBuilder<TranscodeType>) super.encodeFormat(format);
  }

  /**
   * Quality is annotated 0 to 100 inclusive and is passed on unchecked.
   */
  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> encodeQuality(
          @IntRange(from = 0, to = 100) int value) {
    return (ImageRequestBuilder<TranscodeType>) super.encodeQuality(value);
  }

  /**
   * The frame value is a long annotated as 0 or more.
   */
  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> frame(
          @IntRange(from = 0) long value) {
    return (ImageRequestBuilder<TranscodeType>) super.frame(value);
  }

  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> format(
          @NonNull DecodeFormat format) {
    return (ImageRequestBuilder<TranscodeType>) super.format(format);
  }

  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> downsample(
          @NonNull DownsampleStrategy strategy) {
    return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  /**
   * Varargs form of transform; the transformations reach the superclass as one array in the order
   * given.
   */
  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> transform(
          @NonNull Transformation<Bitmap>... transformations) {
    return (ImageRequestBuilder<TranscodeType>) super.transform(transformations);
  }

  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
  }

  /**
   * Same pairing rule as the Class-keyed transform above: Y must match for both resourceClass and
   * transformation.
   */
  @NonNull
  @CheckResult
  @Override
  public <Y> ImageRequestBuilder<TranscodeType> optionalTransform(
          @NonNull Class<Y> resourceClass,
          @NonNull Transformation<Y> transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * Also used by getDownloadOnlyRequest. The options are handed to the superclass and the merged
   * builder is cast back.
   */
  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
    return (ImageRequestBuilder<TranscodeType>) super.apply(options);
  }

  /**
   * The bound ? super TranscodeType lets options written for a supertype of the result, such as
   * Drawable, be used on a builder of a Drawable subclass.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType>
  transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
    return (ImageRequestBuilder<TranscodeType>) super.transition(options);
  }

  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> listener(
          @Nullable RequestListener<TranscodeType> requestListener) {
    return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
  }

  /**
   * errorBuilder must yield the same TranscodeType, so the failure path produces the same kind of
   * result as the main request.
   */
  @NonNull
  @Override
  public ImageRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
    return (ImageRequestBuilder<TranscodeType>) super.error(errorBuilder);
  }

  @NonNull
  @SafeVarargs
  @CheckResult
  @Override
  public final ImageRequestBuilder<TranscodeType> thumbnail(
          @Nullable RequestBuilder<TranscodeType>... requests) {
    return (ImageRequestBuilder<TranscodeType>) super.thumbnail(requests);
  }

  /**
   * List form of the varargs thumbnail above.
   */
  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> thumbnail(
          @Nullable List<RequestBuilder<TranscodeType>> requests) {
    return (ImageRequestBuilder<TranscodeType>) super.thumbnail(requests);
  }

  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);

  }

  /**
   * The model string is passed on as it is; this class does not parse it.
   */
  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
    return (ImageRequestBuilder<TranscodeType>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
    return (ImageRequestBuilder<TranscodeType>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> load(@Nullable File file) {
    return (ImageRequestBuilder<TranscodeType>) super.load(file);
  }

  /**
   * The annotations mark the Integer as a drawable or raw resource id, and it may be null.
   */
  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> load(
          @DrawableRes @Nullable @RawRes Integer resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  /**
   * Deprecated; it forwards the URL like the other load overloads and casts the result the same
   * way.
   */
  @Override
  @CheckResult
  @Deprecated
  public ImageRequestBuilder<TranscodeType> load(@Nullable URL url) {
    return (ImageRequestBuilder<TranscodeType>) super.load(url);
  }

  /**
   * The byte array is handed on as given.
   */
  @NonNull
  @CheckResult
  @Override
  public  ImageRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
    return (ImageRequestBuilder<TranscodeType>) super.load(model);
  }
}
