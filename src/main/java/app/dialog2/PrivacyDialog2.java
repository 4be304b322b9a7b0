/*
 * Bottom sheet that asks the user to accept the service agreement and the privacy policy. Each
 * title in the prompt text opens its own URL in BaseWebViewActivity. The four text fields build
 * the prompt and also supply the offsets of the two clickable ranges, so editing any of them moves
 * the ranges with it. Confirm and cancel only call the PrivacyListener; neither closes the dialog,
 * so the listener has to do that.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

import app.dialog.FullWidthDialog;

public class PrivacyDialog2 extends FullWidthDialog {
    public final String promptText;
    public final String agreementTitle;
    public final String connectorText;
    public final String privacyTitle;
    public PrivacyListener listener;
    public Context context;

    /**
     * mImgUrl is the agreement link and mExternUrl is the privacy policy link. If either is empty,
     * tapping its title does nothing.
     */
    public PrivacyDialog2(@NonNull Context context, @NonNull String mImgUrl, @NonNull String mExternUrl) {
        super(context, Gravity.BOTTOM);
        promptText = "为了让您在安全的环境下使用示例出行APP，请阅读并同意";
        agreementTitle = "《示例服务协议》";
        connectorText = "和";
        privacyTitle = "《隐私政策》";
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_login_privacy);
        this.context = context;
        TextView mHintContentTv = findViewById(R.id.dialog_login_privacy_content_tv);
        TextView mConfirmTv = findViewById(R.id.dialog_login_privacy_confirm_tv);
        TextView mCancelTv = findViewById(R.id.dialog_login_privacy_cancel_tv);
        
        // With the texts as set, the prompt is 27 characters, the agreement title 8, the connector
        // 1 and the privacy title 6. So the first span covers 27 to 35 and the second covers 36 to
        // 42, the end of the text.
        String fullText = promptText + agreementTitle + connectorText + privacyTitle;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        // The agreement title opens the first URL
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (TextUtils.isEmpty(mImgUrl)) {
                    return;
                }
                Intent intent = new Intent(PrivacyDialog2.this.context, BaseWebViewActivity.class);
                intent.putExtra("URL", mImgUrl);
                PrivacyDialog2.this.context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Skipping super leaves out the default link color and underline, so the title
                // shows as plain black text that still reacts to taps.
                ds.setColor(Color.parseColor("#000000"));
            }
        }, promptText.length(), promptText.length() + agreementTitle.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy policy title opens the second URL
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (TextUtils.isEmpty(mExternUrl)) {
                    return;
                }
                Intent intent = new Intent(PrivacyDialog2.this.context, BaseWebViewActivity.class);
                intent.putExtra("URL", mExternUrl);
                PrivacyDialog2.this.context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#000000"));
            }
        }, promptText.length() + agreementTitle.length() + connectorText.length(), promptText.length() + agreementTitle.length() + connectorText.length() + privacyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight keeps the tapped title from being tinted while pressed.
        mHintContentTv.setHighlightColor(Color.parseColor("#00000000"));
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        mHintContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mHintContentTv.setText(spannableStringBuilder);
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    public interface PrivacyListener {
        void onConfirm();

        void onCancel();

    }
}
