package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * File helpers for saved images and downloaded icon folders.
 */
public class CacheUtils {

    /** Asks the media scanner to add the saved image to the gallery. */
    public static void saveImageToGallery(Context context, String path) {
        // The file must already be fully written at path before the scan is asked for.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first, because File.delete fails on a folder that is not empty.
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, and the folder's own delete may then fail.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // The result of delete is ignored.
        file.delete();
    }

    /** The files of a folder sorted by name; empty if it cannot be listed. */
    public static ArrayList<File> listFilesSorted(String dir) {
        ArrayList<File> result = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return result;
        }
        result.addAll(Arrays.asList(files));
        // The comparison is case-sensitive, so "B.png" sorts before "a.png".
        Collections.sort(result, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareTo(b.getName());
            }
        });
        return result;
    }
}
