/*
 * Shows a bottom sheet with three share options for an exchange: copying the link, sending an
 * email and sharing to WeChat. setShareData supplies the title, description, URL and thumbnail
 * that the copy and WeChat options read, so it should be called before the sheet is used. After
 * running, the copy and WeChat options report a share-action log for exchangeId; the email option
 * only dismisses the sheet and calls the EmailListener.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import network.packparam.MyJson;

import app.dialog.FullWidthDialog;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

public class ShareDialog2 extends FullWidthDialog implements View.OnClickListener {
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private String shareThumb;
    private EmailListener emailListener;
    private Context context;
    private int exchangeId;

    public ShareDialog2(@NonNull Context context, int exchangeId) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_share_and_send_email);
        this.context = context;
        this.exchangeId = exchangeId;
        bindViews();
    }

    /**
     * 通过网址 分享
     */
    private void shareWeb() {
        // Builds a web card from the share data and falls back to the app icon when no thumbnail
        // is set. The context is cast to BaseActivity, so the dialog must be created with one;
        // only failure and cancel are reported to the user.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setDescription(shareDescription);
        if (!TextUtils.isEmpty(shareThumb)) {
            web.setThumb(new UMImage(context, shareThumb));
        } else {
            web.setThumb(new UMImage(context, R.mipmap.ic_app));
        }

        new ShareAction((BaseActivity) context)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showMessage("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showMessage("分享取消");
                    }
                }).share();
    }

    /**
     * Stores the values that shareWeb and the copy-link option read later; nothing on screen is
     * refreshed.
     */
    public void setShareData(@NonNull String shareTitle, @NonNull String shareDescription, @NonNull String shareUrl, @NonNull String shareThumb) {
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.shareUrl = shareUrl;
        this.shareThumb = shareThumb;
    }

    @Override
    public void onClick(View v) {
        // Each option dismisses the sheet. The copy option then logs the action with code 7 and
        // the WeChat option with code 1; the email option logs nothing.
        switch (v.getId()) {
            case R.id.dialog_share_and_send_email_copylink_tv:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("复制链接", shareUrl);
                cmb.setPrimaryClip(clip);
                ToastUtils.showMessage("已复制");
                dismiss();
                reportAction(7);
                break;
            case R.id.dialog_share_and_send_email_email_tv:
                dismiss();
                if (emailListener != null) {
                    emailListener.onEmailClick();
                }
                break;
            case R.id.dialog_share_and_send_email_wechat_tv:
                dismiss();
                shareWeb();
                reportAction(1);
                break;

        }
    }

    /**
     * Routes all three option views to onClick, which tells them apart by view id.
     */
    private void bindViews() {
        TextView dialog_share_and_send_email_wechat_tv = findViewById(R.id.dialog_share_and_send_email_wechat_tv);
        TextView dialog_share_and_send_email_email_tv = findViewById(R.id.dialog_share_and_send_email_email_tv);
        TextView dialog_share_and_send_email_copylink_tv = findViewById(R.id.dialog_share_and_send_email_copylink_tv);

        dialog_share_and_send_email_wechat_tv.setOnClickListener(this);
        dialog_share_and_send_email_email_tv.setOnClickListener(this);
        dialog_share_and_send_email_copylink_tv.setOnClickListener(this);
    }

    public interface EmailListener {
        void onEmailClick();
    }

    public void setEmailListener(EmailListener emailListener) {
        this.emailListener = emailListener;
    }

    /**
     * Logs the share action for exchangeId under the page name MyExchangeReportDetail. The
     * callbacks are empty, so the result and any error are ignored.
     */
    private void reportAction(int type) {
        ApiServiceFactory.getInstance().getAppLogApi().addAppUserShareActionLog(type, "MyExchangeReportDetail", String.valueOf(exchangeId), new
                ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object data) {

                    }

                    @Override
                    public void onComplete(Object data) {

                    }

                    @Override
                    public void onError(ErrorInfo error, Object data) {

                    }
                });
    }

}
