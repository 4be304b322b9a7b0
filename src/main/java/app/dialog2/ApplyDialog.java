package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;
import app.util.ToastUtils;

/**
 * Asks for the code that unlocks a live room's files. The host submits it through ApplyListener
 * and reports back with setSubmitting and showError; the dialog stays open until it dismisses it.
 */
public class ApplyDialog extends FullWidthDialog {
    public final EditText codeEdit;
    public final TextView errorView;
    public final TextView submitView;
    /**
     * May stay null; a submit then only hides the error.
     */
    public ApplyListener applyListener;

    /**
     * applyReason receives the trimmed code the user typed, and it is never empty.
     */
    public interface ApplyListener {
        void onSubmit(String applyReason);
    }

    public ApplyDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        View root = getLayoutInflater().inflate(R.layout.dialog_apply, null);
        setContentView(root);
        codeEdit = root.findViewById(R.id.dialog_apply_code_et);
        errorView = root.findViewById(R.id.dialog_apply_error_tv);
        submitView = root.findViewById(R.id.dialog_apply_submit_tv);
        // The close icon dismisses without calling the listener.
        root.findViewById(R.id.dialog_apply_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that input of only spaces counts as empty and gets the prompt toast.
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showMessage("请输入兑换码");
                    return;
                }
                // An earlier error is hidden before each new submit, and showError brings it back.
                errorView.setVisibility(View.GONE);
                // The dialog neither disables the button nor closes here; the host has to call
                // setSubmitting and dismiss.
                if (applyListener != null) {
                    applyListener.onSubmit(code);
                }
            }
        });
    }

    public void setApplyListener(ApplyListener listener) {
        this.applyListener = listener;
    }

    /**
     * The submit button is off while a request is out.
     */
    public void setSubmitting(boolean submitting) {
        // The alpha of 0.5 only dims the button; the disabled state is what blocks clicks.
        submitView.setEnabled(!submitting);
        submitView.setAlpha(submitting ? 0.5f : 1f);
    }

    /**
     * The error stays visible until the next submit of a non-empty code.
     */
    public void showError(String message) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }
}
