/*
 * Implements a bottom-sheet enrollment form for one project: it inflates the layout, wires the
 * click handlers and text watchers, then fetches a previous application from the purchase API and
 * pre-fills the fields from it. Every watched field change calls updateEnrollButton, which only
 * restyles the enroll button; the real gate is the validation chain in onClick, which ends in
 * submitEnrollment. An email that differs from the stored user email must pass an asynchronous
 * company-email check (EmailErrorView) and then a code check (VerifyTextView); the flags
 * checkingEmail and emailValid carry that state between the callbacks. The host
 * ProjectDetailActivity handles company selection and photo picking, and feeds results back
 * through setCompanyName, fillCompanyFields and showImage.
 */
package com.galvinor.tvn.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ConfirmProjectInfoEntity;
import com.galvinor.tvn.bean.EnrollPermissionEntity;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.component.EmailErrorView;
import com.galvinor.tvn.mainfragment.database.enterprise.PreviewImgActivity;
import com.galvinor.tvn.mainfragment.database.purchase.ApplySuccessActivity;
import com.galvinor.tvn.mainfragment.database.purchase.ProjectDetailActivity;
import com.galvinor.tvn.widget.VerifyTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.dialog2.ProvinceDialog;
import app.callback2.OnSixValueListener;
import app.util.UserInfoUtils;
import app.util.ToastUtils;
import app.util.ValidationUtils;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import app.util.DensityUtil;
import app.widget.EmailInputFilter;

/**
 * @Desc 报名弹窗
 */
