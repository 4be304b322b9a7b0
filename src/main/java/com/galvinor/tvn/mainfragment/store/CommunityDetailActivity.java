/*
 * Inflates the web view layout and reads the "URL" and "title" intent extras into webUrl and
 * title.
 */
package com.galvinor.tvn.mainfragment.store;

import android.os.Bundle;
import android.webkit.WebView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;

public class CommunityDetailActivity extends BaseActivity {
    public WebView webView;
    public String title;
    public String webUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list_webview);
        // The key is the uppercase "URL", so callers must use that exact spelling.
        webUrl = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("title");
    }

}
