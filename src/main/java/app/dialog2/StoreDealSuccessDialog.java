/*
 * Shows a centered dialog with a check button and a skip button, each of which forwards the tap to
 * an optional ActionListener. The dialog does not dismiss itself on either tap, so the listener
 * has to close it if that is wanted. With no listener set, both taps do nothing.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class StoreDealSuccessDialog extends FullWidthDialog {
    public final TextView checkView;
    public final TextView skipView;
    public ActionListener listener;

    public StoreDealSuccessDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_store_deal_success);
        checkView = findViewById(R.id.dialog_store_deal_success_check_tv);
        skipView = findViewById(R.id.dialog_store_deal_success_skip_tv);

        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheck();
                }
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });
    }

    /**
     * Receives the two button taps; both are called while the dialog is still showing.
     */
    public interface ActionListener {
        void onCheck();

        void onSkip();
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons inert.
     */
    public void setListener(ActionListener listener){
        this.listener = listener;
    }

}
