/*
 * Robolectric tests for the Find tab of MainActivity and the screens it opens. Each test checks
 * what each list shows against the server's responses, and which request or intent each tap
 * produces. Each test starts from tab(2), or from applyForm, which signs in and routes one
 * recommended activity so that the registration form opens. Launches are read in order: started()
 * takes the next launched intent, or null when there is none, and AppStart.next takes the next
 * activity. The same tap leads to LoginActivity before AppStart.signIn and to its target after it.
 */
package com.galvinor.tvn.mainfragment.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.search.SearchTypeEn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.LinkRouter;

/** The Find tab and its lists, registering for an activity, the annual schedule. */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest extends JobsTestBase {

    /** The route an activity item takes, with the fields the stand-in's list sends for item 301. */
    private Activity applyForm() throws Exception {
        // Signing in first makes the route open the apply form rather than LoginActivity, as
        // activityItemsRouteBySignInLinkAndEnrolment shows.
        AppStart.signIn();
        Activity host = host();
        // The positional arguments describe one list item: 301 becomes the activityId extra, and
        // the title and address reappear on the form, as registrationIsSentAndShown checks.
        LinkRouter.route("activity_comm_find_recommend", host, 0, 0, null, 301, 0, "示例行业论坛",
                "1729252800", "上海", null);
        // open builds the activity named by the intent that the route just launched.
        return open(ActivityApplyActivity.class, started());
    }

    /**
     * text() joins a view's texts with " | " and a trailing separator, so an exact match fixes the
     * order and the count of rows as well as their content.
     */
    @Test
    public void findTabShowsEverySection() throws Exception {
        MainActivity main = tab(2);
        assertTrue(text(main.findViewById(R.id.fragment_find_viewFlipper)).contains("示例行业论坛 报名中"));
        // Category 0 is left out of the tabs; the grid loads six of the first shown category.
        assertEquals("论坛 | 沙龙 | ", text(main.findViewById(R.id.fragment_find_indicator)));
        // The grid asks for 6 items, while the category screen asks for 20 of the same list.
        assertTrue(requests("/api/Activity/ActivityCategoryList").contains("categoryId=1&pageIndex=1&pageSize=6"));
        assertEquals("示例行业论坛 | 示例技术沙龙 | ", text(main.findViewById(R.id.fragment_find_activity_recyclerView)));
        assertTrue(text(main.findViewById(R.id.fragment_find_expert_recyclerView)).contains("王工 电驱动专家"));
        assertEquals("示例论坛精彩回放 | 01:35 | ", text(main.findViewById(R.id.fragment_find_video_recyclerView)));
        assertTrue(text(main.findViewById(R.id.fragment_find_report_recyclerView)).contains("示例论坛活动报告"));
        assertTrue(text(main.findViewById(R.id.fragment_find_interview_banner_view)).contains("示例高端访谈"));
        // GONE here means the loaded state; none of the status view's other states is showing.
        assertEquals(View.GONE, main.findViewById(R.id.fragment_find_status_view).getVisibility());

        // Videos and reports open as articles; search looks for activities; the phone is dialled.
        tapChild(main, R.id.fragment_find_video_recyclerView, 0);
        // 501 and 601 are the article ids of the first video row and the first report row. Each
        // launch is consumed by started() before the next tap, so every assertion reads its own
        // launch.
        assertEquals(501, started().getIntExtra("articleId", 0));
        tapChild(main, R.id.fragment_find_report_recyclerView, 0);
        assertEquals(601, started().getIntExtra("articleId", 0));
        tap(main, R.id.fragment_find_search_rl);
        // The search screen gets its type as the enum's ordinal, so reordering SearchTypeEn
        // changes this extra.
        assertEquals(SearchTypeEn.ACTIVITY.ordinal(), started().getIntExtra("searchType", -1));
        tap(main, R.id.fragment_find_phone_tv);
        // ACTION_DIAL opens the dialer with the number; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, started().getAction());
    }

    /**
     * Each More link opens a full list from the Find tab. AppStart.next returns that screen, so
     * its own requests and rows can be checked while main stays the host for the next tap.
     */
    @Test
    public void moreLinksOpenExpertsInterviewsAndVideos() throws Exception {
        MainActivity main = tab(2);
        tap(main, R.id.fragment_find_expert_more_tv);
        Activity experts = AppStart.next(main);
        // The full list has two experts, where the tab's section only had to contain the first.
        assertEquals("王工 | 电驱动专家 | 陈工 | 电池专家 | ", text(experts.findViewById(R.id.activity_expert_recyclerView)));

        tap(main, R.id.fragment_find_interview_more_tv);
        Activity interviews = AppStart.next(main);
        // The class id comes from the channel data.
        assertEquals(12, interviews.getIntent().getIntExtra("classId", 0));
        // posted returns the JSON body sent to the path; here the article list is filtered by the
        // class id taken from the channel.
        assertTrue(posted("/api/Article/List").contains("\"articleClassId\":12"));
        assertTrue(text(interviews.findViewById(R.id.activity_interview_recyclerView)).contains("示例新闻：新能源车型上市"));

        tap(main, R.id.fragment_find_video_more_tv);
        Activity videos = AppStart.next(main);
        // Three videos from a page of 20, one more than the tab's section shows.
        assertEquals("示例论坛精彩回放 | 01:35 | 示例沙龙现场 | ", text(videos.findViewById(R.id.activity_video_recyclerView)));
        assertTrue(requests("/api/Activity/WonderfulVideos").contains("pageIndex=1&pageSize=20"));
    }

    @Test
    public void categoryTabsLoadTheirActivities() throws Exception {
        MainActivity main = tab(2);
        View indicator = main.findViewById(R.id.fragment_find_indicator);
        // Child 1 is the second shown tab, which is category 2, because category 0 is hidden on
        // the Find tab.
        tapChild(indicator, R.id.view_horizontal_indicator_container_ll, 1);
        Activity category = AppStart.next(main);
        assertEquals(ActivityCategoryActivity.class, category.getClass());
        // The category screen puts an All tab first, so category 2 sits at index 2 there, while it
        // sat at index 1 on the Find tab.
        assertEquals(2, category.getIntent().getIntExtra("selectIndex", 0));
        assertTrue(requests("/api/Activity/ActivityCategoryList").contains("categoryId=2&pageIndex=1&pageSize=20"));
        assertEquals("全部 | 论坛 | 沙龙 | ", text(category.findViewById(R.id.activity_category_indicator)));
        assertTrue(text(category.findViewById(R.id.activity_category_recyclerView)).contains("示例技术沙龙"));

        // Child 0 is the All tab, which asks for categoryId 0.
        tapChild(category.findViewById(R.id.activity_category_indicator), R.id.view_horizontal_indicator_container_ll, 0);
        assertTrue(requests("/api/Activity/ActivityCategoryList").contains("categoryId=0&pageIndex=1&pageSize=20"));
    }

    /**
     * One list item has three targets: LoginActivity when signed out, the apply form when signed
     * in, and a web page when the item carries a link.
     */
    @Test
    public void activityItemsRouteBySignInLinkAndEnrolment() throws Exception {
        MainActivity main = tab(2);
        tapChild(main, R.id.fragment_find_activity_recyclerView, 0);
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // entranceType equals the route key that applyForm passes to LinkRouter.route, so the
        // login screen knows which entry sent the user.
        assertEquals("activity_comm_find_recommend", login.getStringExtra("entranceType"));

        // The same main activity stays open; only the sign-in state changes between the two taps.
        AppStart.signIn();
        tapChild(main, R.id.fragment_find_activity_recyclerView, 0);
        Intent apply = started();
        assertEquals(ActivityApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(301, apply.getIntExtra("activityId", 0));
        assertEquals("上海", apply.getStringExtra("address"));

        // An item with a link opens its web page.
        tapChild(main, R.id.fragment_find_activity_recyclerView, 1);
        Activity web = AppStart.next(main);
        assertEquals(FindListDetailsActivity.class, web.getClass());
        // Both the URL and activityId travel as extras, and the title bar shows the item's title.
        assertEquals("https://example.com/activity/302", web.getIntent().getStringExtra("URL"));
        assertEquals(302, web.getIntent().getIntExtra("activityId", 0));
        assertEquals("示例技术沙龙", ((TextView) web.findViewById(R.id.activity_base_title_tv)).getText().toString());
    }

    /**
     * Builds the web page with only a URL extra and feeds URLs to its WebViewClient by hand. A
     * submit URL followed by a pay URL launches the pay app. After the return, the submit page is
     * reloaded, and the same pay URL is ignored, while a new order pays again.
     */
    @Test
    public void aSecondPaymentOnAnActivityPageOpensThePayAppAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindListDetailsActivity.class)
                .putExtra("URL", "https://example.com/activity/302");
        ActivityController<FindListDetailsActivity> controller = Robolectric.buildActivity(FindListDetailsActivity.class, intent).setup();
        FindListDetailsActivity web = controller.get();
        // shadowOf exposes the client set on webView, so URLs can be fed to it without loading any
        // page.
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The submit URL comes first; after the pause and resume below, it is the URL the webview
        // reloads.
        client.shouldOverrideUrlLoading(web.webView, "https://example.com/pay/submit?order=7");
        client.shouldOverrideUrlLoading(web.webView, "weixin://wap/pay?prepay=7");
        // ACTION_VIEW hands the pay URL to whichever app handles its scheme.
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        // Back from the pay app, the order's page shows its result and doesn't open the pay app again.
        controller.pause().resume();
        assertEquals("https://example.com/pay/submit?order=7", loaded(web, R.id.activity_find_detail_webview));
        client.shouldOverrideUrlLoading(web.webView, "weixin://wap/pay?prepay=7");
        // Null: the repeated pay URL for order 7 starts nothing.
        assertNull(shadowOf(web).getNextStartedActivity());

        // A new submit for order 8 lets its pay URL launch, so only the order already paid is held
        // back.
        client.shouldOverrideUrlLoading(web.webView, "https://example.com/pay/submit?order=8");
        client.shouldOverrideUrlLoading(web.webView, "weixin://wap/pay?prepay=8");
        assertEquals("weixin://wap/pay?prepay=8", shadowOf(web).getNextStartedActivity().getDataString());
    }

    /**
     * Opens the form for item 301, submits it, then follows the success screen's own lookup.
     */
    @Test
    public void registrationIsSentAndShown() throws Exception {
        Activity form = applyForm();
        assertEquals("示例行业论坛", ((TextView) form.findViewById(R.id.activity_apply_title_tv)).getText().toString());
        assertEquals("地址：上海", ((TextView) form.findViewById(R.id.activity_apply_address_tv)).getText().toString());
        // The name field is already filled from the signed-in profile; it is not typed by the
        // test.
        assertEquals("Li Wei", ((TextView) form.findViewById(R.id.activity_apply_name_et)).getText().toString());
        tap(form, R.id.activity_apply_confirm_tv);
        String sent = posted("/api/Activity/AddRegistration");
        // Passing sent as the assertion message prints the whole body when a field is missing.
        assertTrue(sent, sent.contains("\"activityId\":301") && sent.contains("\"userName\":\"Li Wei\"")
                && sent.contains("\"companyName\":\"Example Auto Parts\"") && sent.contains("\"email\":\"li.wei@example.com\""));
        // After a successful post the form finishes itself, and the success screen is the next
        // launch.
        assertTrue(form.isFinishing());

        Activity done = AppStart.next(form);
        assertEquals(ApplyActivitySuccessActivity.class, done.getClass());
        // The success screen fetches the registration back by activity id instead of reusing what
        // was typed.
        assertTrue(requests("/api/Activity/RegistrationInfo").contains("activityId=301"));
        assertEquals("报名人：  Li Wei", ((TextView) done.findViewById(R.id.activity_apply_success_name_tv)).getText().toString());
        assertEquals("手机号：  13800000000", ((TextView) done.findViewById(R.id.activity_apply_success_phone_tv)).getText().toString());
    }

    /**
     * Validation runs before any request: an empty job title gives a toast and nothing is posted.
     * A refusal with responseCode 1002 toasts its responseMessage, leaves the form open and
     * launches nothing.
     */
    @Test
    public void registrationNeedsEveryFieldAndShowsARefusal() throws Exception {
        Activity form = applyForm();
        ((TextView) form.findViewById(R.id.activity_apply_jobTitle_et)).setText("");
        tap(form, R.id.activity_apply_confirm_tv);
        assertEquals("请输入职位", ShadowToast.getTextOfLatestToast());
        // server.posted is keyed by path, so a missing key means the request was never sent.
        assertFalse(server.posted.containsKey("/api/Activity/AddRegistration"));

        ((TextView) form.findViewById(R.id.activity_apply_jobTitle_et)).setText("Manager");
        // From here this path answers with a refusal.
        serve("api/Activity/AddRegistration", "{\"responseCode\":1002,\"responseMessage\":\"报名已截止\",\"responseData\":null}");
        tap(form, R.id.activity_apply_confirm_tv);
        assertEquals("报名已截止", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Null, because no success screen was launched.
        assertNull(started());
    }

    /**
     * Tapping a flipper page does two things: it routes that page's activity like a list item, and
     * it opens the annual schedule at that activity.
     */
    @Test
    public void scheduleShowsTheYearAndRoutesEntries() throws Exception {
        MainActivity main = tab(2);
        tapChild(main, R.id.fragment_find_viewFlipper, 0);
        // The flipper opens the schedule at its activity (and routes the entry like a list item).
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        // AppStart.next takes the second launch from the same tap, after started() took the login
        // intent.
        Activity schedule = AppStart.next(main);
        assertEquals(ActivityScheduleActivity.class, schedule.getClass());
        assertEquals(301, schedule.getIntent().getIntExtra("activityId", 0));
        assertEquals("2024年", ((TextView) schedule.findViewById(R.id.activity_schedule_year_tv)).getText().toString());
        // The schedule interleaves date labels with each entry's title and place. Child 3 of this
        // list is the row for activity 301.
        assertEquals("01月 | 示例年会 | 线上活动 | 10.18 | 示例行业论坛 | 上海 | ",
                text(schedule.findViewById(R.id.activity_schedule_recyclerView)));

        // The title bar's right icon opens a dialog.
        tap(schedule.findViewById(R.id.activity_base_right_iv));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AppStart.signIn();
        // Signed in, this schedule entry for 301 leads to the success screen, not to the apply
        // form that the list item opened.
        tapChild(schedule, R.id.activity_schedule_recyclerView, 3);
        Intent done = started();
        assertEquals(ApplyActivitySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(301, done.getIntExtra("activityId", 0));

        ViewFlipper flipper = main.findViewById(R.id.fragment_find_viewFlipper);
        // turn advances the flipper one page, so child 1 is the second activity's page.
        turn(flipper);
        assertEquals("示例技术沙龙 报名中 | ", text(flipper));
        // Its page routes its own entry (signed in: the apply form) and opens the schedule at it.
        tapChild(main, R.id.fragment_find_viewFlipper, 1);
        assertEquals(302, started().getIntExtra("activityId", 0));
        Activity second = AppStart.next(main);
        assertEquals(ActivityScheduleActivity.class, second.getClass());
        assertEquals(302, second.getIntent().getIntExtra("activityId", 0));
    }
}
