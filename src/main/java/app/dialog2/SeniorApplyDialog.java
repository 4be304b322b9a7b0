/*
 * Collects name, company, department, job title, phone and email for a senior-account request,
 * prefilling them from the last successful submission's cached draft or else from the logged-in
 * user's profile. Typing a well-formed email starts an asynchronous company-email check in
 * emailErrorView whose result sets companyEmailVerified, and an address other than the account's
 * stored email also needs a code that verifyView checks. The confirm button validates the fields
 * in a fixed order and then, by mode, calls one of five submit methods that post the same fields
 * with apiParam and apiName. Showing the dialog rechecks the prefilled email and logs a view
 * event, so setMode and setApiParams belong before show.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.component.EmailErrorView;
import com.galvinor.tvn.widget.VerifyTextView;

import network.packparam.MyJson;

import app.dialog.FullWidthDialog;
import app.net.ApiServiceFactory;
import app.util.DataCache;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ValidationUtils;
import app.widget.EmailInputFilter;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

public class SeniorApplyDialog extends FullWidthDialog {

    public Context context;

    /**
     * Chooses the title texts and the submit method; 0 is the default, and only 0 to 4 are
     * handled, so any other value makes a fully valid confirm press send nothing.
     */
    public int mode;
    /**
     * Sent with every submission and with the view log, and apiParam is also passed to the
     * company-email check; setMode for modes 2 and 3 and setApiParams overwrite these defaults.
     */
    public String apiParam;
    public String apiName;

    /**
     * Set only by the email check result and cleared at once on malformed input; both submitting
     * and requesting an email code refuse to go on while it is false.
     */
    public boolean companyEmailVerified;//公司邮箱是否验证成功
    /**
     * True from the moment the watcher starts a check until its result arrives, so a code request
     * made in between is refused instead of using a stale verification.
     */
    public boolean checkingEmail;//正在验证中...

    public TextView titleView;
    public EditText nameInput;
    public EditText companyInput;
    public EditText departmentInput;
    public EditText jobTitleInput;
    public EditText phoneInput;
    public EditText emailInput;
    public ProgressBar progressBar;
    public ImageView closeIcon;
    public Button confirmButton;
    public TextView customerPhoneView;
    public EmailErrorView emailErrorView;
    public LinearLayout emailCodeContainer;
    public EditText emailCodeInput;
    public VerifyTextView verifyView;

    public SubmitListener submitListener;

    public SeniorApplyDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        mode = 0;
        apiParam = "GAIA移动端";
        apiName = "gas-applysenioraccount";
        companyEmailVerified = false;
        checkingEmail = false;
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_product_sales_apply_senior);
        this.context = context;
        // setContentView has to come first so the findViewById calls can resolve; listeners are
        // attached before fillForm, but the email watcher ignores the prefill because the dialog
        // is not showing yet.
        bindViews();
        bindListeners();
        fillForm();
    }

    /**
     * 填充
     */
    private void fillForm() {
        customerPhoneView.setText("客服电话：" + context.getString(R.string.customer_service_phone));
        //如果有缓存，直接读缓存
        if (!TextUtils.isEmpty(DataCache.getString("ps_senior_name"))) {
            nameInput.setText(DataCache.getString("ps_senior_name"));
            companyInput.setText(DataCache.getString("ps_senior_company"));
            departmentInput.setText(DataCache.getString("ps_senior_department"));
            jobTitleInput.setText(DataCache.getString("ps_senior_jobtitle"));
            phoneInput.setText(DataCache.getString("ps_senior_phone"));
            emailInput.setText(DataCache.getString("ps_senior_email"));
            return;
        }
        // Profile values fill a field only when non-empty, so missing profile data leaves the
        // layout's own text in place.
        if (UserInfoUtils.getUserInfo() != null) {
            UserInfoEntity.ResponseDataBean bean = UserInfoUtils.getUserInfo();
            if (!ValidationUtils.isEmpty(bean.getUserName())) {
                nameInput.setText(bean.getUserName());
            }
            if (!ValidationUtils.isEmpty(bean.getCompany())) {
                companyInput.setText(bean.getCompany());
            }
            if (!ValidationUtils.isEmpty(bean.getDepartment())) {
                departmentInput.setText(bean.getDepartment());
            }
            if (!ValidationUtils.isEmpty(bean.getJob())) {
                jobTitleInput.setText(bean.getJob());
            }
            if (!ValidationUtils.isEmpty(bean.getPhone())) {
                phoneInput.setText(bean.getPhone());
            }
            if (!ValidationUtils.isEmpty(bean.getEmail())) {
                emailInput.setText(bean.getEmail());
            }
        }
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(v -> dismiss());
        customerPhoneView.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number already entered and leaves placing the
            // call to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.customer_service_phone)));
            context.startActivity(intent);
        });
        confirmButton.setOnClickListener(v -> validateAndSubmit());

        //公司邮箱
        emailErrorView.setOnCheckResultListener(new EmailErrorView.CheckResultListener() {
            @Override
            public void onCheckResult(boolean isPassed) {
                // A passed check hides the error and shows the code box only when the trimmed
                // email differs from the account's stored email; for example, typing the account's
                // own address needs no code, while any other valid company address does.
                checkingEmail = false;
                emailErrorView.setVisibility(isPassed ? View.GONE : View.VISIBLE);
                if (isPassed) {
                    emailCodeContainer.setVisibility(emailInput.getText().toString().trim().equals(UserInfoUtils.getEmail()) ? View.GONE : View.VISIBLE);
                } else {
                    emailCodeContainer.setVisibility(View.GONE);
                }
                companyEmailVerified = isPassed;
            }
        });
        emailInput.setFilters(new InputFilter[]{new EmailInputFilter()});
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips edits made while hidden, such as the constructor's prefill, so no network
                // check runs before show, which performs the first check itself.
                if (!isShowing()) return;
                if (s.toString().trim().contains(" ")) {
                    emailInput.setText(s.toString().trim().replaceAll(" ", ""));
                    return;
                }
                // An empty field only hides both views; validateAndSubmit rejects an empty email
                // before it ever reads the verified flag.
                if (s.toString().length() == 0) {
                    emailErrorView.setVisibility(View.GONE);
                    emailCodeContainer.setVisibility(View.GONE);
                } else if (ValidationUtils.isEmail(s.toString())) {
                    // Marks a check as pending; the result callback clears it and sets the
                    // verified flag.
                    checkingEmail = true;
                    emailErrorView.checkEmail(s.toString(), apiParam);
                } else {
                    // Malformed text is marked unverified right away, so a submit cannot rely on
                    // an earlier passed check of different text.
                    companyEmailVerified = false;
                    emailErrorView.setVisibility(View.VISIBLE);
                    emailCodeContainer.setVisibility(View.GONE);
                }
            }
        });
        // Returning null stops the code request, and each refusal shows its own reason, checked in
        // order: empty, bad format, check still running, then not a verified company email.
        verifyView.setOnVerifyListener(new VerifyTextView.EmailProvider() {
            @Override
            public String getEmail() {
                if (TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                    ToastUtils.showMessage("请输入邮箱地址");
                    return null;
                }
                if (!ValidationUtils.isEmail(ValidationUtils.getTrimmedText(emailInput))) {
                    ToastUtils.showMessage("邮箱地址不正确");
                    return null;
                }
                if (checkingEmail) {
                    ToastUtils.showMessage("正在校验公司邮箱");
                    return null;
                }
                if (!companyEmailVerified) {
                    ToastUtils.showMessage("请输入公司邮箱");
                    return null;
                }
                return emailInput.getText().toString().trim();
            }
        });
        // 邮箱验证码输入满 4 位后立即校验
        emailCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks as soon as the code reaches four characters and again on every later
                // edit; only a mismatch gives feedback here, and validateAndSubmit verifies the
                // code again before sending.
                if (s.toString().length() >= 4 && !TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                    if (!verifyView.verifyCode(emailInput.getText().toString().trim(), s.toString().trim())) {
                        ToastUtils.showMessage("验证码输入错误");
                    }
                }
            }
        });

    }


    private void bindViews() {
        titleView = findViewById(R.id.dialog_product_sales_apply_senior_title_tv);
        nameInput = findViewById(R.id.dialog_product_sales_apply_senior_name_et);
        companyInput = findViewById(R.id.dialog_product_sales_apply_senior_company_et);
        departmentInput = findViewById(R.id.dialog_product_sales_apply_senior_department_et);
        jobTitleInput = findViewById(R.id.dialog_product_sales_apply_senior_jobtitle_et);
        phoneInput = findViewById(R.id.dialog_product_sales_apply_senior_phone_et);
        emailInput = findViewById(R.id.dialog_product_sales_apply_senior_email_et);
        progressBar = findViewById(R.id.dialog_product_sales_apply_senior_progressbar);
        closeIcon = findViewById(R.id.dialog_product_sales_apply_senior_quit_iv);
        confirmButton = findViewById(R.id.dialog_product_sales_apply_senior_confirm_btn);

        customerPhoneView = findViewById(R.id.dialog_product_sales_apply_senior_customer_phone_tv);
        emailErrorView = findViewById(R.id.dialog_product_sales_apply_senior_emailErrorView);
        emailCodeContainer = findViewById(R.id.dialog_apply_senior_emailCode_container_ll);
        emailCodeInput = findViewById(R.id.dialog_apply_senior_emailCode_et);
        verifyView = findViewById(R.id.dialog_apply_senior_emailCode_verify_tv);
        phoneInput.setFilters(new InputFilter[]{new EmailInputFilter()});
    }

    /**
     * Submit path for mode 2, which setMode pairs with its own apiParam; the fields go out trimmed
     * in the order name, company, phone, department, job title, email.
     */
    private void submitSeniorUpgrade() {
        ApiServiceFactory.getInstance().getActivityApi().insertActivityDataFlow(UserInfoUtils.getUserIdString(),
                ValidationUtils.getTrimmedText(nameInput),
                ValidationUtils.getTrimmedText(companyInput),
                ValidationUtils.getTrimmedText(phoneInput),
                ValidationUtils.getTrimmedText(departmentInput),
                ValidationUtils.getTrimmedText(jobTitleInput),
                ValidationUtils.getTrimmedText(emailInput),
                apiParam, apiName, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object o) {
                        // Only responseCode 1001 counts as success; any other code shows the
                        // server's responseMessage and leaves the dialog open so the user can edit
                        // and retry.
                        if (myJson.getInt("responseCode") == 1001) {
                            dismiss();
                            ToastUtils.showMessage("提交成功");
                            if (null != submitListener) {
                                submitListener.onSubmit(true);
                            }
                            // The draft is written only after a success, so failed attempts never
                            // replace the previous draft; the input views still hold their text
                            // after dismiss.
                            saveDraft();
                        } else {
                            ToastUtils.showMessage(myJson.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    //缓存下每次填写的内容
    private void saveDraft() {
        // Values are stored trimmed under fixed keys that fillForm reads back, and fillForm uses
        // the name key alone to decide whether the draft is used.
        DataCache.putString("ps_senior_name", ValidationUtils.getTrimmedText(nameInput));
        DataCache.putString("ps_senior_company", ValidationUtils.getTrimmedText(companyInput));
        DataCache.putString("ps_senior_department", ValidationUtils.getTrimmedText(departmentInput));
        DataCache.putString("ps_senior_jobtitle", ValidationUtils.getTrimmedText(jobTitleInput));
        DataCache.putString("ps_senior_phone", ValidationUtils.getTrimmedText(phoneInput));
        DataCache.putString("ps_senior_email", ValidationUtils.getTrimmedText(emailInput));
    }

    /**
     * Submit path for mode 4; it matches the others on success except that the draft is saved
     * before the listener is notified.
     */
    private void submitSeniorApplyReversed() {
        ApiServiceFactory.getInstance().getActivityApi().insertActivityDataFlow(UserInfoUtils.getUserIdString(),
                ValidationUtils.getTrimmedText(nameInput),
                ValidationUtils.getTrimmedText(companyInput),
                ValidationUtils.getTrimmedText(phoneInput),
                ValidationUtils.getTrimmedText(departmentInput),
                ValidationUtils.getTrimmedText(jobTitleInput),
                ValidationUtils.getTrimmedText(emailInput),
                apiParam, apiName, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object o) {
                        if (myJson.getInt("responseCode") == 1001) {
                            dismiss();
                            ToastUtils.showMessage("提交成功");
                            saveDraft();
                            if (null != submitListener) {
                                submitListener.onSubmit(true);
                            }
                        } else {
                            ToastUtils.showMessage(myJson.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    /**
     * Checks run in order and the first failure shows its toast and stops, so the user sees one
     * problem at a time; an email code is needed only when the trimmed email differs from the
     * account's stored email.
     */
    private void validateAndSubmit() {
        if (ValidationUtils.isEmpty(nameInput)) {
            ToastUtils.showMessage("请输入姓名");
        } else if (ValidationUtils.isEmpty(companyInput)) {
            ToastUtils.showMessage("请输入公司");
        } else if (ValidationUtils.isEmpty(departmentInput)) {
            ToastUtils.showMessage("请输入部门");
        } else if (ValidationUtils.isEmpty(jobTitleInput)) {
            ToastUtils.showMessage("请输入职位");
        } else if (ValidationUtils.isEmpty(phoneInput)) {
            ToastUtils.showMessage("请输入手机");
        } else if (ValidationUtils.isEmpty(emailInput)) {
            ToastUtils.showMessage("请输入邮箱");
        } else if (!ValidationUtils.isEmail(emailInput.getText().toString().trim())) {
            ToastUtils.showMessage("邮箱地址格式有误");
        } else if (!companyEmailVerified) {
            ToastUtils.showMessage("请输入公司邮箱");
        } else if (!emailInput.getText().toString().trim().equals(UserInfoUtils.getEmail())) {
            if (ValidationUtils.isEmpty(emailCodeInput)) {
                ToastUtils.showMessage("请输入邮箱验证码");
                // This return is needed because the code checks sit inside the else-if chain, and
                // falling through would reach no submit anyway but would skip the message order.
                return;
            }
            // A wrong code blocks the request here, since the code watcher only shows a toast and
            // does not block anything.
            if (!verifyView.verifyCode(emailInput.getText().toString().trim(), emailCodeInput.getText().toString().trim())) {
                ToastUtils.showMessage("邮箱验证码输入错误");
            } else if (mode == 0) {
                submitSeniorQuiet();
            } else if (mode == 1) {
                submitSeniorApply();
            } else if (mode == 2) {
                submitSeniorUpgrade();
            } else if (mode == 3) {
                submitSeniorRenew();
            } else if (mode == 4) {
                submitSeniorApplyReversed();
            }
        } else if (mode == 0) {
            submitSeniorQuiet();
        } else if (mode == 1) {
            submitSeniorApply();
        } else if (mode == 2) {
            submitSeniorUpgrade();
        } else if (mode == 3) {
            submitSeniorRenew();
        } else if (mode == 4) {
            submitSeniorApplyReversed();
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs the company-email check on whatever was prefilled, because the watcher ignored text
        // set while hidden; the result comes back through the listener set in bindListeners.
        emailErrorView.checkEmail(emailInput.getText().toString(), apiParam);
        // Logs the view with the current apiName and apiParam, so values set by setMode or
        // setApiParams after show are not reflected in this log.
        reportView();
    }

    /**
     * Submit path for mode 0; on success it shows the VIP-opened toast and saves the draft, but
     * unlike the other paths it never calls submitListener.
     */
    private void submitSeniorQuiet() {
        ApiServiceFactory.getInstance().getActivityApi().insertActivityDataFlow(UserInfoUtils.getUserIdString(),
                ValidationUtils.getTrimmedText(nameInput),
                ValidationUtils.getTrimmedText(companyInput),
                ValidationUtils.getTrimmedText(phoneInput),
                ValidationUtils.getTrimmedText(departmentInput),
                ValidationUtils.getTrimmedText(jobTitleInput),
                ValidationUtils.getTrimmedText(emailInput),
                apiParam, apiName, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object o) {
                        // Same success rule as the other paths: only responseCode 1001 closes the
                        // dialog, and any other code shows the server's responseMessage.
                        if (myJson.getInt("responseCode") == 1001) {
                            dismiss();
                            ToastUtils.showOpenVipSuccess();
                            saveDraft();
                        } else {
                            ToastUtils.showMessage(myJson.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    /**
     * Submit path for mode 3, which setMode pairs with the supplier apiName and its own apiParam;
     * on success it notifies the listener and then saves the draft.
     */
    private void submitSeniorRenew() {
        ApiServiceFactory.getInstance().getActivityApi().insertActivityDataFlow(UserInfoUtils.getUserIdString(),
                ValidationUtils.getTrimmedText(nameInput),
                ValidationUtils.getTrimmedText(companyInput),
                ValidationUtils.getTrimmedText(phoneInput),
                ValidationUtils.getTrimmedText(departmentInput),
                ValidationUtils.getTrimmedText(jobTitleInput),
                ValidationUtils.getTrimmedText(emailInput),
                apiParam, apiName, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object o) {
                        if (myJson.getInt("responseCode") == 1001) {
                            dismiss();
                            ToastUtils.showMessage("提交成功");
                            if (null != submitListener) {
                                submitListener.onSubmit(true);
                            }
                            saveDraft();
                        } else {
                            ToastUtils.showMessage(myJson.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    /**
     * Submit path for mode 1, which keeps the apiParam and apiName already set; the success
     * handling matches mode 2.
     */
    private void submitSeniorApply() {
        ApiServiceFactory.getInstance().getActivityApi().insertActivityDataFlow(UserInfoUtils.getUserIdString(),
                ValidationUtils.getTrimmedText(nameInput),
                ValidationUtils.getTrimmedText(companyInput),
                ValidationUtils.getTrimmedText(phoneInput),
                ValidationUtils.getTrimmedText(departmentInput),
                ValidationUtils.getTrimmedText(jobTitleInput),
                ValidationUtils.getTrimmedText(emailInput),
                apiParam, apiName, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson myJson, Object o) {
                        if (myJson.getInt("responseCode") == 1001) {
                            dismiss();
                            ToastUtils.showMessage("提交成功");
                            if (null != submitListener) {
                                submitListener.onSubmit(true);
                            }
                            saveDraft();
                        } else {
                            ToastUtils.showMessage(myJson.getString("responseMessage"));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    /**
     * Replaces both values sent with submissions and logs; a later setMode with mode 2 or 3
     * overwrites them again, so call this afterwards to keep custom values.
     */
    public void setApiParams(String apiParam, String apiName) {
        this.apiParam = apiParam;
        this.apiName = apiName;
    }

    /**
     * Needs the views bound by the constructor; mode 0 keeps the layout's texts, modes 1 and 4
     * change only the title and button, mode 2 also sets the API values, and mode 3 sets the title
     * and API values but leaves the button text.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 1 || mode == 2) {
            titleView.setText("提交信息，预约咨询更多内容");
            confirmButton.setText("立即提交");
            if (mode == 2) {
                apiParam = "申请开通前瞻技术_APP";
                apiName = "gas-applysenioraccount";
            }
        }
        if (mode == 3) {
            titleView.setText("开通高级账号查看榜单");
            apiParam = "查看车型配套榜单信息";
            apiName = "gas-supplier";
        }
        if (mode == 4) {
            titleView.setText("提交信息，预约咨询更多内容");
            confirmButton.setText("立即提交");
        }
    }

    /**
     * Called only with true, and only by the submit paths for modes 1 to 4 after a successful
     * response.
     */
    public interface SubmitListener {
        void onSubmit(boolean success);
    }

    public void setSubmitListener(SubmitListener listener) {
        submitListener = listener;
    }

    /**
     * Fire-and-forget view log: all three callbacks are empty, so a failed request is silently
     * ignored and never affects the dialog.
     */
    private void reportView() {
        ApiServiceFactory.getInstance().getArticleApi().addActivityDataFlowLog(UserInfoUtils.getUserIdString(), apiName, apiParam, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object o) {

            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }
}
