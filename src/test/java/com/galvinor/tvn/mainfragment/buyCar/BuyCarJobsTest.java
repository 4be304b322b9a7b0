/*
 * Robolectric tests that drive the buy-car tab, the filtered car search, the brand and model
 * pickers, the model detail with its comments, and the series and configuration screens. They use
 * the helpers inherited from JobsTestBase. Each test opens a screen, either as main tab 3 or by
 * calling a screen's own start or launch method from a host and then opening the intent it
 * started. It then taps views and checks three things: the joined text of views, the extras of
 * started intents, and the query strings or JSON bodies recorded for API paths. Some tests replace
 * a served response first, or sign in before tapping an action that otherwise leads to login.
 */
package com.galvinor.tvn.mainfragment.buyCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.dialog.SelectBrandPopup;
import com.galvinor.tvn.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The buy-car tab and car search, model detail, series and configuration, car reviews. */
@RunWith(RobolectricTestRunner.class)
public class BuyCarJobsTest extends JobsTestBase {

    /**
     * Path of the car search request. Several tests read its latest posted JSON body to see which
     * filters were sent.
     */
    private static final String SEARCH = "/buycar/v1/autodata/seachautolist";

    /**
     * Opens model 401 the way the app does: CarDetailActivity.start is called on a host, and the
     * intent it started is then opened, so the screen receives the same extras as it would in the
     * app.
     */
    private Activity carDetail() throws Exception {
        Activity host = host();
        CarDetailActivity.start(host, "401");
        return open(CarDetailActivity.class, started());
    }

