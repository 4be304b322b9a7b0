/*
 * Signs a user in with an account (phone or email) and a password. Text watchers keep the clear
 * buttons and the login button's opacity in step with both fields. Tapping the login button checks
 * the fields, hides the keyboard, calls the login API and caches the typed account. On a
 * successful reply the screen caches the user data, sends a local "user_login" broadcast that
 * carries the entranceType this screen received, sends the push registration ID and closes. Before
 * closing it opens the profile-completion screen if any profile field is empty and the caller
 * allowed it. Back and the back arrow both return to LoginActivity with the same entranceType.
 */
package com.galvinor.tvn.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.widget.EmailInputFilter;
import app.net.ApiServiceFactory;
import app.util.DataCache;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import cn.jpush.android.api.JPushInterface;

import com.adorkable.iosdialog.ActionSheetDialog;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.bean.UserMoreAccountEntity;
import com.galvinor.tvn.widget.MyEditText;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

public class AccountLoginActivity extends XBaseActivity implements View.OnClickListener {
    public ImageView imgBack;
    public TextView tvLoginType;
    public MyEditText editAccount;
    public ImageView imgClearPhone;
    public MyEditText editPwd;
    public ImageView imgClear;
    public ImageView imgShowPwd;
    public TextView tvFindPwd;
    public LinearLayout llSendMsgCode;

    public List<UserMoreAccountEntity.ResponseDataBean> moreAccountList = new ArrayList<>();
    /**
     * Set from a successful login reply and used right away to decide whether the profile is
     * incomplete.
     */
    public UserInfoEntity.ResponseDataBean userInfo;
    /**
     * Comes from the caller and is passed on unchanged to LoginActivity, the user_login broadcast
     * and ImprovePersonInfoActivity.
     */
    public String entranceType;
    /**
     * Defaults to true; the caller can set it to false through the extra of the same name to skip
     * the profile-completion screen after login.
     */
    public boolean isNeedToImproveUserInfoWhenLoginSuccess = true;

    /**
     * True while the password is masked, matching the field's starting state; togglePassword flips
     * it along with the icon.
     */
    public boolean isHiddenPwd = true;

    @Override
    public int getLayoutId() {
        // BindAccountActivity reuses this layout, so the view IDs looked up here must stay valid
        // for both screens.
        return R.layout.activity_account_login;
    }

    @Override
    public void initView() {
        tvLoginType = findViewById(R.id.tv_login_type);
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        editPwd = findViewById(R.id.edit_pwd);
        editAccount = findViewById(R.id.edit_account);
        imgClear = findViewById(R.id.img_clear);
        imgClear.setOnClickListener(this);
        imgClearPhone = findViewById(R.id.img_clear_phone);
        imgClearPhone.setOnClickListener(this);
        imgShowPwd = findViewById(R.id.img_show_pwd);
        imgShowPwd.setOnClickListener(this);
        llSendMsgCode = findViewById(R.id.ll_send_msg_code);
        llSendMsgCode.setOnClickListener(this);
        tvFindPwd = findViewById(R.id.tv_find_pwd);
        tvFindPwd.setOnClickListener(this);
        // Text typed into the account field passes through EmailInputFilter before it is shown.
        editAccount.setFilters(new InputFilter[]{new EmailInputFilter()});
    }

    @Override
    public void afterViewInit() {
        // The watchers are attached before the account is pre-filled, so the setText below also
        // shows the clear button and updates the login button's opacity.
        addTextWatchers();
        // The account saved by the last login attempt takes priority over a phone number passed in
        // the launch intent; with neither, the field stays empty.
        if (!TextUtils.isEmpty(DataCache.getString("login_account"))) {
            editAccount.setText(DataCache.getString("login_account"));
        } else {
            if (getIntent() != null && getIntent().getStringExtra("phone") != null) {
                editAccount.setText(getIntent().getStringExtra("phone"));
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras are read only when the intent has some, so without them entranceType stays null
        // and profile completion stays enabled.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            isNeedToImproveUserInfoWhenLoginSuccess = getIntent().getBooleanExtra("isNeedToImproveUserInfoWhenLoginSuccess",
                    true);
            entranceType = getIntent().getStringExtra("entranceType");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leads to LoginActivity, not the previous screen, and carries entranceType so
        // that screen keeps the same entrance.
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("entranceType", entranceType);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        editAccount.clearFocus();
        editPwd.clearFocus();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_clear:
                editPwd.setText("");
                break;
            case R.id.img_clear_phone:
                editAccount.setText("");
                break;
            case R.id.img_show_pwd:
                togglePassword();
                break;
            case R.id.ll_send_msg_code:
                // Login is blocked with a toast while the trimmed account or the untrimmed
                // password is empty, so a password made only of spaces is accepted.
                if (TextUtils.isEmpty(editAccount.getText().toString().trim())) {
                    ToastUtils.showMessage("请输入手机号或邮箱");
                    return;
                }
                if (TextUtils.isEmpty(editPwd.getText().toString())) {
                    ToastUtils.showMessage("请输入密码");
                    return;
                }
                hideKeyboard();
                loginWithAccount();
                // The account and login type are cached as soon as the request is sent, whatever
                // the outcome, so the next visit pre-fills the account in afterViewInit.
                DataCache.putString("login_account", editAccount.getText().toString().trim());
                DataCache.putString("login_type", "2");
                break;
            case R.id.tv_find_pwd:
                showFindPasswordDialog();
                break;
            default:
                break;
        }
    }

