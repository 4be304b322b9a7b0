/*
 * Full-screen QR scanner that reads codes either live from the camera through a RemoteView or from
 * a picked gallery image, and sends each decoded string through handleScanResult. Live scanning
 * starts only once both storage and camera permissions are held; otherwise an explanation dialog
 * is shown, and dismissing it triggers the system request whose grant callback builds the scan
 * view. A decoded value either loads in the WebView, starts the scan-login flow, or opens a
 * business card after its id is DES-decrypted. Redirects inside the WebView are fed back into
 * handleScanResult. Lifecycle calls are forwarded to the RemoteView once it exists, and the
 * scan-line animation is cancelled on destroy.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.error.ErrorInfo;
import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import app.dialog2.CommonAlertWithTitleDialog;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UrlUtils;
import app.util.UserInfoUtils;

/**
 * @file ScanQrcodeActivity
 * @brief 名片扫码页
 */
public class ScanQrcodeActivity extends Activity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * Stays null until initScanView runs, which may never happen without permissions, so every
     * lifecycle forward checks it first.
     */
    public RemoteView scanView;

    public ImageView scanLine;// 扫码线

    public AnimatorSet animatorSet;

    /**
     * Kept because initScanView can run later from the permission callback and still has to hand
     * the original bundle to scanView.onCreate.
     */
    public Bundle savedState;
    public final int PERMISSION_REQUEST_CODE = 256;
    /**
     * Both permissions must be held; hasPermissions only succeeds when every entry in this array
     * is granted.
     */
    public String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public WebView webView;
    /**
     * Key and IV are handed to decryptDes; DESKeySpec reads the first 8 bytes of the key, and DES
     * in CBC mode needs an 8-byte IV, or Cipher.init throws.
     */
    public final static String DES_KEY = "YOUR_KEY";
    public final static String DES_IV = "YOUR_IV_";
    public final int PICK_IMAGE_REQUEST_CODE = 4371;
    /**
     * handleScanResult's fallback branch checks this, so only an unrecognised gallery code closes
     * the screen, while a camera scan leaves it open.
     */
    public int scanSource = -1;// 扫码来源，-1,默认不可识别，0:识别摄像头；1：识别获取相册


    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanQrcodeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //remove title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_qrcode);

        savedState = savedInstanceState;
        // initViews runs first because initWebView uses the webView it assigns, and initScanView,
        // reached through checkPermissions, needs scanLine for the animation.
        initViews();
        initWebView();
        checkPermissions();
    }

    private void checkPermissions() {
        // If the permissions were granted in an earlier session, scanning starts at once without
        // the dialog.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            initScanView();
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        CommonAlertWithTitleDialog dialog = new CommonAlertWithTitleDialog(this, "权限提示", "", "我知道了", "扫描二维码或读取相册中的二维码功能需要相机与存储权限，请您在后续步骤中授予对应权限");
        // Only the right button is shown, and it just dismisses the dialog; the permission request
        // itself is driven by the dismiss listener below.
        dialog.setLeftHidden(true);
        dialog.setListener(new CommonAlertWithTitleDialog.CommonAlertWithTitleListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
            }

            @Override
            public void onLeftClick() {

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Tied to dismissal rather than to the button, so the system prompt follows
                // however the dialog is closed.
                EasyPermissions.requestPermissions(ScanQrcodeActivity.this,
                        "扫描二维码或读取相册中的二维码需要相机与存储权限，请通过",
                        PERMISSION_REQUEST_CODE, permissions);
            }
        });
        dialog.show();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages are loaded with caching turned off, so each scanned link is fetched fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("重定向地址---->" + url);
                // 不含"/d/"且带有type参数的地址交给扫码结果处理
                if (!TextUtils.isEmpty(url) && !url.contains("/d/")
                        && !TextUtils.isEmpty( UrlUtils.parseUrlParams(url).get("type"))) {
                    handleScanResult(url);
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
    }


    private void initViews() {
        ImageView quitIv = findViewById(R.id.activity_scan_qrcode_quit_iv);// 退出扫描IV
        LinearLayout minQrcodeLl = findViewById(R.id.activity_scan_qrcode_mine_qrcode_ll);// 我的名片LL
        LinearLayout photosLl = findViewById(R.id.activity_scan_qrcode_photos_ll);// 相册LL
        scanLine = findViewById(R.id.activity_scan_qrcode_scan_line_iv);// 扫码线IV
        webView = findViewById(R.id.activity_scan_qrcode_webView);// WebView
        quitIv.setOnClickListener(this);
        minQrcodeLl.setOnClickListener(this);
        photosLl.setOnClickListener(this);
    }

    /**
     * 初始化扫码相关
     */
    private void initScanView() {
        FrameLayout frameLayout = findViewById(R.id.activity_scan_qrcode_frameLayout);// 扫描框FL
        // Set to read QR codes only, with continuous scanning turned off.
        scanView = new RemoteView.Builder().setContext(this).setContinuouslyScan(false)
                .setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build();
        scanView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //check the result
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Logger.info("扫描二维码信息---->" + result[0].getOriginalValue());
                    // Marked as a camera scan before handling, so a code that is not recognised
                    // does not close the screen.
                    scanSource = 0;
                    handleScanResult(result[0].getOriginalValue());
                }
            }
        });

        scanView.onCreate(savedState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT makes the camera preview fill the scan frame.
        frameLayout.addView(scanView, params);

        startScanAnimation();
    }

    /**
     * 解析扫描信息
     *
     * @param originalValue 原始信息
     */
    private void handleScanResult(String originalValue) {
        if (TextUtils.isEmpty(originalValue))
            return;
        if (originalValue.contains("/d/") && isWebUrl(originalValue)) {// 加载网页
            webView.loadUrl(originalValue);
        } else {
            HashMap<String, String> hashMap = UrlUtils.parseUrlParams(originalValue);
            String type = hashMap.get("type");// 扫码类型
            String point = hashMap.get("point");// 区分是其他扫描来源
            // type 2 is tested before point, so login codes need no point parameter.
            if ("2".equals(type)) {// 扫码登录
                String sign = hashMap.get("sign");
                loginBySign(sign);
            } else if ("galvinor".equals(point)) {// 过滤其他来源的二维码
                if ("1".equals(type)) {
                    String userId = hashMap.get("id");
                    Logger.info("解密前userId--->" + userId);
                    if (!TextUtils.isEmpty(userId)) {
                        try {
                            // The id is Base64 DES ciphertext. A wrong key or damaged text throws,
                            // and the catch only prints the stack trace and leaves the scanner
                            // open.
                            userId = decryptDes(userId, DES_KEY, DES_IV);
                            Logger.info("解密后的userId--->" + userId);
                            // Text that is not numeric returns without a message, which also keeps
                            // Integer.parseInt below from being reached with it.
                            if (!StringUtils.isNumeric(userId)) return;
                            // Your own id opens your own card page; any other numeric id opens
                            // that person's card.
                            if (UserInfoUtils.getUserIdString().equals(userId)) {
                                BusinessCardInfoActivity.startCardInfo(this);
                            } else {
                                OtherCardDetailActivity.launchWithEmployee(this, Integer.parseInt(userId));
                            }
                            // The scanner closes after a card opens, so Back does not return to
                            // it.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showMessage("名片二维码信息有误");
                    }
                }
            } else {
                ToastUtils.showMessage("非示例名片");
                if(scanSource == 1){// 相册获取二维码图片
                    finish();
                }
            }
        }
    }

    private static boolean isWebUrl(String url) {
        // Text with no scheme parses to a null scheme, and equalsIgnoreCase(null) is false, so
        // plain text is never treated as a page.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 校验扫码登录标识，成功后进入登录确认页
     *
     * @param sign 登录标识
     */
    private void loginBySign(String sign) {
        // The server checks the sign first. On 1001 the confirm page opens with the same sign and
        // the scanner closes; otherwise the server message is shown and scanning can go on.
        ApiServiceFactory.getInstance().getUserApi().updateRedisCache(sign, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                if (result.getInt("responseCode") == 1001) {
                    ScanCodeLoginActivity.start(ScanQrcodeActivity.this, sign);
                    finish();
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The scan view is built here when the request started from the dialog reports a
            // grant.
            initScanView();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // A denial only shows a toast, and no scan view is built.
            ToastUtils.showMessage("相关权限未获取，无法扫描二维码");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanView != null) {
            scanView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanView != null) {
            scanView.onDestroy();
        }
        if (animatorSet != null) {
            // Both animators repeat forever, so the set has to be cancelled here.
            animatorSet.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanView != null) {
            scanView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (scanView != null) {
            scanView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scanView != null) {
            scanView.onStop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_scan_qrcode_quit_iv:
                onBackPressed();
                break;
            case R.id.activity_scan_qrcode_mine_qrcode_ll:
                MineQrcodeActivity.start(this);
                break;
            case R.id.activity_scan_qrcode_photos_ll:// 启动系统图库操作
                // The picked image comes back in onActivityResult under PICK_IMAGE_REQUEST_CODE.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(photoPickerIntent, PICK_IMAGE_REQUEST_CODE);
                break;
        }
    }

    /**
     * 直接解析系统图库中的图片来获取扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null Intent does nothing, and the scanner stays open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            HmsScan[] embeddedBitmapRes = null;
            switch (requestCode) {
                case PICK_IMAGE_REQUEST_CODE://调用系统相册后，获取相册中的图片并解析：
                    Bitmap bp = null;
                    try {
                        // getBitmap can throw IOException, which the catch below only prints.
                        bp = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        //调用ScanUtil接口解析导入的二维码图片，并将最后一个参数photoMode定义为true：
                        embeddedBitmapRes = ScanUtil.decodeWithBitmap(this, bp, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                        if (embeddedBitmapRes != null && embeddedBitmapRes.length > 0 && embeddedBitmapRes[0] != null && !TextUtils.isEmpty(embeddedBitmapRes[0].getOriginalValue())) {
                            Logger.info("相册图片二维码信息---->" + embeddedBitmapRes[0].getOriginalValue());
                            // Marked as a gallery scan before handling, so an unrecognised code
                            // closes the screen.
                            scanSource = 1;
                            handleScanResult(embeddedBitmapRes[0].getOriginalValue());
                        } else {
                            // An image with no readable QR code shows the same message as an
                            // unknown card and closes the scanner.
                            ToastUtils.showMessage("非示例名片");
                            finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * des解码
     */
    public static String decryptDes(String data, String key, String iv) throws Exception {
        String algorithm = "DES/CBC/PKCS5Padding";
        // The input is Base64 text. It is decrypted with DES in CBC mode with PKCS5 padding, and
        // key and IV bytes are taken as UTF-8. A wrong key or corrupt data makes doFinal throw,
        // and the plaintext is built with the platform default charset.
        byte[] dataBytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
        Cipher decipher = Cipher.getInstance(algorithm);
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        AlgorithmParameterSpec spec = new IvParameterSpec(iv.getBytes("UTF-8"));
        decipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
        byte[] bytes = decipher.doFinal(dataBytes);
        return new String(bytes);
    }


    /**
     * 启动扫描进度线上下来回移动动画
     */
    private void startScanAnimation() {
        scanLine.setVisibility(View.VISIBLE);
        // The line travels from -dp2px(200) to +dp2px(200) relative to its layout position, then
        // jumps back to the start because of RESTART.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", -DensityUtil.dp2px(this, 200f), DensityUtil.dp2px(this, 200f));
        translationYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationYAnimator.setRepeatMode(ValueAnimator.RESTART);

        // Alpha goes 0.5 to 1.0 to 0.5 over each pass, so the line is brightest at mid-travel and
        // dimmest at both ends.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(scanLine, "alpha", 0.5f, 1.0f, 0.5f);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);

        animatorSet = new AnimatorSet();
        animatorSet.play(translationYAnimator).with(alphaAnimator);
        // A duration set on the AnimatorSet overrides the children's own durations, so movement
        // and fade stay in step at 2400 ms per pass.
        animatorSet.setDuration(2400);
        animatorSet.start();
    }
}
