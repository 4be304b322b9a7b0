/*
 * Robolectric tests for the signed-in profile screens: the user's details, the company type, the
 * avatar upload, logging out, scanning a code and showing the user's own QR code. Each test opens
 * an activity, taps views by id or by their place in a dialog, lets pending work run with
 * AppStart.settle(), then checks a request body, a toast or the activity's state. Request bodies
 * are only read after settling, so the posts caused by the taps have been made. The scan helper
 * hands a code straight to the scanner's result callback, so the scan tests cover only what
 * happens after a code is decoded.
 */
package com.galvinor.tvn.mainfragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.JobsTestBase.SignedIn;
import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.mine.activity.MineQrcodeActivity;
import com.galvinor.tvn.mainfragment.mine.activity.MineSettingActivity;
import com.galvinor.tvn.mainfragment.mine.activity.PersonInformationActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ScanCodeLoginActivity;
import com.galvinor.tvn.mainfragment.mine.activity.ScanQrcodeActivity;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import app.util.UserInfoUtils;

/** Profile and settings, scanning and my QR code. */
@RunWith(RobolectricTestRunner.class)
@SignedIn
public class ProfileJobsTest extends JobsTestBase {

    @Test
    public void profileShowsUserAndChangesCompanyType() throws Exception {
        // The expected phone and company name must match the signed-in user's data that the server
        // answers with.
        PersonInformationActivity profile = open(PersonInformationActivity.class);
        assertEquals("13800000000", text(profile, R.id.tv_phone));
        assertEquals("Example Auto Parts", text(profile, R.id.edt_company));
        tap(profile.findViewById(R.id.rl_company_properties));
        // The company-type picker has no ids to look up, so the test walks the dialog's content
        // view by position: child 0 is the sheet.
        ViewGroup picker = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup sheet = (ViewGroup) picker.getChildAt(0);
        ((NumberPicker) sheet.getChildAt(2)).setValue(1);
        // Child 0 of the sheet holds the button row, and its child 2 confirms the choice; changing
        // the order of the layout breaks these indexes.
        tap(((ViewGroup) sheet.getChildAt(0)).getChildAt(2));
        AppStart.settle();
        assertTrue(posted("/api/User/NewEdit").contains("\"companyType\":\"2\""));
    }

    @Test
    public void newAvatarFromGalleryIsUploaded() throws Exception {
        // Storage read is granted before the screen opens, because the test expects the album
        // choice to go on to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonInformationActivity profile = open(PersonInformationActivity.class);
        tap(profile.findViewById(R.id.img_head));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_select_album_tv));
        // The gallery is started for a result; only its class name's package prefix is checked.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // A one-byte temporary file is enough, because only its path travels back in the result
        // and the test checks only that headImage appears in the post.
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[]{1});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked list is returned under "extra_result_media", and it is handed back with the
        // same intent that was started, so the result reaches the profile screen.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        AppStart.settle();
        assertTrue(posted("/api/User/NewEdit").contains("headImage"));
    }

    @Test
    public void settingsLogOut() throws Exception {
        MineSettingActivity settings = open(MineSettingActivity.class);
        tap(settings.findViewById(R.id.activity_mine_setting_quit_login_tv));
        // The right-hand button of the tip dialog confirms the log-out; the test then expects the
        // login state cleared, a toast and the settings screen finishing.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tip_rightText));
        assertFalse(UserInfoUtils.isLoggedIn());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    /** The camera is a host: its stand-in shows no frames, so the code is handed to the scanner's callback. */
    private ScanQrcodeActivity scan(String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScanQrcodeActivity scan = open(ScanQrcodeActivity.class);
        ViewGroup frame = scan.findViewById(R.id.activity_scan_qrcode_frameLayout);
        // The scanner view is the last child of the frame layout.
        RemoteView camera = (RemoteView) frame.getChildAt(frame.getChildCount() - 1);
        // The private mCallback field of RemoteView is read by reflection and called with a single
        // HmsScan holding the code, so no camera frame is needed.
        Field callback = RemoteView.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((OnResultCallback) callback.get(camera)).onResult(new HmsScan[]{new HmsScan(code)});
        // Settling here lets the requests started by the code finish before the caller checks
        // them.
        AppStart.settle();
        return scan;
    }

    @Test
    public void scanToLoginOnComputer() throws Exception {
        // The sign value s-42 in the code must appear in both the cache update and the
        // confirmation requests.
        ScanQrcodeActivity scan = scan("https://pc.example.com/login?type=2&sign=s-42");
        assertTrue(asked("/api/AppToPc/UpdateRedisCache").contains("s-42"));
        // The confirmation screen is the activity that the scan screen started next.
        Activity confirm = AppStart.next(scan);
        assertEquals(ScanCodeLoginActivity.class, confirm.getClass());
        tap(confirm.findViewById(R.id.activity_scan_code_login_confirm_tv));
        AppStart.settle();
        assertTrue(asked("/api/AppToPc/APPConfirmLogin").contains("s-42"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foreignCodeIsRejected() throws Exception {
        // A code from another host should end in the rejection toast.
        scan("https://other.example.com/item/5");
        assertEquals("非示例名片", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Native graphics mode gives the bitmap real pixels, so ScanUtil.decodeWithBitmap can read
     * back the value of the shown code and the test can compare it with the user's card link.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeLeadsToMyCard() throws Exception {
        MineQrcodeActivity mine = open(MineQrcodeActivity.class);
        assertEquals("Example Auto Parts Manager", text(mine, R.id.activity_mine_qrcode_company_tv));
        Bitmap shown = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.activity_mine_qrcode_iv)).getDrawable()).getBitmap();
        assertEquals("https://card.example.com/c/1001", ScanUtil.decodeWithBitmap(mine, shown, null)[0].getOriginalValue());
    }
}
