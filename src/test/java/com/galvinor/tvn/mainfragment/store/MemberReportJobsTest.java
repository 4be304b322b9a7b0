/*
 * Checks the member report screens and the community activity list. Each list is opened with a
 * categoryId extra, and the request for its data must name that category. Tapping a row must then
 * start the right detail screen with its file path or title. The last test pulls the activity list
 * down and flicks it up before the refreshed page lands, using drag to send a touch gesture
 * straight to a view.
 */
package com.galvinor.tvn.mainfragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member reports (sales data, internal reference) and community activities. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class MemberReportJobsTest extends JobsTestBase {

    @Test
    public void salesReportIsListedAndOpened() throws Exception {
        SalesReportActivity reports = open(SalesReportActivity.class, "categoryId", "12");
        // The category id given in the intent must show up in the Commodities request.
        assertTrue(asked("/api/Shop/Commodities").contains("12"));
        ViewGroup list = reports.findViewById(R.id.sales_report_recyclerview);
        assertTrue(text(list).contains("4月乘用车销量报告"));
        tap(list.getChildAt(0));
        Activity file = AppStart.next(reports);
        // The detail screen gets the row's file path as the virtualFilePath extra and the row's
        // name as its title.
        assertEquals("https://files.example.com/sales-2024-04.pdf", file.getIntent().getStringExtra("virtualFilePath"));
        assertEquals("4月乘用车销量报告", text(file, R.id.activity_base_title_tv));
    }

    @Test
    public void internalReferenceIsListedForItsCategory() throws Exception {
        IndustryInternalReferenceActivity reports = open(IndustryInternalReferenceActivity.class, "categoryId", "13");
        assertTrue(asked("/api/Shop/Commodities").contains("13"));
        assertTrue(text(reports.findViewById(R.id.internal_recyclerview)).contains("4月乘用车销量报告"));
    }

    @Test
    public void memberCenterReportOpensTheWatermarkedCopy() throws Exception {
        // This is the same memberType replacement the member center tests use: it adds a
        // cardEndTime, so the user is shown as a member.
        serve("api/User/Info", "\"memberType\":0", "\"memberType\":0,\"cardEndTime\":4102444800");
        MemberCenterActivity center = open(MemberCenterActivity.class);
        RecyclerView rows = center.findViewById(R.id.activity_member_center_recyclerView);
        scrollTo(rows, 3);
        tap(rows.findViewHolderForAdapterPosition(3).itemView);
        AppStart.settle();
        // The tap first posts id 901 to GetWaterMarkFile. The detail screen is only looked for
        // after settle has run that call.
        assertTrue(posted("/api/Institute/GetWaterMarkFile").contains("901"));
        Intent file = shadowOf(center).getNextStartedActivity();
        assertEquals(SalesReportDetailActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/files/ev-report-2024.pdf", file.getStringExtra("virtualFilePath"));
    }

    @Test
    public void communityActivitiesOfTheCategory() throws Exception {
        // Here categoryId is an int extra, 14, unlike the string ids the report screens take.
        CommunityActiveActivity camp = open(CommunityActiveActivity.class, "categoryId", 14);
        assertTrue(asked("/api/Activity/ActivityCategoryList").contains("14"));
        // Each row shows its timeText and btnText joined by " | ".
        assertTrue(text(camp.findViewById(R.id.community_list)).contains("10月18日 | 报名"));
        tapRow(camp.findViewById(R.id.community_list), "10月18日");
        assertEquals("示例行业论坛", text(next(camp), R.id.activity_apply_title_tv));
    }

    @Test
    public void communityActivitiesScrolledWhileAPullRefreshes() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Forty rows, with activityIds 400 to 439, make the list longer than the screen so the
        // flick has something to scroll. Row i reads 第i场 | 报名, for i from 0 to 39.
        for (int i = 0; i < 40; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"activityId\":").append(400 + i).append(",\"title\":\"活动\",\"timeText\":\"第")
                    .append(i).append("场\",\"btnText\":\"报名\",\"isEnroll\":0}");
        }
        serve("api/Activity/ActivityCategoryList", "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":{\"pageCount\":1,\"list\":[" + rows + "]}}");
        CommunityActiveActivity camp = open(CommunityActiveActivity.class, "categoryId", 14);
        assertTrue(text(camp.findViewById(R.id.community_list)).contains("第0场"));
        // pulled down, and the list flicked up before the new page comes
        drag(camp.refreshLayout, 400);
        drag(camp.recyclerView, -400);
        settle();
        // The check is only that rows are still bound after the refresh lands while the list was
        // being scrolled.
        assertTrue(text(camp.findViewById(R.id.community_list)).contains("场 | 报名"));
    }

    /** A finger's drag down (dy above 0) or up across view. */
    private static void drag(View view, int dy) {
        // x is the middle of the width, and y starts dy/2 above the middle so the gesture is
        // centred on the view. For a height of 800 and a dy of 400, the finger moves from 200 to
        // 600.
        float x = AppStart.reach(view).getWidth() / 2f, y = view.getHeight() / 2f - dy / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events, 10 ms apart, each cover a tenth of dy, and UP follows at 110 ms on the
        // end point, so the gesture reads as a steady drag rather than a tap.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
