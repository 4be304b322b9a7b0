/*
 * Shows a centered dialog that requests the app settings as soon as it is built and fills a
 * message, a phone number and a wechat text from the contact info in the response. The phone text
 * opens the dialer and the wechat text copies its value to the clipboard, while the confirm view
 * closes the dialog and then calls an optional OnConfirmListener. The constructor finds every view
 * before it starts the request, so the callbacks can write into the final view fields.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.AppSettingEntity;

import app.dialog.FullWidthDialog;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

/**
 * 功能描述：显示联系电话和微信的弹框，内容从应用设置中加载
 */
public class ContactInfoDialog extends FullWidthDialog {
    /**
     * Set through setListener after construction; it may stay null, in which case confirming only
     * dismisses.
     */
    public OnConfirmListener listener;
    public final TextView phoneText;
    public final TextView wechatText;
    public final TextView messageText;
    public final ProgressBar progressBar;
    /**
     * Kept for starting the dial intent and reaching the clipboard service from the click
     * handlers.
     */
    public Context context;

    public ContactInfoDialog(Context context) {
        super(context, Gravity.CENTER);
        this.context = context;
        setAnimations(R.style.anim_center);
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_account_alert, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        phoneText = view.findViewById(R.id.dialog_edit_account_alert_phone_tv);
        wechatText = view.findViewById(R.id.dialog_edit_account_alert_wechat_tv);
        TextView confirmView = view.findViewById(R.id.dialog_edit_account_alert_confirm_tv);
        messageText = view.findViewById(R.id.dialog_edit_account_alert_message_tv);
        progressBar = view.findViewById(R.id.dialog_edit_account_alert_progressBar);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener always sees it
                // already closed.
                dismiss();

                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // The request is started from the constructor, so each new dialog fetches the settings
        // again.
        loadContactInfo();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Each of the three fields is applied only when non-empty, so a missing value leaves that view
     * with its layout text.
     */
    private void showContactInfo(AppSettingEntity.ResponseDataBean.GalvinorContactInfoBean contactInfoBean) {
        if (contactInfoBean == null) return;

        if (!TextUtils.isEmpty(contactInfoBean.getShowMessage())) {
            // Every # in the message becomes the user's company name, for example Welcome # with
            // company ABC gives Welcome ABC.
            messageText.setText(contactInfoBean.getShowMessage().replace("#", UserInfoUtils.getCompany()));
        }

        if (!TextUtils.isEmpty(contactInfoBean.getGalvinorPhone())) {
            String phone = contactInfoBean.getGalvinorPhone();
            SpannableString sp = new SpannableString(phone);
            // Underlines the whole text, from index 0 to its length, so the number reads as
            // tappable.
            sp.setSpan(new UnderlineSpan(), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            phoneText.setText(sp);
            phoneText.setMovementMethod(LinkMovementMethod.getInstance());
            phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phone));
                    context.startActivity(intent);
                }
            });
        }

        if (!TextUtils.isEmpty(contactInfoBean.getGalvinorWechate())) {
            // Final so the click handler below copies this exact value.
            final String wechat = contactInfoBean.getGalvinorWechate();
            SpannableString sp = new SpannableString(wechat);
            sp.setSpan(new UnderlineSpan(), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wechatText.setText(sp);
            wechatText.setMovementMethod(LinkMovementMethod.getInstance());
            wechatText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText(null, wechat);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    // The toast is the only feedback for the copy, since nothing in the dialog
                    // itself changes.
                    ToastUtils.showMessage("已复制");
                }
            });
        }
    }

    private void loadContactInfo() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity entity, Object auxiliary) {
                progressBar.setVisibility(View.GONE);
                // Only response code 1001 with non-null data and contact info reaches
                // showContactInfo; other codes just hide the progress bar.
                if (entity.getResponseCode() == 1001) {
                    if (entity.getResponseData() != null && entity.getResponseData().getGalvinorContactInfo() != null) {
                        showContactInfo(entity.getResponseData().getGalvinorContactInfo());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object auxiliary) {
                progressBar.setVisibility(View.GONE);
                // The error's message is shown as a toast and the dialog stays open with whatever
                // text the layout holds.
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object auxiliary) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
