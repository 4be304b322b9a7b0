package com.galvinor.tvn.mainfragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.mainfragment.mine.activity.LiveRoomFilesActivity;
import com.galvinor.tvn.mainfragment.store.SalesReportDetailActivity;
import com.galvinor.tvn.widget.EllipsizeEndEditText;

import app.util.DataCache;
import app.util.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Meeting materials from the Mine tab, and a live room's page. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class LiveJobsTest extends JobsTestBase {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = AppStart.launchToMain(new StringBuilder());
    }

    /**
     * Opens tab 4, taps the meeting-materials row and returns the activity that tap started, so
     * every test begins on the meetings list.
     */
    private Activity openMeetings() throws Exception {
        AppStart.openTab(main, 4);
        tapRow(main.getWindow().getDecorView(), "会议资料");
        return AppStart.next(main);
    }

    @Test
    public void exchangedMeetingOpensItsFiles() throws Exception {
        Activity meetings = openMeetings();
        assertNotNull(find(meetings.getWindow().getDecorView(), "年度峰会"));
        // This meeting is expected to be exchanged already, so it opens its files directly with no
        // dialog.
        tapRow(meetings.getWindow().getDecorView(), "技术论坛");
        Activity files = AppStart.next(meetings);
        assertEquals(LiveRoomFilesActivity.class, files.getClass());
        assertTrue(server.requests.toString().contains("/api/Article/LiveRoomFileList?liveRoomId=6"));

        tapRow(files.getWindow().getDecorView(), "论坛纪要");
        AppStart.settle();
        // The tapped file starts a report screen whose Intent carries file id 901, the file's name
        // and a file path. The watermark request keyed by primaryKeyId 901 must also have been
        // posted.
        Intent report = shadowOf(files).getNextStartedActivity();
        assertEquals(901, report.getIntExtra("meetingFileId", 0));
        assertEquals("论坛纪要", report.getStringExtra("commodityName"));
        assertNotNull(report.getStringExtra("virtualFilePath"));
        assertTrue(server.posted.get("/api/Institute/GetWaterMarkFile").contains("\"primaryKeyId\":\"901\""));
    }

    @Test
    public void lockedMeetingNeedsAgreementAndValidCode() throws Exception {
        Activity meetings = openMeetings();
        tapRow(meetings.getWindow().getDecorView(), "年度峰会");
        Dialog copyright = ShadowDialog.getLatestDialog();
        assertEquals("https://www.example.com/live-agreement.html",
                shadowOf((WebView) copyright.findViewById(R.id.dialog_copyright_webView)).getLastLoadedUrl());
        tap(copyright.findViewById(R.id.dialog_copyright_confirm_tv));
        AppStart.settle();

        Dialog apply = ShadowDialog.getLatestDialog();
        // Submitting with the code field empty must be refused with a toast before any request is
        // made.
        tap(apply.findViewById(R.id.dialog_apply_submit_tv));
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        ((TextView) apply.findViewById(R.id.dialog_apply_code_et)).setText("A1B2");
        tap(apply.findViewById(R.id.dialog_apply_submit_tv));
        AppStart.settle();
        // The code is checked with a GET carrying the user, room 5 and the code. The refusal
        // appears in the dialog's error text and the dialog stays open.
        assertTrue(server.requests.toString().contains("/api/Article/CheckExchangeCode?userId=1001&liveRoomId=5&exchangeCode=A1B2"));
        assertEquals("兑换码无效", ((TextView) apply.findViewById(R.id.dialog_apply_error_tv)).getText().toString());
        assertTrue(apply.isShowing());
        // A refused code must not lead to the room's file list being fetched.
        assertFalse(server.requests.toString().contains("LiveRoomFileList"));
    }

    /** A link in the live room's page that names a file of the room. */
    private static void tapFileLink(LiveActivity live) {
        WebView page = live.findViewById(R.id.activity_live_webview);
        // The link carries key=live and Id=901, the room file id that the later
        // GetLiveRoomFileById request uses.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://live.example.com/room/5?key=live&Id=901");
    }

    @Test
    public void liveRoomFromTopicShowsRoomAndOpensItsFile() throws Exception {
        // The live room is reached through the topic channel and a native topic row, the same path
        // a reader takes.
        tap(find(main.getWindow().getDecorView(), "专题"));
        AppStart.settle();
        tapRow(main.getWindow().getDecorView(), "原生专题：车展直击");
        Activity topic = AppStart.next(main);
        tapRow(topic.getWindow().getDecorView(), "开幕式直播");
        LiveActivity live = (LiveActivity) AppStart.next(topic);
        assertEquals(5, live.liveId);
        assertNotNull(find(live.getWindow().getDecorView(), "开幕式直播"));
        assertEquals("https://live.example.com/room/5", shadowOf(live.mWebView).getLastLoadedUrl());

        tapFileLink(live);
        AppStart.settle();
        Intent file = shadowOf(live).getNextStartedActivity();
        assertEquals(SalesReportDetailActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("论坛纪要", file.getStringExtra("commodityName"));
    }

    @Test
    public void incompleteProfileIsDeclaredBeforeLiveFileOpens() throws Exception {
        // Blanking job in the cached profile makes the profile incomplete, so the file link must
        // lead to the declaration form instead of the file.
        UserInfoEntity.ResponseDataBean user = UserInfoUtils.getUserInfo();
        user.job = "";
        DataCache.putDataObject("userInfo", user);
        // The live room is built directly with liveId 5, skipping the topic screens.
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class,
                new Intent().putExtra("liveId", 5)).setup().get();
        AppStart.settle();
        // Clearing the queue drops activities started during setup, so AppStart.next sees only the
        // form the link opens.
        shadowOf(live).clearNextStartedActivities();
        tapFileLink(live);
        Activity form = AppStart.next(live);
        assertEquals(FileDeclarationActivity.class, form.getClass());
        ((EllipsizeEndEditText) form.findViewById(R.id.activity_file_declaration_jobtitle_et)).setText("经理");
        tap(form.findViewById(R.id.activity_file_declaration_confirm_tv));
        AppStart.settle();
        String sent = server.posted.get("/api/User/NewEdit");
        // Only the job title was typed in the form, so the company in the posted body must come
        // from the profile already held for the user.
        assertTrue(sent, sent.contains("\"job\":\"经理\"") && sent.contains("\"company\":\"Example Auto Parts\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Declared within five hours: the file now opens although the cached profile is unchanged.
        tapFileLink(live);
        AppStart.settle();
        assertTrue(server.requests.toString().contains("/api/Article/GetLiveRoomFileById?LiveRoomFileId=901"));
    }
}
