/*
 * Robolectric tests for purchase projects on page 1 of the data tab. They cover the list, a
 * project's detail and its enroll flow with restriction checks and the area picker, the
 * publisher's actions, the two header card layouts, the filter popups, and the supplier guide web
 * page. @SignedIn runs every test as user 1001. Tests open the page or the detail, sometimes after
 * changing a served response with serve, then tap views and dialogs. They check the posted bodies,
 * the started intents and the shown labels.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.dialog.ConfirmProjectInfoDialog;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.PurchaseProjectFragment;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.ApplyLimitDialog;
import app.dialog2.ProvinceDialog;

/** The purchase project list on tab 1, a project's detail, enrolling in it, and the header cards. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class PurchaseJobsTest extends JobsTestBase {

    /**
     * Detail response path. Two tests call serve with this path, a value found in that response
     * and a second value for the same field, and the screen then shows a different state.
     */
    private static final String DETAIL = "api/PurchasInfo/GetPurchaseInfoDetail";

    @Test
    public void theTabListsProjectsAndOpensOneInDetail() throws Exception {
        PurchaseProjectFragment page = dataBasePage(1, PurchaseProjectFragment.class);
        // The first list request ends with an empty searchKey. Two projects come back.
        assertTrue(asked("/api/PurchasInfo/GetAllPurchaseInfo").endsWith("userID=1001&pageIndex=1&pageSize=20&searchKey="));
        assertEquals(2, page.projectList.size());
        assertEquals("座椅骨架总成 | 某整车厂 | 2024-05-06 | ", text(row(page.recyclerView, 0)));
        // Under the default view type, the right header card shows the applied-projects title.
        assertEquals("我报名的项目", page.rightTitleTv.getText().toString());

        // Row 0 opens the detail with purchaseId 501 and companyId 2101. The detail text joins the
        // company and the product, and the left button offers to enroll.
        tap(row(page.recyclerView, 0));
        ProjectDetailActivity detail = next(page.getActivity());
        assertEquals(501, detail.getIntent().getIntExtra("purchaseId", 0));
        assertEquals(2101, detail.getIntent().getIntExtra("companyId", 0));
        String shown = text(detail);
        assertTrue(shown, shown.contains("某整车厂采购座椅骨架总成") && shown.contains("SUV MPV") && shown.contains("10000/件"));
        assertEquals("立即报名", detail.leftActionButton.getText().toString());
    }

    @Test
    public void enrollingSendsTheFormAndOpensTheSuccessScreen() throws Exception {
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, "purchaseId", 501, "companyId", 2101);
        // Enrolling first posts a restriction check for purchase 501. With no limit, the
        // confirmation form opens prefilled with the user's company and main product.
        tap(detail.leftActionButton);
        settle();
        assertTrue(posted("/api/PurchasInfo/GetIsTrustPurchaseRestriction").contains("\"purchaseID\":501"));
        ConfirmProjectInfoDialog form = (ConfirmProjectInfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("Example Auto Parts", form.companyNameText.getText().toString());
        assertEquals("座椅骨架", form.mainProductInput.getText().toString());

        tap(form.provinceCityLayout);
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ProvinceDialog);
        // Province row 1 and then city row 1 fill the area as province plus city. The form later
        // posts them as Province 2, City 22.
        tap(row(picker.findViewById(R.id.rc_province_list_project), 1));
        tap(row(picker.findViewById(R.id.rc_city_list_project), 1));
        assertEquals("江苏苏州", form.provinceCityText.getText().toString());

        tap(form.enrollButton);
        settle();
        // The form posts the purchase id, the company, the area ids and the phone number in one
        // body. Success then opens the apply-success screen with the remaining count.
        String sent = posted("/api/PurchasInfo/CreateTrustPuchaseApply");
        assertTrue(sent, sent.contains("\"PurchaseID\":501") && sent.contains("\"CompanyName\":\"Example Auto Parts\"")
                && sent.contains("\"Province\":2,\"City\":22") && sent.contains("\"PhoneNum\":\"021-5555\""));
        Activity success = next(detail);
        assertEquals(ApplySuccessActivity.class, success.getClass());
        assertEquals("2次", ((TextView) success.findViewById(R.id.activity_apply_success2_open_residual_count_tv)).getText().toString());
    }

    @Test
    public void reopeningTheAreaPickerHighlightsTheSavedCity() throws Exception {
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, "purchaseId", 501, "companyId", 2101);
        tap(detail.leftActionButton);
        settle();
        ConfirmProjectInfoDialog form = (ConfirmProjectInfoDialog) ShadowDialog.getLatestDialog();
        tap(form.provinceCityLayout);
        settle();
        // showAt(2, 21) shows province 2 with city 21 marked. City row 0 (Nanjing) is drawn blue,
        // and row 1 (Suzhou, 22) is not.
        form.provincePicker.showAt(2, 21);
        RecyclerView cities = form.provincePicker.findViewById(R.id.rc_city_list_project);
        int blue = detail.getResources().getColor(R.color.text_color_blue);
        assertEquals(blue, find(row(cities, 0), "南京").getCurrentTextColor());
        assertFalse(blue == find(row(cities, 1), "苏州").getCurrentTextColor());
    }

    @Test
    public void theAreaPickerShownBeforeItsListArrivesHighlightsTheSavedCity() throws Exception {
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, "purchaseId", 501, "companyId", 2101);
        tap(detail.leftActionButton);
        settle();
        ConfirmProjectInfoDialog form = (ConfirmProjectInfoDialog) ShadowDialog.getLatestDialog();
        tap(form.provinceCityLayout);
        // Same check, but showAt is called before settle, before the city list has arrived. The
        // saved city must still be highlighted once the list is filled.
        form.provincePicker.showAt(2, 21);
        settle();
        RecyclerView cities = form.provincePicker.findViewById(R.id.rc_city_list_project);
        int blue = detail.getResources().getColor(R.color.text_color_blue);
        assertEquals(blue, find(row(cities, 0), "南京").getCurrentTextColor());
    }

    @Test
    public void anEnrollLimitShowsTheLimitDialogOrTheRepeatNotice() throws Exception {
        // Restriction code 16009 shows ApplyLimitDialog, and its confirm opens the enterprise
        // bottom dialog.
        serve("api/PurchasInfo/GetIsTrustPurchaseRestriction", "{\"responseCode\":16009,\"responseMessage\":\"\",\"responseData\":null}");
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, "purchaseId", 501, "companyId", 2101);
        tap(detail.leftActionButton);
        settle();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit instanceof ApplyLimitDialog);
        tap(limit.findViewById(R.id.dialog_apply_limit_confirm_tv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EnterpriseBottomDialog);

        // Code 16010 shows the same dialog, but its confirm only shows the repeat-submission
        // toast.
        serve("api/PurchasInfo/GetIsTrustPurchaseRestriction", "{\"responseCode\":16010,\"responseMessage\":\"\",\"responseData\":null}");
        frames();
        tap(detail.leftActionButton);
        settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_apply_limit_confirm_tv));
        assertEquals("您已预约咨询，请勿重复提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePublisherCanTerminateARunningProjectOrReEditARefusedOne() throws Exception {
        // With the detail's userID changed from 1301 to the viewer's 1001, the viewer is the
        // publisher. The buttons then read terminate and share, and confirming the alert's right
        // button posts StopPurchas for 501.
        serve(DETAIL, "\"userID\":1301", "\"userID\":1001");
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, "purchaseId", 501, "companyId", 2101);
        assertEquals("终止项目", detail.leftActionButton.getText().toString());
        assertEquals("分享项目", detail.rightActionButton.getText().toString());
        tap(detail.leftActionButton);
        tap(detail.terminateDialog.findViewById(R.id.dialog_common_alert_right_tv));
        settle();
        assertTrue(posted("/api/PurchasInfo/StopPurchas").contains("501"));

        // purchaseStatus -1 turns the left button into re-edit. It opens the publish screen in
        // edit mode with commodityId 2101 and finishes the detail.
        serve(DETAIL, "\"purchaseStatus\":1", "\"purchaseStatus\":-1");
        detail = open(ProjectDetailActivity.class, "purchaseId", 501, "companyId", 2101);
        assertEquals("重新编辑", detail.leftActionButton.getText().toString());
        frames();
        tap(detail.leftActionButton);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublishPurchaseNeedsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("edit"));
        assertEquals(2101, edit.getIntExtra("commodityId", 0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theHeaderCardsFollowTheViewTypeTheServerChooses() throws Exception {
        PurchaseProjectFragment page = dataBasePage(1, PurchaseProjectFragment.class);
        // Default view type: the left card opens the supplier guide and the right card opens the
        // applied list.
        tap(page.leftLayout);
        Intent guide = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(PurchaseSupplierDesActivity.class.getName(), guide.getComponent().getClassName());
        tap(page.rightLayout);
        assertEquals(MineAppliedActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // With appPurchaseViewShowType 1, the left card becomes publish and its icon becomes
        // visible (0 is View.VISIBLE). Left then opens the publish screen and right opens the
        // published list.
        serve("api/User/GetUserAppMenuStatus", "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":{\"appPurchaseViewShowType\":1}}");
        page = dataBasePage(1, PurchaseProjectFragment.class);
        assertEquals("发布项目", page.leftTitleTv.getText().toString());
        assertEquals(0, page.publishProjectIv.getVisibility());
        tap(page.leftLayout);
        assertEquals(PublishPurchaseNeedsActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
        tap(page.rightLayout);
        assertEquals(MinePublishedActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFiltersOpenTheSearchWithTheChosenFilter() throws Exception {
        PurchaseProjectFragment page = dataBasePage(1, PurchaseProjectFragment.class);
        tap(page.typeKindLayout);
        settle();
        // Left row 1 and then centre row 1 select category 11, which is sent with its name.
        tap(row(page.categoryPopup.leftRecyclerView, 1));
        tap(row(page.categoryPopup.centerRecyclerView, 1));
        tap(page.categoryPopup.confirmView);
        Intent search = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SearchProjectActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(11, search.getIntExtra("categoryId", 0));
        assertEquals("座椅", search.getStringExtra("categoryName"));

        tap(page.purchaseTypeLayout);
        // The store option is sent as purchaseType 2.
        tap(page.typePopup.findViewById(R.id.radio_store));
        tap(page.typePopup.findViewById(R.id.tv_confirm_type_dialog));
        assertEquals(2, shadowOf(page.getActivity()).getNextStartedActivity().getIntExtra("purchaseType", 0));

        tap(page.autoTypeLayout);
        // The new-energy checkbox is sent as its label in autoModel.
        tap(page.suitableModelPopup.findViewById(R.id.checkBox_newEnergyCar_dialog));
        tap(page.suitableModelPopup.findViewById(R.id.tv_confirm_dialog));
        assertEquals("新能源车", shadowOf(page.getActivity()).getNextStartedActivity().getStringExtra("autoModel"));

        // each popup opens cleared, and confirming it so sends no earlier choice
        tap(page.autoTypeLayout);
        tap(page.suitableModelPopup.findViewById(R.id.tv_confirm_dialog));
        assertEquals("", shadowOf(page.getActivity()).getNextStartedActivity().getStringExtra("autoModel"));
        tap(page.purchaseTypeLayout);
        tap(page.typePopup.findViewById(R.id.radio_recent));
        // The back key dismisses the type popup after the recent option was picked. Confirming the
        // reopened popup untouched starts nothing, so the cancelled pick was not kept.
        page.typePopup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        tap(page.purchaseTypeLayout);
        tap(page.typePopup.findViewById(R.id.tv_confirm_type_dialog));
        assertEquals(null, shadowOf(page.getActivity()).getNextStartedActivity());
    }

    @Test
    public void theSupplierGuideShowsItsPageAndFollowsItsLinks() throws Exception {
        // With isSupplier true, the guide loads its page with a soucefrom parameter. The
        // WebViewClient intercepts traget=releasePurchase to open the publish screen and
        // traget=myCard to open BusinessCardInfoActivity.
        PurchaseSupplierDesActivity guide = open(PurchaseSupplierDesActivity.class, "isSupplier", true);
        WebView web = guide.webView;
        assertEquals("https://m.example.com/purchase/guide?soucefrom=App", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.example.com/purchase/guide?traget=releasePurchase");
        assertEquals(PublishPurchaseNeedsActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.example.com/purchase/guide?traget=myCard");
        assertEquals(BusinessCardInfoActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabTellsWhenAProjectPassedReviewAndShowsAServerRefusal() throws Exception {
        // The score notification's "True" string shows the review-passed dialog. List code 1002
        // shows the server message as a toast and leaves the list empty.
        serve("api/PurchasInfo/CheckUserScoreNotification", "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":\"True\"}");
        serve("api/PurchasInfo/GetAllPurchaseInfo", "{\"responseCode\":1002,\"responseMessage\":\"项目列表维护中\",\"responseData\":null}");
        PurchaseProjectFragment page = dataBasePage(1, PurchaseProjectFragment.class);
        assertEquals("项目列表维护中", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.projectList.size());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您发布的项目已审核通过"));
    }
}
