/*
 * Shows a centered two-button prompt on the dialog_create_business_card layout, with the title and
 * button labels set by the caller after construction. It reports the tap through one
 * OnEnterExitListener. Both buttons close the dialog before calling the listener, and with no
 * listener set a tap only closes it.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.callback2.OnEnterExitListener;
import app.dialog.FullWidthDialog;

public class SendCardDialog extends FullWidthDialog {
    public TextView confirmView;
    public TextView cancelView;
    public TextView titleView;
    public Context context;
    public OnEnterExitListener listener;

    /**
     * The three views come from the inflated layout here, so the setters below can run any time
     * after construction.
     */
    public SendCardDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        this.context = context;
        setAnimations(R.style.anim_center);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_create_business_card, null);
        setContentView(inflate);
        titleView = inflate.findViewById(R.id.tv_content_title);
        cancelView = inflate.findViewById(R.id.tv_cancel_create_card_left);
        confirmView = inflate.findViewById(R.id.tv_create_card_right);
        // The cancel-labelled view reports onEnterAction and the confirm-labelled view reports
        // onExitAction.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onEnterAction();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onExitAction();
                }
            }
        });
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    public void setCancelText(String cancelText) {
        cancelView.setText(cancelText);
    }

    public void setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
    }

    public void setListener(OnEnterExitListener listener) {
        this.listener = listener;
    }
}
