package com.galvinor.tvn.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that lay out their own title bar (login, binding, profile, exchange). The
 * layout is set first, then initView, initData and afterViewInit run in that order.
 */
public abstract class XBaseActivity extends AppCompatActivity {
    public Activity mActivity;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void afterViewInit();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is set before any hook runs, so all of them can use it.
        mActivity = this;
        // The layout is in place before initView, so findViewById works there.
        setContentView(getLayoutId());
        initView();
        initData(savedInstanceState);
        afterViewInit();
    }

    /**
     * Same emptiness rule as BaseActivity.isEmpty: null, blank text or the literal "null".
     */
    public boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        } else if (object instanceof String) {
            String text = ((String) object).trim();
            return text.equals("") || "null".equals(text);
        } else if (object instanceof TextView) {
            return ((TextView) object).getText().toString().trim().equals("");
        } else if (object instanceof EditText) {
            return ((EditText) object).getText().toString().trim().equals("");
        }
        // An object of any other type is never empty.
        return false;
    }
}
