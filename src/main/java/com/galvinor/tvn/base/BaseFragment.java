/*
 * Base fragment that builds its view once and keeps it for later onCreateView calls. On the first
 * creation it runs a fixed setup sequence: initParams, createView, initView, then afterInit. It
 * also offers the same empty check as BaseActivity and a loading dialog created on first use.
 */
package com.galvinor.tvn.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dialog2.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    public View rootView;
    public LoadingDialog loadingDialog;

    public abstract View createView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    /**
     * 在initView之后调用
     */
    public void afterInit() {
    }

    /**
     * Same rules as in BaseActivity: null, blank or trimmed "null" strings, and views with blank
     * text, are empty.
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


    public abstract void initView(View v);

    /**
     * Reads the arguments; runs once, before createView.
     */
    public void initParams() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls reuse rootView, so subclass setup in initView runs only once per fragment
        // instance.
        if (rootView == null) {// 防止多次添加
            initParams();
            rootView = createView(inflater, container, savedInstanceState);
            initView(rootView);
            afterInit();
        } else {
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null) {
                // The cached view has to lose its old parent before it is returned; this removes
                // every child of that parent, not only rootView.
                vg.removeAllViewsInLayout();
            }
        }
        return rootView;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // Nothing is shown when the fragment has no activity or the activity is destroyed; the
        // dialog is built from getContext and then reused.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }
}
