/*
 * Centered dialog that ignores taps outside it and is closed by its confirm view, whose click
 * dismisses it.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class FreshmanDialog extends FullWidthDialog {
    public FreshmanDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_freshman);

        // Keeps the dialog up until the user acts on the confirm view.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.dialog_freshman_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
