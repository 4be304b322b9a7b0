/*
 * Collects a user's name, company, department, job title and email, prefilled from the cached user
 * info, and submits them to the user API as a profile edit. Each of the four edit fields reports
 * text changes, which recompute the confirm button's alpha and toggle that field's clear icon. The
 * company is chosen in EnterpriseSelectActivity and comes back through onActivityResult. The
 * confirm tap and the IME done action on any edit field both go through submitForm, which
 * validates the fields in a fixed order before submitToServer sends the request. A successful
 * response sets submitSucceeded, posts an EventBus event and finishes with result 10101 after a
 * delay.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.ValidationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.mainfragment.mine.businesscard.EnterpriseSelectActivity;
import com.galvinor.tvn.widget.EllipsizeEndEditText;

import org.greenrobot.eventbus.EventBus;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

public class FileDeclarationActivity extends BaseActivity {
    @BindView(R.id.activity_file_declaration_name_et)
    public EllipsizeEndEditText mNameEt;
    @BindView(R.id.activity_file_declaration_name_clear_iv)
    public ImageView mNameClearIv;
    @BindView(R.id.activity_file_declaration_company_tv)
    public TextView mCompanyTv;
    @BindView(R.id.activity_file_declaration_company_rl)
    public RelativeLayout mCompanyRl;
    @BindView(R.id.activity_file_declaration_department_et)
    public EllipsizeEndEditText mDepartmentEt;
    @BindView(R.id.activity_file_declaration_department_clear_iv)
    public ImageView mDepartmentClearIv;
    @BindView(R.id.activity_file_declaration_jobtitle_et)
    public EllipsizeEndEditText mJobtitleEt;
    @BindView(R.id.activity_file_declaration_jobtitle_clear_iv)
    public ImageView mJobtitleClearIv;
    @BindView(R.id.activity_file_declaration_email_et)
    public EllipsizeEndEditText mEmailEt;
    @BindView(R.id.activity_file_declaration_email_clear_iv)
    public ImageView mEmailClearIv;
    @BindView(R.id.activity_file_declaration_confirm_tv)
    public TextView amConfirmTv;

    /**
     * Set only when the server accepts the submission. onBackPressed reads it, so leaving during
     * the delay before the automatic finish still reports result 10101.
     */
    public boolean submitSucceeded = false;


    /**
     * Only changes how the confirm button looks. A tap at alpha 0.5 still reaches submitForm,
     * which shows the toast for the first empty field. The company is checked through its TextView
     * because it has no edit field.
     */
    private void updateConfirmAlpha() {
        // Dim the confirm button while any field is still empty
        if (isEmpty(mNameEt.getTextValue()) || isEmpty(mEmailEt.getTextValue()) || isEmpty(mCompanyTv.getText())
                || isEmpty(mDepartmentEt.getTextValue()) || isEmpty(mJobtitleEt.getTextValue())) {
            amConfirmTv.setAlpha(0.5f);
        } else {
            amConfirmTv.setAlpha(1f);
        }
    }

    /**
     * Copies the cached profile into the form. When no user info is cached, every field keeps what
     * the layout gives it.
     */
    private void fillFromUserInfo() {
        UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
        if (userInfo != null) {

            mNameEt.setText(userInfo.getUserName());
            mEmailEt.setText(userInfo.getEmail());
            mDepartmentEt.setText(userInfo.getDepartment());
            mJobtitleEt.setText(userInfo.getJob());
            mCompanyTv.setText(userInfo.getCompany());
        }
    }

    /**
     * Registers two behaviours on each of the four edit fields. A text change re-evaluates the
     * confirm alpha and shows the clear icon only while the text is non-empty, and the IME done
     * action submits the form. The company gets neither, since it is not typed.
     */
    private void bindFieldListeners() {
        mNameEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                updateConfirmAlpha();
                if (text.length() > 0) {
                    mNameClearIv.setVisibility(View.VISIBLE);
                } else {
                    mNameClearIv.setVisibility(View.GONE);
                }
            }
        });

        mDepartmentEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                updateConfirmAlpha();
                if (text.length() > 0) {
                    mDepartmentClearIv.setVisibility(View.VISIBLE);
                } else {
                    mDepartmentClearIv.setVisibility(View.GONE);
                }
            }
        });

        mJobtitleEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                updateConfirmAlpha();
                if (text.length() > 0) {
                    mJobtitleClearIv.setVisibility(View.VISIBLE);
                } else {
                    mJobtitleClearIv.setVisibility(View.GONE);
                }
            }
        });

        mEmailEt.setTextChangeListener(new EllipsizeEndEditText.TextChangeListener() {
            @Override
            public void onTextEdited(String text) {
                updateConfirmAlpha();
                if (text.length() > 0) {
                    mEmailClearIv.setVisibility(View.VISIBLE);
                } else {
                    mEmailClearIv.setVisibility(View.GONE);
                }
            }
        });

        // Pressing done on the keyboard in any field runs the same validation as tapping confirm,
        // so an incomplete form only yields a toast.
        mNameEt.setOnEditorActionListener(new EllipsizeEndEditText.EditorActionListener() {
            @Override
            public void onImeAction(int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm();
                }
            }
        });
        mDepartmentEt.setOnEditorActionListener(new EllipsizeEndEditText.EditorActionListener() {
            @Override
            public void onImeAction(int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm();
                }
            }
        });
        mJobtitleEt.setOnEditorActionListener(new EllipsizeEndEditText.EditorActionListener() {
            @Override
            public void onImeAction(int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm();
                }
            }
        });
        mEmailEt.setOnEditorActionListener(new EllipsizeEndEditText.EditorActionListener() {
            @Override
            public void onImeAction(int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm();
                }
            }
        });
    }

    /**
     * Checks name, company, department, job title and email in that order and stops at the first
     * empty one with a toast. For example, a form missing both department and email only reports
     * department. The email must also pass ValidationUtils.isEmail before anything is sent.
     */
    private void submitForm() {
        if (isEmpty(mNameEt.getTextValue())) {
            ToastUtils.showMessage("请输入姓名");
            return;
        }
        if (isEmpty(mCompanyTv.getText().toString())) {
            ToastUtils.showMessage("请输入公司");
            return;
        }
        if (isEmpty(mDepartmentEt.getTextValue())) {
            ToastUtils.showMessage("请输入部门");
            return;
        }
        if (isEmpty(mJobtitleEt.getTextValue())) {
            ToastUtils.showMessage("请输入职位");
            return;
        }

        // An empty email ends here with a toast, and only the else branch can reach
        // submitToServer.
        if (isEmpty(mEmailEt.getTextValue())) {
            ToastUtils.showMessage("请输入邮箱");
        } else {
            if (!ValidationUtils.isEmail(mEmailEt.getTextValue())) {
                ToastUtils.showMessage("邮箱地址不合法，请检查");
                return;
            }
            // Arguments follow submitToServer's order (name, email, company, department,
            // position), which differs from the order the fields were validated in.
            submitToServer(mNameEt.getTextValue(), mEmailEt.getTextValue(), mCompanyTv.getText().toString(), mDepartmentEt.getTextValue(), mJobtitleEt.getTextValue());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1100. The request code matches the one onViewClicked passes when
        // opening EnterpriseSelectActivity, and the picker must answer with result code 1100 as
        // well. Any other pair leaves the company text as it was.
        if (requestCode == 1100 && resultCode == 1100) {
            String enterPrise = data.getStringExtra("enterprise_name");
            // A missing or empty enterprise_name extra keeps the previous company instead of
            // blanking it.
            if (!TextUtils.isEmpty(enterPrise)) {
                mCompanyTv.setText(enterPrise);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a successful submit, the result is left as it was.
        if (submitSucceeded) {
            setResult(10101);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, and before bindFieldListeners and
        // fillFromUserInfo, because both of those use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_declaration);
        ButterKnife.bind(this);
        setTitleText("文件声明");
        bindFieldListeners();
        fillFromUserInfo();
    }

    @OnClick({R.id.activity_file_declaration_company_rl, R.id.activity_file_declaration_confirm_tv, R.id.activity_file_declaration_name_clear_iv, R.id.activity_file_declaration_department_clear_iv, R.id.activity_file_declaration_jobtitle_clear_iv, R.id.activity_file_declaration_email_clear_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_file_declaration_company_rl:
                // Request code 1100 ties this launch to the check in onActivityResult.
                Intent intent = new Intent(FileDeclarationActivity.this, EnterpriseSelectActivity.class);
                startActivityForResult(intent, 1100);
                break;
            case R.id.activity_file_declaration_confirm_tv:
                submitForm();
                break;
            // Each clear icon empties only its own field. The company has no clear icon and can
            // only be replaced by picking another.
            case R.id.activity_file_declaration_name_clear_iv:
                mNameEt.setText("");
                break;
            case R.id.activity_file_declaration_department_clear_iv:
                mDepartmentEt.setText("");
                break;
            case R.id.activity_file_declaration_jobtitle_clear_iv:
                mJobtitleEt.setText("");
                break;
            case R.id.activity_file_declaration_email_clear_iv:
                mEmailEt.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Starts the activity with startActivity, so the result codes set after a successful submit or
     * on back are not delivered to this caller. A caller that needs them must use
     * startActivityForResult.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FileDeclarationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the edit to the user API with the current user id. The two arguments after position
     * are passed as an empty string and false.
     */
    private void submitToServer(String name, String email, String company, String department, String position) {
        ApiServiceFactory.getInstance().getUserApi().editUserProfile(UserInfoUtils.getUserIdString(),
                name, email, company, department, position, "", false, new ResultCallback<UserSignEntity>() {
                    @Override
                    public void onResult(UserSignEntity data, Object tag) {
                        dismissLoading();
                        // Only responseCode 1001 counts as success. Any other code shows the
                        // server's responseMessage and leaves the form open for another try.
                        if (data.getResponseCode() == 1001) {
                            submitSucceeded = true;
                            ToastUtils.showMessage("提交成功");
                            // Subscribers on the default EventBus receive this MessageEvent as
                            // soon as the response arrives, before the activity closes.
                            EventBus.getDefault().post(new MessageEvent("file_personInfo_success"));
                            // Finishing runs 1800 ms after the success toast rather than at once.
                            // A back press in that window still returns 10101 through
                            // submitSucceeded.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(10101);
                                    finish();
                                }
                            }, 1800);

                        } else {
                            ToastUtils.showMessage(data.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        // A request failure shows a generic toast and leaves submitSucceeded
                        // false, so the user can submit again.
                        dismissLoading();
                        ToastUtils.showMessage("请求异常,提交失败");
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }
}
