/*
 * Centered confirmation dialog with two buttons. The left button only dismisses, while the right
 * one does nothing until setConfirmListener attaches a caller's handler.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

/**
 * 退出登录
 *
 */
public class QuitLoginDialog extends FullWidthDialog {

    public Context context;

    public TextView rightTv;
    public TextView leftTv;

    public QuitLoginDialog(Context context) {
        super(context, Gravity.CENTER);
        this.context = context;
        setAnimations(R.style.anim_center);
        View view = getLayoutInflater().inflate(R.layout.dialog_quit_login, null);
        setContentView(view);
        leftTv = view.findViewById(R.id.tv_dialog_tip_lefText);
        rightTv = view.findViewById(R.id.tv_dialog_tip_rightText);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Touching outside also closes the dialog, the same as the left button.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Replaces any earlier handler; the dialog does not dismiss itself on confirm, so the handler
     * must do it if needed.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        rightTv.setOnClickListener(listener);
    }

}
