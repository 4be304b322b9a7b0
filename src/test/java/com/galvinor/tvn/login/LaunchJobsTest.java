/*
 * Covers the start of the app: LaunchActivity's privacy consent on first start, the intro pager
 * that leads to main with the first-run guide, the login consent sheet, and the splash ad screen
 * on later starts. splash() is public and static so the share tests reach the ad screen the same
 * way. It stores consent, seeds a config with the given ad fields, then follows the intent
 * LaunchActivity starts. The ad tests vary those fields to choose where a tap or the countdown
 * leads.
 */
package com.galvinor.tvn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.ReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.DataCache;
import server.AppServer;

/** The launcher, the privacy consent, the splash ad and the intro. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest extends JobsTestBase {

    /** A later start whose config holds a splash ad: the image is fetched and the ad screen opens with it. */
    public static WelcomeAdvActivity splash(AppServer server, String ad) throws Exception {
        // Consent must already be stored, or LaunchActivity shows the privacy dialog instead of
        // going on to the ad.
        DataCache.putBoolean("isAgreePrivacy", true);
        // The ad fields are spliced in after defaultFileName, which points at a splash image under
        // the fake server's base, so callers pass bare fields with no leading comma or braces.
        server.posted.put("/api/Config/Config", "{\"defaultFileName\":\"" + server.apiBase() + "/Ad/Splash.jpg\"," + ad + "}");
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AppStart.settle();
        // Settled twice before the started intent is read; its imgFilePath must be non-empty, so
        // the image path has to be filled in by then.
        AppStart.settle();
        Intent intent = shadowOf(launch).getNextStartedActivity();
        assertTrue(intent.getStringExtra("imgFilePath").length() > 0);
        // The ad screen is built from the launcher's own intent, so it receives the image path and
        // the ad fields.
        return Robolectric.buildActivity(WelcomeAdvActivity.class, intent).setup().get();
    }

    private WelcomeAdvActivity splash(String ad) throws Exception {
        // Shortcut for this class's tests, using the inherited server.
        return splash(server, ad);
    }

    @Test
    public void firstStartAgreesToThePrivacyTermsAndOpensTheIntro() throws Exception {
        Activity launch = open(LaunchActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The privacy-policy link opens the web page but leaves the consent dialog up; the same
        // dialog is used again below.
        tap(consent.findViewById(R.id.dialog_privacy_strategy_tv));
        AppStart.settle();
        Intent web = shadowOf(launch).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/privacy.html", web.getStringExtra("URL"));

        // The left button agrees: consent is stored and the launcher finishes and moves on to the
        // intro.
        tap(consent.findViewById(R.id.dialog_left_button_tv));
        assertTrue(DataCache.getBooleanOrDefault("isAgreePrivacy", false));
        assertTrue(launch.isFinishing());
        Activity guide = AppStart.next(launch);
        // the start button shows on the intro's last page, which the user swipes to
        ((ViewPager2) guide.findViewById(R.id.activity_guide_viewPager2)).setCurrentItem(3, false);
        // Settling lets the page change and its start button show before the tap.
        settle();
        tap(guide.findViewById(R.id.activity_guide_start_tv));
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main is asked to show its first-run guide, which MainJobsTest follows.
        assertTrue(main.getBooleanExtra("showUserGuide", false));
    }

    @Test
    public void theLoginConsentSheetLinksTheTermsAndAgreeingTicksTheBox() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppStart.settle();
        // An email account with the agree box unticked, so sending the code opens the consent
        // sheet instead.
        login.editAccount.setText("li.wei@example.com");
        tap(login.findViewById(R.id.ll_send_msg_code));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView terms = sheet.findViewById(R.id.dialog_login_privacy_content_tv);
        // The terms text holds clickable spans; the first one, called directly on the text view,
        // opens the agreement page.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
        links[0].onClick(terms);
        assertEquals("https://www.example.com/agreement.html", shadowOf(login).getNextStartedActivity().getStringExtra("URL"));
        tap(sheet.findViewById(R.id.dialog_login_privacy_confirm_tv));
        assertTrue(login.agreeCheckBox.isChecked());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() throws Exception {
        Activity launch = open(LaunchActivity.class);
        // The right button declines: the launcher finishes, consent stays unset and nothing else
        // starts.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button_tv));
        assertTrue(launch.isFinishing());
        assertFalse(DataCache.getBooleanOrDefault("isAgreePrivacy", false));
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void aLaterStartWithoutAnAdOpensTheMainScreen() throws Exception {
        // Consent is stored but no ad config is seeded, so the launcher goes straight to main.
        DataCache.putBoolean("isAgreePrivacy", true);
        Activity launch = open(LaunchActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void theSplashAdTapOpensTheArticle() throws Exception {
        // sourceType 1 with sourceId 88 makes a tap open article 88; showTime 5 with isSkip 1
        // shows the skip label with 5 seconds.
        WelcomeAdvActivity welcome = splash("\"showTime\":5,\"isSkip\":1,\"isShowModule\":0,\"sourceType\":1,\"sourceId\":88");
        assertEquals("跳过5", ((TextView) welcome.findViewById(R.id.tv_skip_time)).getText().toString());
        tap(welcome.findViewById(R.id.rl_adv_layout));
        Intent article = shadowOf(welcome).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(88, article.getIntExtra("articleId", 0));
        // Main is started right after the article, so main sits beneath the article once the ad
        // screen finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skippingTheSplashAdEntersTheMainScreen() throws Exception {
        WelcomeAdvActivity welcome = splash("\"showTime\":5,\"isSkip\":1,\"isShowModule\":0,\"sourceType\":1,\"sourceId\":88");
        tap(welcome.findViewById(R.id.tv_skip_time));
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The skip passes enterType enter, the same extra the end of the countdown sends below.
        assertEquals("enter", main.getStringExtra("enterType"));
    }

    @Test
    public void anUnskippableAdIgnoresTheSkipTapAndEndsWithItsCountdown() throws Exception {
        // With showTime 1 and isSkip 0 the label shows only the seconds, 1, and the skip tap
        // starts nothing.
        WelcomeAdvActivity welcome = splash("\"showTime\":1,\"isSkip\":0,\"isShowModule\":0,\"sourceType\":1,\"sourceId\":88");
        assertEquals("1", ((TextView) welcome.findViewById(R.id.tv_skip_time)).getText().toString());
        tap(welcome.findViewById(R.id.tv_skip_time));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Two settles let the one-second countdown run out and the ad screen move on to main by
        // itself.
        AppStart.settle();
        AppStart.settle();
        assertEquals("enter", shadowOf(welcome).getNextStartedActivity().getStringExtra("enterType"));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aModuleAdOpensTheActivitiesTab() throws Exception {
        // isShowModule 1 picks a module instead of a source; moduleVaule 6, spelled as the config
        // spells it, leads main to tab index 2, the find page.
        WelcomeAdvActivity welcome = splash("\"showTime\":5,\"isSkip\":1,\"isShowModule\":1,\"moduleVaule\":6");
        tap(welcome.findViewById(R.id.rl_adv_layout));
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        // The intent is built into a real main because the tab is chosen from its extras only once
        // main starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(2, MainActivity.currentTabIndex);
        assertTrue(main.findFragment.isAdded());
    }

    @Test
    public void aReportAdWaitsForTheLoginThenOpensTheReport() throws Exception {
        WelcomeAdvActivity welcome = splash("\"showTime\":5,\"isSkip\":1,\"isShowModule\":0,\"sourceType\":4,\"sourceId\":61");
        tap(welcome.findViewById(R.id.rl_adv_layout));
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // welcomeAd marks the login as coming from the ad, so after sign-in the ad screen opens
        // the report and then finishes.
        assertEquals("welcomeAd", login.getStringExtra("entranceType"));

        signInFrom(login);
        Intent report = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(61, report.getIntExtra("reportId", 0));
        assertTrue(welcome.isFinishing());
    }
}
