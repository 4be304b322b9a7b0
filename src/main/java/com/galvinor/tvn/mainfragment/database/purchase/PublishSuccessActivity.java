/*
 * Success screen shown after a project is published: it hides the title bar and plays a Lottie
 * animation shortly after creation. The back icon goes back; the right icon fetches the app
 * settings to open the mileage explanation page in BaseWebViewActivity; the view link opens
 * MinePublishedActivity on the review tab.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.airbnb.lottie.LottieAnimationView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.mainfragment.mine.activity.BaseWebViewActivity;

/**
 * 发布成功页面
 */
public class PublishSuccessActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PublishSuccessActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_success);
        // This layout carries its own back icon, handled in onClick, in place of the title bar.
        setTitleBarVisible(false);
        LottieAnimationView successView = findViewById(R.id.activity_publish_success_lottieView);
        findViewById(R.id.activity_publish_success_back_iv).setOnClickListener(this);
        findViewById(R.id.activity_publish_success_right_iv).setOnClickListener(this);
        findViewById(R.id.activity_publish_success_toViewer_tv).setOnClickListener(this);
        // The animation is posted on the view's own queue with a 300 ms delay; the runnable
        // captures successView, which works because the local is never reassigned.
        successView.postDelayed(new Runnable() {
            @Override
            public void run() {
                successView.playAnimation();
            }
        }, 300L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_publish_success_back_iv:
                onBackPressed();
                break;
            case R.id.activity_publish_success_right_iv:
                loadMileageExplain();
                break;
            case R.id.activity_publish_success_toViewer_tv:
                // Status 1 makes MinePublishedActivity check its review tab. This activity is not
                // finished, so back returns here.
                MinePublishedActivity.startWithStatus(this, 1);
                break;
            default:
                break;
        }

    }

    private void loadMileageExplain() {
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity data, Object tag) {
                dismissLoading();
                // The web page opens only for code 1001 with data; any other code just dismisses
                // the loading indicator with no message.
                if (data.getResponseCode() == 1001 && data.getResponseData() != null) {
                    Intent openUrlIntent = new Intent();
                    openUrlIntent.setClass(PublishSuccessActivity.this, BaseWebViewActivity.class);
                    // The page title is fixed; the URL comes from the mileageExplainUrl setting,
                    // and isShowBottom is passed as true.
                    openUrlIntent.putExtra("title", "里程说明");
                    openUrlIntent.putExtra("URL", data.getResponseData().getMileageExplainUrl());
                    openUrlIntent.putExtra("isShowBottom", true);
                    startActivity(openUrlIntent);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Shows a fixed failure text instead of the error's own message, then dismisses
                // the loading indicator.
                ToastUtils.showMessage("获取里程说明地址失败");
                dismissLoading();
            }

            @Override
            public void onComplete(Object tag) {
                showLoading();
            }
        });
    }
}
