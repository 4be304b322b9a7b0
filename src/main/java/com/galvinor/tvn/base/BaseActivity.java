/*
 * Base activity that wraps every page layout inside a shared frame with a title bar. It offers
 * helpers for that bar, the status bar, a loading dialog, the soft keyboard and empty checks.
 * Subclasses call setContentView, which inflates the frame and places the page layout into its
 * ViewStub. It then looks up the title bar views and binds the back button, and the title-bar
 * setters rely on that order. A touch outside a focused EditText hides the keyboard, and pressing
 * back on a lone non-main page opens MainActivity.
 */
package com.galvinor.tvn.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvinor.tvn.GalvinorApplication;
import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;

import app.dialog2.LoadingDialog;
import app.util.Logger;
import app.util.WindowUtil;

/**
 * Base类 有通用顶部栏
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Null until setContentView runs; the same holds for the other title-bar views below.
     */
    public RelativeLayout titleBar;
    public ImageView leftImage;
    public ImageView leftSecondImage;
    public ImageView rightImage;
    public TextView rightText;
    public TextView titleText;
    /**
     * When true, touches are still dispatched; only the keyboard-hiding step in dispatchTouchEvent
     * is skipped.
     */
    public boolean touchDisabled;
    public LoadingDialog loadingDialog;

    private void bindListeners() {
        // The left image acts as the back button, so it follows the onBackPressed rules below.
        leftImage.setOnClickListener((view) -> {
            onBackPressed();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return super.dispatchTouchEvent(ev);
        }
        // 点击外部区域，隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is checked, so a drag that starts inside the field keeps the
            // keyboard open.
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void findViews() {
        titleBar = findViewById(R.id.activity_base_titlebar_rl);
        leftImage = findViewById(R.id.activity_base_left_iv);
        leftSecondImage = findViewById(R.id.activity_base_left_second_iv);
        titleText = findViewById(R.id.activity_base_title_tv);
        rightImage = findViewById(R.id.activity_base_right_iv);
        rightText = findViewById(R.id.activity_base_right_tv);
    }

    /**
     * Each lookup resets the shared Resources configuration to the defaults, so for example the
     * font scale is set back to 1 and text sizes ignore the user's font setting.
     */
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Null, blank, or trimmed "null" strings count as empty, as do views whose trimmed text is
     * blank; any other object type is never empty. Example: "  null " is empty, while "0" is not.
     */
    public boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        } else if (object instanceof String) {
            if (((String) object).trim().equals("") || "null".equals(((String) object).trim())) {
                return true;
            }
        } else if (object instanceof TextView) {
            if (((TextView) object).getText().toString().trim().equals("")) {
                return true;
            }
        } else if (object instanceof EditText) {
            if (((EditText) object).getText().toString().trim().equals("")) {
                return true;
            }
        }
        return false;
    }

    public void isShowStatusBarAndTitleBar(boolean isShow) {
        // When shown, View.VISIBLE is 0, so every system UI flag is cleared, including the light
        // status bar flag set in setContentView, and the status bar takes the main color.
        if (isShow) {
            // 显示状态栏文字颜色
            getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
        } else {
            // 布局延伸到状态栏下
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 状态栏透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The title bar follows the same flag, so hiding it also lets the content draw under a
        // transparent status bar.
        setTitleBarVisible(isShow);
    }

    @Override
    public void onBackPressed() {
        //主页点击返回键直接退出app，其他页面点击返回键返回主页
        if (MainActivity.class.getSimpleName().equals(getClass().getSimpleName())) {
            // Classes are compared by simple name, and the main page keeps the default behavior
            // and closes normally.
            super.onBackPressed();
            return;
        }

        // Count of live activities kept by the application object.
        int currentActivitySum = GalvinorApplication.getInstance().getActivityCount();
        Logger.info("currentActivitySum---->" + currentActivitySum);

        // Example: with a count of 1 this page is the only one left, so MainActivity is started
        // before it finishes instead of the app closing; with 2 or more the normal back step
        // applies.
        if (currentActivitySum == 1) {//只剩一个页面时，返回主页
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {//执行默认操作
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The page layout is inflated into the frame's ViewStub, so the page and the shared title
        // bar share one view hierarchy.
        View view = View.inflate(this, R.layout.activity_base, null);
        ViewStub viewStub = view.findViewById(R.id.activity_base_viewstub);
        viewStub.setLayoutResource(layoutResID);
        viewStub.inflate();
        super.setContentView(view);
        // API 23 added the light status bar flag for dark icons; older versions get a grey status
        // bar color instead.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            WindowUtil.setStatusBarColor(getWindow(), Color.parseColor("#BDBDBD"));
        }
        // These lookups must follow super.setContentView so that findViewById sees the new
        // hierarchy; a title-bar setter called before this throws a NullPointerException.
        findViews();
        bindListeners();
    }

    public void setLeftVisible(boolean isVisible) {
        if (isVisible) {
            leftImage.setVisibility(View.VISIBLE);
        } else {
            leftImage.setVisibility(View.GONE);
        }
    }

    public void setRightImageResource(int resource) {
        rightImage.setImageResource(resource);
    }

    public void setRightImageVisible(boolean isVisible) {
        if (isVisible) {
            rightImage.setVisibility(View.VISIBLE);
        } else {
            rightImage.setVisibility(View.GONE);
        }
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextColor(int id) {
        // The argument goes straight to setTextColor, so it is used as a color value.
        rightText.setTextColor(id);
    }

    public void setTitleText(String text) {
        // A null title is ignored and the previous text stays; an empty string clears it.
        if (text == null) {
            return;
        }
        titleText.setText(text);
    }

    public void setTouchDisabled(boolean disabled) {
        this.touchDisabled = disabled;
    }

    public void setRightTextVisible(boolean isVisible) {
        if (isVisible) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // One dialog is created on demand and reused, so a cancel-on-outside setting made in
        // showCancelableLoading stays on it for later showLoading calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void setTitleBarVisible(boolean isVisible) {
        if (isVisible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * or on their edge, comparing the event's coordinates with the view's position in the window.
     * Example: for a field at x 100 with width 200, x 150 counts as inside and x 100 or 300 as
     * outside.
     */
    private boolean isOutsideEditText(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    public void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The focused view's window token is needed, so with nothing focused no keyboard is
        // hidden.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            View focusView = getCurrentFocus();
            if (focusView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    public void showCancelableLoading(boolean canCanceledOnTouchOutside) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(canCanceledOnTouchOutside);
        loadingDialog.show();
    }

    public String getTrimmedText(TextView textView) {
        // Throws on a null view, and only leading and trailing whitespace is removed.
        return textView.getText().toString().trim();
    }
}
