// Stand-in for Umeng Share's UMImage: an image to share, from a URL, a resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage extends BaseMediaObject {
    private final Context mContext;
    private Bitmap mBitmap;
    private int mResId;

    public UMImage(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    public UMImage(Context context, int resId) {
        mContext = context;
        mResId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mContext = context;
        mBitmap = bitmap;
    }

    /** The image's pixels when they are on the device (a bitmap or resource), else null. */
    public Bitmap asBitmap() {
        if (mBitmap == null && mResId != 0) mBitmap = BitmapFactory.decodeResource(mContext.getResources(), mResId);
        return mBitmap;
    }
}
