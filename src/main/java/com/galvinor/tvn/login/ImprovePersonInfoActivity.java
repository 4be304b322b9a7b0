/*
 * Collects the five profile fields and saves them to the server. initView wires the views and the
 * email filter, initData reads the destination code, and afterViewInit prefills the fields from
 * the cached user info. Submit checks that no field is empty and that the email is valid, shows a
 * loading dialog and sends the profile. On response code 1001 it refreshes the cached user info,
 * starts the screen picked by improveInfo and finishes; on any other outcome the form stays open
 * for another try.
 */
package com.galvinor.tvn.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.mainfragment.mine.activity.CollectionReportActivity;
import com.galvinor.tvn.mainfragment.store.InvoiceCenterActivity;
import com.galvinor.tvn.mainfragment.store.MemberCenterActivity;

import app.dialog2.LoadingDialog;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ClickUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ValidationUtils;
import app.widget.EmailInputFilter;
import net.melsatia.ResultCallback;

/**
 * Asks for the five profile fields (name, email, company, department, job). The "improveInfo" extra
 * names where to go on after saving: 0 purchased reports, 1 member center, 2 invoices; others return.
 */
public class ImprovePersonInfoActivity extends XBaseActivity implements View.OnClickListener {
    public ImageView backImage;
    public EditText nameEdit;
    public EditText emailEdit;
    public EditText companyEdit;
    public EditText departmentEdit;
    public EditText jobEdit;
    public TextView submitText;
    public LoadingDialog loadingDialog;
    /**
     * 1000 matches none of 0, 1 or 2, so with this default openPendingEntry starts nothing and
     * finishing simply returns to the caller.
     */
    public int improveInfo = 1000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_improve_person_info;
    }

    @Override
    public void initView() {
        backImage = findViewById(R.id.img_back);
        nameEdit = findViewById(R.id.edt_name);
        emailEdit = findViewById(R.id.edt_email);
        companyEdit = findViewById(R.id.edt_company);
        departmentEdit = findViewById(R.id.edt_department);
        jobEdit = findViewById(R.id.edt_job);
        submitText = findViewById(R.id.tv_submit);
        backImage.setOnClickListener(this);
        submitText.setOnClickListener(this);
        // The filter acts while typing; the full format is still checked with isEmail in submit.
        emailEdit.setFilters(new InputFilter[]{new EmailInputFilter()});
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing extra gives the same 1000 as the field's default.
            improveInfo = getIntent().getIntExtra("improveInfo", 1000);
        }
    }

    @Override
    public void afterViewInit() {
        UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
        // With no cached user the fields stay blank and must all be typed.
        if (userInfo == null) {
            return;
        }
        fill(nameEdit, userInfo.getUserName());
        fill(emailEdit, userInfo.getEmail());
        fill(companyEdit, userInfo.getCompany());
        fill(departmentEdit, userInfo.getDepartment());
        fill(jobEdit, userInfo.getJob());
    }

    private void fill(EditText editText, String value) {
        // Blank values are skipped, so the field keeps its hint instead of being set to empty
        // text.
        if (!isEmpty(value)) {
            editText.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.tv_submit && !ClickUtils.isFastDoubleClick()) {
            submit();
        }
    }

    private void submit() {
        // Any one empty field blocks the request, and the email check below runs only after all
        // five are present.
        if (isEmpty(nameEdit) || isEmpty(emailEdit) || isEmpty(companyEdit) || isEmpty(departmentEdit) || isEmpty(jobEdit)) {
            ToastUtils.showMessage("请完善全部信息");
            return;
        }
        // The trimmed email is both validated and sent, so spaces around it pass the check.
        final String email = emailEdit.getText().toString().trim();
        if (!ValidationUtils.isEmail(email)) {
            ToastUtils.showMessage("请输入正确的邮箱");
            return;
        }
        // The dialog is built on the first submit and reused on later ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        // The request carries the user id and the five trimmed fields, followed by the fixed
        // values "" and false.
        ApiServiceFactory.getInstance().getUserApi().editUserProfile(UserInfoUtils.getUserIdString(),
                nameEdit.getText().toString().trim(), email, companyEdit.getText().toString().trim(),
                departmentEdit.getText().toString().trim(), jobEdit.getText().toString().trim(), "", false,
                new ResultCallback<UserSignEntity>() {
                    @Override
                    public void onResult(UserSignEntity result, Object data) {
                        loadingDialog.dismiss();
                        // Any code other than 1001 shows the server's message; the dialog is
                        // already dismissed and the screen stays for correction.
                        if (result.getResponseCode() != 1001) {
                            ToastUtils.showMessage(result.getResponseMessage());
                            return;
                        }
                        ToastUtils.showMessage("提交成功");
                        // The cached user info is refreshed before the next screen is started.
                        UserInfoUtils.refreshUserInfo();
                        // The destination starts before finish, so it takes this screen's place in
                        // the back stack.
                        openPendingEntry();
                        finish();
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object data) {
                        // On a network or parse error the dialog is dismissed and the typed values
                        // stay, ready for another submit.
                        loadingDialog.dismiss();
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object data) {
                    }
                });
    }

    private void openPendingEntry() {
        // For example improveInfo 1 opens MemberCenterActivity; any value outside 0 to 2 opens
        // nothing.
        if (improveInfo == 0) {
            startActivity(new Intent(this, CollectionReportActivity.class));
        } else if (improveInfo == 1) {
            startActivity(new Intent(this, MemberCenterActivity.class));
        } else if (improveInfo == 2) {
            startActivity(new Intent(this, InvoiceCenterActivity.class));
        }
    }
}
