/*
 * Callback through which download progress arrives as a whole percentage.
 */
package app.image;

public interface ProgressListener {

    /**
     * 常规百分比，范围是0到100
     */
    void onProgress(int progress);
}
