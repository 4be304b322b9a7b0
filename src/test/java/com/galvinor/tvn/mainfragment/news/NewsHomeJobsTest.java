/*
 * Walks the news home on tab 0: its channel pager and pages, the headlines menu under the banner,
 * the hot-word search bar, the home advert and the channel manager. page(i) is the entry point for
 * every test here and for NewsFlashJobsTest. It opens the home once, keeps main and news in
 * fields, and returns whichever child fragment reports itself visible after the pager moves.
 * Channel-manager tests go through openChannelManager and removeNewsFlash. They then feed the
 * manager's result back into main to check that the pager was rebuilt.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.NewsFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.HeadlinesFragment;
import com.galvinor.tvn.mainfragment.news.search.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The news home (tab 0), its channel pages and the channel manager. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeJobsTest extends JobsTestBase {

    /**
     * Both fields stay null until openNews runs; page treats a non-null main as proof that the
     * home is already open.
     */
    MainActivity main;
    NewsFragment news;

    /** From the launcher to tab 0, the news home. */
    void openNews() throws Exception {
        main = tab(0);
        // The news fragment is looked up by the tag MainActivity keeps for tab 0.
        news = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTags[0]);
    }

    /** Opens tab 0 and returns its page fragment at channel position i, laid out. */
    Fragment page(int i) throws Exception {
        if (main == null) {
            openNews();
        }
        // Selecting the item, settling and then idling 100 ms lets the pager attach the page and
        // the page load its list.
        news.viewPager.setCurrentItem(i);
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With position i current, only that page should report a user-visible hint. If no page
        // does, the channel did not show, and the helper fails.
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return f;
            }
        }
        throw new AssertionError("no page " + i);
    }

    @Test
    public void headlinesShowChannelsAndArticlesAndOpenTheDetail() throws Exception {
        Fragment headlines = page(1);
        assertEquals("头条", news.channelTitles.get(1));
        // The channel list from the server is expected to give exactly 10 channels, with index 1
        // as the headlines.
        assertEquals(10, news.channels.size());
        tap(find(headlines.getView(), "示例新闻：新能源车型上市"));
        Intent started = started();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("articleId", 0));
    }

    @Test
    public void headlinesMenuEntryShowsUnderTheBannerAndOpensItsScreen() throws Exception {
        Fragment headlines = page(1);
        View entry = find(headlines.getView(), "产销数据");
        int[] at = new int[2];
        entry.getLocationOnScreen(at);
        View banner = headlines.getView().findViewById(R.id.headline_banner_view);
        int[] bannerAt = new int[2];
        banner.getLocationOnScreen(bannerAt);
        // The entry's top must be at or below the banner's bottom edge, and it must have a size.
        // This shows it was really laid out under the banner, not just present in the tree.
        assertTrue(at[1] >= bannerAt[1] + banner.getHeight() && entry.getWidth() > 0 && entry.getHeight() > 0);
        tap(entry);
        Intent started = started();
        assertEquals(ProductionSalesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.example.com/sales", started.getStringExtra("URL"));
    }

    @Test
    public void aPullToRefreshShowsTheHeadlinesMenuTheServerNowSends() throws Exception {
        HeadlinesFragment headlines = (HeadlinesFragment) page(1);
        assertTrue(text(headlines.headlineMenu).contains("产销数据"));
        // serve is given the headlines-setting path with these two titles. After the refresh, the
        // menu must hold the second title and not the first, so the old menu is replaced rather
        // than added to.
        serve("api/Config/HeadlinesSetting", "产销数据", "汽车年鉴");
        headlines.refreshLayout.autoRefresh();
        settle();
        String menu = text(headlines.headlineMenu);
        assertTrue(menu, menu.contains("汽车年鉴") && !menu.contains("产销数据"));
    }

    @Test
    public void searchBarTurnsToTheNextHotWordAndSearchesTheShownOne() throws Exception {
        page(1);
        // The flipper shows the hot word followed by a separator; turn advances it to the next
        // child.
        assertEquals("固态电池 | ", text(news.viewFlipper));
        turn(news.viewFlipper);
        assertEquals("智能座舱 | ", text(news.viewFlipper));
        tap(news.searchRl);
        Intent started = started();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        // The search screen receives the word currently shown, not the first one.
        assertEquals("智能座舱", started.getStringExtra("hotSearchKeyWords"));
    }

    /** Taps the channel bar's button and opens the channel manager it starts, laid out. */
    ChannelManagerActivity openChannelManager() throws Exception {
        page(1);
        tap(news.titleRightIv);
        ChannelManagerActivity manager = Robolectric.buildActivity(ChannelManagerActivity.class,
                shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return manager;
    }

    /** In edit mode, taps my channel "快讯" (it moves to the other channels), then finishes. */
    static void removeNewsFlash(ChannelManagerActivity manager) {
        View root = manager.recyclerView;
        // Edit and finish are found by their string resources, so the test follows the labels the
        // app really shows.
        tap(find(root, manager.getString(R.string.channel_manager_edit)));
        tap(find(root, "快讯"));
        tap(find(root, manager.getString(R.string.channel_manager_finish)));
        frames();
    }

    @Test
    public void signedOutChannelEditsStayLocalAndPickTheChannel() throws Exception {
        ChannelManagerActivity manager = openChannelManager();
        assertEquals(10, manager.userChannels.size());
        removeNewsFlash(manager);
        tap(find(manager.recyclerView, "专栏"));
        // Outside edit mode, tapping a channel ends the manager with a result naming channelId 6
        // and asking for a refresh.
        assertTrue(manager.isFinishing());
        Intent result = shadowOf(manager).getResultIntent();
        assertEquals(6, result.getIntExtra("channelId", 0));
        assertTrue(result.getBooleanExtra("isNeedRefresh", false));

        // The result is handed back to main with code 1, as on a real return. The pager then drops
        // from 10 channels to 9 and shows the chosen channel.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1, result);
        AppStart.settle();
        assertEquals(9, news.channels.size());
        assertEquals("专栏", news.channelTitles.get(news.viewPager.getCurrentItem()));
    }

    @Test
    public void signedInChannelEditsAreSavedOnTheServer() throws Exception {
        AppStart.signIn();
        ChannelManagerActivity manager = openChannelManager();
        removeNewsFlash(manager);
        AppStart.settle();
        String saved = server.posted.get("/api/Article/Class");
        // Signed in, the removal is posted with channelID 59 for the removed channel and
        // isUserDelete 1.
        assertTrue(saved, saved.contains("\"channelID\":59,\"classId\":0,\"className\":\"快讯\",\"isUserDelete\":1"));
    }

    @Test
    public void homeAdPopupOpensItsArticleAndLeavesTheCornerAd() throws Exception {
        // the stand-in answers a GET with what was last posted to that path
        server.posted.put("/api/Config/Config", "{\"advertType\":3,\"popupImageFile\":\"" + server.apiBase()
                + "/ad.png\",\"circularImageFile\":\"" + server.apiBase() + "/corner.png\",\"sourceType\":1,\"sourceId\":101}");
        // The config asks for advert type 3, with a popup image and a corner image served locally,
        // and article 101 as the source.
        page(1);
        assertTrue(news.popupDialog.isShowing());
        tap(news.popupDialog.findViewById(R.id.dialog_home_ad_content_iv));
        Intent started = started();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("articleId", 0));
        // Tapping the popup starts article 101 and closes the popup, while the corner advert stays
        // visible until its own close button is tapped.
        assertFalse(news.popupDialog.isShowing());
        assertEquals(View.VISIBLE, news.homeAdContainer.getVisibility());
        // The frames are drawn first so the corner advert's close button is laid out before it is
        // tapped.
        frames();
        tap(main, R.id.fragment_news_home_ad_quit_iv);
        assertFalse(main.findViewById(R.id.fragment_news_home_ad_content_iv).isShown());
    }

    @Test
    public void columnTagLoadsItsClassAndOrdinaryChannelPagesOn() throws Exception {
        Fragment column = page(8);
        tap(find(column.getView(), "访谈"));
        AppStart.settle();
        // The tapped column tag is sent as childNavId in the list request.
        assertTrue(server.posted.get("/api/Article/List").contains("\"childNavId\":22"));

        Fragment ordinary = page(9);
        RecyclerView list = ordinary.getView().findViewById(R.id.fragment_ordinary_recyclerview);
        // The count is taken before loading more; a larger count afterwards shows that the next
        // page was appended.
        int shown = list.getAdapter().getItemCount();
        ((SmartRefreshLayout) ordinary.getView().findViewById(R.id.fragment_ordinary_refresh_layout)).autoLoadMore();
        AppStart.settle();
        String asked = server.posted.get("/api/Article/List");
        // a channel with a class asks by class alone
        assertTrue(asked, asked.contains("\"channelId\":0,\"articleClassId\":3"));
        assertTrue(list.getAdapter().getItemCount() > shown);
    }

    @Test
    public void listPicturesOpenTheViewerThatLeadsToTheArticle() throws Exception {
        Fragment headlines = page(1);
        RecyclerView pics = headlines.getView().findViewById(R.id.item_channel_page_more_pic_recyclerView);
        // The third picture in the list opens the image viewer; the viewer's title leads back to
        // article 101.
        tap(pics.getChildAt(2));
        frames();
        TextView title = main.findViewById(R.id.dialog_image_viewer_title_tv);
        assertEquals("示例新闻：新能源车型上市", title.getText().toString());
        tap(title);
        assertEquals(101, started().getIntExtra("articleId", 0));
    }
}
