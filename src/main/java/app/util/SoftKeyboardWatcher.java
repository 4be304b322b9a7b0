/*
 * Detects the soft keyboard being shown and hidden by watching the height of the window's visible
 * frame on every global layout of the decor view. The first measurement becomes the baseline.
 * Later, a drop of more than 200 px reports a shown keyboard and a rise of more than 200 px
 * reports a hidden one, each with the size of the change. The baseline moves only when one of
 * these reports is made. watchKeyboard sets the listener right after registration, so events
 * before that are measured but not reported.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {
    public View rootView;
    public KeyboardListener listener;
    /**
     * Zero means no height has been measured yet.
     */
    public int lastHeight ;


    public SoftKeyboardWatcher(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.
                OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getRootView(SoftKeyboardWatcher.this).getWindowVisibleDisplayFrame(r);
                int h = r.height();
                System.out.println("" + h);

                if (lastHeight == 0) {
                    lastHeight = h;
                } else {
                    if (lastHeight == h) {
                    } else if (lastHeight - h > 200) {
                        if (getListener(SoftKeyboardWatcher.this) != null) {
                            getListener(SoftKeyboardWatcher.this).onKeyboardShown(lastHeight - h);
                        }
                        lastHeight = h;
                    } else if (h - lastHeight > 200) {
                        if (getListener(SoftKeyboardWatcher.this) != null) {
                            getListener(SoftKeyboardWatcher.this).onKeyboardHidden(h - lastHeight);
                        }
                        lastHeight = h;
                    }
                }
            }
        });
    }

    public static KeyboardListener getListener(SoftKeyboardWatcher softKeyboardWatcher) {
        return softKeyboardWatcher.listener;
    }

    public static View getRootView(SoftKeyboardWatcher softKeyboardWatcher) {
        return softKeyboardWatcher.rootView;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void watchKeyboard(Activity activity, KeyboardListener listener) {
        // The watcher is reachable only through the layout listener registered on the decor view,
        // which nothing here removes.
        new SoftKeyboardWatcher(activity).setListener(listener);
    }
}
