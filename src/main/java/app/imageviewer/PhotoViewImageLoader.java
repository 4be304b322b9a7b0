/*
 * Supplies images to the XPopup image viewer through Glide. For each page, loadImage builds a
 * fresh PhotoView through createPhotoView and can show the source thumbnail's drawable while the
 * full file downloads. Once the file arrives it is shown at its own size, or decoded down when it
 * exceeds twice the screen size. On failure the placeholder resource is shown. getImageFile
 * downloads synchronously, and createPhotoView wires dismissal on tap, the optional long-press
 * listener and zoom mirroring back to the source view.
 */
package app.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

import app.image.ImageCacheUtil;
import app.util.Logger;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.OnMatrixChangedListener;
import com.lxj.xpopup.util.ImageDownloadTarget;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * PhotoView展示
 */
public class PhotoViewImageLoader implements XPopupImageLoader {
    //占位图
    public int placeholderRes = com.galvinor.tvn.R.mipmap.ic_placeholder_big_image;

    public PhotoViewImageLoader() {
    }

    public PhotoViewImageLoader(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object url) {
        // Blocks the calling thread until Glide finishes the download. Any failure, including a
        // url that is not a String, yields null.
        try {
            return Glide.with(context)
                    .downloadOnly()
                    .load((String) url)
                    .submit()
                    .get();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void loadSnapshot(@NonNull Object url, @NonNull PhotoView imageView, @Nullable ImageView thumbnail) {
        // Integer.MIN_VALUE is Glide's original-size marker, so the snapshot is loaded without
        // downscaling.
        Glide
                .with(imageView)
                .load(url)
                .override(Integer.MIN_VALUE)
                .into(imageView);
    }

    @Override
    public View loadImage(int position,@NonNull Object url, @NonNull ImageViewerPopupView popupView,  @NonNull PhotoView photoView, @NonNull ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);

        // The new view starts non-zoomable; zoom is switched on only once the full image has
        // arrived.
        PhotoView photoNewView = createPhotoView(popupView, photoView,position);
       final Context context = photoNewView.getContext();


        // 先用原图的drawable作为占位显示
        if (null != photoView && null != photoView.getDrawable() &&
                ((int) photoView.getTag() == position) &&
                (photoNewView instanceof PhotoView)) {
            try {
                Drawable drawable = photoView.getDrawable().getConstantState().newDrawable();
                photoNewView.setImageDrawable(drawable);
            } catch (Exception ignore) {
            }
        }


        Glide.with(photoNewView)
                .downloadOnly()
                .load(url)
                .into(new ImageDownloadTarget() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Both outcomes remove the url's entry from ImageCacheUtil's listeners
                        // before updating the view.
                        ImageCacheUtil.removeListener((String) url);
                        Logger.info("加载图片失败---->" + url);
                        progressBar.setVisibility(View.GONE);
                        if (photoNewView instanceof PhotoView) {
                            // On failure the page shows the placeholder and stays non-zoomable.
                            photoNewView.setImageResource(placeholderRes);
                            photoNewView.setZoomable(false);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        super.onResourceReady(resource, transition);
                        ImageCacheUtil.removeListener((String) url);
                        // The limit is twice the app width and twice the screen height. On a
                        // 1080x2340 screen it is 2160x4680, so a 3000x2000 image takes the
                        // oversized branch because its width exceeds 2160.
                        int screenWidth = XPopupUtils.getAppWidth(context) * 2;
                        int screenHeight = XPopupUtils.getScreenHeight(context) * 2;
                        int[] imgXY = XPopupUtils.getImageSize(resource);

                        // The rotation is read from the file and applied only in the oversized
                        // branch, where a bitmap rather than the file is handed to Glide.
                        int degree = XPopupUtils.getRotateDegree(resource.getAbsolutePath());
                        progressBar.setVisibility(View.GONE);
                        photoNewView.setZoomable(true);
                        //图片长或宽超过了屏幕的2倍
                        if (imgXY[0] > screenWidth || imgXY[1] > screenHeight) {
                            // An oversized image is decoded to a bitmap bounded by the limit and
                            // requested at the decoded bitmap's dimensions.
                            Bitmap bitmap = XPopupUtils.getBitmap(resource, screenWidth, screenHeight);
                            if (degree != 0) {
                                Matrix rotation = new Matrix();
                                rotation.postRotate(degree);
                                // Rotating by 90 or 270 degrees swaps width and height, and the
                                // override below reads these from the rotated bitmap.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
                            }
                            Glide
                                    .with(photoNewView)
                                    .load(bitmap)
                                    .apply(new RequestOptions()
                                            .error(placeholderRes)
                                            .override(bitmap.getWidth(), bitmap.getHeight()))
                                    .into(photoNewView);
                        } else {
                            // Smaller images are loaded from the downloaded file at their own
                            // pixel size, so Glide does not scale them to the view.
                            Glide
                                    .with(photoNewView)
                                    .load(resource)
                                    .apply(new RequestOptions()
                                            .error(placeholderRes)
                                            .override(imgXY[0], imgXY[1]))
                                    .into(photoNewView);
                        }

                    }
                });
        // The view is returned at once; its content is filled in later by the download callbacks.
        return photoNewView;

    }

    /**
     * 创建PhotoView，如果要自定义PhotoView，这里重写
     */
    public PhotoView createPhotoView(ImageViewerPopupView popupView, PhotoView photoView, int position){
        PhotoView photoNewView = new PhotoView(popupView.getContext());
        photoNewView.setZoomable(false);
        photoNewView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // Each zoom or pan of the new view is copied into the source thumbnail's
                // supplementary matrix, keeping the two views in step.
                if (photoView != null) {
                    Matrix m = new Matrix();
                    photoNewView.getSuppMatrix(m);
                    photoView.setSuppMatrix(m);
                }
            }
        });

        //photoView单击隐藏
        photoNewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
        // The long-press listener is attached only when the popup has one, and it reports this
        // page's position.
        if (popupView.longPressListener != null) {
            photoNewView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    popupView.longPressListener.onLongPressed(popupView, position);
                    return false;
                }
            });
        }
        return photoNewView;
    }

}
