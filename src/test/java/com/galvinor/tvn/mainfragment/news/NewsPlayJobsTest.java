/*
 * Tests the news player, the service it binds to and its play list, plus the play setting reached
 * from the Mine settings. setUp gives the media shadow three clips, each an hour long. It also
 * binds the app's service connection to a NewsPlayService that Robolectric built, so the activity
 * gets a working binder without a real bind. The player plays a start clip first, at currentIndex
 * -1, and then the chosen flash. Tests move through that order by idling the main looper past a
 * clip's length, then check the listening-log requests.
 */
package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.mine.activity.MineSettingActivity;
import com.galvinor.tvn.mainfragment.mine.activity.PlaySettingActivity;
import com.galvinor.tvn.mainfragment.mine.activity.PlaySettingSelectActivity;
import com.galvinor.tvn.mainfragment.news.newsPlay.NewsPlayActivity;
import com.galvinor.tvn.service.NewsPlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.util.UserInfoUtils;

/** Listening to the news (the player, its service and play list) and the play setting. */
@RunWith(RobolectricTestRunner.class)
public class NewsPlayJobsTest extends JobsTestBase {

    @Before
    public void setUp() throws Exception {
        // the audio device: each clip lasts an hour (the test clock jumps ahead while requests run)
        for (String clip : new String[]{"start", "101", "102"}) {
            // Media info is keyed by the exact data source, so these URLs must match the ones the
            // player is given.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/audio/" + clip + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        }
        Application app = RuntimeEnvironment.getApplication();
        // A bind to this component returns this service's binder, so the activity and the test
        // share one service instance.
        NewsPlayService service = Robolectric.setupService(NewsPlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NewsPlayService.class),
                service.onBind(null));
    }

    /** Opens the player as the newsflash detail's voice button does. */
    NewsPlayActivity openPlayerOnFlash102() throws Exception {
        // voiceType 2 with articleId 102 matches the extras the newsflash detail's voice button
        // sends.
        Intent intent = new Intent().putExtra("articleId", 102).putExtra("voiceType", 2);
        NewsPlayActivity player = open(NewsPlayActivity.class, intent);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/Article/GetVoicePage?") && r.contains("id=102")));
        return player;
    }

    @Test
    public void theStartClipPlaysThenTheChosenFlashThenTheNext() throws Exception {
        NewsPlayActivity player = openPlayerOnFlash102();
        // -1 marks the start clip, played before any flash in the list.
        assertEquals(-1, player.currentIndex);
        assertEquals("示例快讯：电池产能扩张", player.titleView.getText().toString());

        // Idling an hour finishes the start clip, so the player moves to flash 102 at list index
        // 1. That flash's open-log answer gives record id 9001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        AppStart.settle();
        assertEquals(1, player.currentIndex);
        assertTrue(server.posted.get("/api/AppLog/AddAppUserOpenVoiceActionLog").contains("102"));
        assertEquals(9001, player.recordId);

        tap(player.findViewById(R.id.activity_news_player_next_ll));
        AppStart.settle();
        assertEquals("示例快讯：新车上市", player.titleView.getText().toString());
        // leaving the flash closes its listening record as unfinished
        assertTrue(server.posted.get("/api/AppLog/CallBackAppUserOpenVoiceActionLog").contains("9001"));
    }

    @Test
    public void thePlayListPlaysTheTappedFlashAndTheShareButtonSharesIt() throws Exception {
        NewsPlayActivity player = openPlayerOnFlash102();
        tap(player.findViewById(R.id.activity_news_player_menu_ll));
        // a second tap within a second counts as a double tap
        AppStart.settle();
        tap(find(player.voiceAdapter.getWindow().getDecorView(), "示例快讯：新车上市"));
        AppStart.settle();
        // The tapped flash sits at index 0 of the play list.
        assertEquals(0, player.currentIndex);

        tap(player.rightImage);
        AppStart.settle();
        // The share button fetches the current flash's voice info, for id 101, before showing the
        // share dialog.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/Article/GetNewsFlashVoiceInfo?") && r.contains("101")));
        assertTrue(player.shareDialog.isShowing());
    }

    @Test
    public void thePlayButtonCanBeTappedOnAnEmptyList() throws Exception {
        // An empty list answer; with no extras in the intent, the player has nothing to play.
        serve("api/Article/GetNewsFlashVoiceList", "{\"responseCode\":1001,\"responseData\":{\"total\":0,\"list\":[]}}");
        NewsPlayActivity player = open(NewsPlayActivity.class, new Intent());
        tap(player.playButton);
        // -2 is the index kept on an empty list, and a tap on play must leave it there without
        // failing.
        assertEquals(-2, player.currentIndex);
        // and its seek bar dragged
        long now = SystemClock.uptimeMillis();
        // The down event is sent through AppStart.reach and the up event lands on the seek bar
        // itself, which makes a short tap at x 10.
        AppStart.reach(player.progressSeekBar).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        player.progressSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(-2, player.currentIndex);
    }

    @Test
    public void playSettingIsChosenFromMineSettings() throws Exception {
        MineSettingActivity settings = open(MineSettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.activity_mine_setting_play_rl));
        PlaySettingActivity play = open(PlaySettingActivity.class, started());
        // The option shown by default is Wi-Fi only.
        assertEquals("仅WiFi", play.optionsTv.getText().toString());
        tap(play.findViewById(R.id.activity_play_setting_rl));
        PlaySettingSelectActivity select = open(PlaySettingSelectActivity.class, started());
        tap(select.closeRl);
        // Closing the select screen without choosing must leave playing not allowed in this test's
        // device state.
        assertTrue(!UserInfoUtils.isPlayAllowed(select));
    }
}
