/*
 * Shows a centered dialog with a title, a message and two text buttons, filled from the
 * constructor's arguments and inflated from its own layout. Taps on either button reach a
 * CommonAlertWithTitleListener set later through setListener. Nothing is sent if no listener is
 * set, and the dialog does not close itself on a tap.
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

public class CommonAlertWithTitleDialog extends FullWidthDialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView leftButton;
    private final TextView rightButton;
    private final View dividerView;
    private Context context;
    /**
     * Read at click time, so it can be set or swapped at any point after construction.
     */
    private CommonAlertWithTitleListener listener;

    public CommonAlertWithTitleDialog(Context context, @NonNull String title, @NonNull String left, @NonNull String right,@NonNull String message) {
        super(context, Gravity.CENTER);
        this.context = context;
        setAnimations(R.style.anim_center);
        View root = getLayoutInflater().inflate(R.layout.dialog_common_alert_with_title, null);
        setContentView(root);
        // An outside touch cancels the dialog without a listener call.
        setCanceledOnTouchOutside(true);
        titleView = root.findViewById(R.id.dialog_common_alert_with_title_title_tv);
        messageView = root.findViewById(R.id.dialog_common_alert_with_title_message_tv);
        leftButton = root.findViewById(R.id.dialog_common_with_title_alert_left_tv);
        rightButton = root.findViewById(R.id.dialog_common_with_title_alert_right_tv);
        dividerView = root.findViewById(R.id.dialog_common_with_title_alert_divide_view);
        titleView.setText(title);
        leftButton.setText(left);
        rightButton.setText(right);
        messageView.setText(message);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * 左边按钮隐藏
     *
     * @param hidden can hidden
     */
    public void setLeftHidden(boolean hidden) {
        leftButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // Hides or shows the divider together with the left button. No method here changes the
        // right button's visibility, so it stays visible.
        dividerView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setMessageBold(boolean bold) {
        if (bold) {
            messageView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // Typeface.DEFAULT restores the regular weight after an earlier bold call.
            messageView.setTypeface(Typeface.DEFAULT);
        }
    }

    public void setListener(CommonAlertWithTitleListener listener) {
        this.listener = listener;
    }

    public void setMessageAlignment(int alignment) {
        // Takes a View text-alignment constant, as TextView.setTextAlignment expects.
        messageView.setTextAlignment(alignment);
    }

    /**
     * Has the same shape as the untitled alert's listener but is a separate type, so a single
     * implementation must declare both interfaces to serve both dialogs.
     */
    public interface CommonAlertWithTitleListener {
        public void onLeftClick();

        public void onRightClick();
    }
}
