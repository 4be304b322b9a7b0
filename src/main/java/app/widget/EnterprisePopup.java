/*
 * Full-screen drop-down popup with one text field and clear and confirm buttons for entering a
 * free-text value. Clear empties the field and sends a fixed label string to selectListener while
 * the popup stays open; confirm dismisses it and passes the field's text to confirmListener, and
 * any touch on the finish view also dismisses it. setSearchText pre-fills the field, and
 * toggleAsDropDown shows or hides the popup under an anchor.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;

public class EnterprisePopup extends PopupWindow {
    public Context context;
    public View rootView;
    public TextView clearButton;
    public TextView confirmButton;
    public EditText searchEditText;
    public OnStringEventListener selectListener;
    public View dividerLine;
    public boolean showDivider;
    public OnStringUpdateListener confirmListener;

    /**
     * showDivider is stored before initView runs because initView reads it.
     */
    public EnterprisePopup(Activity context, boolean showDivider) {
        super();
        this.context = context;
        this.showDivider = showDivider;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.enterprise_auto_custom_window, null);
        searchEditText = rootView.findViewById(R.id.custom_editText);
        clearButton = rootView.findViewById(R.id.tv_clear_sift_custom);
        confirmButton = rootView.findViewById(R.id.tv_confirm_sift_custom);
        dividerLine = rootView.findViewById(R.id.view_line_custom);
        if (showDivider) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the field is reset; the popup stays shown.
                searchEditText.setText("");
                if (selectListener != null) {
                    selectListener.onStringEvent("配套客户");
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the field's text as typed; an empty field gives an
                // empty string.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onStringUpdate(searchEditText.getText().toString());
                }

            }
        });
        // Dismisses on the first touch event of any kind and returns false, so the event is not
        // consumed here.
        rootView.findViewById(R.id.finish_view_custom).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        rootView.setAlpha(100F);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.SelectPopupWindow);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Focusable so the field can take keyboard input and the back key reaches the popup; the
        // transparent background with setOutsideTouchable lets outside touches dismiss it.
        setFocusable(true);
    }

    public void setConfirmListener(OnStringUpdateListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setSelectListener(OnStringEventListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Replaces whatever is in the field; no listener is notified.
     */
    public void setSearchText(String text) {
        this.searchEditText.setText(text);
    }

    public void toggleAsDropDown(View anchor) {
        if (!isShowing()) {
            // On API 24 and later, height is limited to the space from the anchor's bottom to the
            // screen bottom. A 1920 px screen with the anchor's bottom at 300 gives 1620.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            }
            // Anchored at the anchor's bottom-left with no offset; a call while showing closes it
            // instead.
            showAsDropDown(anchor, 0, 0);
        } else {
            dismiss();
        }
    }
}
