/*
 * Callbacks for share progress on a platform: start, a result, an error with its cause, or a
 * cancel.
 */
package app.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareResultListener {
    void onStart(SHARE_MEDIA media);

    void onResult(SHARE_MEDIA media);

    void onError(SHARE_MEDIA media, Throwable throwable);

    void onCancel(SHARE_MEDIA media);
}
