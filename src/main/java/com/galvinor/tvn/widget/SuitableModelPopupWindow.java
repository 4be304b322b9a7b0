/*
 * Shows a single-choice vehicle-type picker as a partial-shadow popup from the XPopup library. A
 * preset passed through setTextSelect is applied when onCreate binds the views: it highlights the
 * matching option and seeds selectedValue. Each option click makes that option the only
 * highlighted one, stores its displayed text and reports it at once to the auto-type listener.
 * Clear empties the choice and notifies the clear listener, and Confirm dismisses the popup and
 * hands the final selectedValue to the confirm listener. setTextSelect must be called before the
 * popup builds its views, because onCreate is the only place the preset is read.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;
import app.callback2.OnTextListener;

import com.galvinor.tvn.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class SuitableModelPopupWindow extends PartShadowPopupView {

    /**
     * The six option views form one radio-style group: every click handler highlights one and
     * unhighlights the other five, so at most one is highlighted at a time.
     */
    private TextView passengerCarView, newEnergyCarView, miniatureCarView, suvCarView, heavySuvView, otherView, clearView, confirmView;
    private View lineView;
    private OnStringEventListener clearListener;
    private OnStringUpdateListener confirmListener;
    private OnTextListener autoTypeListener;
    /**
     * Holds the current choice that Confirm returns. It is the empty string when nothing is chosen
     * or after Clear, and it is never null.
     */
    private String selectedValue = "";
    private String initialType; //传递进来的选中值
    private boolean hasChanged;

    public SuitableModelPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // This layout is inflated by the popup base class and must contain every id looked up in
        // onCreate. If one is missing, findViewById returns null and the following
        // setOnClickListener call throws a NullPointerException.
        return R.layout.purchase_project_auto_type_dialog;
    }

    //初始化视图及点击事件
    @Override
    public void onCreate() {
        super.onCreate();
        passengerCarView = findViewById(R.id.checkBox_passengerCar_dialog);
        newEnergyCarView = findViewById(R.id.checkBox_newEnergyCar_dialog);
        miniatureCarView = findViewById(R.id.checkBox_miniatureCar_dialog);
        suvCarView = findViewById(R.id.checkBox_suvCar_dialog);
        heavySuvView = findViewById(R.id.checkBox_heavySuv_dialog);
        otherView = findViewById(R.id.checkBox_other_dialog);
        clearView = findViewById(R.id.tv_clear_dialog);
        confirmView = findViewById(R.id.tv_confirm_dialog);
        lineView = findViewById(R.id.line_auto_project);
        // A preset is copied into selectedValue even if it matches none of the six options. In
        // that case nothing is highlighted, yet Confirm still returns the preset unchanged.
        if (!TextUtils.isEmpty(initialType)) {
            selectedValue = initialType;
            // The preset is matched by exact string equality against fixed labels, so a value with
            // different wording or spacing highlights nothing.
            if (initialType.equals("\u4e58\u7528\u8f66"))
                setTextViewSelect(passengerCarView);
            else if (initialType.equals("\u65b0\u80fd\u6e90\u8f66"))
                setTextViewSelect(newEnergyCarView);
            else if (initialType.equals("\u5fae\u578b\u8f66"))
                setTextViewSelect(miniatureCarView);
            else if (initialType.equals("\u8f7b\u578b\u5546\u7528\u8f66"))
                setTextViewSelect(suvCarView);
            else if (initialType.equals("\u4e2d\u91cd\u578b\u5546\u7528\u8f66"))
                setTextViewSelect(heavySuvView);
            else if (initialType.equals("\u4e0d\u9650"))
                setTextViewSelect(otherView);
        }
        //乘用车按钮
        passengerCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value comes from the view's displayed text, not from the fixed labels used
                // to match the preset, so a chosen value only re-highlights when the layout text
                // equals those labels.
                selectedValue = passengerCarView.getText().toString();
                setTextViewSelect(passengerCarView);
                setTextViewUnSelect(newEnergyCarView);
                setTextViewUnSelect(miniatureCarView);
                setTextViewUnSelect(suvCarView);
                setTextViewUnSelect(heavySuvView);
                setTextViewUnSelect(otherView);
                // The auto-type listener hears every option click immediately. The confirm
                // listener gets the value only when confirm is pressed.
                if (autoTypeListener != null) autoTypeListener.onText(selectedValue);
            }
        });

        //新能源车
        newEnergyCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedValue = newEnergyCarView.getText().toString();
                setTextViewSelect(newEnergyCarView);
                setTextViewUnSelect(passengerCarView);
                setTextViewUnSelect(miniatureCarView);
                setTextViewUnSelect(suvCarView);
                setTextViewUnSelect(heavySuvView);
                setTextViewUnSelect(otherView);
                if (autoTypeListener != null) autoTypeListener.onText(selectedValue);
            }
        });

        //微型车
        miniatureCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedValue = miniatureCarView.getText().toString();
                setTextViewSelect(miniatureCarView);
                setTextViewUnSelect(newEnergyCarView);
                setTextViewUnSelect(passengerCarView);
                setTextViewUnSelect(suvCarView);
                setTextViewUnSelect(heavySuvView);
                setTextViewUnSelect(otherView);
                if (autoTypeListener != null) autoTypeListener.onText(selectedValue);
            }
        });

        //轻型商用车
        suvCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedValue = suvCarView.getText().toString();
                setTextViewSelect(suvCarView);
                setTextViewUnSelect(miniatureCarView);
                setTextViewUnSelect(newEnergyCarView);
                setTextViewUnSelect(passengerCarView);
                setTextViewUnSelect(heavySuvView);
                setTextViewUnSelect(otherView);
                if (autoTypeListener != null) autoTypeListener.onText(selectedValue);
            }
        });

        //中重型商用车
        heavySuvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedValue = heavySuvView.getText().toString();
                setTextViewSelect(heavySuvView);
                setTextViewUnSelect(suvCarView);
                setTextViewUnSelect(miniatureCarView);
                setTextViewUnSelect(newEnergyCarView);
                setTextViewUnSelect(passengerCarView);
                setTextViewUnSelect(otherView);
                if (autoTypeListener != null) autoTypeListener.onText(selectedValue);
            }
        });

        //不限
        otherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedValue = otherView.getText().toString();
                setTextViewSelect(otherView);
                setTextViewUnSelect(heavySuvView);
                setTextViewUnSelect(suvCarView);
                setTextViewUnSelect(miniatureCarView);
                setTextViewUnSelect(newEnergyCarView);
                setTextViewUnSelect(passengerCarView);
                if (autoTypeListener != null) autoTypeListener.onText(selectedValue);
            }
        });

        //清除
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedValue = "";
                // Clear resets the highlight and the value but does not notify the auto-type
                // listener. Only the clear listener is told, and it receives a fixed label rather
                // than the empty value.
                clearSelection();
                if (clearListener != null)
                    clearListener.onStringEvent("\u9002\u7528\u8f66\u578b");
            }
        });

        //确定
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, and the listener receives
                // whatever selectedValue holds at that moment. For example, after Clear with no
                // new pick, it receives the empty string.
                dismiss();
                if (confirmListener != null) confirmListener.onStringUpdate(selectedValue);
            }
        });
    }

    //设置选中状态
    private void setTextViewSelect(TextView view) {
        // The null checks let these helpers run before onCreate has bound the views, for example
        // when clearSelection is called early.
        if (view != null) {
            view.setBackgroundResource(R.drawable.checkbox_checked_true);
            view.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    //取消选中状态
    private void setTextViewUnSelect(TextView view) {
        if (view != null) {
            view.setBackgroundResource(R.drawable.checkbox_checked_false);
            view.setTextColor(Color.parseColor("#999999"));
        }
    }

    //恢复初始状态，清除按钮点击时
    public void clearSelection() {
        // This method is public so callers can reset the group from outside, and unlike the Clear
        // button it fires no listener. Before onCreate the views are null, so only selectedValue
        // is reset.
        selectedValue = "";
        setTextViewUnSelect(passengerCarView);
        setTextViewUnSelect(newEnergyCarView);
        setTextViewUnSelect(miniatureCarView);
        setTextViewUnSelect(suvCarView);
        setTextViewUnSelect(heavySuvView);
        setTextViewUnSelect(otherView);
    }

    /**
     * Each setter replaces the previous listener. Passing null is allowed and silences that event,
     * because every call site checks for null.
     */
    public void setClearSiftListener(OnStringEventListener clearSiftListener) {
        clearListener = clearSiftListener;
    }

    public void setConfirmListener(OnStringUpdateListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnAutoTypeItemListener(OnTextListener listener) {
        this.autoTypeListener = listener;
    }

    public void setTextSelect(String type) {
        // The type is only stored here; onCreate reads it. A call made after the views are bound
        // does not change which option is highlighted.
        this.initialType = type;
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
