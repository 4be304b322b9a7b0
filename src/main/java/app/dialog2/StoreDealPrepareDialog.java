/*
 * Shows a centered dialog from a fixed layout that closes on the back key or its quit icon, but
 * not on a touch outside it. Nothing is reported back to the caller when it closes.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class StoreDealPrepareDialog extends FullWidthDialog {

    public StoreDealPrepareDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_store_deal_prepare);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dialog_store_deal_prepare_quit_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    
    
}
