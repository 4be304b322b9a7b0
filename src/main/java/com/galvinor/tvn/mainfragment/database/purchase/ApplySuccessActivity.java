/*
 * Shows the screen after a successful submission: a delayed animation, a link to the applied list
 * and, when a remaining count is passed in, the VIP and temporary-open options. start puts the
 * count into the Intent, and onCreate reads it back. onCreate treats the default -1 as "no count",
 * which hides those options and gives the VIP button no click listener. The applied field is
 * written by the dialog callback and read on each VIP click.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;

import app.util.ToastUtils;

public class ApplySuccessActivity extends BaseActivity {
    /**
     * Written by the dialog's opened callback. While true, a VIP click only shows a toast. A later
     * false callback lets the next click open the dialog again.
     */
    public boolean applied = false;

    public static void start(Context context, int remainCount) {
        Intent intent = new Intent(context, ApplySuccessActivity.class);
        intent.putExtra("remainCount", remainCount);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success2);
        setTitleText("提交成功");
        // -1 is both the default and the marker for "no count", so a caller passing -1 gets the
        // same hidden layout as one that passed no extra.
        int remainCount = getIntent().getIntExtra("remainCount", -1);

        LottieAnimationView lottieView = findViewById(R.id.activity_apply_success_lottieView);
        // Playback is posted to the view with a 300 ms delay instead of starting inside onCreate.
        lottieView.postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieView.playAnimation();
            }
        }, 300L);


        findViewById(R.id.activity_apply_success2_toViewer_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAppliedActivity.startWithStatus(ApplySuccessActivity.this, 1);
            }
        });
        TextView openVipTv = findViewById(R.id.activity_apply_success2_open_vip_tv);
        TextView openTempTv = findViewById(R.id.activity_apply_success2_open_temp_tv);
        TextView openResidualCountTv = findViewById(R.id.activity_apply_success2_open_residual_count_tv);
        LinearLayout openTempLayout = findViewById(R.id.activity_apply_success2_open_temp_ll);
        // The three views share one condition, so they are always all shown or all hidden
        // together.
        openVipTv.setVisibility(remainCount == -1 ? View.GONE : View.VISIBLE);
        openTempTv.setVisibility(remainCount == -1 ? View.GONE : View.VISIBLE);
        openTempLayout.setVisibility(remainCount == -1 ? View.GONE : View.VISIBLE);
        if (remainCount != -1) {
            // For example, a count of 3 is shown as "3次".
            openResidualCountTv.setText(remainCount + "次");
            openVipTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (applied) {
                        ToastUtils.showMessage("您已提交申请");
                        return;
                    }
                    // A new dialog is built on every allowed click. Its listener is attached after
                    // showOpenSeniorAccountDialog and before show.
                    EnterpriseBottomDialog enterpriseBottomDialog = new EnterpriseBottomDialog(ApplySuccessActivity.this);
                    enterpriseBottomDialog.showOpenSeniorAccountDialog(ApplySuccessActivity.this, 1);
                    enterpriseBottomDialog.setAccountOpenedListener(new EnterpriseBottomDialog.AccountOpenedListener() {
                        @Override
                        public void onAccountOpened(boolean isOpened) {
                            applied = isOpened;
                        }
                    });
                    enterpriseBottomDialog.show();
                }
            });
        }
    }
}
