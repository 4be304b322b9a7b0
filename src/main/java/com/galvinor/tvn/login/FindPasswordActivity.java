/*
 * Drives a password-reset screen where the user names an account by email or phone number, asks
 * for a verification code, and submits a new password with that code. The mode field (0 email, 1
 * phone) is read from the launching intent and toggled by the mode link. It is passed to each of
 * the three user-API calls, so it sets the field's hint and input type and also how the server
 * reads the account string. Sending a code runs in a fixed order: checkUser first, and only an
 * existing account starts the countdown and calls sendSmsCode. Text watchers dim the submit area
 * until all three fields have text, and touches outside the focused field hide the keyboard.
 */
package com.galvinor.tvn.login;

import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ToastUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.CheckUserIsExistEntity;
import com.galvinor.tvn.util.RxSimple;
import com.galvinor.tvn.widget.MyEditText;

import network.packparam.MyJson;

import app.widget.EmailInputFilter;
import app.net.ApiServiceFactory;

/**
 * 找回密码页面
 */
public class FindPasswordActivity extends XBaseActivity implements View.OnClickListener {
    /**
     * Account type for all requests: 0 means email and 1 means phone. It comes from the "type"
     * extra, which defaults to 0 when missing. Any other value leaves the field unconfigured in
     * afterViewInit and makes changeFindMode do nothing.
     */
    public int mode;
    public ImageView img_back, img_show_pwd, img_clear_phone, img_clear_pwd, img_clear_code;
    public TextView tv_find_pwd, tv_title_name, tv_phone_before;
    public RxSimple countDownButton;
    public LinearLayout mMsgCodeLl;
    public MyEditText edit_phone, edit_set_pwd, edit_msg_code;
    /**
     * 手机号是否已经注册
     */
    public boolean isExit = false;
    public boolean isFirst = true;
    /**
     * Password visibility flag: true while the password is masked, so the next tap on the eye icon
     * reveals it. onClick flips it on each tap.
     */
    public boolean isFirst_pwd = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_find_pwd = findViewById(R.id.tv_find_pwd);
        tv_find_pwd.setOnClickListener(this);

        countDownButton = findViewById(R.id.countDownButton);
        countDownButton.setOnClickListener(this);
        tv_phone_before = findViewById(R.id.tv_phone_before);
        edit_phone = findViewById(R.id.edit_phone);
        edit_set_pwd = findViewById(R.id.edit_set_pwd);
        edit_msg_code = findViewById(R.id.edit_msg_code);
        img_show_pwd = findViewById(R.id.img_show_pwd);
        img_show_pwd.setOnClickListener(this);
        mMsgCodeLl = findViewById(R.id.ll_send_msg_code);
        mMsgCodeLl.setOnClickListener(this);
        img_clear_phone = findViewById(R.id.img_clear_phone);
        img_clear_phone.setOnClickListener(this);
        img_clear_pwd = findViewById(R.id.img_clear_pwd);
        img_clear_pwd.setOnClickListener(this);
        img_clear_code = findViewById(R.id.img_clear_code);
        img_clear_code.setOnClickListener(this);

