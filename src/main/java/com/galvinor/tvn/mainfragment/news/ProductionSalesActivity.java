/*
 * Opens the production and sales web page. start stores the given address under the "URL" extra
 * and leaves everything else to the base web activity.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;

import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

/**
 * Production and sales data page (the "URL" extra).
 */
public class ProductionSalesActivity extends BaseWebViewActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ProductionSalesActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }
}
