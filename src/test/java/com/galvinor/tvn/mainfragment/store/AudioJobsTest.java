/*
 * Drives the audio lesson player while the base class keeps a signed-in state: picking lessons
 * from the list dialog, the intro before a trial lesson, a failed lesson list, the buy path for
 * trial listeners, and relaunching the running player. play gives four voice URLs a fake duration,
 * builds an AudioService with that queue, and registers its binder so the player's bind reaches
 * it. It then opens AudioPlayerActivity with the given extras. Other screens only start intents;
 * the tests deliver those to the same player through onNewIntent, matching the single-instance
 * launch mode.
 */
package com.galvinor.tvn.mainfragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.service.AudioService;

import app.share.ShareDialog2;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The audio lessons player, its playing service and the lesson list. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class AudioJobsTest extends JobsTestBase {

    /** Opens the player on a voice, with the lesson queue playing in its service. */
    private AudioPlayerActivity play(Object... extras) throws Exception {
        // Queue order is intro, 701, 702, end; playIndex 0 starts at the intro.
        ArrayList<String> queue = new ArrayList<>();
        for (String name : new String[]{"intro", "701", "702", "end"}) {
            String url = "https://media.example.com/voice/" + name + ".mp3";
            // Each URL gets a 95000 ms duration so ShadowMediaPlayer can prepare it; 95 s then
            // reads as 01:35 in the player.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(95000, 0));
            queue.add(url);
        }
        // Robolectric binds no service itself: the player's service is bound as the system would.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), AudioService.class)
                .putExtra("playIndex", 0).putStringArrayListExtra("audioList", queue);
        // create runs the service's own setup; onBind then gives the binder returned for every
        // bind to AudioService.
        AudioService service = Robolectric.buildService(AudioService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioService.class), service.onBind(bind));
        // Extras are passed to open as key and value pairs.
        return open(AudioPlayerActivity.class, extras);
    }

    @Test
    public void lessonChosenFromTheListIsPlayedAndLogged() throws Exception {
        AudioPlayerActivity player = play("voiceId", 701);
        assertEquals("供应链入门第一课", text(player, R.id.activity_audio_player_title_tv));
        assertEquals("01:35", text(player, R.id.activity_audio_player_curr_total_tv));
        // Lesson 701 played by a member shows neither the audition label nor the buy button.
        assertFalse(player.findViewById(R.id.activity_audio_player_audition_tv).isShown() || player.findViewById(R.id.activity_audio_player_buy_tv).isShown());
        tap(player.findViewById(R.id.activity_audio_player_menu_ll));
        AppStart.settle();
        // The lesson list opens in a dialog; its child 1 is the second lesson, 702.
        ViewGroup lessons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_audio_list_recyclerView);
        tap(lessons.getChildAt(1));
        AppStart.settle();
        assertEquals("供应链入门第二课", text(player, R.id.activity_audio_player_title_tv));
        // Choosing a lesson logs it by its voice id.
        assertTrue(posted("/api/Shop/AddVoiceLog").contains("702"));
        // back leaves it playing; the member centre's lesson reaches this running player
        tap(player.findViewById(R.id.activity_base_left_iv));
        MemberCenterActivity center = open(MemberCenterActivity.class);
        RecyclerView rows = center.findViewById(R.id.activity_member_center_recyclerView);
        // Row 1 of the member centre holds a flipper of lessons, and a tap starts the player on
        // the lesson on show.
        ViewFlipper lessonRow = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_member_voice_viewflipper);
        tap(lessonRow);
        // The started intent goes to the existing player instead of creating a new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, shadowOf(center).getNextStartedActivity());
        assertEquals("供应链入门第一课", text(player, R.id.activity_audio_player_title_tv));
        // turn moves the flipper to the next lesson, so the second tap picks 702.
        turn(lessonRow);
        assertEquals("供应链入门第二课 | ", text(lessonRow));
        tap(lessonRow);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, shadowOf(center).getNextStartedActivity());
        assertEquals("供应链入门第二课", text(player, R.id.activity_audio_player_title_tv));
    }

    @Test
    public void aTrialLessonIsPlayedAfterTheIntroThoughTheFirstIsForMembers() throws Exception {
        // serve changes lesson 702's isAudition from 0 to 1 in the voice list, making it a trial
        // lesson while 701 stays for members.
        serve("api/Shop/GetVoiceList", "\"voiceId\":702,\"title\":\"供应链入门第二课\",\"qCloudUrl\":\"https://media.example.com/voice/702.mp3\",\"isAudition\":0",
                "\"voiceId\":702,\"title\":\"供应链入门第二课\",\"qCloudUrl\":\"https://media.example.com/voice/702.mp3\",\"isAudition\":1");
        AudioPlayerActivity player = play("voiceId", 702, "isAudition", true);
        // the intro (95 s) plays out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(96));
        settle();
        // String.valueOf turns a missing post into the text null, so the assert fails instead of
        // throwing.
        assertTrue(String.valueOf(posted("/api/Shop/AddVoiceLog")).contains("702"));
    }

    @Test
    public void aFailedLessonListLeavesSeekingAndSharingHarmless() throws Exception {
        // The whole voice list response is replaced by an error code with a message and null data.
        serve("api/Shop/GetVoiceList", "{\"responseCode\":1002,\"responseMessage\":\"音频列表获取失败\",\"responseData\":null}");
        // open is called directly, without the service and queue that play sets up.
        AudioPlayerActivity player = open(AudioPlayerActivity.class, "voiceId", 701);
        assertEquals("音频列表获取失败", ShadowToast.getTextOfLatestToast());
        SeekBar bar = (SeekBar) AppStart.reach(player.findViewById(R.id.activity_audio_player_seek_bar));
        long now = SystemClock.uptimeMillis();
        // A press and a release at the bar's centre, 100 ms apart, seek while no lesson list has
        // loaded.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
        tap(player.findViewById(R.id.activity_base_right_iv));
        // The share icon must not leave a ShareDialog2 showing when the list failed.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog2 && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void trialListenerIsAskedToBuy() throws Exception {
        AudioPlayerActivity player = play("voiceId", 701, "isAudition", true);
        tap(player.findViewById(R.id.activity_audio_player_next_ll));
        // For a trial listener, next on member lesson 701 shows the buy toast, and the audition
        // label appears.
        assertEquals("点击购买畅听远航电台", ShadowToast.getTextOfLatestToast());
        assertTrue(player.findViewById(R.id.activity_audio_player_audition_tv).isShown());
        tap(player.findViewById(R.id.activity_audio_player_buy_tv));
        Intent buy = shadowOf(player).getNextStartedActivity();
        assertEquals(OpenMemberAndRenewActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase screen is told it was opened from AudioPlayerActivity.
        assertEquals("AudioPlayerActivity", buy.getStringExtra("fromPage"));
        AppStart.settle();
        tap(player.findViewById(R.id.activity_audio_player_menu_ll));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_audio_list_buy_tv).isShown());
        // paid, the purchase goes on to the member centre, whose lesson this player then plays as a member's
        serve("api/Shop/Check", "{\"responseCode\":1001,\"responseData\":true}");
        OpenMemberAndRenewActivity pay = (OpenMemberAndRenewActivity) open(buy);
        WebView page = pay.findViewById(R.id.activity_open_member_renew_webView);
        // Hands the shop page's client the pay result URL that the page would navigate to after
        // payment.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://shop.example.com/wsctrade/order/payresult?request_no=R-1");
        // Repeated settles let work queued by earlier callbacks run as well.
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
        pay.onBackPressed();
        // Back from the paid screen leads to the member centre.
        MemberCenterActivity center = next(pay);
        RecyclerView rows = center.findViewById(R.id.activity_member_center_recyclerView);
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_member_voice_viewflipper));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, shadowOf(center).getNextStartedActivity());
        assertEquals("供应链入门第一课", text(player, R.id.activity_audio_player_title_tv));
        // Now a member, the player hides the audition label and the buy area, and the lesson list
        // hides its buy button.
        assertFalse(player.findViewById(R.id.activity_audio_player_audition_tv).isShown() || player.findViewById(R.id.activity_audio_player_buy_ll).isShown());
        tap(player.findViewById(R.id.activity_audio_player_menu_ll));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_audio_list_buy_tv).isShown());
    }

    @Test
    public void launchBringsBackTheRunningTrialPlayer() throws Exception {
        AudioPlayerActivity player = play("voiceId", 701, "isAudition", true);
        // a trial pick from the member offer of a lesson the list keeps for members
        serve("api/Shop/Categories", "[{", "[{\"categoryId\":\"11\",\"voices\":[{\"id\":702,\"isAudition\":1}]},{");
        OpenMemberActivity offer = open(OpenMemberActivity.class);
        RecyclerView sections = offer.findViewById(R.id.activity_open_member_recyclerview);
        // Taps the first voice of the first section; its intent is delivered to the running
        // player, which still asks to buy.
        tap(((RecyclerView) sections.getChildAt(0).findViewById(R.id.item_open_member_voice_recyclerview)).getChildAt(0));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, shadowOf(offer).getNextStartedActivity());
        assertEquals("点击购买畅听远航电台", ShadowToast.getTextOfLatestToast());
        // as the floating window and the member page's back do
        AudioPlayerActivity.launch(player);
        Intent back = shadowOf(player).getNextStartedActivity();
        // the system hands the intent to the one instance that runs in its own task, not to a new player
        assertEquals(ActivityInfo.LAUNCH_SINGLE_INSTANCE, player.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, back);
        tap(player.findViewById(R.id.activity_audio_player_next_ll));
        // The relaunched player keeps its trial state, so next still shows the buy toast.
        assertEquals("点击购买畅听远航电台", ShadowToast.getTextOfLatestToast());
    }
}
