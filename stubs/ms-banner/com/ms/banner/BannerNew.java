// Stand-in for ms-banner's BannerNew: the same banner, as the enterprise header uses it.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;

public class BannerNew extends Banner {
    public BannerNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
