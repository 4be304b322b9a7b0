/*
 * Hosts a poster screen: a shared frame with back, save and two share buttons wraps a subclass
 * layout inflated into a ViewStub. onCreate sets the frame, binds its views, inflates the subclass
 * layout and only then calls initViews, so subclasses can look up their own views there. Saving
 * and sharing both render getPosterView into a fresh bitmap. Saving first checks the storage
 * permission through EasyPermissions, whose callbacks resume the save once it is granted. The QR
 * helpers give subclasses codes with an icon drawn in the centre.
 */
package com.galvinor.tvn.poster;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

import app.share.ShareHelper;
import app.util.CacheUtils;
import app.util.DensityUtil;
import app.util.ExternalStorageUtils;
import app.util.Logger;
import app.util.QrCodeUtils;
import app.util.ToastUtils;
import app.util.ViewUtil;

public abstract class BasePosterActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public TextView titleView;
    public TextView saveButton;
    public TextView shareWechatText;
    public TextView shareCircleText;
    public ScrollView scrollView;

    /**
     * This request code ties the permission callbacks to the save request; results under any other
     * code are ignored.
     */
    public final int storagePermissionRequestCode = 0X100;
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public ShareHelper shareHelper;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BasePosterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the frame must be set before bindBaseViews can find the stub, and the
        // stub must be inflated before initViews runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_poster);
        isShowStatusBarAndTitleBar(false);
        bindBaseViews();
        initViews();
    }

    /**
     * The layout resource inflated into the stub; it must be ready before onCreate runs, because
     * bindBaseViews reads it there.
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    /**
     * The view drawn when saving or sharing. Returning null makes those actions show a failure
     * toast instead.
     */
    public abstract View getPosterView();

    /**
     * Returns false by default, so saving shows "保存成功". A subclass that returns true gets "Saved"
     * instead.
     */
    public boolean shouldShowSavedToast() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API instance held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void requestStoragePermission() {
        // If the permission is already held, the save runs at once. Otherwise the request shows a
        // rationale, and the outcome arrives through the permission callbacks.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveToGallery();
        } else {
            EasyPermissions.requestPermissions(this, "保存图片需要开启存储权限，请通过",
                    storagePermissionRequestCode, storagePermissions);
        }
    }

    private void bindBaseViews() {
        View view = findViewById(R.id.activity_poster_status_bar_view);
        ViewStub baseViewStub = findViewById(R.id.activity_base_poster_view_stub);
        ImageView backIcon = findViewById(R.id.activity_base_poster_back_iv);
        saveButton = findViewById(R.id.activity_base_poster_save_tv);
        titleView = findViewById(R.id.activity_base_poster_title_tv);
        LinearLayout shareCircleContainer = findViewById(R.id.activity_base_poster_share_circle_ll);
        LinearLayout shareWechatContainer = findViewById(R.id.activity_base_poster_share_wechat_ll);
        shareCircleText = findViewById(R.id.activity_base_poster_share_circle_tv);
        shareWechatText = findViewById(R.id.activity_base_poster_share_wechat_tv);
        scrollView = findViewById(R.id.activity_base_poster_scrollView);
        // The status bar and title bar are hidden, so this spacer takes the status bar's height to
        // keep the content below it.
        view.getLayoutParams().height = DensityUtil.getStatusBarHeight(this);

        // The layout must be set before inflate; inflating replaces the stub with the subclass
        // layout.
        baseViewStub.setLayoutResource(getLayoutId());
        baseViewStub.inflate();
        backIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareCircleContainer.setOnClickListener(this);
        shareWechatContainer.setOnClickListener(this);
        shareHelper = new ShareHelper(this);
    }


    /**
     * Encodes the url as UTF-8 into a black-on-white code at the given pixel size and margin. It
     * then overlays the app icon, sized by the 0.2 ratio, in the centre.
     */
    public Bitmap createQrBitmap(String url, int width, int height, String margin) {
        String format = "UTF-8";

        Bitmap qrCode = QrCodeUtils.createQrCode(url, width, height, format, null, margin, Color.BLACK, Color.WHITE);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app);
        return QrCodeUtils.overlayLogo(qrCode, icon, 0.2f);
    }

    // Same as createQrBitmap, but with the given drawable resource as the centre logo
    public Bitmap createQrBitmapWithLogo(String url, int logoRes, int width, int height, String margin) {
        String format = "UTF-8";

        Bitmap qrCode = QrCodeUtils.createQrCode(url, width, height, format, null, margin, Color.BLACK, Color.WHITE);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), logoRes);
        return QrCodeUtils.overlayLogo(qrCode, icon, 0.2f);
    }

    public Bitmap createPosterBitmap() {
        View view = getPosterView();
        if (view == null) {
            return null;
        }
        // The measured size is used, so the bitmap matches the laid-out poster. Drawing at call
        // time captures whatever images have loaded by then.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void saveToGallery() {
        Bitmap bitmap = createPosterBitmap();
        if (bitmap == null) {
            ToastUtils.showMessage("保存失败");
            return;
        }
        String url = ExternalStorageUtils.getExternalDir(this, Environment.DIRECTORY_PICTURES);
        // A null directory shows a failure toast and writes nothing.
        if (url == null) {
            ToastUtils.showMessage("图片保存失败");
            return;
        }
        Logger.info("保存的地址--->" + url);
        // A random UUID name keeps each save from overwriting an earlier one in the same
        // directory.
        String imgName = UUID.randomUUID() + ".JPEG";
        ViewUtil.saveBitmap(bitmap, imgName, url);
        File file = new File(url, imgName);
        Logger.info("保存的地址11111--->" + file.getAbsolutePath());
        // The file is written first and then handed to CacheUtils by its absolute path so it
        // appears in the gallery.
        CacheUtils.saveImageToGallery(this, file.getAbsolutePath());
        if (shouldShowSavedToast()) {
            ToastUtils.showCommonSuccess("Saved");
        } else {
            ToastUtils.showCommonSuccess("保存成功");
        }
    }

    public void shareToWeChat() {
        Bitmap bitmap = createPosterBitmap();
        if (bitmap == null) {
            ToastUtils.showMessage("分享失败");
            return;
        }
        // Wraps the rendered bitmap as a UMImage and shares it to the SHARE_MEDIA.WEIXIN target
        // through shareHelper.
        UMImage umImage = new UMImage(this, bitmap);
        shareHelper.shareImage(SHARE_MEDIA.WEIXIN, umImage);
    }

    public void shareToWeChatCircle() {
        Bitmap bitmap = createPosterBitmap();
        if (bitmap == null) {
            ToastUtils.showMessage("分享失败");
            return;
        }
        UMImage umImage = new UMImage(this, bitmap);
        shareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, umImage);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the ids of the four views given listeners in bindBaseViews. The save
        // button goes through the permission check rather than saving directly.
        switch (v.getId()) {
            case R.id.activity_base_poster_back_iv:
                onBackPressed();
                break;
            case R.id.activity_base_poster_save_tv:
                requestStoragePermission();
                break;
            case R.id.activity_base_poster_share_circle_ll:
                shareToWeChatCircle();
                break;
            case R.id.activity_base_poster_share_wechat_ll:
                shareToWeChat();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == storagePermissionRequestCode) {
            saveToGallery();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == storagePermissionRequestCode) {
            ToastUtils.showMessage("无存储权限，无法保存图片");
        }
    }
}
