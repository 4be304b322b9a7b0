/*
 * No-op ShareResultListener whose four callbacks ignore every event, for callers that must pass a
 * listener but need no share results.
 */
package app.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class EmptyShareListener implements ShareResultListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }
}
