/*
 * Wraps Glide so screens can load a URL or bitmap into an ImageView with a fixed mix of crop,
 * rounding, placeholder and error images. Every method follows the same path: return when the
 * context is null or is a destroyed Activity, build a RequestOptions, then run
 * Glide.with(context).load(...).apply(options).into(target). Radii are handled two ways:
 * loadBanner, loadBannerRounded, loadBannerTop and loadRoundedWithPlaceholders convert the value
 * from dp with DensityUtil.dp2px, while loadRounded, loadBitmap, loadRoundedWithSize,
 * loadTopRounded and loadBlurred pass it on unchanged.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.galvinor.tvn.R;
import com.galvinor.tvn.component.RoundedCornersTransformation;

import app.imageviewer.BorderedRoundedTransform;

/**
 * 图片加载工具类
 */
public class ImageLoadUtils {

    /** 默认加载 */
    public static void load(Context context, String url, ImageView target) {
        if (context == null) return;
        // Glide.with throws for a destroyed Activity, so the load is skipped instead; a context
        // that only wraps an Activity is not checked.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // The same default picture shows while loading and on failure, and with no transform Glide
        // fits the image by the ImageView's scaleType.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_pic_default)
                .error(R.mipmap.ic_pic_default);
        Glide.with(context).load(url).apply(options).into(target);
    }

