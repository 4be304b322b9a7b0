package app.util;

import android.content.Context;

import java.io.File;

/**
 * App-specific external storage folders.
 */
public class ExternalStorageUtils {

    /** The app's external folder of the given type (an Environment.DIRECTORY_* name), or null. */
    public static String getExternalDir(Context context, String type) {
        // A null type gives the root of the app's external files folder.
        File dir = context.getExternalFilesDir(type);
        // Null when external storage is not available.
        if (dir == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
