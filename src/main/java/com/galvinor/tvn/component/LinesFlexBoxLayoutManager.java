/*
 * A FlexboxLayoutManager that can cap how many flex lines it keeps, with maxLines 0 meaning no
 * cap. getFlexLinesInternal trims the list the base class returns, so code reading lines through
 * it sees at most maxLines. setMaxLines stores the limit and requests a layout so the cap applies
 * on the next pass; getLineCount reads the base method directly.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import app.util.Logger;

/**
 * 功能：可限制最大行数的 FlexboxLayoutManager
 */
public class LinesFlexBoxLayoutManager extends FlexboxLayoutManager {


    /**
     * Any value of 0 or less disables the cap, since trimming runs only for positive values.
     */
    public int maxLines = 0;// 最大行数，0 表示不限制

    public LinesFlexBoxLayoutManager(Context context) {
        super(context);
    }

    public LinesFlexBoxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public LinesFlexBoxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    /**
     * Walks the attached children in order, tracking the highest adapter position seen, and logs
     * it whenever the next child's position drops below it or the last child is reached, treating
     * such a drop as a line break.
     */
    private void logLineEnds() {
        final int childCount = this.getChildCount();
        if (childCount == 0) {
            return;
        }
        int lastPositionInLine = -1;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            int position = getPosition(child);
            if (position > lastPositionInLine) {
                lastPositionInLine = position;
            }
            if (i == childCount - 1
                    || getChildAt(i + 1) != null && getPosition(getChildAt(i + 1)) < lastPositionInLine) {
                Logger.info("Last item position in line: " + lastPositionInLine);
                lastPositionInLine = -1;
            }
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // Without a new layout pass the new limit would not show until something else triggered
        // one.
        super.requestLayout();
    }


    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> lines = super.getFlexLinesInternal();
        int lineCount = lines.size();
        // Limiting the number of lines
        if (maxLines > 0 && lineCount > maxLines) {
            // Clearing the subList removes the extra lines from the returned list itself; e.g. 5
            // lines with maxLines 3 drops indices 3 and 4.
            lines.subList(maxLines, lineCount).clear();
        }
        return lines;
    }


    public int getLineCount() {
        // Calls the base method directly, so it skips the trimming done in getFlexLinesInternal.
        return super.getFlexLinesInternal().size();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Delegates unchanged to the base layout.
        super.onLayoutChildren(recycler, state);
    }
}
