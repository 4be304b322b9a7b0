package com.galvinor.tvn.glideProgress;

import android.content.Context;

import androidx.annotation.NonNull;

import app.image.ImageCacheUtil;

import com.bumptech.glide.Registry;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import v.f.a.n.c;
import v.f.a.r.l.h;
import v.f.a.t.a;

/**
 * Registers the module with Glide's annotation processing, so image loads go through the OkHttp
 * client built below.
 */
@c
public class ProgressGlideModule extends a {
    @Override
    public void a(@NonNull Context context, @NonNull v.f.a.c glide, @NonNull Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(new ImageCacheUtil());
        // Image URLs of type h are fetched as InputStream through OkHttp with the ImageCacheUtil
        // interceptor added.
        registry.c(h.class, InputStream.class, new v.f.a.q.b.c.a(builder.build()));
    }

    @Override
    public boolean a() {
        return false;
    }
}
