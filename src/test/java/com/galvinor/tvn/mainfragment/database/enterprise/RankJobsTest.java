/*
 * Covers the rankings list, its paging and category tabs, the ranking search, and a ranking's
 * detail page with collecting, help requests and the post-login welcome. Tests open
 * AllEnterpriseRankActivity, or EnterpriseRankDetailActivity for rankId 31, then tap views or
 * visible text and settle pending work. They then inspect request queries via asked, bodies via
 * server.posted, started intents and toasts. Started intents are peeked first, which leaves them
 * for AppStart.next to open. collectNeedsLoginAndFullAccess depends on its order: a signed-out
 * tap, then sign-in with the locked detail, then a full-access body.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.rankHelp.RankHelpDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.FreshmanDialog;

/** All rankings, the ranking search and a ranking's detail. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest extends JobsTestBase {

    /**
     * Detail path, used both for asked and as the server.posted key that the collect test
     * overwrites with a full-access body.
     */
    private static final String DETAIL = "/api/Supplier/NewGetSuppliersRankDeatil";

    private EnterpriseRankDetailActivity openDetail() throws Exception {
        // Each call builds a fresh detail page for ranking 31, so tests reopen it after signing in
        // or changing the served data.
        return open(EnterpriseRankDetailActivity.class, "rankId", 31);
    }

    @Test
    public void allRanksOpenARankingWithItsCompanies() throws Exception {
        Activity ranks = open(AllEnterpriseRankActivity.class);
        assertTrue(asked("/api/Supplier/SNSCombineByType").contains("type=1"));
        tap(ranks.getWindow().getDecorView(), "制动系统配套榜");
        Intent started = shadowOf(ranks).peekNextStartedActivity();
        // Ranking 31 travels as rankId, and the detail page then asks for id=31.
        assertEquals(31, started.getIntExtra("rankId", 0));
        assertEquals("allRank", started.getStringExtra("actionFrom"));

        Activity detail = AppStart.next(ranks);
        assertTrue(asked(DETAIL).contains("id=31"));
        String shown = text(detail);
        // Signed out, the detail shows the data source and the first company but offers a login
        // link for the rest.
        assertTrue(shown, shown.contains("数据源：示例研究院") && shown.contains("示例制动器有限公司") && shown.contains("登录查看全部"));
        // opened from all rankings, "more rankings" goes back instead of stacking a second list
        tap(detail.findViewById(R.id.activity_enterprise_rank_detail_more_rank_tv));
        assertTrue(detail.isFinishing());
        // the share icon offers a poster of the page
        tap(ranks, R.id.activity_base_right_iv);
        // The share info is asked for category 1, the same category whose list was requested with
        // type=1 when the page opened, and a poster dialog must be showing.
        assertTrue(asked("/api/Supplier/GetSupplierAllRankShareInfo").contains("categoryId=1") && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nextPageSendsTheServersCursorAndAFailureShowsItsMessage() throws Exception {
        AllEnterpriseRankActivity ranks = open(AllEnterpriseRankActivity.class);
        // autoLoadMore fetches the next page; its query must carry pageIndex=2 and the cursor p2
        // from the first page, after which four items are listed in total.
        ranks.mRefreshLayout.autoLoadMore();
        AppStart.settle();
        String query = asked("/api/Supplier/SNSCombineByType");
        assertTrue(query, query.contains("pageIndex=2") && query.contains("pageInfoStr=p2"));
        assertEquals(4, ranks.rankItems.size());

        // responseCode 1003 fails the next page: the server's message is toasted and the four
        // listed items stay unchanged.
        serve("api/Supplier/SNSCombineByType", "{\"responseCode\":1003,\"responseMessage\":\"榜单维护中\"}");
        ranks.mRefreshLayout.autoLoadMore();
        AppStart.settle();
        assertEquals("榜单维护中", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ranks.rankItems.size());
    }

    @Test
    public void categoryTabAndSearchAskForTheChosenCategory() throws Exception {
        Activity ranks = open(AllEnterpriseRankActivity.class);
        // Tapping the second category tab reloads from page 1 with type=2.
        tap(ranks.getWindow().getDecorView(), "装机量");
        AppStart.settle();
        String query = asked("/api/Supplier/SNSCombineByType");
        assertTrue(query, query.contains("type=2") && query.contains("pageIndex=1"));

        tap(ranks, R.id.activity_all_enterprise_rank_search_ll);
        Intent started = shadowOf(ranks).peekNextStartedActivity();
        // The search is started with categoryId 2, the tab chosen above, and its query keeps
        // type=2 alongside the keywords.
        assertEquals(2, started.getIntExtra("categoryId", 0));
        Activity search = AppStart.next(ranks);
        ((TextView) search.findViewById(R.id.activity_rank_search_et)).setText("制动");
        tap(search.findViewById(R.id.activity_rank_search_confirm_tv));
        AppStart.settle();
        query = asked("/api/Supplier/SNSCombineSeach");
        assertTrue(query, query.contains("keyWords=制动") && query.contains("type=2"));
        assertTrue(text(search).contains("制动系统配套榜"));
    }

    @Test
    public void collectNeedsLoginAndFullAccess() throws Exception {
        EnterpriseRankDetailActivity detail = openDetail();
        tap(detail.findViewById(R.id.activity_enterprise_rank_detail_collection_tv));
        // Signed out, collecting goes to login with entranceType company_rank_collection.
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("company_rank_collection", login.getStringExtra("entranceType"));

        AppStart.signIn();
        detail = openDetail();
        tap(detail.findViewById(R.id.activity_enterprise_rank_detail_collection_tv));
        // Signed in but served the default locked detail, collecting only toasts that all
        // information must be unlocked first.
        assertEquals("解锁全部信息后可收藏", ShadowToast.getTextOfLatestToast());

        // With showAll true and isCollection false in this body, the reopened page lists the
        // company and collecting posts id 31, after which the button reads as collected.
        server.posted.put(DETAIL, "{\"title\":\"制动系统配套榜\",\"showAll\":true,\"isCollection\":false,"
                + "\"list\":[{\"categoryName\":\"盘式制动器\",\"companyList\":[{\"companyID\":211,\"companyName\":\"示例制动器有限公司\"}]}]}");
        detail = openDetail();
        assertTrue(text(detail).contains("示例制动器有限公司"));
        tap(detail.findViewById(R.id.activity_enterprise_rank_detail_collection_tv));
        AppStart.settle();
        assertTrue(server.posted.get("/api/Supplier/AddCompanyRankFavorite").contains("\"id\":31"));
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.activity_enterprise_rank_detail_collection_tv)).getText().toString());
    }

    @Test
    public void lockedRankingAsksForHelpThenOpensTheHelpPage() throws Exception {
        AppStart.signIn();
        EnterpriseRankDetailActivity detail = openDetail();
        // The share button in the locked viewer asks for help: it posts a support record for
        // activity 3 with source 31, then opens the help page with the same two ids.
        tap(detail.findViewById(R.id.layout_viewer_all_rank_detail_share_tv));
        AppStart.settle();

        String sent = server.posted.get("/api/Activity/AddAppActivitySupportInfo");
        assertTrue(sent, sent.contains("\"appActivityId\":3") && sent.contains("\"sourceId\":31"));
        Intent help = shadowOf(detail).getNextStartedActivity();
        assertEquals(RankHelpDetailActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(3, help.getIntExtra("activityId", 0));
        assertEquals(31, help.getIntExtra("rankId", 0));
    }

    @Test
    public void newUserLoggedInFromTheRankingGetsTheWelcome() throws Exception {
        EnterpriseRankDetailActivity detail = openDetail();
        View footerAction = detail.findViewById(R.id.layout_viewer_all_action_tv);
        // Signed out, the footer action in the locked viewer goes to login with entranceType
        // company_rank_toLogin.
        tap(footerAction);
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals("company_rank_toLogin", login.getStringExtra("entranceType"));

        AppStart.signIn();
        // The login broadcast is handed straight to the page's receiver with the matching
        // entranceType and isNewUser true. That pair makes the page log the registration, show
        // FreshmanDialog and offer the senior account.
        detail.loginReceiver.onReceive(detail, new Intent("user_login")
                .putExtra("entranceType", "company_rank_toLogin").putExtra("isNewUser", true));
        AppStart.settle();
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/AppLog/AddUserRegisterActivityLog")));
        assertTrue(ShadowDialog.getLatestDialog() instanceof FreshmanDialog);
        assertTrue(text(detail).contains("开通高级账号"));
    }
}
