/*
 * Runs a two-step guide overlay above a screen. The launcher passes the first target's Rect, and
 * the activity centres a rounded-rect highlight on it and places the first step view beside it. A
 * tap on the overlay or on the first step's button posts "company_guide_2_request". A
 * "company_guide_2_reply" event carrying a second Rect then sets step to 2, switches the highlight
 * to a circle and swaps in the second step view. That view's button finishes the activity. The
 * step and centre fields are shared by the draw listener, the click handlers and the event
 * handler.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.widget.GuideLayout;

import app.util.DensityUtil;
import app.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * - 企业引导提示
 */

public class EnterpriseGuideActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 遮罩的layout
     */
    public GuideLayout guideLayout;
    public FrameLayout contentRoot;
    /**
     * Chooses the shape the draw listener paints and whether overlay taps still post the request.
     * It moves from 1 to 2 only when the reply event arrives.
     */
    public int step = 1;

    /**
     * Pixel centre of the current target Rect, recomputed by computeCenter before each refresh.
     * Both the highlight and the step view margins are offsets from it.
     */
    public int centerX, centerY;

    /**
     * The step view currently attached, kept so showSecondStep can remove it before adding the
     * next one.
     */
    public View stepView;


    /**
     * The Rect travels as a parcelable extra under "rect" and is read back in showFirstStep. The
     * caller must pass one, because computeCenter reads its fields.
     */
    public static void start(Context context, Rect rect) {
        Intent intent = new Intent(context, EnterpriseGuideActivity.class);
        intent.putExtra("rect", rect);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_guide);
        // Content is laid out behind the status bar, which is then made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        WindowUtil.setStatusBarLightMode(this.getWindow(), true);
        // init must run first, since showFirstStep uses guideLayout and contentRoot.
        init();
        showFirstStep();
    }


    private void init() {
        guideLayout = findViewById(R.id.activity_enterprise_guide_guiLayout);
        // The root of the inflated layout is cast to FrameLayout so step views can be placed with
        // margins. A root of any other type makes this cast throw.
        contentRoot = (FrameLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Registration lets reply events reach onReceiveMessage. It is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        guideLayout.setOnGuideLayoutDrawListener(new GuideLayout.OnGuideDrawListener() {
            @Override
            public void onGuideDraw(Canvas canvas, Paint p) {
                if (step == 1) {
                    // Draws a 46dp by 28dp rounded rect with 4dp corners, centred on the target.
                    // At density 2 with centre (500, 300) it spans left 454, top 272, right 546,
                    // bottom 328.
                    canvas.drawRoundRect(centerX - DensityUtil.dp2px(EnterpriseGuideActivity.this, 23.0F), centerY - DensityUtil.dp2px(EnterpriseGuideActivity.this, 14.0F), centerX + DensityUtil.dp2px(EnterpriseGuideActivity.this, 23.0F), centerY + DensityUtil.dp2px(EnterpriseGuideActivity.this, 14.0F), DensityUtil.dp2px(EnterpriseGuideActivity.this, 4.0F), DensityUtil.dp2px(EnterpriseGuideActivity.this, 4.0F), p);
                }
                if (step == 2) {
                    // Draws a circle of radius 30dp around the second target.
                    canvas.drawCircle(centerX, centerY, DensityUtil.dp2px(EnterpriseGuideActivity.this, 30.0F), p);
                }
            }
        });
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In step 2, overlay taps are ignored and only the second step's button ends the
                // guide.
                if (step == 2) {
                    return;
                }
                // In step 1, a tap anywhere on the overlay acts like the first step's button.
                EventBus.getDefault().post(new MessageEvent("company_guide_2_request"));
            }
        });


    }


    private void showFirstStep() {
        Rect rect = getIntent().getParcelableExtra("rect");
        computeCenter(rect);
        // Runs after computeCenter so the redraw uses the new centre.
        guideLayout.refresh();
        stepView = LayoutInflater.from(this).inflate(R.layout.enterprise_guide_step_first, null, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the view 307dp left of and 37dp above the target centre. At density 2 with
        // centerX 700, leftMargin is 700 - 614 = 86px.
        lp.leftMargin = centerX - DensityUtil.dp2px(this, 307.0F);
        lp.topMargin = centerY - DensityUtil.dp2px(this, 37.0F);
        stepView.setLayoutParams(lp);
        // A clickable view consumes taps on its own area, so they do not reach views beneath it.
        stepView.setClickable(true);
        contentRoot.addView(stepView);
        stepView.findViewById(R.id.company_guide_step_first_next_tv).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {

        // Only the reply message is handled and other bus messages are ignored. A repeated reply
        // runs showSecondStep again and replaces the step view.
        switch (messageEvent.getMessage()) {
            case "company_guide_2_reply":
                // Set before showSecondStep refreshes, so the next draw paints the circle.
                step = 2;
                // The payload is cast to Rect, so a payload of any other type throws here.
                Rect rect = (Rect) messageEvent.getParcelable();
                showSecondStep(rect);
                break;
            default:
                break;
        }
    }

    private void showSecondStep(Rect rect) {
        computeCenter(rect);
        guideLayout.refresh();
        // Removing the old view first keeps exactly one step view attached.
        contentRoot.removeView(stepView);
        stepView = LayoutInflater.from(this).inflate(R.layout.enterprise_guide_step_second, null, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Offsets the second step view 314dp left of and 90dp above the new centre.
        lp.leftMargin = centerX - DensityUtil.dp2px(this, 314.0F);
        lp.topMargin = centerY - DensityUtil.dp2px(this, 90.0F);
        stepView.setLayoutParams(lp);
        stepView.setClickable(true);
        contentRoot.addView(stepView);
        stepView.findViewById(R.id.company_guide_step_second_next_tv).setOnClickListener(this);
    }

    private void computeCenter(Rect rect) {
        // Integer division rounds half-widths down. For example, left 10 and right 21 give 10 + 5
        // = 15.
        centerX = rect.left + (rect.right - rect.left) / 2;
        centerY = rect.top + (rect.bottom - rect.top) / 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_guide_step_first_next_tv:
                // Posts the same request as an overlay tap. The activity advances only when the
                // reply arrives.
                EventBus.getDefault().post(new MessageEvent("company_guide_2_request"));
                break;
            case R.id.company_guide_step_second_next_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the activity from the bus so no events are delivered after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
