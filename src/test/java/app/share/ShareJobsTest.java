/*
 * Drives the share sheet end to end under Robolectric. start() runs the splash with an ad of
 * sourceType 6 pointing at AD_URL, taps the ad to open AdActivity, taps its right title icon and
 * keeps the dialog that appears as the sheet. Each test then taps one sheet item by its label
 * through tap(String). It checks what leaves the app: the clipboard, a send intent, a toast, and
 * the share log posted to the fake server.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;
import com.galvinor.tvn.login.LaunchJobsTest;
import com.galvinor.tvn.login.WelcomeAdvActivity;
import com.galvinor.tvn.mainfragment.news.AdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share sheet, opened from the splash ad's web page. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest extends JobsTestBase {

    /**
     * The ad's url field, and also the expected clipboard and send text; the log check matches
     * only its file name.
     */
    private static final String AD_URL = "https://www.example.com/expo.html";

    private final Application app = RuntimeEnvironment.getApplication();
    private AdActivity page;
    private ShareDialog2 sheet;

    @Before
    public void start() throws Exception {
        // The title and description given here come back, joined by newlines with the url, as the
        // WeChat send text.
        WelcomeAdvActivity welcome = LaunchJobsTest.splash(server, "\"showTime\":5,\"isSkip\":1,\"isShowModule\":0,\"sourceType\":6,"
                + "\"title\":\"Auto Expo\",\"url\":\"" + AD_URL + "\",\"description\":\"Tickets open\",\"fileName1\":{\"path\":\"\"},\"fileName2\":{\"path\":\"\"}");
        tap(welcome.findViewById(R.id.rl_adv_layout));
        // AdActivity is built from the intent the welcome screen started, so it gets whatever
        // extras the ad tap put there.
        page = Robolectric.buildActivity(AdActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        tap(page.findViewById(R.id.activity_base_right_iv));
        // Idling lets the sheet be shown before getLatestDialog reads it; the cast fails if the
        // latest dialog is of another type.
        idle();
        sheet = (ShareDialog2) ShadowDialog.getLatestDialog();
    }

    /** Taps the sheet's item with the given name. */
    private void tap(String name) throws InterruptedException {
        // Only the grid's current children are searched, so an item the recycler view has not laid
        // out is reported as missing.
        ViewGroup grid = sheet.findViewById(R.id.dialog_common_share_recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(((android.widget.TextView) grid.getChildAt(i).findViewById(R.id.item_share_dialog_tv)).getText().toString())) {
                tap(grid.getChildAt(i));
                // Settling lets the share log post and any toast land before the caller asserts.
                AppStart.settle();
                return;
            }
        }
        throw new AssertionError("no share item " + name);
    }

    @Test
    public void copyingTheLinkFillsTheClipboardAndReportsTheShare() throws Exception {
        tap("复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AD_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        String log = server.posted.get("/api/AppLog/AddAppUserShareActionLog");
        // The copy item logs shareType 7 with the LaunchAdvert origin and the ad's url.
        assertTrue(log.contains("\"shareType\":7") && log.contains("\"sourceType\":\"LaunchAdvert\"") && log.contains("expo.html"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void sharingToWeChatHandsTheLinkToTheApp() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package lets the app's installed check pass; without it the item acts as
        // in the missing-app test below.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        tap("微信");
        Intent send = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        // The send text is title, description and url joined by newlines, all taken from the ad
        // config in start().
        assertEquals("Auto Expo\nTickets open\n" + AD_URL, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(server.posted.get("/api/AppLog/AddAppUserShareActionLog").contains("\"shareType\":1"));
    }

    @Test
    public void aPlatformWhoseAppIsMissingKeepsTheSheetOpen() throws Exception {
        tap("QQ好友");
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        // No log is posted when the target app is absent, because the share never happens.
        assertFalse(server.posted.containsKey("/api/AppLog/AddAppUserShareActionLog"));
    }
}
