/*
 * Centered dialog with one email field and two buttons. Callers preload text with setEmailText,
 * register an OnEnterExitListener and read the entered text back with getEmailText after a
 * callback. Both buttons dismiss the dialog first, and the field keeps its text afterwards, so
 * getEmailText still works once the dialog is closed.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.callback2.OnEnterExitListener;
import app.dialog.FullWidthDialog;
import app.util.ToastUtils;

/**
 * 添加邮箱接收发票的弹窗
 *
 */
public class InvoiceEmailDialog extends FullWidthDialog {

    public Context context;
    public OnEnterExitListener listener;
    public EditText emailEt;

    public InvoiceEmailDialog(Context context) {
        super(context, Gravity.CENTER);
        this.context = context;
        setAnimations(R.style.anim_center);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_email_input,null);
        setContentView(view);
        TextView cancel = view.findViewById(R.id.tv_cancel_invoice_left);
        TextView confirm = view.findViewById(R.id.tv_confirm_invoice_right);
        emailEt = view.findViewById(R.id.edt_email_invoice);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button dismisses and then reports onEnterAction to the listener.
                dismiss();
                if (listener != null)
                    listener.onEnterAction();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the empty check, so an empty field closes the dialog,
                // shows a toast and skips onExitAction.
                dismiss();
                if (TextUtils.isEmpty(emailEt.getText().toString())){
                    ToastUtils.showMessage("请输入邮箱");
                    return;
                }
                if (listener != null)
                    listener.onExitAction();
            }
        });
    }


    public void setListener(OnEnterExitListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the field text, or an empty string when the field is empty, so the result is never
     * null.
     */
    public String getEmailText() {
        String strEmail = "";
        if (!TextUtils.isEmpty(emailEt.getText().toString()) && !emailEt.getText().toString().equals("")) {
            strEmail = emailEt.getText().toString();
        }
        return strEmail;
    }

    /**
     * Null or empty input is ignored, leaving whatever the field already holds.
     */
    public void setEmailText(String strEditText) {
        if (!TextUtils.isEmpty(strEditText)) {
            emailEt.setText(strEditText);
        }
    }
}
