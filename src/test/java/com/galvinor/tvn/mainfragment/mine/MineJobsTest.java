/*
 * Signed-in Robolectric tests for the Mine tab (index 4 of MainActivity). They cover the profile
 * header, the daily sign-in reward and the server-driven grid of entries. Grid cells are found by
 * label through cell(), which sees only rows on screen, so tests call scrollTo with a grid
 * position before looking a cell up. Some tests change one server answer with serve, such as
 * memberType, isShowYZShop or cleared userInfo, to reach a different branch.
 */
package com.galvinor.tvn.mainfragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MyCollectionEnterpriseActivity;
import com.galvinor.tvn.mainfragment.message.AllMessageActivity;
import com.galvinor.tvn.mainfragment.mine.activity.CollectionArticleActivity;
import com.galvinor.tvn.mainfragment.mine.activity.VisitorHistoryActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.MyCollectionCardActivity;
import com.galvinor.tvn.mainfragment.store.OpenMemberActivity;
import com.galvinor.tvn.mainfragment.store.YZStoreActivity;
import com.galvinor.tvn.poster.ExclusivePosterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.DataCache;

/** The Mine tab: profile header, daily sign-in and the server-driven grid. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class MineJobsTest extends JobsTestBase {

    /** The grid cell showing name. */
    static View cell(View root, String name) {
        // Only attached children are searched, so the row must be scrolled into view first.
        // Children without a name label are skipped. When nothing matches, the AssertionError
        // carries the grid's whole text.
        ViewGroup grid = root.findViewById(R.id.fragment_mine_recyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.item_mine_page_inner_name_tv);
            // contentEquals compares the label's CharSequence exactly, so a partial name never
            // matches.
            if (label != null && name.contentEquals(label.getText())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + name + " in " + text(grid));
    }

    private static void tapItem(View root, String name) {
        tap(cell(root, name));
    }

    @Test
    public void mineTabShowsProfileAndOpensGridEntries() throws Exception {
        MainActivity main = tab(4);
        assertEquals("Li Wei", text(main, R.id.tv_name));
        assertEquals("昵称：Li Wei", text(main, R.id.tv_nick_name));
        // scrollTo brings grid position 4 on screen so that cell() can find it.
        scrollTo(main.findViewById(R.id.fragment_mine_recyclerView), 4);
        tapItem(main.getWindow().getDecorView(), "收藏文章");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectionArticleActivity.class.getName(), next.getComponent().getClassName());
        tap(main.findViewById(R.id.ll_help_center));
        assertEquals("Li Wei", shadowOf(main).getNextStartedActivity().getStringExtra("nickName"));
        tap(main.findViewById(R.id.fragment_mine_title_message_iv));
        assertEquals(AllMessageActivity.class.getName(), started().getComponent().getClassName());
        // settle runs pending work between launches, before the next cell is tapped.
        settle();
        tap(cell(main.getWindow().getDecorView(), "我的收藏"));
        assertEquals(MyCollectionEnterpriseActivity.class.getName(), started().getComponent().getClassName());
        settle();
        tap(cell(main.getWindow().getDecorView(), "名片夹"));
        assertEquals(MyCollectionCardActivity.class.getName(), started().getComponent().getClassName());
        scrollTo(main.findViewById(R.id.fragment_mine_recyclerView), 18);
        tap(cell(main.getWindow().getDecorView(), "专属海报"));
        AppStart.settle();
        // The poster entry first posts a user-status check for user 1001, and only then opens the
        // poster screen.
        assertTrue(posted("/api/User/GetUserStatus").contains("1001"));
        assertEquals(ExclusivePosterActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void identityBadgeOpensItsIntroduction() throws Exception {
        // memberType is served as 300 instead of 0, which shows the identity badge. loaded returns
        // the URL the opened page's webview loaded.
        serve("api/User/Info", "\"memberType\":0", "\"memberType\":300");
        MainActivity main = tab(4);
        tap(main.findViewById(R.id.identify_golden_iv));
        assertEquals("https://m.example.com/identity?type=1", loaded(open(started()), R.id.activity_base_web_view_webView));
    }

    @Test
    public void dailySignInAddsMileage() throws Exception {
        MainActivity main = tab(4);
        tap(main.findViewById(R.id.rl_sign_top_bar));
        AppStart.settle();
        // The reward dialog shows the mileage gained. The sign-in bar is then disabled, so it
        // cannot be tapped a second time.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("+5里程"));
        assertTrue(!main.findViewById(R.id.rl_sign_top_bar).isEnabled());
    }

    @Test
    public void signedOutTabOffersPhoneAndWeChatSignIn() throws Exception {
        // Clearing the cached userInfo signs the user out for this test despite @SignedIn on the
        // class.
        DataCache.putDataObject("userInfo", null);
        MainActivity main = tab(4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_login).getVisibility());
        // With no such client installed in the test environment, the app-login button only toasts.
        tap(main.findViewById(R.id.img_wx_login));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.img_phone_login));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // entranceType names the entry point, as with the Find tab's login.
        assertEquals("mine_phone_login", login.getStringExtra("entranceType"));
    }

    @Test
    public void visitorDotShowsNewVisitorsUntilSeen() throws Exception {
        MainActivity main = tab(4);
        scrollTo(main.findViewById(R.id.fragment_mine_recyclerView), 6);
        View visitors = cell(main.getWindow().getDecorView(), "访客");
        // The red dot shows while there are unseen visitors. Opening the history stores the count
        // 3 under readCounts1001, after which the dot is GONE.
        assertEquals(View.VISIBLE, visitors.findViewById(R.id.item_mine_page_inner_red_point_view).getVisibility());
        tap(visitors);
        assertEquals(VisitorHistoryActivity.class.getName(), started().getComponent().getClassName());
        AppStart.settle();
        // The cell is looked up again after the return, because the grid rebinds its rows.
        assertEquals(View.GONE, cell(main.getWindow().getDecorView(), "访客").findViewById(R.id.item_mine_page_inner_red_point_view).getVisibility());
        assertEquals(3, DataCache.getIntOrDefault("readCounts1001", 0));
    }

    @Test
    public void memberEntryOffersMembershipToNonMembers() throws Exception {
        MainActivity main = tab(4);
        scrollTo(main.findViewById(R.id.fragment_mine_recyclerView), 11);
        // A non-member is sent to the membership offer.
        tapItem(main.getWindow().getDecorView(), "会员中心");
        AppStart.settle();
        assertEquals(OpenMemberActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void shopOpensOnlyWhileTheServerKeepsItOpen() throws Exception {
        MainActivity main = tab(4);
        scrollTo(main.findViewById(R.id.fragment_mine_recyclerView), 11);
        tapItem(main.getWindow().getDecorView(), "商城");
        AppStart.settle();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(YZStoreActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://shop.example.com/", shop.getStringExtra("shop_url"));
        // isShowYZShop switches from 1 to 0. The next tap asks AppSetting again and shows the
        // toast instead of opening the shop.
        serve("api/Config/AppSetting", "\"isShowYZShop\":\"1\"", "\"isShowYZShop\":\"0\"");
        tapItem(main.getWindow().getDecorView(), "商城");
        AppStart.settle();
        assertEquals("商城装修中，敬请期待！", ShadowToast.getTextOfLatestToast());
    }
}
