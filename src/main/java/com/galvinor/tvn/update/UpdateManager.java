/*
 * Fetches the app settings from the config API and, when they carry update info, shows an update
 * dialog whose confirm action leads to a storage permission check and then a DownloadManager
 * download of the APK. Control runs checkForUpdate, then the dialog listener, then
 * ensureStoragePermission, and then either startDownload directly or an EasyPermissions request
 * whose outcome comes back through onPermissionsGranted or onPermissionsDenied. downloadUrl is the
 * shared state: it is set in the settings callback and read by startDownload, so checkForUpdate
 * must complete before a download can start.
 */
package com.galvinor.tvn.update;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.callback2.OnRefreshListener;
import app.dialog2.UpdateDialog;
import app.net.ApiServiceFactory;
import app.util.DataCache;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.bean.AppSettingEntity;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 版本更新
 */
public class UpdateManager implements EasyPermissions.PermissionCallbacks {

    public Context context;
    public String downloadUrl;
    /**
     * Both the permission request in ensureStoragePermission and the grant and deny callbacks
     * compare against this code, so only results for this request start a download or show the
     * denial message.
     */
    public final int storagePermissionRequestCode = 100;
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created and registered on the first startDownload and kept in this field, so later downloads
     * on the same instance reuse it instead of registering a second receiver.
     */
    private InstallReceiver receiver;

    public UpdateManager(Context context) {

        this.context = context;
    }

    public void checkForUpdate() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity mAppSettingEntity, Object params) {
                // Only response code 1001 is handled; any other code, and every onError, ends
                // silently with no dialog and no cache update.
                if (mAppSettingEntity.getResponseCode() == 1001) {
                    if (mAppSettingEntity.getResponseData() != null && mAppSettingEntity.getResponseData().getUpdateAppInfo() != null) {
                        boolean isPublish = mAppSettingEntity.getResponseData().getUpdateAppInfo().isPublish();
                        // Kept in a field because the download starts later, after the user
                        // confirms the dialog and the permission check passes.
                        downloadUrl = mAppSettingEntity.getResponseData().getUpdateAppInfo().getUrl();
                        // Each '#' in the update text becomes a line break, so "Fixes#Speedups"
                        // shows as two lines.
                        String replace = mAppSettingEntity.getResponseData().getUpdateAppInfo().getUpdateContent().replace("#", "\n");
                        UpdateDialog dialog = new UpdateDialog(context, isPublish, replace);
                        dialog.setListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                ensureStoragePermission();
                            }
                        });
                        dialog.show();
                    }
                    // This flag is cached whenever response data exists, even without update info;
                    // a value of 1 stores true and any other value stores false.
                    if (mAppSettingEntity.getResponseData() != null) {
                        DataCache.putBoolean("isShowArticleLoading", mAppSettingEntity.getResponseData().getIsShowArticleLoading() == 1);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object params) {

            }

            @Override
            public void onComplete(Object params) {

            }
        });
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        if (receiver == null) {
            receiver = new InstallReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(receiver, intentFilter);
        }
        // Deletes any leftover file at this location before the new request is queued.
        File oldFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + "ExampleApp.apk");
        if (oldFile != null && oldFile.exists()) {
            oldFile.delete();
        }

        DownloadManager.Request request;
        // If downloadUrl is null or the Request constructor rejects it, the exception is printed
        // and the method returns with nothing queued and no toast.
        try {
            request = new DownloadManager.Request(Uri.parse(downloadUrl));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        request.setTitle("示例应用");
        request.setDescription("应用升级");
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The APK goes to a fixed file name in the app's external Downloads directory, so every
        // download targets the same name.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "ExampleApp.apk");

        //获取DownloadManager
        DownloadManager downloadManager = (DownloadManager) context.getApplicationContext().getSystemService(context.DOWNLOAD_SERVICE);
        //入队列
        downloadManager.enqueue(request);
        // This only confirms that the request was queued; completion is reported through the
        // ACTION_DOWNLOAD_COMPLETE broadcast to InstallReceiver.
        Toast.makeText(context, "应用正在后台下载", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads this package's versionName from PackageManager and returns "0" if the lookup throws
     * NameNotFoundException.
     */
    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);


            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0";
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == storagePermissionRequestCode) {
            startDownload();
        }
    }

    public void ensureStoragePermission() {
        // When the permission is already held, the download starts at once. Otherwise the context
        // is cast to MainActivity to request it, and that cast throws if the manager was built
        // with any other Context.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startDownload();
        } else {
            EasyPermissions.requestPermissions((MainActivity) context, "升级软件需要开启存储权限，请通过", storagePermissionRequestCode, storagePermissions);

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial only shows a message; no new request is made, so the user must confirm the
        // update dialog again to retry.
        if (requestCode == storagePermissionRequestCode) {
            ToastUtils.showMessage("存储权限未通过,无法更新");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

    }
}
