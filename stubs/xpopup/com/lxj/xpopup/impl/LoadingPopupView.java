// Stand-in for XPopup 2 (com.lxj.xpopup): a centred spinner with a title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    protected CharSequence title;
    protected TextView tv_title;

    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the spinner and title in code; XPopup's LoadingPopupView inflates its loading layout,
     * which can be swapped through a layout id passed to its constructor.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(20 * dp, 20 * dp, 20 * dp, 20 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xdd000000);
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(getContext()));
        tv_title = new TextView(getContext());
        tv_title.setTextColor(Color.WHITE);
        tv_title.setPadding(0, 10 * dp, 0, 0);
        box.addView(tv_title);
        popupContentView.addView(box);
        setup();
    }

    protected void setup() {
        if (tv_title != null) {
            tv_title.setText(title);
            tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        setup();
        return this;
    }

    @Override
    protected int getShadowColor() {
        return 0;
    }
}
