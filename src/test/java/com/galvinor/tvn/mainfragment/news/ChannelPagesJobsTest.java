/*
 * Drives the main screen's data, internal-reference and topic channels, tapping rows and checking
 * both the requests the local server recorded and the activities that were started. Each test
 * starts from a freshly launched MainActivity in setUp and opens a channel by tapping its title
 * through openChannel. It then walks into detail screens with AppStart.next, which returns the
 * activity the last tap started. Assertions read server.posted, which keeps the last body sent to
 * each path, and server.requests, which lists the paths asked, so each check depends on the taps
 * that came before it. Web pages are checked through the WebView shadow's loaded URL and history
 * rather than by rendering them.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.pageFragment.DataFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.InternalReferenceFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.TopicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Data channel and production/sales, internal reference, special topics. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagesJobsTest extends JobsTestBase {
    /**
     * The launched main screen; setUp replaces it before every test, so no channel selection
     * carries over between tests.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = AppStart.launchToMain(new StringBuilder());
    }

    /**
     * Finds the first view in the whole window whose text is the channel title and taps it. It
     * then settles pending work, so the channel's page has made its list request before the caller
     * reads it.
     */
    private void openChannel(String title) throws Exception {
        tap(find(main.getWindow().getDecorView(), title));
        AppStart.settle();
    }

    @Test
    public void dataChannelShowsSalesRankAndOpensProductionSalesPage() throws Exception {
        openChannel("数据");
        // A channel with a class id asks for that class with channel 0.
        String sent = server.posted.get("/api/Article/List");
        assertTrue(sent, sent.contains("\"articleClassId\":7") && sent.contains("\"channelId\":0"));
        // Searching inside the DataFragment's own view keeps a row with the same text on another
        // pager page from matching.
        View page = fragment(main, DataFragment.class).getView();
        assertNotNull(find(page, "2024年5月"));
        assertNotNull(find(page, "12.3万"));
        tapRow(page, "品牌甲");
        // AppStart.next returns the activity started by the row tap, so the sales screen is
        // checked as a real instance, including its hidden title-bar image.
        Activity sales = AppStart.next(main);
        assertEquals(ProductionSalesActivity.class, sales.getClass());
        assertEquals("https://data.example.com/sales/1", loaded(sales, R.id.activity_base_web_view_webView));
        assertFalse(sales.findViewById(R.id.activity_base_right_iv).isShown());

        // AppStart.next has already taken the first started activity, so getNextStartedActivity
        // here returns the one started by this second row, checked only through its URL extra.
        tapRow(page, "产销数据");
        assertEquals("https://data.example.com/production", shadowOf(main).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void internalReferenceOpensArticlePage() throws Exception {
        openChannel("内参");
        assertTrue(server.posted.get("/api/Article/List").contains("\"channelId\":58"));
        tapRow(fragment(main, InternalReferenceFragment.class).getView(), "示例新闻：零部件供应链观察");
        Activity detail = AppStart.next(main);
        assertEquals(InternalReferenceDetailActivity.class, detail.getClass());
        assertNotNull(find(detail.getWindow().getDecorView(), "示例新闻：零部件供应链观察"));
        assertEquals("https://news.example.com/ref/102", loaded(detail, R.id.activity_internal_reference_webview));
        assertFalse(detail.findViewById(R.id.activity_base_right_iv).isShown());
        // The page adds to its own history without a new load; back then leaves the article.
        WebView web = ((InternalReferenceDetailActivity) detail).webView;
        // Two entries on the same address, the second with only a fragment added, model navigation
        // inside the page.
        shadowOf(web).pushEntryToHistory("https://news.example.com/ref/102");
        shadowOf(web).pushEntryToHistory("https://news.example.com/ref/102#comments");
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void topicChannelOpensEachKindOfTopic() throws Exception {
        openChannel("专题");
        View page = fragment(main, TopicFragment.class).getView();
        assertNotNull(find(page, "热门专题"));
        // The first topic category is fetched with a GET carrying classId=31, so the check looks
        // in the request paths rather than in posted bodies.
        assertTrue(server.requests.toString().contains("/api/Article/TopicListByClass?classId=31"));

        // The three rows cover the three topic kinds: one shown as a web page, one shown natively
        // and one review topic.
        tapRow(page, "网页专题：电池技术");
        Activity web = AppStart.next(main);
        assertEquals(SpecialTopicActivity.class, web.getClass());
        assertEquals("https://topic.example.com/h5/7", loaded(web, R.id.activity_special_topic_webview));

        tapRow(page, "原生专题：车展直击");
        Activity nativeTopic = AppStart.next(main);
        assertNotNull(find(nativeTopic.getWindow().getDecorView(), "展台上的新能源车"));

        ((RecyclerView) page.findViewById(R.id.fragment_topic_recyclerView)).scrollToPosition(2);
        // The review row lies below the visible area; scrolling to position 2 and settling lays it
        // out so tapRow can reach it.
        AppStart.settle();
        tapRow(page, "测评专题：新车评测");
        Activity review = AppStart.next(main);
        assertNotNull(find(review.getWindow().getDecorView(), "评测视频：续航实测"));
        tap(review.findViewById(R.id.activity_review_video_container_rl));
        // 0 is the default value, so a missing articleId extra fails the check instead of passing
        // silently.
        assertEquals(301, shadowOf(review).getNextStartedActivity().getIntExtra("articleId", 0));
    }

    @Test
    public void topicCategoryWithNoTopicsShowsNoneOfTheLastOnes() throws Exception {
        openChannel("专题");
        View page = fragment(main, TopicFragment.class).getView();
        assertNotNull(find(page, "网页专题：电池技术"));
        // From here on, this path answers with code 1001 and an empty list, so the next category
        // fetched has no topics.
        serve("api/Article/TopicListByClass", "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":{\"pageCount\":0,\"list\":[]}}");
        tapRow(page, "展会");
        AppStart.settle();
        // The earlier category's rows must be gone, which shows the list is emptied when the new
        // category returns nothing.
        assertNull(find(page, "网页专题：电池技术"));
    }

    @Test
    public void topicCategoryAndNativeTopicDayReload() throws Exception {
        openChannel("专题");
        View page = fragment(main, TopicFragment.class).getView();
        tapRow(page, "展会");
        AppStart.settle();
        // Switching to the second category sends classId=32.
        assertTrue(server.requests.toString().contains("/api/Article/TopicListByClass?classId=32"));

        tapRow(page, "原生专题：车展直击");
        Activity nativeTopic = AppStart.next(main);
        // Choosing another day reloads the native topic's articles, and the row tapped next must
        // come from that reload.
        tap(find(nativeTopic.getWindow().getDecorView(), "第二天"));
        AppStart.settle();
        tapRow(nativeTopic.getWindow().getDecorView(), "论坛观点汇总");
        Intent news = shadowOf(nativeTopic).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(102, news.getIntExtra("articleId", 0));
    }

    @Test
    public void internalReferencePageRoutesLinksAndReturnsFromPayment() throws Exception {
        openChannel("内参");
        tapRow(fragment(main, InternalReferenceFragment.class).getView(), "示例新闻：零部件供应链观察");
        InternalReferenceDetailActivity detail = (InternalReferenceDetailActivity) AppStart.next(main);
        // Links are fed straight to the page's WebViewClient as if the page had navigated, which
        // tests the routing without any network load.
        WebViewClient client = shadowOf(detail.webView).getWebViewClient();

        // A report link needs a signed-in reader.
        client.shouldOverrideUrlLoading(detail.webView, "https://ir.example.com/a?inapp=1&apptype=institute&apptarget=55");
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Taps closer than a second apart are dropped.
        Thread.sleep(1100);
        // A news link that names no article is kept from the page and opens nothing.
        assertTrue(client.shouldOverrideUrlLoading(detail.webView, "https://ir.example.com/a?inapp=1&apptype=news&apptarget="));
        // Each 1100 ms pause is longer than the one-second tap guard, so the next link is handled
        // and not dropped.
        Thread.sleep(1100);
        // A link with a non-web scheme is expected to go to the system as a separate intent whose
        // data keeps that scheme.
        client.shouldOverrideUrlLoading(detail.webView, "alipays://platformapi/startapp?saId=10000007");
        assertEquals("alipays", shadowOf(detail).getNextStartedActivity().getData().getScheme());
        Thread.sleep(1100);
        // A payment-result link is expected to load inside the same WebView rather than start
        // another screen.
        client.shouldOverrideUrlLoading(detail.webView, "https://ir.example.com/payresult?request_no=9");
        assertEquals("https://ir.example.com/payresult?request_no=9", loaded(detail, R.id.activity_internal_reference_webview));
        // The web engine keeps both pages in its history.
        shadowOf(detail.webView).pushEntryToHistory("https://news.example.com/ref/102");
        shadowOf(detail.webView).pushEntryToHistory("https://ir.example.com/payresult?request_no=9");
        // Back from the payment result reloads the article itself, still unpaid in the app.
        detail.onBackPressed();
        // The history is cleared, so a later back press does not return to the payment result.
        assertTrue(shadowOf(detail.webView).wasClearHistoryCalled());
        assertEquals("https://news.example.com/ref/102", loaded(detail, R.id.activity_internal_reference_webview));
    }
}
