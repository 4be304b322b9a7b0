/*
 * Robolectric tests of how the news screens react when the server refuses a request. The tests use
 * JobsTestBase's serve, stored, tap and posted helpers, and reach the fragments through
 * NewsHomeJobsTest's openNews and page. Each test first sets canned answers with serve, then opens
 * the screen (signing in where needed). It then drives the screen with taps and calls
 * AppStart.settle before it checks views, toasts or posted requests.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.news.pageFragment.FocusFragment;
import com.galvinor.tvn.widget.StatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the news jobs rest on: refused answers, retries and the batch-follow choice. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest extends JobsTestBase {

    /**
     * A refused answer carries responseCode 1002 and null responseData; the second test expects
     * its responseMessage text as the latest toast.
     */
    static final String REFUSED = "{\"responseCode\":1002,\"responseMessage\":\"服务繁忙\",\"responseData\":null}";

    /**
     * Used only for its openNews and page helpers and its news field, which give these tests the
     * screen under check.
     */
    NewsHomeJobsTest home = new NewsHomeJobsTest();

    @Test
    public void refusedChannelsShowTheErrorViewAndATapRetries() throws Exception {
        // The stored channel answer is kept before the path is refused, so the retry can be served
        // the real list again.
        String channels = stored("api/Article/Channel");
        serve("api/Article/Channel", REFUSED);
        home.openNews();
        assertEquals(StatusView.StatusTypeEnum.NET_ERROR, home.news.statusView.type);
        assertTrue(home.news.channels.isEmpty());

        // Tapping the error view makes the retry, now answered with the stored list, which is
        // expected to hold 10 channels.
        serve("api/Article/Channel", channels);
        tap(home.news.statusView);
        AppStart.settle();
        assertEquals(View.GONE, home.news.statusView.getVisibility());
        assertEquals(10, home.news.channels.size());
    }

    @Test
    public void refusedArticlesShowTheServersMessageAndARefusedLikeIsUndone() throws Exception {
        serve("api/Article/List", REFUSED);
        serve("api/UserLike/ArticleOperation", REFUSED);
        AppStart.signIn();
        // Opening the page at index 1 requests the refused article list, so the server's message
        // shows as a toast.
        home.page(1);
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());

        // Index 7 is a video page: the like tap sends the refused ArticleOperation, and the count
        // is expected to read 4 once it has settled.
        View video = home.page(7).getView();
        tap(video.findViewById(R.id.item_list_video_approval_ll));
        AppStart.settle();
        assertEquals("4", ((TextView) video.findViewById(R.id.item_list_video_approval_tv)).getText().toString());
    }

    @Test
    public void batchFollowWithNoAuthorChosenSendsNothing() throws Exception {
        // An authors answer with code 1001 and an empty list, so there is no author to choose.
        serve("api/UserLike/Authors", "{\"responseCode\":1001,\"responseData\":{\"list\":[]}}");
        AppStart.signIn();
        FocusFragment focus = (FocusFragment) home.page(0);
        // Select-all followed by follow-all, with nothing to select, must show the prompt toast
        // and send no BatchFollow request.
        tap(focus.allSelectImage);
        tap(focus.focusAllText);
        AppStart.settle();
        assertEquals("请选择关注作者", ShadowToast.getTextOfLatestToast());
        assertNull(posted("/api/UserLike/BatchFollow"));
        // The author counter must not read 2 after select-all on an empty list.
        assertFalse(focus.authorNumberText.getText().toString().equals("2"));
    }
}