public class ConfirmProjectInfoDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * View references, all assigned in showForProject; methods that touch them must not run before
     * showForProject has been called.
     */
    public LinearLayout enrollButton;
    public RelativeLayout chooseCompanyLayout;
    public RelativeLayout provinceCityLayout;
    public TextView provinceCityText;
    public TextView companyNameText;
    public ImageView uploadedImage;
    public ImageView removeImageButton;
    public TextView addFileText;
    public ImageView upArrowImage;
    public EditText mainProductInput;
    public EditText customerInput;
    public EditText certificationInput;
    public EditText replyContentInput;
    public EditText userNameInput;
    public EditText emailInput;
    public EditText phoneInput;
    public EditText areaCodeInput;
    public EditText phoneNumberInput;
    public TextView modifyCompanyText;
    public ImageView modifyCompanyIcon;

    /**
     * Guard read by submitEnrollment so that a second submission returns at once while this flag
     * is set; the result and error callbacks reset it to false.
     */
    public boolean submitting = false;
    /**
     * True from the moment a well-formed email is sent to emailErrorView.checkEmail until
     * onCheckResult fires; while true, getEmail refuses to hand out an address for a code.
     */
    public boolean checkingEmail = false;
    /**
     * Last result of the company-email check; set to false at once when the typed text is not a
     * well-formed email.
     */
    public boolean emailValid;
    public EmailErrorView emailErrorView;
    public LinearLayout emailCodeContainer;
    public EditText emailCodeInput;
    public VerifyTextView emailVerifyView;

    public int purchaseType;
    public int categoryId;
    public int projectId;
    public ProjectDetailActivity activity;
    /**
     * Filled by the user-name watcher: lastName gets the first character and firstName the rest;
     * both are sent as they are in submitEnrollment.
     */
    public String firstName;
    public String lastName;
    public String fullName;
    /**
     * Region ids sent with the application; they come from the province picker or from fillForm,
     * not from parsing provinceCityText.
     */
    public int provinceId;
    public int cityId;
    /**
     * URL of the last image passed to showImage; the preview click builds its one-item list from
     * it.
     */
    public String imageUrl;
    public List<Object> imageList = new ArrayList<>();
    /**
     * Company id sent with the application; set by fillForm from the main or alternate record, and
     * by setCompanyName.
     */
    public int companyId;
    public ProvinceDialog provincePicker;

    /**
     * Keeps the typed activity because the dialog later calls its own methods
     * (openEnterpriseSelect, choosePhotoWithPermission) and starts activities from it.
     */
    public ConfirmProjectInfoDialog(ProjectDetailActivity context) {
        super(context, R.style.style_dialog);
        activity = context;
    }

    /**
     * Must be called before any other public method, since it creates the views they use. The
     * order matters: the field watchers are bound before loadProjectInfo, so the async pre-fill
     * restyles the enroll button. setContentView runs first because adjustSheetHeight needs root
     * to already sit inside the sheet container.
     */
    public void showForProject(int pId, int cId, int type) {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_project_detail_confirm, null);
        setContentView(root);

        projectId = pId;
        categoryId = cId;
        purchaseType = type;
        enrollButton = root.findViewById(R.id.ll_enroll_at_once_dialog);
        provinceCityLayout = root.findViewById(R.id.rl_choose_province_city);
        provinceCityText = root.findViewById(R.id.tv_province_city);
        chooseCompanyLayout = root.findViewById(R.id.rl_choose_company);
        companyNameText = root.findViewById(R.id.tv_companyName);
        uploadedImage = root.findViewById(R.id.img_file_dialog);
        removeImageButton = root.findViewById(R.id.img_remove_file_dialog);
        addFileText = root.findViewById(R.id.tv_add_file_dialog);
        upArrowImage = root.findViewById(R.id.img_up_arrow);
        mainProductInput = root.findViewById(R.id.edt_main_product);
        customerInput = root.findViewById(R.id.edt_custom);
        certificationInput = root.findViewById(R.id.edt_certification);
        replyContentInput = root.findViewById(R.id.tv_say_buyer);
        userNameInput = root.findViewById(R.id.edt_userName);
        emailInput = root.findViewById(R.id.edt_email);
        phoneInput = root.findViewById(R.id.edt_phone);
        areaCodeInput = root.findViewById(R.id.edt_quhao);
        phoneNumberInput = root.findViewById(R.id.edt_number);
        modifyCompanyText = root.findViewById(R.id.modify_company_tv);
        modifyCompanyIcon = root.findViewById(R.id.modify_company_iv);
        emailErrorView = root.findViewById(R.id.dialog_project_detail_confirm_emailErrorView);
        emailCodeContainer = root.findViewById(R.id.dialog_project_detail_confirm_emailCode_container_ll);
        emailCodeInput = root.findViewById(R.id.dialog_project_detail_confirm_emailCode_et);
        emailVerifyView = root.findViewById(R.id.dialog_project_detail_confirm_emailCode_verify_tv);
        phoneInput.setFilters(new InputFilter[]{new EmailInputFilter()});

        provinceCityLayout.setOnClickListener(this);
        enrollButton.setOnClickListener(this);
        chooseCompanyLayout.setOnClickListener(this);
        uploadedImage.setOnClickListener(this);
        removeImageButton.setOnClickListener(this);
        addFileText.setOnClickListener(this);

        // bindFieldWatchers and watchUserName both attach watchers to userNameInput; each one
        // fires on every edit.
        bindFieldWatchers();
        loadProjectInfo();
        watchUserName();
        setupCompanyChangeText();

        if (getWindow() != null) {
            adjustSheetHeight(activity, root);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * Pre-fills the form from any earlier application. Only a response code of 1001 with non-null
     * data is used; on any other result or an error the handlers do nothing, and the form stays
     * empty for manual entry.
     */
    private void loadProjectInfo() {
        ApiServiceFactory.getInstance().getPurchaseApi().getTrustPurchaseApplyInfo(UserInfoUtils.getUserId2(), projectId, categoryId, new ResultCallback<ConfirmProjectInfoEntity>() {
            @Override
            public void onResult(ConfirmProjectInfoEntity data, Object tag) {
                if (data.getResponseCode() == 1001 && data.getResponseData() != null) {
                    // Stored before the null check on the nested application, so companyInfo is
                    // set even when there is nothing to fill.
                    companyInfo = data.getResponseData();
                    if (data.getResponseData().getTrustpurchaseapply() != null) {
                        applyTrustPurchase(data.getResponseData().getTrustpurchaseapply());
                    }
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
     * Runs only when UserInfoUtils reports a non-zero company id. In that case the company row
     * stops taking clicks, its edit icon is hidden and its text turns gray, and a link line below
     * it gives the only way to change the company.
     */
    private void setupCompanyChangeText() {
        if (UserInfoUtils.getCompanyId3() == 0) return;

        chooseCompanyLayout.setClickable(false);
        modifyCompanyIcon.setVisibility(View.GONE);
        companyNameText.setTextColor(Color.parseColor("#FFCCCCCC"));

        // A member type of exactly 250 gets a dial link; every other type gets a link that calls
        // changeCompanyListener.
        boolean isIMVip = UserInfoUtils.getMemberType2() == 250 ? true : false;
        SpannableStringBuilder spanBuilder;
        if (isIMVip) {
            String phone = "换公司？联系客服" + "010-12345678";
            spanBuilder = new SpannableStringBuilder(phone);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-12345678"));
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF3F76F6"));
                }
            };
            // The span starts after the 8-character prefix and runs 12 characters to index 20, so
            // it covers exactly the appended number; changing either string means recomputing both
            // indices.
            spanBuilder.setSpan(clickableSpan, 8, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String modify = "换公司？点击修改";
            spanBuilder = new SpannableStringBuilder(modify);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (changeCompanyListener != null) {
                        changeCompanyListener.onChangeCompany();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF3F76F6"));
                    ds.setUnderlineText(true);
                }
            };
            // Indices 6 to 8 cover the last two characters of the 8-character text, so only that
            // trailing phrase is clickable and underlined.
            spanBuilder.setSpan(clickableSpan, 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView would draw the ClickableSpan but never dispatch
        // taps to it.
        modifyCompanyText.setMovementMethod(LinkMovementMethod.getInstance());
        modifyCompanyText.setText(spanBuilder);
    }

    /**
     * Splits the name by character count, not by spaces. For example "ABC" gives lastName "A" and
     * firstName "BC", and "A" gives lastName "A" and an empty firstName. When the text is emptied,
     * neither name is changed.
     */
    private void watchUserName() {
        userNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // fullName is trimmed, but the split below uses the raw Editable, so leading
                // spaces end up in lastName.
                fullName = userNameInput.getText().toString().trim();
                if (s.length() == 1) {
                    lastName = s.toString();
                    firstName = "";
                } else if (s.length() >= 2) {
                    lastName = s.toString().substring(0, 1);
                    firstName = s.toString().substring(1, s.length());
                }
            }
        });
    }

    /**
     * Attaches watchers to every field the enroll button depends on, plus the email check and
     * verification-code wiring; the button style is recomputed after each edit.
     */
    private void bindFieldWatchers() {
        companyNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnrollButton();
            }
        });
        mainProductInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnrollButton();
            }
        });
        customerInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnrollButton();
            }
        });
        provinceCityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnrollButton();
            }
        });
        userNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnrollButton();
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
                // Only inner spaces trigger this, because the text is trimmed first. setText fires
                // this watcher again with the cleaned text, and the early return keeps the stale
                // pass from starting a second check.
                if (s.toString().trim().contains(" ")) {
                    emailInput.setText(s.toString().trim().replaceAll(" ", ""));
                    return;
                }
                updateEnrollButton();
                // An empty email hides both the error view and the code row, but leaves emailValid
                // unchanged.
                if (s.toString().length() == 0) {
                    emailErrorView.setVisibility(View.GONE);
                    emailCodeContainer.setVisibility(View.GONE);
                } else {
                    // A well-formed address starts the asynchronous company check and marks it as
                    // pending; the result arrives in onCheckResult below.
                    if (ValidationUtils.isEmail(s.toString())) {
                        checkingEmail = true;
                        emailErrorView.checkEmail(s.toString(), "报名项目");
                    } else {
                        emailValid = false;
                        emailErrorView.setVisibility(View.VISIBLE);
                        emailCodeContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
        // VerifyTextView asks this provider for the address before it sends a code; returning null
        // after a toast refuses the send. The checks go from emptiness, to format, to a pending
        // check, to the check result.
        emailVerifyView.setOnVerifyListener(new VerifyTextView.EmailProvider() {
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
                if (!emailValid) {
                    ToastUtils.showMessage("请输入公司邮箱");
                    return null;
                }
                return emailInput.getText().toString().trim();
            }
        });
        emailCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnrollButton();
                // Checking starts only once at least four characters are typed, so a partial code
                // does not show the error toast.
                if (s.toString().length() >= 4) {
                    if (!TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                        if (!emailVerifyView.verifyCode(emailInput.getText().toString().trim(), s.toString().trim())) {
                            ToastUtils.showMessage("验证码输入错误");
                        }
                    }
                }
            }
        });
        // Ends the pending state, then shows the code row only when the checked address differs
        // from the stored user email, because the user's own email needs no code.
        emailErrorView.setOnCheckResultListener(new EmailErrorView.CheckResultListener() {
            @Override
            public void onCheckResult(boolean isVaild) {
                checkingEmail = false;
                emailErrorView.setVisibility(isVaild ? View.GONE : View.VISIBLE);
                if (isVaild) {
                    // The text is read again here instead of the address that was checked, so the
                    // decision uses whatever the field holds now.
                    emailCodeContainer.setVisibility(emailInput.getText().toString().trim().equals(UserInfoUtils.getEmail()) ? View.GONE : View.VISIBLE);
                } else {
                    emailCodeContainer.setVisibility(View.GONE);
                }
                emailValid = isVaild;
            }
        });
    }

    /**
     * Only switches the button between a disabled-looking and an enabled background; clicks are
     * not blocked, and onClick repeats every check with a message. The code field counts only when
     * the email differs from the stored user email.
     */
    private void updateEnrollButton() {
        boolean disabled = isEmpty(companyNameText) || isEmpty(mainProductInput)
                || isEmpty(customerInput) || isEmpty(provinceCityText)
                || isEmpty(userNameInput) || isEmpty(emailInput);
        if (!emailInput.getText().toString().trim().equals(UserInfoUtils.getEmail())) {
            if (TextUtils.isEmpty(emailCodeInput.getText().toString())) {
                disabled = true;
            } else {
                // The code is checked against the current trimmed email, so editing the email
                // after entering a code makes the button look disabled again.
                boolean codeOk = emailVerifyView.verifyCode(emailInput.getText().toString().trim(), emailCodeInput.getText().toString().trim());
                disabled = disabled || (!codeOk);
            }
        }
        if (disabled) {
            enrollButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round_50_percent);
        } else {
            enrollButton.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
        }
    }

    /**
     * The enroll branch checks the fields in on-screen order and stops at the first failure with a
     * message. The other branches open pickers or the image preview, or toggle the image views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_enroll_at_once_dialog:
                // Drops a tap that comes too close after the previous one, before any validation
                // or network work.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (isEmpty(companyNameText)) {
                    ToastUtils.showMessage("请选择公司");
                    return;
                }
                if (isEmpty(mainProductInput)) {
                    ToastUtils.showMessage("请输入主营产品");
                    return;
                }
                if (isEmpty(customerInput)) {
                    ToastUtils.showMessage("请输入配套客户");
                    return;
                }
                if (isEmpty(provinceCityText)) {
                    ToastUtils.showMessage("请选择公司所在地");
                    return;
                }
                if (isEmpty(userNameInput)) {
                    ToastUtils.showMessage("请输入联系人姓名");
                    return;
                }
                if (isEmpty(emailInput)) {
                    ToastUtils.showMessage("请输入邮箱");
                    return;
                }
                // Blocks submission while the company-email check is still pending or has failed,
                // since emailValid only becomes true in onCheckResult.
                if (!emailValid) {
                    ToastUtils.showMessage("请输入公司邮箱");
                    return;
                }
                // A verification code is required only for an email other than the stored user
                // email; the stored email skips straight to submission.
                if (!emailInput.getText().toString().trim().equals(UserInfoUtils.getEmail())) {
                    if (TextUtils.isEmpty(emailCodeInput.getText().toString())) {
                        ToastUtils.showMessage("请输入邮箱验证码");
                        return;
                    }
                    if (!emailVerifyView.verifyCode(emailInput.getText().toString().trim(), emailCodeInput.getText().toString().trim())) {
                        ToastUtils.showMessage("邮箱验证码输入错误");
                        return;
                    }
                }
                submitEnrollment();
                break;
            case R.id.rl_choose_province_city:
                // A new picker is created on each tap. Setting the text triggers the province
                // watcher and so the button update, and the ids are kept separately for
                // submission.
                provincePicker = new ProvinceDialog(activity);
                provincePicker.setSelectListener(new OnSixValueListener() {
                    @Override
                    public void onSixValues(String provinceCity, String province, String city, int selectedProvinceId, int selectedCityId, String extra) {
                        provinceCityText.setText(provinceCity);
                        provinceId = selectedProvinceId;
                        cityId = selectedCityId;
                    }
                });
                provincePicker.show();
                break;
            // Company choice is delegated to the host activity; the chosen company is expected to
            // come back through setCompanyName or fillCompanyFields.
            case R.id.rl_choose_company:
                activity.openEnterpriseSelect();
                break;
            // Wraps the single stored imageUrl in a one-item list and opens the preview at index
            // 0.
            case R.id.img_file_dialog:
                List<ImageUrlEntity> lists = new ArrayList<>();
                ImageUrlEntity entity = new ImageUrlEntity();
                entity.setImgUrl(imageUrl);
                lists.add(entity);
                List<String> imgUrlLists = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    String url = lists.get(i).getImgUrl();
                    imgUrlLists.add(url);
                }
                PreviewImgActivity.launch(activity, 0, imgUrlLists, false);
                break;
            // Only swaps which views are visible; imageUrl and imageList keep their values.
            case R.id.img_remove_file_dialog:
                addFileText.setVisibility(View.VISIBLE);
                uploadedImage.setVisibility(View.GONE);
                removeImageButton.setVisibility(View.GONE);
                break;
            case R.id.tv_add_file_dialog:
                activity.choosePhotoWithPermission();
                break;
        }
    }

    /**
     * Raw response data from loadProjectInfo, kept as it came from the server.
     */
    public ConfirmProjectInfoEntity.ResponseDataBean companyInfo;

    private void applyTrustPurchase(ConfirmProjectInfoEntity.ResponseDataBean.TrustpurchaseapplyBean data) {
        fillForm(data);
    }

    /**
     * Chooses between two sets of company values: the main set is used only when the alternate
     * company name equals the main one. For example, a null alternate name becomes "" and, against
     * a main name "A", selects the alternate set, so alternate values fill the form and empty ones
     * become "".
     */
    private void fillForm(ConfirmProjectInfoEntity.ResponseDataBean.TrustpurchaseapplyBean data) {
        if (data == null) {
            return;
        }
        // A null alternate name is turned into "" so that equals cannot throw; a null main name
        // then never matches.
        String uCompanyName = data.getUCompanyName() == null ? "" : data.getUCompanyName();
        String companyName = data.getCompanyName();
        boolean useMainCompany = uCompanyName.equals(companyName);

        companyNameText.setText(pickValue(useMainCompany, data.getCompanyName(), data.getUCompanyName()));
        companyId = useMainCompany ? data.getCompanyID() : data.getUCompanyID();

        mainProductInput.setText(pickValue(useMainCompany, data.getMainProduct(), data.getSMainProduct()));
        customerInput.setText(pickValue(useMainCompany, data.getMainTypicClient(), data.getSMainTypicClient()));

        String provinceTxt = pickValue(useMainCompany, data.getProvinceCN(), data.getsProvinceCN());
        provinceId = useMainCompany ? data.getProvince() : data.getSProvince();
        String cityTxt = pickValue(useMainCompany, data.getCityCN(), data.getsCityCN());
        cityId = useMainCompany ? data.getCity() : data.getSCity();
        // When one side is empty, province and city are simply concatenated, so either part may be
        // missing from the text.
        provinceCityText.setText(String.format("%s%s", provinceTxt, cityTxt));

        certificationInput.setText(pickValue(useMainCompany, data.getCertificate(), data.getsCertificate()));
        replyContentInput.setText(data.getReplyContent());

        // Contact fields are filled only when present, so values the user already typed are not
        // overwritten with blanks.
        if (!TextUtils.isEmpty(data.getFullName())) {
            userNameInput.setText(data.getFullName());
        }
        if (!TextUtils.isEmpty(data.getEmail())) {
            emailInput.setText(data.getEmail());
            emailErrorView.checkEmail(data.getEmail(), "报名项目");
        }
        if (!TextUtils.isEmpty(data.getMobile())) {
            phoneInput.setText(data.getMobile());
        }
        String phoneNum = pickValue(useMainCompany, data.getPhoneNum(), data.getsPhoneNum());
        // Only a number longer than 3 characters that contains a dash is split. For example
        // "021-5555" gives the area code "021" and the number "5555"; a number without a dash
        // fills neither field.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() > 3 && phoneNum.contains("-")) {
            String[] parts = phoneNum.split("-");
            areaCodeInput.setText(parts[0]);
            // a number saved without digits after the dash splits into a single part
            if (parts.length > 1) {
                phoneNumberInput.setText(parts[1]);
            }
        }
    }

    /**
     * Looks at only one candidate, chosen by the flag, and does not fall back to the other. An
     * empty or null choice yields "", never null, so the results are safe to concatenate and to
     * pass to setText.
     */
    private String pickValue(boolean preferMainCompany, String mainValue, String altValue) {
        if (preferMainCompany) {
            if (!TextUtils.isEmpty(mainValue)) {
                return mainValue;
            }
        } else {
            if (!TextUtils.isEmpty(altValue)) {
                return altValue;
            }
        }
        return "";
    }

    /**
     * Builds the request from the current field values plus the ids set earlier. Code 1001 opens
     * the success screen with the server's remainingCount and closes the dialog; any other code
     * shows the server message.
     */
    private void submitEnrollment() {
        if (submitting) {
            return;
        }
        // The landline is sent as "area-number" only when an area code is present. For example
        // "010" and "1234" give "010-1234"; a number without an area code gives "".
        String receiverPhone = !isEmpty(areaCodeInput) ? areaCodeInput.getText().toString().trim().concat("-" + phoneNumberInput.getText().toString().trim()) : "";
        ApiServiceFactory.getInstance().getPurchaseApi().createTrustPurchaseApply(
                UserInfoUtils.getUserId2(), projectId, companyId,
                companyNameText.getText().toString().trim(),
                mainProductInput.getText().toString().trim(),
                customerInput.getText().toString().trim(),
                firstName, lastName, receiverPhone,
                phoneInput.getText().toString().trim(),
                emailInput.getText().toString().trim(),
                provinceId, cityId,
                certificationInput.getText().toString().trim(),
                replyContentInput.getText().toString().trim(),
                purchaseType, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson data, Object tag) {
                        submitting = false;
                        if (data.getInt("responseCode") == 1001) {
                            MyJson dataWrapper = data.getJson("responseData");
                            ApplySuccessActivity.start(activity, dataWrapper.getInt("remainingCount"));
                            dismiss();
                        } else {
                            String message = data.getString("responseMessage");
                            ToastUtils.showMessage(message);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        submitting = false;
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                        submitting = true;
                    }
                }
        );
    }

    /**
     * Asks the server whether this user may enroll in the project and category; code 1001 goes on
     * to submitEnrollment, and anything else shows the server message.
     */
    private void checkEnrollPermission() {
        ApiServiceFactory.getInstance().getPurchaseApi().checkTrustPurchaseRestriction(projectId, UserInfoUtils.getUserId2(), categoryId, new ResultCallback<EnrollPermissionEntity>() {
            @Override
            public void onResult(EnrollPermissionEntity data, Object tag) {
                if (data.getResponseCode() == 1001) {
                    submitEnrollment();
                } else {
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }

    /**
     * Sizes the sheet to the screen height minus the status bar and a 44dp bar. For example, a
     * 2400px screen with an 80px status bar at density 3 gives 2400 - (80 + 132) = 2188. Using
     * that value as the peek height too makes the sheet open fully.
     */
    public void adjustSheetHeight(Context context, View sheetView) {
        int screenHeight = DensityUtil.getScreenHeight(context);
        int statusBarHeight = DensityUtil.getStatusBarHeight(context);
        int appBarHeight = DensityUtil.dpToPx(context, 44.0F);

        ViewGroup.LayoutParams params = sheetView.getLayoutParams();
        int expanded = screenHeight - (statusBarHeight + appBarHeight);
        params.height = expanded;
        sheetView.setLayoutParams(params);

        // BottomSheetBehavior.from needs the sheet container that BottomSheetDialog wraps around
        // the content, so this runs only after setContentView.
        View parent = (View) sheetView.getParent();
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(expanded);
    }

    /**
     * Sets the shown name and the submitted id together, so they stay in sync; setText also
     * triggers the button update.
     */
    public void setCompanyName(String name, int id) {
        companyNameText.setText(name);
        companyId = id;
    }

    /**
     * Overwrites the company fields with the given values; provinceName and cityName must be
     * non-null, because equals and concat are called on them. The region ids are not changed here.
     */
    public void fillCompanyFields(String mainProduct, String customer, String provinceName, String cityName, String certification) {
        mainProductInput.setText(mainProduct);
        customerInput.setText(customer);

        // When province and city are the same name, it is shown once instead of repeated.
        if (provinceName.equals(cityName)) {
            provinceCityText.setText(cityName);
        } else {
            String areaTxt = provinceName.concat(cityName);
            provinceCityText.setText(areaTxt);
        }

        certificationInput.setText(certification);
    }

    /**
     * Records the image and shows it in place of the add-file prompt; each call appends to
     * imageList, so repeated uploads accumulate there.
     */
    public void showImage(String url) {
        imageUrl = url;
        imageList.add(imageUrl);
        uploadedImage.setVisibility(View.VISIBLE);
        addFileText.setVisibility(View.GONE);
        removeImageButton.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadRounded(activity, url, uploadedImage, 8);
    }

    /**
     * Treats null, blank text and the literal string "null" (for String input) as empty. For views
     * it checks the trimmed displayed text, and any other type counts as not empty.
     */
    public boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof String) {
            String text = (String) object;
            if (text.trim().equals("") || "null".equals(text.trim())) {
                return true;
            }
        } else if (object instanceof TextView) {
            TextView textView = (TextView) object;
            if (textView.getText().toString().trim().equals("")) {
                return true;
            }
        } else if (object instanceof EditText) {
            EditText editText = (EditText) object;
            if (editText.getText().toString().trim().equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives taps on the change-company link built in setupCompanyChangeText for non-250
     * members; when it is null the link does nothing.
     */
    public ChangeCompanyListener changeCompanyListener;

    public interface ChangeCompanyListener {
        void onChangeCompany();
    }

    public void setChangeCompanyListener(ChangeCompanyListener listener) {
        changeCompanyListener = listener;
    }
}
