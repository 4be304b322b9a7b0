/*
 * Centered ad dialog that loads an image from url and reports taps to an AdListener. Neither the
 * back key nor an outside tap can cancel it, and neither click dismisses it. The dialog therefore
 * stays up until the listener closes it.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;
import app.util.ImageLoadUtils;

public class HomeAdDialog extends FullWidthDialog {

    private AdListener listener;

    public HomeAdDialog(@NonNull Context context, String url) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_home_ad);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ImageView contentIv = this.findViewById(R.id.dialog_home_ad_content_iv);
        ImageView quitIv = this.findViewById(R.id.dialog_home_ad_quit_iv);

        ImageLoadUtils.loadDefaultSize(context, url, contentIv, R.color.text_color_f5f6f7);

        contentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });

        // With no listener set the quit icon does nothing, and the dialog cannot be left any other
        // way.
        quitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public interface AdListener {
        void onAdClick();

        void onCloseClick();
    }
}
