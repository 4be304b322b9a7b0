/*
 * Runs the second step of code-based sign-in and account binding. It shows where a one-time code
 * went, lets the user ask for it again by SMS, voice call or email, and submits the entered code
 * once the VerifyCodeView reports full input. Intent extras read in initData choose the path: type
 * selects phone rebinding, WeChat-identity binding of a phone or email, or email login, and an
 * empty type means phone login. Successful logins end in finishLogin or, after an account choice,
 * loginWithUserId. When needRobotTest is set, phone codes are requested only after the bundled
 * captcha page in the WebView calls getData through the jsBridge interface.
 */
package com.galvinor.tvn.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callback2.OnEntryCountListener;
import app.dialog2.ChooseAccountDialog;
import app.dialog2.LoadingDialog;
import app.core.lib.dialog.VoiceCodeTipDialog;
import app.net.ApiServiceFactory;
import app.util.DataCache;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import cn.jpush.android.api.JPushInterface;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.CheckUserIsExistEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.bean.UserMoreAccountEntity;
import com.galvinor.tvn.util.RxSimple;
import com.galvinor.tvn.widget.VerifyCodeView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCodeLoginActivity extends XBaseActivity implements View.OnClickListener {
    public ImageView ivBack;
    public TextView tvPhone, tvSmsCode;
    public VerifyCodeView verifyCodeView;
    /**
     * Target of SMS, voice and captcha code requests; loginByPhoneCode also passes it as the
     * argument of fetchMoreAccounts.
     */
    public String phone;
    public String email;
    /**
     * Assigned only on the wxBindPhone path, just before the binding request.
     */
    public String verifyCode;
    /**
     * canSendCode gates every resend and the cancel in onDestroy; startCountDown begins the
     * waiting period.
     */
    public RxSimple countDownButton;
    /**
     * Empty or null means a plain phone login; the other values handled are modifyBindPhone,
     * wxBindPhone and emailRegister, and any other value makes completed input do nothing.
     */
    public String type;
    public UserInfoEntity.ResponseDataBean userInfo;
    public TextView cannotReceiveCodeTv;
    public String unionId;
    public String headImageUrl;
    public String nickName;
    public LoadingDialog loadingDialog;
    /**
     * Filled by fetchMoreAccounts and handed to ChooseAccountDialog as its list.
     */
    public List<UserMoreAccountEntity.ResponseDataBean> moreAccounts = new ArrayList<>();
    /**
     * Defaults to true when the extra is absent; finishLogin reads it together with entranceType.
     */
    public boolean needImproveUserInfo = true;
    /**
     * Sent with almost every request and broadcast. The value "mine_email_register" keeps the
     * cannot-receive link hidden, routes wxBindPhone to bindEmail, and forces the profile screen
     * when the profile is incomplete.
     */
    public String entranceType;
    public WebView webView;
    public boolean needRobotTest = false;
    /**
     * Set when the captcha is opened from the cannot-receive link, so getData requests a voice
     * code whatever isVoiceCode says; getData clears it after use.
     */
    public boolean verifyPending;
    public boolean isVoiceCode = false;
    /**
     * Guard for sendEmailCode: set in the request's onComplete, cleared in onResult and onError,
     * and a true value makes sendEmailCode return early.
     */
    public boolean sendingEmail = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_code_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without extras, every field keeps its declared default, so phone and email stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phone = extras.getString("phone");
            email = extras.getString("email");
            type = extras.getString("type");
            unionId = extras.getString("unionid");
            nickName = extras.getString("nickName");
            headImageUrl = extras.getString("headimageurl");
            // These four values are read from the Intent itself with explicit defaults rather than
            // from the extras bundle.
            needImproveUserInfo = getIntent().getBooleanExtra("isNeedToImproveUserInfoWhenLoginSuccess", true);
            entranceType = getIntent().getStringExtra("entranceType");
            needRobotTest = getIntent().getBooleanExtra("isNeedRobotTest", false);
            isVoiceCode = getIntent().getBooleanExtra("isVoiceCode", false);
        }
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.img_back);
        ivBack.setOnClickListener(this);
        tvPhone = findViewById(R.id.tv_phone);
        tvSmsCode = findViewById(R.id.tv_sms_code);
        verifyCodeView = findViewById(R.id.verify_code_view);
        countDownButton = findViewById(R.id.countDownButton);
        cannotReceiveCodeTv = findViewById(R.id.activity_message_code_login_can_not_receive_code_tv);
        webView = findViewById(R.id.activity_message_code_login_webView);
        // Clearing both the colour and the drawable alpha leaves the WebView see-through wherever
        // the loaded page draws nothing.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);

        //启用支持JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Each load fetches the page again instead of using the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用当前的WebView加载新的url
                view.loadUrl(url);
                // Returning true after loading the URL in the same view keeps navigation inside
                // this WebView instead of passing it to another app.
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        /**
         * 1、JavascriptInterface 这个是必须要加的，如果没有加，点击无反应
         * 2、addJavascriptInterface 有两个参数，第二个参数，是JS可以通过这个属性调用到Java
         *      里面的东西，这里我们使用到了它里面对应的getData方法
         */
        webView.addJavascriptInterface(this, "jsBridge");

        // Only starts the resend countdown on entry; no code request is made here.
        if (countDownButton.canSendCode()) {
            countDownButton.startCountDown();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterViewInit() {
        if (!TextUtils.isEmpty(phone)) {
            // If both phone and email are set, the email text below replaces this one because it
            // is set second.
            tvSmsCode.setText("验证码已发送至 " + "+86 " + phone);
        }
        if (!TextUtils.isEmpty(email)) {
            tvSmsCode.setText("验证码已发送至 " + email);
        }
        countDownButton.setOnCountDownFinishListener(new RxSimple.CountDownFinishListener() {
            @Override
            public void onFinish() {
                // The cannot-receive link appears only when the countdown ends for a text code
                // outside the email-register entrance.
                if(!isVoiceCode && !"mine_email_register".equals(entranceType)){
                    cannotReceiveCodeTv.setVisibility(View.VISIBLE);
                }
            }
        });
        countDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks during a running countdown are ignored; email takes precedence over
                // phone, and the phone path checks registration again before requesting a new
                // code.
                if (countDownButton.canSendCode()) {
                    if (!TextUtils.isEmpty(email)) {
                        sendEmailCode(email);
                        return;
                    }
                    checkPhoneRegistered();
                }
            }
        });
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputStateListener() {
            @Override
            public void onInputComplete() {
                // The keyboard is hidden before any request so it does not cover the loading
                // dialog or toasts.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                if (!TextUtils.isEmpty(type)) {
                    // type : {modifyBindPhone,wxBindPhone,emailRegister}
                    switch (type) {
                        case "modifyBindPhone":
                            // Rebinds the phone of the user already logged in; see
                            // bindPhoneWithCode.
                            bindPhoneWithCode(phone, verifyCodeView.getEditContent());
                            break;
                        case "wxBindPhone":
                            // Empty input skips the request; otherwise entranceType decides
                            // whether an email or a phone is bound to the WeChat identity.
                            if (!TextUtils.isEmpty(verifyCodeView.getEditContent())) {
                                verifyCode = verifyCodeView.getEditContent();
                                if ("mine_email_register".equals(entranceType)) {
                                    bindEmail(unionId, nickName, headImageUrl, email, verifyCode);
                                } else {
                                    bindPhoneNumber(unionId, nickName, headImageUrl, phone, verifyCode);
                                }
                            }
                            break;
                        case "emailRegister":
                            // Email login reads the address from the email field, not from phone.
                            loginByEmailCode();
                            break;
                    }
                } else {
                    //正常登录
                    loginByPhoneCode();
                }
            }

            @Override
            public void onInputIncomplete() {

            }
        });
        cannotReceiveCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With needRobotTest the voice code waits for the captcha: verifyPending makes the
                // later getData call ask for a voice code, and the loading dialog stays until
                // onVerifyLoadSuccess.
                if (needRobotTest) {
                    verifyPending = true;
                    showLoadingDialog();
                    // The WebView is made visible before loading the page, as in
                    // checkPhoneRegistered.
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl("file:///android_asset/tencent_verify.html");
                } else {
                    requestVoiceCode();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is routed here; other views register their own listeners in
        // afterViewInit.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the focused EditText loses its keyboard when the touch lands
        // outside it; the event is still passed to super so the touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isTouchOutsideEditText(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds using strict inequalities.
     * Example: a view at (100, 200) sized 300×80 counts as inside only for x in (100, 400) and y
     * in (200, 280), so a touch at x = 100 counts as outside. Any view that is not an EditText
     * returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 校验手机号已注册后再发送验证码
     */
    private void checkPhoneRegistered() {
        // Only responseCode 1001 is acted on: an existing account restarts the countdown and then
        // opens the captcha or requests a voice or SMS code; other codes and network errors give
        // the user no feedback.
        ApiServiceFactory.getInstance().getUserApi().checkUser(1, phone, new ResultCallback<CheckUserIsExistEntity>() {
            @Override
            public void onResult(CheckUserIsExistEntity checkUserIsExistEntity, Object o) {
                if (checkUserIsExistEntity.getResponseCode() == 1001) {
                    if (checkUserIsExistEntity.isResponseData()) {
                        countDownButton.startCountDown();
                        if(needRobotTest){
                            showLoadingDialog();
                            webView.setVisibility(View.VISIBLE);
                            webView.loadUrl("file:///android_asset/tencent_verify.html");
                        }else{

                            if(isVoiceCode){
                                requestVoiceCode();
                            }else{
                                sendSmsCode();
                            }
                        }
                    } else {
                        ToastUtils.showMessage("账号不存在");
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    private void loginByPhoneCode() {
        // Submits the code for phone login. On 1001 it stores the result in userInfo before
        // fetchMoreAccounts, because finishLogin reads that field; other codes and errors show the
        // server or error message.
        ApiServiceFactory.getInstance().getUserApi().fastLogin(entranceType, phone, verifyCodeView.getEditContent(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity userInfoEntity, Object tag) {
                hideLoadingDialog();
                if (userInfoEntity.getResponseCode() == 1001) {
                    setResult(1122);
                    userInfo = userInfoEntity.getResponseData();
                    fetchMoreAccounts(phone);
                } else {
                    ToastUtils.showMessage(userInfoEntity.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                hideLoadingDialog();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {
                showLoadingDialog();
            }
        });
    }

    private void loginByEmailCode() {
        // Unlike the phone path, a successful email login goes straight to finishLogin without the
        // multiple-account lookup.
        showLoadingDialog();
        ApiServiceFactory.getInstance().getUserApi().mailFastLogin(entranceType, email, verifyCodeView.getEditContent(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity userInfoEntity, Object tag) {
                hideLoadingDialog();
                if (userInfoEntity.getResponseCode() == 1001) {
                    setResult(1122);
                    userInfo = userInfoEntity.getResponseData();
                    finishLogin();
                } else {
                    ToastUtils.showMessage(userInfoEntity.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {
                hideLoadingDialog();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {
                showLoadingDialog();
            }
        });
    }

    private void sendSmsCode() {
        // Only the 1001 case shows a toast; any other response or error passes silently.
        ApiServiceFactory.getInstance().getUserApi().sendSmsCode(entranceType, 1, phone, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson userInfoEntity, Object o) {
                if (userInfoEntity.getInt("responseCode") == 1001) {
                    ToastUtils.showMessage("验证码发送成功，请注意查收");
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    private void requestVoiceCode() {
        // Requests a voice-call code directly, without the captcha; 1001 shows the voice tip,
        // other codes show the server message.
        ApiServiceFactory.getInstance().getUserApi().sendSmsVoiceCode(entranceType, phone, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson userInfoEntity, Object o) {
                hideLoadingDialog();
                if (userInfoEntity.getInt("responseCode") == 1001) {
                    showVoiceCodeTip();
                } else {
                    ToastUtils.showMessage(userInfoEntity.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                hideLoadingDialog();
            }

            @Override
            public void onComplete(Object o) {
                showLoadingDialog();
            }
        });
    }

    private void showVoiceCodeTip() {
        // The dialog gets two empty strings followed by the message text.
        new VoiceCodeTipDialog(MessageCodeLoginActivity.this, "", "", "我们将给您打电话告知您验证码，\n请注意接听").show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled only while it is still running, that is while canSendCode is
        // false.
        if (!countDownButton.canSendCode()) {
            countDownButton.cancelCountDown();
        }
        verifyCodeView.clearFocus();
    }

    /**
     * Precondition: userInfo is non-null. It caches the user, binds the push ID, broadcasts
     * user_login with isNewUser, and may open the profile screen; finish() runs in every case.
     */
    private void finishLogin() {
        DataCache.putDataObject("userInfo", userInfo);
        bindPushRegistrationId(String.valueOf(userInfo.getUserId()));
        ToastUtils.showMessage("登录成功");
        Intent loginFinishedBroadcastIntent = new Intent("user_login");
        loginFinishedBroadcastIntent.putExtra("entranceType", entranceType);
        loginFinishedBroadcastIntent.putExtra("isNewUser", userInfo.isNowRegistered());
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(loginFinishedBroadcastIntent);

        boolean userNeedToImproveInfo = false;
        // The profile counts as incomplete when any one of the five fields is empty.
        if (isEmpty(userInfo.getUserName())
                || isEmpty(userInfo.getEmail())
                || isEmpty(userInfo.getCompany())
                || isEmpty(userInfo.getDepartment())
                || isEmpty(userInfo.getJob())
        ) {
            userNeedToImproveInfo = true;
        }
        // Example: with needImproveUserInfo false, entranceType "mine_email_register" and an empty
        // job, the second clause holds and ImprovePersonInfoActivity opens before this activity
        // finishes.
        if ((userNeedToImproveInfo && needImproveUserInfo) || (userNeedToImproveInfo && "mine_email_register".equals(entranceType))) {
            Intent intent = new Intent(this, ImprovePersonInfoActivity.class);
            intent.putExtra("improveInfo", 1000);
            intent.putExtra("entranceType", entranceType);
            startActivity(intent);
        }
        finish();
    }

    public void showLoadingDialog() {
        // One dialog is created lazily and reused by every request's callbacks.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if no request has shown the dialog yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Binds an email account to the WeChat identity. The "modify_bind_phone" extra then carries
     * the email address.
     */
    private void bindEmail(String unionId, String nickName, String headImage, String account, String code) {
        // On success two local broadcasts go out, ACTION_USER_BIND_PHONE here and user_login from
        // finishLogin; a non-1001 code or null data only dismisses the dialog, with no message.
        ApiServiceFactory.getInstance().getUserApi().wechatBindMail(entranceType, unionId, nickName, headImage, account, code, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity userInfoEntity, Object o) {
                hideLoadingDialog();
                if (userInfoEntity.getResponseCode() == 1001 && userInfoEntity.getResponseData() != null) {
                    DataCache.putDataObject("userInfo", userInfoEntity.getResponseData());
                    Intent loginFinishedBroadcastIntent = new Intent("ACTION_USER_BIND_PHONE");
                    loginFinishedBroadcastIntent.putExtra("entranceType", entranceType);
                    loginFinishedBroadcastIntent.putExtra("modify_bind_phone", account);
                    loginFinishedBroadcastIntent.putExtra("isNewUser", userInfoEntity.getResponseData().isNowRegistered());
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(loginFinishedBroadcastIntent);
                    userInfo = userInfoEntity.getResponseData();

                    finishLogin();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                hideLoadingDialog();
                ToastUtils.showMessage("登录失败");
            }

            @Override
            public void onComplete(Object o) {
                showLoadingDialog();
            }
        });
    }

    private void bindPhoneNumber(String unionId, String nickName, String headImage, String phone, String code) {
        // Same flow as bindEmail with the phone number as the bound account, plus a success toast
        // before the cache update.
        ApiServiceFactory.getInstance().getUserApi().wechatBindPhone(entranceType, unionId, nickName, headImage, phone, code, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity userInfoEntity, Object o) {
                hideLoadingDialog();
                if (userInfoEntity.getResponseCode() == 1001 && userInfoEntity.getResponseData() != null) {
                    ToastUtils.showMessage("绑定手机号成功");
                    DataCache.putDataObject("userInfo", userInfoEntity.getResponseData());
                    Intent loginFinishedBroadcastIntent = new Intent("ACTION_USER_BIND_PHONE");
                    loginFinishedBroadcastIntent.putExtra("entranceType", entranceType);
                    loginFinishedBroadcastIntent.putExtra("modify_bind_phone", phone);
                    loginFinishedBroadcastIntent.putExtra("isNewUser", userInfoEntity.getResponseData().isNowRegistered());
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(loginFinishedBroadcastIntent);
                    userInfo = userInfoEntity.getResponseData();

                    finishLogin();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                hideLoadingDialog();
                ToastUtils.showMessage("登录失败");
            }

            @Override
            public void onComplete(Object o) {
                showLoadingDialog();
            }
        });
    }

    private void bindPhoneWithCode(String phone, String code) {
        // Uses the stored user ID of the account already logged in; no loading dialog is shown for
        // this request.
        String userId = UserInfoUtils.getUserIdString();
        ApiServiceFactory.getInstance().getUserApi().bindPhone(userId, phone, code, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object o) {
                int responseCode = myJson.getInt("responseCode");
                // Success finishes directly without finishLogin, and the broadcast carries only
                // the new phone, with no entranceType.
                if (responseCode == 1001) {
                    ToastUtils.showMessage("绑定成功");
                    Intent loginFinishedBroadcastIntent = new Intent("ACTION_USER_BIND_PHONE");
                    loginFinishedBroadcastIntent.putExtra("modify_bind_phone", phone);
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(loginFinishedBroadcastIntent);
                    finish();
                } else {
                    // Falls back to a fixed failure text when the server sends no message.
                    if (myJson.getString("responseMessage") != null) {
                        ToastUtils.showMessage(myJson.getString("responseMessage"));
                    } else {
                        ToastUtils.showMessage("绑定失败");
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                ToastUtils.showMessage("网络错误，绑定失败");
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    private void fetchMoreAccounts(String userId) {
        // A non-1001 code, a null list or an empty list all go to finishLogin; a non-empty list
        // opens ChooseAccountDialog instead, and that path continues only through switchAccount
        // when an account is picked.
        ApiServiceFactory.getInstance().getUserApi().checkMultiplePhone(userId, new ResultCallback<UserMoreAccountEntity>() {

            @Override
            public void onResult(UserMoreAccountEntity userMoreAccountEntity, Object o) {
                hideLoadingDialog();
                if (userMoreAccountEntity.getResponseCode() == 1001) {
                    if (userMoreAccountEntity.getResponseData() == null || userMoreAccountEntity.getResponseData().size() == 0) {
                        finishLogin();
                    } else {
                        moreAccounts.addAll(userMoreAccountEntity.getResponseData());
                        ChooseAccountDialog dialog = new ChooseAccountDialog(MessageCodeLoginActivity.this, moreAccounts);
                        dialog.setAccountSelectListener(new OnEntryCountListener() {
                            @Override
                            public void onEntryCount(String userName, int userId) {
                                // The chosen account's user ID is the one to switch to.
                                switchAccount(userId);
                            }
                        });
                        dialog.show();
                    }
                } else {
                    finishLogin();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                hideLoadingDialog();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {
                showLoadingDialog();
            }
        });
    }

    private void switchAccount(int userId) {
        // On 1001, both the user lookup and the push binding use the selected ID, not the one from
        // the code login; other codes and errors only dismiss the dialog.
        ApiServiceFactory.getInstance().getUserApi().updateSettingMultipleUser(userId, new ResultCallback<PostBaseJson>() {
            @Override
            public void onResult(PostBaseJson postBaseJson, Object o) {
                hideLoadingDialog();
                if (postBaseJson.getResponseCode() == 1001) {
                    loginWithUserId(String.valueOf(userId));
                    bindPushRegistrationId(String.valueOf(userId));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                hideLoadingDialog();
            }

            @Override
            public void onComplete(Object o) {
                showLoadingDialog();
            }
        });
    }

    private void loginWithUserId(String userId) {
        // Fetches and caches the chosen account, broadcasts user_login without isNewUser, and
        // finishes. It leaves the userInfo field untouched and never opens the profile screen.
        ApiServiceFactory.getInstance().getUserApi().getUserInfo(userId, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity userInfoEntity, Object o) {
                hideLoadingDialog();
                if (userInfoEntity.getResponseCode() == 1001 && userInfoEntity.getResponseData() != null) {
                    //缓存个人信息
                    DataCache.putDataObject("userInfo", userInfoEntity.getResponseData());
                    ToastUtils.showMessage("登录成功");
                    Intent loginFinishedBroadcastIntent = new Intent("user_login");
                    loginFinishedBroadcastIntent.putExtra("entranceType", entranceType);
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(loginFinishedBroadcastIntent);
                    finish();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                hideLoadingDialog();
            }

            @Override
            public void onComplete(Object o) {
                showLoadingDialog();
            }
        });
    }

    /**
     * 将极光推送的注册 ID 绑定到用户
     */
    private void bindPushRegistrationId(String userId) {
        // No request is made when the push SDK has no registration ID yet; the callbacks ignore
        // the outcome either way.
        String registrationID = JPushInterface.getRegistrationID(this);
        if (TextUtils.isEmpty(registrationID)) {
            return;
        }
        ApiServiceFactory.getInstance().getUserApi().setRegistration(userId, registrationID, new ResultCallback<MyJson>() {
            @Override
            public void onError(ErrorInfo errorInfo, Object o) {

            }

            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onResult(MyJson myJson, Object o) {

            }
        });
    }

    /**
     * 发送邮箱验证码
     */
    private void sendEmailCode(String email) {
        // While a send is marked in progress, repeated calls return without a request.
        if(sendingEmail) return;
        ApiServiceFactory.getInstance().getConfigApi().sendCodeEmail(email, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object userInfoEntity) {
                sendingEmail = false;
                if (myJson.getInt("responseCode") == 1001) {
                    ToastUtils.showMessage("邮箱验证码已发送，请打开邮箱查收");
                } else {
                    ToastUtils.showMessage(myJson.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                sendingEmail = false;
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {
                sendingEmail = true;
            }
        });
    }


    /**
     * 本类中处理一些非主线程的 Javascript 调用
     *
     * @param data
     * @param ticket
     * @param randStr
     * @throws JSONException
     */
    @JavascriptInterface
    public void getData(final String data, final String ticket, final String randStr) throws JSONException {
        // Logs all three values passed in from the page.
        Logger.info("data----->" + data);
        Logger.info("ticket----->" + ticket);
        Logger.info("randStr----->" + randStr);
        // A malformed data string or a missing ret key is caught and logged, so the declared
        // JSONException does not reach the page.
        try {
            JSONObject jsonObject = new JSONObject(data);
            String ret = jsonObject.getString("ret");
            // ret "0" hides the WebView and requests a code with the captcha ticket; ret "2" only
            // hides it; any other value leaves the WebView visible.
            if ("0".equals(ret)) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        // Example: when the captcha came from the cannot-receive link,
                        // verifyPending is true and a voice code is sent even if isVoiceCode is
                        // false; otherwise isVoiceCode picks the channel.
                        if(verifyPending){
                            sendLoginCode(true, ticket, randStr);
                        }else{
                            sendLoginCode(isVoiceCode, ticket, randStr);
                        }
                        verifyPending = false;
                    }
                });
            } else if ("2".equals(ret)) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            Logger.debug(e.toString());
        }
    }

    @JavascriptInterface
    public void onVerifyLoadSuccess(final String data) {
        Logger.info("onVerifyLoadSuccess----->" + data);
        // Dismisses the loading dialog shown before the captcha page was loaded, once the page
        // reports it is ready.
        webView.post(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
            }
        });
    }

    private void sendLoginCode(boolean isVoice, String ticket ,String randStr){
        // Maps isVoice to channel 2 and SMS to 1, sending the phone with the captcha ticket and
        // random string; 1001 shows the voice tip or the SMS toast, and anything else shows the
        // server or error message.
        ApiServiceFactory.getInstance().getUserApi().sendCaptchaCode(entranceType, isVoice ? 2 : 1, phone, ticket, randStr, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson myJson, Object o) {
                hideLoadingDialog();
                if (myJson.getInt("responseCode") == 1001) {
                    if(isVoice){
                        showVoiceCodeTip();
                    }else{
                        ToastUtils.showMessage("验证码发送成功，请注意查收");
                    }
                } else {
                    ToastUtils.showMessage(myJson.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
                hideLoadingDialog();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object o) {
                showLoadingDialog();
            }
        });
    }

}
