/*
 * Follows the membership purchase from the offer screen, through the payment web page and back,
 * and checks the member center for a member. payAndReturn drives the shared first half. It opens
 * the offer and loads the purchase page, then feeds the payment site's return link to the page's
 * WebViewClient, which makes the screen ask /api/Shop/Check about request R-1. Whether back then
 * opens the member center depends on what Check answers, so each test sets that answer with serve
 * before calling payAndReturn.
 */
package com.galvinor.tvn.mainfragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Membership: the offer, the web payment (unpaid unless the order is paid) and the member center. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class MemberJobsTest extends JobsTestBase {

    /** The stand-in's user as a member until 2100. */
    private void member() throws Exception {
        // The replacement keeps memberType 0 and adds cardEndTime, which the member center renders
        // as the 2100-01-01 validity date asserted below.
        serve("api/User/Info", "\"memberType\":0", "\"memberType\":0,\"cardEndTime\":4102444800");
    }

    /** Opens the membership purchase page and returns from the payment site with order R-1. */
    private OpenMemberAndRenewActivity payAndReturn() throws Exception {
        OpenMemberActivity offer = open(OpenMemberActivity.class);
        assertEquals("199元/年", text(offer, R.id.activity_open_member_price_tv));
        // the offer's sections show under the header, each with its "more" link
        RecyclerView sections = offer.findViewById(R.id.activity_open_member_recyclerview);
        // The first section's "more" link is asserted to start the purchase screen, the same
        // screen the open button leads to next.
        tap(sections.getChildAt(0).findViewById(R.id.item_open_member_ordinary_more_ll));
        assertEquals(OpenMemberAndRenewActivity.class.getName(), started().getComponent().getClassName());
        tap(offer, R.id.activity_open_member_open_iv);
        OpenMemberAndRenewActivity pay = (OpenMemberAndRenewActivity) AppStart.next(offer);
        WebView page = pay.findViewById(R.id.activity_open_member_renew_webView);
        assertEquals("https://shop.example.com/card/buy", shadowOf(page).getLastLoadedUrl());
        // Calling shouldOverrideUrlLoading directly stands for the payment site redirecting to its
        // result page. The request_no value R-1 is what the Check call must carry.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://shop.example.com/wsctrade/order/payresult?request_no=R-1");
        // Three rounds of settle let the Check request, and the work its answer queues, finish
        // before the caller asserts.
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
        return pay;
    }

    @Test
    public void unpaidOrderLeavesNoMembership() throws Exception {
        OpenMemberAndRenewActivity pay = payAndReturn();
        assertTrue(asked("/api/Shop/Check").contains("R-1"));
        pay.onBackPressed();
        // With the default Check answer, the back press starts no screen at all.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void paidOrderOpensTheMemberCenter() throws Exception {
        // responseData true is the paid answer. It is served before payAndReturn so that the Check
        // made during the return reads it.
        serve("api/Shop/Check", "{\"responseCode\":1001,\"responseData\":true}");
        OpenMemberAndRenewActivity pay = payAndReturn();
        pay.onBackPressed();
        assertEquals(MemberCenterActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void memberCenterShowsValidityAndOpensItsSections() throws Exception {
        member();
        MemberCenterActivity center = open(MemberCenterActivity.class);
        RecyclerView rows = center.findViewById(R.id.activity_member_center_recyclerView);
        assertTrue(text(rows).contains("示例书院学籍有效期至2100-01-01"));
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_member_voice_viewflipper));
        // getIntExtra falls back to 0, so a missing voiceId fails against 701 instead of passing.
        assertEquals(701, shadowOf(center).getNextStartedActivity().getIntExtra("voiceId", 0));
        // Row 5 lies below the first screen, so it is scrolled into view before its holder is
        // looked up.
        scrollTo(rows, 5);
        tap(rows.findViewHolderForAdapterPosition(5).itemView);
        Intent more = shadowOf(center).getNextStartedActivity();
        assertEquals(SalesReportActivity.class.getName(), more.getComponent().getClassName());
        // categoryId travels as the string extra "12", the same form the sales report screen is
        // opened with.
        assertEquals("12", more.getStringExtra("categoryId"));
    }
}
