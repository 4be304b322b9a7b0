/*
 * A horizontal bar built in code with a "我的关注" label and a "更多 >" label. A tap on the left label
 * calls onStart and a tap on the right label calls onStop on the listener set through
 * setOnFocusViewClickListener. With no listener set, taps do nothing.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback2.OnStartStopListener;
import app.util.DensityUtil;

/**
 * 关注栏：左侧“我的关注”打开关注列表（onStart），右侧“更多”打开更多关注（onStop）
 */
public class FocusView extends LinearLayout {

    private OnStartStopListener listener;

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp converted to pixels, so the padding keeps the same physical size across screen
        // densities.
        int padding = DensityUtil.dp2px(context, 15);
        setPadding(padding, padding, padding, padding);

        TextView mine = new TextView(context);
        mine.setText("我的关注");
        mine.setTextColor(Color.parseColor("#333333"));
        mine.setTextSize(15);
        // Zero width with a weight of 1 lets this label take all the space the right label leaves,
        // which pushes "更多 >" to the end.
        addView(mine, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView more = new TextView(context);
        more.setText("更多 >");
        more.setTextColor(Color.parseColor("#999999"));
        more.setTextSize(13);
        addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStop();
                }
            }
        });
    }

    public void setOnFocusViewClickListener(OnStartStopListener listener) {
        this.listener = listener;
    }
}
