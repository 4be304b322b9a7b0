/*
 * Shows the current user's registration details for one activity and opens the dialer with the
 * customer service number when that number is tapped. onCreate binds views and reads activityId,
 * then loadRegistrationInfo fetches the record. The title, name, phone and email are each written
 * only when present, so missing fields keep the layout's text.
 */
package com.galvinor.tvn.mainfragment.find;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ApplyInfoBean;

public class ApplyActivitySuccessActivity extends BaseActivity {

    @BindView(R.id.activity_apply_success_name_tv)
    public TextView mNameTv;
    @BindView(R.id.activity_apply_success_phone_tv)
    public TextView mPhoneTv;
    @BindView(R.id.activity_apply_success_email_tv)
    public TextView mEmailTv;
    @BindView(R.id.activity_apply_success_service_phone_tv)
    public TextView mServicePhoneTv;

    /**
     * Sent with the request; it is 0 when the launch intent has no "activityId" extra.
     */
    public int activityId;

    /**
     * Each format takes exactly one %s, filled by String.format with the matching response field.
     */
    public String nameFormat = "报名人：  %s";
    public String mobileFormat = "手机号：  %s";
    public String emailFormat = "邮   箱：  %s";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_apply_success);
        ButterKnife.bind(this);
        activityId = getIntent().getIntExtra("activityId", 0);
        // Runs after ButterKnife.bind, because the callback writes into the bound views.
        loadRegistrationInfo();
    }

    private void loadRegistrationInfo() {
        ApiServiceFactory.getInstance().getActivityApi()
                .getRegistrationInfo(UserInfoUtils.getUserIdString(), activityId, new ResultCallback<ApplyInfoBean>() {
                    @Override
                    public void onResult(ApplyInfoBean applyInfoBean, Object o) {
                        dismissLoading();
                        // Only code 1001 fills the screen, and with null data it changes nothing.
                        // Any other code shows the response message as a toast.
                        if (applyInfoBean.getResponseCode() == 1001) {
                            if (applyInfoBean.getResponseData() != null) {
                                if (applyInfoBean.getResponseData().getTitle() != null) {
                                    setTitleText(applyInfoBean.getResponseData().getTitle());
                                }
                                if (applyInfoBean.getResponseData().getUserName() != null) {
                                    mNameTv.setText(String.format(nameFormat, applyInfoBean.getResponseData().getUserName()));
                                }
                                if (applyInfoBean.getResponseData().getMobile() != null) {
                                    mPhoneTv.setText(String.format(mobileFormat, applyInfoBean.getResponseData().getMobile()));
                                }
                                if (applyInfoBean.getResponseData().getEmail() != null) {
                                    mEmailTv.setText(String.format(emailFormat, applyInfoBean.getResponseData().getEmail()));
                                }
                            }
                        } else {
                            ToastUtils.showMessage(applyInfoBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        dismissLoading();
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {
                        showLoading();
                    }
                });
    }

    @OnClick(R.id.activity_apply_success_service_phone_tv)
    public void onViewClicked() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        startActivity(new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + getString(R.string.customer_service_phone))));
    }

    /**
     * Passes the activity id whose registration record this screen requests.
     */
    public static void launch(Context context, int activityId) {
        Intent intent = new Intent(context, ApplyActivitySuccessActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }
}
