/*
 * Shows a department and a job title on one line, shortening only the department with an end
 * ellipsis so the job title stays whole. setText stores the pair and fits it to the current width.
 * onSizeChanged fits it again when the width changes, which covers a setText made before layout,
 * when getWidth() is still 0 and no shortening is done.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 名片上的“部门 职位”：一行显示，放不下时只省略部门，职位保持完整
 */
public class DepartmentJobTitleTextView extends AppCompatTextView {

    private String[] parts;

    public DepartmentJobTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    /** parts[0] is the department, parts[1] the job title; either may be empty. */
    public void setText(String[] parts) {
        this.parts = parts;
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fit(w);
        }
    }

    private void fit(int width) {
        if (parts == null) {
            return;
        }
        String department = parts.length > 0 && parts[0] != null ? parts[0] : "";
        String jobTitle = parts.length > 1 && parts[1] != null ? parts[1] : "";
        String tail = department.isEmpty() || jobTitle.isEmpty() ? jobTitle : " " + jobTitle;
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available > 0 && !department.isEmpty()) {
            // Example: with 300px available and a tail measuring 120px, the department gets 180px.
            // If the tail alone fills the width, room is not positive and the department is
            // dropped entirely.
            float room = available - getPaint().measureText(tail);
            department = room > 0 ? TextUtils.ellipsize(department, getPaint(), room, TextUtils.TruncateAt.END).toString() : "";
        }
        super.setText(department + tail);
    }
}
