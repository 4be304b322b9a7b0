// Stand-in for Umeng Share's ShareAction: hands the item to the platform's app by a system share intent, or reports why it cannot.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareAction {
    private final Activity mActivity;
    private BaseMediaObject mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The share counts as done once the platform's app or the system chooser is launched, so
     * onResult follows startActivity at once and onCancel is never called; Umeng reports the
     * result only after the platform answers.
     */
    public void share() {
        if (mListener != null) mListener.onStart(mPlatform);
        try {
            if (!UMShareAPI.isInstalled(mActivity, mPlatform)) {
                throw new ActivityNotFoundException(mPlatform.getName() + " is not installed");
            }
            Intent send = buildIntent();
            if (mPlatform.getPackageName() != null) {
                send.setPackage(mPlatform.getPackageName());
                mActivity.startActivity(send);
            } else {
                mActivity.startActivity(Intent.createChooser(send, null));
            }
            if (mListener != null) mListener.onResult(mPlatform);
        } catch (RuntimeException | IOException e) {
            if (mListener != null) mListener.onError(mPlatform, e);
        }
    }

    private Intent buildIntent() throws IOException {
        Intent send = new Intent(Intent.ACTION_SEND);
        Bitmap bitmap = mMedia instanceof UMImage ? ((UMImage) mMedia).asBitmap() : null;
        if (bitmap != null) {
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, saveForSharing(bitmap));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return send;
        }
        StringBuilder text = new StringBuilder();
        if (mMedia != null) {
            if (!TextUtils.isEmpty(mMedia.getTitle())) text.append(mMedia.getTitle()).append('\n');
            if (!TextUtils.isEmpty(mMedia.getDescription()) && !TextUtils.isEmpty(mMedia.getDescription().trim())) {
                text.append(mMedia.getDescription()).append('\n');
            }
            if (mMedia.toUrl() != null) text.append(mMedia.toUrl());
            send.putExtra(Intent.EXTRA_SUBJECT, mMedia.getTitle());
        }
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        return send;
    }

    /** Writes the image to the cache and exposes it through the app's file provider. */
    private Uri saveForSharing(Bitmap bitmap) throws IOException {
        String authority = mPlatform == SHARE_MEDIA.QQ ? PlatformConfig.sQQFileProvider : PlatformConfig.sWXFileProvider;
        if (authority == null) throw new IOException("No file provider is set for shared images");
        File dir = new File(mActivity.getCacheDir(), "umeng_share");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(mActivity, authority, file);
    }
}
