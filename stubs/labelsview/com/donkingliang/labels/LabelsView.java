// Stand-in for LabelsView (donkingliang): lays labels out in wrapping lines, reports taps and keeps the selection.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    /** Selection modes read from the layout's selectType: 1 none, 2 single, 3 single that stays, 4 multi. */
    private static final int NONE = 1;
    private static final int SINGLE = 2;
    private static final int MULTI = 4;
    private final List<Object> mDatas = new ArrayList<>();
    private final List<Integer> mSelects = new ArrayList<>();
    private int mSelectType = NONE;
    private float mTextSize;
    private int mWordMargin;
    private int mLineMargin;
    private int mPaddingH;
    private int mPaddingV;
    private OnLabelClickListener mLabelClickListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTextSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        mWordMargin = mLineMargin = (int) (8 * density);
        mPaddingH = (int) (10 * density);
        mPaddingV = (int) (4 * density);
        // Only selectType is read from the layout here. Text size, colours, background, margins
        // and padding keep the fixed values set above, whereas the library's LabelsView takes
        // these from its own layout attributes.
        if (attrs == null) return;
        TypedArray a = styled(attrs, "selectType");
        if (a != null) { mSelectType = a.getInt(0, NONE); a.recycle(); }
    }

    /** The app's attribute of that name as set in the layout, or null when it is not there. */
    private TypedArray styled(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) return null;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        if (a.hasValue(0)) return a;
        a.recycle();
        return null;
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mDatas.clear();
        mSelects.clear();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            final T data = labels.get(i);
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setPadding(mPaddingH, mPaddingV, mPaddingH, mPaddingV);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, 0xFF333333}));
            label.setBackground(defaultBackground());
            label.setText(provider.getLabelText(label, i, data));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLabelTapped(label, position);
                    if (mLabelClickListener != null) mLabelClickListener.onLabelClick(label, data, position);
                }
            });
            mDatas.add(data);
            addView(label);
        }
    }

    private Drawable defaultBackground() {
        float r = 4 * getResources().getDisplayMetrics().density;
        GradientDrawable on = new GradientDrawable();
        on.setCornerRadius(r);
        on.setColor(0xFF3A7AF2);
        GradientDrawable off = new GradientDrawable();
        off.setCornerRadius(r);
        off.setColor(0xFFF2F3F5);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, on);
        states.addState(new int[]{}, off);
        return states;
    }

    private void onLabelTapped(TextView label, int position) {
        if (mSelectType == NONE) return;
        boolean selected = mSelects.contains(position);
        // Multi selection here has no limit on how many or how few labels stay selected, unlike
        // the library, which honours its maxSelect and minSelect attributes.
        if (mSelectType == MULTI) {
            select(position, !selected);
        } else if (!selected) {
            for (Integer p : new ArrayList<>(mSelects)) select(p, false);
            select(position, true);
        } else if (mSelectType == SINGLE) {
            select(position, false);
        }
    }

    private void select(int position, boolean selected) {
        if (selected && !mSelects.contains(position)) {
            mSelects.add(position);
        } else if (!selected) {
            mSelects.remove(Integer.valueOf(position));
        }
        getChildAt(position).setSelected(selected);
    }

    /** Selects these positions in place of the current selection. */
    public void setSelects(int... positions) {
        for (Integer p : new ArrayList<>(mSelects)) select(p, false);
        for (int p : positions) {
            if (p >= 0 && p < getChildCount()) {
                select(p, true);
                if (mSelectType != MULTI) break;
            }
        }
    }

    public List<Integer> getSelectLabels() {
        return new ArrayList<>(mSelects);
    }

    public <T> List<T> getSelectLabelDatas() {
        List<T> list = new ArrayList<>();
        for (int p : mSelects) list.add((T) mDatas.get(p));
        return list;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && !unbounded && x + mWordMargin + w > maxWidth) {
                height += lineHeight + mLineMargin;
                x = 0;
                lineHeight = 0;
            }
            x += (x > 0 ? mWordMargin : 0) + w;
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
