package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Web page of a Mine function grid item; some items want the signed user parameters added.
 */
public class MineFunctionWebActivity extends BaseWebViewActivity {

    public static void start(Context context, String title, String link, boolean addTokenSign) {
        Intent intent = new Intent(context, MineFunctionWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("URL", link);
        intent.putExtra("isAddTokenSign", addTokenSign);
        context.startActivity(intent);
    }

    @Override
    public void loadPage(String url) {
        // Every load made through loadPage gets the signed parameters when the flag is set,
        // including the settings-based introduction page. Links followed inside the page do not.
        super.loadPage(getIntent().getBooleanExtra("isAddTokenSign", false) ? appendTokenSign(url) : url);
    }
}
