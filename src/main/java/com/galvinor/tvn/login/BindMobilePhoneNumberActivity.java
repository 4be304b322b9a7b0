/*
 * Collects a new phone number for changing the bound number. Tapping the send row first looks the
 * number up with getUserByPhone, and sendMessageCode asks for an SMS code only when the lookup
 * returns a 1001 response with no user data. After that, goToMessageCodeLogin opens
 * MessageCodeLoginActivity and closes this screen. A text watcher dims the send row and hides the
 * clear icon while the field is empty, and dispatchTouchEvent hides the keyboard when a press
 * lands outside the focused EditText. Both network requests share one lazily created LoadingDialog
 * through showLoading and dismissLoading.
 */
package com.galvinor.tvn.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.dialog2.LoadingDialog;
import app.util.ClickUtils;
import app.util.ToastUtils;
import app.util.ValidationUtils;
import app.widget.EmailInputFilter;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.widget.MyEditText;

import network.packparam.MyJson;

/**
 * 绑定手机号页面
 */
public class BindMobilePhoneNumberActivity extends XBaseActivity implements View.OnClickListener {
    /**
     * These views are bound in initView. setupTextWatcher, onClick and the request methods use
     * them without null checks, so initView must have run before any of them.
     */
    public MyEditText  editPhone;
    public LinearLayout  sendMsgCodeLayout;
    /**
     * Null until the first showLoading call creates it, then reused for every later request;
     * dismissLoading tolerates the null state.
     */
    public LoadingDialog loadingDialog;
    /**
     * Read from the intent extras in initData. launch adds no extras, so on that path this stays
     * null and null is what sendSmsCode receives.
     */
    public String        entranceType;
    public ImageView     clearImage;
    public ImageView     closeImage;

