/*
 * Robolectric tests for the card holder: listing collected cards, new cards, searching, switching
 * account, collecting a card, and another person's card with its agree, delete and exchange flows,
 * including the daily exchange limit. Canned answers are reshaped with serve() before the screen
 * opens, because the screens make their requests as soon as they open. Checks are made on the
 * query string, the posted body, the toast and the text of the action button, which changes with
 * the exchange state.
 */
package com.galvinor.tvn.mainfragment.mine.businesscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog2.ExchangeCardDialog;

/** The card holder, new cards, searching cards, and another person's card. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class CardHolderJobsTest extends JobsTestBase {

    @Test
    public void theHolderListsCardsAndLeadsToNewCardsAndSearch() throws Exception {
        MyCollectionCardActivity holder = open(MyCollectionCardActivity.class);
        // The collected-card list is requested as soon as the holder opens.
        assertTrue(asked("/api/Card/GetMyCollectionCard") != null);
        RecyclerView cards = holder.findViewById(R.id.rc_mine_col_card);
        // Each row's text joins name, role and the fields after them with " | ".
        assertTrue(text(row(cards, 0)).startsWith("Zhao Lei | Buyer | "));
        tap(holder.findViewById(R.id.rc_new_card));
        NewCardActivity fresh = next(holder);
        assertTrue(text(fresh).contains("Sun Yu | Engineer | 收藏 | Example EV Co"));

        tap(holder.findViewById(R.id.activity_my_collection_card_search_rl));
        CardSearchActivity search = next(holder);
        search.searchEt.setText("Zhao");
        tap(search.startSearchTv);
        settle();
        assertTrue(asked("/api/Card/MyCardSearch").contains("Zhao"));
        assertTrue(text(search).contains("Zhao Lei"));

        // Switching account picks the entry by its shown name; the holder then asks again for the
        // list with userid=1002.
        tap(holder.switchAccountView);
        tap(holder.getWindow().getDecorView(), "Chen Jing");
        settle();
        assertTrue(asked("/api/Card/GetMyCollectionCard").contains("userid=1002"));
    }

    @Test
    public void anAnswerWithoutDataLeavesTheHolderEmpty() throws Exception {
        // An answer with code 1001 and no responseData must leave the list with zero items.
        serve("api/Card/GetMyCollectionCard", "{\"responseCode\":1001,\"responseMessage\":\"\"}");
        MyCollectionCardActivity holder = open(MyCollectionCardActivity.class);
        assertEquals(0, ((RecyclerView) holder.findViewById(R.id.rc_mine_col_card)).getAdapter().getItemCount());
    }

    @Test
    public void aNewCardIsCollected() throws Exception {
        NewCardActivity fresh = open(NewCardActivity.class);
        RecyclerView list = fresh.findViewById(R.id.rc_new_card_list);
        // Collecting posts the card id 802, and the row is read again after settling to check that
        // it now shows as collected.
        TextView collect = row(list, 0).findViewById(R.id.tv_collection);
        tap(collect);
        settle();
        assertTrue(posted("/api/Card/NewPostMyCollectionCard").contains("802"));
        assertEquals("已收藏", ((TextView) row(list, 0).findViewById(R.id.tv_collection)).getText().toString());
    }

    @Test
    public void anotherPersonsCardIsAgreedToOrDeleted() throws Exception {
        // The other person's id is passed as the extra idEmployee; opening requests the card with
        // userId 1501 and receiveUsrID 1001, and posts a read log.
        OtherCardDetailActivity other = open(OtherCardDetailActivity.class, "idEmployee", 1501);
        assertTrue(asked("/api/Card/Info").endsWith("userId=1501&receiveUsrID=1001"));
        assertTrue(posted("/api/Card/AddCardReadLog").contains("\"beReadUserId\":1501"));
        TextView agree = other.findViewById(R.id.tv_change_card_or_agree);
        // With the default answer the button offers to agree; tapping it collects record 3001.
        assertEquals("同意交换", agree.getText().toString());
        tap(agree);
        settle();
        assertTrue(posted("/api/Card/NewPostMyCollectionCard").contains("3001"));

        tap(other.findViewById(R.id.card_collection_tv));
        // Deleting needs two dialogs in turn: the delete option, then the right-hand confirm
        // button of the tip dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_card));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tip_rightText));
        settle();
        assertTrue(posted("/api/Card/NewDeleteBusinessCardSend").contains("3001"));
    }

    @Test
    public void anExchangeRequestCarriesItsMessageAndThenWaits() throws Exception {
        // With resolveStatus -1 in the card answer, the button offers an exchange instead of
        // agreeing.
        serve("api/Card/Info", "\"resolveStatus\":1", "\"resolveStatus\":-1");
        OtherCardDetailActivity other = open(OtherCardDetailActivity.class, "idEmployee", 1501);
        TextView exchange = other.findViewById(R.id.tv_change_card_or_agree);
        assertEquals("交换名片", exchange.getText().toString());
        tap(exchange);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExchangeCardDialog);
        ((EditText) dialog.findViewById(R.id.dialog_exchange_card_apply_edit)).setText("你好，交换名片");
        tap(dialog.findViewById(R.id.dialog_exchange_card_apply_confirm_tv));
        settle();
        assertTrue(posted("/api/Card/RebateCard").contains("你好，交换名片"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // After sending, the same TextView shows the waiting text.
        assertEquals("等待对方同意", exchange.getText().toString());
    }

    @Test
    public void anExchangeOverTheLimitSendsTheSeniorAccountForm() throws Exception {
        serve("api/Card/Info", "\"resolveStatus\":1", "\"resolveStatus\":-1");
        // RebateCard answers code 15005 with the limit message, and that message is shown as a
        // toast.
        serve("api/Card/RebateCard", "{\"responseCode\":15005,\"responseMessage\":\"今日交换名片次数已达上限\",\"responseData\":null}");
        OtherCardDetailActivity other = open(OtherCardDetailActivity.class, "idEmployee", 1501);
        tap(other, R.id.tv_change_card_or_agree);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_exchange_card_apply_confirm_tv);
        assertEquals("今日交换名片次数已达上限", ShadowToast.getTextOfLatestToast());
        // Two seconds are idled before the senior-account dialog is looked up, which the test
        // expects after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_open_vip_account);
        // The form is posted with the signed-in user's mobile, department and email, and a fixed
        // dataSource.
        String sent = posted("/api/Activity/InsertActivityDataFlow");
        assertTrue(sent, sent.contains("\"mobile\":\"13800000000\"") && sent.contains("\"department\":\"Sales\"")
                && sent.contains("\"email\":\"li.wei@example.com\"") && sent.contains("\"dataSource\":\"gas-applysenioraccount\""));
    }
}
