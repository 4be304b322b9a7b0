/*
 * Tests the senior account application that a signed-in user reaches from locked ranking 31, which
 * setUp opens before every test. openDialog taps the visible apply text, settles, and returns the
 * latest dialog as a SeniorApplyDialog. The first test checks the prefilled profile, the email
 * check query, the submitted body, the cached name and the guard against a second application. The
 * second test walks the email rules: a rejected company email, then a new address that needs a
 * sent code before anything is submitted.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.SeniorApplyDialog;
import app.util.DataCache;

/** Applying for a senior account from a locked ranking. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class SeniorApplyJobsTest extends JobsTestBase {

    /**
     * Key in server.posted for the submitted application; it stays null until a submit passes
     * every check.
     */
    private static final String SUBMIT = "/api/Activity/InsertActivityDataFlow";
    private EnterpriseRankDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        detail = open(EnterpriseRankDetailActivity.class, "rankId", 31);
    }

    private SeniorApplyDialog openDialog() throws Exception {
        tap(detail.getWindow().getDecorView(), "开通高级账号");
        AppStart.settle();
        // The cast throws if the tap shows a toast instead of the dialog, as happens once an
        // application has been sent.
        return (SeniorApplyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void prefilledApplicationIsSentOnce() throws Exception {
        SeniorApplyDialog dialog = openDialog();
        String shown = text(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("开通高级账号查看榜单") && shown.contains("Li Wei") && shown.contains("Example Auto Parts"));
        // The profile email is checked with the server as soon as the dialog opens.
        assertTrue(asked("/api/Config/MailCheck").contains("email=li.wei@example.com"));

        tap(dialog.findViewById(R.id.dialog_product_sales_apply_senior_confirm_btn));
        AppStart.settle();
        String sent = server.posted.get(SUBMIT);
        // The body must carry the user id 1001 as a string, the activity name, the gas-supplier
        // data source and the profile job.
        assertTrue(sent, sent.contains("\"userId\":\"1001\"") && sent.contains("\"activityName\":\"查看车型配套榜单信息\"")
                && sent.contains("\"dataSource\":\"gas-supplier\"") && sent.contains("\"job\":\"Manager\""));
        assertFalse(dialog.isShowing());
        // Success stores the applicant's name in DataCache under ps_senior_name.
        assertEquals("Li Wei", DataCache.getString("ps_senior_name"));

        // After a successful application, a second tap is refused with a toast saying a
        // consultation is already booked, instead of reopening the dialog.
        tap(detail.getWindow().getDecorView(), "开通高级账号");
        assertEquals("您已预约咨询，请勿重复提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailMustBeACompanyOneAndANewOneNeedsItsCode() throws Exception {
        // With checkStatus 0 for the profile email, the email error view shows, 详情 reveals the
        // contact address, and confirm asks for a company email.
        server.posted.put("/api/Config/MailCheck", "{\"checkStatus\":0,\"connectionEmail\":\"service@example.com\"}");
        SeniorApplyDialog dialog = openDialog();
        View confirm = dialog.findViewById(R.id.dialog_product_sales_apply_senior_confirm_btn);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_product_sales_apply_senior_emailErrorView).getVisibility());
        frames();
        tap(dialog.getWindow().getDecorView(), "详情");
        assertTrue(text(dialog.getWindow().getDecorView()).contains("service@example.com"));
        tap(confirm);
        assertEquals("请输入公司邮箱", ShadowToast.getTextOfLatestToast());

        // With the override removed, entering a different address triggers a new check that
        // reveals the code row, and confirm now asks for the email code.
        server.posted.remove("/api/Config/MailCheck");
        ((TextView) dialog.findViewById(R.id.dialog_product_sales_apply_senior_email_et)).setText("wei.li@example.com");
        AppStart.settle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_apply_senior_emailCode_container_ll).getVisibility());
        tap(confirm);
        assertEquals("请输入邮箱验证码", ShadowToast.getTextOfLatestToast());

        tap(dialog.findViewById(R.id.dialog_apply_senior_emailCode_verify_tv));
        AppStart.settle();
        // The verify tap sends a code to the newly entered address, not the profile one.
        assertTrue(asked("/api/Config/SendCodeEmail").contains("email=wei.li@example.com"));
        ((TextView) dialog.findViewById(R.id.dialog_apply_senior_emailCode_et)).setText("4821");
        // Even with the code filled in, nothing has been submitted yet; only the next confirm
        // posts, carrying the new email.
        assertNull(server.posted.get(SUBMIT));
        tap(confirm);
        AppStart.settle();
        assertTrue(server.posted.get(SUBMIT).contains("\"email\":\"wei.li@example.com\""));
    }
}
