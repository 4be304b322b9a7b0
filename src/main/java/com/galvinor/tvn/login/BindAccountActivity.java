/*
 * Links an external identity, given as a unionId, nickname and avatar URL, to an existing account
 * entered by account and password, then signs the user in. It reuses the account-login layout,
 * retitled in afterViewInit, with the same watchers driving the clear buttons and the login
 * button's opacity. Callers open it through start, and initData reads the extras back under the
 * same keys. Tapping the button checks both fields and calls wechatBindUser. A reply with user
 * data is cached, announced with a local "user_login" broadcast, and closes the screen. Touching
 * outside the focused text field hides the keyboard.
 */
package com.galvinor.tvn.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialog2.MultiDialog;
import app.widget.EmailInputFilter;
import app.net.ApiServiceFactory;
import app.util.DataCache;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.adorkable.iosdialog.ActionSheetDialog;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.widget.MyEditText;

/**
 * 文件描述：绑定或者登录已有账号
 */
public class BindAccountActivity extends XBaseActivity implements View.OnClickListener {

    /**
     * Set in initData from the launch extras and sent unchanged in the bind request, together with
     * nickName and headImageUrl.
     */
    public String unionId;
    public String nickName;
    public String headImageUrl;
    public ImageView imgBack;
    public TextView tvLoginType;
    public TextView tvBindLogin;
    public MyEditText editAccount;
    public ImageView imgClearPhone;
    public MyEditText editPwd;
    public LinearLayout llSendMsgCode;
    public TextView tvFindPwd;
    public ImageView imgClear;
    public ImageView imgShowPwd;
    public MultiDialog multiDialog;
    /**
     * True while the password is masked; togglePassword keeps it in step with the eye icon.
     */
    public boolean isHiddenPwd = true;

    /**
     * Starts this screen with the three values under the keys that initData reads. The keys must
     * match in both places, because a missing key comes back as null.
     */
    public static void start(Context context, String unionid, String nickname, String headimageurl) {
        Intent intent = new Intent();
        intent.putExtra("unionid", unionid);
        intent.putExtra("nickName", nickname);
        intent.putExtra("headimageurl", headimageurl);
        intent.setClass(context, BindAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // The extras bundle is used without a null check, so this screen expects to be opened
        // through start.
        unionId = bundle.getString("unionid");
        nickName = bundle.getString("nickName");
        headImageUrl = bundle.getString("headimageurl");
    }

    @Override
    public void initView() {
        imgBack = findViewById(R.id.img_back);
        tvLoginType = findViewById(R.id.tv_login_type);
        tvBindLogin = findViewById(R.id.tv_bind_login);
        editAccount = findViewById(R.id.edit_account);
        imgClearPhone = findViewById(R.id.img_clear_phone);
        editPwd = findViewById(R.id.edit_pwd);
        llSendMsgCode = findViewById(R.id.ll_send_msg_code);
        tvFindPwd = findViewById(R.id.tv_find_pwd);
        imgClear = findViewById(R.id.img_clear);
        imgShowPwd = findViewById(R.id.img_show_pwd);
        imgBack.setOnClickListener(this);
        imgClearPhone.setOnClickListener(this);
        llSendMsgCode.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        imgShowPwd.setOnClickListener(this);
        editAccount.setFilters(new InputFilter[]{new EmailInputFilter()});
    }

    @Override
    public void afterViewInit() {
        // The shared login layout gets new labels here so the same views serve the bind flow.
        tvLoginType.setText("绑定已有账号");
        tvBindLogin.setText("绑定并登录");
        addTextWatchers();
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
                // The raw, untrimmed text is checked, so input made only of spaces counts as
                // filled and is sent exactly as typed.
                if (editAccount.getText().toString().isEmpty()) {
                    ToastUtils.showMessage("请输入账号");
                    return;
                }
                if (editPwd.getText().toString().isEmpty()) {
                    ToastUtils.showMessage("请输入密码");
                    return;
                }

                bindAccount();
                break;
            case R.id.tv_find_pwd:
                showFindPasswordDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        editAccount.clearFocus();
        editPwd.clearFocus();
        super.onDestroy();
    }

    private void bindAccount() {
        String mAccount = editAccount.getText().toString();
        String mPwd = editPwd.getText().toString();

        // Sends the external identity and the typed credentials together in one request.
        ApiServiceFactory.getInstance().getUserApi().wechatBindUser(
                unionId, nickName, headImageUrl, mAccount, mPwd
                , new ResultCallback<UserInfoEntity>() {
                    @Override
                    public void onResult(UserInfoEntity entity, Object flag) {
                        // Success is judged by whether user data is present, not by a response
                        // code; without it the server message is shown and the screen stays open.
                        if (entity.getResponseData() != null) {
                            // 将用户信息保存到本地
                            DataCache.putDataObject("userInfo", entity.getResponseData());
                            ToastUtils.showMessage("绑定登录成功");
                            // Unlike the broadcast in AccountLoginActivity, this one carries no
                            // entranceType.
                            Intent intent = new Intent("user_login");
                            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
                            finish();
                        } else {
                            ToastUtils.showMessage(entity.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object flag) {
                        // A failed request shows only the error's message text.
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object flag) {
                    }
                });
    }

    private void showFindPasswordDialog() {
        // The same two-choice sheet as in the account login: type 0 for email and 1 for phone,
        // both opening FindPasswordActivity.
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
        // Each watcher checks both fields, so the button's opacity reflects the pair whichever
        // field changed; onClick still validates the fields on its own.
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
     * Switches the password between plain and masked display, and swaps the icon and the flag to
     * match.
     */
    private void togglePassword() {
        // 显示登录密码
        if (isHiddenPwd) {
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Moving the cursor back to the end keeps further typing appended after the switch.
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

    /**
     * 输入框点击其他地方键盘隐藏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the focused view must be attached to a window,
        // with a non-null token, before its bounds are tested.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    View v = getCurrentFocus();
                    if (isTouchOutsideView(v, ev)) {
                        hideKeyboard(v.getWindowToken());
                    }
                }
            }
        }
        // The event is always passed on, so taps on other views still work while the keyboard
        // hides.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideView(View v, MotionEvent ev) {
        // Only a focused EditText is tested; any other view, or null, returns false and the
        // keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // The bounds come from the view's on-screen position plus its size and are compared
            // with the touch's raw screen coordinates. For a field at (40, 300) sized 600x120,
            // right is 640 and bottom is 420. A touch at (100, 350) is inside and returns false; a
            // touch at (100, 500) is outside and returns true.
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            if ((ev.getRawX() > left) && (ev.getRawX() < right) && (ev.getRawY() > top) && (ev.getRawY() < bottom)) {
                // 点击在输入框
                return false;
            } else {
                // 点击在其他位置，因此需要隐藏键盘
                return true;
            }
        }

        return false;
    }

    // 隐藏键盘
    private void hideKeyboard(IBinder binder) {
        // HIDE_NOT_ALWAYS leaves the keyboard on screen if the user opened it explicitly; a null
        // token does nothing.
        if (binder != null) {
            InputMethodManager mManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            mManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
