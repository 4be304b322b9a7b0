/*
 * Centered dialog showing the upload image layout with no controls wired; the back key can cancel
 * it, but outside taps cannot.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class UploadImageDialog extends FullWidthDialog {

    public UploadImageDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_upload_image);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

}
