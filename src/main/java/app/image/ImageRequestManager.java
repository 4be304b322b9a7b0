/*
 * Glide RequestManager whose builder-producing methods return ImageRequestBuilder instead of
 * RequestBuilder, so a chain begun on the manager keeps the subtype to its end. as is the one
 * place that constructs a builder. The other as*, load and download methods cast what the
 * superclass returns, which holds only while the superclass obtains its builders through that as.
 * Methods that configure the manager cast back to ImageRequestManager so calls can be chained.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {
  public ImageRequestManager(
          @NonNull Glide imageLoader,
          @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode,
          @NonNull Context context) {
    super(imageLoader, lifecycle, treeNode, context);
  }

  /**
   * Drawable is also the result type of every load overload below, so those builders share one
   * type.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<GifDrawable> asGif() {
    return (ImageRequestBuilder<GifDrawable>) super.asGif();
  }

  /**
   * Manager-level calls like this one return the manager cast back, so they chain as
   * ImageRequestManager. The cast holds while the superclass returns this instance.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public synchronized ImageRequestManager clearOnStop() {
    return (ImageRequestManager) super.clearOnStop();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
    return (ImageRequestBuilder<Drawable>) super.load(drawable);
  }

  /**
   * Synchronized, so on one instance it cannot interleave with the other synchronized members of
   * this manager.
   */
  @NonNull
  @Override
  public synchronized ImageRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    return (ImageRequestManager) super.setDefaultRequestOptions(requestOptions);
  }

  /**
   * The result is typed File. The cast relies on the superclass building it through the as
   * override below.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  public ImageRequestBuilder<File> downloadOnly() {
    return (ImageRequestBuilder<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
    return (ImageRequestBuilder<Drawable>) super.load(model);
  }

  /**
   * The only method here that creates a builder itself. glide and context are inherited fields,
   * and passing this binds the builder to this manager.
   */
  @NonNull
  @CheckResult
  @Override
  public <ResourceType> ImageRequestBuilder<ResourceType> as(
          @NonNull Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder<>(glide, this, resourceClass, context);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public synchronized ImageRequestManager applyDefaultRequestOptions(
          @NonNull RequestOptions requestOptions) {
    return (ImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
  }

  /**
   * The listener is typed to Object, so it can observe requests of any result type.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public ImageRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
    return (ImageRequestManager) super.addDefaultRequestListener(listener);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
    return (ImageRequestBuilder<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> load(@Nullable String string) {
    return (ImageRequestBuilder<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
    return (ImageRequestBuilder<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> load(@Nullable File file) {
    return (ImageRequestBuilder<Drawable>) super.load(file);
  }

  /**
   * Accepts any model but types the result as File, like downloadOnly above.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<File> download(@Nullable Object file) {
    return (ImageRequestBuilder<File>) super.download(file);
  }

  /**
   * Resource id annotated as drawable or raw; it may be null.
   */
  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
    return (ImageRequestBuilder<Drawable>) super.load(resourceId);
  }


  @Deprecated
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> load(@Nullable URL url) {
    return (ImageRequestBuilder<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
    return (ImageRequestBuilder<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<File> asFile() {
    return (ImageRequestBuilder<File>) super.asFile();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setRequestOptions(@NonNull RequestOptions requestOptions) {
    // Plain options are wrapped so the stored options are always ImageRequestOptions
    if (requestOptions instanceof ImageRequestOptions) {
      // Already the wrapper type, so it is stored as given without a copy.
      super.setRequestOptions(requestOptions);
    } else {
      // apply merges the plain options into a fresh ImageRequestOptions, so what was set on the
      // argument carries over. The argument itself is not the object stored.
      super.setRequestOptions(new ImageRequestOptions().apply(requestOptions));
    }
  }
}
