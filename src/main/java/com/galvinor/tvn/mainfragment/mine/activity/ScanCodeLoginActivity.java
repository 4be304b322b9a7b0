/*
 * Confirmation screen shown after a login QR code is scanned: it takes the scanned sign from the
 * "sign" Intent extra and lets the user approve or reject that login. Confirm sends the sign
 * together with the current user id to confirmAppLogin, and cancel sends only the sign to
 * cancelAppLogin. For both, a responseCode of 1001 closes the screen. Any other code or a request
 * error shows the server or error message as a toast and leaves the screen open, so the user can
 * try again.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.error.ErrorInfo;
import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;

import network.packparam.MyJson;

import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.WindowUtil;

/**
 * @file ScanCodeLoginActivity
 * @brief 二维码登录确认页面
 */
public class ScanCodeLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read in onCreate from the "sign" extra and passed unchanged to both requests; it is null if
     * the activity was started without that extra.
     */
    public String sign;
    /**
     * confirmLogin returns early while this is true; onResult and onError set it to false and
     * onComplete sets it to true.
     */
    public boolean isLoading;


    /**
     * The only entry point that supplies the sign extra; ScanQrcodeActivity calls it once the
     * server has accepted the scanned sign.
     */
    public static void start(Context context, String sign) {
        Intent intent = new Intent(context, ScanCodeLoginActivity.class);
        intent.putExtra("sign", sign);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_login);
        // The base title bar is hidden because this layout has its own title row with a back
        // button, and the status bar is switched to light mode to suit that layout.
        isShowStatusBarAndTitleBar(false);
        WindowUtil.setStatusBarLightMode(getWindow(), true);
        initView();
        sign = getIntent().getStringExtra("sign");
    }

    private void initView() {
        RelativeLayout statusBarViewsRl = findViewById(R.id.activity_scan_code_login_title_container_rl);// 标题栏容器RelativeLayout
        ImageView backIv = findViewById(R.id.activity_scan_code_login_back_iv);// 返回IV
        TextView confirmTv = findViewById(R.id.activity_scan_code_login_confirm_tv);//同意登录
        TextView cancelTv = findViewById(R.id.activity_scan_code_login_cancel_tv);//取消登录
        // 修改设置状态栏margin top，否则顶到状态栏上
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statusBarViewsRl.getLayoutParams();
        params.topMargin = DensityUtil.getStatusBarHeight(this);
        statusBarViewsRl.setLayoutParams(params);

        backIv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_scan_code_login_back_iv:
                onBackPressed();
                break;
            case R.id.activity_scan_code_login_confirm_tv:
                confirmLogin();
                break;
            case R.id.activity_scan_code_login_cancel_tv:
                cancelLogin();
                break;
        }
    }

    private void confirmLogin() {
        // A tap while isLoading is true sends no second request.
        if (isLoading) return;
        ApiServiceFactory.getInstance().getUserApi().confirmAppLogin(sign, UserInfoUtils.getUserId2(), new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                isLoading = false;
                // Only 1001 counts as success; finish then returns to whatever screen lies
                // beneath, because the scanner closed itself before opening this page.
                if (result.getInt("responseCode") == 1001) {
                    ToastUtils.showMessage("登录成功");
                    finish();
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // On a request error the screen stays open, so the user can confirm again.
                ToastUtils.showMessage(error.getMessage());
                isLoading = false;
            }

            @Override
            public void onComplete(Object tag) {
                isLoading = true;
            }
        });
    }


    private void cancelLogin() {
        ApiServiceFactory.getInstance().getUserApi().cancelAppLogin(sign, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {
                // Same success code as confirmLogin; a rejected cancel keeps the page open and
                // shows the server's message.
                if (result.getInt("responseCode") == 1001) {
                    finish();
                } else {
                    ToastUtils.showMessage(result.getString("responseMessage"));
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Cancel has no loading guard, so repeated taps each send a request.
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }
}
