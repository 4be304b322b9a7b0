/*
 * Tests the video channel, page 7 of the news home: the first video autoplays on Wi-Fi, a title
 * opens its album detail, a signed-in viewer likes a video, and a signed-out comment resumes after
 * login. Each test takes the VideoFragment from NewsHomeJobsTest's page helper and reads its
 * fields and views directly. The base class's server records the posted bodies that the like test
 * checks.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.pageFragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The video channel. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest extends JobsTestBase {

    NewsHomeJobsTest home = new NewsHomeJobsTest();

    @Test
    public void videoChannelPlaysTheFirstVideoOnWifiAndOpensItsAlbum() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to connected Wi-Fi before the page is shown; autoplay is
        // asserted only under this condition.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VideoFragment videos = (VideoFragment) home.page(7);
        View root = videos.getView();
        // Playback starts at list position 0, the first video.
        assertEquals(0, videos.currentPosition);
        assertTrue(videos.videoView.isPlaying());
        tap(root.findViewById(R.id.item_list_video_title_tv));
        Intent detail = started();
        // The first video's title opens its detail for article 301 in album 31.
        assertEquals(301, detail.getIntExtra("articleId", 0));
        assertEquals(31, detail.getIntExtra("albumId", 0));
    }

    @Test
    public void signedInViewerLikesAVideo() throws Exception {
        AppStart.signIn();
        VideoFragment videos = (VideoFragment) home.page(7);
        View root = videos.getView();
        tap(root.findViewById(R.id.item_list_video_approval_ll));
        AppStart.settle();
        // The like posts likeId 301 to ArticleOperation, and afterwards the counter text reads 5.
        assertTrue(server.posted.get("/api/UserLike/ArticleOperation").contains("\"likeId\":301"));
        assertEquals("5", ((TextView) root.findViewById(R.id.item_list_video_approval_tv)).getText().toString());
    }

    @Test
    public void signedOutCommentOpensTheArticleAfterLogin() throws Exception {
        VideoFragment videos = (VideoFragment) home.page(7);
        tap(videos.getView().findViewById(R.id.item_list_video_comment_ll));
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the login screen hands its entrance to the password login, which signs in
        signInFrom(login);
        Intent detail = started();
        assertEquals(301, detail.getIntExtra("articleId", 0));
        // After login the comment tap runs again: the detail opens for article 301 with showInput
        // true.
        assertTrue(detail.getBooleanExtra("showInput", false));
    }
}
