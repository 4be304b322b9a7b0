/*
 * Bottom sheet that shows an email address and copies it to the clipboard as plain text, then
 * shows a toast and dismisses. Cancel only dismisses.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;
import app.util.ToastUtils;

public class EmailDialog extends FullWidthDialog {

    private final TextView emailView;
    private final TextView copyView;


    public EmailDialog(Context context, String email) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_purchase_email);
        emailView = findViewById(R.id.dialog_purchase_email_email_tv);
        copyView = findViewById(R.id.dialog_purchase_email_copy_tv);
        // A null email leaves the text view as the layout set it.
        if (null != email) {
            emailView.setText(email);
        }
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the constructor's email argument, not the text view's content.
                manager.setPrimaryClip(ClipData.newPlainText(null, email));
                ToastUtils.showMessage("已复制");
                dismiss();
            }
        });

        findViewById(R.id.dialog_purchase_email_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
