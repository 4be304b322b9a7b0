/*
 * Shows a centered confirmation dialog with a message and two text buttons, built from a fixed
 * layout in the constructor and then adjusted through setters for text, weight, alignment and
 * visibility. Button taps go to a CommonAlertListener set with setListener. The dialog does not
 * dismiss itself or change state on a tap, so the listener decides what happens next.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class CommonAlertDialog extends FullWidthDialog {
    private final TextView messageView;
    private final TextView leftButton;
    private final TextView rightButton;
    private final View dividerView;
    /**
     * Null until setListener is called, so taps made before then are dropped by the null checks in
     * the click handlers.
     */
    private CommonAlertListener listener;
    private Context context;

    public CommonAlertDialog(Context context, @NonNull String left, @NonNull String right, @NonNull String message) {
        super(context, Gravity.CENTER);
        this.context = context;
        setAnimations(R.style.anim_center);
        View root = getLayoutInflater().inflate(R.layout.dialog_common_alert, null);
        setContentView(root);
        // Touching outside cancels the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);
        messageView = root.findViewById(R.id.dialog_common_alert_message_tv);
        leftButton = root.findViewById(R.id.dialog_common_alert_left_tv);
        rightButton = root.findViewById(R.id.dialog_common_alert_right_tv);
        dividerView = root.findViewById(R.id.dialog_common_alert_divide_view);
        leftButton.setText(left);
        rightButton.setText(right);
        messageView.setText(message);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time rather than captured here, so setListener may
                // be called after construction and may later replace it.
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    public void setRightText(String text) {
        // A null text leaves the current label in place rather than clearing it.
        if (text != null) {
            rightButton.setText(text);
        }
    }

    public void setMessageBold(boolean bold) {
        if (bold) {
            messageView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            messageView.setTypeface(Typeface.DEFAULT);
        }
    }

    public void setListener(CommonAlertListener listener) {
        this.listener = listener;
    }

    public void setMessageAlignment(int alignment) {
        // Expects one of the View text-alignment constants, because the value goes straight to
        // TextView.setTextAlignment.
        messageView.setTextAlignment(alignment);
    }

    public void setLeftText(String text) {
        if (text != null) {
            leftButton.setText(text);
        }
    }


    /**
     * 左边按钮隐藏
     *
     * @param hidden can hidden
     */
    public void setLeftHidden(boolean hidden) {
        leftButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // The one divider between the buttons follows this flag, and setRightHidden sets it the
        // same way, so whichever of the two runs last decides whether the divider shows.
        dividerView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 右边按钮隐藏
     *
     * @param hidden can hidden
     */
    public void setRightHidden(boolean hidden) {
        rightButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        dividerView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Callback for the two buttons. Each method runs on the tap that fires it, and the dialog
     * stays open unless the implementation dismisses it.
     */
    public interface CommonAlertListener {
        public void onLeftClick();

        public void onRightClick();
    }
}
