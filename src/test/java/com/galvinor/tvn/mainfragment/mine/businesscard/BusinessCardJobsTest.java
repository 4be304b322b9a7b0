/*
 * Drives the business-card screens under Robolectric as a signed-in user, checking the requests
 * the fake server records, the views shown, toasts and activity results. The card screen leads to
 * the edit screen, whose save posts the whole card and then closes after a delay. The edit screen
 * opens the company search and the address picker for results. Their result intents are replayed
 * to it by hand through receiveResult, so the edit screen's result handling runs as it would on a
 * device.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.SendCardDialog;

/** My business card, editing it, and picking its company and address. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class BusinessCardJobsTest extends JobsTestBase {

    @Test
    public void myCardIsShownAndItsEditIsSaved() throws Exception {
        BusinessCardInfoActivity card = open(BusinessCardInfoActivity.class);
        // The card request is checked straight after opening with no settle, so it goes out,
        // carrying the signed-in user's id, as part of opening.
        assertTrue(asked("/api/Card/Info").endsWith("userId=1001"));
        String shown = text(card);
        assertTrue(shown, shown.contains("Li Wei | Sales Manager | Example Auto Parts") && shown.contains("主营产品：座椅骨架"));

        tap(card.findViewById(R.id.activity_business_card_edit_card_tv));
        // next takes the activity the card screen started, and the edit screen comes up prefilled
        // from the same card data, as the company name shows.
        BusinessCardEditActivity edit = next(card);
        assertEquals("Example Auto Parts", edit.mEnterpriseNameTv.getText().toString());
        edit.mDepartmentEt.setText("Purchasing");
        tap(edit.mFinishTv);
        // Settling lets the save request and its answer run before the posted body and the toast
        // are read.
        settle();
        String sent = posted("/api/Card/NewUpdate_V2");
        // The posted JSON keeps the unedited fields such as the user id, sent as a string, and the
        // full name, and carries only the department changed.
        assertTrue(sent, sent.contains("\"userId\":\"1001\",\"fullName\":\"Li Wei\"") && sent.contains("\"department\":\"Purchasing\""));
        assertEquals("名片更新成功", ShadowToast.getTextOfLatestToast());
        // The edit screen closes after a delay; idling the main looper two seconds runs that step,
        // and without it isFinishing would still be false.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void theCompanyAndTheAddressArePickedOnTheirOwnScreens() throws Exception {
        BusinessCardEditActivity edit = open(BusinessCardEditActivity.class);
        tap(edit.mSelectEnterpriseRl);
        EnterpriseSelectActivity select = next(edit);
        select.mSearchEt.setText("Example");
        tap(select.findViewById(R.id.activity_enterprise_select_start_search_tv));
        settle();
        // The typed words must reach the search request's URL, which is why the start-search
        // button is tapped and the answer settled first.
        assertTrue(asked("/api/Card/Search").contains("Example"));
        RecyclerView found = select.mRecyclerView;
        assertTrue(text(found).contains("Example Auto Parts"));
        // Tapping the first result row ends the picker with result code 1100 and the chosen
        // company's id, 2001 here, in the enterprise_id extra.
        tap(row(found, 0));
        assertEquals(1100, shadowOf(select).getResultCode());
        Intent company = shadowOf(select).getResultIntent();
        assertEquals(2001, company.getIntExtra("enterprise_id", 0));
        // The result is replayed to the edit screen with the same code 1100; its handler then
        // fills the company name from the intent.
        shadowOf(edit).receiveResult(new Intent(edit, EnterpriseSelectActivity.class), 1100, company);
        assertEquals("Example Auto Parts", edit.mEnterpriseNameTv.getText().toString());

        tap(edit.findViewById(R.id.activity_edit_card_select_address_rl));
        EditAddressActivity address = next(edit);
        tap(address.findViewById(R.id.rl_at_area));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The second province row and then the second city row are chosen; the returned intent
        // carries cityId 22.
        tap(row(picker.findViewById(R.id.rc_province_list), 1));
        tap(row(picker.findViewById(R.id.rc_city_list), 1));
        address.detailEt.setText("88 Example Road");
        tap(address.rightTv);
        Intent place = shadowOf(address).getResultIntent();
        assertEquals(22, place.getIntExtra("cityId", 0));
        // The address result is replayed with request code 1, and the edit screen joins province,
        // city and the typed detail into one address line without separators.
        shadowOf(edit).receiveResult(new Intent(edit, EditAddressActivity.class), 1, place);
        assertEquals("江苏苏州88 Example Road", edit.mAddressTv.getText().toString());
    }

    @Test
    public void reopeningTheAreaPickerHighlightsTheSavedCity() throws Exception {
        EditAddressActivity address = open(EditAddressActivity.class);
        tap(address.findViewById(R.id.rl_at_area));
        settle();
        // With these arguments the first city row is expected in the highlight colour and the
        // second row in another colour.
        address.pickerDialog.showWithSelection(2, 21);
        RecyclerView cities = address.pickerDialog.findViewById(R.id.rc_city_list);
        int blue = address.getResources().getColor(R.color.text_color_blue);
        assertEquals(blue, find(row(cities, 0), "南京").getCurrentTextColor());
        assertFalse(blue == find(row(cities, 1), "苏州").getCurrentTextColor());
    }

    @Test
    public void typingSearchesWithoutEmptyingTheShownListOffTheMainThread() throws Exception {
        EnterpriseSelectActivity select = open(EnterpriseSelectActivity.class);
        select.mSearchEt.setText("Example");
        tap(select.mStartSearchTv);
        settle();
        int shown = select.mRecyclerView.getAdapter().getItemCount();
        // A zero delay makes the debounced search run at once on searchTimer's thread instead of
        // waiting for typing to pause.
        select.searchDelay = 0;
        select.mSearchEt.setText("Example Auto");
        // a task queued behind the debounced one on its timer: once it runs, the debounce has run
        java.util.concurrent.CountDownLatch fired = new java.util.concurrent.CountDownLatch(1);
        select.searchTimer.schedule(new java.util.TimerTask() {
            @Override public void run() {
                fired.countDown();
            }
        }, 0);
        // The latch opens only after the debounced task has run on the timer thread, yet the list
        // size must still match; so that thread leaves enterpriseList alone and the change waits
        // for the main looper, which settle then runs.
        assertTrue(fired.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(shown, select.enterpriseList.size());
        settle();
        assertTrue(text(select.mRecyclerView).contains("Example Auto Parts"));
    }

    @Test
    public void anIncompleteCardAsksToBeCompletedBeforeSharing() throws Exception {
        // Replacing true with false in the canned check answer marks the card as incomplete, so
        // sharing shows the guide dialog instead of sharing.
        serve("api/Card/Check", "true", "false");
        BusinessCardInfoActivity card = open(BusinessCardInfoActivity.class);
        tap(card.findViewById(R.id.activity_business_card_share_card_tv));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof SendCardDialog);
        // Confirming the guide dialog must start the edit screen so the missing fields can be
        // filled.
        tap(((SendCardDialog) guide).confirmView);
        assertEquals(BusinessCardEditActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

}
