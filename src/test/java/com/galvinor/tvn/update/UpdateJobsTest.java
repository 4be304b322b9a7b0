/*
 * Drives the in-app update flow from a faked app-settings response. Opening the main screen shows
 * an update prompt, confirming it queues a download in DownloadManager, and a download-complete
 * broadcast leads to an installer intent. openMain serves the settings, builds MainActivity,
 * settles pending work and returns the prompt that is still showing. The server mapping, DataCache
 * and the list of shown dialogs are shared state. So a dismissal stored by one openMain call
 * changes what the next call in the same test sees.
 */
package com.galvinor.tvn.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.UpdateDialog;
import app.util.DataCache;

/** The update check on the main screen, the prompt, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest extends JobsTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the main screen while the app setting offers a new version; returns the update prompt, if shown. */
    private UpdateDialog openMain(boolean forced) throws Exception {
        // publish is the forced flag. In updateContent, # stands for a line break, which the
        // prompt turns into "\n" (checked below). isShowArticleLoading is 1 so the test can check
        // it was cached as true.
        server.posted.put("/api/Config/AppSetting", "{\"isShowArticleLoading\":1,\"updateAppInfo\":{\"version\":\"2.0.0\","
                + "\"url\":\"https://www.example.com/app-2.0.0.apk\",\"updateContent\":\"1. Faster#2. Fixes\",\"publish\":" + forced + "}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle();
        // getShownDialogs keeps every dialog shown so far, closed ones too, so only one still
        // showing counts; null means no prompt appeared this time.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && dialog.isShowing()) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aForcedUpdateDownloadsTheAppAndOpensTheInstaller() throws Exception {
        // With write access granted, the confirm tap below is expected to start the download at
        // once.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateDialog dialog = openMain(true);
        assertTrue(DataCache.getBooleanOrDefault("isShowArticleLoading", false));
        assertEquals("1. Faster\n2. Fixes", ((TextView) dialog.findViewById(R.id.dialog_update_content_tv)).getText().toString());
        // A forced update hides the close icon and, as the back press shows, ignores Back as well.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_update_exit_iv).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        tap(dialog.findViewById(R.id.dialog_update_confirm_btn));
        assertEquals("应用正在后台下载", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        // Exactly one request must be queued, for the apk URL with the package-archive MIME type.
        assertEquals(1, shadow.getRequestCount());
        DownloadManager.Request request = shadow.getRequest(0);
        assertEquals("https://www.example.com/app-2.0.0.apk", shadowOf(request).getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());

        // getRequest(0) above shows the request was stored under id 0, so the completion broadcast
        // names id 0L after the request is marked successful.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        AppStart.settle();
        // The installer is a VIEW intent of the package-archive type; its data Uri is only checked
        // to be present.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }

    @Test
    public void anOptionalUpdateClosedWithoutUpgradingWaitsUntilTomorrow() throws Exception {
        UpdateDialog dialog = openMain(false);
        // Closing an optional update stores a dismissal timestamp; idle lets that queued write run
        // before the check.
        tap(dialog.findViewById(R.id.dialog_update_exit_iv));
        assertFalse(dialog.isShowing());
        idle();
        assertNotNull(DataCache.getDataObject("dialogDismissTimeStamp"));
        // On the same day the stored dismissal holds back the optional prompt, but a forced prompt
        // still shows.
        assertEquals(null, openMain(false));
        assertNotNull(openMain(true));
    }
}
