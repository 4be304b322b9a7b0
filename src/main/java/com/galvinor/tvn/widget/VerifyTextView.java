/*
 * Acts as a send-code button with a 60-second cooldown. A click asks the EmailProvider for an
 * address and, if it is non-empty, requests a code email through the config API. On a success
 * response the returned data is stored for that address, and the button switches to a disabled
 * countdown driven by delayed Handler messages; it re-enables when the count reaches zero.
 * verifyCode later compares user input with the stored value for an address, attaching and
 * detaching pause and resume the countdown, and reset or releaseHandler stop it.
 */
package com.galvinor.tvn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.net.ApiServiceFactory;
import app.util.ClickUtils;
import app.util.Logger;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import java.util.HashMap;

import network.packparam.MyJson;

public class VerifyTextView extends AppCompatTextView {
    /**
     * This is the message id for each one-second countdown tick, and only messages with this what
     * value are handled.
     */
    private static final int MSG_COUNTDOWN = 101213;
    private static final int COUNTDOWN_SECONDS = 60;

    private int remainingSeconds = COUNTDOWN_SECONDS;

    /**
     * A value of 0 means idle and clickable; any other value means the countdown is running.
     */
    private int state;

    private HashMap<String, String> codesByEmail = new HashMap<>();

    public VerifyTextView(@NonNull Context context) {
        super(context);
        init();

    }

    public VerifyTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerifyTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void setCurrentState(int state) {
        this.state = state;
        if (this.state == 0) {
            setEnabled(true);
            setText("获取验证码");
            setTextColor(Color.parseColor("#3F76F6"));
        } else {
            // Entering the countdown restarts the count from 60 and schedules the first tick one
            // second later.
            remainingSeconds = COUNTDOWN_SECONDS;
            setEnabled(false);
            setTextColor(Color.parseColor("#999999"));
            setText(String.format("%d秒后重新获取", remainingSeconds));
            // After releaseHandler the handler is null, so the button shows the disabled text but
            // never counts down.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Pending ticks are dropped while the view is detached, but state and remainingSeconds
            // are kept.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The countdown resumes from the kept remainingSeconds instead of restarting, because
        // setCurrentState is not called here.
        if (state != 0 && handler != null) {
            handler.removeMessages(MSG_COUNTDOWN);
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_COUNTDOWN) {
                // Trace: state 1 shows 60, and each tick lowers the count. Ticks at 59 down to 1
                // reschedule, and the tick that reaches 0 restores state 0, so the button stays
                // disabled for about 60 seconds.
                remainingSeconds--;
                if (remainingSeconds == 0) {
                    setCurrentState(0);
                    handler.removeCallbacksAndMessages(null);
                } else {
                    setText(String.format("%d秒后重新获取", remainingSeconds));
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                }
            }
        }
    };

    private void init() {
        setCurrentState(0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // A click is acted on only in state 0, with a provider set and a non-empty
                // address.
                if (state == 0 && verifyListener != null) {
                    String email = verifyListener.getEmail();
                    if (!TextUtils.isEmpty(email)) {
                        sendVerifyCode(email);
                    }
                }
            }
        });
    }

    public void setOnVerifyListener(EmailProvider verifyListener) {
        this.verifyListener = verifyListener;
    }

    public void reset() {
        // Queued ticks are cleared first, so a pending tick cannot overwrite the restored idle
        // text with countdown text.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        setCurrentState(0);
    }

    private boolean requesting = false;

    private void sendVerifyCode(final String email) {
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showMessage("请输入邮箱地址");
            return;
        }
        if (requesting) {
            return;
        }
        ApiServiceFactory.getInstance().getConfigApi().sendCodeEmail(email, new ResultCallback<MyJson>() {

            @Override
            public void onResult(MyJson result, Object flag) {
                requesting = false;
                // A responseCode of 1001 is the only success case: the returned data replaces any
                // earlier value for that address and the countdown starts. Any other code shows
                // the server message and leaves the button idle.
                if (result.getInt("responseCode") == 1001) {
                    ToastUtils.showMessage("邮箱验证码已发送，请打开邮箱查收");
                    codesByEmail.put(email, result.getString("responseData"));
                    setCurrentState(1);
                } else {
                    String msg = result.getString("responseMessage");
                    ToastUtils.showMessage(msg);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object flag) {
                requesting = false;
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object flag) {
                requesting = true;
            }
        });
    }

    private EmailProvider verifyListener;

    public interface EmailProvider {
        String getEmail();
    }

    /**
     * Returns false for an empty address or code, and for an address with no stored value, since
     * equals with null is false. Otherwise it returns true only on an exact, case-sensitive match.
     */
    public boolean verifyCode(String email, String code) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            return false;
        }
        Logger.debug("验证码校验结果---->" + code.equals(codesByEmail.get(email)));
        return code.equals(codesByEmail.get(email));
    }

    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler makes every later handler check skip it, so the countdown cannot
            // start again on this view.
            handler = null;
        }
    }

}
