/*
 * Robolectric tests for reading an article: its content, related news and author links, liking and
 * commenting, the login gate, the picture grid and viewer, company links in the web page, and the
 * English edition with its Facebook share. Without sign-in the reader is signed out, and the
 * comment and gate paths must then lead to LoginActivity. Links and taps are checked through the
 * intent that was started, and through the requests and posts the test server records. Web
 * behaviour is driven by calling the WebView's clients directly, because the test web engine loads
 * no pages.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.EditText;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Reading an article, its comments, pictures and related news. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest extends JobsTestBase {

    /** Opens the article as the news lists do (extra "articleId"). */
    static NewsDetailActivity openArticle(int articleId) throws Exception {
        // The article id is passed under the extra "articleId".
        return open(NewsDetailActivity.class, "articleId", articleId);
    }

    @Test
    public void articleShowsItsContentRelatedNewsAndAuthor() throws Exception {
        NewsDetailActivity detail = openArticle(101);
        // The content request is matched by its path and by the lowercase query key articleid.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/Article/Content?") && r.contains("articleid=101")));
        assertEquals("示例新闻：新能源车型上市", detail.titleText.getText().toString());
        // The article answer gives a comment count of 2; a successful comment raises it to 3.
        assertEquals("2", detail.bottomCommentCount.getText().toString());
        // A related item opens the article it names, with articleId 102.
        tap(find(detail.recyclerView, "示例新闻：零部件供应链观察"));
        assertEquals(102, started().getIntExtra("articleId", 0));
        tap(find(detail.recyclerView, "王编辑"));
        Intent author = started();
        assertEquals(AuthorHomePageActivity.class.getName(), author.getComponent().getClassName());
    }

    @Test
    public void signedInReaderLikesAndComments() throws Exception {
        AppStart.signIn();
        NewsDetailActivity detail = openArticle(101);
        // A tap on the like animation posts the THUMBS action, and the count then reads 6.
        tap(detail.findViewById(R.id.activity_news_detail_bottom_approval_lottie_view));
        AppStart.settle();
        assertTrue(server.posted.get("/api/UserLike/ArticleOperation").contains("\"action\":\"THUMBS\""));
        assertEquals("6", detail.approvalCount.getText().toString());

        tap(detail.findViewById(R.id.activity_news_detail_comment_ll));
        // Frames are run before the popup's input is looked up.
        frames();
        EditText input = detail.findViewById(R.id.popup_custom_edit_text_et);
        input.setText("期待试驾。");
        tap(detail.findViewById(R.id.popup_custom_edit_text_confirm_tv));
        AppStart.settle();
        assertTrue(server.posted.get("/api/Comment/Add").contains("\"content\":\"期待试驾。\""));
        assertEquals("3", detail.bottomCommentCount.getText().toString());
    }

    @Test
    public void signedOutCommentAsksForLogin() throws Exception {
        NewsDetailActivity detail = openArticle(101);
        tap(detail.findViewById(R.id.activity_news_detail_comment_ll));
        // Without sign-in, the comment tap starts LoginActivity instead of the input.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void gatedArticleAsksTheSignedOutReaderToLogIn() throws Exception {
        // Putting userIsNeedOpenFLT 1 after the article id marks the article as gated.
        serve("api/Article/Content", "\"articleId\":101,", "\"articleId\":101,\"userIsNeedOpenFLT\":1,");
        NewsDetailActivity detail = openArticle(101);
        // the web engine reports the page loaded: the gate covers it until the reader logs in
        shadowOf(detail.webView).getWebChromeClient().onProgressChanged(detail.webView, 100);
        frames();
        assertEquals("登录", text(detail, R.id.activity_news_detail_permission_action_tv));
        tap(detail.findViewById(R.id.activity_news_detail_permission_action_tv));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void articlePicturesOpenInTheGridAndTheViewer() throws Exception {
        NewsDetailActivity detail = openArticle(101);
        // The tile for all pictures starts the grid with a list of two pictures.
        tap(find(detail.recyclerView, "查看全部2张"));
        Intent grid = started();
        assertEquals(2, grid.getStringArrayListExtra("list").size());
        // The grid is built from the captured intent, because Robolectric does not launch started
        // activities.
        NewsPictureActivity pictures = Robolectric.buildActivity(NewsPictureActivity.class, grid).setup().get();
        // A short idle lets the grid lay out its items before child 1 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(pictures.mRecyclerView.getChildAt(1));
        frames();
        // the viewer opens on the tapped picture
        assertNotNull(find(pictures.getWindow().getDecorView(), "2/2"));
    }

    @Test
    public void companyLinkInAnArticleOpensItsRelatedNews() throws Exception {
        NewsDetailActivity detail = openArticle(101);
        AppStart.settle();
        // The link's type companyNews, sourceId 88 and keyword are read from the URL; the screen
        // it opens asks for supplier news with companyid=88.
        shadowOf(detail.webView).getWebViewClient().shouldOverrideUrlLoading(detail.webView,
                "https://news.example.com/article/101?inapp=1&type=companyNews&sourceId=88&keyWord=示例零部件");
        Intent intent = started();
        assertEquals(RelatedNewsActivity.class.getName(), intent.getComponent().getClassName());
        RelatedNewsActivity related = open(RelatedNewsActivity.class, intent);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/Supplier/GetSupplierNews?") && r.contains("companyid=88")));
        tap(find(related.getWindow().getDecorView(), "示例零部件获得优秀供应商称号"));
        // A supplier news item opens its article, id 701.
        assertEquals(701, started().getIntExtra("articleId", 0));
    }

    @Test
    public void englishEditionLoadsItsPageForTheSignedInReader() throws Exception {
        AppStart.signIn();
        AutoNewsDetailActivity english = open(AutoNewsDetailActivity.class,
                new Intent().putExtra("articleId", 101));
        // The English edition asks for content with isEn=1, and loads a page made from the test
        // server address, the article id and the signed-in user's uid.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/Article/Content?") && r.contains("isEn=1")));
        assertEquals("http://127.0.0.1:9/article/101.html?uid=1001", shadowOf(english.webView).getLastLoadedUrl());
    }

    @Test
    public void englishEditionSharesToFacebookThroughTheSdksDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates no content provider at start: the manifest's are created here as the system would
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider is created with its ProviderInfo from the manifest.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // and the manifest's INTERNET, which the system grants at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // A bare package named com.facebook.katana makes the Facebook app look installed.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        // A shareUrl is added to the article answer.
        serve("api/Article/Content", "\"articleId\":101,", "\"articleId\":101,\"shareUrl\":\"https://m.newsportal.example/app?ArticleEnId=101\",");
        AutoNewsDetailActivity english = open(AutoNewsDetailActivity.class, new Intent().putExtra("articleId", 101));
        // The title bar's right icon opens the share dialog.
        tap(english, R.id.activity_base_right_iv);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Facebook");
        // the Facebook app here answers no share protocol, so the SDK shows its web dialog
        assertEquals("com.facebook.FacebookActivity", shadowOf(english).getNextStartedActivity().getComponent().getClassName());
    }
}
