/*
 * Opens a PDF invoice from the URL in the launching intent and offers a share menu with three
 * actions: share a web link to WeChat, email the invoice, or copy the link. onCreate reads the
 * intent extras, builds the title and share text from sourceType, starts the PDF download in init
 * and hooks the title bar's right image to showShareMenu. Share results come back through
 * ShareCallback and onActivityResult, emailing goes through sendInvoiceEmail, and the WeChat and
 * copy actions are logged through reportEvent.
 */
package com.galvinor.tvn.mainfragment.store;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.DataCache;
import app.util.ThirdPartyApps;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.dialog2.EmailSentDialog;
import app.dialog2.InvoiceEmailDialog;
import app.dialog2.MultiDialog;
import app.callback2.OnEnterExitListener;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import network.packparam.MyJson;

/**
 * 查看发票
 */
public class InvoiceViewerActivity extends BaseActivity {

    /**
     * Source of the PDF download and of the shared link; also sent with the email request.
     */
    public String pdfUrl;
    public String email;
    public String orderId;
    /**
     * Read from the intent with a default of 0; 0 picks the first label in onCreate's format calls
     * and any other value the second.
     */
    public int sourceType;
    /**
     * Replaced in onCreate from sourceType, together with shareDescription; for sourceType 0 the
     * result equals these initial values.
     */
    public String shareTitle = "示例商城（电子发票.pdf）";
    /**
     * Set to pdfUrl only when isEmpty(pdfUrl) is false, otherwise left null; used by the WeChat
     * share and the copy action.
     */
    public String shareUrl;
    public String shareDescription = "示例商城";
    public PDFView pdfView;
    public UMShareListener shareListener;
    public InvoiceEmailDialog emailDialog;
    public ClipboardManager clipboardManager;
    public ClipData clipData;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_viewer);
        // The title bar's right image, from BaseActivity, is turned into the share button that
        // bindListeners hooks up.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        pdfUrl = getIntent().getStringExtra("URL");
        email = getIntent().getStringExtra("email");
        orderId = getIntent().getStringExtra("orderId");
        sourceType = getIntent().getIntExtra("sourceType", 0);
        shareTitle = String.format("示例%s（电子发票.pdf）", sourceType == 0 ? "商城" : "汽车");
        shareDescription = String.format("示例%s", sourceType == 0 ? "商城" : "汽车");
        setTitleText(shareTitle);
        pdfView = findViewById(R.id.activity_invoice_viewer_pdfView);
        if (!isEmpty(pdfUrl)) {
            shareUrl = pdfUrl;
        }
        init();
        bindListeners();
    }

    private void init() {
        // A one-element array lets the background step hand the stream to onPostExecute. If
        // opening fails, it stays null and a message is shown instead of loading the viewer.
        final InputStream[] inputStream = new InputStream[1];
        // The URL is opened on a background thread and the viewer loaded in onPostExecute on the
        // main thread, since Android does not allow network access on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @SuppressLint({"WrongThread", "StaticFieldLeak"})
            @Override
            public Void doInBackground(Void... params) {
                try {
                    inputStream[0] = new URL(pdfUrl).openStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (inputStream[0] == null) {
                    ToastUtils.showMessage("发票加载失败");
                    return;
                }
                // The open stream is handed to the viewer with each page fitted to the view's
                // width.
                pdfView.fromStream(inputStream[0]).pageFitPolicy(FitPolicy.WIDTH).load();
            }
        }.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the result returned by the app it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void bindListeners() {
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu();
            }
        });
    }

    /**
     * 显示分享弹出层
     */
    private void showShareMenu() {
        // A new dialog and a new ShareCallback are built on each tap, so shareListener always
        // belongs to the latest menu.
        final MultiDialog shareDialog = new MultiDialog(this, "");
        shareDialog.showInvoiceShare(this);
        shareListener = new ShareCallback(this);
        shareDialog.setWechatInvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When WeChat isn't installed only a toast is shown, with no share and no event
                // report; the menu is dismissed in both cases.
                if (!ThirdPartyApps.isAppInstalled(InvoiceViewerActivity.this, ThirdPartyApps
                        .wechatPkg)) {
                    ToastUtils.showMessage(getResources().getString(R.string.apk_un_exist));

                } else {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    reportEvent(1);
                }
                shareDialog.dismiss();
            }
        });
        shareDialog.setEmailInvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                emailDialog = new InvoiceEmailDialog(InvoiceViewerActivity.this);
                // Prefers the address cached after the last successful send, falling back to the
                // email from the intent.
                if (!isEmpty(DataCache.getString("invoiceEmail"))) {
                    emailDialog.setEmailText(DataCache.getString("invoiceEmail"));
                } else {
                    emailDialog.setEmailText(email);
                }
                // Only the exit action sends, using whatever text is in the field at that moment;
                // the enter action does nothing.
                emailDialog.setListener(new OnEnterExitListener() {
                    @Override
                    public void onEnterAction() {
                    }

                    @Override
                    public void onExitAction() {
                        sendInvoiceEmail(emailDialog.getEmailText());
                    }
                });
                emailDialog.show();
            }
        });
        shareDialog.setCopyUrlInvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies shareUrl to the clipboard and logs a different event id from the WeChat
                // path.
                shareDialog.dismiss();
                ToastUtils.showMessage("已复制");
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 创建ClipData对象
                clipData = ClipData.newPlainText("复制链接", shareUrl);
                // 传递clipData对象.
                clipboardManager.setPrimaryClip(clipData);
                reportEvent(7);
            }
        });
        shareDialog.show();
    }

    /**
     * 分享到
     *
     * @param platfrom 渠道
     */
    private void shareTo(SHARE_MEDIA platfrom) {
        // Shares a web link to shareUrl with the title, description and a bundled thumbnail, not
        // the PDF file itself; results go to shareListener.
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setDescription(shareDescription);
        umWeb.setThumb(new UMImage(this, R.mipmap.icon_email_share_img));
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(platfrom)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 发送电子发票邮箱请求
     */
    private void sendInvoiceEmail(final String receiverEmail) {

        // Sends the user id, target address, PDF URL, sourceType and orderId; only code 1001 shows
        // the sent dialog and caches the address for the next prefill, and errors are silent.
        ApiServiceFactory.getInstance().getShopApi().saveInvoiceEmail(UserInfoUtils.getUserIdString(),
                receiverEmail, pdfUrl, sourceType, orderId, new ResultCallback<PostBaseJson>() {
                    @Override
                    public void onResult(PostBaseJson object, Object tag) {
                        if (object.getResponseCode() == 1001) {
                            new EmailSentDialog(InvoiceViewerActivity.this).show();
                            DataCache.putString("invoiceEmail", receiverEmail);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {

                    }

                    @Override
                    public void onComplete(Object tag) {

                    }

                });
    }

    /**
     * Share SDK callback that toasts the outcome of each share; it keeps the activity only through
     * a weak reference.
     */
    public class ShareCallback implements UMShareListener {

        public WeakReference<InvoiceViewerActivity> activityRef;

        public ShareCallback(InvoiceViewerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A WEIXIN_FAVORITE result shows a favourite toast and then, like every other
            // platform, the generic success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showMessage(platform + " 收藏成功啦");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                }
            }
            ToastUtils.showMessage("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Failures toast only for platforms outside this list; failures on the listed
            // platforms show nothing.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.showMessage("分享失败啦");

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            // Every cancel toasts, whatever the platform.
            ToastUtils.showMessage("分享取消");
        }
    }

    private void reportEvent(int eventParamId) {
        // Logs a share action with the given id under the InvoiceDetail tag and an empty third
        // argument; every outcome of the request is ignored.
        ApiServiceFactory.getInstance().getAppLogApi().addAppUserShareActionLog(eventParamId, "InvoiceDetail", "", new
                ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson object, Object tag) {

                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {

                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }
}
