/*
 * Shows a full-area status panel in one of three states: a loading image, a no-data message, or a
 * network-error message with a refresh hint. The child views are looked up in onFinishInflate, so
 * until Android calls it after inflating this view from XML, every view field is null. After any
 * tap on the panel, clicks are blocked for three seconds. In the network-error state the tap also
 * calls statusListener and switches the panel to loading, which gives a retry. The back image
 * forwards its clicks to backClickListener when one is set.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvinor.tvn.R;

import app.callback2.OnVoidListener;
import app.util.DensityUtil;
import com.bumptech.glide.Glide;

public class StatusView extends LinearLayout {

    public Context context;

    /**
     * Alias of this that the anonymous listeners use to reach the view.
     */
    public StatusView self = this;

    public ImageView loadingView;
    public ImageView backButton;
    public TextView statusText;
    public ImageView statusIcon;
    public TextView refreshText;
    public LinearLayout statusLayout;
    public RelativeLayout container;

    public View.OnClickListener backClickListener;

    /**
     * The state set most recently; it stays null until setType is first called.
     */
    public StatusTypeEnum type;
    public OnVoidListener statusListener;


    public StatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_status_view, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.view_status_loading_iv);

        statusLayout = findViewById(R.id.view_status_status_ll);
        statusIcon = findViewById(R.id.view_status_status_iv);
        statusText = findViewById(R.id.view_status_status_tv);

        backButton = findViewById(R.id.view_status_back_iv);
        refreshText = findViewById(R.id.view_status_refresh_tv);
        container = findViewById(R.id.view_status_container_rl);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap blocks further clicks for 3000 ms, whatever the state, so repeated
                // taps cannot trigger several retries.
                self.setClickable(false);
                self.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        self.setClickable(true);
                    }
                }, 3000);

                // The listener is called before the state changes, and with no listener set the
                // error panel stays as it is.
                if (type == StatusTypeEnum.NET_ERROR && statusListener != null) {
                    statusListener.onAction();
                    setType(StatusTypeEnum.LOADING);
                }
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick(v);
                }
            }
        });

    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner container instead of this view, so it needs onFinishInflate to have
        // run.
        container.setBackgroundColor(color);
    }

    public void setOnBackImgClickListener(OnClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnStatusViewClickListener(OnVoidListener listener) {
        statusListener = listener;
    }

    public void setType(StatusTypeEnum type) {
        this.type = type;

        // Each state is checked on its own; a null type is stored but leaves every view unchanged.
        if (type == StatusTypeEnum.LOADING) {
            loadingView.setVisibility(VISIBLE);
            statusLayout.setVisibility(GONE);
            Glide.with(context).load(Integer.valueOf(R.drawable.article_loading)).into(loadingView);
        }
        if (type == StatusTypeEnum.NO_DATA) {
            loadingView.setVisibility(GONE);
            statusLayout.setVisibility(VISIBLE);
            // The refresh hint appears only for a network error, the one state where a tap
            // retries.
            refreshText.setVisibility(GONE);
            statusIcon.setImageResource(R.mipmap.bg_no_result);
            statusText.setText("暂无数据");
        }
        if (type == StatusTypeEnum.NET_ERROR) {
            loadingView.setVisibility(GONE);
            statusLayout.setVisibility(VISIBLE);
            refreshText.setVisibility(VISIBLE);
            statusIcon.setImageResource(R.mipmap.bg_no_net);
            statusText.setText("网络正在开小差");
        }
    }

    public void setBackVisible(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void adjustTopMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        // Sets the back button's top margin to the status bar height so the button sits below the
        // status bar; the cast needs the button's parent to be a RelativeLayout.
        params.setMargins(0, DensityUtil.getStatusBarHeight(context), 0, 0);
        backButton.setLayoutParams(params);
    }

    public void showStatus(StatusTypeEnum type, String text) {
        setType(type);
        // A null or empty text keeps the default message that setType set.
        if (!TextUtils.isEmpty(text))
            statusText.setText(text);
    }

    public enum StatusTypeEnum {
        LOADING,
        NO_DATA,
        NET_ERROR
    }
}
