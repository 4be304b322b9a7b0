/*
 * A bottom popup with a text field and a confirm label. onCreate reads confirmText, hintText and
 * maxLength once, when it builds the views, so callers set them through the setters or public
 * fields before the popup is first shown. A confirm tap trims the text. Blank text only shows
 * emptyToast. Otherwise it sets confirmed, dismisses the popup and passes the text to onConfirm.
 * onDismiss then uses confirmed to decide whether to report onCancel.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.callback2.OnConfirmListener;
import app.util.ToastUtils;

/**
 * Bottom input bar for comments, replies and remarks. Confirm hands the text to the listener and
 * closes; closing any other way reports a cancel. An empty text only shows the empty toast.
 */
public class CustomEditTextBottomPopup extends BottomPopupView {
    public OnConfirmListener listener;
    public String confirmText;
    public String hintText;
    public String emptyToast = "请输入内容";
    public int maxLength;
    /**
     * Set before dismiss() so that onDismiss can tell a confirmed close from a close by any other
     * way. Without it, every confirm would also report onCancel.
     */
    public boolean confirmed;
    public EditText editText;

    public CustomEditTextBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_edit_text;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        editText = findViewById(R.id.popup_custom_edit_text_et);
        TextView confirmView = findViewById(R.id.popup_custom_edit_text_confirm_tv);
        if (confirmText != null) {
            confirmView.setText(confirmText);
        }
        if (hintText != null) {
            editText.setHint(hintText);
        }
        // Zero or a negative value leaves the field without a length limit. setFilters replaces
        // the whole filter array, so any filters the layout gave the field are dropped.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes text of only spaces count as empty, so the toast shows and the
                // popup stays open.
                String text = editText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showMessage(emptyToast);
                    return;
                }
                confirmed = true;
                // The popup is dismissed before onConfirm is called, so the listener receives the
                // text while the popup is already closing.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(text);
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (!confirmed && listener != null) {
            listener.onCancel();
        }
    }

    public void setOnCustomEditTextListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setEditTextHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setEmptyShowToastStr(String emptyToast) {
        this.emptyToast = emptyToast;
    }

    /**
     * Takes effect only if called before onCreate runs, because that is the one place maxLength is
     * read.
     */
    public void setInputMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
