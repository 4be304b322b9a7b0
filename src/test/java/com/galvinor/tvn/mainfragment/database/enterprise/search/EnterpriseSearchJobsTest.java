/*
 * Robolectric tests of enterprise search: the history screen with hot words and past searches, the
 * results screen, and the limits on opening results and searching. The results helper opens
 * EnterpriseSearchActivity directly with a keyWords extra. Canned responses are swapped with serve
 * to produce an empty result or the response code that trips the daily limit, and the main looper
 * is advanced by set durations so toasts and auto-closing dialogs give way to the upgrade dialog.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.widget.EllipsizeEndEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog2.AutoCloseDialog;

/** Searching the enterprise database: hot words, history, results and their limits. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseSearchJobsTest extends JobsTestBase {

    /**
     * The keyword travels only in the "keyWords" extra, the same one the history screen puts on
     * the intent it starts.
     */
    private EnterpriseSearchActivity results(String keyWords) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterpriseSearchActivity.class).putExtra("keyWords", keyWords);
        return (EnterpriseSearchActivity) open(intent);
    }

    @Test
    public void searchingFromTheTabListsResultsAndKeepsTheWord() throws Exception {
        // The history screen is built through a controller rather than open so the test can pause
        // and resume it later.
        MainActivity main = AppStart.launchToMain(new StringBuilder());
        AppStart.signIn();
        AppStart.openTab(main, 1);
        tap(main.findViewById(R.id.common_sift_search_ll));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<EnterpriseSearchHistoryActivity> controller = Robolectric.buildActivity(EnterpriseSearchHistoryActivity.class, intent).setup();
        AppStart.settle();
        EnterpriseSearchHistoryActivity history = controller.get();
        String text = text(history);
        assertTrue(text, text.contains("座椅") && text.contains("示例新材料有限公司"));

        ((TextView) history.findViewById(R.id.activity_enterprise_search_history_et)).setText("制动");
        // The typed word must go out as filterSearchKey together with pageSize=20.
        tap(history.findViewById(R.id.activity_enterprise_search_history_search_tv));
        Activity found = open(shadowOf(history).getNextStartedActivity());
        assertTrue(text(found).contains("示例零部件有限公司"));
        String query = asked("/api/Supplier/GetNewCompanyList");
        assertTrue(query, query.contains("filterSearchKey=制动") && query.contains("pageSize=20"));

        // After a pause and resume the history list must show the word just searched.
        controller.pause().resume();
        assertTrue(text(history.findViewById(R.id.activity_enterprise_search_history_history_ll)).contains("制动"));
    }

    /**
     * Not signed in: a hot word tap starts LoginActivity, and once signInFrom completes that login
     * the history screen starts the search with the same word in keyWords.
     */
    @Test
    public void aGuestsSearchRunsOnceTheyHaveSignedIn() throws Exception {
        EnterpriseSearchHistoryActivity history = Robolectric.buildActivity(EnterpriseSearchHistoryActivity.class).setup().get();
        AppStart.settle();
        tap(history.getWindow().getDecorView(), "座椅");
        Intent login = shadowOf(history).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        signInFrom(login);
        assertEquals("座椅", shadowOf(history).getNextStartedActivity().getStringExtra("keyWords"));
    }

    /**
     * Without the visit right a result tap toasts, and only after 1800 ms of looper time is a
     * bottom dialog shown, with nothing started. Storing "true" under HasVisitRight then lets the
     * next result start the company page with companyId 202.
     */
    @Test
    public void aResultOpensOnlyWithTheVisitRight() throws Exception {
        AppStart.signIn();
        EnterpriseSearchActivity found = results("制动");
        tap(found.getWindow().getDecorView(), "示例零部件有限公司");
        AppStart.settle();
        assertEquals("开通高级账号后可查看企业", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EnterpriseBottomDialog);
        assertNull(shadowOf(found).getNextStartedActivity());

        server.posted.put("/api/Supplier/HasVisitRight", "true");
        tap(found.getWindow().getDecorView(), "示例电子科技有限公司");
        AppStart.settle();
        Intent company = shadowOf(found).getNextStartedActivity();
        assertEquals(EnterpriseIndexActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(202, company.getIntExtra("companyId", 0));
    }

    @Test
    public void aKeyboardSearchThatFindsNothingEmptiesTheList() throws Exception {
        AppStart.signIn();
        EnterpriseSearchActivity found = results("制动");
        assertTrue(text(found).contains("示例零部件有限公司"));

        // The replacement response has code 1001 and null responseData, and a search with it must
        // clear the earlier results.
        serve("api/Supplier/GetNewCompanyList", "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":null}");
        TextView word = found.findViewById(R.id.activity_enterprise_search_search_et);
        word.setText("转向");
        // The keyboard's search action sends the new word as filterSearchKey just as the search
        // button does.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(asked("/api/Supplier/GetNewCompanyList").contains("filterSearchKey=转向"));
        assertFalse(text(found).contains("示例零部件有限公司"));
    }

    /**
     * Response code 14003 shows an AutoCloseDialog at once; after 2100 ms of looper time the
     * latest dialog must be an EnterpriseBottomDialog.
     */
    @Test
    public void theDailyLimitOffersAnUpgrade() throws Exception {
        serve("api/Supplier/GetNewCompanyList", "{\"responseCode\":14003,\"responseMessage\":\"\",\"responseData\":null}");
        AppStart.signIn();
        results("制动");
        AutoCloseDialog limit = (AutoCloseDialog) ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EnterpriseBottomDialog);
    }

    /**
     * The upgrade dialog is dismissed with back, and a second keyboard search hitting the limit
     * again must show that same instance.
     */
    @Test
    public void theUpgradeShownAgainCountsDownTheEmailCodeAndOffersItAgain() throws Exception {
        serve("api/Supplier/GetNewCompanyList", "{\"responseCode\":14003,\"responseMessage\":\"\",\"responseData\":null}");
        AppStart.signIn();
        EnterpriseSearchActivity found = results("制动");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        EnterpriseBottomDialog upgrade = (EnterpriseBottomDialog) ShadowDialog.getLatestDialog();
        upgrade.onBackPressed();
        ((TextView) found.findViewById(R.id.activity_enterprise_search_search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(upgrade.isShowing());

        ((EllipsizeEndEditText) upgrade.findViewById(R.id.edt_open_vip_email)).editText.setText("wei.li@example.com");
        settle();
        TextView verify = upgrade.findViewById(R.id.dialog_open_vip_account_emailCode_verify_tv);
        tap(verify);
        settle();
        assertTrue(asked("/api/Config/SendCodeEmail").contains("email=wei.li@example.com"));
        // After 61 seconds of looper time the verify button's text must be back to "获取验证码".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", verify.getText().toString());
    }
}
