/*
 * Finds the adapter position of the last item in one flex line of a RecyclerView laid out by
 * FlexboxLayoutManager, and returns NO_POSITION when the line index is out of range, the line is
 * empty or the computed position exceeds the adapter's item count.
 */
package app.util;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlexLineUtils {

    public static int findLastIndexInLine(RecyclerView recyclerView, int lineIndex) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof FlexboxLayoutManager)) {
            throw new IllegalArgumentException("The RecyclerView's LayoutManager must be an instance of " +
                    "FlexboxLayoutManager");
        }
        FlexboxLayoutManager lm = (FlexboxLayoutManager) layoutManager;
        List<FlexLine> lines = lm.getFlexLines();
        if (lineIndex < 0 || lineIndex >= lines.size()) {
            return RecyclerView.NO_POSITION;
        }
        FlexLine line = lines.get(lineIndex);
        int itemCount = line.getItemCount();
        if (itemCount <= 0) {
            return RecyclerView.NO_POSITION;
        }
        // A line starting at position 8 with 3 items ends at 8 + 3 - 1 = 10.
        int itemIndexInAdapter = line.getFirstIndex() + itemCount - 1;
        // The layout manager's item count is the bound, so the result is always a position that
        // exists there.
        if (itemIndexInAdapter >= lm.getItemCount()) {
            return RecyclerView.NO_POSITION;
        }
        return itemIndexInAdapter;
    }
}
