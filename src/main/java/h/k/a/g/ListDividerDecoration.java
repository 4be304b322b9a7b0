/*
 * Puts a one-pixel gap above every row except the adapter's first, and paints that gap as a grey
 * line inset 15dp from both sides. getItemOffsets reserves the pixel and onDraw fills it. Both use
 * the same position test, so lines appear only where space was made.
 */
package h.k.a.g;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

/**
 * A 1px grey line between list rows, inset 15dp on both sides.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int inset;

    public ListDividerDecoration(Context context) {
        paint.setColor(Color.parseColor("#EEEEEE"));
        inset = DensityUtil.dp2px(context, 15);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view no longer in the adapter,
        // which also fails the > 0 test, so such a view gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The rect spans from one pixel above the child's top to its top, the exact pixel
                // reserved by getItemOffsets.
                c.drawRect(inset, child.getTop() - 1, parent.getWidth() - inset, child.getTop(), paint);
            }
        }
    }
}
