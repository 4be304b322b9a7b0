/*
 * Lets a caller take over a platform share or the copy-link action.
 */
package app.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareActionListener {
    void onPlatformShare(SHARE_MEDIA mediaType);

    void onCopyLink();
}
