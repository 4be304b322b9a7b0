/*
 * Implements a Button that, after startCountDown, counts down while showing the remaining seconds
 * in the disabled colour, then shows a resend label and notifies an optional listener. The
 * duration, tick interval and both colours come from the CountDownButton styleable attributes when
 * the view is constructed. Callers use canSendCode to decide whether a new code may be requested.
 * cancelCountDown stops the timer without running onFinish, so the flag and label stay as the last
 * tick left them.
 */
package com.galvinor.tvn.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.galvinor.tvn.R;

/**
 * 获取验证码时，需要调用 startCountDown
 */

@SuppressLint("AppCompatCustomView")
public class RxSimple extends Button {

    public CountDownTimer countDownTimer;
    public CountDownFinishListener onFinishListener;
    public boolean codeSendable;
    public long totalMillis;
    public long countDownInterval;
    public int disabledTextColor;
    public int normalTextColor;

    public interface CountDownFinishListener {
        void onFinish();
    }

    public void setOnCountDownFinishListener(CountDownFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public RxSimple(Context context) {
        this(context, null);
    }

    public RxSimple(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownButton, defStyleAttr, 0);
        // Without attributes, the countdown lasts 60000 ms and ticks every 1000 ms.
        totalMillis = array.getInt(R.styleable.CountDownButton_cdb_totalMillis, 60000);
        countDownInterval = array.getInt(R.styleable.CountDownButton_cdb_countDownInterval, 1000);
        normalTextColor = array.getColor(R.styleable.CountDownButton_cdb_normalTextColor, getResources().getColor(R.color.text_color_blue));
        disabledTextColor = array.getColor(R.styleable.CountDownButton_cdb_disabledTextColor, getResources().getColor(R.color.darker_gray));
        array.recycle();

        codeSendable = true;
        setGravity(Gravity.CENTER);
        resetLabel();

        // The timer is built once with the values read above, so assigning totalMillis or
        // countDownInterval later has no effect on it.
        countDownTimer = new CountDownTimer(totalMillis, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flag is cleared on each tick rather than in startCountDown, so canSendCode
                // still returns true until the first tick arrives.
                codeSendable = false;
                // With 59990 ms left, round(59.99) gives 60 and the label shows 59; with 1000 ms
                // left it shows 0.
                RxSimple.this.setText(Math.round(millisUntilFinished / 1000.0) - 1 + "  秒后可重新获取");
                RxSimple.this.setTextColor(disabledTextColor);
            }

            @Override
            public void onFinish() {
                // Re-enables sending and restores the normal size and colour, then replaces the
                // default label with the resend text.
                codeSendable = true;
                resetLabel();
                RxSimple.this.setText("重新发送验证码");
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        };
    }

    public boolean canSendCode() {
        return codeSendable;
    }

    public void startCountDown() {
        countDownTimer.start();
    }

    private void resetLabel() {
        RxSimple.this.setText("获取验证码");
        RxSimple.this.setTextSize(14);
        RxSimple.this.setTextColor(normalTextColor);
    }

    public void cancelCountDown() {
        countDownTimer.cancel();
    }

}
