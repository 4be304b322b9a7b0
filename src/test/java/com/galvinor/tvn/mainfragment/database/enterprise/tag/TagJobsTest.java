/*
 * Walks a signed-in user through the company-tag screens under Robolectric, tapping views by id or
 * by visible text and checking which screen each step starts, the extras it carries, the JSON
 * posted to the Supplier tag endpoints and the toasts shown. Each test opens one activity and
 * moves forward with AppStart.next, so each later step works on the activity the step before it
 * started. The company ids 211, 212 and 201 and the tag ids 41, 42 and 43 asserted here must match
 * what the test server's responses hold for the names tapped. Bodies are checked by substring, so
 * only the asserted fragments and the order of ids inside a list are fixed.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.database.enterprise.MyCollectionEnterpriseActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.SelectEnterpriseFinishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Collected companies, picking some of them, and the user's own company tags. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class TagJobsTest extends JobsTestBase {

    /**
     * In selection mode, tapping two names makes the counter read "2", and confirming passes both
     * to SelectEnterpriseFinishActivity under "select_enterprise_finish". That screen hides its
     * store button when it is reached from the user's own collection. Adding the pick to tag
     * "电子候选（1）" posts tag 42 with companies [211,212] in the order they were tapped.
     * AllTagActivity follows, with actionFrom still "enterprise_collection".
     */
    @Test
    public void pickedCollectedCompaniesGetATag() throws Exception {
        Activity collection = open(MyCollectionEnterpriseActivity.class);
        View root = collection.getWindow().getDecorView();
        tap(collection, R.id.activity_collection_enterprise_start_select_iv);
        tap(root, "示例制动器有限公司");
        tap(root, "示例转向系统有限公司");
        assertEquals("2", ((TextView) collection.findViewById(R.id.activity_collection_enterprise_selected_tv)).getText().toString());
        tap(collection, R.id.activity_collection_enterprise_confirm_select_ll);
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, so
        // AppStart.next can still take the finish screen from it.
        Intent picked = shadowOf(collection).peekNextStartedActivity();
        assertEquals(2, picked.getParcelableArrayListExtra("select_enterprise_finish").size());
        Activity finish = AppStart.next(collection);
        assertFalse(finish.findViewById(R.id.activity_select_enterprise_finish_store_tv).isShown());

        tap(finish.findViewById(R.id.activity_select_enterprise_finish_new_tag_tv));
        AppStart.settle();
        Intent toTag = shadowOf(finish).peekNextStartedActivity();
        assertEquals(AddCompanyToTagActivity.class.getName(), toTag.getComponent().getClassName());
        assertEquals("enterprise_collection", toTag.getStringExtra("actionFrom"));
        Activity addToTag = AppStart.next(finish);
        tap(addToTag.getWindow().getDecorView(), "电子候选（1）");
        tap(addToTag.findViewById(R.id.activity_add_company_to_tag_confirm_tv));
        AppStart.settle();

        // The list order counts: 示例制动器有限公司 was tapped first and is 211, and 示例转向系统有限公司 is 212.
        String sent = server.posted.get("/api/Supplier/SetCompanyTag");
        assertTrue(sent, sent.contains("\"tagIDList\":[42]") && sent.contains("\"companyList\":[211,212]"));
        // getNextStartedActivity removes the intent from the queue, and no AllTagActivity is built
        // from it.
        Intent allTags = shadowOf(addToTag).getNextStartedActivity();
        assertEquals(AllTagActivity.class.getName(), allTags.getComponent().getClassName());
        assertEquals("enterprise_collection", allTags.getStringExtra("actionFrom"));

        // The collection activity still exists under the screens started from it, so its selection
        // can be cancelled afterwards, which brings back the start-select icon.
        tap(collection, R.id.activity_collection_enterprise_cancel_select_rl);
        assertTrue(collection.findViewById(R.id.activity_collection_enterprise_start_select_iv).isShown());
        tap(collection, R.id.activity_my_collection_enterprise_all_tag_rl);
        assertEquals(AllTagActivity.class.getName(), shadowOf(collection).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The manage dialog is read only after the second tap on the collection button and its settle.
     * It lists the tags fetched for company 201, among them "底盘候选". Confirming the tag screen with
     * nothing tapped still sends tag 41, so the company's current tag arrives already selected.
     */
    @Test
    public void companyPageManagesTheTagsOfItsCompany() throws Exception {
        EnterpriseIndexActivity page = open(EnterpriseIndexActivity.class, "companyId", 201);
        tap(page.findViewById(R.id.tv_collection));
        AppStart.settle();
        tap(page.findViewById(R.id.tv_collection));
        AppStart.settle();
        Dialog manage = ShadowDialog.getLatestDialog();
        assertTrue(asked("/api/Supplier/GetTagByCompanyID").contains("companyID=201"));
        assertTrue(text(manage.getWindow().getDecorView()).contains("底盘候选"));

        tap(manage.findViewById(R.id.dialog_company_manager_set_tag_ll));
        // The for-result request is captured before AppStart.next so that its requestCode can be
        // compared at the end with the result code the tag screen sets. Both are 11002.
        ShadowActivity.IntentForResult request = shadowOf(page).peekNextStartedActivityForResult();
        Activity addToTag = AppStart.next(page);
        tap(addToTag.findViewById(R.id.activity_add_company_to_tag_confirm_tv));
        AppStart.settle();
        String sent = server.posted.get("/api/Supplier/SetCompanyTag");
        assertTrue(sent, sent.contains("\"tagIDList\":[41]") && sent.contains("\"companyList\":[201]"));
        assertEquals(11002, shadowOf(addToTag).getResultCode());
        assertEquals(11002, request.requestCode);
    }

    /**
     * The checks run in a fixed order. An empty name gives the first toast, and a name with no
     * company gives the second. Only with both does confirm post. It first collects company 211
     * through InsertUserLikeSupplier, then creates the tag with that name and company, opens the
     * detail of the new tag 43 and sets result 11002.
     */
    @Test
    public void newTagNeedsANameAndACompanyThenOpensItsDetail() throws Exception {
        Activity tags = open(AllTagActivity.class);
        tap(tags, R.id.activity_all_tag_create_tag_rl);
        Activity create = AppStart.next(tags);
        View confirm = create.findViewById(R.id.activity_create_tag_confirm_tv);
        tap(confirm);
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        ((TextView) create.findViewById(R.id.activity_create_tag_name_et)).setText("制动候选");
        idle();
        tap(confirm);
        assertEquals("请选择公司", ShadowToast.getTextOfLatestToast());

        tap(create.getWindow().getDecorView(), "示例制动器有限公司");
        idle();
        tap(confirm);
        AppStart.settle();
        assertTrue(server.posted.get("/api/Supplier/InsertUserLikeSupplier").contains("\"companyList\":[211]"));
        String sent = server.posted.get("/api/Supplier/InsertSupplierTag");
        assertTrue(sent, sent.contains("\"tagName\":\"制动候选\"") && sent.contains("\"companyList\":[211]"));
        assertEquals(43, shadowOf(create).getNextStartedActivity().getIntExtra("tagId", 0));
        assertEquals(11002, shadowOf(create).getResultCode());
    }

    /**
     * Pressing Enter in the search box sends GetNewCompanyList with filterSearchKey=电子. Tapping a
     * hit ends the search with result 9998. Robolectric does not pass results between activities
     * by itself, so receiveResult hands the search's result intent back to the create screen along
     * with the original request.
     */
    @Test
    public void searchedCompanyJoinsTheNewTagSelected() throws Exception {
        Activity create = open(CreateTagActivity.class);
        tap(create.findViewById(R.id.activity_create_tag_search_tv));
        ShadowActivity.IntentForResult request = shadowOf(create).peekNextStartedActivityForResult();
        Activity search = AppStart.next(create);
        TextView keyword = search.findViewById(R.id.activity_create_tag_search_search_et);
        keyword.setText("电子");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppStart.settle();
        assertTrue(asked("/api/Supplier/GetNewCompanyList").contains("filterSearchKey=电子"));

        tap(search.getWindow().getDecorView(), "示例电子科技有限公司");
        assertEquals(9998, shadowOf(search).getResultCode());
        shadowOf(create).receiveResult(request.intent, 9998, shadowOf(search).getResultIntent());
        idle();
        String shown = text(create);
        // The searched company must be counted, giving "选择企业（1）", and must appear above the list's
        // own 示例制动器有限公司, which the indexOf comparison checks.
        assertTrue(shown, shown.contains("选择企业（1）") && shown.indexOf("示例电子科技有限公司") < shown.indexOf("示例制动器有限公司"));
    }

    /**
     * Opening "底盘候选（2）" starts its detail for a result with tagId 41 and logs a read with
     * entryPoint "tag". The edit screen starts with both companies selected. Tapping 示例转向系统有限公司
     * (212) deselects it, so the update sends the new name with [211] alone. A long press on the
     * first row of the tag list, followed by "确认", deletes tag 41 and drops it from the list while
     * "电子候选" stays.
     */
    @Test
    public void tagDetailIsEditedAndDeleted() throws Exception {
        Activity tags = open(AllTagActivity.class);
        tap(tags.getWindow().getDecorView(), "底盘候选（2）");
        Intent opened = shadowOf(tags).peekNextStartedActivityForResult().intent;
        assertEquals(41, opened.getIntExtra("tagId", 0));
        Activity detail = AppStart.next(tags);
        assertTrue(text(detail).contains("示例转向系统有限公司"));
        assertTrue(server.posted.get("/api/ShowRoom/AddListReadLog").contains("\"entryPoint\":\"tag\""));

        tap(detail.findViewById(R.id.activity_tag_detail_edit_tag_tv));
        Activity modify = AppStart.next(detail);
        assertTrue(text(modify).contains("选择企业（2）"));
        ((TextView) modify.findViewById(R.id.activity_modify_tag_name_et)).setText("底盘核心");
        tap(modify.getWindow().getDecorView(), "示例转向系统有限公司");
        tap(modify.findViewById(R.id.activity_modify_tag_confirm_tv));
        AppStart.settle();
        String sent = server.posted.get("/api/Supplier/UpdateSupplierTag");
        assertTrue(sent, sent.contains("\"tagID\":41") && sent.contains("\"tagName\":\"底盘核心\"") && sent.contains("\"companyList\":[211]"));

        AppStart.reach(((ViewGroup) tags.findViewById(R.id.activity_all_tag_recyclerview)).getChildAt(0)).performLongClick();
        idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppStart.settle();
        assertTrue(server.posted.get("/api/Supplier/DeleteUserTag").contains("\"tagId\":41"));
        String left = text(tags);
        assertTrue(left, !left.contains("底盘候选") && left.contains("电子候选"));
    }

    /**
     * A shared list opened by shareId "s1" is fetched with id=s1 and logs a read with entryPoint
     * "sharelist". The first tap on store collects both companies. The second tap shows the
     * "already collected" toast instead. "复制链接" in the share dialog posts both companies to
     * InsertUserSharTag and then toasts "已复制".
     */
    @Test
    public void sharedListIsCollectedOnceAndItsLinkCopied() throws Exception {
        Activity shared = open(SelectEnterpriseFinishActivity.class, "shareId", "s1");
        assertTrue(asked("/api/Supplier/GetcompanyListByShareID").contains("id=s1"));
        assertTrue(text(shared).contains("示例转向系统有限公司"));
        assertTrue(server.posted.get("/api/ShowRoom/AddListReadLog").contains("\"entryPoint\":\"sharelist\""));

        View store = shared.findViewById(R.id.activity_select_enterprise_finish_store_tv);
        tap(store);
        AppStart.settle();
        assertTrue(server.posted.get("/api/Supplier/InsertUserLikeSupplier").contains("[211,212]"));
        tap(store);
        assertEquals("已为您收藏了当前页全部企业", ShadowToast.getTextOfLatestToast());

        tap(shared.findViewById(R.id.activity_base_right_iv));
        idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        AppStart.settle();
        assertTrue(server.posted.get("/api/Supplier/InsertUserSharTag").contains("\"companyList\":[211,212]"));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }
}
