/*
 * Centered, cancelable dialog that collects a redemption code and passes it to a
 * ConvertCodeListener once it has at least six characters. The confirm text changes color around
 * that same six-character threshold. The dialog does not dismiss itself on confirm, so the caller
 * drives the result through setLoading and showError. show() focuses the input and opens the soft
 * keyboard after a short delay.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import java.util.Timer;
import java.util.TimerTask;

import app.dialog.FullWidthDialog;
import app.util.ToastUtils;

public class ConvertCodeDialog extends FullWidthDialog {

    private Context context;
    private final EditText codeInput;
    private final TextView failView;
    private final TextView cancelView;
    private final TextView confirmView;
    private final ProgressBar progressBar;
    private ConvertCodeListener convertListener;

    public ConvertCodeDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_convert_code);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        codeInput = findViewById(R.id.dialog_convert_code_input_et);
        failView = findViewById(R.id.dialog_convert_code_code_fail_tv);
        cancelView = findViewById(R.id.dialog_convert_code_cancel_tv);
        confirmView = findViewById(R.id.dialog_convert_code_confirm_tv);
        progressBar = findViewById(R.id.dialog_convert_code_progressbar);

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same six-character threshold as the confirm check; every character
                // counts, including spaces.
                if (s.toString().length() < 6) {
                    confirmView.setTextColor(Color.parseColor("#963F76F6"));
                } else {
                    confirmView.setTextColor(Color.parseColor("#3F76F6"));
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shorter input shows a toast and does not reach the listener.
                if (codeInput.getText().toString().length() < 6) {
                    ToastUtils.showMessage("请输入兑换码");
                    return;
                }
                // The dialog stays open, so closing it or reporting failure through showError is
                // up to the listener's code.
                if (null != convertListener) {
                    convertListener.onConvert(codeInput.getText().toString());
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
        // The keyboard request runs once after 200 ms on the Timer's background thread, and the
        // task then cancels the timer so that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(codeInput, 0);
                timer.cancel();
            }
        }, 200);
    }

    /**
     * A null or empty message is ignored. Nothing in this dialog hides the error view once it has
     * been shown.
     */
    public void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        failView.setVisibility(View.VISIBLE);
        failView.setText(msg);
    }

    public void setConvertListener(ConvertCodeListener listener) {
        this.convertListener = listener;
    }

    /**
     * Only toggles the progress bar; confirm stays clickable while loading.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public interface ConvertCodeListener {
        void onConvert(String code);
    }
}
