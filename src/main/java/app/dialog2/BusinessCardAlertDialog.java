/*
 * Shows a centered full-width alert with two text buttons. Each click first dismisses the dialog
 * and then, if a listener has been set, reports the left button as onEnterAction and the right
 * button as onExitAction.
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

public class BusinessCardAlertDialog extends FullWidthDialog {

    private Context context;
    /**
     * Read at click time, not when set, so setListener may be called before or after show; when it
     * is null a click only dismisses.
     */
    private OnEnterExitListener listener;

    public BusinessCardAlertDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        this.context = context;

        setAnimations(R.style.anim_center);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_business_card_alert, null);
        setContentView(view);

        TextView leftButton = view.findViewById(R.id.dialog_business_card_save_alert_left_button_tv);
        TextView rightButton = view.findViewById(R.id.dialog_business_card_save_alert_right_button_tv);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onEnterAction();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the left button: dismiss first, then the optional callback.
                dismiss();
                if (listener != null)
                    listener.onExitAction();
            }
        });

    }

    public void setListener(OnEnterExitListener listener) {
        this.listener = listener;
    }
}
