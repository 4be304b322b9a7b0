/*
 * Robolectric tests for the purchase project search. Every test runs signed in because of
 * @SignedIn, and the expected queries carry userID 1001 and companyId 2001. Tests open the search
 * either from the history screen with a keyword or directly with filter extras. They then check
 * the recorded search queries, where filters come before the user and paging parameters, and check
 * what the results fragment shows.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.database.PurchaseProjectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching purchase projects by keyword from the search history screen, and narrowing with filters. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class ProjectSearchJobsTest extends JobsTestBase {

    /**
     * The results fragment is taken to be the first fragment the search activity holds.
     */
    private static ProjectSearchFragment results(SearchProjectActivity search) {
        return (ProjectSearchFragment) search.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void aKeywordSearchShowsResultsAndIsRemembered() throws Exception {
        PurchaseProjectFragment page = dataBasePage(1, PurchaseProjectFragment.class);
        tap(page.searchLayout);
        SearchProjectHistoryActivity history = next(page.getActivity());
        assertTrue(text(history), text(history.flowLayout).contains("座椅 | 线束"));
        // A keyword typed with a space arrives as searchKey without it: "线 束" is sent as "线束".
        history.mSearchEt.setText("线 束");
        tap(history.mSearchCancelTv);

        SearchProjectActivity search = next(history);
        assertEquals("线束", search.getIntent().getStringExtra("searchKey"));
        settle();
        // The trailing newline pins pageSize=20 as the last parameter of that request.
        assertTrue(requests("/api/PurchasInfo/PurchasCombineSearch").contains("SearchKey=线束&userID=1001&companyId=2001&pageIndex=1&pageSize=20\n"));
        assertTrue(text(results(search).recyclerView).contains("高压线束"));

        // Reopening the history shows the searched keyword in its label list, so the search was
        // remembered.
        history = open(SearchProjectHistoryActivity.class);
        assertEquals(View.VISIBLE, history.mLabelsView.getVisibility());
        assertTrue(text(history.mLabelsView).contains("线束"));
    }

    @Test
    public void filtersNarrowTheSearchAndMorePagesFollow() throws Exception {
        SearchProjectActivity search = open(SearchProjectActivity.class, "categoryId", 11, "categoryName", "座椅");
        settle();
        // Opened with categoryId 11, the first request starts with that category, and the type
        // label shows the category name.
        assertTrue(requests("/api/PurchasInfo/PurchasCombineSearch").contains("?categoryId=11&userID=1001&companyId=2001&pageIndex=1"));
        assertEquals("座椅", search.tv_type_kind.getText().toString());

        tap(search.findViewById(R.id.ll_search_purchase_type));
        // The urgent option is type 3, placed right after categoryId. The filter label changes to
        // the urgent label.
        tap(search.typePopup.findViewById(R.id.radio_urgent));
        tap(search.typePopup.findViewById(R.id.tv_confirm_type_dialog));
        settle();
        assertEquals("紧急采购", search.tv_all_nation.getText().toString());
        assertTrue(requests("/api/PurchasInfo/PurchasCombineSearch").contains("categoryId=11&type=3&userID=1001&companyId=2001&pageIndex=1"));

        // Loading more repeats the same filters with pageIndex 2.
        results(search).refreshLayout.autoLoadMore();
        settle();
        assertTrue(requests("/api/PurchasInfo/PurchasCombineSearch").contains("type=3&userID=1001&companyId=2001&pageIndex=2&pageSize=20"));

        // the type it opened with, confirmed unchanged in its popup
        search = open(SearchProjectActivity.class, "purchaseType", 2);
        // purchaseType 2 from the intent is preselected in the popup, so confirming without a
        // change sends type=2 first and shows the reserve label.
        tap(search.findViewById(R.id.ll_search_purchase_type));
        tap(search.typePopup.findViewById(R.id.tv_confirm_type_dialog));
        settle();
        assertEquals("储备采购", search.tv_all_nation.getText().toString());
        assertTrue(asked("/api/PurchasInfo/PurchasCombineSearch"), asked("/api/PurchasInfo/PurchasCombineSearch").contains("?type=2&"));
    }

    @Test
    public void aFilterPickedAfterAKeywordSearchKeepsTheKeyword() throws Exception {
        SearchProjectActivity search = open(SearchProjectActivity.class, "searchKey", "线束");
        tap(search.findViewById(R.id.ll_search_purchase_type));
        tap(search.typePopup.findViewById(R.id.radio_urgent));
        tap(search.typePopup.findViewById(R.id.tv_confirm_type_dialog));
        settle();
        String sent = asked("/api/PurchasInfo/PurchasCombineSearch");
        // The keyword the screen opened with stays in the query once type 3 is added.
        assertTrue(sent, sent.contains("SearchKey=线束&") && sent.contains("type=3&"));
    }

    @Test
    public void aSearchWithoutResultsSaysSo() throws Exception {
        // A success code with an empty list shows the no-result layout and leaves the items empty.
        serve("api/PurchasInfo/PurchasCombineSearch", "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":{\"recordCount\":0,\"purchaseInfoList\":[]}}");
        SearchProjectActivity search = open(SearchProjectActivity.class, "searchKey", "轮胎");
        settle();
        assertEquals(View.VISIBLE, results(search).noResultLayout.getVisibility());
        assertEquals(0, results(search).items.size());
    }
}
