/*
 * Drives the research report channel through the app under Robolectric, with JobsTestBase's server
 * answering API calls and recording request paths. Each test signs in (or not) through AppStart,
 * shows home page 6, and taps a report row that the recursive report helper finds. It then follows
 * the started intents into ReportDetailActivity, the paid edition screen or the data service web
 * page. The request helper builds a WebResourceRequest, so a URL can go straight to the web view's
 * client the way a click in the page would send it.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The research report channel, a report and its paid web page. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest extends JobsTestBase {

    /**
     * Used only for its page helper, which shows a numbered page of the news home; index 6 gives
     * the report channel in these tests.
     */
    NewsHomeJobsTest home = new NewsHomeJobsTest();

    @Test
    public void signedInReaderOpensAReportAndItsPaidPage() throws Exception {
        AppStart.signIn();
        View root = home.page(6).getView();
        // The first list load asks for page 1 of 20 reports in category 111; the child channel
        // test later expects 112 instead.
        assertTrue(server.requests.contains("/api/Institute/ReportListByCategory?categoryId=111&pageIndex=1&pageSize=20"));
        // the list shows each report's cover
        tap(report(root, 0));
        ReportDetailActivity report = open(ReportDetailActivity.class, started());
        assertEquals("示例报告：新能源市场年度回顾", report.titleView.getText().toString());
        String page = shadowOf(report.webView).getLastLoadedUrl();
        // The loaded address keeps the report's own URL and appends user id 1001, type 3 and a
        // sign. Only the prefix up to sign= is compared, so the sign's value is not pinned.
        assertTrue(page, page.startsWith("https://report.example.com/view?id=401&userid=1001&type=3&sign="));

        // a link in the report page to its paid PDF edition
        WebView web = report.webView;
        // The client's override hook is called directly. The link is marked in-app by inapp=1, its
        // kind by apptype=institutePdf and its report by apptarget=401, and the hook starts the
        // paid edition screen from it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(
                "https://report.example.com/view?id=401&inapp=1&apptype=institutePdf&apptarget=401"));
        Intent paid = started();
        assertEquals(IndustryLayoutAndYouZanReportActivity.class.getName(), paid.getComponent().getClassName());
        IndustryLayoutAndYouZanReportActivity pdf = open(IndustryLayoutAndYouZanReportActivity.class, paid);
        // The paid screen is checked by finding the report title anywhere in its window.
        assertNotNull(find(pdf.getWindow().getDecorView(), "示例报告：新能源市场年度回顾"));
    }

    @Test
    public void signedInReaderOpensAReportWhoseAddressCarriesEncodedText() throws Exception {
        AppStart.signIn();
        // serve rewrites the detail response so the report address carries an extra
        // percent-encoded query value ahead of the closing quote.
        serve("api/Institute/GetReportDetail", "view?id=401\"", "view?id=401&from=%E7%A0%94\"");
        ReportDetailActivity report = open(ReportDetailActivity.class, "reportId", 401);
        String page = shadowOf(report.webView).getLastLoadedUrl();
        // The encoded value comes through unchanged, and userid, type and sign are appended after
        // it.
        assertTrue(page, page.startsWith("https://report.example.com/view?id=401&from=%E7%A0%94&userid=1001&type=3&sign="));
        // a link to the paid edition that names no report opens nothing
        shadowOf(report.webView).getWebViewClient().shouldOverrideUrlLoading(report.webView, request(
                "https://report.example.com/view?id=401&inapp=1&apptype=institutePdf&apptarget="));
        // With an empty apptarget the hook starts no activity at all.
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void childChannelAndDataCategoryChangeWhatIsListedAndOpened() throws Exception {
        AppStart.signIn();
        View root = home.page(6).getView();
        tap(find(root, "智能网联"));
        AppStart.settle();
        // Tapping the child channel reloads page 1 of the list, now for categoryId 112.
        assertTrue(server.requests.contains("/api/Institute/ReportListByCategory?categoryId=112&pageIndex=1&pageSize=20"));

        tap(find(root, "数据服务"));
        AppStart.settle();
        // Row 1 of the data category's list opens DataReportWebActivity rather than the report
        // detail.
        tap(report(root, 1));
        Intent web = started();
        DataReportWebActivity board = open(DataReportWebActivity.class, web);
        // the data service page is asked for the signed-in user's view
        assertEquals("https://data.example.com/board?id=402&uid=1001", shadowOf(board.webView).getLastLoadedUrl());
    }

    @Test
    public void signedOutReaderIsAskedToLogIn() throws Exception {
        // With no AppStart.signIn, tapping the first report starts login and passes entranceType
        // reportPageFragment.
        tap(report(home.page(6).getView(), 0));
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("reportPageFragment", login.getStringExtra("entranceType"));
    }

    /** The i-th report of the category page shown. */
    static View report(View view, int i) {
        // Depth-first search for the shown report list. isShown skips lists of other category
        // pages that exist but are hidden. getChildAt counts only laid-out rows, so i must be a
        // row already on screen, and an index past the last child gives null.
        if (view.getId() == R.id.fragment_item_research_recyclerView && view.isShown()) {
            return ((RecyclerView) view).getChildAt(i);
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = report(((ViewGroup) view).getChildAt(k), i);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no shown report list is anywhere in this subtree.
        return null;
    }

    /**
     * Builds a main-frame GET request from the URL alone; the other answers are fixed, and
     * getRequestHeaders returns null.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
