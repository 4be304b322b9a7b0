/*
 * Draws a first-run guide over the main screen, one target per step. start passes the first
 * target's rect, and showStep stores the step and rect, sets the tip and button text, and asks
 * GuideLayout to redraw. The draw listener outlines the stored rect. Each tap on next posts
 * "guide_stepN_request" for the following step on EventBus, and a "guide_stepN_reply" event
 * carrying a Rect moves the guide on through onReceiveMessage. The activity is registered on the
 * bus from onCreate until onDestroy.
 */
package com.galvinor.tvn.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.widget.GuideLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DensityUtil;
import app.util.WindowUtil;

/**
 * First-run guide over the main screen: each "next" asks the screen owning the next target for its
 * rect ("guide_stepN_request", answered by "guide_stepN_reply"); after step 5 it closes on news.
 */
public class TransparentGuideActivity extends AppCompatActivity {
    /**
     * The tips are read by index step - 1, and the array length of 5 marks the last step.
     */
    private static final String[] TIPS = {"资讯：行业新闻、快讯与研报", "供应链：查找企业与供应商",
            "采购项目：发布与报名采购需求", "人脉：搜索行业联系人", "活动：行业活动与直播"};

    public GuideLayout guideLayout;
    public TextView tipText;
    public TextView nextText;
    /**
     * Steps count from 1, matching the numbers in the request and reply messages.
     */
    public int step = 1;
    public Rect targetRect;

    /**
     * The rect is in window coordinates of the full-screen main window.
     */
    public static void start(Context context, Rect rect) {
        Intent intent = new Intent(context, TransparentGuideActivity.class);
        intent.putExtra("rect", rect);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent_guide);
        // Drawing under the status bar keeps this window's coordinates in line with the main
        // window's rects.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        WindowUtil.setStatusBarLightMode(getWindow(), true);
        guideLayout = findViewById(R.id.activity_transparent_guide_guideLayout);
        tipText = findViewById(R.id.activity_transparent_guide_tip_tv);
        nextText = findViewById(R.id.activity_transparent_guide_next_tv);
        guideLayout.setOnGuideLayoutDrawListener(new GuideLayout.OnGuideDrawListener() {
            @Override
            public void onGuideDraw(Canvas canvas, Paint p) {
                // Until a rect arrives there is nothing to outline.
                if (targetRect == null) {
                    return;
                }
                // Title tabs (steps 3 and 4) get a rounded rect, bottom tabs a circle.
                if (step == 3 || step == 4) {
                    // A 4dp corner radius, converted to pixels.
                    float r = DensityUtil.dp2px(TransparentGuideActivity.this, 4.0F);
                    canvas.drawRoundRect(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom, r, r, p);
                } else {
                    // The circle always has a 30dp radius around the rect's centre, whatever the
                    // rect's size.
                    canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), DensityUtil.dp2px(TransparentGuideActivity.this, 30.0F), p);
                }
            }
        });
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last-step test is made before posting. At step 5 it posts
                // "guide_step6_request" and closes; at steps 1 to 4 the guide stays open for the
                // reply.
                boolean last = step >= TIPS.length;
                EventBus.getDefault().post(new MessageEvent("guide_step" + (step + 1) + "_request"));
                if (last) {
                    finish();
                }
            }
        });
        // Registration comes after the listeners are set and before the first step, since replies
        // only follow a tap on next.
        EventBus.getDefault().register(this);
        showStep(1, (Rect) getIntent().getParcelableExtra("rect"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message != null && message.startsWith("guide_step") && message.endsWith("_reply")) {
            // The step number is cut from between the prefix and the suffix. For
            // "guide_step3_reply" (17 chars) this is substring(10, 11), giving "3"; text that is
            // not a number throws NumberFormatException.
            int replyStep = Integer.parseInt(message.substring("guide_step".length(), message.length() - "_reply".length()));
            // The event's parcelable is cast to Rect, so a reply must carry a Rect.
            showStep(replyStep, (Rect) messageEvent.getParcelable());
        }
    }

    private void showStep(int newStep, Rect rect) {
        step = newStep;
        targetRect = rect;
        // Only steps 1 to 5 index into TIPS; any other reply number throws.
        tipText.setText(TIPS[step - 1]);
        nextText.setText(step >= TIPS.length ? "开始使用" : "下一步");
        guideLayout.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
