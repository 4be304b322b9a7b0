// Stand-in for BannerViewPager 2.x's ViewHolder: gives a page's layout and binds its data.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
