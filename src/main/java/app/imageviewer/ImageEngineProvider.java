/*
 * Adapts Glide to the picture selector's ImageEngine interface, so the selector's plain images,
 * progress-reporting previews, folder covers and grid thumbnails are all loaded by Glide into the
 * ImageView they are given. One lazily created instance is returned by getInstance and by its two
 * aliases. The engine keeps no other state, so each call is independent, and the Context passed in
 * decides which lifecycle Glide ties that request to.
 */
package app.imageviewer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture selector's thumbnails and previews with Glide. One shared instance.
 */
public class ImageEngineProvider implements ImageEngine {

    /**
     * Stays null until the first getInstance call; after that the same object is returned for the
     * life of the process.
     */
    private static ImageEngineProvider instance;

    private ImageEngineProvider() {
    }

    /**
     * Synchronized on the class, so two threads asking at the same time cannot each build an
     * engine: the first caller creates it and every later caller gets that one.
     */
    public static synchronized ImageEngineProvider getInstance() {
        if (instance == null) {
            instance = new ImageEngineProvider();
        }
        return instance;
    }

    /**
     * Returns the same shared engine as getInstance.
     */
    public static ImageEngineProvider createEngine() {
        return getInstance();
    }

    /**
     * Also returns the shared engine from getInstance.
     */
    public static ImageEngineProvider getEngine() {
        return getInstance();
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Reports progress through the callback. onShowLoading is called before the request starts,
     * and onHideLoading is called once Glide either delivers the drawable or fails, so a shown
     * spinner is hidden on both outcomes. A CustomTarget is used instead of into(imageView)
     * because it exposes those two outcomes. A null callback is allowed; the image is still set.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded as a Bitmap and center-cropped to fill the view.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells are center-cropped as well, but load as Glide's default Drawable type instead
        // of being forced to a bitmap.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
