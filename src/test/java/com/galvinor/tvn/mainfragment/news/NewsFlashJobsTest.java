/*
 * Covers the newsflash channel at position 2 of the news home. The tests open a flash's detail,
 * move on to the next flash and to the audio player, and share a flash to earn credits. There is
 * no setup of its own; the tests borrow NewsHomeJobsTest.page, which launches the home and selects
 * the channel. That helper's state and timing are therefore shared by both classes.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.news.newsPlay.NewsPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The newsflash channel, a flash's detail and sharing a flash. */
@RunWith(RobolectricTestRunner.class)
public class NewsFlashJobsTest extends JobsTestBase {

    /**
     * A plain instance that is never run as a test; only its page helper, and the main and news
     * fields that helper fills, are used.
     */
    NewsHomeJobsTest home = new NewsHomeJobsTest();

    @Test
    public void flashOpensItsDetailThenTheNextFlashAndTheReader() throws Exception {
        Fragment flashes = home.page(2);
        tap(find(flashes.getView(), "示例新闻：零部件供应链观察"));
        // started() reads the intent the tap produced. The detail is then built from that same
        // intent, so it sees the articleId the list passed.
        Intent intent = started();
        assertEquals(NewsFlashDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsFlashDetailActivity detail = open(NewsFlashDetailActivity.class, intent);
        // requests is matched whole here, so the path and query must equal this string exactly.
        assertTrue(server.requests.contains("/api/Article/GetNewsFlashDetatil?articleId=102"));
        View root = detail.getWindow().getDecorView();
        assertNotNull(find(root, "某电池企业宣布新增产能。"));

        tap(detail.findViewById(R.id.activity_news_flash_detail_next_article_ll));
        // The next-flash button must start another detail for article 103, the one after 102.
        assertEquals(103, started().getIntExtra("articleId", 0));
        tap(detail.findViewById(R.id.activity_news_flash_detail_voice_play_ll));
        assertEquals(NewsPlayActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void sharingAFlashOnWeChatEarnsCredits() throws Exception {
        AppStart.signIn();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package under this name puts the share target on the device for the share
        // dialog to find.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Fragment flashes = home.page(2);
        tap(flashes.getView().findViewById(R.id.item_new_flash_content_share_click_rl));
        // The share dialog appears after a short delay; idling the main looper 100 ms lets it
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(find(share.getWindow().getDecorView(), "微信"));
        AppStart.settle();
        // The share is reported with articleID 101, and the dialog that follows must show the
        // credit reward.
        assertTrue(server.posted.get("/api/Article/ArticleShare").contains("\"articleID\":101"));
        Dialog credits = ShadowDialog.getLatestDialog();
        assertTrue(credits.isShowing());
        assertNotNull(find(credits.getWindow().getDecorView(), "+5里程"));
    }
}
