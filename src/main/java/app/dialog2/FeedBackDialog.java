/*
 * Collects an order number in a centered dialog. The left text reports a cancel to the
 * FeedBackListener. The right text checks the trimmed input and passes it to onSubmit. Neither
 * button dismisses the dialog, so the listener has to close it.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;
import app.util.ToastUtils;

public class FeedBackDialog extends FullWidthDialog {

    private final TextView leftText;
    private final TextView rightText;
    private final EditText orderEdit;
    private FeedBackListener listener;

    public FeedBackDialog(Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_feed_back);
        leftText = findViewById(R.id.dialog_feed_back_left_tv);
        rightText = findViewById(R.id.dialog_feed_back_right_tv);
        orderEdit = findViewById(R.id.dialog_feed_back_order_et);

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes input of only spaces count as empty. For example, "   "
                // shows the toast and stops, while " A12 " is submitted as "A12".
                if (orderEdit.getText().toString().trim().length() == 0) {
                    ToastUtils.showMessage("请输入订单号");
                    return;
                }

                // The check runs before the null test, so an empty entry shows the toast even when
                // no listener is set.
                if (listener != null) {
                    listener.onSubmit(orderEdit.getText().toString().trim());
                }
            }
        });

    }

    public void setListener(FeedBackListener listener) {
        this.listener = listener;
    }

    public interface FeedBackListener {
        void onCancel();

        void onSubmit(String order);
    }
}
