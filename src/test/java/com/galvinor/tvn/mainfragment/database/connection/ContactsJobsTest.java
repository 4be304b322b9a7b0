/*
 * Robolectric tests for the contacts directory on page 2 of the data tab, for its identity and
 * place filters, and for the people search they lead to. Each test opens the page or the search
 * screen, taps filters and rows, and checks the started intents and the query strings recorded for
 * the contacts list and combined-search paths. The signed-out test walks the full chain: the
 * directory, the search history, login, and then the search resuming with the saved keyword. The
 * order of query parameters is part of what several checks pin down, through endsWith, startsWith
 * and contains on exact fragments.
 */
package com.galvinor.tvn.mainfragment.database.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.database.AutoConnectionsFragment;
import com.galvinor.tvn.mainfragment.mine.businesscard.MyCollectionCardActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.widget.AutoConnectionIdentityPopupWindow;
import com.galvinor.tvn.widget.AutoConnectionProvinceCityPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contacts directory on tab 1 page 2, its filters and the people search. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest extends JobsTestBase {

    @Test
    public void theDirectoryListsPeopleAndOpensTheirCards() throws Exception {
        AppStart.signIn();
        AutoConnectionsFragment page = dataBasePage(2, AutoConnectionsFragment.class);
        View view = page.getView();
        // Signed in as user 1001, the directory asks for page 1 with 20 rows, and the card counter
        // shows 2.
        assertTrue(asked("/api/Contacts/List").endsWith("userID=1001&pageIndex=1&pageSize=20"));
        RecyclerView list = view.findViewById(R.id.fragment_auto_connections_recyclerView);
        assertEquals("Zhang Min | Buyer | Example Motors | ", text(row(list, 0)));
        assertEquals("2", ((TextView) view.findViewById(R.id.fragment_auto_connections_cards_count_tv)).getText().toString());

        // Row 0 opens OtherCardDetailActivity with employee id 1201 and sourcePageType 9.
        tap(row(list, 0));
        Intent card = started();
        assertEquals(OtherCardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(1201, card.getIntExtra("idEmployee", 0));
        assertEquals(9, card.getIntExtra("sourcePageType", 0));
        tap(view.findViewById(R.id.fragment_auto_connections_cards_iv));
        // The cards icon opens MyCollectionCardActivity while signed in; the next test shows it
        // asking for login when signed out.
        assertEquals(MyCollectionCardActivity.class.getName(), started().getComponent().getClassName());

        // the soft keyboard's search key, which comes with no key event
        tap(view.findViewById(R.id.rl_search_connection));
        SearchConnectionHistoryActivity history = next(page.getActivity());
        TextView keyword = history.findViewById(R.id.search_search_et_connection);
        keyword.setText("Zhang");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The typed keyword reaches the search screen unchanged as searchKey.
        assertEquals("Zhang", shadowOf(history).getNextStartedActivity().getStringExtra("searchKey"));
    }

    @Test
    public void signingInFromTheDirectoryShowsMorePagesAndResumesTheSearch() throws Exception {
        AutoConnectionsFragment page = dataBasePage(2, AutoConnectionsFragment.class);
        View view = page.getView();
        // Signed out, the same list is requested with userID 0 and 40 rows instead of 20, and the
        // login prompt is visible.
        assertTrue(asked("/api/Contacts/List").endsWith("userID=0&pageIndex=1&pageSize=40"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.fragment_auto_connections_login_tv).getVisibility());
        tap(view.findViewById(R.id.fragment_auto_connections_cards_iv));
        assertEquals("contact_home_business_Card", started().getStringExtra("entranceType"));

        tap(view.findViewById(R.id.rl_search_connection));
        SearchConnectionHistoryActivity history = next(page.getActivity());
        ((TextView) history.findViewById(R.id.search_search_et_connection)).setText("Zhang");
        // Searching while signed out starts login first, tagged with the contacts-search entrance.
        // Once signInFrom completes it, the directory reloads as user 1001 with 20 rows and hides
        // the prompt, and the history screen goes on to the search with the kept keyword.
        tap(history.findViewById(R.id.search_tv_connection));
        Intent login = shadowOf(history).getNextStartedActivity();
        assertEquals("supply_chain_home_contacts_search", login.getStringExtra("entranceType"));
        signInFrom(login);

        assertTrue(asked("/api/Contacts/List").endsWith("userID=1001&pageIndex=1&pageSize=20"));
        assertEquals(View.GONE, view.findViewById(R.id.fragment_auto_connections_login_tv).getVisibility());
        SearchConnectionActivity search = next(history);
        assertEquals("Zhang", search.getIntent().getStringExtra("searchKey"));
        settle();
        // startsWith pins SearchKey as the first parameter, followed by paging and then userID.
        assertTrue(asked("/api/Contacts/ContactsCombineSearch_V2").startsWith("/api/Contacts/ContactsCombineSearch_V2?SearchKey=Zhang&pageIndex=1&pageSize=20&userID=1001"));
        ConnectionSearchFragment results = (ConnectionSearchFragment) search.getSupportFragmentManager().getFragments().get(0);
        // Result row 0 opens the same person, id 1201, as the directory row does.
        tap(row(results.recyclerView, 0));
        assertEquals(1201, shadowOf(search).getNextStartedActivity().getIntExtra("idEmployee", 0));
    }

    @Test
    public void theFiltersSearchByIdentityFieldOrPlace() throws Exception {
        AppStart.signIn();
        AutoConnectionsFragment page = dataBasePage(2, AutoConnectionsFragment.class);
        View view = page.getView();
        tap(view.findViewById(R.id.ll_certificate_identity));
        // The identity popup is the last child added to the decor view, and its golden option is
        // memberType 300.
        AutoConnectionIdentityPopupWindow identity = (AutoConnectionIdentityPopupWindow) popup(page);
        tap(identity.findViewById(R.id.radio_golden));
        tap(identity.findViewById(R.id.tv_confirm_connection));
        Intent byIdentity = started();
        assertEquals(300, byIdentity.getIntExtra("memberType", 0));

        tap(view.findViewById(R.id.ll_all_nation));
        settle();
        AutoConnectionProvinceCityPopupWindow place = (AutoConnectionProvinceCityPopupWindow) popup(page);
        // Province row 2 and then city row 2 select city id 22. With no identity picked,
        // memberType is sent as 0, and the -1 default makes a missing extra fail the check.
        tap(row(place.findViewById(R.id.rc_province_list_project), 2));
        tap(row(place.findViewById(R.id.rc_city_list_project), 2));
        tap(place.findViewById(R.id.tv_confirm_sift_nation));
        Intent byPlace = started();
        assertEquals("苏州", byPlace.getStringExtra("city"));
        assertEquals(22, byPlace.getIntExtra("cityId", 0));
        assertEquals(0, byPlace.getIntExtra("memberType", -1));

        SearchConnectionActivity search = Robolectric.buildActivity(SearchConnectionActivity.class, byPlace).setup().get();
        settle();
        // The trailing newline in the expected text pins City=22 as the last parameter of the
        // search the place intent opens.
        assertTrue(requests("/api/Contacts/ContactsCombineSearch_V2").contains("pageIndex=1&pageSize=20&userID=1001&City=22\n"));
        assertEquals("苏州", ((TextView) search.findViewById(R.id.tv_all_nation_search_connection)).getText().toString());

        tap(search.findViewById(R.id.ll_search_auto_type_connection));
        settle();
        tap(search.identityPopup.findViewById(R.id.radio_golden));
        tap(search.identityPopup.findViewById(R.id.tv_confirm_connection));
        settle();
        // Adding identity 300 on the search screen keeps the city, and MemberType is placed before
        // City.
        assertTrue(asked("/api/Contacts/ContactsCombineSearch_V2").endsWith("MemberType=300&City=22"));
        tap(search.findViewById(R.id.ll_search_category_connection));
        settle();
        tap(search.typePopup, "电子电器");
        tap(search.typePopup.findViewById(R.id.tv_confirm_sift_enterprise));
        settle();
        // The category picked by its label is sent as CategoryId=2, the first parameter of the
        // query.
        assertTrue(asked("/api/Contacts/ContactsCombineSearch_V2").contains("?CategoryId=2&"));
        tap(search.findViewById(R.id.ll_search_purchase_type_connection));
        settle();
        tap(search.provincePopup, "江苏");
        tap(search.provincePopup, "南京");
        tap(search.provincePopup.findViewById(R.id.tv_confirm_sift_nation));
        settle();
        // The place popup is picked by labels. Province 2 with city 21 replaces city 22, identity
        // 300 is kept, and the place label follows the new city.
        assertTrue(asked("/api/Contacts/ContactsCombineSearch_V2").endsWith("MemberType=300&Province=2&City=21"));
        assertEquals("南京", ((TextView) search.findViewById(R.id.tv_all_nation_search_connection)).getText().toString());

        // the identity it opened with, confirmed unchanged in its popup
        search = Robolectric.buildActivity(SearchConnectionActivity.class, byIdentity).setup().get();
        settle();
        tap(search.findViewById(R.id.ll_search_auto_type_connection));
        settle();
        // Confirming without touching the radio still sends MemberType=300, so the popup opens
        // with the identity the screen was started with.
        tap(search.identityPopup.findViewById(R.id.tv_confirm_connection));
        settle();
        assertTrue(asked("/api/Contacts/ContactsCombineSearch_V2"), asked("/api/Contacts/ContactsCombineSearch_V2").endsWith("MemberType=300"));
    }

    @Test
    public void aFilterPickedAfterAKeywordSearchKeepsTheKeyword() throws Exception {
        AppStart.signIn();
        SearchConnectionActivity search = open(SearchConnectionActivity.class, "searchKey", "Zhang");
        tap(search.findViewById(R.id.ll_search_auto_type_connection));
        settle();
        tap(search.identityPopup.findViewById(R.id.radio_golden));
        tap(search.identityPopup.findViewById(R.id.tv_confirm_connection));
        settle();
        String sent = asked("/api/Contacts/ContactsCombineSearch_V2");
        // The keyword the screen was opened with is kept as SearchKey when an identity filter is
        // added.
        assertTrue(sent, sent.contains("SearchKey=Zhang&") && sent.endsWith("MemberType=300"));
    }

    /** The filter popup the page shows last (popups sit on the activity's decor view). */
    private static View popup(AutoConnectionsFragment page) {
        // Takes the decor view's last child, so this only finds the popup if nothing else was
        // added to the decor view after it.
        android.view.ViewGroup decor = (android.view.ViewGroup) page.getActivity().getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }
}
