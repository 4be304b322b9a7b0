/*
 * Exercises the invoice center as a signed-in user: requesting an invoice from an order's foot
 * row, loading the next page of orders, picking a company from the name suggestions, and mailing
 * an issued invoice. The orders list gives each order two adapter rows, its items and then its
 * foot, so the first order's foot is row 1 and the second's is row 3. Tapping a foot's state view
 * is the way in: an unrequested order opens the request dialog, and an issued one opens the
 * viewer. Dialogs are fetched again with ShadowDialog.getLatestDialog after each tap, because each
 * tap can put a new one on top.
 */
package com.galvinor.tvn.mainfragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.EllipsizeEndEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Invoices: requesting one for an order, the company suggestions, viewing and mailing an issued one. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class InvoiceJobsTest extends JobsTestBase {

    /** The order rows of the invoice center; row 1 is the first order's foot, row 3 the second's. */
    private RecyclerView orders(Activity center) {
        return center.findViewById(R.id.activity_invoice_center_recyclerview);
    }

    private static TextView state(RecyclerView orders, int row) throws Exception {
        // scrollTo comes first because RecyclerView only keeps view holders for positions on
        // screen. For an off-screen row, findViewHolderForAdapterPosition returns null and the
        // next call would throw.
        scrollTo(orders, row);
        return orders.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_invoice_foot_state_tv);
    }

    @Test
    public void invoiceIsRequestedForAnOrder() throws Exception {
        InvoiceCenterActivity center = open(InvoiceCenterActivity.class);
        assertEquals("发票将在3个工作日内开具", text(center, R.id.activity_invoice_center_suggest_tv));
        RecyclerView orders = orders(center);
        assertTrue(text(orders).contains("年度会员"));
        tap(state(orders, 1));
        AppStart.settle();
        Dialog request = ShadowDialog.getLatestDialog();
        // The request dialog opens with the company's tax number already filled in, before
        // anything is typed.
        assertEquals("91310000EXAMPLE01", ((EllipsizeEndEditText) request.findViewById(R.id.dialog_request_invoice_code_et)).getTextValue());
        tap(request.findViewById(R.id.dialog_request_invoice_confirm_tv));
        AppStart.settle();
        String sent = posted("/api/Shop/MakeInvoice");
        // The posted body must carry the order id, the company name and the tax number together,
        // so if any one is missing the test fails.
        assertTrue(sent.contains("O-1001") && sent.contains("Example Auto Parts Co., Ltd.") && sent.contains("91310000EXAMPLE01"));
        // The state view is looked up again rather than reused, so the assertion reads whatever
        // holder is bound to row 1 after the update.
        assertEquals("开票中", state(orders, 1).getText().toString());
    }

    @Test
    public void theNextPageOfOrdersIsAddedBelowTheFirstOnce() throws Exception {
        InvoiceCenterActivity center = open(InvoiceCenterActivity.class);
        // This body is served after open, so the first page has already loaded and only the
        // load-more request gets this single order, O-1003.
        serve("api/Shop/Invoice", "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":[{\"orderId\":\"O-1003\",\"sourceType\":1,"
                + "\"status\":1,\"invoiceType\":0,\"actualTotalPrice\":59.0,\"email\":\"\",\"details\":[{\"commodityName\":\"电池行业内参\","
                + "\"commodityImageUrl\":\"\",\"quantity\":1,\"actualUnitPrice\":59.0}]}]}");
        center.mRefreshLayout.autoLoadMore();
        settle();
        assertTrue(asked("/api/Shop/Invoice").contains("pageindex=2"));
        RecyclerView orders = orders(center);
        // The two orders on the first page take rows 0 to 3, and the one order on page 2 adds two
        // more, giving 6. Appending the page twice would give 8.
        assertEquals(6, orders.getAdapter().getItemCount());
        scrollTo(orders, 4);
        assertTrue(text(orders.findViewHolderForAdapterPosition(4).itemView).contains("电池行业内参"));
    }

    @Test
    public void companyIsPickedFromSuggestionsWithItsTaxNumber() throws Exception {
        InvoiceCenterActivity center = open(InvoiceCenterActivity.class);
        tap(state(orders(center), 1));
        AppStart.settle();
        Dialog request = ShadowDialog.getLatestDialog();
        ((EllipsizeEndEditText) request.findViewById(R.id.dialog_request_invoice_name_et)).setText("Example Auto");
        // The sleep lets 800 ms of real time pass, which settling the looper does not do, before
        // the suggestion popup is looked for.
        Thread.sleep(800);
        AppStart.settle();
        PopupWindow suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = suggestions.getContentView().findViewById(R.id.layout_invoice_popup_recyclerView);
        assertTrue(text(list).contains("Example Auto Electronics Co., Ltd."));
        // Child 1 is the second suggestion. Its tax number, ending EXAMPLE02, replaces the one the
        // dialog opened with.
        tap(list.getChildAt(1));
        AppStart.settle();
        assertEquals("91310000EXAMPLE02", ((EllipsizeEndEditText) request.findViewById(R.id.dialog_request_invoice_code_et)).getTextValue());
    }

    @Test
    public void issuedInvoiceIsViewedAndMailed() throws Exception {
        InvoiceCenterActivity center = open(InvoiceCenterActivity.class);
        // Row 3 is the second order's foot, and that order is already issued, so the tap starts
        // the invoice viewer instead of the request dialog.
        tap(state(orders(center), 3));
        Activity viewer = AppStart.next(center);
        assertEquals("示例汽车（电子发票.pdf）", text(viewer, R.id.activity_base_title_tv));
        tap(viewer.findViewById(R.id.activity_base_right_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_email_invoice));
        // The email dialog opens prefilled with the account's address, and confirming it posts the
        // address together with order O-1002.
        TextView email = ShadowDialog.getLatestDialog().findViewById(R.id.edt_email_invoice);
        assertEquals("li.wei@example.com", email.getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_invoice_right));
        AppStart.settle();
        assertTrue(posted("/api/Shop/SaveEmail").contains("O-1002"));
    }
}
