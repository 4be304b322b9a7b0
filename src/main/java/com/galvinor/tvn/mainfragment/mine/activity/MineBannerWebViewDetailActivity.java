package com.galvinor.tvn.mainfragment.mine.activity;

import com.galvinor.tvn.bean.ShopAdvEntity;

/**
 * Page of a Mine banner ad: the "URL" and "title" extras, shared with the ad's "shareInfoBean".
 */
public class MineBannerWebViewDetailActivity extends BaseWebViewActivity {

    @Override
    public void initData() {
        // The page starts loading first. The share icon is added after that, only when the intent
        // carries share info that has a link.
        super.initData();
        ShopAdvEntity.ResponseDataBean.ShareInfoBean shareInfo =
                (ShopAdvEntity.ResponseDataBean.ShareInfoBean) getIntent().getSerializableExtra("shareInfoBean");
        if (shareInfo != null) {
            setShareInfo(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getLink(), shareInfo.getImage());
        }
    }
}
