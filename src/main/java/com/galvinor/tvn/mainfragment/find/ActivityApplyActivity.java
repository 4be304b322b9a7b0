/*
 * Shows a sign-up form for one event and submits it. The launcher passes the event id, title,
 * timestamp and address as intent extras. onCreate binds the views, attaches text watchers, fills
 * the header from those extras and prefills the five form fields from the stored user profile.
 * Each edit restyles the confirm button; tapping it checks the fields in a fixed order and posts a
 * registration, and a success reply opens the success screen and closes this one. The company
 * field is filled from the profile or by picking on a separate screen, whose result comes back
 * through onActivityResult.
 */
package com.galvinor.tvn.mainfragment.find;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.mainfragment.mine.businesscard.EnterpriseSelectActivity;

import java.util.regex.Pattern;

import network.packparam.MyJson;

import app.widget.EmailInputFilter;

public class ActivityApplyActivity extends BaseActivity {
    
    @BindView(R.id.activity_apply_title_tv)
    public TextView mTitleTv;
    @BindView(R.id.activity_apply_time_tv)
    public TextView mTimeTv;
    @BindView(R.id.activity_apply_address_tv)
    public TextView mAddressTv;
    @BindView(R.id.activity_apply_name_et)
    public EditText mNameEt;
    @BindView(R.id.activity_apply_company_tv)
    public TextView mCompanyTv;
    @BindView(R.id.activity_apply_company_container_ll)
    public LinearLayout mCompanyContainerLl;
    @BindView(R.id.activity_apply_jobTitle_et)
    public EditText mJobTitleEt;
    @BindView(R.id.activity_apply_phone_et)
    public EditText mPhoneEt;
    @BindView(R.id.activity_apply_email_et)
    public EditText mEmailEt;
    @BindView(R.id.activity_apply_confirm_tv)
    public TextView mConfirmTv;
    @BindView(R.id.activity_apply_service_phone_tv)
    public TextView mServicePhoneTv;

    /**
     * Header formats, each taking one argument: the formatted date or the address, or the
     * placeholder text used when that extra is missing.
     */
    public String timeFormat = "时间：%s";
    public String addressFormat = "地址：%s";

