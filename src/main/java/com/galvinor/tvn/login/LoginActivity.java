/*
 * Takes a mainland mobile number or an email, asks the server for a login code and, on success,
 * hands the account to MessageCodeLoginActivity and closes. The privacy checkbox gates sending.
 * When it is unchecked, a dialog shows the agreement links fetched in afterViewInit, and agreeing
 * there checks the box and sends. initData reads the two launch extras, which are passed unchanged
 * to whichever screen opens next, including AccountLoginActivity. One lazily built LoadingDialog
 * covers each request until its callback arrives.
 */
package com.galvinor.tvn.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;

import app.dialog2.LoadingDialog;
import app.dialog2.PrivacyDialog2;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ClickUtils;
import app.util.ToastUtils;
import app.util.ValidationUtils;
import app.widget.EmailInputFilter;
import net.melsatia.ResultCallback;
import network.packparam.MyJson;

/**
 * Login entry: sends a code to a mainland phone or an email and opens MessageCodeLoginActivity,
 * which logs in and broadcasts "user_login".
 */
public class LoginActivity extends XBaseActivity implements View.OnClickListener {
    public ImageView closeImage;
    public EditText editAccount;
    public ImageView clearImage;
    public View sendMsgCodeLayout;
    public TextView accountLoginText;
    public CheckBox agreeCheckBox;
    public LoadingDialog loadingDialog;
    public String entranceType;
    /**
     * Stays true when the activity is started without the extra.
     */
    public boolean isNeedToImproveUserInfoWhenLoginSuccess = true;
    /**
     * Empty until the app-setting request succeeds; a privacy dialog opened before then receives
     * empty links.
     */
    public String serviceAgreementUrl = "";
    public String privacyPolicyUrl = "";

    /**
     * improveUserInfo opens the profile screen after a login with an incomplete profile; entranceType
     * comes back in the "user_login" broadcast.
     */
    public static void start(Context context, boolean improveUserInfo, String entranceType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isNeedToImproveUserInfoWhenLoginSuccess", improveUserInfo);
        intent.putExtra("entranceType", entranceType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        closeImage = findViewById(R.id.img_close);
        editAccount = findViewById(R.id.edit_phone);
        clearImage = findViewById(R.id.img_clear);
        sendMsgCodeLayout = findViewById(R.id.ll_send_msg_code);
        accountLoginText = findViewById(R.id.tv_account_login);
        agreeCheckBox = findViewById(R.id.cb_agree_privacy);
        closeImage.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        sendMsgCodeLayout.setOnClickListener(this);
        accountLoginText.setOnClickListener(this);
        editAccount.setFilters(new InputFilter[]{new EmailInputFilter()});
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Uses the same key and default as start, so a caller that omits the extra gets true.
            isNeedToImproveUserInfoWhenLoginSuccess = getIntent().getBooleanExtra("isNeedToImproveUserInfoWhenLoginSuccess", true);
            entranceType = getIntent().getStringExtra("entranceType");
        }
    }

    @Override
    public void afterViewInit() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity entity, Object data) {
                // Only code 1001 with data fills the links; any other code, or an error, leaves
                // them empty.
                if (entity.getResponseCode() == 1001 && entity.getResponseData() != null) {
                    serviceAgreementUrl = entity.getResponseData().getServiceAgreementUrl();
                    privacyPolicyUrl = entity.getResponseData().getPrivacyPolicyUrl();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_clear:
                editAccount.setText("");
                break;
            case R.id.tv_account_login:
                // Forwards the same two extras so account login keeps the caller's settings, then
                // finishes this screen so back does not return to it.
                Intent intent = new Intent(this, AccountLoginActivity.class);
                intent.putExtra("isNeedToImproveUserInfoWhenLoginSuccess", isNeedToImproveUserInfoWhenLoginSuccess);
                intent.putExtra("entranceType", entranceType);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_send_msg_code:
                // Drops a repeated tap that comes too soon after the last one, so one press sends
                // one request.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (agreeCheckBox.isChecked()) {
                    sendCode();
                } else {
                    showPrivacyDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Agreeing in the dialog ticks the box and sends the code at once.
     */
    private void showPrivacyDialog() {
        final PrivacyDialog2 dialog = new PrivacyDialog2(this, serviceAgreementUrl, privacyPolicyUrl);
        dialog.setListener(new PrivacyDialog2.PrivacyListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                agreeCheckBox.setChecked(true);
                sendCode();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void sendCode() {
        // The text is read at send time, so on the dialog path it is whatever the field holds when
        // the user agrees.
        final String account = editAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showMessage("请输入手机号/公司邮箱");
            return;
        }
        if (ValidationUtils.isEmail(account)) {
            showLoading();
            ApiServiceFactory.getInstance().getConfigApi().sendCodeEmail(account, new CodeCallback("email", account));
            return;
        }
        if (!ValidationUtils.isMainlandPhone(account)) {
            // Any non-email text that is not an 11-digit mainland mobile stops here, for example
            // "+8613812345678" because of its prefix.
            ToastUtils.showMessage("仅限大陆手机号/公司邮箱登录注册");
            return;
        }
        showLoading();
        // CodeCallback dismisses the loading dialog shown above on both its result and error
        // paths.
        ApiServiceFactory.getInstance().getUserApi().sendSmsCode(entranceType, 1, account, new CodeCallback("phone", account));
    }

    /**
     * Opens the code screen once the code is sent; an email code logs in through the
     * "emailRegister" type there.
     */
    private class CodeCallback implements ResultCallback<MyJson> {
        /**
         * Serves both as the extra name for the account ("email" or "phone") and as the test for
         * adding the email type.
         */
        private final String key;
        private final String account;

        CodeCallback(String key, String account) {
            this.key = key;
            this.account = account;
        }

        @Override
        public void onResult(MyJson myJson, Object data) {
            dismissLoading();
            // A response with any code other than 1001 only shows the server message and keeps the
            // user on this screen.
            if (myJson.getInt("responseCode") != 1001) {
                ToastUtils.showMessage(myJson.getString("responseMessage"));
                return;
            }
            Intent intent = new Intent(LoginActivity.this, MessageCodeLoginActivity.class);
            intent.putExtra(key, account);
            if ("email".equals(key)) {
                intent.putExtra("type", "emailRegister");
            }
            intent.putExtra("entranceType", entranceType);
            intent.putExtra("isNeedToImproveUserInfoWhenLoginSuccess", isNeedToImproveUserInfoWhenLoginSuccess);
            startActivity(intent);
            // Finishing here means back from the code screen skips this one.
            finish();
        }

        @Override
        public void onError(ErrorInfo errorInfo, Object data) {
            dismissLoading();
            ToastUtils.showMessage(errorInfo.getMessage());
        }

        @Override
        public void onComplete(Object data) {
        }
    }

    public void showLoading() {
        // Built on first use and reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
