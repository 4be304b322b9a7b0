/*
 * Shows the details of one exchange in a WebView. initData reads the exchange id from the intent
 * extra "id", defaulting to 0. initView sets up a JavaScript-enabled WebView with an image bridge
 * plus the back button and title. afterViewInit then calls loadDetails, which requests the details
 * from the user API. On response code 1001 with data, exchangeContent is loaded as a URL and the
 * title text is set from the response. After each page load finishes, injectImageListener hooks
 * every image so a tap calls the bridge's openImage.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.ExchangeDetailsAfterEntity;

import app.imageviewer.ImageJsBridge;
import app.net.ApiServiceFactory;

/**
 * 兑换详情
 */
public class ExchangeAfterActivity extends XBaseActivity implements View.OnClickListener {

    private WebView webView;
    private ImageView imgBack;
    private TextView titleView;
    private ExchangeDetailsAfterEntity.ResponseDataBean responseData;

    private int exchangeId;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            exchangeId = intent.getIntExtra("id", 0);
        }
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered under the name "imagelistener", which the injected script calls as
        // window.imagelistener.
        webView.addJavascriptInterface(new ImageJsBridge(this), "imagelistener");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true keeps the WebView from following any link the page requests;
                // nothing else handles it, so such taps do nothing.
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageListener(view);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an https page load some http
            // resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);

        titleView = findViewById(R.id.tv_title_name);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_after;
    }

    @Override
    public void afterViewInit() {
        loadDetails();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    private void loadDetails() {
        ApiServiceFactory.getInstance().getUserApi().getIntegralAfterExchange(exchangeId, new ResultCallback<ExchangeDetailsAfterEntity>() {
            @Override
            public void onResult(ExchangeDetailsAfterEntity result, Object tag) {

                // Other response codes, a null body and network errors are ignored, leaving the
                // page blank with no title.
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() == null) {
                        return;
                    }
                    responseData = result.getResponseData();
                    webView.loadUrl(responseData.getExchangeContent());
                    titleView.setText(responseData.getScoreActionTitle());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }


    // Makes every image on the page open the image viewer through the JS bridge
    private void injectImageListener(WebView webView) {
        // The script first copies every image's src into an array, then gives each image an
        // onclick that passes its own src and that full array to openImage.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array = new Array(); " +
                "for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }" +
                "for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src,array);      }  }})()");
    }
}
