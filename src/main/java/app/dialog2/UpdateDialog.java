/*
 * Centered app update prompt with an upgrade button and an exit icon. A forced prompt cannot be
 * cancelled and hides the exit icon. Tapping upgrade sets the forced field, calls the
 * OnRefreshListener and dismisses. On dismiss, DataCache stores a timestamp only for an optional
 * prompt that was not upgraded, and show() reads that timestamp to hold the prompt back for the
 * rest of that day.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.callback2.OnRefreshListener;
import app.dialog.FullWidthDialog;
import app.util.DataCache;
import app.util.DateUtils;

public class UpdateDialog extends FullWidthDialog {

    private final Button confirmBtn;
    private final TextView contentTv;

    private OnRefreshListener listener;

    private boolean forced; // 是否已点击升级
    private ImageView exitIv;

    public UpdateDialog(@NonNull Context context, boolean forced, String content) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        setContentView(layout);
        // A forced prompt ignores outside taps and the back key, so the only way out is the
        // upgrade button.
        setCanceledOnTouchOutside(!forced);
        setCancelable(!forced);

        confirmBtn = layout.findViewById(R.id.dialog_update_confirm_btn);
        contentTv = layout.findViewById(R.id.dialog_update_content_tv);
        exitIv = layout.findViewById(R.id.dialog_update_exit_iv);
        exitIv.setVisibility(forced ? View.GONE : View.VISIBLE);

        contentTv.setText(content);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog.this.forced = true; // 点击直接升级
                if (listener != null) {
                    listener.onRefresh();
                }
                dismiss();
            }
        });

        exitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The bare forced here is the constructor argument, which shadows the field, while
                // UpdateDialog.this.forced is the field set by the upgrade tap. Both must be false
                // for the time to be stored.
                if (!forced && !UpdateDialog.this.forced) {
                    DataCache.putDataObject("dialogDismissTimeStamp", System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * An optional dialog is skipped if one was dismissed earlier on the same day. That stored time is only
     * ever written for non-forced prompts.
     */
    @Override
    public void show() {
        boolean show = true;

        // Exit icon visibility stands in for the constructor's forced flag, which is not kept in a
        // field. As a result, a forced prompt always shows.
        if (exitIv.getVisibility() != View.GONE && DataCache.getDataObject("dialogDismissTimeStamp") != null) {
            long timeStamp = (long)DataCache.getDataObject("dialogDismissTimeStamp");

            if (DateUtils.isSameDay(timeStamp)) {
                show = false;
            }
        }

        if (show) {
            super.show();
        }
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }
}
