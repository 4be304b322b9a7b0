/*
 * Bottom sheet that lets the user choose between the camera and the album as the source of an
 * image. Each button closes the dialog first and then calls the optional listener. Camera maps to
 * `onEnd` and album to `onBegin`; cancel only closes.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.callback2.OnBeginEndListener;
import app.dialog.FullWidthDialog;

/**
 * 拍照或从相册选择图片
 */

public class PhotoSelectDialog extends FullWidthDialog {

    public Context context;
    /**
     * Optional; when it is null the camera and album buttons just close the dialog.
     */
    public OnBeginEndListener listener;

    public PhotoSelectDialog(@NonNull Context context) {
        super(context, Gravity.BOTTOM);
        this.context = context;

        setAnimations(R.style.anim_bottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_select, null);
        setContentView(contentView);


        TextView cameraTV =  contentView.findViewById(R.id.dialog_photo_select_camera_tv);
        TextView albumTV =  contentView.findViewById(R.id.dialog_photo_select_album_tv);
        TextView cancelTV =  contentView.findViewById(R.id.dialog_photo_select_cancel_tv);

        cameraTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the callback lets the listener start camera or gallery screens
                // without the sheet still showing.
                dismiss();
                if (listener != null) {
                    // The camera choice goes to `onEnd`, not `onBegin`.
                    listener.onEnd();
                }
            }
        });

        albumTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // The album choice goes to `onBegin`.
                    listener.onBegin();
                }
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(OnBeginEndListener listener) {
        this.listener = listener;
    }
}
