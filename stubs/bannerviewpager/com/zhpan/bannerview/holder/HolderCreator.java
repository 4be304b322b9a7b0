// Stand-in for BannerViewPager 2.x's HolderCreator: makes a ViewHolder for each page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
