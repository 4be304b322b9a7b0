/*
 * Centered notice that cannot be closed by the back key or by touching outside. Only its confirm
 * button closes it, and nothing is reported back.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class CardOpenDialog extends FullWidthDialog {

    public CardOpenDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);

        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_card_open);

        // Both flags are needed: the first covers taps outside the window and the second covers
        // the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findViewById(R.id.dialog_card_open_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