    // 隐藏键盘
    public void hideKeyboard() {
        // Hides the soft keyboard for whichever view has focus; if nothing is focused or the input
        // method is not active, it does nothing.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            View decor = getCurrentFocus();
            if (decor != null) {
                inputMethodManager.hideSoftInputFromWindow(decor.getWindowToken(), 0);
            }
        }
    }

    private void loginWithAccount() {
        // The account is trimmed the same way as in the empty check, while the password is sent
        // exactly as typed.
        String mAccount = editAccount.getText().toString().trim();
        String mPwd = editPwd.getText().toString();
        ApiServiceFactory.getInstance().getUserApi().login(
                mAccount,
                mPwd, new ResultCallback<UserInfoEntity>() {
                    @Override
                    public void onResult(UserInfoEntity entity, Object flag) {
                        // Only response code 1001 is handled as success; any other code shows the
                        // server's message and the screen stays open.
                        if (entity.getResponseCode() == 1001) {
                            userInfo = entity.getResponseData();
                            DataCache.putDataObject("userInfo", entity.getResponseData());
                            ToastUtils.showMessage("登录成功");
                            // This local broadcast tells other parts of the app about the login
                            // and carries entranceType along.
                            Intent intent = new Intent("user_login");
                            intent.putExtra("entranceType", entranceType);
                            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
                            // The push registration ID is sent only when the push SDK already has
                            // one; an empty ID skips the call.
                            if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(mActivity))) {
                                sendPushId(JPushInterface.getRegistrationID(mActivity));
                            }
                            // 执行完毕，判断是否需要完善个人信息
                            boolean isNeedImprovePersonInfo = isEmpty(userInfo.getUserName()) || isEmpty(userInfo.getEmail()) || isEmpty(userInfo.getCompany())
                                    || isEmpty(userInfo.getDepartment()) || isEmpty(userInfo.getJob());
                            // 需要完善，跳转完善个人信息
                            if (isNeedImprovePersonInfo && isNeedToImproveUserInfoWhenLoginSuccess) {
                                // The profile screen is started before finish(), so it takes this
                                // screen's place; it receives improveInfo 1000 and entranceType.
                                Intent intentToImproveInfo = new Intent(AccountLoginActivity.this, ImprovePersonInfoActivity.class);
                                intentToImproveInfo.putExtra("improveInfo", 1000);
                                intentToImproveInfo.putExtra("entranceType", entranceType);
                                startActivity(intentToImproveInfo);
                            }
                            // The screen closes after every successful login, whether or not the
                            // profile screen was opened.
                            finish();
                        } else {
                            ToastUtils.showMessage(entity.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object flag) {
                        // A failed request shows the error's text form as a toast and leaves the
                        // screen open for another try.
                        ToastUtils.showMessage(errorInfo.toString());
                    }

                    @Override
                    public void onComplete(Object flag) {
                    }
                });
    }

    private void sendPushId(String registrationID) {
        // Registers the push ID for the current user ID; every callback is empty, so both the
        // reply and any failure are ignored.
        ApiServiceFactory.getInstance().getUserApi().setRegistration(
                UserInfoUtils.getUserIdString(), registrationID, new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(MyJson entity, Object flag) {
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object flag) {
                    }

                    @Override
                    public void onComplete(Object flag) {
                    }
                });

    }

    // 查找密码
    private void showFindPasswordDialog() {
        // Each of the two sheet items opens FindPasswordActivity, with type 0 for the email item
        // and type 1 for the phone item.
        new ActionSheetDialog(mActivity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("使用邮箱",
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, FindPasswordActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                            }
                        })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("使用手机号",
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, FindPasswordActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        })
                .show();
    }

    private void addTextWatchers() {
        // Both watchers check both fields, so the login button turns opaque only when each field
        // holds text, whichever field changed last. The opacity is only a visual hint, because
        // onClick still validates the fields.
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
                // 密码框与账号框都有输入时登录按钮不透明，否则半透明
                if (editable.length() > 0 && editAccount.getText().length() > 0) {
                    llSendMsgCode.setAlpha(1);
                } else {
                    llSendMsgCode.setAlpha(0.5f);
                }
            }
        });

        editAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && editPwd.getText().toString().length() > 0) {
                    llSendMsgCode.setAlpha(1);
                } else {
                    llSendMsgCode.setAlpha(0.5f);
                }
                if (editable.length() > 0) {
                    imgClearPhone.setVisibility(View.VISIBLE);
                } else {
                    imgClearPhone.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Switches the password field between plain text and masked dots, and swaps the eye icon and
     * the isHiddenPwd flag to match.
     */
    private void togglePassword() {
        // 显示登录密码
        if (isHiddenPwd) {
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Moving the cursor back to the end keeps further typing appended after the display
            // mode changes.
            editPwd.setSelection(editPwd.getText().toString().length());
            imgShowPwd.setImageResource(R.mipmap.icon_show_pwd_blue);
            isHiddenPwd = false;
        } else {
            // 隐藏登录密码
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editPwd.setSelection(editPwd.getText().toString().length());
            imgShowPwd.setImageResource(R.mipmap.icon_show_pwd);
            isHiddenPwd = true;
        }
    }
}
