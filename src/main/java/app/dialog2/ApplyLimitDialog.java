/*
 * Shows a centered, animated dialog whose confirm text passes a tap to the registered
 * ConfirmListener and whose quit icon only dismisses it. A confirm tap does not dismiss the dialog
 * here, so the listener decides whether to close it.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class ApplyLimitDialog extends FullWidthDialog {

    private final TextView contentText;
    private final TextView confirmText;
    private ConfirmListener listener;

    public ApplyLimitDialog(Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_apply_limit);
        contentText = findViewById(R.id.dialog_apply_limit_content_tv);
        confirmText = findViewById(R.id.dialog_apply_limit_confirm_tv);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setListener, or after setListener(null), does nothing.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        findViewById(R.id.dialog_apply_limit_quit_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }


    public interface ConfirmListener {
        void onConfirm();
    }
}
