/*
 * A drop-down popup with three single-choice type buttons plus clear and confirm actions. The
 * caller sets a state code before the popup is created; onCreate finds the views, pre-checks the
 * matching button and attaches the listeners. Each user check reports the button text and its code
 * to purchaseItemListener. Clear resets the choice and notifies clearSiftListener, and confirm
 * closes the popup and hands the chosen text to confirmListener. All of these handlers read and
 * reset selectedType.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.callback2.OnNamedValueListener;
import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;

public class PurchaseProjectTypePopupWindow extends PartShadowPopupView {

    public RadioGroup radioGroup;
    public RadioButton urgentRadioButton;
    public RadioButton recentRadioButton;
    public RadioButton storeRadioButton;
    public TextView clearButton;
    public TextView confirmButton;
    /**
     * Codes are 3 for urgent, 1 for recent and 2 for store. The value is read only in onCreate, so
     * setRadioButtonState must be called before then to take effect.
     */
    public int radioButtonState;
    public OnStringUpdateListener confirmListener;
    /**
     * Starts as null and stays null if nothing is pre-checked or chosen, in which case confirm
     * passes null.
     */
    public String selectedType; // 声明一个全局变量用于存储选择的类型
    public OnNamedValueListener purchaseItemListener;
    public OnStringEventListener clearSiftListener;

    public PurchaseProjectTypePopupWindow(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.purchase_type_item_dialog;
    }

    public void clearSelection() {
        // Before onCreate the views are unset, so this call does nothing and leaves selectedType
        // untouched.
        if (radioGroup != null) {
            // clearCheck reports checkedId -1 to the change listener. That matches no branch, so
            // purchaseItemListener is not notified.
            radioGroup.clearCheck();
            selectedType = "";
        }
    }

    public void setClearSiftListener(OnStringEventListener clearSiftListener) {
        this.clearSiftListener = clearSiftListener;
    }

    public void setConfirmListener(OnStringUpdateListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnPurchaseItemListener(OnNamedValueListener purchaseItemListener) {
        this.purchaseItemListener = purchaseItemListener;
    }

    public void setRadioButtonState(int radioButtonState) {
        this.radioButtonState = radioButtonState;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化 RadioGroup 和单选按钮
        radioGroup = findViewById(R.id.purchase_radioGroup);
        urgentRadioButton = findViewById(R.id.radio_urgent);
        recentRadioButton = findViewById(R.id.radio_recent);
        storeRadioButton = findViewById(R.id.radio_store);
        clearButton = findViewById(R.id.tv_clear_type_dialog);
        confirmButton = findViewById(R.id.tv_confirm_type_dialog);

        // This pre-check happens before the change listener is attached, so it does not notify
        // purchaseItemListener; selectedType is set here instead. Any other code leaves nothing
        // checked.
        if (radioButtonState == 3) {
            urgentRadioButton.setChecked(true);
            selectedType = urgentRadioButton.getText().toString();
        } else if (radioButtonState == 1) {
            recentRadioButton.setChecked(true);
            selectedType = recentRadioButton.getText().toString();
        } else if (radioButtonState == 2) {
            storeRadioButton.setChecked(true);
            selectedType = storeRadioButton.getText().toString();
        }

        // 设置 RadioGroup 选择改变的监听器
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The codes passed here mirror the radioButtonState mapping, so a caller can store
                // the code and pass it back through setRadioButtonState.
                if (checkedId == R.id.radio_urgent) {
                    // 获取被选中的单选按钮的值
                    selectedType = urgentRadioButton.getText().toString();
                    if (purchaseItemListener != null) {
                        purchaseItemListener.onNamedValue(selectedType, 3);
                    }
                } else if (checkedId == R.id.radio_recent) {
                    // 获取被选中的单选按钮的值
                    selectedType = recentRadioButton.getText().toString();
                    if (purchaseItemListener != null) {
                        purchaseItemListener.onNamedValue(selectedType, 1);
                    }
                } else if (checkedId == R.id.radio_store) {
                    // 获取被选中的单选按钮的值
                    selectedType = storeRadioButton.getText().toString();
                    if (purchaseItemListener != null) {
                        purchaseItemListener.onNamedValue(selectedType, 2);
                    }
                }
            }
        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in clearSelection, the -1 check change notifies no one; clearSiftListener
                // then receives a fixed label.
                radioGroup.clearCheck();
                selectedType = "";
                if (clearSiftListener != null) {
                    clearSiftListener.onStringEvent("类型");
                }
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理确认按钮点击事件，并使用选择的类型
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onStringUpdate(selectedType);
                }
                selectedType = ""; // 清空选择的类型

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
}
