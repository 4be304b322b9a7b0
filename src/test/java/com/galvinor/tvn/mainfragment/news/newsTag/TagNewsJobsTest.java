/*
 * Tests the tag page reached from a feed row's tag chip: its overview, whose more rows open full
 * category lists, its chat room with polling and posting, and the index of all tags.
 * openTagFromFeed stores the opened activity in the tag field so tearDown can find the chat room
 * and cancel its poll timer. Tests that also hold the page in a local variable still set the field
 * through that helper. Category and chat checks read the base server's recorded requests and
 * posted bodies.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.AllNewsTagActivity;
import com.galvinor.tvn.mainfragment.news.SpecialTopicActivity;
import com.galvinor.tvn.mainfragment.news.pageFragment.DataFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A tag's page (overview, category lists, chat room) and the list of all tags. */
@RunWith(RobolectricTestRunner.class)
public class TagNewsJobsTest extends JobsTestBase {
    /**
     * Read by tearDown; stays null when a test never opens a tag page, as in
     * allTagsListOpensTagPage.
     */
    private TagNewsActivity tag;

    @After
    public void tearDown() throws Exception {
        // The chat room polls on a timer thread until its page is destroyed.
        TagNewsChatRoomFragment room = tag == null ? null : fragment(tag, TagNewsChatRoomFragment.class);
        // pollTimer is null unless the chat room began polling, so only a started timer is
        // cancelled. A test that already cancelled it gets a second cancel here.
        if (room != null && room.pollTimer != null) {
            room.pollTimer.cancel();
        }
    }

    /** Opens the tag page from the tag chip of a feed row, as a reader does. */
    private TagNewsActivity openTagFromFeed() throws Exception {
        MainActivity main = AppStart.launchToMain(new StringBuilder());
        tap(find(main.getWindow().getDecorView(), "数据"));
        AppStart.settle();
        tap(find(fragment(main, DataFragment.class).getView(), "固态电池"));
        // Assigning the field here is what lets tearDown reach the page.
        tag = (TagNewsActivity) AppStart.next(main);
        return tag;
    }

    @Test
    public void tagPageShowsOverviewAndOpensCategoryList() throws Exception {
        TagNewsActivity tag = openTagFromFeed();
        View root = tag.getWindow().getDecorView();
        // The chip on the feed row opens tag 9.
        assertEquals(9, tag.tagId);
        assertNotNull(find(root, "固态电池的最新进展"));
        // 12345 readers are shown in units of ten thousand.
        assertNotNull(find(root, "1.2万人在讨论"));
        assertNotNull(find(root, "标签资讯：固态电池装车"));

        tapRow(root, "标签专题：电池安全");
        Intent topic = shadowOf(tag).getNextStartedActivity();
        assertEquals(SpecialTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("https://topic.example.com/h5/9", topic.getStringExtra("URL"));

        RecyclerView overview = tag.findViewById(R.id.fragment_synthesis_recyclerView);
        // Overview position 2 is a row that loads tag 9's articles; the request asks for page 1
        // with isEn=0.
        tap(overview.findViewHolderForAdapterPosition(2).itemView);
        AppStart.settle();
        // The request list is searched as one string, so only this part of the path has to appear.
        assertTrue(server.requests.toString().contains("/api/Article/ArticleListByTag?isEn=0&tagId=9&pageIndex=1"));
        assertNotNull(find(root, "标签文章：电解质新材料"));
    }

    @Test
    public void signedInReaderPostsToChatRoom() throws Exception {
        AppStart.signIn();
        TagNewsActivity tag = openTagFromFeed();
        View root = tag.getWindow().getDecorView();
        // Tapping the discussion count row opens the chat room.
        tapRow(root, "1.2万人在讨论");
        // The chat room polls on its own timer thread.
        assertNotNull(await(root, "量产时间值得关注"));
        // the stand-in serves the same comment to each poll: stop polling so the posted one stays last
        TagNewsChatRoomFragment room = fragment(tag, TagNewsChatRoomFragment.class);
        room.pollTimer.cancel();
        ((TextView) tag.findViewById(R.id.activity_tag_news_et)).setText("期待更多测试数据");
        // the send button shows once there is text, at the next frame
        frames();
        tap(tag.findViewById(R.id.activity_tag_news_send_tv));
        AppStart.settle();

        String sent = server.posted.get("/api/Comment/Add");
        // The post carries type 4, the tag id 9 in the articleid field, and the typed text.
        assertTrue(sent, sent.contains("\"type\":4") && sent.contains("\"articleid\":9") && sent.contains("期待更多测试数据"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // On success the input box is cleared and the posted comment is last in the room's list,
        // under the signed-in user's nickname.
        assertEquals("", ((TextView) tag.findViewById(R.id.activity_tag_news_et)).getText().toString());
        assertEquals("李伟", room.commentList.get(room.commentList.size() - 1).getNickName());
    }

    @Test
    public void signedOutReaderIsSentToLoginFromChatRoom() throws Exception {
        TagNewsActivity tag = openTagFromFeed();
        tapRow(tag.getWindow().getDecorView(), "1.2万人在讨论");
        AppStart.settle();
        // While signed out, tapping activity_tag_news_trans_view starts login.
        tap(tag.findViewById(R.id.activity_tag_news_trans_view));
        assertEquals(LoginActivity.class.getName(), shadowOf(tag).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allTagsListOpensTagPage() throws Exception {
        Activity all = Robolectric.buildActivity(AllNewsTagActivity.class).setup().get();
        AppStart.settle();
        // The index shows tags under letter headers such as G.
        assertNotNull(find(all.getWindow().getDecorView(), "G"));
        tapRow(all.getWindow().getDecorView(), "固态电池");
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(TagNewsActivity.class.getName(), next.getComponent().getClassName());
        // The tag id travels in the tagId extra.
        assertEquals(9, next.getIntExtra("tagId", 0));
    }

    @Test
    public void everyCategoryOpensItsFullList() throws Exception {
        TagNewsActivity tag = openTagFromFeed();
        SynthesisFragment overview = fragment(tag, SynthesisFragment.class);
        RecyclerView rows = tag.findViewById(R.id.fragment_synthesis_recyclerView);
        // One full list per section, in tab order: articles, topics, videos, reports, activities,
        // companies and courses.
        String[] shown = {"标签文章：电解质新材料", "分类专题：电池回收", "分类视频：电芯测试", "分类报告：电池成本",
                "回看", "分类企业：示例材料公司", "分类课程：电池管理"};
        // Counts the more rows reached and indexes shown with that count.
        int section = 0;
        for (int p = 0; p < overview.items.size(); p++) {
            // Only rows whose syn_type is TYPE_MORE open a full list; every other overview row is
            // skipped.
            if (overview.items.get(p).syn_type != SynthesisAdapter.TYPE_MORE) {
                continue;
            }
            // Scrolls first because findViewHolderForAdapterPosition returns null for a row that
            // is not laid out.
            rows.scrollToPosition(p);
            AppStart.settle();
            tap(rows.findViewHolderForAdapterPosition(p).itemView);
            AppStart.settle();
            assertNotNull(shown[section], find(tag.findViewById(R.id.fragment_synthesis_container), shown[section]));
            // Goes back to tab 0 before the next more row, so the loop continues from the
            // overview.
            overview.scrollToTab(0);
            section++;
        }
        // Exactly seven more rows must exist, one for each entry in shown.
        assertEquals(shown.length, section);
        // At least one full list was fetched by tab category id 8.
        assertTrue(server.requests.toString().contains("/api/Article/GetTagViewByTabCategoryId?categoryId=8"));
    }
}