    /**
     * Id of the event being applied for, read from the extras and 0 when none was passed. It is
     * sent with the registration and handed to the success screen.
     */
    public int activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        ButterKnife.bind(this);
        // Listeners go on before loadIntentData so that prefilling the fields fires the watchers
        // and the button style matches the prefilled values. With no stored profile, the button
        // keeps its layout style until the first change.
        initListeners();
        loadIntentData();
    }

    private void initListeners() {
        // All five watchers act the same way: after any change, the button is restyled from the
        // state of all five fields, not just the edited one.
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });

        // mCompanyTv is not typed into. Its text changes only through the profile prefill or
        // onActivityResult, and this watcher catches both.
        mCompanyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });
        
        mJobTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });

        mPhoneEt.setFilters(new InputFilter[]{new EmailInputFilter()});
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });

        mEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });
    }

    private void loadIntentData() {
        // These keys must match the ones start writes.
        activityId = getIntent().getIntExtra("activityId", 0);
        String activityTitle = getIntent().getStringExtra("activityTitle");
        String timeStamp = getIntent().getStringExtra("timeStamp");
        String address = getIntent().getStringExtra("address");
        
        // A missing title leaves both the screen title and the header line as they were.
        if (!isEmpty(activityTitle)) {
            this.setTitleText(activityTitle);
            mTitleTv.setText(activityTitle);
        }

        if (!isEmpty(timeStamp)) {
            // Only an all-digit string is parsed and formatted as a day. For example, "abc" or
            // "-5" fails the match and mTimeTv keeps its layout text, while a missing value shows
            // the placeholder.
            Pattern pattern = Pattern.compile("[0-9]*");
           if(pattern.matcher(timeStamp).matches()) {
               String timeText = DateUtils.formatDay(Long.parseLong(timeStamp));
               mTimeTv.setText(String.format(timeFormat, timeText));
           }
        } else {
            mTimeTv.setText(String.format(timeFormat, "待定"));
        }
        
        if (!isEmpty(address)) {
            mAddressTv.setText(String.format(addressFormat, address));
        } else {
            mAddressTv.setText(String.format(addressFormat, "待定"));
        }

        // Each profile value is copied only when it is non-null, so a partial profile prefills
        // what it has and leaves the other fields as they are.
        UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getUserName() != null) {
                mNameEt.setText(userInfo.getUserName());
            }

            if (userInfo.getCompany() != null) {
                mCompanyTv.setText(userInfo.getCompany());
            }

            if (userInfo.getJob() != null) {
                mJobTitleEt.setText(userInfo.getJob());
            }

            if (userInfo.getPhone() != null) {
                mPhoneEt.setText(userInfo.getPhone());
            }
            
            if (userInfo.getEmail() != null) {
                mEmailEt.setText(userInfo.getEmail());
            }
        }
    }

    /**
     * Only restyles the confirm button, faded when any field is empty and solid otherwise. It
     * never disables the click, so validateAndSubmit does its own checks.
     */
    private void refreshConfirmButton() {
        // The same five fields and the same emptiness test as validateAndSubmit. Keep the two
        // lists in step.
        boolean anyEmpty = isEmpty(mNameEt) || isEmpty(mCompanyTv) || isEmpty(mJobTitleEt)
                || isEmpty(mPhoneEt) || isEmpty(mEmailEt);

        if (anyEmpty) {
            mConfirmTv.setBackgroundResource(R.drawable.shape_rectangle_22_60percent_blue_round);
        } else {
            mConfirmTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
        }
    }

    @OnClick({R.id.activity_apply_company_container_ll,
            R.id.activity_apply_confirm_tv,
            R.id.activity_apply_service_phone_tv
    })
    public void onViewClicked(View view) {
        // All three clickable views share this handler and are told apart by id.
        switch (view.getId()) {
            // Request code 1100 must match the check in onActivityResult, which also requires the
            // picker to return result code 1100.
            case R.id.activity_apply_company_container_ll:
                // 企业
                startActivityForResult(new Intent(this,
                        EnterpriseSelectActivity.class), 1100);
                break;
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call, so no call permission is needed.
            case R.id.activity_apply_service_phone_tv:
                // 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_service_phone)));
                startActivity(intent);
                break;
            case R.id.activity_apply_confirm_tv:
                // 报名
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    private void validateAndSubmit() {
        // Only the first empty field is reported, in the same order as refreshConfirmButton lists
        // them. With both name and email empty, the user sees only the name message.
        if (isEmpty(mNameEt)) {
            ToastUtils.showMessage("请输入姓名");
        } else if (isEmpty(mCompanyTv)) {
            ToastUtils.showMessage("请选择公司");
        } else if (isEmpty(mJobTitleEt)) {
            ToastUtils.showMessage("请输入职位");
        } else if (isEmpty(mPhoneEt)) {
            ToastUtils.showMessage("请输入手机");
        } else if (isEmpty(mEmailEt)) {
            ToastUtils.showMessage("请输入邮箱");
        } else {
            // The trimmed field values are sent with the stored user id and activityId, and the
            // callback decides the outcome.
            ApiServiceFactory.getInstance()
                    .getActivityApi()
                    .addRegistration(
                            UserInfoUtils.getUserIdString(),
                            activityId,
                            getTrimmedText(mNameEt),
                            getTrimmedText(mCompanyTv),
                            getTrimmedText(mJobTitleEt),
                            getTrimmedText(mPhoneEt),
                            getTrimmedText(mEmailEt),
                            new ResultCallback<MyJson>() {
                                @Override
                                public void onResult(MyJson result, Object tag) {
                                    dismissLoading();
                                    // Only responseCode 1001 counts as success. Any other code
                                    // shows the server's responseMessage and leaves the form
                                    // filled for another try.
                                    if (result.getInt("responseCode") == 1001) {
                                        // The success screen is opened and this form is finished,
                                        // so going back from it does not return here.
                                        ApplyActivitySuccessActivity.launch(ActivityApplyActivity.this, activityId);
                                        finish();
                                    } else {
                                        ToastUtils.showMessage(result.getString("responseMessage"));
                                    }
                                }

                                @Override
                                public void onError(ErrorInfo error, Object tag) {
                                    dismissLoading();
                                    // On a request failure the form stays as filled, so confirm
                                    // can be tapped again.
                                    ToastUtils.showMessage(error.getMessage());
                                }

                                @Override
                                public void onComplete(Object tag) {
                                    showLoading();
                                }
                            }
                    );
        }
    }

    /**
     * Entry point for callers. It packs the four values under the keys loadIntentData reads, with
     * the timestamp as a String that is shown only if it is all digits.
     */
    public static void start(Context context, int activityId, String activityTitle, String timestamp, String address) {
        Intent intent = new Intent(context, ActivityApplyActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("activityTitle", activityTitle);
        intent.putExtra("timeStamp", timestamp);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1100. Any other pair, such as a cancelled picker, leaves the company
        // unchanged.
        if (requestCode == 1100 && resultCode == 1100) {
            String name = data.getStringExtra("enterprise_name");
            // An empty name is ignored so that a blank pick does not clear a company already
            // shown.
            if (!TextUtils.isEmpty(name)) {
                mCompanyTv.setText(name);
            }
        }
    }
}
