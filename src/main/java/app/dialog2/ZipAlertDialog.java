/*
 * Shows a centered alert that displays a given text, with a left view reporting onConfirm and a
 * right view reporting onCancel to an optional ZipAlertListener. Neither click dismisses the
 * dialog, so closing it after a click is left to the listener; a touch outside the dialog also
 * closes it.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class ZipAlertDialog extends FullWidthDialog {

    private Context context;
    private TextView urlText, leftText, rightText;
    private View divider;

    private ZipAlertListener listener;

    public ZipAlertDialog(Context context, @NonNull String url) {
        super(context, Gravity.CENTER);
        this.context = context;
        setAnimations(R.style.anim_center);
        View view = getLayoutInflater().inflate(R.layout.dialog_zip_alert, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        urlText = view.findViewById(R.id.dialog_zip_alert_url_tv);
        leftText = view.findViewById(R.id.dialog_zip_alert_left_tv);
        rightText = view.findViewById(R.id.dialog_zip_alert_right_tv);
        divider = view.findViewById(R.id.dialog_zip_alert_divide_view);

        // An empty url leaves the layout's own text in place.
        if (!TextUtils.isEmpty(url))
            urlText.setText(url);

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, this click does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCancel();
            }
        });
    }

    public void setListener(ZipAlertListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks run on the click, while the dialog is still showing.
     */
    public interface ZipAlertListener {

        void onConfirm();

        void onCancel();
    }
}
