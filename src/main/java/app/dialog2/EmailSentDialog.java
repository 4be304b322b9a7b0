/*
 * Shows a centered full-width confirmation inflated from a fixed layout; its single text view
 * closes the dialog when tapped, and nothing is reported back to the caller.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class EmailSentDialog extends FullWidthDialog {

    private Context context;

    public EmailSentDialog(Context context) {
        super(context, Gravity.CENTER);
        this.context = context;

        setAnimations(R.style.anim_center);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_send_email_success, null);
        setContentView(view);

        // Tapping this view is the only action wired here, and it just dismisses.
        TextView alreadyKnow = view.findViewById(R.id.tv_already_know);
        alreadyKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
