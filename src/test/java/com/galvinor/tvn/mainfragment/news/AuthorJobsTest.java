/*
 * Robolectric tests for the focus channel, the follow lists and an author's home page. The focus
 * fragment is page 0 of the news home, reached through the page helper of a NewsHomeJobsTest
 * instance. Taps are checked through the intent that was started, through follow posts recorded by
 * the test server, and through counts that change on screen.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.news.pageFragment.FocusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The focus channel, the follow lists and an author's home page. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class AuthorJobsTest extends JobsTestBase {

    /**
     * The instance is used only for its page helper.
     */
    NewsHomeJobsTest home = new NewsHomeJobsTest();

    @Test
    public void focusChannelShowsTheFeedAndOpensTheFollowLists() throws Exception {
        FocusFragment focus = (FocusFragment) home.page(0);
        View root = focus.getView();
        assertNotNull(find(root, "示例新闻：新能源车型上市"));

        tap(find(root, "我的关注"));
        // The follow list is opened with the intent that the tap started, and its author row leads
        // to authorId 201.
        FocusActivity mine = open(FocusActivity.class, started());
        tap(find(mine.recyclerView, "王编辑"));
        assertEquals(201, started().getIntExtra("authorId", 0));

        tap(find(root, "更多 >"));
        assertEquals(MoreFocusActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void userWithoutFollowsFollowsTheSuggestedAuthorsAtOnce() throws Exception {
        // An empty list is stored for the authors path before the page is built; the channel then
        // shows 2 suggested authors and a follow-all button.
        server.posted.put("/api/UserLike/Authors", "{\"list\":[]}");
        FocusFragment focus = (FocusFragment) home.page(0);
        assertEquals("2", focus.authorNumberText.getText().toString());
        tap(focus.focusAllText);
        AppStart.settle();
        // Following all sends the suggested ids 202 and 203 in one likeid, joined by a comma.
        assertTrue(server.posted.get("/api/UserLike/BatchFollow").contains("\"likeid\":\"202,203\""));
        assertEquals("批量关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreFocusFollowsOneAuthorAndTellsTheCaller() throws Exception {
        MoreFocusActivity more = open(MoreFocusActivity.class, new Intent());
        tap(find(more.recyclerView, "+ 关注"));
        AppStart.settle();
        assertTrue(server.posted.get("/api/UserLike/BatchFollow").contains("\"likeid\":\"202\""));
        assertNotNull(find(more.recyclerView, "已关注"));
        // Going back returns result code 1006 to the caller.
        more.onBackPressed();
        assertEquals(1006, shadowOf(more).getResultCode());
    }

    @Test
    public void authorPageShowsTheAuthorHisArticlesAndVideosAndFollows() throws Exception {
        AuthorHomePageActivity author = open(AuthorHomePageActivity.class, new Intent().putExtra("authorId", 201));
        View root = author.getWindow().getDecorView();
        // The follower count reads 120, and it reads 121 after the follow tap.
        assertNotNull(find(root, "120"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/Article/User_ArticleList?") && r.contains("userid=201")));
        tap(find(root, "示例新闻：新能源车型上市"));
        assertEquals(101, started().getIntExtra("articleId", 0));

        tap(author.findViewById(R.id.activity_author_home_follow_tv));
        AppStart.settle();
        assertTrue(server.posted.get("/api/UserLike/BatchFollow").contains("\"likeid\":\"201\""));
        assertNotNull(find(root, "121"));

        // Page 1 of the pager holds the videos; settling and a 100 ms idle let it load and lay
        // out.
        author.mViewPager.setCurrentItem(1);
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(find(root, "示例视频：新车静态体验"));
    }
}
