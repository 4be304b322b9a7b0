/*
 * Shows a drop-down popup with two radio options for an identity and reports the choice through
 * three optional listeners. A preset value passed to setRadioBtnSelect is stored and applied only
 * in onCreate. Radio changes update selectedIdentity and report a fixed index, the clear button
 * empties the choice, and confirm dismisses the popup and hands over the current string.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.callback2.OnIndexListener;
import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;

import com.galvinor.tvn.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * 自动配套认证身份弹窗
 **/

public class AutoConnectionIdentityPopupWindow extends PartShadowPopupView {

    public TextView clearButton;
    public TextView confirmButton;
    public String selectedIdentity;
    public RadioGroup radioGroup;
    public RadioButton goldenRadio, certificateRadio;

    public AutoConnectionIdentityPopupWindow(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.connection_identity_dialog;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        radioGroup = findViewById(R.id.connection_radioGroup);
        goldenRadio = findViewById(R.id.radio_golden);
        certificateRadio = findViewById(R.id.radio_certificate);

        clearButton = findViewById(R.id.tv_clear_connection);
        confirmButton = findViewById(R.id.tv_confirm_connection);

        // A preset is checked before the change listener is attached, so applying it never fires
        // radioListener; a value matching neither option leaves both unchecked and
        // selectedIdentity unchanged.
        if (!TextUtils.isEmpty(pendingSelection)) {
            if (pendingSelection.equals("认证配套采购商")) {
                goldenRadio.setChecked(true);
                selectedIdentity = "认证配套采购商";
            } else if (pendingSelection.equals("认证配套供应商")) {
                certificateRadio.setChecked(true);
                selectedIdentity = "认证配套供应商";
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck also calls this method with an id of -1, which matches neither
                // branch, so clearing never reports an index.
                if (checkedId == R.id.radio_golden) {
                    selectedIdentity = "认证配套采购商";
                    if (radioListener != null) {
                        radioListener.onIndex(300);
                    }
                } else if (checkedId == R.id.radio_certificate) {
                    selectedIdentity = "认证配套供应商";
                    if (radioListener != null) {
                        radioListener.onIndex(250);
                    }
                }
            }

        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup.clearCheck();
                // Cleared to an empty string; confirm before any choice instead passes null,
                // because the field starts unset.
                selectedIdentity = "";
                if (clearListener != null) {
                    clearListener.onStringEvent("认证身份");
                }
            }
        });


        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so the listener receives
                // selectedIdentity after the popup has closed.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onStringUpdate(selectedIdentity);
                }

            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * 取消选项
     */
    public void clearSelection() {
        // radioGroup is null until onCreate has run, so before that only the stored string is
        // reset.
        if (radioGroup != null) {
            radioGroup.clearCheck();
        }
        selectedIdentity = "";

    }
    public OnStringEventListener clearListener;
    public OnStringUpdateListener confirmListener;

    public void setClearSiftListener(OnStringEventListener listener) {
        this.clearListener = listener;
    }

    public void setConfirmListener(OnStringUpdateListener listener) {
        this.confirmListener = listener;
    }


    public OnIndexListener radioListener;
    public void setOnRadioButtonListener(OnIndexListener listener) {
        this.radioListener = listener;
    }

    /**
     * Read only in onCreate; setting it after the popup has been created does not change the
     * checked option.
     */
    public String pendingSelection;
    public void setRadioBtnSelect(String selected) {
         pendingSelection= selected;

    }

}
