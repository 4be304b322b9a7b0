/*
 * Routes Glide's URL-to-stream loads through an OkHttp client that carries the ImageCacheUtil
 * interceptor, in place of Glide's default URL loader. The generated Glide code finds this module
 * through its annotation.
 */
package com.galvinor.tvn.glideProgress;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.ImageCacheUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class ProgressGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ImageCacheUtil());
        // Image URLs of type GlideUrl are fetched as InputStream through OkHttp with the
        // ImageCacheUtil interceptor added.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for older-style module
        // declarations, so only this annotated module configures it.
        return false;
    }
}
