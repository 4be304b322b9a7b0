/*
 * Bottom-anchored, full-width dialog that offers WeChat, email, copy and cancel actions. The three
 * actions other than cancel are relayed to an OptionListener that the caller sets.
 */
package app.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class ShareOptionsDialog extends FullWidthDialog implements View.OnClickListener {

    public OptionListener listener;

    public ShareOptionsDialog(@NonNull Context context) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);

        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.dialog_wx_email_share_dialog);

        TextView wechatMomentTv = findViewById(R.id.dialog_wx_email_wx_tv);
        TextView emailTv = findViewById(R.id.dialog_wx_email_email_tv);
        TextView copyTv = findViewById(R.id.dialog_wx_email_copy_tv);
        TextView cancelTv = findViewById(R.id.dialog_wx_email_cancel_tv);

        wechatMomentTv.setOnClickListener(this);
        emailTv.setOnClickListener(this);
        copyTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * Only cancel dismisses the dialog here. The other three leave it open, so the listener must
     * dismiss it if needed, and with no listener set they do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_wx_email_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_wx_email_email_tv:
                if (listener != null)
                    listener.onEmailClick();
                break;
            case R.id.dialog_wx_email_wx_tv:
                if (listener != null)
                    listener.onWechatClick();
                break;
            case R.id.dialog_wx_email_copy_tv:
                if (listener != null)
                    listener.onCopyClick();
                break;
        }
    }


    public interface OptionListener {
        void onWechatClick();

        void onEmailClick();

        void onCopyClick();
    }
}
