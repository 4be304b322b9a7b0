/*
 * Opens each poster screen the way the app does, through its static launcher from a plain host
 * activity, then opens the poster from the intent the host started. Content comes from the fake
 * server or the launch extras. Most tests check the drawn fields and the body posted to the
 * poster-log endpoint with its source type. Saving writes a picture under the app's external
 * pictures directory, so write-storage permission is granted before each test. Sharing to WeChat
 * needs that package to look installed and the share SDK set up by an app start after privacy
 * consent.
 */
package com.galvinor.tvn.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MapIntent;
import com.galvinor.tvn.bean.ProductCaseBean;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;

import app.util.DataCache;

/** The posters, drawn from the server's data, saved to the gallery and shared to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PosterJobsTest extends JobsTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The screen the poster is opened from. */
    private Activity host;

    /**
     * Runs before every test so each poster starts with the permission granted and a fresh host
     * activity.
     */
    @Before
    public void start() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = host();
    }

    /**
     * Reads the latest body posted to the poster-log endpoint; when none was posted it returns
     * false, so a missing log fails the assertion instead of throwing.
     */
    private boolean logged(String log) {
        String body = posted("/api/Article/PosterLog");
        return body != null && body.contains(log);
    }

    @Test
    public void theArticleShareSheetMakesANewsPosterThatIsSavedToTheGallery() throws Exception {
        // The article screen gets id 12, the same id the poster request is later expected to
        // carry.
        Activity article = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(app, NewsDetailActivity.class).putExtra("articleId", 12)).setup().get();
        AppStart.settle();
        tap(article.findViewById(R.id.activity_news_detail_share_iv));
        idle();
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_share_recyclerview);
        // The third cell of the share sheet's grid is the poster entry, checked by its label
        // before it is tapped.
        assertEquals("生成海报", ((TextView) grid.getChildAt(2).findViewById(R.id.item_share_dialog_tv)).getText().toString());
        tap(grid.getChildAt(2));
        // The poster is opened from the intent the article screen started, so its extras come from
        // the share flow.
        NewsPosterActivity poster = open(NewsPosterActivity.class, shadowOf(article).getNextStartedActivity());
        assertEquals("Battery makers add capacity", text(poster, R.id.activity_news_poster_title_tv));
        assertEquals("2024-05-06 09:30", text(poster, R.id.activity_news_poster_time_tv));
        // The Chinese poster asks for the article with isEn=0 and logs the source type News.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/Article/PosterArticle?") && r.contains("ArticleId=12") && r.contains("isEn=0")));
        assertTrue(logged("\"SourceType\":\"News\""));

        tap(poster.saveButton);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one picture must be written, which also shows a single tap saves once.
        assertEquals(1, app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);
    }

    @Test
    public void aPosterTheServerRefusesShowsItsMessage() throws Exception {
        // Replacing the whole answer with an error code makes the screen toast the server's
        // message and leave the title empty.
        serve("api/Article/PosterArticle", "{\"responseCode\":1002,\"responseMessage\":\"海报已下线\"}");
        NewsPosterActivity.start(host, 12);
        NewsPosterActivity poster = open(NewsPosterActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("海报已下线", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(poster, R.id.activity_news_poster_title_tv));
    }

    @Test
    public void theEnglishNewsPosterUsesEnglishLabelsAndData() throws Exception {
        // Passing true selects the English poster: English labels, the English description block,
        // isEn=1 and the source type EnNews.
        NewsPosterActivity.startWithLanguage(host, 12, true);
        NewsPosterActivity poster = open(NewsPosterActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("Save Image", poster.saveButton.getText().toString());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.activity_news_poster_en_des_ll).getVisibility());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/Article/PosterArticle?") && r.contains("isEn=1")));
        assertTrue(logged("\"SourceType\":\"EnNews\""));
        tap(poster.saveButton);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPosterIsSharedAsAnImageToWeChat() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The WeChat package is installed in the shadow package manager so the share target can be
        // resolved.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // The next start after the consent sets up the share SDK.
        DataCache.putBoolean("isAgreePrivacy", true);
        // Calling onCreate again after the consent flag is stored sets up the share SDK, as the
        // existing comment says.
        app.onCreate();
        SeedsNewsPosterActivity.launch(host, 12);
        SeedsNewsPosterActivity poster = open(SeedsNewsPosterActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("Three suppliers announce new cell plants.", text(poster, R.id.activity_news_poster_content_tv));
        tap(poster.findViewById(R.id.activity_base_poster_share_wechat_ll));
        // Sharing to WeChat starts a send intent aimed at its package carrying a PNG image.
        Intent send = shadowOf(poster).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("image/png", send.getType());
    }

    @Test
    public void anEventPosterShowsTheEvent() throws Exception {
        ActivityPoster.launch(host, 7);
        ActivityPoster poster = open(ActivityPoster.class, shadowOf(host).getNextStartedActivity());
        assertEquals("Supplier Day 2024", poster.title.getText().toString());
        assertEquals("Shanghai Expo Center", poster.address.getText().toString());
        // The recommender line is the signed-in user's name followed by the fixed suffix.
        assertEquals("Li Wei推荐给你", poster.name.getText().toString());
        assertTrue(logged("\"SourceType\":\"Activity\""));
    }

    @Test
    public void anEventPosterWithoutDataTakesAwayTheLoadingIndicator() throws Exception {
        // An error answer leaves the poster without data; the loading dialog must still be
        // dismissed.
        serve("api/Article/PosterActivity", "{\"responseCode\":1001,\"responseMessage\":\"\"}");
        ActivityPoster.launch(host, 7);
        ActivityPoster poster = open(ActivityPoster.class, shadowOf(host).getNextStartedActivity());
        assertFalse(poster.loadingDialog.isShowing());
    }

    @Test
    public void theExclusivePosterPagesThroughTheCompanyTemplates() throws Exception {
        AppStart.signIn();
        ExclusivePosterActivity.launch(host);
        ExclusivePosterActivity poster = open(ExclusivePosterActivity.class, shadowOf(host).getNextStartedActivity());
        // Idles on either side of the settle so delayed main-thread work around the template
        // request has run before the templates and page index are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, poster.templates.size());
        // Two templates give the index 1/2 on the first page.
        assertEquals("1/2", text(poster, R.id.activity_exclusive_poster_index_tv));
        assertEquals("Showroom", poster.titleView.getText().toString());
        // Switching pages without animation updates the title at once to the second template's
        // title.
        poster.viewPager.setCurrentItem(1, false);
        assertEquals("New products", poster.titleView.getText().toString());
        tap(poster.saveButton);
        AppStart.settle();
        String log = server.posted.get("/api/AppLog/AddAppUserShareActionLog");
        // Saving posts a share log with shareType 8, template id 32 and source id 2001, the id
        // sent as a string.
        assertTrue(log.contains("\"shareType\":8") && log.contains("\"posterTemplateId\":32") && log.contains("\"sourceId\":\"2001\""));
    }

    @Test
    public void aCompanyPosterShowsAWidePicture() throws Exception {
        File picture = new File(app.getCacheDir(), "company.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 1200 by 600 PNG is written to the cache so the poster loads a real wide picture
            // from a file URI.
            Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EnterprisePosterActivity.launch(host, 0, "https://m.example.com/app?CompanyId=9", Uri.fromFile(picture));
        EnterprisePosterActivity poster = open(EnterprisePosterActivity.class, shadowOf(host).getNextStartedActivity());
        // The picture is shown with its full height of 600, not cut down to fit.
        assertEquals(600, ((BitmapDrawable) poster.picView.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void aProductCasePosterShowsTheProductItWasGiven() throws Exception {
        // An empty advantage description and no contact data should leave both of those blocks
        // hidden.
        ProductCaseBean.ResponseDataBean product = new Gson().fromJson("{\"productID\":501,\"productName\":\"Cell module\","
                + "\"companyName\":\"Example Auto Parts\",\"introduction\":{\"productDesc\":\"48V module\",\"advantageDesc\":\"\"}}",
                ProductCaseBean.ResponseDataBean.class);
        ProductCasePosterActivity.start(host, product);
        ProductCasePosterActivity poster = open(ProductCasePosterActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("Cell module", poster.productNameText.getText().toString());
        assertEquals("48V module", poster.productDescText.getText().toString());
        assertEquals(View.GONE, poster.advantageContainer.getVisibility());
        assertEquals(View.GONE, poster.contactContainer.getVisibility());
        // The poster logs the product's id, 501, as its source id.
        assertTrue(logged("\"SourceId\":501"));
    }

    @Test
    public void aProjectPosterListsTheDemands() throws Exception {
        AppStart.signIn();
        // A LinkedHashMap keeps the demands in insertion order, and each entry becomes one row,
        // giving two rows here.
        LinkedHashMap<String, String> demands = new LinkedHashMap<>();
        demands.put("数量", "2000");
        demands.put("交期", "2024-09");
        MapIntent map = new MapIntent();
        map.setMap(demands);
        // No picture argument is given, and the picture container is expected to be hidden.
        ProjectPosterActivity.launch(host, 301, "Example Motors", "Seat frames", false, map, null, "https://m.example.com/app?PurchaseId=301");
        ProjectPosterActivity poster = open(ProjectPosterActivity.class, shadowOf(host).getNextStartedActivity());
        // The title joins the buyer and the product around the fixed purchase word with no spaces.
        assertEquals("Example Motors采购Seat frames", poster.posterTitleView.getText().toString());
        assertEquals("Li Wei推荐给你", poster.nameView.getText().toString());
        assertEquals(2, poster.demandLayout.getChildCount());
        assertEquals(View.GONE, poster.picContainer.getVisibility());
        assertTrue(logged("\"SourceType\":\"Purchas\""));
    }
}
