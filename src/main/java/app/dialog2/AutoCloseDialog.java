/*
 * Alert dialog with its right button hidden that closes itself after duration milliseconds and
 * shows the time left on the left button. The countdown starts in show() and is cancelled in the
 * dismiss listener. A manual close therefore stops the ticks before the DismissListener is
 * notified.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import app.util.Logger;

public class AutoCloseDialog extends CommonAlertDialog {

    private int duration = 4000;
    private final CountDownTimer closeTimer;

    private DismissListener listener;

    public AutoCloseDialog(Context context, @NonNull String message, int duration) {
        super(context, "", "", message);
        this.duration = duration;
        setRightHidden(true);

        closeTimer = new CountDownTimer(duration, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.info("millisUntilFinished---->" + millisUntilFinished);
                // Rounds the remaining time up to whole seconds. Just under 4000 ms shows 4, 1500
                // ms shows 2, and 900 ms shows 1.
                setLeftText((millisUntilFinished / 1000 + 1) + "S后自动关闭弹窗");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeTimer.cancel();

                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

        closeTimer.start();
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
