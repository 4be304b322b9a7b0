/*
 * Collects a phone number or email to bind, in mode 0 after a third-party login
 * (startWithUserInfo) or mode 1 for changing the bound number (launch), held in sendCodeReason.
 * Tapping send routes text that isPhone rejects to EmailErrorView.checkEmail, whose listener calls
 * sendEmailVerifyCode. Mainland numbers go to sendSmsCode, or, in mode 0 with isNeedRobotTest set,
 * first to a verification page in verifyWebView, which answers through the jsBridge methods before
 * sendCaptchaCode runs. getNeedRobotTestConfig fills isNeedRobotTest at startup. Each successful
 * send ends in navigateToMessageCode, which opens MessageCodeLoginActivity and finishes this
 * screen.
 */
package com.galvinor.tvn.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.dialog2.LoadingDialog;
import app.util.ClickUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.ValidationUtils;
import app.widget.EmailInputFilter;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.VerifyVoiceBean;
import com.galvinor.tvn.component.EmailErrorView;
import com.galvinor.tvn.widget.MyEditText;

import network.packparam.MyJson;

import org.json.JSONObject;

public class BindPhoneActivity extends XBaseActivity
                implements View.OnClickListener {

    /**
     * bindTipText and bindAccountText are shown only in mode 0. verifyWebView is configured only
     * in mode 0 as well, which matches the mode check in onClick that gates its use.
     */
    public TextView            bindTipText;
    public TextView            bindAccountText;
    public MyEditText        editPhone;
    public LinearLayout        sendMsgCodeLayout;
    public LoadingDialog       loadingDialog;
    public WebView             verifyWebView;
    public String              entranceType;
    public ImageView           clearImage;
    public ImageView           closeImage;
    public EmailErrorView      emailErrorView;
    //0 第三方登录,1个人中心更换手机号
    public int                 sendCodeReason   = 0;
    /**
     * These three come from the startWithUserInfo extras and are forwarded to BindAccountActivity
     * and, in mode 0, to MessageCodeLoginActivity; they stay null when the screen is started by
     * launch.
     */
    public String              unionId;
    public String              nickName;
    public String              headImageUrl;
    /**
     * Stays false until getNeedRobotTestConfig receives a 1001 response whose data flag equals 1.
     * A tap made before that response arrives skips the verification page.
     */
    public boolean             isNeedRobotTest;

    /**
     * Set true in sendCodeEmail's onComplete and cleared in onResult and onError. While it is
     * true, sendEmailVerifyCode returns at once and drops the repeat request.
     */
    public boolean           sendEmailCodeInProgress = false;

    @Override
    public void afterViewInit() {
        setupTextWatcher();
        // Mode 1 hides the bind texts and skips all WebView setup, because onClick never shows the
        // WebView in that mode.
        if (sendCodeReason == 1) {
            bindTipText.setVisibility(View.GONE);
            bindAccountText.setVisibility(View.GONE);
        } else {
            bindTipText.setVisibility(View.VISIBLE);
            bindAccountText.setVisibility(View.VISIBLE);
            // A transparent colour plus a zero alpha background keeps the WebView transparent over
            // the form while the check page loads.
            verifyWebView.setBackgroundColor(Color.TRANSPARENT);
            verifyWebView.getBackground().setAlpha(0);
            WebSettings webSettings = verifyWebView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Each link is loaded in this same WebView and true is returned, so navigation started
            // by the verification page stays inside the app rather than opening a browser.
            verifyWebView.setWebViewClient(
                            new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(
                                                WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
            // The asset page needs JavaScript. addJavascriptInterface exposes the
            // @JavascriptInterface methods getData and onVerifyLoadSuccess to it under the name
            // jsBridge; on API 17 and later, methods without the annotation cannot be reached.
            webSettings.setJavaScriptEnabled(true);
            verifyWebView.addJavascriptInterface(this, "jsBridge");
        }
        // Requested in both modes, although the flag is read only in mode 0.
        getNeedRobotTestConfig();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, so one press triggers at most one hide; the event always
        // continues to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View view = getCurrentFocus();
                if (isTouchOutsideEditText(view, event)) {
                    hideKeyboard(view.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Called from page JavaScript on the WebView's bridge thread, not the main thread, so view
     * changes and the follow-up request are posted to verifyWebView's queue. result must be a JSON
     * string with a "ret" field: "0" hides the page and calls bindPhoneWithUnion with ticket and
     * randStr, while "2" only hides it. Any other value, or a parse error (caught and logged),
     * leaves the page visible.
     */
    @JavascriptInterface
    public void getData(final String result, final String ticket, final String randStr) {
        Logger.info("data----->" + result);
        Logger.info("ticket----->" + ticket);
        Logger.info("randStr----->" + randStr);
        try {
            JSONObject dataJson = new JSONObject(result);
            String ret = dataJson.getString("ret");
            if ("0".equals(ret)) {
                // 验证成功
                verifyWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        verifyWebView.setVisibility(View.GONE);
                        bindPhoneWithUnion(ticket, randStr);
                    }
                });
            } else if ("2".equals(ret)) {
                verifyWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        verifyWebView.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            Logger.debug(e.toString());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without extras, sendCodeReason keeps its field default of 0. The getInt default of 0
        // covers startWithUserInfo, which does not put that key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            entranceType = bundle.getString("entranceType");
            unionId = bundle.getString("unionid");
            nickName = bundle.getString("nickName");
            headImageUrl = bundle.getString("headimageurl");
            sendCodeReason = bundle.getInt("sendMessageCodeReason", 0);
        }
    }

    @Override
    public void initView() {
        bindTipText = findViewById(R.id.tv_bind_tip);
        editPhone = findViewById(R.id.edit_phone);
        sendMsgCodeLayout = findViewById(R.id.ll_send_msg_code);
        bindAccountText = findViewById(R.id.tv_bind_account);
        clearImage = findViewById(R.id.img_clear);
        closeImage = findViewById(R.id.img_close);
        verifyWebView = findViewById(R.id.activity_bind_phone_webView);
        emailErrorView = findViewById(R.id.bing_activity_emailErrorView);
        clearImage.setOnClickListener(this);
        editPhone.setOnClickListener(this);
        sendMsgCodeLayout.setOnClickListener(this);
        bindAccountText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // setFilters replaces the filter array, so EmailInputFilter is the only filter left on the
        // field.
        editPhone.setFilters(new InputFilter[]{new EmailInputFilter()});
        // The EmailErrorView callback is registered here, before any click can reach checkEmail.
        setupEmailCheckListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_send_msg_code:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The text is read once here for the checks below; the request methods read the
                // field again when they run.
                String account = editPhone.getText().toString();
                if (account.isEmpty()) {
                    ToastUtils.showMessage("请输入手机号/公司邮箱");
                    return;
                }

                // Anything isPhone rejects, including arbitrary text, goes to the email check; its
                // outcome arrives later through the listener set in setupEmailCheckListener, and
                // this branch simply returns.
                if (!ValidationUtils.isPhone(account)) {
                    emailErrorView.checkEmail(account, "邮箱注册");
                    return;
                }

                if (ValidationUtils.isPhone(account)) {
                    // A number outside the mainland rule is rejected and the field is cleared,
                    // which also hides the clear icon through the text watcher.
                    if (!ValidationUtils.isMainlandPhone(account)) {
                        ToastUtils.showMessage("仅限大陆手机号/公司邮箱登录注册");
                        editPhone.setText("");
                        return;
                    } else if (sendCodeReason == 0 && isNeedRobotTest) {
                        showLoading();
                        verifyWebView.setVisibility(View.VISIBLE);
                        verifyWebView.loadUrl("file:///android_asset/tencent_verify.html");
                        return;
                    }
                    sendMessageCode();
                }
                break;

            case R.id.img_clear:
                editPhone.setText("");
                // Also hides the email error view, which the text watcher never touches.
                emailErrorView.setVisibility(View.GONE);
                break;

            case R.id.tv_bind_account:
                // Hands the third-party profile to BindAccountActivity and finishes, so this
                // screen is not left underneath it.
                BindAccountActivity.start(this, unionId, nickName, headImageUrl);
                finish();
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
        // Detaching the listener means the view no longer holds this activity's callback.
        emailErrorView.setOnCheckResultListener(null);
        super.onDestroy();
    }

    /**
     * Called by the page once it has loaded. Like getData, it runs off the main thread, so
     * dismissLoading is posted to close the dialog that onClick showed.
     */
    @JavascriptInterface
    public void onVerifyLoadSuccess(String success) {
        Logger.info("onVerifyLoadSuccess----->" + success);
        verifyWebView.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    /**
     * The comparisons are strict. Example: for a field at (0, 300) sized 720x96, a touch at raw x
     * 0 is not greater than 0, so it counts as outside and the method returns true. Focus on a
     * non-EditText view returns false.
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

    public static void launch(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        // Mode 1. No entranceType or third-party extras are added, so those fields stay null.
        intent.putExtra("sendMessageCodeReason", 1);
        context.startActivity(intent);
    }

    /**
     * Does not put sendMessageCodeReason, so initData falls back to mode 0.
     */
    public static void startWithUserInfo(Context context, String entranceType,
                                         String unionid, String nickName,
                                         String headimageurl) {
        Intent intent = new Intent();
        intent.putExtra("entranceType", entranceType);
        intent.putExtra("unionid", unionid);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headimageurl", headimageurl);
        intent.setClass(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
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
                // Alpha only changes how the row looks; onClick still checks for empty text
                // itself.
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

    private void getNeedRobotTestConfig() {
        ApiServiceFactory.getInstance().getConfigApi()
                        .getVoiceVerifyConfig(new ResultCallback<VerifyVoiceBean>() {
                            @Override
                            public void onResult(VerifyVoiceBean verifyVoiceBean,
                                            Object object) {
                                dismissLoading();
                                // Both conditions are needed, because getIsOpenAppManMachinCheck
                                // is called on responseData. Any other response, or an error,
                                // leaves the flag at false.
                                if (verifyVoiceBean.getResponseCode() == 1001
                                                &&
                                                verifyVoiceBean.getResponseData()
                                                != null) {
                                    isNeedRobotTest = verifyVoiceBean.getResponseData()
                                                    .getIsOpenAppManMachinCheck() == 1;
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object object) {
                                dismissLoading();
                            }

                            @Override
                            public void onComplete(Object object) {
                                showLoading();
                            }
                        });
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void navigateToMessageCode() {
        boolean mailboxStatus = ValidationUtils.isEmail(editPhone.getText().toString());
        // For an email this generic toast is skipped, because sendEmailVerifyCode has already
        // shown its own.
        if (!mailboxStatus) {
            ToastUtils.showMessage("验证码发送成功，请注意查收");
        }
        // In mode 0 the key is "email" or "phone" depending on isEmail, and an email replaces
        // entranceType with "mine_email_register". The third-party fields and isNeedRobotTest are
        // forwarded too.
        if (sendCodeReason == 0) {
            Intent intent = new Intent();
            intent.setClass(mActivity, MessageCodeLoginActivity.class);
            intent.putExtra(mailboxStatus ? "email" : "phone", editPhone.getText().toString());
            intent.putExtra("type", "wxBindPhone");
            intent.putExtra("unionid", unionId);
            intent.putExtra("nickName", nickName);
            intent.putExtra("headimageurl", headImageUrl);
            intent.putExtra("isNeedRobotTest", isNeedRobotTest);
            // 邮箱时使用 mine_email_register
            intent.putExtra("entranceType", mailboxStatus ? "mine_email_register" : entranceType);
            startActivity(intent);
        }
        // Mode 1 always uses the "phone" key, even when the text came through the email path. A
        // sendCodeReason other than 0 or 1 starts nothing and only finishes.
        if (sendCodeReason == 1) {
            Intent intent = new Intent(this, MessageCodeLoginActivity.class);
            intent.putExtra("phone", editPhone.getText().toString());
            intent.putExtra("type", "modifyBindPhone");
            startActivity(intent);
        }
        finish();
    }

    private void setupEmailCheckListener() {
        emailErrorView.setOnCheckResultListener(new EmailErrorView.CheckResultListener() {
            @Override
            public void onCheckResult(boolean result) {
                // A true result hides the error view and sends the code, while false shows the
                // view. The address is read again from the field rather than taken from the check.
                emailErrorView.setVisibility(result ? View.GONE : View.VISIBLE);
                if (result) {
                    sendEmailVerifyCode(editPhone.getText().toString());
                }
            }
        });
    }

    private void sendEmailVerifyCode(String email) {
        // Drops the call while an earlier email request has not yet reached onResult or onError.
        if (sendEmailCodeInProgress) {
            return;
        }
        // Unlike the SMS requests, the dialog is shown here before the call, and onComplete only
        // raises the in-progress flag.
        showLoading();
        ApiServiceFactory.getInstance().getConfigApi().sendCodeEmail(email,
                        new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson myJson, Object object) {
                                sendEmailCodeInProgress = false;
                                dismissLoading();
                                if (myJson.getInt("responseCode") == 1001) {
                                    ToastUtils.showMessage("邮箱验证码已发送，请打开邮箱查收");
                                    navigateToMessageCode();
                                } else {
                                    ToastUtils.showMessage(myJson.getString("responseMessage"));
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object object) {
                                sendEmailCodeInProgress = false;
                                dismissLoading();
                                ToastUtils.showMessage(error.getMessage());
                            }

                            @Override
                            public void onComplete(Object object) {
                                sendEmailCodeInProgress = true;
                            }
                        });
    }

    private void sendMessageCode() {
        // onComplete shows the dialog, and onResult and onError dismiss it. Only responseCode 1001
        // goes on to navigateToMessageCode; any other code shows the server message and keeps the
        // user here.
        ApiServiceFactory.getInstance().getUserApi().sendSmsCode(entranceType, 1,
                        editPhone.getText().toString(),
                        new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson myJson, Object object) {
                                dismissLoading();
                                if (myJson.getInt("responseCode") == 1001) {
                                    navigateToMessageCode();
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

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void bindPhoneWithUnion(String ticket, String randStr) {
        // Sends the number together with the ticket and randStr from the verification page through
        // sendCaptchaCode instead of sendSmsCode. A 1001 response navigates the same way the SMS
        // path does; otherwise the server message is shown.
        ApiServiceFactory.getInstance().getUserApi().sendCaptchaCode(entranceType, 1,
                        editPhone.getText().toString(), ticket, randStr,
                        new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson myJson, Object object) {
                                dismissLoading();
                                if (myJson.getInt("responseCode") == 1001) {
                                    navigateToMessageCode();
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
}
