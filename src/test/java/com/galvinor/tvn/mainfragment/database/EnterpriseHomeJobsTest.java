/*
 * Exercises the enterprise database page of tab 1 as a guest and as a signed-in user. It covers
 * the new and ranked supplier lists, the four filter popups that each launch a search screen with
 * their choices as extras, the join-company dialog, and a supplier list opened from an in-app link
 * on an ad page. Tests reach straight into fields of the fragment, dialog and popups and tap views
 * by their shown text. AppStart.settle comes between popup steps whose next column or state
 * appears on a later looper turn.
 */
package com.galvinor.tvn.mainfragment.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseSiftActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneSearchActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.search.EnterpriseSearchActivity;
import com.galvinor.tvn.mainfragment.news.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.EnterpriseJoinDialog;

/** The enterprise database tab: new and ranked suppliers, the filter bar, my company, a shared list. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseHomeJobsTest extends JobsTestBase {

    private MainActivity main;

    /** Opens tab 1, whose first page is the enterprise database. */
    private EnterpriseFragment openTab() throws Exception {
        main = tab(1);
        return fragment(main, EnterpriseFragment.class);
    }

    @Test
    public void aGuestSeesNewAndRankedSuppliersAndOpensOne() throws Exception {
        EnterpriseFragment tab = openTab();
        String text = text(tab.getView());
        // The assertion message carries the whole page text, so a missing name shows what was on
        // screen.
        for (String shown : new String[]{"示例零部件有限公司", "示例新材料有限公司", "示例座椅有限公司", "示例照明有限公司"}) {
            assertTrue(shown + " in " + text, text.contains(shown));
        }
        // A guest sees the sign-in prompt on the page.
        assertEquals(View.VISIBLE, tab.loginTv.getVisibility());
        // The new-company list is requested 40 at a time.
        assertTrue(asked("/api/Supplier/GetNewCompanyList").contains("pageSize=40"));
        tap(tab.getView(), "示例零部件有限公司");
        Intent company = started();
        assertEquals(EnterpriseIndexActivity.class.getName(), company.getComponent().getClassName());
        // Tapping a company name opens its index page with companyId 201.
        assertEquals(201, company.getIntExtra("companyId", 0));
    }

    @Test
    public void theCategoryFilterSearchesOrOpensThePanorama() throws Exception {
        EnterpriseFragment tab = openTab();
        tap(tab.leftContainer);
        AppStart.settle();
        // Picking only the category and confirming opens the plain search with categoryId 1.
        tap(tab.categoryPopup, "底盘系统");
        tap(tab.categoryPopup.findViewById(R.id.enterprise_category_popup_confirm_tv));
        Intent search = started();
        assertEquals(EnterpriseSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("categoryId", 0));

        tap(tab.leftContainer);
        AppStart.settle();
        // The first settle lets the next column appear. Picking a child category there leads
        // instead to the panorama search, with childCategoryId 5 and the shorter title 底盘.
        tap(tab.categoryPopup, "底盘系统");
        AppStart.settle();
        tap(tab.categoryPopup, "制动系统");
        tap(tab.categoryPopup.findViewById(R.id.enterprise_category_popup_confirm_tv));
        Intent panorama = started();
        assertEquals(WholeSceneSearchActivity.class.getName(), panorama.getComponent().getClassName());
        assertEquals(5, panorama.getIntExtra("childCategoryId", 0));
        assertEquals("底盘", panorama.getStringExtra("title"));

        // The right column's "全部" row keeps the chosen center category, panorama included.
        tap(tab.leftContainer);
        AppStart.settle();
        tap(tab.categoryPopup, "底盘系统");
        AppStart.settle();
        tap(tab.categoryPopup, "制动系统");
        AppStart.settle();
        tap(tab.categoryPopup.findViewById(R.id.recyclerview_right), "全部");
        tap(tab.categoryPopup.findViewById(R.id.enterprise_category_popup_confirm_tv));
        panorama = started();
        assertEquals(WholeSceneSearchActivity.class.getName(), panorama.getComponent().getClassName());
        assertEquals(5, panorama.getIntExtra("childCategoryId", 0));
    }

    @Test
    public void clientAndMoreFiltersNeedASignedInUser() throws Exception {
        EnterpriseFragment tab = openTab();
        // The client filter asks a guest to sign in before showing anything.
        tap(tab.centerContainer);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        AppStart.signIn();
        tap(tab.centerContainer);
        AppStart.settle();
        ((EditText) tab.clientPopup.findViewById(R.id.client_pop_et)).setText(" 示例汽车 ");
        tap(tab.clientPopup.findViewById(R.id.client_pop_confirm_tv));
        assertEquals("示例汽车", started().getStringExtra("clientValue"));

        tap(tab.moreContainer);
        AppStart.settle();
        // Confirming the certified option sends identityValue "1" and sets selectWithoutDefault to
        // true.
        tap(tab.morePopup, "已认证");
        tap(tab.morePopup.findViewById(R.id.enterprise_more_sift_popup_confirm_tv));
        Intent search = started();
        assertEquals("1", search.getStringExtra("identifyValue"));
        assertTrue(search.getBooleanExtra("selectWithoutDefault", false));
    }

    @Test
    public void theRegionFilterSearchesTheChosenCity() throws Exception {
        EnterpriseFragment tab = openTab();
        tap(tab.rightContainer);
        AppStart.settle();
        // Province first, then a settle so the city column fills, then the city. The search gets
        // the city's name with provinceId 2 and cityId 22.
        tap(tab.provinceCityPopup, "江苏");
        AppStart.settle();
        tap(tab.provinceCityPopup, "苏州");
        tap(tab.provinceCityPopup.findViewById(R.id.enterprise_location_popup_confirm_tv));
        Intent search = started();
        assertEquals("苏州", search.getStringExtra("provinceCityName"));
        assertEquals(2, search.getIntExtra("provinceId", 0));
        assertEquals(22, search.getIntExtra("cityId", 0));
    }

    @Test
    public void myCompanyAsksToJoinThenWaitsForReview() throws Exception {
        EnterpriseFragment tab = openTab();
        AppStart.signIn();
        // Once signed in, the icon opens the join dialog prefilled with the company's name.
        tap(tab.startSelectIcon);
        EnterpriseJoinDialog join = (EnterpriseJoinDialog) ShadowDialog.getLatestDialog();
        assertEquals("Example Auto Parts", join.nameView.getText().toString());
        join.describeEdit.setText("销售经理");
        tap(join.findViewById(R.id.dialog_enterprise_join_commit_tv));
        // settle lets the submit response arrive before the toast and the posted body are checked.
        // The body must name company 2001.
        AppStart.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.posted.get("/api/Card/CompanyApply").contains("\"companyId\":2001"));
        // After a submit, the same icon gives a pending-review toast instead of the dialog.
        AppStart.settle();
        tap(tab.startSelectIcon);
        assertEquals("公司信息审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSharedSupplierListFromAnAdFiltersByTypeAndPlace() throws Exception {
        Intent ad = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("URL", "http://example.com/ad");
        AdActivity page = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        WebView web = page.findViewById(R.id.activity_ad_webview);
        // The ad's web client is handed an in-app link. Its apptype companylist, with category and
        // place parameters, makes the page start the supplier list instead of loading the URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/list?inapp=1&apptype=companylist&apptarget=0&categoryId=11&provinceId=2&cityId=22");
        EnterpriseSiftActivity list = (EnterpriseSiftActivity) open(shadowOf(page).getNextStartedActivity());
        String text = text(list);
        assertTrue(text, text.contains("示例制动有限公司") && text.contains("苏州 制动系统"));
        // The list first loads by categoryId 11, and each row shows city and category.
        assertTrue(asked("/api/Supplier/GetCompanyListByCategory").contains("categoryId=11"));

        tap(list.findViewById(R.id.activity_enterprise_sift_type_ll));
        AppStart.settle();
        View sift = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sift, "电子电器");
        tap(sift.findViewById(R.id.dialog_bottom_sift_confirm_tv));
        AppStart.settle();
        // The trailing & makes the match end at the id, so categoryId=21 or 22 would not pass for
        // 2.
        assertTrue(asked("/api/Supplier/GetCompanyListByCategory").contains("categoryId=2&"));
        assertTrue(text(list).contains("苏州 电子电器"));

        tap(list.findViewById(R.id.activity_enterprise_sift_location_ll));
        AppStart.settle();
        View place = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(place, "南京");
        tap(place.findViewById(R.id.dialog_procince_confirm_tv));
        AppStart.settle();
        // Picking 南京 sends city=21 and relabels the rows, while the category picked before is
        // kept.
        assertTrue(asked("/api/Supplier/GetCompanyListByCategory").contains("city=21"));
        assertTrue(text(list).contains("南京 电子电器"));
    }
}
