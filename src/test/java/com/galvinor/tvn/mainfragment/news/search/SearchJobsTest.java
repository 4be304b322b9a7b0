/*
 * Exercises the global search reached from the news tab: the app is launched to the main screen,
 * the search bar tapped, words typed and the search button pressed, with the fake server recording
 * each request. Results land in per-type tab fragments of SearchActivity, each found through
 * fragment and checked by its visible text. The company tab is gated first by sign-in and then by
 * a paid search right, whose delayed prompt must not break when the screen is gone. An empty box
 * falls back to the hot word only when the screen was opened from the news tab.
 */
package com.galvinor.tvn.mainfragment.news.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The global search from the news tab's search bar and its result tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends JobsTestBase {

    /**
     * Goes through the real launch and the news tab so the search screen gets what the tab passes,
     * including the hot word shown as the hint; a screen built directly lacks it.
     */
    private SearchActivity openFromNewsTab() throws Exception {
        MainActivity main = AppStart.launchToMain(new StringBuilder());
        tap(main.findViewById(R.id.fragment_news_search_rl));
        return (SearchActivity) AppStart.next(main);
    }

    /**
     * Types the words, presses search and settles so the result requests and their answers finish
     * before any assertion reads the screen.
     */
    private void search(SearchActivity search, String words) throws Exception {
        ((TextView) search.findViewById(R.id.activity_search_search_et)).setText(words);
        tap(search.findViewById(R.id.activity_search_start_search_tv));
        AppStart.settle();
    }

    @Test
    public void searchShowsRoundUpAndArticleResults() throws Exception {
        SearchActivity search = openFromNewsTab();
        View root = search.getWindow().getDecorView();
        assertEquals("固态电池", ((TextView) search.findViewById(R.id.activity_search_search_et)).getHint().toString());
        assertNotNull(find(root, "智能座舱"));

        search(search, "电池成本");
        // The keywords reach the server URL-encoded as UTF-8, so the expected request is built
        // with the same encoding.
        assertTrue(server.requests.toString().contains("/api/Article/SearchByClass?keyWords=" + java.net.URLEncoder.encode("电池成本", "UTF-8")));
        assertNotNull(find(root, "综合结果：固态电池产线"));
        // Sharing first fetches the share info from the server and only then shows its dialog,
        // hence the settle before the dialog check.
        tap(search.findViewById(R.id.activity_search_share_iv));
        AppStart.settle();
        assertTrue(server.requests.toString().contains("/api/Article/SearchShareInfo"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so it does not cover the result tabs tapped next.
        ShadowDialog.getLatestDialog().dismiss();

        tap(find(root, "文章"));
        AppStart.settle();
        tapRow(root, "文章结果：固态电池成本");
        // Tapping an article result must open the news detail screen with that article's id, 106
        // in the canned data.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(106, detail.getIntExtra("articleId", 0));
    }

    @Test
    public void emptyBoxSearchesHotWordOrAsksForOne() throws Exception {
        SearchActivity search = openFromNewsTab();
        // With the box empty on a screen opened from the news tab, the hot word is searched and
        // shown as the search tag.
        tap(search.findViewById(R.id.activity_search_start_search_tv));
        AppStart.settle();
        assertEquals("固态电池", ((TextView) search.findViewById(R.id.activity_search_search_tag_tv)).getText().toString());

        // Built directly, this screen has no hot word, so an empty search can only ask for
        // keywords.
        SearchActivity plain = Robolectric.buildActivity(SearchActivity.class).setup().get();
        tap(plain.findViewById(R.id.activity_search_start_search_tv));
        // ButterKnife takes clicks again only after the main looper runs.
        AppStart.settle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void companySearchNeedsLoginAndSearchRight() throws Exception {
        SearchActivity search = openFromNewsTab();
        search(search, "电池");
        // Before sign-in, the company tab sends the user to the login screen instead of searching.
        tap(find(search.getWindow().getDecorView(), "企业"));
        AppStart.settle();
        assertEquals("com.galvinor.tvn.login.LoginActivity", shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // Once signed in without the search right, the tab shows its upgrade layout and a toast,
        // and no company search request may be sent.
        AppStart.signIn();
        AppStart.settle();
        EnterpriseSearchFragment companies = fragment(search, EnterpriseSearchFragment.class);
        assertEquals(View.VISIBLE, companies.openVipLayout.getVisibility());
        assertEquals("开通高级账号后可搜索企业", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.toString().contains("GetCompanyListBySearchKey"));
    }

    @Test
    public void leavingBeforeTheSearchRightDialogOpensIsSafe() throws Exception {
        AppStart.signIn();
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        search(screen.get(), "电池");
        tap(find(screen.get().getWindow().getDecorView(), "企业"));
        AppStart.settle();
        assertEquals("开通高级账号后可搜索企业", ShadowToast.getTextOfLatestToast());
        // the user leaves before the 1.8 s prompt
        screen.pause().stop().destroy();
        // Idling past the prompt's delay runs its pending step after the screen is destroyed; the
        // test passes as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void eachResultTabShowsItsResults() throws Exception {
        SearchActivity search = openFromNewsTab();
        search(search, "电池");
        View root = search.getWindow().getDecorView();
        // Each row holds a tab title, the fragment class that tab shows and a result title
        // expected in it; the English and topic tabs expect the same article title from the canned
        // data.
        Object[][] tabs = {{"视频", VideoSearchFragment.class, "视频结果：电池拆解"},
                {"研报", ReportSearchFragment.class, "研报结果：固态电池白皮书"},
                {"EN", AutoNewsSearchFragment.class, "文章结果：固态电池成本"},
                {"专题", TopicSearchFragment.class, "文章结果：固态电池成本"}};
        for (Object[] tab : tabs) {
            tap(find(root, (String) tab[0]));
            AppStart.settle();
            // The cast is unchecked, so each class in the table must extend BaseSearchFragment.
            View page = fragment(search, (Class<? extends BaseSearchFragment>) tab[1]).getView();
            assertNotNull((String) tab[0], find(page, (String) tab[2]));
        }
        // The English tab asks for English articles.
        assertTrue(server.requests.toString().contains("isEn=1"));
    }

    @Test
    public void aTabLeftAndReopenedBeforeItsResultsCameShowsThemOnce() throws Exception {
        SearchActivity search = openFromNewsTab();
        search(search, "电池");
        View root = search.getWindow().getDecorView();
        // quick taps: the articles tab's first page is still on its way when it is shown again
        AppStart.tap(find(root, "文章"));
        AppStart.tap(find(root, "视频"));
        AppStart.tap(find(root, "文章"));
        // The three taps go in without settling between them, so the articles tab's first request
        // is still unanswered when the tab is shown again; one settle then delivers it, and a
        // count of one shows it was added only once.
        settle();
        assertEquals(1, fragment(search, NewsSearchFragment.class).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aReportWithNoIssueTimeShowsItsAuthor() throws Exception {
        // Dropping the issue time from the canned report answer makes the report row fall back to
        // showing its author text.
        serve("api/Institute/SearchByKeywords", ",\"issueTime\":\"2024-05-01\"", "");
        SearchActivity search = openFromNewsTab();
        search(search, "电池");
        tap(find(search.getWindow().getDecorView(), "研报"));
        AppStart.settle();
        assertNotNull(find(fragment(search, ReportSearchFragment.class).getView(), "研究院 "));
    }
}
