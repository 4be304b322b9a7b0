/*
 * Shows a CommonAlertDialog with only its left button. Back and outside touch cannot close it, and
 * it closes itself four seconds after show. Each half-second tick rewrites the left text with the
 * seconds left, and the finish listener runs after the dismiss.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import app.util.Logger;

public class CountdownDialog extends CommonAlertDialog {
    public final int durationMillis;
    public final CountDownTimer countDownTimer;
    public FinishListener finishListener;

    public CountdownDialog(Context context, @NonNull String leftType, @NonNull String rightType, @NonNull String
            leftContent) {
        super(context, leftType, rightType, leftContent);
        this.durationMillis = 4000;
        setRightHidden(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Counts down and closes the dialog when time runs out
        countDownTimer = new CountDownTimer(durationMillis, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.info("millisUntilFinished---->" + millisUntilFinished);
                // The arithmetic runs before the concatenation, left to right. At 3600 ms left,
                // 3600 / 1000 + 1 gives 4, so the text starts with 4 rather than 3.
                setLeftText(millisUntilFinished / 1000 + 1 + "S后自动关闭弹窗");
            }

            @Override
            public void onFinish() {
                dismiss();
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        // Cancelling here stops the ticks whenever the dialog closes early through another dismiss
        // call, so neither onFinish nor the finish listener fires afterwards.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                countDownTimer.cancel();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        countDownTimer.start();
    }

    public void setListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public interface FinishListener {
        void onFinish();
    }
}
