/*
 * Robolectric tests of the product, device, certificate, honor and patent entries on company 201's
 * page, run with the class-level @SignedIn. The @Before method opens a fresh page for every test,
 * so each starts at the top of the page with no started intents pending. Entries are reached by
 * tapping their text, through CompanyPageJobsTest.scrolledTo when the section lies further down,
 * and the outcome is read from the latest dialog or from the next intent the page starts.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.dialog.ProductCaseDialog;
import com.galvinor.tvn.login.ImprovePersonInfoActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreHonorActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreNaturalActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreProductActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.PreviewImgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.DataCache;

/** A company's products, cases, devices, certificates and honors, from its page. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class CompanyProductsJobsTest extends JobsTestBase {

    /**
     * Set anew by setUp before each test, so no page state carries over between tests.
     */
    private EnterpriseIndexActivity page;

    @Before
    public void setUp() throws Exception {
        page = CompanyPageJobsTest.openCompany();
    }

    /**
     * Reads whichever dialog was shown last, so it must come after the tap and settle that showed
     * the expected one.
     */
    private String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * The first product's case dialog must show "1/2" and its name, and must have been loaded
     * through GetNewProductById with companyId=201; the second product, 制动盘, shows "2/2" in the
     * next test.
     */
    @Test
    public void aProductOpensItsCase() throws Exception {
        tap(page.getWindow().getDecorView(), "制动卡钳");
        AppStart.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductCaseDialog);
        String text = dialogText();
        assertTrue(text, text.contains("1/2") && text.contains("铝合金制动卡钳"));
        assertTrue(asked("/api/ShowRoom/GetNewProductById").contains("companyId=201"));
    }

    @Test
    public void moreProductsListsThemAllAndOpensTheTappedCase() throws Exception {
        // The more button starts MoreProductActivity, and tapping 制动盘 in that list opens the same
        // kind of case dialog.
        tap(page.findViewById(R.id.tv_main_product_more));
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(MoreProductActivity.class.getName(), more.getComponent().getClassName());
        Activity list = open(more);
        tap(list.getWindow().getDecorView(), "制动盘");
        AppStart.settle();
        assertTrue(dialogText().contains("2/2"));
    }

    /**
     * The device row opens an EnterpriseBottomDialog whose detail was requested from
     * GetEquipmentById with 41 in the query.
     */
    @Test
    public void aDeviceOpensItsDetail() throws Exception {
        tap(CompanyPageJobsTest.scrolledTo(page, "加工中心"), "加工中心");
        AppStart.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EnterpriseBottomDialog);
        String text = dialogText();
        assertTrue(text, text.contains("德国"));
        assertTrue(asked("/api/ShowRoom/GetEquipmentById").contains("41"));
    }

    /**
     * Certificates and honors share the tv_natural_more id, so each more button is looked up
     * inside the row scrolledTo returns for its own label rather than in the whole page. Tapping
     * an item starts PreviewImgActivity with a one-element urls list.
     */
    @Test
    public void certificatesAndHonorsShowTheirImages() throws Exception {
        tap(CompanyPageJobsTest.scrolledTo(page, "IATF 16949").findViewById(R.id.tv_natural_more));
        Activity certificates = open(shadowOf(page).getNextStartedActivity());
        assertTrue(certificates instanceof MoreNaturalActivity);
        tap(certificates.getWindow().getDecorView(), "IATF 16949");
        Intent preview = shadowOf(certificates).getNextStartedActivity();
        assertEquals(PreviewImgActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("[http://example.com/c.png]", String.valueOf(preview.getStringArrayListExtra("urls")));

        tap(CompanyPageJobsTest.scrolledTo(page, "优秀供应商").findViewById(R.id.tv_natural_more));
        Activity honors = open(shadowOf(page).getNextStartedActivity());
        assertTrue(honors instanceof MoreHonorActivity);
        tap(honors.getWindow().getDecorView(), "优秀供应商");
        assertEquals("[http://example.com/h.png]", String.valueOf(shadowOf(honors).getNextStartedActivity().getStringArrayListExtra("urls")));
    }

    /**
     * Patents open as a list screen, and the chosen patent's detail text is read from the dialog
     * it shows.
     */
    @Test
    public void aPatentOpensItsDetail() throws Exception {
        tap(CompanyPageJobsTest.scrolledTo(page, "专利信息"), "专利信息");
        Activity patents = open(shadowOf(page).getNextStartedActivity());
        tap(patents.getWindow().getDecorView(), "一种制动卡钳");
        AppStart.settle();
        String text = dialogText();
        assertTrue(text, text.contains("本实用新型公开了一种制动卡钳"));
    }

    /**
     * The cached user's department is blanked and written back to DataCache before the tap, so the
     * more button starts ImprovePersonInfoActivity instead of MoreProductActivity.
     */
    @Test
    public void anIncompleteProfileIsAskedToBeCompletedFirst() throws Exception {
        UserInfoEntity.ResponseDataBean user = (UserInfoEntity.ResponseDataBean) DataCache.getDataObject("userInfo");
        user.department = "";
        DataCache.putDataObject("userInfo", user);
        tap(page.findViewById(R.id.tv_main_product_more));
        assertEquals(ImprovePersonInfoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
