/*
 * Loads a URL in an off-screen WebView with JavaScript enabled. After a page finishes loading, it
 * reads the cookies CookieManager holds for that page's URL, hands them to the callback and
 * destroys the view. Because it constructs a WebView, it belongs on the main thread.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebCookieFetcher {
    public static void fetchCookie(Activity activity, final String url, final CookieCallback callback) {
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback == null) {
                    // Without a callback there is nothing to deliver, so the view is destroyed
                    // after the first page finishes.
                    view.post(view::destroy);
                } else {
                    CookieManager cookieManager = CookieManager.getInstance();
                    String cookies = cookieManager.getCookie(url);
                    // A page that finishes with no cookies leaves the WebView alive and the client
                    // still set, waiting for the next page to finish.
                    if (!TextUtils.isEmpty(cookies)) {
                        webView.setWebViewClient(null); // Stop listening once a cookie is received
                        callback.onCookieReceived(cookies);
                        // Posting the destroy defers it until after this callback has returned.
                        view.post(view::destroy);
                    }
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    public interface CookieCallback {
        void onCookieReceived(String cookies);
    }
}
