/*
 * Signed-in Robolectric tests for the message screens. The message center previews the latest
 * comment and notification, and the comment list posts a reply through a pop-up editor. The
 * notification list shows its rows, or the server's message when the server refuses.
 */
package com.galvinor.tvn.mainfragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.mine.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The message center, comment replies and system notifications. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class MessageJobsTest extends JobsTestBase {

    @Test
    public void messageCenterPreviewsLatestCommentAndNotification() throws Exception {
        AllMessageActivity center = open(AllMessageActivity.class);
        // Each preview line joins the sender's name to the latest text.
        assertEquals("Zhang San评论了我：Good analysis", text(center, R.id.fragment_message_comment_sub_tv));
        assertEquals("Wang Fang刚刚浏览了您的企业", text(center, R.id.fragment_message_system_sub_tv));
        tap(center.findViewById(R.id.fragment_message_system_container_rl));
        assertEquals(MessageActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void replyToCommentPostsIt() throws Exception {
        CommentMessageListActivity comments = open(CommentMessageListActivity.class);
        RecyclerView list = comments.findViewById(R.id.activity_comment_message_list_recyclerview);
        assertTrue(text(list).contains("Good analysis"));
        // The reply control on the first row opens the pop-up editor, which the next lines fill
        // and confirm.
        tap(list.getChildAt(0).findViewById(R.id.item_comment_message_reply_rl));
        ((TextView) comments.findViewById(R.id.popup_custom_edit_text_et)).setText("Agreed");
        tap(comments.findViewById(R.id.popup_custom_edit_text_confirm_tv));
        // settle lets the posted request and its callback run before the body and the toast are
        // checked.
        AppStart.settle();
        assertTrue(posted("/api/Comment/Add").contains("Agreed"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsListed() throws Exception {
        MessageActivity notices = open(MessageActivity.class);
        String text = text(notices.findViewById(R.id.rc_list));
        assertTrue(text.contains("Wang Fang刚刚浏览了您的企业"));
        assertTrue(text.contains("Your card was viewed"));
    }

    @Test
    public void notificationFailureShowsServerMessage() throws Exception {
        // A responseCode of 1002 is a refusal; the screen toasts responseMessage exactly as sent.
        serve("api/User/GetUserNotification", "{\"responseCode\":1002,\"responseMessage\":\"busy\"}");
        open(MessageActivity.class);
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }
}
