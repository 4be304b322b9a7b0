/*
 * Shows an error panel for a failed contact-email check, with a collapsible row that shows the
 * contact email. Every constructor inflates the same layout, wires clicks on the detail and email
 * rows, and immediately starts a check request to fill in the email. Callers later call checkEmail
 * with a back URL. A successful reply can update the shown email and tell a CheckResultListener
 * whether the check passed. Tapping the detail row rotates the arrow and shows or hides the email
 * row; tapping the email row copies the shown email to the clipboard.
 */
package com.galvinor.tvn.component;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EmailCheckBean;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;

/**
 * 类描述信息：企业联系邮箱校验失败错误提示
 */
public class EmailErrorView extends FrameLayout implements View.OnClickListener {
    public LinearLayout detailLayout;
    public LinearLayout emailLayout;
    public ImageView arrowIcon;
    public TextView emailText;
    public CheckResultListener checkResultListener;
    /**
     * Tracks whether the email row is shown; toggleDetail flips it and sets the arrow angle and
     * row visibility to match.
     */
    public boolean expanded = false;


    public EmailErrorView(@NonNull Context context) {
        super(context);
        // Passing attachToRoot true makes the inflated layout a child of this FrameLayout, so the
        // findViewById calls below search it. The same setup is repeated in each constructor, so a
        // change to it must be made in all three.
        LayoutInflater.from(getContext()).inflate(R.layout.email_error_view, this, true);
        detailLayout = findViewById(R.id.email_error_view_detail_ll);
        emailLayout = findViewById(R.id.email_error_view_email_ll);
        emailText = findViewById(R.id.email_error_view_email_tv);
        arrowIcon = findViewById(R.id.email_error_view_iv);
        detailLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        getReportEmail();
    }

    public EmailErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.email_error_view, this, true);
        detailLayout = findViewById(R.id.email_error_view_detail_ll);
        emailLayout = findViewById(R.id.email_error_view_email_ll);
        emailText = findViewById(R.id.email_error_view_email_tv);
        arrowIcon = findViewById(R.id.email_error_view_iv);
        detailLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        getReportEmail();
    }

    public EmailErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.email_error_view, this, true);
        detailLayout = findViewById(R.id.email_error_view_detail_ll);
        emailLayout = findViewById(R.id.email_error_view_email_ll);
        emailText = findViewById(R.id.email_error_view_email_tv);
        arrowIcon = findViewById(R.id.email_error_view_iv);
        detailLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        getReportEmail();
    }

    /**
     * Sends a fixed address with an empty status and a null submit number, and only updates the
     * shown email; it never calls the listener.
     */
    private void getReportEmail() {
        ApiServiceFactory.getInstance().getConfigApi().checkEmail("test@qq.com", "", null, new ResultCallback<EmailCheckBean>() {
            @Override
            public void onResult(EmailCheckBean result, Object extra) {
                // The email is replaced only when the code is 1001, data is present, the check
                // status is 0 and the returned email is non-empty; anything else, including
                // onError, leaves the current text as it is.
                if (result.getResponseCode() == 1001 && (result.getResponseData() != null)) {
                    if ((result.getResponseData().getCheckStatus() == 0) && (!TextUtils.isEmpty(result.getResponseData().getConnectionEmail()))) {
                        emailText.setText(result.getResponseData().getConnectionEmail());
                    }

                }
            }

            @Override
            public void onError(ErrorInfo error, Object extra) {

            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    public void checkEmail(String backUrl, String status) {
        checkEmail(backUrl, status, null);
    }

    /**
     * 校验邮箱，并拿到询盘邮箱
     */
    public void checkEmail(String backUrl, String status, String submitNum) {
        // An empty or null back URL sends no request, and the listener is not called.
        if (TextUtils.isEmpty(backUrl)) return;
        ApiServiceFactory.getInstance().getConfigApi().checkEmail(backUrl, status, submitNum, new ResultCallback<EmailCheckBean>() {
            @Override
            public void onResult(EmailCheckBean result, Object extra) {
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() == null) {
                        return;
                    }
                    if ((result.getResponseData().getCheckStatus() == 0) && (!TextUtils.isEmpty(result.getResponseData().getConnectionEmail()))) {
                        emailText.setText(result.getResponseData().getConnectionEmail());
                    }
                    if (checkResultListener != null) {
                        // The listener gets true only for check status 1. Status 0 or any other
                        // value gives false, and a code other than 1001 or a null body gives no
                        // call at all.
                        checkResultListener.onCheckResult(result.getResponseData().getCheckStatus() == 1);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object extra) {

            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_error_view_detail_ll:
                toggleDetail();
                break;
            case R.id.email_error_view_email_ll:
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is whatever the email view shows at the moment, which may still
                // be the layout's default if neither request has set it yet.
                cmb.setPrimaryClip(ClipData.newPlainText(null, emailText.getText().toString()));
                ToastUtils.showMessage("已复制邮箱");
                break;
        }
    }

    /**
     * 校验结果回调，刷新页面用
     */
    public void setOnCheckResultListener(CheckResultListener listener) {
        checkResultListener = listener;
    }

    private void toggleDetail() {
        if (!expanded) {
            // The arrow rotates from 0 to 180 degrees over 300 ms when opening and back from 180
            // to 0 when closing. The direction is chosen from expanded before that flag flips
            // below.
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0, 180f);
            animator.setDuration(300);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 180f, 0);
            animator.setDuration(300);
            animator.start();
        }
        expanded = !expanded;
        // The email row is GONE while collapsed, so it takes no space in the layout.
        emailLayout.setVisibility(expanded ? VISIBLE : GONE);
    }


    public interface CheckResultListener {
        void onCheckResult(boolean update);
    }
}
