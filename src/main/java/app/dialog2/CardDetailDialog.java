/*
 * Bottom sheet offering three actions on a card: save to contact, delete, and cancel. Each button
 * closes the dialog before anything else. Save then calls `onEnter` and delete calls `onExit` on
 * the optional listener, while cancel only closes. The listener can be attached through
 * `setListener` at any time before a tap.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.R;

import app.callback2.OnStartEndListener;
import app.dialog.FullWidthDialog;

public class CardDetailDialog extends FullWidthDialog {

    public OnStartEndListener listener;
    public Context context;

    public CardDetailDialog(Context context) {
        super(context, Gravity.BOTTOM);
        this.context = context;

        setAnimations(R.style.anim_bottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_card_detail_manager, null);
        setContentView(contentView);


        TextView tv_save_to_contact = contentView.findViewById(R.id.tv_save_to_contact);
        TextView tv_delete_card = contentView.findViewById(R.id.tv_delete_card);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);

        tv_save_to_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before the callback, so work started by the listener runs with the sheet
                // already gone.
                dismiss();
                if(listener != null) {
                    listener.onEnter();
                }
            }
        });

        // Delete is reported through `onExit`, not through a callback of its own.
        tv_delete_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null){
                    listener.onExit();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(OnStartEndListener listener) {
        this.listener = listener;
    }
}
