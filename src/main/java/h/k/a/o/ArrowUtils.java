package h.k.a.o;

import android.widget.ImageView;

/**
 * Turns the arrow of a filter tab: down while its popup is closed, up while it is open.
 */
public class ArrowUtils {

    /** closed true turns the arrow back down; false turns it up for an open popup. */
    public static void rotateArrow(ImageView arrow, boolean closed) {
        arrow.animate().rotation(closed ? 0 : 180).setDuration(200).start();
    }
}
