/*
 * Full-screen drop-down popup offering six mutually exclusive vehicle-type boxes plus clear and
 * confirm buttons. Tapping a box stores its visible text in selectedType, restyles all six so only
 * that box looks checked, and reports the text at once to callback. Clear empties selectedType,
 * unchecks every box and sends a fixed label string to selectListener; confirm dismisses the popup
 * and hands selectedType to confirmListener. selectType only restyles a box from a saved string,
 * and toggleAsDropDown shows or hides the popup under an anchor. Each handler reads its listener
 * field when it fires, so listeners can be set at any time before the clicks they should receive.
 */
package app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;
import app.callback2.OnTextListener;

public class AutoTypePopup extends PopupWindow {
    public Activity activity;
    public View rootView;
    public TextView passengerCarBox;//乘用车
    public TextView newEnergyCarBox;//新能源车
    public TextView miniCarBox;//微型车
    public TextView suvBox;//轻型商用车
    public TextView heavySuvBox;//中重型商用车
    public TextView otherBox;//不限
    public TextView clearButton;
    public TextView confirmButton;
    public OnStringEventListener selectListener;
    public View dividerLine;
    public boolean showDivider;
    public OnStringUpdateListener confirmListener;
    public OnTextListener callback;
    /**
     * Empty means no type chosen; it changes only through box taps and the clear button, so
     * confirm reports an empty string until a box is tapped.
     */
    public String selectedType = "";

    /**
     * showDivider is stored before initView runs because initView reads it to set the divider's
     * visibility.
     */
    public AutoTypePopup(Activity context, boolean showDivider) {
        super();
        this.activity = context;
        this.showDivider = showDivider;
        initView();
    }

