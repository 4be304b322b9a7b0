package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.MessageEvent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.dialog2.SuccessDialog;
import app.share.ShareDialog2;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import app.util.UrlUtils;

import network.packparam.MyJson;

import pub.devrel.easypermissions.EasyPermissions;

import com.lzf.easyfloat.EasyFloat;

public class OpenMemberAndRenewActivity extends BaseActivity {

    public WebView webView;
    /**
     * Read from the intent. findViews maps 0 to the member center, 1 to the public course screen,
     * and any other value to a plain finish.
     */
    public int type;
    /**
     * cardUrl goes into the share dialog and yzCardUrl is the page loaded in the WebView. Both
     * stay null until the settings request succeeds.
     */
    public String cardUrl;
    public String yzCardUrl;
    /**
     * Back handling compares this with "AudioPlayerActivity" when the WebView has no history left.
     */
    public String fromPage;
    public String shareTitle = "示例学堂";
    public String shareContent = "我已成为示例学堂学员，也来一起跟我学习吧~";
    public ShareDialog2 shareDialog;
    /**
     * Set by a successful order check. Once set, polling stops and back and resume go straight to
     * findViews.
     */
    public boolean purchaseDone;
    /**
     * Makes sure the pay-result URL starts polling only once, even if the page loads that URL
     * again.
     */
    public boolean orderPaid;
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_member_and_renew);
        setTitleText("示例学堂");
        init();
        bindListeners();
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
    }

    private void init() {

        // A missing extra defaults to 0. startWithFromPage relies on this, since it sets no type.
        type = getIntent().getIntExtra("type", 0);
        fromPage = getIntent().getStringExtra("fromPage");

        webView = findViewById(R.id.activity_open_member_renew_webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content modes only exist from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Wide viewport together with overview mode scales the loaded page to the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The try covers only the external launch. If no app handles the scheme,
                // startActivity throws, and returning false leaves the URL to the WebView.
                try {
                    // 启动支付宝
                    if (url.startsWith("alipays://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                Log.i("openMemberAndRenew", "loadurl------>" + url);
                // The URL is matched by substring, and its request_no query parameter names the
                // order to poll. For example, ".../wsctrade/order/payresult?request_no=A1" polls
                // with A1.
                if (url.contains("/wsctrade/order/payresult") && !orderPaid) {
                    orderPaid = true;
                    String request_no = (String) UrlUtils.parseUrlParams(url).get("request_no");
                    startPolling(request_no);
                }

                // Every URL that reaches this point, the pay-result page included, loads in this
                // same WebView, and returning true stops the system from handling it as well.
                view.loadUrl(url);
                return true;
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once, on the first tap, and then reused, so it keeps the
                // cardUrl value present at that first tap.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog2(OpenMemberAndRenewActivity.this, shareTitle, shareContent, cardUrl, "");
                }
                shareDialog.show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the Umeng share API so that share flows started from the
        // dialog can complete.
        UMShareAPI.get(OpenMemberAndRenewActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    private void bindListeners() {
        ApiServiceFactory.getInstance().getConfigApi()
            .getAppSetting(new ResultCallback<AppSettingEntity>() {
                @Override
                public void onResult(AppSettingEntity entity, Object state) {
                    // 1001 is the success code. Only then, and only with a YzConfig present, are
                    // the URLs stored and the page loaded; otherwise the WebView loads nothing.
                    if (entity.getResponseCode() == 1001) {
                        if (entity.getResponseData().getYzConfig() != null) {
                            cardUrl = entity.getResponseData().getYzConfig().getCardUrl();
                            yzCardUrl = entity.getResponseData().getYzConfig().getYzCardUrl();
                            webView.loadUrl(yzCardUrl);
                        }
                    } else {
                        // Any other response code shows the server's message as a toast.
                        ToastUtils.showMessage(entity.getResponseMessage());
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo, Object state) {
                    ToastUtils.showMessage(errorInfo.getMessage());
                }

                @Override
                public void onComplete(Object state) {

                }
            });
    }


    @Override
    public void onBackPressed() {
        // The checks run in order: a finished purchase leaves through findViews, then WebView
        // history is unwound, and only then does the activity itself go back.
        if (purchaseDone) {
            findViews();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if ("AudioPlayerActivity".equals(fromPage)) {
                // Coming from the audio player, the player is relaunched with a slide animation
                // only while the "voice" floating window is showing. Otherwise the normal back
                // action runs.
                if (EasyFloat.appFloatIsShow("voice")) {
                    AudioPlayerActivity.launch(OpenMemberAndRenewActivity.this);
                    overridePendingTransition(R.anim.left_to_right_in,
                        R.anim.left_to_right_out);
                    finish();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Cancelling the timer stops any order checks still scheduled after the activity is gone.
        if (timer != null) timer.cancel();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go through EasyPermissions to the share dialog as the callback
        // receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the activity comes back to the front after payment has succeeded, it shows the
        // success dialog and calls findViews 2000 ms later.
        if (purchaseDone) {
            SuccessDialog successDialog = new SuccessDialog(OpenMemberAndRenewActivity.this);
            successDialog.showSuccess("购买成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViews();
                }
            }, 2000);
        }
    }

    private void findViews() {
        // Whatever type holds, the activity finishes after at most one startActivity.
        if (type == 0) {
            startActivity(new Intent(OpenMemberAndRenewActivity.this, MemberCenterActivity.class));
        } else if (type == 1) {
            startActivity(new Intent(OpenMemberAndRenewActivity.this, PublicCourseActivity.class));
        }
        finish();
    }

    private void requestPurchaseStatus(String request_no) {
        // Returns early so that ticks still running after success send no more requests.
        if (purchaseDone) return;
        ApiServiceFactory.getInstance().getShopApi().checkOrder(UserInfoUtils.getUserIdString(), request_no, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson entity, Object state) {
                // Success needs both response code 1001 and a true responseData. Errors and false
                // results change nothing, so the next timer tick simply asks again.
                if (entity.getInt("responseCode") == 1001 && entity.getBoolean("responseData")) {
                    purchaseDone = true;
                    EventBus.getDefault().post(new MessageEvent("applyMemberSuccess"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object state) {
            }

            @Override
            public void onComplete(Object state) {
            }
        });
    }

    /**
     * Each call replaces timer. orderPaid keeps this to a single call per activity.
     */
    private void startPolling(final String request_no) {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public int count = 0;

            @Override
            public void run() {
                // count starts at 0 and a request goes out while count <= 6, so ticks 1 to 7 send
                // checks (counts 0 to 6). Tick 8, or the first tick after success, cancels the
                // timer.
                if (!purchaseDone && count <= 6) {
                    count++;
                    requestPurchaseStatus(request_no);
                } else {
                    timer.cancel();
                }
            }
        };
        // The first check runs after 1000 ms and then again every 1000 ms, so checks cover about
        // seven seconds.
        timer.schedule(timerTask, 1000, 1000);
    }

    public static void startFromContext(Context context) {
        // Type 0 means a successful purchase leads to the member center.
        startWithType(context, 0);
    }

    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, OpenMemberAndRenewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * @param fromPage 来源页面，返回时据此决定跳转
     */
    public static void startWithFromPage(Context context, String fromPage) {
        Intent intent = new Intent(context, OpenMemberAndRenewActivity.class);
        // No type extra is set, so type reads as 0 and success leads to the member center.
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }
}
