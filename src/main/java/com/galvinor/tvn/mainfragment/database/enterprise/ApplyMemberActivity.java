/*
 * Collects name, company, job title, phone and email to apply for a senior account, prefills them
 * from the stored user info, and submits them through the showroom supplier API. Each email edit
 * in a valid format sets verifying and calls EmailErrorView.checkEmail. That check's callback
 * clears verifying, records companyEmailValid, and shows the code-entry row only when the address
 * differs from the stored user email. Tapping confirm runs findViews, which checks the fields in
 * order and, for an address other than the stored one, verifies the typed code with VerifyTextView
 * before bindListeners sends the request.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ValidationUtils;
import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.OpenSeniorAccountResultEntity;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.component.EmailErrorView;
import com.galvinor.tvn.widget.VerifyTextView;

import app.widget.EmailInputFilter;

public class ApplyMemberActivity extends BaseActivity implements View.OnClickListener {

    public ImageView ivTop;
    public ImageView ivBack;
    public EditText etName;
    public EditText etCompany;
    public EditText etJobTitle;
    public EditText etPhone;
    public EditText etEmail;
    public LinearLayout llServicePhone;
    public TextView tvConfirm;
    public EmailErrorView emailErrorView;
    /**
     * Holds the last company-email check result; it is set false whenever the format check fails,
     * and only the check callback can set it true.
     */
    public boolean companyEmailValid;
    public EditText etEmailCode;
    public VerifyTextView verifyTextView;
    /**
     * Set true when a well-formed address is sent for checking and false when its callback
     * returns; while true, the code provider refuses to send a code.
     */
    public boolean verifying = false;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ApplyMemberActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_member);
        // The title and status bars are hidden, so further down the back icon's top margin adds
        // the status bar height to keep it below the status area.
        isShowStatusBarAndTitleBar(false);
        initView();
    }

    private void initView() {
        ivTop = findViewById(R.id.activity_apply_member_top_iv);
        ivBack = findViewById(R.id.activity_apply_member_back_iv);
        etName = findViewById(R.id.activity_apply_member_name_et);
        etCompany = findViewById(R.id.activity_apply_member_company_et);
        etJobTitle = findViewById(R.id.activity_apply_member_jobTitle_et);
        etPhone = findViewById(R.id.activity_apply_member_phone_et);
        etEmail = findViewById(R.id.activity_apply_member_email_et);
        llServicePhone = findViewById(R.id.activity_apply_member_service_phone_ll);
        tvConfirm = findViewById(R.id.activity_apply_member_confirm_tv);
        emailErrorView = findViewById(R.id.activity_apply_member_emailErrorView);
        // Kept as a final local so the listeners below can show or hide the code-entry row.
        final LinearLayout emailCodeContainer = findViewById(R.id.activity_apply_member_emailCode_container_ll);
        etEmailCode = findViewById(R.id.activity_apply_member_emailCode_et);
        verifyTextView = findViewById(R.id.activity_apply_member_emailCode_verify_tv);

        etPhone.setFilters(new InputFilter[]{new EmailInputFilter()});
        ivBack.setOnClickListener(this);
        llServicePhone.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // On a pass, the code row stays hidden if the typed address equals the stored user email,
        // because findViews skips code verification for that address.
        emailErrorView.setOnCheckResultListener(new EmailErrorView.CheckResultListener() {
            @Override
            public void onCheckResult(boolean result) {
                verifying = false;
                emailErrorView.setVisibility(result ? View.GONE : View.VISIBLE);
                if (result) {
                    emailCodeContainer.setVisibility(etEmail.getText().toString().trim().equals(UserInfoUtils.getEmail()) ? View.GONE : View.VISIBLE);
                } else {
                    emailCodeContainer.setVisibility(View.GONE);
                }
                companyEmailValid = result;
            }
        });
        etEmail.setFilters(new InputFilter[]{new EmailInputFilter()});
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed by setting the text again, which calls this watcher a second
                // time with the cleaned text; only that second pass runs the checks below.
                if (s.toString().contains(" ")) {
                    etEmail.setText(s.toString().replaceAll(" ", ""));
                } else {
                    if (s.toString().length() == 0) {
                        emailErrorView.setVisibility(View.GONE);
                        emailCodeContainer.setVisibility(View.GONE);
                    } else {
                        // A well-formed address starts an asynchronous company check; a malformed
                        // one fails locally, shows the error view and sends no request.
                        if (ValidationUtils.isEmail(s.toString())) {
                            verifying = true;
                            emailErrorView.checkEmail(s.toString(), "产业布局H5开通高级账号");
                        } else {
                            companyEmailValid = false; // 邮箱格式不对
                            emailErrorView.setVisibility(View.VISIBLE);
                            emailCodeContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // VerifyTextView asks this provider for the address to send a code to; a toast plus a null
        // return stops the send. The checks run in order: empty, bad format, check still pending,
        // not a company address.
        verifyTextView.setOnVerifyListener(new VerifyTextView.EmailProvider() {
            @Override
            public String getEmail() {
                if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                    ToastUtils.showMessage("请输入邮箱地址");
                    return null;
                }
                if (!ValidationUtils.isEmail(ValidationUtils.getTrimmedText(etEmail))) {
                    ToastUtils.showMessage("邮箱地址不正确");
                    return null;
                }
                if (verifying) {
                    ToastUtils.showMessage("正在校验公司邮箱");
                    return null;
                }
                if (!companyEmailValid) {
                    ToastUtils.showMessage("请输入公司邮箱");
                    return null;
                }
                return etEmail.getText().toString().trim();
            }
        });
        etEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Codes shorter than four characters are not checked; after that, every edit
                // checks the code against the current email and only shows a toast on a mismatch,
                // and findViews checks again on submit.
                if (s.toString().length() < 4) return;
                if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                    boolean verifyCodeResult = verifyTextView.verifyCode(etEmail.getText().toString().trim(), s.toString().trim());
                    if (!verifyCodeResult) {
                        ToastUtils.showMessage("验证码输入错误");
                    }
                }
            }
        });
        ((ViewGroup.MarginLayoutParams) ivBack.getLayoutParams()).setMargins(DensityUtil.dp2px(this, 20.0F),
                DensityUtil.getStatusBarHeight(this) + DensityUtil.dp2px(this, 10.0F), 0, 0);
        // Each field is filled only when its stored value is non-null; setting the email text
        // fires the email watcher, so a stored address is checked right away.
        UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getUserName() != null) {
                etName.setText(userInfo.getUserName());
            }
            if (userInfo.getCompany() != null) {
                etCompany.setText(userInfo.getCompany());
            }
            if (userInfo.getJob() != null) {
                etJobTitle.setText(userInfo.getJob());
            }
            if (userInfo.getPhone() != null) {
                etPhone.setText(userInfo.getPhone());
            }
            if (userInfo.getEmail() != null) {
                etEmail.setText(userInfo.getEmail());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_apply_member_back_iv:
                onBackPressed();
                break;
            case R.id.activity_apply_member_confirm_tv:
                findViews();
                break;
            case R.id.activity_apply_member_service_phone_ll:
                // ACTION_DIAL opens the dialer with the service number filled in and does not
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.customer_service_phone)));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first failing rule and shows its toast: the five fields must be non-empty, then
     * the email format is checked, then companyEmailValid, so a check still running also blocks
     * submit.
     */
    private void findViews() {
        if (isEmpty(etName)) {
            ToastUtils.showMessage("请输入姓名");
        } else if (isEmpty(etCompany)) {
            ToastUtils.showMessage("请输入公司");
        } else if (isEmpty(etJobTitle)) {
            ToastUtils.showMessage("请输入职位");
        } else if (isEmpty(etPhone)) {
            ToastUtils.showMessage("请输入手机");
        } else if (isEmpty(etEmail)) {
            ToastUtils.showMessage("请输入邮箱");
        } else if (!ValidationUtils.isEmail(etEmail.getText().toString().trim())) {
            ToastUtils.showMessage("请输入正确格式的邮箱地址");
        } else if (!companyEmailValid) {
            ToastUtils.showMessage("请输入公司邮箱");
        } else {
            // An address equal to the stored user email needs no code; any other needs a non-empty
            // code that VerifyTextView accepts before the request is sent.
            if (!etEmail.getText().toString().trim().equals(UserInfoUtils.getEmail())) {
                // 如果 不是用户的邮箱 还需要验证一下
                if (TextUtils.isEmpty(etEmailCode.getText().toString())) {
                    ToastUtils.showMessage("请输入邮箱验证码");
                    return;
                }
                boolean verifyCodeResult = verifyTextView.verifyCode(etEmail.getText().toString().trim(),
                        etEmailCode.getText().toString().trim());
                if (!verifyCodeResult) {
                    ToastUtils.showMessage("邮箱验证码输入错误");
                    return;
                }
            }
            bindListeners();
        }
    }

    public void bindListeners() {
        // Sends the user id, the trimmed field values and the fixed value 1; note that the
        // argument order puts phone before job title.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().applySeniorAccount(UserInfoUtils.getUserIdString(),
                getTrimmedText(etName),
                getTrimmedText(etCompany),
                getTrimmedText(etPhone),
                getTrimmedText(etJobTitle),
                getTrimmedText(etEmail),
                1, new ResultCallback<OpenSeniorAccountResultEntity>() {
                    @Override
                    public void onResult(OpenSeniorAccountResultEntity result, Object object) {
                        dismissLoading();
                        // Only response code 1001 with a true responseData shows the success
                        // toast, then closes the screen after a 2000 ms delay; a false
                        // responseData shows the server message.
                        if (result.getResponseCode() == 1001) {
                            if (result.isResponseData()) {
                                ToastUtils.showOpenVipSuccess();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 2000L);
                            } else {
                                ToastUtils.showMessage(result.getResponseMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object object) {
                        // Shows the error message and hides the loading indicator; the form keeps
                        // its input so it can be submitted again.
                        ToastUtils.showMessage(error.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onComplete(Object object) {
                        showLoading();
                    }
                });

    }
}
