/*
 * Shows a fixed success layout centered on screen with the center animation; it has no buttons or
 * listeners, so callers only show and dismiss it.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;

public class CarCommentSuccessDialog extends FullWidthDialog {

    public CarCommentSuccessDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_car_comment_success);
    }

}
