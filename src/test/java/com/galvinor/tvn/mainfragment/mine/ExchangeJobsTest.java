/*
 * Signed-in Robolectric tests for the mileage exchange center. They cover listing the goods,
 * exchanging a report and opening its file, the once-only member notice, a refused exchange, and
 * emailing the redeemed file. An exchange runs from the center to the detail screen, and on
 * success on to ExchangeAfterDetailActivity; each launch is read with AppStart.next.
 */
package com.galvinor.tvn.mainfragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeAfterDetailActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeCenterActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ExchangeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mileage exchange center and the redeemed report file. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class ExchangeJobsTest extends JobsTestBase {

    @Test
    public void reportIsExchangedForMileageAndOpened() throws Exception {
        ExchangeCenterActivity center = open(ExchangeCenterActivity.class);
        ViewGroup goods = center.findViewById(R.id.rc_list);
        // Each goods row shows the name, the mileage price and the remaining stock.
        assertTrue(text(goods).contains("行业报告兑换券 | 200 | 仅剩 5 个名额"));
        tap(goods.getChildAt(0));
        Activity detail = AppStart.next(center);
        assertEquals("200里程", text(detail, R.id.activity_exchange_detail_score_tv));
        // Exchanging posts goods id 601. On success the button switches to its view label, and the
        // file screen is the next launch.
        tap(detail.findViewById(R.id.activity_exchange_detail_exchange_tv));
        AppStart.settle();
        assertTrue(posted("/api/User/PostGoodsExchang").contains("601"));
        assertEquals("查看", text(detail, R.id.activity_exchange_detail_exchange_tv));
        Activity file = AppStart.next(detail);
        assertEquals(ExchangeAfterDetailActivity.class, file.getClass());
        assertEquals("新能源行业报告", text(file, R.id.activity_title_tv));
    }

    /**
     * Here the response marks a member and adds a member title. Members see a notice dialog and no
     * stock line. A second open shows no new dialog, so the notice appears only once.
     */
    @Test
    public void memberSeesTheUnlockNoticeOnceAndNoStock() throws Exception {
        serve("api/User/GetUserIntegralGoods", "\"isVipMember\":false", "\"isVipMember\":true,\"memberTitle\":\"会员专享\"");
        ExchangeCenterActivity center = open(ExchangeCenterActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(text(notice.getWindow().getDecorView()).contains("会员专享"));
        assertFalse(text(center.findViewById(R.id.rc_list)).contains("仅剩"));
        notice.dismiss();
        open(ExchangeCenterActivity.class);
        // assertSame holds because the latest dialog is still the dismissed one, so the second
        // open created none.
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedExchangeShowsServerMessage() throws Exception {
        serve("api/User/PostGoodsExchang", "{\"responseCode\":1002,\"responseMessage\":\"里程不足\"}");
        // Extras are given as name and value pairs. With exchange 0 the button offers the
        // exchange.
        Activity detail = open(ExchangeDetailActivity.class, "exchangeId", 601, "exchange", 0, "goodsType", 0);
        tap(detail.findViewById(R.id.activity_exchange_detail_exchange_tv));
        AppStart.settle();
        assertEquals("里程不足", ShadowToast.getTextOfLatestToast());
        // After a refusal the button keeps its exchange label.
        assertEquals("立即兑换", text(detail, R.id.activity_exchange_detail_exchange_tv));
    }

    @Test
    public void redeemedFileIsSentByEmail() throws Exception {
        Activity file = open(ExchangeAfterDetailActivity.class, "id", 601);
        // The right icon opens a share sheet. Its email choice opens a second dialog, prefilled
        // with the profile's email, whose confirm posts that address.
        tap(file.findViewById(R.id.activity_base_right_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_and_send_email_email_tv));
        TextView email = ShadowDialog.getLatestDialog().findViewById(R.id.edt_email_invoice);
        assertEquals("li.wei@example.com", email.getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_invoice_right));
        AppStart.settle();
        assertTrue(posted("/api/Institute/SendReport").contains("li.wei@example.com"));
    }
}
