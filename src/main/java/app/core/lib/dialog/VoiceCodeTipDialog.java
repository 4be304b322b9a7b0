package app.core.lib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

/**
 * Tells the user that the code comes by phone call. An empty title is hidden and an empty button
 * text keeps the layout's own; the button only closes the dialog.
 */
public class VoiceCodeTipDialog extends FullWidthDialog {

    public VoiceCodeTipDialog(@NonNull Context context, String title, String buttonText, String message) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        // Inflated without a parent, so the layout root's own layout params are dropped.
        View root = getLayoutInflater().inflate(R.layout.dialog_voice_code_tip, null);
        setContentView(root);
        TextView titleView = root.findViewById(R.id.dialog_voice_code_tip_title_tv);
        TextView messageView = root.findViewById(R.id.dialog_voice_code_tip_message_tv);
        TextView confirmView = root.findViewById(R.id.dialog_voice_code_tip_confirm_tv);
        // A null title is treated like an empty one.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        if (!TextUtils.isEmpty(buttonText)) {
            confirmView.setText(buttonText);
        }
        messageView.setText(message);
        // There is no result callback, and closing the dialog is the only action.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
