/*
 * Shows a dropdown popup with one text field for a client name. A clear button empties the field,
 * and confirm trims the text, passes it to the listener and dismisses. An initial value stored
 * through setInitValue is filled in only during onCreate, with the cursor placed after it, so it
 * must be set before the popup is first created.
 */
package com.galvinor.tvn.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * 客户名称输入弹窗：支持清空输入、确认回调及初始值回填
 */
@SuppressLint("ViewConstructor")
public class ClientPopupWindow extends PartShadowPopupView {
    public String initValue;
    public EditText inputView;
    public OnClientPopListener listener;

    public ClientPopupWindow(@NonNull Context context) {
        super(context);

    }

    /**
     * inputView is null until onCreate finds it, so an earlier call does nothing.
     */
    public void clearInput() {
        if (inputView != null) {
            inputView.setText("");
        }
    }

    /**
     * Read only in onCreate; changing it later does not update text already shown.
     */
    public void setInitValue(String initValue) {
        this.initValue = initValue;
    }

    public void setOnClientPopListener(OnClientPopListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inputView = findViewById(R.id.client_pop_et);
        TextView clearTv = findViewById(R.id.client_pop_clear_tv);
        TextView confirmTv = findViewById(R.id.client_pop_confirm_tv);
        clearTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInput();
            }
        });
        confirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is removed, so blank input reaches the listener as an
                // empty string.
                String value = inputView.getText().toString().trim();
                if (listener != null) {
                    listener.onConfirm(value);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        if (!TextUtils.isEmpty(initValue)) {
            inputView.setText(initValue);
            // Puts the cursor after the filled-in text so typing continues at the end.
            inputView.setSelection(initValue.length());
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.client_popupwindow;
    }

    public interface OnClientPopListener {
        void onConfirm(String value);
    }
}
