/*
 * Covers web pages reached from the mine tab and from a native topic: the banner and function
 * pages, the topic's link-type navigator, the ad page's in-app links and payment redirects, and
 * the article text-selection bridge. openNativeTopic sets main and returns the topic activity, and
 * the tests read the intents that activity starts. Pages are checked by the URL last loaded into a
 * given web view, through the base class's loaded helper.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.component.CustomActionWebView;
import com.galvinor.tvn.mainfragment.news.pageFragment.DataFragment;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.mine.activity.MineBannerWebViewDetailActivity;
import com.galvinor.tvn.mainfragment.mine.activity.MineFunctionWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.SignUtils;

/** Banner and function web pages, the link-type navigator, and the ad page's links. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobsTest extends JobsTestBase {
    /**
     * Set by openNativeTopic, tab or launchToMain at the start of each test and read afterwards.
     */
    private MainActivity main;

    private Activity openNativeTopic() throws Exception {
        // Launches to main, opens the topic channel by its label, taps the native topic row and
        // returns the activity that tap starts.
        main = AppStart.launchToMain(new StringBuilder());
        tap(find(main.getWindow().getDecorView(), "专题"));
        AppStart.settle();
        tapRow(main.getWindow().getDecorView(), "原生专题：车展直击");
        return AppStart.next(main);
    }

    @Test
    public void mineBannerAndFunctionOpenTheirWebPages() throws Exception {
        AppStart.signIn();
        main = tab(4);
        // The banner's first page is the first child of the banner's first child; tapping it opens
        // MineBannerWebViewDetailActivity.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_mine)).getChildAt(0);
        tap(pages.getChildAt(0));
        Activity banner = AppStart.next(main);
        assertEquals(MineBannerWebViewDetailActivity.class, banner.getClass());
        assertEquals("https://m.example.com/member-event", loaded(banner, R.id.activity_base_web_view_webView));
        assertNotNull(find(banner.getWindow().getDecorView(), "会员专享活动"));
        assertEquals(View.VISIBLE, banner.findViewById(R.id.activity_base_right_iv).getVisibility());

        tapRow(main.getWindow().getDecorView(), "产业地图");
        Activity function = AppStart.next(main);
        assertEquals(MineFunctionWebActivity.class, function.getClass());
        // The function page URL is parsed so each query parameter can be checked on its own.
        Uri page = Uri.parse(loaded(function, R.id.activity_base_web_view_webView));
        assertEquals("/chain", page.getPath());
        assertEquals("1001", page.getQueryParameter("intgr_userId"));
        // Key and timestamp are read back from the URL rather than fixed, and then fed to
        // SignUtils.sign to recompute the expected token.
        String key = page.getQueryParameter("intgr_key");
        String stamp = page.getQueryParameter("intgr_timestamp");
        // The sign is the upper-case MD5 of key, user id, timestamp and secret.
        assertEquals(SignUtils.sign(key + "1001" + stamp + "YOUR_INTGR_SECRET"), page.getQueryParameter("intgr_token"));
    }

    @Test
    public void navigatorOpensArticlesAdsAndResumesLiveAfterLogin() throws Exception {
        Activity topic = openNativeTopic();
        View root = topic.getWindow().getDecorView();
        tapRow(root, "展商广告");
        // The ad row starts AdActivity and passes the page address in the URL extra.
        Intent ad = shadowOf(topic).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://ad.example.com/expo", ad.getStringExtra("URL"));

        tapRow(root, "新版专属内容");
        // This row opens nothing; it only shows the update prompt toast.
        assertEquals("发现新版本，是否更新？", ShadowToast.getTextOfLatestToast());

        tapRow(root, "开幕式直播");
        // The live row first starts login. After AppStart.signIn the pending navigation runs and
        // starts LiveActivity for liveId 5.
        assertEquals(LoginActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
        AppStart.signIn();
        Intent live = shadowOf(topic).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(5, live.getIntExtra("liveId", 0));
    }

    @Test
    public void adPageRoutesInAppLinksAndHandsPaymentToThePayApp() throws Exception {
        Activity topic = openNativeTopic();
        tapRow(topic.getWindow().getDecorView(), "展商广告");
        // Built through a controller from the intent the topic started, so pause and resume can be
        // driven later.
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup();
        AdActivity ad = controller.get();
        assertEquals("https://ad.example.com/expo", loaded(ad, R.id.activity_ad_webview));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.activity_base_right_iv).getVisibility());
        WebViewClient client = shadowOf(ad.webView).getWebViewClient();
        // Clears earlier intents so each getNextStartedActivity below sees only what the client
        // started.
        shadowOf(ad).clearNextStartedActivities();

        // An inapp=1 link is consumed, so the hook returns true, and it is routed by apptype: news
        // with target 101 opens NewsDetailActivity for article 101.
        assertTrue(client.shouldOverrideUrlLoading(ad.webView, "https://ad.example.com/a?inapp=1&apptype=news&apptarget=101"));
        Intent news = shadowOf(ad).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(101, news.getIntExtra("articleId", 0));

        // The submit URL passes through the client first; after resume it is the page reloaded, so
        // the client keeps it.
        client.shouldOverrideUrlLoading(ad.webView, "https://ad.example.com/pay/submit?order=7");
        client.shouldOverrideUrlLoading(ad.webView, "weixin://wap/pay?prepay=7");
        // The weixin scheme redirect goes to another app as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(ad).getNextStartedActivity().getAction());
        // While that payment is open, a second pay redirect is not handed out again.
        client.shouldOverrideUrlLoading(ad.webView, "weixin://wap/pay?prepay=7");
        assertNull(shadowOf(ad).getNextStartedActivity());
        // Back from the pay app, the page shows the order's own result page.
        controller.pause().resume();
        assertEquals("https://ad.example.com/pay/submit?order=7", loaded(ad, R.id.activity_ad_webview));
    }

    @Test
    public void articleTextSelectionCopiesAndShares() throws Exception {
        main = AppStart.launchToMain(new StringBuilder());
        tap(find(main.getWindow().getDecorView(), "数据"));
        AppStart.settle();
        tapRow(fragment(main, DataFragment.class).getView(), "示例新闻：新能源车型上市");
        Activity article = AppStart.next(main);
        // The article's web view exposes a JavaScript interface named JSInterface, which the test
        // calls the way the page script would.
        Object bridge = shadowOf((WebView) article.findViewById(R.id.news_detail_web_view)).getJavascriptInterface("JSInterface");
        // The page hands the selected text back with the menu item the reader chose.
        ((CustomActionWebView.JsBridge) bridge).callback("续航提升百分之二十", "复制");
        AppStart.settle();
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy item puts the selected text on the clipboard as the first item and shows a
        // toast.
        assertEquals("续航提升百分之二十", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ((CustomActionWebView.JsBridge) bridge).callback("续航提升百分之二十", "分享");
        AppStart.settle();
        // The share item opens a dialog instead of copying.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
