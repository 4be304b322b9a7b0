package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.content.Intent;

import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

/**
 * The web shop. Opens the "goods_detail_url" extra when there is one, otherwise the shop's home
 * ("shop_url"); payment pages hand off to the WeChat and Alipay apps.
 */
public class YZStoreActivity extends BaseWebViewActivity {

    /**
     * Either URL may be null. No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an
     * Activity.
     */
    public static void start(Context context, String shopUrl, String goodsDetailUrl) {
        Intent intent = new Intent(context, YZStoreActivity.class);
        intent.putExtra("shop_url", shopUrl);
        intent.putExtra("goods_detail_url", goodsDetailUrl);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        String goodsDetailUrl = getIntent().getStringExtra("goods_detail_url");
        // A null or empty goods detail URL falls back to the shop's home URL.
        String url = isEmpty(goodsDetailUrl) ? getIntent().getStringExtra("shop_url") : goodsDetailUrl;
        // When both extras are empty, no page is loaded.
        if (!isEmpty(url)) {
            loadPage(url);
        }
    }
}