    public void initView() {
        // Inflated with a null parent, so the XML root's layout parameters are not applied; the
        // popup's own width and height set below govern its size.
        rootView = LayoutInflater.from(this.activity).inflate(R.layout.purchase_project_auto_type_dialog, null);
        passengerCarBox = rootView.findViewById(R.id.checkBox_passengerCar_dialog);
        newEnergyCarBox = rootView.findViewById(R.id.checkBox_newEnergyCar_dialog);
        miniCarBox = rootView.findViewById(R.id.checkBox_miniatureCar_dialog);
        suvBox = rootView.findViewById(R.id.checkBox_suvCar_dialog);
        heavySuvBox = rootView.findViewById(R.id.checkBox_heavySuv_dialog);
        otherBox = rootView.findViewById(R.id.checkBox_other_dialog);
        clearButton = rootView.findViewById(R.id.tv_clear_dialog);
        confirmButton = rootView.findViewById(R.id.tv_confirm_dialog);
        dividerLine = rootView.findViewById(R.id.line_auto_project);
        if (showDivider) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
        // All six box handlers follow the same steps: take the box's displayed text as the value,
        // check that box, uncheck the other five, then notify callback. The reported value is
        // whatever text the layout shows, not a fixed key, and tapping an already checked box
        // reports it again.
        passengerCarBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = passengerCarBox.getText().toString();
                setChecked(passengerCarBox);
                setUnchecked(newEnergyCarBox);
                setUnchecked(miniCarBox);
                setUnchecked(suvBox);
                setUnchecked(heavySuvBox);
                setUnchecked(otherBox);
                if (callback != null) {
                    callback.onText(selectedType);
                }
            }
        });
        newEnergyCarBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = newEnergyCarBox.getText().toString();
                setChecked(newEnergyCarBox);
                setUnchecked(passengerCarBox);
                setUnchecked(miniCarBox);
                setUnchecked(suvBox);
                setUnchecked(heavySuvBox);
                setUnchecked(otherBox);
                if (callback != null) {
                    callback.onText(selectedType);
                }
            }
        });
        miniCarBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = miniCarBox.getText().toString();
                setChecked(miniCarBox);
                setUnchecked(newEnergyCarBox);
                setUnchecked(passengerCarBox);
                setUnchecked(suvBox);
                setUnchecked(heavySuvBox);
                setUnchecked(otherBox);
                if (callback != null) {
                    callback.onText(selectedType);
                }
            }
        });
        suvBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = suvBox.getText().toString();
                setChecked(suvBox);
                setUnchecked(miniCarBox);
                setUnchecked(newEnergyCarBox);
                setUnchecked(passengerCarBox);
                setUnchecked(heavySuvBox);
                setUnchecked(otherBox);
                if (callback != null) {
                    callback.onText(selectedType);
                }
            }
        });
        heavySuvBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = heavySuvBox.getText().toString();
                setChecked(heavySuvBox);
                setUnchecked(suvBox);
                setUnchecked(miniCarBox);
                setUnchecked(newEnergyCarBox);
                setUnchecked(passengerCarBox);
                setUnchecked(otherBox);
                if (callback != null) {
                    callback.onText(selectedType);
                }
            }
        });
        otherBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = otherBox.getText().toString();
                setChecked(otherBox);
                setUnchecked(heavySuvBox);
                setUnchecked(suvBox);
                setUnchecked(miniCarBox);
                setUnchecked(newEnergyCarBox);
                setUnchecked(passengerCarBox);
                if (callback != null) {
                    callback.onText(selectedType);
                }
            }
        });
        // Clearing leaves the popup open and sends a fixed label string, not the emptied
        // selectedType.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = "";
                resetChecks();
                if (selectListener != null) {
                    selectListener.onStringEvent("适用车型");
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with the popup already closed;
                // it receives an empty string if nothing was tapped since the last clear.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onStringUpdate(selectedType);
                }
            }
        });

        rootView.setAlpha(100F);
        setContentView(rootView);
        // Both dimensions fill the parent; on API 24 and later, toggleAsDropDown replaces the
        // height before showing.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.SelectPopupWindow);
        // A non-null background together with setOutsideTouchable lets touches outside the window
        // dismiss it, and setFocusable lets the popup take key events such as back.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Unchecks all six boxes without touching selectedType or notifying any listener.
     */
    public void resetChecks() {
        setUnchecked(passengerCarBox);
        setUnchecked(newEnergyCarBox);
        setUnchecked(miniCarBox);
        setUnchecked(suvBox);
        setUnchecked(heavySuvBox);
        setUnchecked(otherBox);
    }

    /**
     * Unchecked style is the unchecked drawable with grey text; setChecked below is its
     * counterpart with white text on the checked drawable.
     */
    private void setUnchecked(TextView view) {
        view.setBackgroundResource(R.drawable.checkbox_checked_false);
        view.setTextColor(Color.parseColor("#999999"));
    }

    private void setChecked(TextView view) {
        view.setBackgroundResource(R.drawable.checkbox_checked_true);
        view.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * The value must match one of the six label strings exactly; null, empty or any other string
     * does nothing. Only the matching box is checked: the other boxes and selectedType are left as
     * they were, so selectedType stays unchanged until a box is tapped.
     */
    public void selectType(String applicableVehicleType) {
        if (!TextUtils.isEmpty(applicableVehicleType) && !applicableVehicleType.equals("")) {
            if (applicableVehicleType.equals("乘用车")) {
                setChecked(passengerCarBox);
            } else if (applicableVehicleType.equals("新能源车")) {
                setChecked(newEnergyCarBox);
            } else if (applicableVehicleType.equals("微型车")) {
                setChecked(miniCarBox);
            } else if (applicableVehicleType.equals("轻型商用车")) {
                setChecked(suvBox);
            } else if (applicableVehicleType.equals("中重型商用车")) {
                setChecked(heavySuvBox);
            } else if (applicableVehicleType.equals("不限")) {
                setChecked(otherBox);
            }
        }
    }

    /**
     * Receives each box tap immediately, before any confirm.
     */
    public void setCallback(OnTextListener callback) {
        this.callback = callback;
    }

    /**
     * Receives selectedType when confirm is tapped.
     */
    public void setConfirmListener(OnStringUpdateListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Receives the fixed label string when clear is tapped.
     */
    public void setSelectListener(OnStringEventListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * On API 24 and later, height is limited to the space from the anchor's bottom to the screen
     * bottom. A 1920 px screen with the anchor's bottom at 300 gives 1620.
     */
    public void toggleAsDropDown(View anchor) {
        // When hidden, shows the popup at the anchor's bottom-left with no offset; when showing,
        // dismisses it, so one control both opens and closes it.
        if (!isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                // The anchor's visible rect is in screen coordinates, so a partly clipped anchor
                // uses its visible bottom edge.
                setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            }
            showAsDropDown(anchor, 0, 0);
        } else {
            dismiss();
        }
    }
}
