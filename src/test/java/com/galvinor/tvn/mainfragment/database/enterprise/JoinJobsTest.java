/*
 * Exercises the request to join the company shown on the signed-in user's profile, plus the join
 * web page. openFromMine opens tab 4, taps the company row and returns the latest dialog as an
 * EnterpriseJoinDialog. It keeps the MainActivity in main so a test can tap the same row again
 * afterwards. Tests fill the description, commit and settle, then read what the server recorded
 * for the apply path, or override its reply with serve to test a refusal.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.EnterpriseJoinDialog;

/** A user asks to join the company on their profile as its supplier account. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class JoinJobsTest extends JobsTestBase {

    /**
     * Key under which server.posted holds the body sent on commit; serve is given the same path
     * without the leading slash.
     */
    private static final String APPLY = "/api/Card/CompanyApply";
    private MainActivity main;

    private EnterpriseJoinDialog openFromMine() throws Exception {
        main = tab(4);
        tap(main, R.id.fragment_mine_myCompany_rl);
        // The cast only holds while the company row opens the join dialog; any other latest dialog
        // makes it throw ClassCastException.
        return (EnterpriseJoinDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void joinRequestIsSentAndThenUnderReview() throws Exception {
        EnterpriseJoinDialog dialog = openFromMine();
        assertTrue(text(dialog.getWindow().getDecorView()).contains("Example Auto Parts"));
        ((TextView) dialog.findViewById(R.id.dialog_enterprise_join_enterprise_describe_et)).setText("负责制动产品销售");
        assertEquals("42", ((TextView) dialog.findViewById(R.id.dialog_enterprise_join_limit_tv)).getText().toString());
        // The commit must post companyId 2001 together with the typed description.
        tap(dialog.findViewById(R.id.dialog_enterprise_join_commit_tv));
        AppStart.settle();

        String sent = server.posted.get(APPLY);
        assertTrue(sent, sent.contains("\"companyId\":2001") && sent.contains("\"companyDescription\":\"负责制动产品销售\""));
        assertFalse(dialog.isShowing());
        // Tapping the row a second time toasts that the company information is under review
        // instead of opening another dialog, so the accepted request must have changed the row's
        // state.
        tap(main, R.id.fragment_mine_myCompany_rl);
        assertEquals("公司信息审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedRequestShowsTheServerMessageAndStaysOpen() throws Exception {
        // responseCode 1002 makes the commit fail; the toast must carry the server's
        // responseMessage verbatim, and the dialog must stay open for another try.
        serve("api/Card/CompanyApply", "{\"responseCode\":1002,\"responseMessage\":\"该公司已有管理员\",\"responseData\":null}");
        Dialog dialog = openFromMine();
        ((TextView) dialog.findViewById(R.id.dialog_enterprise_join_enterprise_describe_et)).setText("销售");
        tap(dialog.findViewById(R.id.dialog_enterprise_join_commit_tv));
        AppStart.settle();
        assertEquals("该公司已有管理员", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void joinPageOpensSignedForTheUser() throws Exception {
        // The page is built directly from an intent with htmlId 9, which feeds both the share-base
        // query (id=9) and the /join/9 path of the loaded URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseJoinWebActivity.class).putExtra("htmlId", 9);
        EnterpriseJoinWebActivity page = Robolectric.buildActivity(EnterpriseJoinWebActivity.class, intent).setup().get();
        AppStart.settle();
        assertTrue(asked("/api/Config/GetHtmlPageShareBase").contains("id=9"));
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The loaded URL must keep source=APP and carry intgr_userId with the signed-in id 1001,
        // and the share icon must be visible.
        assertTrue(url, url.startsWith("https://example.com/join/9?source=APP") && url.contains("intgr_userId=1001"));
        assertTrue(page.findViewById(R.id.activity_base_right_iv).isShown());
    }
}
