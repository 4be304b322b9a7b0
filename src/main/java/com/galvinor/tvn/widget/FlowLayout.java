/*
 * Lays children out left to right with a gap between them, wrapping to a new row when the next
 * child would pass the inner width, and can centre each row. setItems rebuilds the children by
 * inflating one view per item and handing each to an ItemBinder through an ItemHolder. onMeasure
 * and onLayout apply the same wrap rule, so the measured height matches the rows that are laid
 * out.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.callback2.OnTapListener;
import app.util.DensityUtil;

/**
 * 流式标签布局：子项从左到右排列，一行放不下时换行；可设置每行居中
 */
public class FlowLayout extends ViewGroup {

    /**
     * Called once per item by setItems, after inflation and before the view is added, with the
     * item's index in the list.
     */
    public interface ItemBinder {
        void bind(Object item, ItemHolder holder, View itemView, int position);
    }

    /** Gives the binder access to an item's views and its tap. */
    public static class ItemHolder {
        private final View itemView;

        ItemHolder(View itemView) {
            this.itemView = itemView;
        }

        public void setText(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }

        public void setOnTapListener(final OnTapListener listener) {
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick();
                }
            });
        }
    }

    /**
     * 10dp in pixels, used both between items in a row and between rows.
     */
    private final int spacing;
    private boolean alignByCenter;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DensityUtil.dp2px(context, 10);
    }

    /** 1 centres each row; any other value aligns rows to the start. */
    public void setAlignByCenter(int alignByCenter) {
        this.alignByCenter = alignByCenter == 1;
        requestLayout();
    }

    /** Replaces the children with one view per item, inflated from layoutId and bound by binder. */
    public void setItems(List<?> items, int layoutId, ItemBinder binder) {
        removeAllViews();
        // A null list leaves the layout empty, because the old children are already removed.
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            View itemView = inflater.inflate(layoutId, this, false);
            binder.bind(items.get(i), new ItemHolder(itemView), itemView, i);
            addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The lineWidth > 0 test keeps the first child on its row even when that child alone
            // is wider than maxWidth. Example: with maxWidth 300, spacing 30 and children 120 and
            // 160, 120 + 30 + 160 = 310 exceeds 300, so the second child starts a new row.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the height of the last row, which the loop never closes, plus the vertical padding.
        // With no children the height is only the padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Takes the full width offered whatever the spec mode, and resolves the height against the
        // parent's limit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            int end = start;
            int lineWidth = 0;
            int lineHeight = 0;
            while (end < getChildCount()) {
                int w = getChildAt(end).getMeasuredWidth();
                // end > start matches lineWidth > 0 in onMeasure. Every row therefore takes at
                // least one child, so the outer loop always advances.
                if (end > start && lineWidth + spacing + w > maxWidth) {
                    break;
                }
                lineWidth += (end > start ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, getChildAt(end).getMeasuredHeight());
                end++;
            }
            // Centring splits the row's spare width. A row wider than maxWidth gets no negative
            // offset and starts at the left padding.
            int left = getPaddingLeft() + (alignByCenter ? Math.max(0, (maxWidth - lineWidth) / 2) : 0);
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + spacing;
            }
            top += lineHeight + spacing;
            start = end;
        }
    }
}
