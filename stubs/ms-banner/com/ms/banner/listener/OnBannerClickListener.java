// Stand-in for ms-banner's OnBannerClickListener: told which page was tapped.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List datas, int position);
}
