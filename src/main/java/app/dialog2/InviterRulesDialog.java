/*
 * Bottom sheet that shows the inviter rules layout. It closes on a tap outside it or on its quit
 * icon, whose click dismisses it.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class InviterRulesDialog extends FullWidthDialog {

    public InviterRulesDialog(@NonNull Context context) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_inviter_rules);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.dialog_inviter_rules_quit_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
