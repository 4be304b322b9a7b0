/*
 * Robolectric tests of a company's page, opened on company 201, with two static helpers the other
 * company tests reuse: openCompany starts the page as the lists do, and scrolledTo brings a
 * section row into full view. Most tests call AppStart.signIn first; the guest test skips it. Each
 * test taps a control, then reads the outcome from a toast, a view's text, the next intent the
 * shadow recorded, or the body the canned server received for an API path, and often opens that
 * intent to check the screen behind it.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.EnterpriseRemarkListActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.InviterRankActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.CompanyManagerDialog;

/** A company's page (showroom): its sections, collect, like, staff, visitors, section order. */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageJobsTest extends JobsTestBase {

    /** Opens company 201 as the company lists do (EnterpriseIndexActivity.launchCompany). */
    public static EnterpriseIndexActivity openCompany() throws Exception {
        // The id goes in as the int extra "companyId"; later tests read 201 back from the intents
        // the page starts.
        return open(EnterpriseIndexActivity.class, "companyId", 201);
    }

    /** Swipes the page up as a finger would: the header folds away and the sections scroll, a row at a time, until a row in full view shows this text; returns that row (or the page's root). */
    public static View scrolledTo(EnterpriseIndexActivity page, String text) {
        ((AppBarLayout) page.findViewById(R.id.appbarLayout)).setExpanded(false, false);
        RecyclerView sections = page.findViewById(R.id.fragment_enterprise_home_page_content_recyclerview);
        // Positions are tried in order, each scrolled to and laid out with frames() before its row
        // is fetched, so the first row holding the text wins and later rows with the same text are
        // never reached.
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            sections.scrollToPosition(i);
            frames();
            View row = sections.getLayoutManager().findViewByPosition(i);
            if (find(row, text) != null) {
                return row;
            }
        }
        // When no row matches, the whole window is returned, so a following tap by text searches
        // the page itself instead of failing here.
        return page.getWindow().getDecorView();
    }

    /**
     * Rows of a RecyclerView are only bound once scrolled into view, so the page's text is
     * collected after every position and joined before the expected labels are checked.
     */
    @Test
    public void showsTheShowroomSectionsAndRecordsTheVisit() throws Exception {
        AppStart.signIn();
        EnterpriseIndexActivity page = openCompany();
        StringBuilder all = new StringBuilder(text(page));
        RecyclerView sections = page.findViewById(R.id.fragment_enterprise_home_page_content_recyclerview);
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            sections.scrollToPosition(i);
            frames();
            all.append(text(page));
        }
        String text = all.toString();
        for (String shown : new String[]{"示例零部件有限公司", "制动卡钳", "示例汽车", "加工中心", "IATF 16949", "优秀供应商", "张三",
                "专利信息", "上海生产基地", "产品手册", "综合能力", "王五", "示例电子科技有限公司", "示例零部件获得优秀供应商称号", "李四示例零部件有限公司采购经理来访", "+1"}) {
            assertTrue(shown + " in " + text, text.contains(shown));
        }
        // Opening the page is also expected to have posted a visit log for companyID 201.
        assertTrue(server.posted.get("/api/Supplier/AddSupplierVisitLog").contains("\"companyID\":201"));
    }

    /**
     * The first tap on the collect control posts AddShowRoomFavorite with the signed-in userId
     * 1001 and relabels the control "管理"; the second tap on that same control opens
     * CompanyManagerDialog instead of collecting again, and its remark entry starts the remark
     * list for company 201.
     */
    @Test
    public void collectingOnceThenOpensTheManagerAndItsRemarks() throws Exception {
        AppStart.signIn();
        EnterpriseIndexActivity page = openCompany();
        tap(page.findViewById(R.id.tv_collection));
        AppStart.settle();
        assertEquals("收藏成功，可在我的收藏内查看", ShadowToast.getTextOfLatestToast());
        assertEquals("管理", ((TextView) page.findViewById(R.id.tv_collection)).getText().toString());
        assertTrue(server.posted.get("/api/Supplier/AddShowRoomFavorite").contains("\"userId\":1001"));

        tap(page.findViewById(R.id.tv_collection));
        CompanyManagerDialog manager = (CompanyManagerDialog) ShadowDialog.getLatestDialog();
        tap(manager.findViewById(R.id.dialog_company_manager_remark_tv));
        Intent remarks = shadowOf(page).getNextStartedActivity();
        assertEquals(201, remarks.getIntExtra("companyId", 0));
        Activity list = open(remarks);
        assertTrue(list instanceof EnterpriseRemarkListActivity);
        assertTrue(text(list).contains("下周拜访"));
    }

    /**
     * After one tap the red count must read "4" and AddShowRoomThumbs must have received companyId
     * 201.
     */
    @Test
    public void likingRaisesTheCount() throws Exception {
        AppStart.signIn();
        EnterpriseIndexActivity page = openCompany();
        tap(page.findViewById(R.id.ll_proper));
        AppStart.settle();
        assertEquals("4", ((TextView) page.findViewById(R.id.tv_proper_red_num)).getText().toString());
        assertTrue(server.posted.get("/api/ShowRoom/AddShowRoomThumbs").contains("\"companyId\":201"));
    }

    /**
     * No sign-in here; the served base info has its empty companyImagePath replaced by a URL
     * before the page opens. A guest must see the setting icon gone and be sent to LoginActivity
     * by the collect tap.
     */
    @Test
    public void aGuestIsSentToLoginAndSeesNoManagerSetting() throws Exception {
        serve("api/ShowRoom/GeShowRoomBaseInfoByCompanyId", "\"companyImagePath\":\"\"", "\"companyImagePath\":\"http://127.0.0.1:9/img/201.png\"");
        EnterpriseIndexActivity page = openCompany();
        assertEquals(View.GONE, page.findViewById(R.id.title_setting_white).getVisibility());
        tap(page.findViewById(R.id.tv_collection));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Page 1 of the page's viewPager lists the staff, and tapping 赵六 starts
     * OtherCardDetailActivity with idEmployee 2002.
     */
    @Test
    public void staffPageOpensAColleaguesCard() throws Exception {
        AppStart.signIn();
        EnterpriseIndexActivity page = openCompany();
        page.viewPager.setCurrentItem(1);
        AppStart.settle();
        tap(page.getWindow().getDecorView(), "赵六");
        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(OtherCardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(2002, card.getIntExtra("idEmployee", 0));
    }

    @Test
    public void visitorsListShowsWhoCame() throws Exception {
        AppStart.signIn();
        EnterpriseIndexActivity page = openCompany();
        tap(page.findViewById(R.id.rl_enterprise_visitor));
        Activity visitors = open(shadowOf(page).getNextStartedActivity());
        assertTrue(visitors instanceof EnterpriseVisitorActivity);
        assertTrue(text(visitors).contains("李四"));
        // The visitor list is expected to ask GetUserCompanyReadLog with companyID=201 in its
        // query.
        assertTrue(asked("/api/User/GetUserCompanyReadLog").contains("companyID=201"));
    }

    /**
     * The setting icon finishes the page as it starts SortManagerActivity; the channel list is
     * scrolled to its last row so that row is bound before saving. Saving posts
     * UpdateSupplierChannel with seq 17, toasts and starts EnterpriseIndexActivity again.
     */
    @Test
    public void theMasterUserReordersTheSections() throws Exception {
        AppStart.signIn();
        EnterpriseIndexActivity page = openCompany();
        tap(page, R.id.title_setting_white);
        assertTrue(page.isFinishing());
        SortManagerActivity sort = (SortManagerActivity) open(shadowOf(page).getNextStartedActivity());
        RecyclerView channels = sort.findViewById(R.id.activity_sort_manager_recyclerView);
        scrollTo(channels, channels.getAdapter().getItemCount() - 1);
        assertTrue(text(sort).contains("配套图谱"));
        tap(sort.getWindow().getDecorView(), "保存");
        AppStart.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.posted.get("/api/Supplier/UpdateSupplierChannel").contains("\"seq\":17"));
        assertEquals(EnterpriseIndexActivity.class.getName(), shadowOf(sort).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The rank section row found by scrolledTo must span the full width of the section list before
     * its more button is tapped.
     */
    @Test
    public void inviterRankingShowsWhoSharedMost() throws Exception {
        AppStart.signIn();
        EnterpriseIndexActivity page = openCompany();
        View rankSection = scrolledTo(page, "王五");
        assertEquals(page.findViewById(R.id.fragment_enterprise_home_page_content_recyclerview).getWidth(), rankSection.getWidth());
        tap(rankSection.findViewById(R.id.view_inviter_rank_more_tv));
        Activity rank = open(shadowOf(page).getNextStartedActivity());
        assertTrue(rank instanceof InviterRankActivity);
        assertTrue(text(rank).contains("王五"));
    }
}
