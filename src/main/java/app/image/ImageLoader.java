package app.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static entry points that forward to the image library and return this app's RequestManager.
 */
public final class ImageLoader {

    @Nullable
    public static File getCacheFile(@NonNull Context context, @NonNull String cacheName) {
        // All of these forward to static methods on v.f.a.c. This class adds only the cast and the
        // annotations.
        return v.f.a.c.a(context, cacheName);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return v.f.a.c.c(context);
    }

    /**
     * Marked for tests: pausing and resuming affect requests across the whole app, not just one
     * screen.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void pauseRequests() {
        v.f.a.c.l();
    }

    @NonNull
    public static v.f.a.c getInstance(@NonNull Context context) {
        return v.f.a.c.a(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void resumeRequests() {
        v.f.a.c.k();
    }

    @NonNull
    public static RequestManager getRequestManagerFromContext(@NonNull Context context) {
        // The cast to RequestManager holds only if v.f.a.c hands back this app's RequestManager
        // type. Each getRequestManager overload relies on the same thing.
        return (RequestManager) v.f.a.c.e(context);
    }

    /**
     * The deprecated overload takes a ready instance, while the one below builds one from options.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(v.f.a.c instance) {
        v.f.a.c.a(instance);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull v.f.a.d options) {
        v.f.a.c.a(context, options);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        v.f.a.c.j();
    }

    @Deprecated
    @NonNull
    public static RequestManager getRequestManager(@NonNull Activity activity) {
        // The deprecated overloads take the platform Activity and android.app.Fragment; prefer the
        // FragmentActivity and androidx Fragment versions.
        return (RequestManager) v.f.a.c.a(activity);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull FragmentActivity activity) {
        return (RequestManager) v.f.a.c.a(activity);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull Fragment fragment) {
        return (RequestManager) v.f.a.c.a(fragment);
    }

    @Deprecated
    @NonNull
    public static RequestManager getRequestManager(@NonNull android.app.Fragment fragment) {
        return (RequestManager) v.f.a.c.a(fragment);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull View view) {
        // The request is tied to the lifecycle of whatever hosts the view.
        return (RequestManager) v.f.a.c.a(view);
    }
}
