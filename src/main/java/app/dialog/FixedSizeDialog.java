/*
 * Dialog that shows at a fixed 300 by 440 dp size with the gravity given at construction, and that
 * neither the back key nor an outside touch can dismiss. show() applies gravity, size, background
 * and any stored animation to the window before the platform show, so setAnimations must come
 * first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.util.DensityUtil;

/**
 * Description:固定大小的dialog，适用于Dialog界面不确定的情况
 */

public class FixedSizeDialog extends Dialog {

    /**
     * -1 means no animation was chosen; show() only calls setWindowAnimations when this holds
     * another value.
     */
    public int windowAnimations = -1;
    public int gravity;
    public Context context;

    public FixedSizeDialog(@NonNull Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        this.context = context;
        // With both flags false, only a dismiss or cancel from code closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setAnimations(int animations) {
        this.windowAnimations = animations;
    }

    @Override
    public void show() {
        Window win = getWindow();
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = gravity;
            // Width and height are converted from 300 and 440 dp through DensityUtil.dpToPx with
            // the stored context, whatever the content's own size.
            params.width = DensityUtil.dpToPx(context, 300.0F);
            params.height = DensityUtil.dpToPx(context, 440.0F);
            // Pushes the edited attributes back so gravity and size apply before the window is
            // shown.
            onWindowAttributesChanged(params);
            // This replaces the transparent background set above, so the window ends up drawn with
            // this drawable resource.
            win.setBackgroundDrawableResource(R.drawable.shape_rectangle_8_white_round);
            if (windowAnimations != -1) {
                win.setWindowAnimations(windowAnimations);
            }
        }
        super.show();
    }

    /**
     * Acts on the window at once, so it works before or after show(); nothing happens when there
     * is no window.
     */
    public void setDimAmount(float dimAmount) {
        if (getWindow() != null) {
            getWindow().setDimAmount(dimAmount);
        }
    }
}
