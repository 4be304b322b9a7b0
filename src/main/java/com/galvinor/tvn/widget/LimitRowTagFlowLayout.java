/*
 * Lays out a list of string tags as a wrapping flow. This vertical LinearLayout holds horizontal
 * row LinearLayouts, and each row holds tag TextViews separated by fixed-width Space views.
 * setData measures each tag at its natural width and starts a new row whenever the running width
 * would pass maxRowWidth; while limited is true, it stops once maxRows rows are filled.
 * addFunctionButton then adds an expand or collapse button, and clicking that button flips limited
 * and rebuilds everything from tagList through setData. Tag clicks are reported with their list
 * index and text.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvinor.tvn.R;

import java.util.List;

import app.callback2.OnIntStringListener;
import app.util.DensityUtil;

public class LimitRowTagFlowLayout extends LinearLayout {
    public String TAG = "LimitRowTagFlowLayout";
    /**
     * Starting row width is the screen width minus 40dp; for example, 1080px at density 3 gives
     * 1080 - 120 = 960. onMeasure replaces it with the real content width, so a setData call made
     * before the first measure pass wraps against this starting value.
     */
    public int maxRowWidth = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 40);
    public Context context;
    public int itemSpacing;
    public int rowSpacing;
    public int tagHorizontalPadding;
    public int tagVerticalPadding;
    public int tagTextSize;
    public int tagTextColor;
    public int tagBackgroundResId;
    /**
     * When true, the layout is cut to maxRows rows and ends with an expand button; when false,
     * every tag is shown plus a collapse button. Only the function buttons change it.
     */
    public boolean limited = true;
    public List<String> tagList;
    public int maxRows;
    public int rowHeight;
    public LimitRowTagFlowLayout self;

    public LimitRowTagFlowLayout(Context context) {
        this(context, null);
    }

    public LimitRowTagFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        self = this;
        setOrientation(LinearLayout.VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitRowTagFlowLayout);
        // If no attribute array comes back, the constructor stops here and every style field keeps
        // its Java default of 0, maxRows included.
        if (typedArray == null)
            return;
        int defPadding = DensityUtil.dp2px(context, 5);
        maxRows = typedArray.getInt(R.styleable.LimitRowTagFlowLayout_lrtfl_maxRows, 1);
        // Read as a plain number and applied as sp in createTagView, so the default gives 13sp
        // text.
        tagTextSize = typedArray.getInt(R.styleable.LimitRowTagFlowLayout_lrtfl_tagTextSize, 13);
        tagTextColor = typedArray.getColor(R.styleable.LimitRowTagFlowLayout_lrtfl_tagTextColor, getResources().getColor(R.color.text_color_black));
        tagHorizontalPadding = (int) typedArray.getDimension(R.styleable.LimitRowTagFlowLayout_lrtfl_tagHorizontalPadding, defPadding);
        tagVerticalPadding = (int) typedArray.getDimension(R.styleable.LimitRowTagFlowLayout_lrtfl_tagVerticalPadding, defPadding);
        tagBackgroundResId = typedArray.getResourceId(R.styleable.LimitRowTagFlowLayout_lrtfl_tagBackgroundResId, R.color.text_color_f5f6f7);
        itemSpacing = (int) typedArray.getDimension(R.styleable.LimitRowTagFlowLayout_lrtfl_itemSpacing, defPadding);
        rowSpacing = (int) typedArray.getDimension(R.styleable.LimitRowTagFlowLayout_lrtfl_rowSpacing, defPadding);
        typedArray.recycle();
    }

    /**
     * 拿到LimitRowTagFlowLayout的宽
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width available to the rows. For a 1000px spec with 20px padding on each side, this
        // gives 960. Rows already built are not redone when this value changes; only the next
        // setData uses it.
        maxRowWidth = MeasureSpec.getSize(widthMeasureSpec) - (getPaddingLeft() + getPaddingRight());
    }

    /**
     * 添加功能按钮
     */
    private void addFunctionButton() {
        // Works on the last row that setData built. Its width is summed from its children,
        // counting each Space as itemSpacing and each tag by the width measured in setData.
        LinearLayout lastRow = (LinearLayout) getChildAt(getChildCount() - 1);
        int lastRowTotalWidth = 0;
        for (int i = 0; i < lastRow.getChildCount(); i++) {
            if (lastRow.getChildAt(i) instanceof Space) {
                lastRowTotalWidth += itemSpacing;
            } else {
                lastRowTotalWidth += lastRow.getChildAt(i).getMeasuredWidth();
            }
        }
        if (limited) {
            TextView view = createFunctionButton(0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    limited = false;
                    setData(tagList);
                }
            });
            // Space is needed for the button plus one gap. Example: with maxRowWidth 960, a row
            // total of 900, a button width of 80 and itemSpacing 15, the free space is 60, which
            // is less than 95, so children are dropped from the end.
            if (maxRowWidth - lastRowTotalWidth < getFunctionButtonWidth() + itemSpacing) {//剩余宽度不够添加按钮
                int leftWidth = maxRowWidth - lastRowTotalWidth;
                int i = lastRow.getChildCount() - 1;
                int removeIndex = -1;
                // Walks back from the last child, adding each child's measured width to the free
                // space until it covers the button plus the gap. Continuing the example, a final
                // 70px tag gives 60 + 70 = 130, which is at least 95, so removeIndex becomes that
                // tag's index.
                for (; i >= 0; i--) {
                    leftWidth += lastRow.getChildAt(i).getMeasuredWidth();
                    if (leftWidth >= getFunctionButtonWidth() + itemSpacing) {//成功移除一个按钮
                        Log.i(TAG, "removeIndex--->" + i);
                        removeIndex = i;
                        break;
                    }
                }
                // Removes the found child and everything after it. If no index was found, nothing
                // is removed and the button is still appended.
                if (removeIndex != -1) {
                    lastRow.removeViews(removeIndex, lastRow.getChildCount() - removeIndex);
                }
                // A gap is added only when the row now ends in a tag. If the removal left a Space
                // at the end, that Space separates the button.
                if (lastRow.getChildAt(lastRow.getChildCount() - 1) instanceof TextView) {
                    lastRow.addView(createSpace());
                }
                lastRow.addView(view);
            } else {
                lastRow.addView(createSpace());
                lastRow.addView(view);
            }
        } else {
            // Expanded state: the collapse button goes on the last row if it fits, otherwise on a
            // new row with the usual rowSpacing top margin.
            TextView view = createFunctionButton(1);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    limited = true;
                    setData(tagList);
                }
            });
            // The fit is checked against the expand button's width, because getFunctionButtonWidth
            // always builds type 0.
            if (maxRowWidth - lastRowTotalWidth < getFunctionButtonWidth() + itemSpacing) {//剩余宽度不够添加按钮
                LinearLayout llRow = new LinearLayout(context);
                llRow.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, rowSpacing, 0, 0);
                llRow.setLayoutParams(layoutParams);
                llRow.addView(view);
                addView(llRow);
            } else {
                lastRow.addView(createSpace());
                lastRow.addView(view);
            }
        }
    }

    /**
     * 获取功能按钮的宽度
     */
    private int getFunctionButtonWidth() {
        // Builds a throwaway expand button and measures it with spec 0 (MeasureSpec.UNSPECIFIED),
        // so the result is its natural width regardless of maxRowWidth.
        TextView view = createFunctionButton(0);
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    /**
     * 创建TagView间隔
     */
    private Space createSpace() {
        Space space = new Space(context);
        space.setLayoutParams(new LayoutParams(itemSpacing, LayoutParams.WRAP_CONTENT));
        return space;
    }

    /**
     * 创建功能按钮的TagView
     *
     * @param type 0 更多，1收起
     */
    private TextView createFunctionButton(int type) {
        // Type 0 builds the expand button and any other type builds the collapse button. Both are
        // ordinary tags with an icon to the right of the text.
        TextView textView = createTagView((type == 0) ? "更多" : "收起");
        Drawable icon = getResources().getDrawable((type == 0) ? R.mipmap.ic_tag_more : R.mipmap.ic_tag_less);
        // setCompoundDrawables needs explicit bounds, so the icon is given 5dp by 4dp, with 3dp of
        // padding from the text.
        icon.setBounds(0, 0, DensityUtil.dp2px(context, 5), DensityUtil.dp2px(context, 4));
        textView.setCompoundDrawables(null, null, icon, null);
        textView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 3));
        return textView;
    }

    /**
     * 创建TagView
     *
     * @param tag Tag名称
     */
    private TextView createTagView(String tag) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSize);
        textView.setTextColor(tagTextColor);
        textView.setPadding(tagHorizontalPadding, tagVerticalPadding, tagHorizontalPadding, tagVerticalPadding);
        textView.setText(tag);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setBackgroundResource(tagBackgroundResId);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * 设置点击监听
     */
    public OnIntStringListener hotSearchTagClickListener;

    /**
     * The listener receives the tag's index in the list passed to setData and its text.
     */
    public void setOnHotSearchTagClickListener(OnIntStringListener listener) {
        this.hotSearchTagClickListener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(List<String> list) {
        // A null or empty list returns at once, leaving the current rows and tagList unchanged.
        if (list == null || list.isEmpty())
            return;
        tagList = list;
        removeAllViews();
        boolean isNewRow = true;
        int childWidth = 0;
        int nowHeight = -1;
        LinearLayout lastRow = null;
        for (int i = 0; i < list.size(); i++) {
            String tagName = list.get(i);
            final TextView textView = createTagView(tagName);
            textView.measure(0, 0);
            int childWidthNew = textView.getMeasuredWidth();
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hotSearchTagClickListener != null) {
                        hotSearchTagClickListener.onIntString(position, tagName);
                    }
                }
            });
            // No gap is added before the very first tag. isNewRow never returns to true, but a
            // wrap resets childWidth to the new tag's width, so gaps are not carried across rows.
            childWidth += isNewRow ? 0 : itemSpacing;
            childWidth += childWidthNew;
            // On overflow the tag starts a new row. A tag wider than maxRowWidth still gets a row
            // of its own.
            if (childWidth > maxRowWidth) {
                childWidth = childWidthNew;
            }
            // childWidth equals the new tag's width only for the first tag or after the overflow
            // reset. Example: with maxRowWidth 300, itemSpacing 10 and tags of 120, 120 and 80,
            // the first 120 starts row 0, 120 + 10 + 120 = 250 stays, and 250 + 10 + 80 = 340 >
            // 300 wraps 80 to row 1.
            if (childWidth == childWidthNew) {//需要换行
                // When the second row is about to start, the finished first row is measured and
                // its height is stored in rowHeight.
                if (nowHeight == 0) {
                    lastRow.measure(0, 0);
                    rowHeight = lastRow.getMeasuredHeight();
                }
                // With the limit on, reaching the last allowed row index ends the loop. For
                // maxRows 2, the tag that would open a third row and every tag after it are left
                // out.
                if (nowHeight == maxRows - 1 && limited) {//隐藏
                    break;
                }
                nowHeight++;
                LinearLayout llRow = new LinearLayout(context);
                llRow.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (nowHeight != 0) {
                    layoutParams.setMargins(0, rowSpacing, 0, 0);
                }
                llRow.setLayoutParams(layoutParams);
                llRow.addView(textView);
                addView(llRow);
                lastRow = llRow;
                isNewRow = false;
            } else {
                lastRow.addView(createSpace());
                lastRow.addView(textView);
            }
        }
        // Runs after every non-empty build, whether the loop stopped early or placed every tag.
        addFunctionButton();
    }
}
