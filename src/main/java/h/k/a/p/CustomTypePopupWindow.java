package h.k.a.p;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galvinor.tvn.R;

import h.k.a.k.OnCustomTypeListener;
import h.k.a.k.OnResetListener;

/**
 * Supported-customer ("配套客户", the typeClient filter) input under the search bar: a text box with
 * reset and confirm, like ClientPopupWindow on the enterprise search screen.
 */
public class CustomTypePopupWindow extends PopupWindow {
    public static final String DEFAULT_LABEL = "配套客户";

    public EditText inputView;
    public OnCustomTypeListener confirmListener;
    public OnResetListener resetListener;

    public CustomTypePopupWindow(Context context, boolean focusable) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_custom_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        setOutsideTouchable(true);
        View view = getContentView();
        inputView = view.findViewById(R.id.popup_custom_type_et);
        view.findViewById(R.id.popup_custom_type_reset_tv).setOnClickListener(v -> {
            inputView.setText("");
            if (resetListener != null) {
                resetListener.onReset(DEFAULT_LABEL);
            }
        });
        view.findViewById(R.id.popup_custom_type_confirm_tv).setOnClickListener(v -> {
            String value = inputView.getText().toString().trim();
            dismiss();
            if (confirmListener != null) {
                confirmListener.onCustomType(value);
            }
        });
    }

    /** Puts the stored customer name in the box (empty clears it). */
    public void setSelectedText(String text) {
        inputView.setText(text == null ? "" : text);
        if (!TextUtils.isEmpty(text)) {
            inputView.setSelection(text.length());
        }
    }

    public void setOnConfirmListener(OnCustomTypeListener listener) {
        this.confirmListener = listener;
    }

    public void setOnResetListener(OnResetListener listener) {
        this.resetListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
