/*
 * Checks that a tapped push opens the right article screen with the right articleId, whether it
 * comes as a notification-opened broadcast, through the service the push SDK starts, or through a
 * vendor channel's click screen. Each test triggers the push, then calls opened, which settles
 * pending work, takes the next started activity, checks it and runs that screen. Started intents
 * are consumed one at a time, so opened must come after the trigger and run once for each launch
 * the test expects.
 */
package com.galvinor.tvn.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.mainfragment.news.AutoNewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import cn.jpush.android.service.PushDelivery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification opens its article. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends JobsTestBase {

    /**
     * Action string the first two tests send as the notification-opened event.
     */
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Settles queued work so the launch has happened, then checks the target class and the
     * articleId extra. That extra defaults to 0, so a missing extra fails for any nonzero id. It
     * then builds that screen with the same intent and settles again so the screen's own start-up
     * work runs.
     */
    private Intent opened(Class<? extends Activity> screen, int articleId) throws Exception {
        AppStart.settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(articleId, intent.getIntExtra("articleId", 0));
        Robolectric.buildActivity(screen, intent).setup();
        AppStart.settle();
        return intent;
    }

    @Test
    public void tappingANotificationOpensTheArticle() throws Exception {
        // The payload carries the id as the JSON string "12", yet the screen must receive the int
        // 12.
        app.sendBroadcast(new Intent(OPENED).putExtra("cn.jpush.android.EXTRA", "{\"ArticleId\":\"12\"}"));
        Intent intent = opened(NewsDetailActivity.class, 12);
        // The launch starts outside any activity, from a broadcast, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theSdkDeliversToTheDeclaredServiceThatOpensTheAutoNewsArticleOnce() throws Exception {
        // An ArticleEnId key, unlike ArticleId, leads to the auto-news screen; "34" here must
        // arrive as the int 34.
        PushDelivery.deliver(app, OPENED, "{\"ArticleEnId\":\"34\"}");
        // Robolectric runs no started service itself: the one the SDK started is run as the system would.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(JPushReceiverService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(JPushReceiverService.class, started).create().startCommand(0, 1);
        opened(AutoNewsDetailActivity.class, 34);
        // Null here shows the service started the article screen exactly once, not twice.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aVendorChannelTapOpensTheArticleAndCloses() throws Exception {
        // This payload nests the article id under n_extras rather than at the top level.
        Intent tap = new Intent(app, NotifyMessageOpenClickActivity.class)
                .putExtra("JMessageExtra", "{\"msg_id\":\"1\",\"n_extras\":{\"ArticleId\":\"12\"}}");
        // the vendor channel starts it from outside the app
        assertTrue(app.getPackageManager().getActivityInfo(tap.getComponent(), 0).exported);
        Activity click = Robolectric.buildActivity(NotifyMessageOpenClickActivity.class, tap).setup().get();
        // The click screen finishes as soon as it has passed the tap on, so only the article
        // screen stays.
        assertTrue(click.isFinishing());
        opened(NewsDetailActivity.class, 12);
    }
}
