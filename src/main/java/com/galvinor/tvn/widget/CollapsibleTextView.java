/*
 * Shows one text in two TextViews from the collapsible_textview layout. One is limited to
 * maxCollapsedLines lines and the other has no limit, and setExpandOrCollaps picks which one is
 * visible. The constructor reads the line count, color and size from attributes, and
 * onFinishInflate finds both views and applies those values.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvinor.tvn.R;

public class CollapsibleTextView extends LinearLayout {


    public int maxCollapsedLines;
    public TextView collapsedTextView;
    public TextView expandedTextView;
    public int textColor;
    public int textSize;

    /**
     * This only has the XML constructor, so it must be created by inflation.
     */
    public CollapsibleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.collapsible_textview, this, true);
        TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.CollapsibleTextView);
        maxCollapsedLines = array.getInt(R.styleable.CollapsibleTextView_ctv_maxCollapsedLines, 2);
        textColor = array.getColor(R.styleable.CollapsibleTextView_ctv_textColor, context.getResources().getColor(R.color.text_color_black));
        // Read as a plain integer and applied as sp in onFinishInflate, so 13 means 13 sp.
        textSize = array.getInt(R.styleable.CollapsibleTextView_ctv_textSize, 13);
        array.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The setters below use these fields, so onFinishInflate has to run before any of them.
        collapsedTextView = findViewById(R.id.collapsible_textview_collaps_tv);
        expandedTextView = findViewById(R.id.collapsible_textview_expand_tv);


        collapsedTextView.setMaxLines(maxCollapsedLines);
        collapsedTextView.setTextColor(textColor);
        expandedTextView.setTextColor(textColor);
        collapsedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        expandedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setExpandOrCollaps(boolean isExpand) {
        if (isExpand) {
            collapsedTextView.setVisibility(GONE);
            expandedTextView.setVisibility(VISIBLE);
        } else {
            collapsedTextView.setVisibility(VISIBLE);
            expandedTextView.setVisibility(GONE);
        }
    }

    /**
     * Changes only the collapsed view's limit. The maxCollapsedLines field keeps its old value.
     */
    public void setMaxLines(int maxLines) {
        collapsedTextView.setMaxLines(maxLines);
    }

    public void setTextValue(String value) {
        // Both views get the same text, so switching between them shows the same content.
        collapsedTextView.setText(value);
        expandedTextView.setText(value);
    }
}
