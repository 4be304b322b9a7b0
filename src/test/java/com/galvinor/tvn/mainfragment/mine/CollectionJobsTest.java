/*
 * Signed-in Robolectric tests for the collection screens: collected articles and videos, purchased
 * reports with the missing-goods feedback dialog, browse history and visitor history. The history
 * rows put their targets behind ClickableSpans, so tapFirstLink and visitorsOpenTheirCard call a
 * span's onClick directly. Each test then checks the posted body or the launched intent's extra.
 */
package com.galvinor.tvn.mainfragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.mine.activity.BrowseHistoryActivity;
import com.galvinor.tvn.mainfragment.mine.activity.CollectionArticleActivity;
import com.galvinor.tvn.mainfragment.mine.activity.CollectionReportActivity;
import com.galvinor.tvn.mainfragment.mine.activity.VisitorHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Collected articles and videos, purchased reports with feedback, browse and visitor history. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class CollectionJobsTest extends JobsTestBase {

    /** Taps the first link in the first row of a list. */
    static void tapFirstLink(ViewGroup list, int textId) {
        // The row's text must be a Spanned holding at least one ClickableSpan. Otherwise the cast
        // or the index throws, which fails the test. The span is invoked directly because a plain
        // click on the TextView would not reach it.
        TextView row = list.getChildAt(0).findViewById(textId);
        Spanned text = (Spanned) row.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(row);
    }

    @Test
    public void collectedArticlesAndVideos() throws Exception {
        CollectionArticleActivity collection = open(CollectionArticleActivity.class);
        assertTrue(text(collection.findViewById(R.id.fragment_collection_article_recyclerview)).contains("收藏：电池供应链观察"));
        ((ViewPager) collection.findViewById(R.id.activity_collection_article_view_pager)).setCurrentItem(1);
        // Page 1 of the pager holds the videos, and settle lets that page load its list.
        AppStart.settle();
        ViewGroup videos = collection.findViewById(R.id.fragment_video_base_recyclerView);
        assertTrue(text(videos).contains("工厂探访视频"));
        // The collect toggle posts the operation for article 121, and the row's label then reads
        // the plain collect text.
        tap(videos.getChildAt(0).findViewById(R.id.item_list_video_collect_ll));
        AppStart.settle();
        assertTrue(posted("/api/UserLike/ArticleOperation").contains("121"));
        assertEquals("收藏", ((TextView) videos.getChildAt(0).findViewById(R.id.item_list_video_collect_tv)).getText().toString());
    }

    @Test
    public void purchasedReportOpensAndMissingGoodsAreReported() throws Exception {
        CollectionReportActivity reports = open(CollectionReportActivity.class);
        ViewGroup list = reports.findViewById(R.id.activity_collection_report_recyclerview);
        assertTrue(text(list).contains("新能源供应链年度报告"));
        tap(list.getChildAt(0));
        assertEquals(501, started().getIntExtra("reportId", 0));
        // The title bar's right button opens the feedback dialog. The order number typed there
        // must appear in the advise request.
        tap(reports.findViewById(R.id.activity_base_right_tv));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_feed_back_order_et)).setText("E2024-77");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_feed_back_right_tv));
        AppStart.settle();
        assertTrue(posted("/api/User/Advise").contains("E2024-77"));
    }

    @Test
    public void browseHistoryOpensTheCompany() throws Exception {
        // HasVisitRight is served true instead of false, so the tap goes through to the company
        // page.
        serve("api/Supplier/HasVisitRight", "false", "true");
        BrowseHistoryActivity history = open(BrowseHistoryActivity.class);
        // The company name in the row is a link span; its target arrives as the companyId extra.
        tapFirstLink(history.findViewById(R.id.activity_browse_history_recyclerview), R.id.item_browse_history_content_tv);
        AppStart.settle();
        assertEquals(201, started().getIntExtra("companyId", 0));
    }

    @Test
    public void visitorsOpenTheirCard() throws Exception {
        VisitorHistoryActivity visitors = open(VisitorHistoryActivity.class);
        ViewGroup list = visitors.findViewById(R.id.activity_visitor_history_recyclerview);
        assertTrue(text(list).contains("Wang Fang看了您的企业展厅"));
        TextView row = list.getChildAt(0).findViewById(R.id.item_visitor_history_content_tv);
        ClickableSpan[] links = ((Spanned) row.getText()).getSpans(0, row.getText().length(), ClickableSpan.class);
        // The second link in the row opens the visitor's card, carrying employee id 1002.
        links[1].onClick(row);
        assertEquals(1002, started().getIntExtra("idEmployee", 0));

        // autoLoadMore asks for the next page, which must request pageIndex 2.
        visitors.mRefreshLayout.autoLoadMore();
        settle();
        assertTrue(asked("/api/User/GetUserBrowsingHistories").contains("pageIndex=2"));
    }
}