    /** 默认加载圆图 */
    public static void loadCircle(Context context, String url, ImageView target) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // The only transform applied is a circle crop, and no placeholder
        // or error image is set, so a failed load leaves the view unchanged.
        RequestOptions options =
                RequestOptions.circleCropTransform();
        Glide.with(context).load(url).apply(options).into(target);
    }

    /** 加载头像 */
    public static void loadHead(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity &&
                ((Activity) context).isDestroyed()) {
            return;
        }
        // Circle crop plus the default head image as both placeholder and error image, so a failed
        // load still shows the default avatar.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head);
        Glide.with(context).load(url).apply(options).into(target);
    }

    /** 指定占位图和错误图 */
    public static void loadRoundedSized(Context context, String url, ImageView target, int resPic, int resError) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // No transform is applied, and the placeholder and error images can be different
        // resources.
        RequestOptions options = new RequestOptions()
                .placeholder(resPic).error(resError);

        Glide.with(context).load(url).apply(options).into(target);
    }

    /** 加载banner图片，顶部圆角 */
    public static void loadBanner(Context context, String url, ImageView target, int radiu) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // CenterCrop runs first so the bitmap matches the view's bounds, then only the top two
        // corners of that cropped bitmap are rounded. The rounding therefore lands on the visible
        // edge. The radius here is in dp.
        RequestOptions options = RequestOptions
                .bitmapTransform(
                        new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new RoundedCornersTransformation(DensityUtil.dp2px(context, radiu), 0,
                                        RoundedCornersTransformation.CornerType.TOP)))
                .placeholder(R.mipmap.ic_banner_default)
                .error(R.mipmap.ic_banner_default);

        Glide.with(context).load(url).apply(options).into(target);
    }

    /** 占位图和错误图使用同一资源 */
    public static void loadDefaultSize(Context context, String url, ImageView target, int resId) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // One resource serves as both placeholder and error image, with no transform.
        RequestOptions options =
                new RequestOptions()
                        .placeholder(resId).error(resId);

        Glide.with(context).load(url).apply(options).into(target);
    }

    /** 圆角带占位符 */
    public static void loadRounded(Context context, String url, ImageView target, int radius) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // The radius reaches the transformation with no dp conversion, and all four corners are
        // rounded with no CenterCrop before it.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(radius,
                        0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.ic_banner_default)
                .error(R.mipmap.ic_banner_default);

        Glide.with(context).load(url).apply(options).into(target);
    }

    /** 加载图片，带占位符 */
    public static void loadSized(Context context, String url, ImageView target, int resPic) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Circle crop, with one caller-supplied resource as both placeholder and error image.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(resPic).error(resPic);

        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadHeadWithCache(Context context, String url, ImageView target) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Skipping both the memory and the disk cache makes every call fetch the url again, so a
        // changed image behind the same url is picked up at the cost of a new load each time.
        RequestOptions options = RequestOptions.circleCropTransform()
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head);
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadBannerRounded(Context context, String url, ImageView target, int radiu) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Same as loadBanner, except that all four corners are rounded.
        RequestOptions options = RequestOptions
                .bitmapTransform(
                        new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtil.dp2px(context, radiu), 0,
                                RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(R.mipmap.ic_banner_default)
                .error(R.mipmap.ic_banner_default);
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView target, int radiu) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Loads an in-memory Bitmap rather than a url, uses the radius as pixels, and shows a
        // solid colour resource while loading or on error.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(radiu,
                        0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.color.text_color_f5f6f7)
                .error(R.color.text_color_f5f6f7);

        Glide.with(context).load(bitmap).apply(options).into(target);
    }

    public static void loadRoundedWithSize(Context context, String url, ImageView resultView, int radius, int placeholder) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Pixel radius on all corners, with one caller resource as both placeholder and error
        // image.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(radius,
                        0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(placeholder)
                .error(placeholder);

        Glide.with(context).load(url).apply(options).into(resultView);
    }

    public static void loadTopRounded(Context context, String url, ImageView target, int radiu) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Rounds only the top corners with a pixel radius and no CenterCrop, and uses a fixed
        // default image.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCornersTransformation(radiu,
                        0, RoundedCornersTransformation.CornerType.TOP))
                .placeholder(R.mipmap.icon_find_default)
                .error(R.mipmap.icon_find_default);

        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadBannerTop(Context context, String url, ImageView target, int radiu, int resId) {
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // Like loadBanner, but the caller chooses the placeholder and error resource.
        RequestOptions options = RequestOptions
                .bitmapTransform(
                        new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new RoundedCornersTransformation(DensityUtil.dp2px(context, radiu), 0,
                                        RoundedCornersTransformation.CornerType.TOP)))
                .placeholder(resId)
                .error(resId);

        Glide.with(context).load(url).apply(options).into(target);
    }

    /**
     * 加载圆角图片（支持自定义占位图）
     *
     * @param context  上下文
     * @param url      图片地址
     * @param target   目标 ImageView
     * @param radius   圆角半径
     * @param resId    占位和错误图资源
     */
    public static void loadRoundedWithPlaceholders(Context context, String url, ImageView target, int radius, int resId) {
        // Puts both guards in one condition; otherwise behaves like loadBannerRounded with a
        // caller-supplied resource.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }

        RequestOptions options = RequestOptions
                .bitmapTransform(
                        new MultiTransformation<Bitmap>(
                                new CenterCrop(),
                                new RoundedCornersTransformation(DensityUtil.dp2px(context, radius), 0,
                                        RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(resId)
                .error(resId);

        Glide.with(context).load(url).apply(options).into(target);
    }

    /**
     * 加载图片，使用自定义的加载配置
     *
     * @param context  上下文
     * @param url      图片地址
     * @param target   目标 ImageView
     * @param options  自定义的加载配置
     */
    public static void loadWithOptions(Context context, String url, ImageView target, RequestOptions options) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }

        // The caller's options are applied as given, so crop, placeholders and caching all come
        // from them.
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadBlurred(Context mContext, String rec_image, ImageView bgImage, int radius, float strokeWidth, int borderColor, int placeholder, int error) {
        if (mContext == null) return;
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            return;
        }

        // Applies only BorderedRoundedTransform, built from strokeWidth, borderColor and radius,
        // and lets the placeholder and error images differ.
        RequestOptions options = RequestOptions
                .bitmapTransform(new BorderedRoundedTransform(strokeWidth, borderColor, radius))
                .placeholder(placeholder)
                .error(error);
        Glide.with(mContext).load(rec_image).apply(options).into(bgImage);
    }
}
