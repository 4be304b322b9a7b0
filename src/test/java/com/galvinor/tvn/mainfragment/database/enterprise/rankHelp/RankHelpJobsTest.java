/*
 * Robolectric tests of asking friends to help unlock a ranking: choosing a ranking and sharing it,
 * the progress screen split by status, and the help detail screen. The class runs with @SignedIn,
 * and @Before installs a package named ThirdPartyApps.wechatPkg in the shadow package manager
 * before each test. Screens are built with Robolectric.buildActivity or reached with
 * AppStart.next, and checks read the canned server's recorded request queries and posted bodies.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.rankHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.database.enterprise.AllEnterpriseRankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.ThirdPartyApps;

/** Asking friends to help unlock a ranking, and following that help. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class RankHelpJobsTest extends JobsTestBase {

    /**
     * Path of the ranking list request; requests are matched against it with startsWith, so any
     * query string after the path still counts.
     */
    private static final String LIST = "/api/Supplier/GetAppActivitySupportRankListV2";

    @Before
    public void setUp() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = ThirdPartyApps.wechatPkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void chosenRankingIsSupportedThenShared() throws Exception {
        Activity ranks = Robolectric.buildActivity(AllEnterpriseRankActivity.class).setup().get();
        AppStart.settle();
        tap(ranks.findViewById(R.id.activity_all_enterprise_rank_help_iv));
        Activity choose = AppStart.next(ranks);
        assertEquals(ChooseRankShareListActivity.class, choose.getClass());

        // The share button is captured before a ranking is chosen so its state can be checked
        // twice: enabled once 制动系统配套榜 is tapped, disabled after the share has gone out.
        View share = choose.findViewById(R.id.activity_choose_rank_share_list_share_tv);
        tap(choose.getWindow().getDecorView(), "制动系统配套榜");
        assertTrue(share.isEnabled());
        tap(share);
        idle();
        // idle lets the share sheet show; choosing 朋友圈 posts AddAppActivitySupportInfo with
        // appActivityId 3 and sourceId 31.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朋友圈");
        AppStart.settle();

        String sent = server.posted.get("/api/Activity/AddAppActivitySupportInfo");
        assertTrue(sent, sent.contains("\"appActivityId\":3") && sent.contains("\"sourceId\":31"));
        // Exactly two list requests must be recorded, so the list is fetched once more after the
        // chooser first loaded it.
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith(LIST)).count());
        assertFalse(share.isEnabled());
    }

    @Test
    public void progressListsHelpByStatus() throws Exception {
        Activity choose = Robolectric.buildActivity(ChooseRankShareListActivity.class).setup().get();
        AppStart.settle();
        tap(choose.findViewById(R.id.activity_choose_rank_share_list_progress_tv));
        Activity progress = AppStart.next(choose);

        // The progress screen asks first with type=1 and shows the ongoing count, and its row
        // starts RankHelpDetailActivity with activityId 3.
        assertTrue(asked("/api/Supplier/GetAppActivitySupportRankListByType").contains("type=1"));
        String shown = text(progress);
        assertTrue(shown, shown.contains("正在助力(1)") && shown.contains("制动系统配套榜"));
        tap(progress.getWindow().getDecorView(), "制动系统配套榜");
        Intent detail = shadowOf(progress).getNextStartedActivity();
        assertEquals(RankHelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("activityId", 0));

        // Switching to the success tab asks again with type=2, and row 0 of the recycler is read
        // through the success item's title view.
        tap(progress.findViewById(R.id.activity_rank_help_progress_success_rb));
        AppStart.settle();
        assertTrue(asked("/api/Supplier/GetAppActivitySupportRankListByType").contains("type=2"));
        TextView success = row(progress.findViewById(R.id.activity_rank_help_progress_recyclerView), 0).findViewById(R.id.item_rank_help_success_title_tv);
        assertEquals("制动系统配套榜", success.getText().toString());
    }

    @Test
    public void helpDetailShowsWhatIsMissingAndShares() throws Exception {
        // activityId 3 and rankId 31 go into the detail query as id and rankId, alongside
        // promoterUserId 1001, the signed-in user's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankHelpDetailActivity.class)
                .putExtra("activityId", 3).putExtra("rankId", 31);
        Activity detail = Robolectric.buildActivity(RankHelpDetailActivity.class, intent).setup().get();
        AppStart.settle();

        String query = asked("/api/Activity/GetAppSupportActivity");
        assertTrue(query, query.contains("id=3") && query.contains("rankId=31") && query.contains("promoterUserId=1001"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("仅差3人即可解锁") && shown.contains("盘式制动器核心部件"));
        tap(detail.getWindow().getDecorView(), "分享给好友");
        idle();
        // This share sheet must offer 朋友圈 and no 复制链接 entry.
        String items = text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(items, items.contains("朋友圈") && !items.contains("复制链接"));
    }
}