    @Override
    public void afterViewInit() {
        // Needs editPhone, sendMsgCodeLayout and clearImage already bound; called before initView
        // it would throw a NullPointerException.
        setupTextWatcher();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, so a press hides the keyboard once rather than on every
        // move event; the event still goes on to super so the touched view gets its click.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View view = getCurrentFocus();
                // Touches inside the focused field, or any touch while a non-EditText view holds
                // focus, leave the keyboard as it is.
                if (isTouchOutsideEditText(view, event)) {
                    hideKeyboard(view.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getExtras returns null when the intent carries no extras, as with launch, so the guard
        // keeps entranceType null instead of throwing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            entranceType = bundle.getString("entranceType");
        }
    }

    @Override
    public void initView() {
        editPhone = findViewById(R.id.edit_phone);
        sendMsgCodeLayout = findViewById(R.id.ll_send_msg_code);
        clearImage = findViewById(R.id.img_clear);
        closeImage = findViewById(R.id.img_close);
        clearImage.setOnClickListener(this);
        editPhone.setOnClickListener(this);
        sendMsgCodeLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // setFilters replaces the whole filter array, so filters coming from the layout's
        // attributes for this field no longer apply; EmailInputFilter is the only one left.
        editPhone.setFilters(new InputFilter[]{new EmailInputFilter()});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_send_msg_code:
                // A rapid second tap is dropped here so two lookups are not started back to back.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Only emptiness is checked; no format check runs before the text is sent to
                // getUserByPhone.
                if (editPhone.getText().toString().isEmpty()) {
                    ToastUtils.showMessage("请输入手机号");
                    return;
                }
                checkPhoneBound();
                break;

            case R.id.img_clear:
                // Setting empty text fires afterTextChanged with length 0, which hides this clear
                // icon and dims the send row.
                editPhone.setText("");
                break;

            case R.id.img_close:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        editPhone.clearFocus();
        super.onDestroy();
    }

    /**
     * Returns true only when v is an EditText and the raw screen point lies outside its box. The
     * comparisons are strict, so a touch exactly on an edge counts as outside. Example: a field at
     * screen (100, 200) sized 300x80 spans x 100..400 and y 200..280; a touch at (50, 250) fails x
     * > 100, so the method returns true and the keyboard is hidden.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            int leftBounds = location[0];
            int topBounds = location[1];
            int bottomBounds = topBounds + v.getHeight();
            int rightBounds = leftBounds + v.getWidth();
            return !((event.getRawX() > leftBounds) && (event.getRawX() < rightBounds)
                    && (event.getRawY() > topBounds) && (event.getRawY() < bottomBounds));
        }
        return false;
    }

    /**
     * Uses a plain intent with no extras, so initData finds no bundle.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BindMobilePhoneNumberActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile_phone_number;
    }

    private void setupTextWatcher() {
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Alpha only changes how the row looks; the row stays clickable, which is why
                // onClick repeats the emptiness check.
                if (s.length() > 0) {
                    sendMsgCodeLayout.setAlpha(1);
                    clearImage.setVisibility(View.VISIBLE);
                } else {
                    sendMsgCodeLayout.setAlpha(0.5f);
                    clearImage.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showLoading() {
        // The dialog is created once and kept, so repeated show calls reuse the same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // dismissLoading can run before any dialog exists; the null check turns that case into a
        // no-op instead of an error.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to act on, so nothing is done. HIDE_NOT_ALWAYS
        // leaves open a keyboard that was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 检查手机号是否被绑定
     */
    private void checkPhoneBound() {
        // Sends the current field text. onComplete shows the loading dialog, and onResult and
        // onError dismiss it.
        ApiServiceFactory.getInstance().getUserApi()
                        .getUserByPhone(editPhone.getText().toString(),
                                        new ResultCallback<UserInfoEntity>() {
                                            @Override
                                            public void onResult(UserInfoEntity userInfoEntity,
                                                            Object object) {
                                                dismissLoading();
                                                // Only responseCode 1001 goes further. Within it,
                                                // non-null responseData means a user already has
                                                // this number, so only a toast is shown; null data
                                                // leads to sendMessageCode. Any other code shows the
                                                // server's responseMessage.
                                                if (userInfoEntity.getResponseCode() == 1001) {
                                                    // The result code is set before the data check, so
                                                    // it is recorded both when the number is already
                                                    // taken and when the code is sent.
                                                    setResult(1122);
                                                    if (userInfoEntity.getResponseData() != null) {
                                                        ToastUtils.showMessage("该手机号已被绑定");
                                                    } else {
                                                        sendMessageCode();
                                                    }
                                                } else {
                                                    ToastUtils.showMessage(
                                                                    userInfoEntity.getResponseMessage());
                                                }
                                            }

                                            @Override
                                            public void onError(ErrorInfo error, Object object) {
                                                dismissLoading();
                                                ToastUtils.showMessage(error.getMessage());
                                            }

                                            @Override
                                            public void onComplete(Object object) {
                                                showLoading();
                                            }
                                        });
    }

    /**
     * 发送验证码
     */
    private void sendMessageCode() {
        // The field is read again at call time, which happens inside the lookup's onResult, so the
        // number sent here is whatever the field holds at that moment.
        ApiServiceFactory.getInstance().getUserApi().sendSmsCode(entranceType, 1,
                        editPhone.getText().toString(), new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson myJson, Object object) {
                                dismissLoading();
                                // On 1001 the code entry screen opens; any other code leaves the
                                // user here with the server's message.
                                if (myJson.getInt("responseCode") == 1001) {
                                    goToMessageCodeLogin();
                                } else {
                                    ToastUtils.showMessage(myJson.getString("responseMessage"));
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object object) {
                                dismissLoading();
                                ToastUtils.showMessage(error.getMessage());
                            }

                            @Override
                            public void onComplete(Object object) {
                                showLoading();
                            }
                        });
    }

    private void goToMessageCodeLogin() {
        // isEmail only decides whether the SMS toast appears; the text is always passed under the
        // "phone" key.
        boolean mailboxStatus = ValidationUtils.isEmail(editPhone.getText().toString());
        if (!mailboxStatus) {
            ToastUtils.showMessage("验证码发送成功，请注意查收");
        }
        // After the entered text is passed as "phone" with type "modifyBindPhone", finish removes
        // this screen, so Back from the code screen skips it.
        Intent intent = new Intent(this, MessageCodeLoginActivity.class);
        intent.putExtra("phone", editPhone.getText().toString());
        intent.putExtra("type", "modifyBindPhone");
        startActivity(intent);
        finish();
    }
}
