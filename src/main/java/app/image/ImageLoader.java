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

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Static entry points that forward to the image library and return this app's RequestManager.
 */
public final class ImageLoader {

    @Nullable
    public static File getCacheFile(@NonNull Context context, @NonNull String cacheName) {
        // All of these forward to static methods on Glide. This class adds only the cast and the
        // annotations.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Marked for tests: hardware bitmaps are turned on for later loads across the whole app, not
     * just one screen.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide getInstance(@NonNull Context context) {
        return Glide.get(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static boolean isInitialized() {
        return Glide.isInitialized();
    }

    @NonNull
    public static RequestManager getRequestManagerFromContext(@NonNull Context context) {
        // The cast to RequestManager holds only if Glide hands back this app's RequestManager
        // type. Each getRequestManager overload relies on the same thing.
        return (RequestManager) Glide.with(context);
    }

    /**
     * The deprecated overload takes a ready instance, while the one below builds one from options.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(Glide instance) {
        Glide.init(instance);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder options) {
        Glide.init(context, options);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        Glide.tearDown();
    }

    @Deprecated
    @NonNull
    public static RequestManager getRequestManager(@NonNull Activity activity) {
        // The deprecated overloads take the platform Activity and android.app.Fragment; prefer the
        // FragmentActivity and androidx Fragment versions.
        return (RequestManager) Glide.with(activity);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull FragmentActivity activity) {
        return (RequestManager) Glide.with(activity);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull Fragment fragment) {
        return (RequestManager) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static RequestManager getRequestManager(@NonNull android.app.Fragment fragment) {
        return (RequestManager) Glide.with(fragment);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull View view) {
        // The request is tied to the lifecycle of whatever hosts the view.
        return (RequestManager) Glide.with(view);
    }
}