        // 设置输入框过滤
        edit_phone.setFilters(new InputFilter[]{new EmailInputFilter()});
    }

    @Override
    public void afterViewInit() {
        // Clears the title. The mode branch below sets the hint, link label and input type for the
        // starting mode, mirroring what changeFindMode does on each switch.
        tv_title_name.setText("");
        // 0 为邮箱找回，1 为手机号找回
        if (mode == 0) {
            tv_phone_before.setVisibility(View.GONE);
            edit_phone.setHint("请输入邮箱");
            tv_find_pwd.setText("使用手机号找回");
            edit_phone.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (mode == 1) {
            tv_phone_before.setVisibility(View.VISIBLE);
            edit_phone.setHint("请输入手机号");
            tv_find_pwd.setText("使用邮箱找回");
            edit_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        addTextWatchers();

    }

    /**
     * 给输入框添加监听
     */
    private void addTextWatchers() {
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text. Tapping it sets empty text,
                // which runs this watcher again and hides the icon.
                if (s.length() > 0) {
                    img_clear_phone.setVisibility(View.VISIBLE);
                } else {
                    img_clear_phone.setVisibility(View.GONE);
                }

                // The submit area is fully opaque only when all three fields are non-empty, and
                // half transparent otherwise. Each of the three watchers repeats this test, using
                // its own text in place of one getText call, so the field edited last decides the
                // alpha. The alpha is only visual: onClick still validates each field itself.
                if ((s.length()) > 0
                        && (edit_set_pwd.getText().toString().length() > 0)
                        && (edit_msg_code.getText().toString().length() > 0)) {
                    mMsgCodeLl.setAlpha(1.0f);
                } else {
                    mMsgCodeLl.setAlpha(0.5f);
                }
            }
        });
        edit_set_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    img_clear_pwd.setVisibility(View.VISIBLE);
                } else {
                    img_clear_pwd.setVisibility(View.GONE);
                }
                if ((s.length() > 0)
                        && (edit_phone.getText().toString().length() > 0)
                        && (edit_msg_code.getText().toString().length() > 0)) {
                    mMsgCodeLl.setAlpha(1.0f);
                } else {
                    mMsgCodeLl.setAlpha(0.5f);
                }
            }
        });
        edit_msg_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    img_clear_code.setVisibility(View.VISIBLE);
                } else {
                    img_clear_code.setVisibility(View.GONE);
                }
                if ((s.length() > 0)
                        && (edit_phone.getText().toString().length() > 0)
                        && (edit_set_pwd.getText().toString().length() > 0)) {
                    mMsgCodeLl.setAlpha(1.0f);
                } else {
                    mMsgCodeLl.setAlpha(0.5f);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_find_pwd:
                changeFindMode();
                break;
            case R.id.img_show_pwd:
                // 设置密码可见与不可见的切换
                if (isFirst_pwd) {
                    edit_set_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor at the end of the text after the display change; for
                    // example, a 6-character password leaves it at index 6.
                    edit_set_pwd.setSelection(edit_set_pwd.getText().toString().length());
                    img_show_pwd.setImageResource(R.mipmap.icon_show_pwd_blue);
                    isFirst_pwd = false;
                } else {
                    edit_set_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edit_set_pwd.setSelection(edit_set_pwd.getText().toString().length());
                    img_show_pwd.setImageResource(R.mipmap.icon_show_pwd);
                    isFirst_pwd = true;
                }
                break;
            case R.id.img_clear_phone:
                edit_phone.setText("");
                break;
            case R.id.img_clear_pwd:
                edit_set_pwd.setText("");
                break;
            case R.id.img_clear_code:
                edit_msg_code.setText("");
                break;
            case R.id.countDownButton:
                // An empty account blocks sending. The toast wording follows the mode, and the
                // return skips the countdown check entirely.
                if (edit_phone.getText().toString().isEmpty()) {
                    if (mode == 0) {
                        ToastUtils.showMessage("请输入邮箱");
                    } else if (mode == 1) {
                        ToastUtils.showMessage("请输入手机号");
                    }
                    return;
                }
                // canSendCode stops repeat requests while a countdown runs. The countdown itself
                // starts later, in checkAccountForm's callback, and only for an existing account.
                if (countDownButton.canSendCode()) {
                    // 如果可以发送，获取手机验证码前，需要校验手机号是否注册过
                    checkAccountForm();
                }
                break;
            case R.id.ll_send_msg_code:
                // Validation runs in order: account, new password, then code. The first empty
                // field shows its toast and stops, so each tap shows one message at most.
                if (edit_phone.getText().toString().isEmpty()) {
                    if (mode == 0) {
                        ToastUtils.showMessage("请输入邮箱");
                    } else if (mode == 1) {
                        ToastUtils.showMessage("请输入手机号");
                    }
                    return;
                }
                if (edit_set_pwd.getText().toString().isEmpty()) {
                    ToastUtils.showMessage("请输入新密码");
                    return;
                }
                if (edit_msg_code.getText().toString().isEmpty()) {
                    ToastUtils.showMessage("请输入验证码");
                    return;
                }
                // 请求后台，重置密码
                submitFindPassword();
                break;
        }
    }

    private void checkAccountForm() {
        // Asks the server whether the account exists, for the current mode and field text. Only a
        // responseCode of 1001 is handled: isExit takes the boolean response data, true starts the
        // countdown and sends the code, and false shows an "account does not exist" toast. Other
        // codes and onError do nothing here.
        ApiServiceFactory.getInstance().getUserApi()
                .checkUser(mode, edit_phone.getText().toString(),
                        new ResultCallback<CheckUserIsExistEntity>() {
                            @Override
                            public void onResult(CheckUserIsExistEntity model, Object tag) {
                                if (model.getResponseCode() == 1001) {
                                    // true为手机号已经注册，false为未注册
                                    isExit = model.isResponseData();
                                    if (model.isResponseData()) {
                                        // The countdown starts before the send request is made, so
                                        // the button is locked before the code request returns.
                                        countDownButton.startCountDown();
                                        // 发送验证码
                                        sendVerification();
                                    } else {
                                        ToastUtils.showMessage("账号不存在");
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
     * 切换邮箱和手机号
     */
    private void changeFindMode() {
        // Flips between modes and clears the account field, because an email and a phone number
        // are not interchangeable. Clearing also fires the account watcher, which hides its clear
        // icon and dims the submit area. The second block then sets the input type for the new
        // mode: plain text for email, numeric for phone.
        if (mode == 1) {
            tv_phone_before.setVisibility(View.GONE);
            edit_phone.setHint("请输入邮箱");
            tv_find_pwd.setText("使用手机号找回");
            edit_phone.setText("");
            mode = 0;
        } else if (mode == 0) {
            tv_phone_before.setVisibility(View.VISIBLE);
            edit_phone.setHint("请输入手机号");
            tv_find_pwd.setText("使用邮箱找回");
            edit_phone.setText("");
            edit_phone.setMaxLines(11);
            mode = 1;
        }

        if (mode == 0) {
            edit_phone.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (mode == 1) {
            edit_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * 获取验证码到达手机或邮箱的接口
     */
    private void sendVerification() {
        // Requests a code for the account in edit_phone under the current mode; the first argument
        // is passed as null. A toast confirms success only when responseCode is 1001. Other codes
        // and errors show nothing.
        ApiServiceFactory.getInstance().getUserApi()
                .sendSmsCode(null, mode, edit_phone.getText().toString(),
                        new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson model, Object tag) {
                                // 验证码发送成功回调
                                if (model.getInt("responseCode") == 1001) {
                                    ToastUtils.showMessage("验证码发送成功，请注意查收");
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
     * 提交重置密码
     */
    private void submitFindPassword() {
        // Sends the mode, new password, code and account, in that order. On responseCode 1001 the
        // server's responseMessage is shown and the screen finishes. Otherwise the message is
        // shown and the user stays to retry. Errors show a fixed failure toast.
        ApiServiceFactory.getInstance().getUserApi()
                .verifyAndResetPassword(mode, edit_set_pwd.getText().toString(), edit_msg_code.getText().toString(),
                        edit_phone.getText().toString(), new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson model, Object tag) {
                                if (model.getInt("responseCode") == 1001) {
                                    ToastUtils.showMessage(model.getString("responseMessage"));
                                    finish();
                                } else {
                                    ToastUtils.showMessage(model.getString("responseMessage"));
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object tag) {
                                ToastUtils.showMessage("重置密码失败，请稍后重试");
                            }

                            @Override
                            public void onComplete(Object tag) {

                            }
                        });
    }

    /**
     * 离开页面时，如果正在倒计时，取消倒计时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // canSendCode returns false while a countdown is active, so the countdown is cancelled
        // only then. Focus is then cleared from all three fields.
        if (!countDownButton.canSendCode()) {
            countDownButton.cancelCountDown();
        }
        edit_phone.clearFocus();
        edit_msg_code.clearFocus();
        edit_set_pwd.clearFocus();
    }

    /**
     * 当点击空白处时，键盘消失
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch-down before normal dispatch. The event is always forwarded to super
        // afterwards, so hiding the keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isTouchOutsideView(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在焦点输入框之外
     */
    private boolean isTouchOutsideView(View view, MotionEvent ev) {
        // Only an EditText counts; any other focused view returns false and the keyboard stays.
        // Bounds use screen coordinates to match getRawX/getRawY. The comparisons are strict, so
        // for a field whose left edge is 40, a touch at rawX 40 counts as outside and one at 40.5
        // counts as inside.
        if (view != null && (view instanceof EditText)) {

            int coordinates[] = {0, 0};
            view.getLocationOnScreen(coordinates);
            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top
                    && ev.getRawY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }


}
