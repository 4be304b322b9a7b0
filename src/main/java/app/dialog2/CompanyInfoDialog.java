/*
 * Centered dialog with a quit icon and a confirm button. The icon dismisses the dialog. Confirm
 * only calls the ConfirmListener and leaves the dialog open, so the listener must dismiss it, and
 * with no listener set confirm does nothing.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class CompanyInfoDialog extends FullWidthDialog {

    private ConfirmListener listener;

    public CompanyInfoDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_update_company_info);

        ImageView quitIv = this.findViewById(R.id.dialog_update_company_info_quit_iv);
        TextView confirmTv = this.findViewById(R.id.dialog_update_company_info_confirm_tv);

        quitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Can be set after construction, because the click handler reads the field on each tap.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
