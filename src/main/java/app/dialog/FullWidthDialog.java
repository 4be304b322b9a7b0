/*
 * Dialog that fills the available width, takes the height of its content and sits where the
 * constructor's gravity places it. show() sets a transparent background, gravity, width, height
 * and any stored animation, then calls the platform show; an outside touch dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

/**
 * Description:宽度全屏dialog，适用于Dialog界面不固定情况
 */

public class FullWidthDialog extends Dialog {

    /**
     * -1 stands for no animation; setAnimations only has effect if called before show().
     */
    public int windowAnimations = -1;
    public int gravity;

    public FullWidthDialog(@NonNull Context context, int gravity) {
        super(context);
        this.gravity = gravity;
        setCanceledOnTouchOutside(true);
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
            // The width fills the window's parent while WRAP_CONTENT lets the height follow
            // whatever layout the dialog holds.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Applies the edited attributes to the window before it is shown.
            onWindowAttributesChanged(params);
            if (windowAnimations != -1) {
                win.setWindowAnimations(windowAnimations);
            }
        }
        super.show();
    }

    /**
     * Takes effect immediately on the window and is skipped when there is none.
     */
    public void setDimAmount(float dimAmount) {
        if (getWindow() != null) {
            getWindow().setDimAmount(dimAmount);
        }
    }
}