    /**
     * Returns the i-th laid-out child of a list. For a RecyclerView this is the i-th row on
     * screen, not adapter position i, and getChildAt returns null once i passes the number of
     * children.
     */
    private static View row(Activity screen, int listId, int i) {
        return ((ViewGroup) screen.findViewById(listId)).getChildAt(i);
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private static void returnResult(Activity from, Activity to, Intent request) throws InterruptedException {
        // Robolectric does not route a finished activity's result back on its own. The result code
        // and intent that the finished screen set are therefore passed to the starter together
        // with the original request, and settle then lets the work this triggers run.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppStart.settle();
    }

    /** Taps a comment's like area and lets its animation run to the end, when the like is sent. */
    private static void like(View comment, int id) throws InterruptedException {
        tap(comment.findViewById(id));
        // One second of main-looper time is taken as long enough for the like animation. If the
        // animation ran longer, the like would not have been sent yet and the request checks that
        // follow would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.settle();
    }

    @Test
    public void buyCarTabShowsRanksCommentsAndFilters() throws Exception {
        // Tab index 3 is the buy-car tab. The expected strings are the view texts joined with " |
        // ", so they depend both on the served data and on the order of the texts in each row.
        MainActivity main = tab(3);
        assertTrue(text(main.findViewById(R.id.fragment_buy_car_car_rank_type_view)).contains("热门车型 | 动力 | 纯电动"));
        assertTrue(text(main.findViewById(R.id.fragment_buyCar_recyclerview)).contains("示例车型A | 12.5-18.9万 | 纯电"));
        assertEquals("热议（2）", text(main, R.id.fragment_buy_car_hot_comment_title_tv));
        assertTrue(text(main.findViewById(R.id.fragment_buyCar_comment_recyclerView)).contains("续航很扎实"));
        // The hot comments are requested with count=3, even though the title reports two of them.
        assertTrue(requests("/buycar/v1/comment/hot").contains("count=3"));
        assertEquals("不限 | 10-20万 | ", text(main.findViewById(R.id.view_car_sift_price_rv)));

        // First group row. The first child of its inner list opens model 401, and its more area
        // opens the filtered list with this group's filter key and a filter value of "1".
        View group = row(main, R.id.fragment_buyCar_recyclerview, 0);
        tap(((ViewGroup) group.findViewById(R.id.item_buy_car_group_rv)).getChildAt(0));
        assertEquals("401", started().getStringExtra("autoId"));
        tap(group.findViewById(R.id.item_buy_car_group_more_ll));
        Intent more = started();
        assertEquals("类型", more.getStringExtra("siftKeyName"));
        assertEquals("1", more.getStringExtra("siftValue"));

        // Liking a hot comment needs a user.
        tap(row(main, R.id.fragment_buyCar_comment_recyclerView, 0)
                .findViewById(R.id.item_buy_car_hot_comment_like_hot_spot_view));
        // Because the test has not signed in yet, this tap leads to login, and the intent records
        // which entrance asked for it.
        assertEquals("buy_car_hot_comment_thumb", started().getStringExtra("entranceType"));

        // Signed in, a reply opens the model's page at that comment.
        AppStart.signIn();
        tap(row(main, R.id.fragment_buyCar_comment_recyclerView, 1)
                .findViewById(R.id.item_buy_car_hot_comment_reply_hot_spot_view));
        Intent reply = started();
        // The second hot comment belongs to model 402. Its id 9002 is passed as topCommentId, and
        // the -1 default makes the check fail if that extra were missing.
        assertEquals("402", reply.getStringExtra("autoId"));
        assertEquals(9002L, reply.getLongExtra("topCommentId", -1));

        // Share shows a dialog instead of starting a screen.
        tap(main, R.id.fragment_buyCar_share_iv);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFilterPickedOnTheTabSearchesWithIt() throws Exception {
        MainActivity main = tab(3);
        // Price chip index 1 is the 10-20 range. Picking it opens the search screen, whose first
        // search carries that range, the default sortWhere "1" and pageIndex 1.
        tapChild(main, R.id.view_car_sift_price_rv, 1);
        Activity sift = AppStart.next(main);
        assertEquals(SiftCarActivity.class, sift.getClass());
        assertEquals("价格", sift.getIntent().getStringExtra("siftKeyName"));
        String body = posted(SEARCH);
        assertTrue(body, body.contains("\"priceRangeWhere\":\"10-20\"") && body.contains("\"sortWhere\":\"1\"")
                && body.contains("\"pageIndex\":1"));
        // The result list shows a model row followed by a line reporting two matching series.
        assertTrue(text(sift.findViewById(R.id.activity_sift_car_rv)).contains("示例车型A | 12.5-18.9万 | 共2款车系符合条件："));
        // The sort label starts on the default sort's name, which goes with sortWhere "1" in the
        // body.
        assertEquals("综合排序", text(sift, R.id.activity_sift_car_sort_tv));
    }

    @Test
    public void sortBrandAndResetRefineTheSearch() throws Exception {
        Activity host = host();
        // Opened with no filter, so every refinement below starts from the defaults.
        SiftCarActivity.launch(host);
        Activity sift = open(SiftCarActivity.class, started());

        tap(sift, R.id.activity_sift_car_sort_ll);
        Dialog sort = ShadowDialog.getLatestDialog();
        // Row 1 of the sort dialog is sortWhere "2". Picking it updates the label and posts a new
        // search.
        tap(((ViewGroup) sort.findViewById(R.id.dialog_car_sort_rv)).getChildAt(1));
        AppStart.settle();
        assertEquals("价格最低", text(sift, R.id.activity_sift_car_sort_tv));
        assertTrue(posted(SEARCH).contains("\"sortWhere\":\"2\""));

        tap(sift, R.id.activity_sift_car_brand_ll);
        // The brand list is looked up through the window's decor view. Brand row 0 has id 11, so
        // confirming posts brandWhere ["11"] and the selected badge shows 1.
        ViewGroup brands = sift.getWindow().getDecorView().findViewById(R.id.activity_select_car_brand_brand_rv);
        assertTrue(text(brands).contains("示例汽车 | 安途"));
        tap(brands.getChildAt(0));
        tap(sift, R.id.activity_select_car_brand_confirm_tv);
        assertTrue(posted(SEARCH).contains("\"brandWhere\":[\"11\"]"));
        assertEquals("1", text(sift, R.id.activity_sift_car_brand_selected_tv));

        // A level with sub-levels asks for them in a popup.
        tapChild(sift, R.id.view_car_sift_level_rv, 1);
        tapChild(sift.getWindow().getDecorView(), R.id.view_car_sift_content_view_rv, 1);
        tap(sift, R.id.view_car_sift_content_view_confirm_tv);
        assertTrue(posted(SEARCH).contains("\"bodySizeWhere\":\"2\",\"modelSizeWhere\":[\"21\"]"));

        // Reset undoes every refinement made above in one new search: brandWhere back to empty,
        // sortWhere back to "1", bodySizeWhere "0" with no sub-levels. It also shows a toast and
        // restores the sort label.
        tap(sift, R.id.activity_sift_car_reset_tv);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        String reset = posted(SEARCH);
        assertTrue(reset, reset.contains("\"brandWhere\":[]") && reset.contains("\"sortWhere\":\"1\"")
                && reset.contains("\"bodySizeWhere\":\"0\",\"modelSizeWhere\":[]"));
        assertEquals("综合排序", text(sift, R.id.activity_sift_car_sort_tv));
    }

    @Test
    public void theBrandScreenPicksABrand() throws Exception {
        // Brand row 1 is added to the selected strip, and the confirm button's count goes up to 1.
        SelectBrandPopup.launchSelectCarBrand(host());
        Activity screen = open(SelectCarBrandActivity.class, started());
        tapChild(screen, R.id.activity_select_car_brand_brand_rv, 1);
        assertTrue(text(screen.findViewById(R.id.activity_select_car_brand_selected_rv)).contains("示例汽车"));
        assertEquals("确认选择（1）", text(screen, R.id.activity_select_car_brand_confirm_tv));
        tap(screen, R.id.activity_select_car_brand_confirm_tv);
    }

    @Test
    public void aSearchWithoutResultsSaysSo() throws Exception {
        // With an empty result served for the search, the status view becomes visible and shows
        // the no-match message.
        serve("buycar/v1/autodata/seachautolist", "{\"returnList\":{\"dataCount\":0,\"data\":[]}}");
        Activity host = host();
        SiftCarActivity.launch(host);
        Activity sift = open(SiftCarActivity.class, started());
        View status = sift.findViewById(R.id.activity_sift_car_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(text(status).contains("未找到符合条件的车系，再看看吧"));
    }

    @Test
    public void carDetailShowsTheModelAndFiltersCommentsByTag() throws Exception {
        Activity detail = carDetail();
        assertEquals("示例车型A", text(detail, R.id.activity_car_detail_car_name_tv));
        assertEquals("12.5-18.9万", text(detail, R.id.activity_car_detail_price_tv));
        // The flipper shows one supplier line at a time, and turn advances it to the next one.
        ViewFlipper ranks = detail.findViewById(R.id.activity_car_detail_rank_viewflipper);
        assertEquals("动力电池：示例电池公司 | ", text(ranks));
        turn(ranks);
        assertEquals("电机：示例电机公司 | ", text(ranks));
        assertEquals("热议（1）", text(detail, R.id.activity_car_detail_comment_title_count_tv));
        assertTrue(text(detail.findViewById(R.id.activity_car_detail_comment_rv)).contains("续航很扎实 | Li Wei 回复 车友甲：同感"));
        // Comments are fetched for AutoId 401, page 1, 20 per page.
        assertTrue(requests("/buycar/v1/comment/list").contains("AutoId=401&PageIndex=1&PageSize=20"));
        // The tag strip starts with an entry for all comments, followed by each tag and its count.
        // Tapping index 1 therefore picks the first real tag and re-requests with CommentTipsId=1.
        assertEquals("全部 | 续航 | 5 | 内饰 | 2 | ", text(detail.findViewById(R.id.activity_car_detail_tag_rv)));

        tapChild(detail, R.id.activity_car_detail_tag_rv, 1);
        assertTrue(requests("/buycar/v1/comment/list").contains("CommentTipsId=1"));
    }

    @Test
    public void configurationOpensSeriesByYearAndTheirParameters() throws Exception {
        Activity detail = carDetail();
        // The configuration entry opens the series screen with the model name. Years are listed
        // with 2024 first, and 2024 is the year requested initially.
        tap(detail, R.id.activity_car_detail_config_ll);
        Activity series = AppStart.next(detail);
        assertEquals(CarSeriesActivity.class, series.getClass());
        assertEquals("示例车型A", series.getIntent().getStringExtra("autoName"));
        assertEquals("2024款 | 2023款 | ", text(series.findViewById(R.id.activity_car_series_indicator)));
        assertTrue(requests("/buycar/v1/autodata/searchautostylelist").contains("AutoId=401&ModelYear=2024&PageIndex=1"));
        assertTrue(text(series.findViewById(R.id.activity_car_series_rv)).contains("示例车型A 2024款 长续航版 | 15.8万"));

        // Series row 0 opens the configuration for style 4011, which shows that style's price and
        // its parameter groups.
        tapChild(series, R.id.activity_car_series_rv, 0);
        Activity config = AppStart.next(series);
        assertEquals("4011", config.getIntent().getStringExtra("autoId"));
        assertEquals("15.8万", text(config, R.id.activity_car_config_car_price_tv));
        assertTrue(text(config.findViewById(R.id.activity_car_config_recyclerView)).contains("基本参数 | 续航 | 520km"));

        // Tapping index 1 in the indicator's inner list switches the request to ModelYear=2023.
        tapChild(series.findViewById(R.id.activity_car_series_indicator), R.id.layout_scroll_indicator_view_recyclerView, 1);
        assertTrue(requests("/buycar/v1/autodata/searchautostylelist").contains("ModelYear=2023"));
    }

    @Test
    public void leavingTheCarScreensBeforeTheyLoadIsSafe() throws Exception {
        Activity host = host();
        CarDetailActivity.start(host, "401");
        // Both screens are built and resumed without settling in between, and are destroyed before
        // any settle. The final settle then lets their loads finish after destruction, and the
        // test passes as long as nothing throws.
        ActivityController<CarDetailActivity> detail = Robolectric.buildActivity(CarDetailActivity.class, started()).create().start().resume();
        CarConfigActivity.launch(host, "4011");
        ActivityController<CarConfigActivity> config = Robolectric.buildActivity(CarConfigActivity.class, started()).create().start().resume();
        // the user leaves both before their models arrive
        config.pause().stop().destroy();
        detail.pause().stop().destroy();
        AppStart.settle();
    }

    @Test
    public void aReviewWrittenOnTheDetailIsPostedAndShown() throws Exception {
        AppStart.signIn();
        Activity detail = carDetail();
        // The add-review entry starts AddCommentActivity with the detail's autoId 401. That same
        // intent is kept so the result can be returned against it later.
        tap(detail, R.id.activity_car_detail_add_comment_rl);
        Intent request = started();
        assertEquals("401", request.getStringExtra("autoId"));
        Activity add = open(AddCommentActivity.class, request);
        ((TextView) add.findViewById(R.id.activity_add_comment_et)).setText("空间够用");
        // Tag row 0 is tipId 1. The body checks below also expect userId 1001 from signIn.
        tap(row(add, R.id.activity_add_comment_comment_tag_rv, 0).findViewById(R.id.item_comment_tag_tv));
        tap(add, R.id.activity_add_comment_confirm_tv);
        String body = posted("/buycar/v1/comment/comment");
        assertTrue(body, body.contains("\"autoId\":\"401\"") && body.contains("\"commentContent\":\"空间够用\"")
                && body.contains("\"tipId\":1") && body.contains("\"userId\":1001"));
        // Confirming posts the review and finishes the add screen.
        assertTrue(add.isFinishing());

        // Once the result is handed back, the detail lists the new review first, the tag's count
        // goes from 5 to 6, and a dialog is shown.
        returnResult(add, detail, request);
        assertTrue(text(row(detail, R.id.activity_car_detail_comment_rv, 0)).contains("空间够用"));
        assertTrue(text(detail.findViewById(R.id.activity_car_detail_tag_rv)).contains("续航 | 6"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReviewWithoutAModelPicksBrandModelAndTag() throws Exception {
        AppStart.signIn();
        // Opened with no autoId, the screen suggests two models, and the more-car area opens a
        // brand list in the same window.
        Activity add = open(AddCommentActivity.class, new Intent());
        assertEquals("示例车型A | 示例车型B | ", text(add.findViewById(R.id.activity_add_comment_car_tag_rv)));

        tap(add, R.id.activity_add_comment_more_car_ll);
        ViewGroup brands = add.getWindow().getDecorView().findViewById(R.id.activity_select_car_brand_brand_rv);
        // Brand row 0 is id 11. It starts the model picker with that brandId, and the picker
        // searches with brandWhere ["11"].
        tap(brands.getChildAt(0));
        Intent request = started();
        assertEquals("11", request.getStringExtra("brandId"));
        Activity models = open(SelectCarModelActivity.class, request);
        assertTrue(posted(SEARCH).contains("\"brandWhere\":[\"11\"]"));
        // Model row 1 is autoId 402, and it becomes the review's model once the result is
        // returned.
        tapChild(models, R.id.activity_select_car_model_rv, 1);
        returnResult(models, add, request);

        tap(add, R.id.activity_add_comment_associate_ll);
        Dialog tips = ShadowDialog.getLatestDialog();
        // Tip row 1 in the association dialog is tipId 2, and its name appears in the
        // selected-tips strip.
        tap(((ViewGroup) tips.findViewById(R.id.dialog_ass_rv)).getChildAt(1));
        tap(tips.findViewById(R.id.dialog_ass_confirm_tv));
        AppStart.settle();
        assertEquals("内饰 | ", text(add.findViewById(R.id.activity_add_comment_selected_tips_rv)));

        ((TextView) add.findViewById(R.id.activity_add_comment_et)).setText("内饰做工不错");
        tap(add, R.id.activity_add_comment_confirm_tv);
        String body = posted("/buycar/v1/comment/comment");
        assertTrue(body, body.contains("\"autoId\":\"402\"") && body.contains("\"tipId\":2"));
    }

    @Test
    public void commentsAreLikedAndRepliedToBySignedInUsers() throws Exception {
        Activity detail = carDetail();
        // Before sign-in, tapping the like area opens LoginActivity.
        tap(row(detail, R.id.activity_car_detail_comment_rv, 0).findViewById(R.id.item_car_comment_thumb_hot_spot_view));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        AppStart.signIn();
        like(row(detail, R.id.activity_car_detail_comment_rv, 0), R.id.item_car_comment_thumb_hot_spot_view);
        assertTrue(posted("/buycar/v1/comment/like").contains("\"isLike\":true"));
        // After the like, the row's count reads 4. The text helper appends " | " after each text,
        // so the separator is stripped before comparing.
        assertEquals("4", text(row(detail, R.id.activity_car_detail_comment_rv, 0).findViewById(R.id.item_car_comment_like_count_tv)).replace(" | ", ""));

        // The reply popup appears on the activity's window. The reply is sent with replyTo 9001,
        // the first comment's id, and is then shown inside that comment's row.
        tap(row(detail, R.id.activity_car_detail_comment_rv, 0).findViewById(R.id.item_car_comment_reply_hot_spot_view));
        AppStart.settle();
        View popup = detail.getWindow().getDecorView();
        ((TextView) popup.findViewById(R.id.popup_custom_edit_text_et)).setText("谢谢");
        tap(popup, R.id.popup_custom_edit_text_confirm_tv);
        String body = posted("/buycar/v1/comment/reply");
        assertTrue(body, body.contains("\"replyTo\":9001") && body.contains("\"commentContent\":\"谢谢\""));
        assertTrue(text(row(detail, R.id.activity_car_detail_comment_rv, 0)).contains("Li Wei：谢谢"));
    }
}
