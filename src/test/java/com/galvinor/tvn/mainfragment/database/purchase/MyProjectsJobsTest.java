/*
 * Drives the purchase-need screens of a signed-in user under Robolectric: publishing a need, the
 * published list with its running and refused tabs, the supplier list with its ratings, re-editing
 * a refused project, and the applied list with its contact actions. Each test opens one activity,
 * reads its fields or child views directly, and checks the request queries and posted JSON
 * recorded by the test server. Several tests use serve to change one response first, which selects
 * a different branch of the screen. The helpers title and findList read the shared title bar and
 * locate the visible list.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.EmailDialog;

/** Publishing a purchase need, the projects I published with their suppliers, and those I applied to. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class MyProjectsJobsTest extends JobsTestBase {

    /**
     * Reads the shared base title bar, which the supplier list and the account switch both
     * rewrite.
     */
    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.activity_base_title_tv)).getText().toString();
    }

    /**
     * The company name and the TrustMobile 13800000000 are never typed, so they come from the
     * signed-in account. The type3 radio button becomes PurchaseType 3. The third row of the
     * category popup's left list shows "电气" and is sent as fieldID [20]. From the success screen,
     * the viewer link opens MinePublishedActivity with status 1, and the right icon opens the
     * mileage page in BaseWebViewActivity.
     */
    @Test
    public void publishingANeedSendsItAndOpensTheSuccessScreen() throws Exception {
        PublishPurchaseNeedsActivity publish = open(PublishPurchaseNeedsActivity.class);
        assertEquals("Example Auto Parts", publish.companyEdit.getText().toString());
        publish.productEdit.setText("刹车片");
        publish.daysEdit.setText("30");
        tap(publish.findViewById(R.id.activity_publish_purchase_needs_type3_rb));
        tap(publish.categoryText);
        settle();
        tap(row(publish.categoryPopup.leftRecyclerView, 2));
        tap(publish.categoryPopup.confirmView);
        assertEquals("电气", publish.categoryText.getText().toString());

        tap(publish.findViewById(R.id.activity_publish_purchase_needs_submit_tv));
        settle();
        String sent = posted("/api/PurchasInfo/NewInsertPurchaseInfo");
        // The three fields are matched as one adjacent run, so this check also fixes their order
        // in the serialized body.
        assertTrue(sent, sent.contains("\"ProductName\":\"刹车片\",\"PurchaseType\":3,\"EffectiveDay\":30")
                && sent.contains("\"TrustMobile\":\"13800000000\"") && sent.contains("\"fieldID\":[20]"));
        PublishSuccessActivity success = next(publish);
        tap(success.findViewById(R.id.activity_publish_success_toViewer_tv));
        Intent mine = shadowOf(success).getNextStartedActivity();
        assertEquals(MinePublishedActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("status", 0));
        tap(success.findViewById(R.id.activity_publish_success_right_iv));
        settle();
        Intent mileage = shadowOf(success).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), mileage.getComponent().getClassName());
        assertEquals("https://m.example.com/mileage", mileage.getStringExtra("URL"));
    }

    /**
     * The running tab loads page 1 with 15 rows and type=0 for user 1001 and company 2001. Tapping
     * the applied count opens the supplier list for purchase 601, titled with the product name and
     * the supplier count (1). Rating the first supplier with the first contact option posts
     * companyId 2201, purchaseId 601 and that option's text. A second tap on the same row then
     * only toasts "已点评".
     */
    @Test
    public void myPublishedProjectsLeadToTheirSuppliersWhoCanBeRated() throws Exception {
        MinePublishedActivity published = open(MinePublishedActivity.class);
        assertTrue(asked("/api/PurchasInfo/MyPurchaseReleaseList").endsWith("UserID=1001&companyId=2001&type=0&pageIndex=1&pageSize=15"));
        RecyclerView list = published.runningFragment.getView().findViewById(R.id.fragment_base_published_recyclerView);
        assertTrue(text(list).contains("铝合金轮毂 | 3人已报名"));
        tap(row(list, 0).findViewById(R.id.item_mine_published_applied_count_tv));

        SupplierListActivity suppliers = next(published);
        assertEquals(601, suppliers.getIntent().getIntExtra("purchaseId", 0));
        assertEquals("铝合金轮毂供应商清单(1)", title(suppliers));
        RecyclerView rows = suppliers.findViewById(R.id.activity_supplier_list_recyclerview);
        View comment = row(rows, 0).findViewById(R.id.item_supplier_list_comments_tv);
        tap(comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialog_supplier_comments_contact_rb1));
        tap(dialog.findViewById(R.id.dialog_supplier_comments_confirm_tv));
        settle();
        String sent = posted("/api/PurchasInfo/InsertPurchaseFeedback");
        assertTrue(sent, sent.contains("\"companyId\":2201,\"purchaseId\":601,\"optionContent\":\"已联系：有合作意向\""));
        tap(row(rows, 0).findViewById(R.id.item_supplier_list_comments_tv));
        assertEquals("已点评", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The refused tab reloads with type=2. Picking the second row of the account popup reloads
     * with UserID=1002 and renames the title to that account.
     */
    @Test
    public void theTabsAndTheAccountSwitchReloadTheList() throws Exception {
        MinePublishedActivity published = open(MinePublishedActivity.class);
        tap(published.refuseRadioButton);
        settle();
        assertTrue(asked("/api/PurchasInfo/MyPurchaseReleaseList").contains("type=2"));
        RecyclerView refused = published.refuseFragment.getView().findViewById(R.id.fragment_base_published_recyclerView);
        assertTrue(text(refused).contains("信息不完整"));

        // Installed before the switch, so only the reload the switch causes gets the empty list.
        // The earlier loads used the default response.
        serve("api/PurchasInfo/MyPurchaseReleaseList", "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":{\"recordCount\":0,\"purchaseInfoList\":[]}}");
        tap(published.switchAccountTextView);
        RecyclerView accounts = published.accountPopupView.findViewById(R.id.select_child_account_recyclerView);
        tap(row(accounts, 1));
        settle();
        assertEquals("Chen Jing发布的项目", title(published));
        assertTrue(asked("/api/PurchasInfo/MyPurchaseReleaseList").contains("UserID=1002"));
        // That account has published nothing, so the other account's projects are gone.
        assertFalse(text(refused).contains("信息不完整"));
    }

    /**
     * Opening with status 2 makes the refused tab current. Re-edit fills the publish form from
     * project 601, and submitting goes to NewEditPurchaseInfo, not the insert endpoint. The
     * endsWith check requires PurchaseID to be the last field of the body. Success is reported
     * with the "修改成功" toast.
     */
    @Test
    public void aRefusedProjectIsEditedAndSentAgain() throws Exception {
        MinePublishedActivity published = open(MinePublishedActivity.class, "status", 2);
        RecyclerView refused = published.refuseFragment.getView().findViewById(R.id.fragment_base_published_recyclerView);
        tap(row(refused, 0).findViewById(R.id.item_mine_published_refuse_reEdit_tv));
        PublishPurchaseNeedsActivity edit = next(published);
        assertEquals("座椅骨架总成", edit.productEdit.getText().toString());
        assertEquals("座椅", edit.categoryText.getText().toString());
        edit.daysEdit.setText("15");
        tap(edit.findViewById(R.id.activity_publish_purchase_needs_submit_tv));
        settle();
        assertTrue(posted("/api/PurchasInfo/NewEditPurchaseInfo").contains("\"EffectiveDay\":15"));
        assertTrue(posted("/api/PurchasInfo/NewEditPurchaseInfo").endsWith("\"PurchaseID\":601}"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The applied list is queried with the same user, company, type and paging as the published
     * list. The email action shows an EmailDialog with the buyer's address and marks apply 701 as
     * read. The phone action starts a tel: intent, and the card action opens
     * OtherCardDetailActivity with idEmployee 1301.
     */
    @Test
    public void myAppliedProjectsShowTheBuyersContacts() throws Exception {
        MineAppliedActivity applied = open(MineAppliedActivity.class);
        assertTrue(asked("/api/PurchasInfo/MyApplyPurchaseInfo").endsWith("UserID=1001&companyId=2001&type=0&pageIndex=1&pageSize=15"));
        RecyclerView list = findList(applied.getWindow().getDecorView());
        tap(row(list, 0).findViewById(R.id.item_mine_applied_email_tv));
        settle();
        Dialog email = ShadowDialog.getLatestDialog();
        assertTrue(email instanceof EmailDialog);
        assertTrue(text(email.getWindow().getDecorView()).contains("buyer@example.com"));
        assertTrue(asked("/api/PurchasInfo/UpApplyPurchaseIsRead").endsWith("ID=701"));
        // Dismissed here so that the later taps on the same row are not made with this dialog
        // still showing.
        email.dismiss();

        tap(row(list, 0).findViewById(R.id.item_mine_applied_phone_tv));
        assertEquals("tel:13900000000", shadowOf(applied).getNextStartedActivity().getDataString());
        tap(row(list, 0).findViewById(R.id.item_mine_applied_card_tv));
        Intent card = shadowOf(applied).getNextStartedActivity();
        assertEquals(OtherCardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(1301, card.getIntExtra("idEmployee", 0));
    }

    /**
     * Each three-argument serve changes one field of the applied-list response, first
     * emailIconStatus and then isApplyAdvancedAccount. With the first change, the email action
     * opens the upgrade offer, an EnterpriseBottomDialog. With the second, the same tap shows the
     * "already applied" toast instead.
     */
    @Test
    public void hiddenContactsOfferTheUpgradeOnlyOnce() throws Exception {
        serve("api/PurchasInfo/MyApplyPurchaseInfo", "\"emailIconStatus\":2", "\"emailIconStatus\":1");
        MineAppliedActivity applied = open(MineAppliedActivity.class);
        RecyclerView list = findList(applied.getWindow().getDecorView());
        tap(row(list, 0).findViewById(R.id.item_mine_applied_email_tv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EnterpriseBottomDialog);

        serve("api/PurchasInfo/MyApplyPurchaseInfo", "\"isApplyAdvancedAccount\":1", "\"isApplyAdvancedAccount\":0");
        // A new activity is opened so that its first load reads the changed response.
        applied = open(MineAppliedActivity.class);
        tap(row(findList(applied.getWindow().getDecorView()), 0).findViewById(R.id.item_mine_applied_email_tv));
        assertEquals("您已申请，请勿重复提交", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches the view tree depth first and returns the first RecyclerView whose isShown is true.
     * isShown also requires every ancestor to be visible, so lists inside hidden tabs are skipped.
     * It returns null when no shown list exists, and a caller would then fail with a
     * NullPointerException at row().
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
