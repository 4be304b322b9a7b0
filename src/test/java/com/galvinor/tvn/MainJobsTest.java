/*
 * Exercises MainActivity through Robolectric in four areas: tab switching with the open-action log
 * each tap posts, a bottom bar built from a tab config cached by an earlier session, the first-run
 * guide with the notification prompt that follows it, and share links from a browser. Links go
 * through linkIntent, which resolves the receiving activity from the manifest the way the system
 * would. link() opens that activity as a fresh main, while one test instead delivers the link with
 * newIntent to a main already running.
 */
package com.galvinor.tvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.login.TransparentGuideActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.util.DataCache;

/** The main screen's five tabs, its deep links, the login that resumes them and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends JobsTestBase {

    /** Opens a share link with no main running: the system creates the main that takes it. */
    private MainActivity link(String query) throws Exception {
        // The cast holds only while the link resolves to MainActivity itself.
        return (MainActivity) open(linkIntent(query));
    }

    /** A share link as a browser hands it on: to the activity that the package manager resolves it to, single-task. */
    private Intent linkIntent(String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.newsportal.example/app?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution uses MATCH_DEFAULT_ONLY, as a browser launch does, so the manifest filter
        // must list the default category as well as browsable.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertTrue(target.activityInfo.exported);
        // Single-task is what lets a later link reach a main that is already running through
        // newIntent instead of a second instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.activityInfo.launchMode);
        // The explicit class name makes open() build exactly the activity whose flags were just
        // checked.
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    @Test
    public void theBottomTabsSwitchTheirPagesAndReportTheTap() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppStart.settle();
        Fragment[] pages = {main.newsFragment, main.dataBaseFragment, main.findFragment, main.buyCarFragment, main.mineFragment};
        // Counts down from 4 to 0 so each step leaves the page shown before; pages[] lists the
        // fragments in tab order for the same index.
        for (int tab = 4; tab >= 0; tab--) {
            AppStart.openTab(main, tab);
            assertEquals(tab, MainActivity.currentTabIndex);
            assertSame(pages[tab], main.currentFragment);
            assertTrue(pages[tab].isVisible());
            // Each tap posts an open-action log whose body holds HomeTab followed by that tab's
            // title from tabTitles.
            assertTrue(server.posted.get("/api/AppLog/AddAppUserOpenActionLog").contains("HomeTab" + main.tabTitles[tab]));
        }
        // A MessageEvent with the text activity switches to the find page at index 2, away from
        // news where the loop ended.
        EventBus.getDefault().post(new MessageEvent("activity"));
        assertSame(main.findFragment, main.currentFragment);
        // Recreated (a rotation), the main still takes the tab events.
        MainActivity restored = controller.recreate().get();
        AppStart.settle();
        EventBus.getDefault().post(new MessageEvent("project"));
        assertSame(restored.dataBaseFragment, restored.currentFragment);
    }

    @Test
    public void tabsAServerConfigLeftInTheCacheShowAtStart() throws Exception {
        // A config of four tabs with no selected colour, applied by an earlier session.
        File icons = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tabIcon");
        icons.mkdirs();
        // Writes eleven icons, 10.png through 20.png, all copies of one drawable, into tabIcon
        // under the app's external pictures directory.
        for (int i = 10; i < 21; i++) {
            Files.copy(new File("src/main/res/mipmap/ic_tab_news_selected.png").toPath(), new File(icons, i + ".png").toPath());
        }
        // Only four titles, so the bar must show four items instead of the five pages the other
        // tests use.
        DataCache.putDataObject("bottom_tab_title", new String[]{"资讯", "供应链", "买车", "我的"});
        // Only the unselected colour and a version are cached; the missing selected colour must
        // not stop the cached config from being applied.
        DataCache.putString("bottom_tab_text_color_unselected", "#484848");
        DataCache.putString("bottom_tab_version", "2.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.settle();
        // The expected text puts a separator after each of the four titles, the last one included.
        assertEquals("资讯 | 供应链 | 买车 | 我的 | ", text(main.bottomNavigationView));
    }

    @Test
    public void theFirstRunGuideWalksTheTabsAndReturnsToNews() throws Exception {
        // With notifications off the prompt is due, so the test can check that it is held back
        // while the guide runs and shown only afterwards.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showUserGuide", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Advances the main looper by one second so posted and delayed work, including the guide's
        // start, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(TransparentGuideActivity.class.getName(), start.getComponent().getClassName());
        assertNotNull(start.getParcelableExtra("rect"));
        TransparentGuideActivity guide = Robolectric.buildActivity(TransparentGuideActivity.class, start).setup().get();
        // The guide's theme must be translucent so the main screen stays visible beneath it.
        assertTrue(guide.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        View screen = main.getWindow().getDecorView();
        // Compares sizes as one WxH string so a failure shows both dimensions; the guide's layout
        // must cover the whole main window.
        assertEquals(screen.getWidth() + "x" + screen.getHeight(), guide.guideLayout.getWidth() + "x" + guide.guideLayout.getHeight());
        // No dialog yet: the notification prompt waits until the guide is done.
        assertNull(ShadowDialog.getLatestDialog());
        // The first tap must yield step 2, so the guide starts at 1; four taps reach step 5, each
        // followed by a second of looper time.
        for (int step = 2; step <= 5; step++) {
            tap(guide.nextText);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(step, guide.step);
        }
        assertFalse(guide.isFinishing());
        // At the last step main has switched to the find page, shown under the guide.
        assertSame(main.findFragment, main.currentFragment);
        assertEquals("开始使用", guide.nextText.getText().toString());
        // The fifth tap, on the start button, finishes the guide and sends main back to news,
        // after which the notification prompt appears.
        tap(guide.nextText);
        AppStart.settle();
        assertTrue(guide.isFinishing());
        assertSame(main.newsFragment, main.currentFragment);
        assertEquals("“示例应用”想给您发送通知", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_alert_with_title_title_tv)).getText().toString());
    }

    @Test
    public void withNotificationsOffTheMainScreenAsksOnceToTurnThemOn() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("“示例应用”想给您发送通知", ((TextView) prompt.findViewById(R.id.dialog_common_alert_with_title_title_tv)).getText().toString());
        // The prompt's right button opens the system notification settings for the app.
        tap(prompt.findViewById(R.id.dialog_common_with_title_alert_right_tv));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // A second main with notifications still off creates no new dialog, so the latest dialog
        // stays the first prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLinkInTheFirstSessionReachesTheRunningMainWithNoSecondGuide() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showUserGuide", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Looper time lets the first guide be started before the link arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(TransparentGuideActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // newIntent hands the link to the same main; main must open the article without running
        // the guide again.
        controller.newIntent(linkIntent("ArticleId=12&CompanyId=5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The article was the only start after the guide, so no second guide intent is queued.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void anArticleLinkOpensTheArticle() throws Exception {
        MainActivity main = link("ArticleId=12&CompanyId=5");
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // ArticleId in the link becomes the articleId int extra; the default 0 would show the
        // extra was missing.
        assertEquals(12, article.getIntExtra("articleId", 0));
    }

    @Test
    public void aReportLinkSignsInFirstThenOpensTheReport() throws Exception {
        MainActivity main = link("ReportId=61");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The entrance type main_report marks the sign-in as started by a report link; the report
        // opens from main only after signInFrom completes it.
        assertEquals("main_report", login.getStringExtra("entranceType"));
        signInFrom(login);
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(61, report.getIntExtra("reportId", 0));
    }

    @Test
    public void anInAppLinkOpensTheUserCenterTab() throws Exception {
        MainActivity main = link("inApp=userCenter");
        assertSame(main.mineFragment, main.currentFragment);
        assertEquals(4, MainActivity.currentTabIndex);
        // The tab switches in place, so no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
