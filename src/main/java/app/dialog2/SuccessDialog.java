/*
 * Centered dialog with no background dim that shows a success message and dismisses itself 1800 ms
 * after show(). showSuccess sets the layout and text, then calls show(), which schedules the timer
 * task. Both the dismiss listener and the task cancel and drop the timer, so the next show()
 * builds a new one.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import java.util.Timer;
import java.util.TimerTask;

import app.dialog.FullWidthDialog;

public class SuccessDialog extends FullWidthDialog {

    /**
     * Delay in milliseconds between show() and the automatic dismiss.
     */
    private final int duration = 1800;
    private Timer timer;
    private TimerTask timerTask;

    public SuccessDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setDimAmount(0);

        // The Timer is single-use. After each dismiss it is cancelled and nulled, and show()
        // creates a new one when needed.
        createTimer();

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    timerTask = null;
                }
            }
        });
    }

    private void createTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The isShowing check skips the dismiss when the dialog was already closed by
                // other means.
                if (SuccessDialog.this.isShowing()) {
                    SuccessDialog.this.dismiss();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        timerTask = null;
                    }
                }
            }
        };
    }

    @Override
    public void show() {
        super.show();

        if (timer == null) {
            createTimer();
        }
        timer.schedule(timerTask, duration);
    }

    public void showSuccess(String content) {
        setContentView(R.layout.dialog_update_data_success);
        TextView contentTv = this.findViewById(R.id.dialog_update_data_success_tv);
        // A null or empty content leaves the layout's own text unchanged.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        show();
    }
}
