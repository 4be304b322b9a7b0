/*
 * Tests the industry-chain panorama and the company search it leads to, including the category
 * popup, filters restored from a shared link, the copy-link share and the signed-out limits. The
 * search activity is opened either from a panorama tap or straight from an intent carrying
 * parentCategoryId, childCategoryId, title, childTitle or shareJson. Each test then checks the
 * query sent to the company list path. Signed in, the list is asked for 20 per page. Signed out,
 * it is asked for 10, and every filter button goes to login instead.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The industry-chain panorama and its company search. */
@RunWith(RobolectricTestRunner.class)
public class WholeSceneJobsTest extends JobsTestBase {

    private static final String LIST = "/api/Supplier/GetPbomCompanyList";

    @Test
    public void panoramaChildCategoryOpensItsCompanySearch() throws Exception {
        AppStart.signIn();
        Activity panorama = open(WholeSceneActivity.class);
        View root = panorama.getWindow().getDecorView();
        assertTrue(text(root).contains("底盘系统"));

        tap(root, "制动系统");
        Intent started = shadowOf(panorama).peekNextStartedActivity();
        // Tapping the child category passes parent 10 and child 11, and the search then asks for
        // categoryId=11 from page 1 with 20 per page.
        assertEquals(10, started.getIntExtra("parentCategoryId", 0));
        assertEquals(11, started.getIntExtra("childCategoryId", 0));
        Activity search = AppStart.next(panorama);

        String shown = text(search);
        assertTrue(shown, shown.contains("底盘系统产业链全景图") && shown.contains("示例制动器有限公司") && shown.contains("制动系统"));
        String query = asked(LIST);
        assertTrue(query, query.contains("categoryId=11") && query.contains("pageIndex=1") && query.contains("pageSize=20"));
    }

    @Test
    public void categoryPopupNarrowsTheSearch() throws Exception {
        AppStart.signIn();
        Activity search = open(new Intent(RuntimeEnvironment.getApplication(), WholeSceneSearchActivity.class)
                .putExtra("parentCategoryId", 10).putExtra("title", "底盘系统"));
        View root = search.getWindow().getDecorView();

        tap(search, R.id.activity_whole_scene_search_category_ll);
        // The popup asks for the child categories of parent 10; choosing one and confirming reruns
        // the list with categoryId 12 and shows that category's name.
        assertTrue(asked("/api/Supplier/GetPbomChildCategory").contains("categoryId=10"));
        tap(root, "转向系统");
        AppStart.settle();
        tap(search.findViewById(R.id.layout_whole_scene_category_pop_confirm_tv));
        AppStart.settle();

        assertTrue(asked(LIST).contains("categoryId=12"));
        assertTrue(text(root).contains("转向系统"));
    }

    @Test
    public void sharedLinkRestoresItsFilters() throws Exception {
        AppStart.signIn();
        // Every filter is held as a string; the search reads them back into keywords, last
        // category 12, province 3, city 31 and typeClient, and shows the title, place and client.
        String json = "{\"categoryId\":\"10\",\"lastCategoryId\":\"12\",\"categoryName\":\"转向系统\",\"provinceId\":\"3\","
                + "\"cityId\":\"31\",\"provinceCityName\":\"浙江\",\"typeClient\":\"示例汽车\",\"keywords\":\"转向\",\"pbomTitle\":\"转向产业链\"}";
        Activity search = open(new Intent(RuntimeEnvironment.getApplication(), WholeSceneSearchActivity.class)
                .putExtra("shareJson", Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT)));

        String query = asked(LIST);
        // lastCategoryId 12, not categoryId 10, becomes the query's categoryId.
        assertTrue(query, query.contains("filterSearchKey=转向") && query.contains("categoryId=12") && query.contains("province=3")
                && query.contains("city=31") && query.contains("typeClient=示例汽车"));
        String shown = text(search);
        assertTrue(shown, shown.contains("转向产业链") && shown.contains("浙江") && shown.contains("示例汽车"));
    }

    @Test
    public void copyLinkAsksTheServerForTheFilteredShare() throws Exception {
        AppStart.signIn();
        Activity search = open(new Intent(RuntimeEnvironment.getApplication(), WholeSceneSearchActivity.class)
                .putExtra("parentCategoryId", 10).putExtra("childCategoryId", 11)
                .putExtra("title", "底盘系统").putExtra("childTitle", "制动系统"));
        tap(search, R.id.activity_base_right_iv);
        // The copy-link entry asks PbomShareInfo with parent 10, child 11 and the child's name,
        // then puts the returned link on the clipboard.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        AppStart.settle();

        String query = asked("/api/Supplier/PbomShareInfo");
        assertTrue(query, query.contains("categoryId=10") && query.contains("lastCategoryId=11") && query.contains("categoryName=制动系统"));
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/pbom/10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void signedOutSearchShowsTenAndFiltersAskForLogin() throws Exception {
        Activity search = open(new Intent(RuntimeEnvironment.getApplication(), WholeSceneSearchActivity.class)
                .putExtra("parentCategoryId", 10).putExtra("title", "底盘系统"));
        // Signed out, only ten companies are asked for, against twenty when signed in.
        assertTrue(asked(LIST).contains("pageSize=10"));

        for (int filter : new int[]{R.id.activity_whole_scene_search_category_ll, R.id.activity_whole_scene_search_client_ll,
                R.id.activity_whole_scene_search_location_ll, R.id.activity_whole_scene_search_more_ll}) {
            tap(search, filter);
            // getNextStartedActivity takes each start off the queue, so every loop pass checks the
            // login opened by its own filter.
            Intent login = shadowOf(search).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        }
    }
}
