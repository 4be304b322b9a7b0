/*
 * Lays out a horizontally scrolling row of text tabs from a list of titles and highlights one of
 * them. Look and behavior come from styled attributes read once in the constructor. setTitles
 * rebuilds the row, marks the title at selectedIndex and, when that index is not 0, scrolls it to
 * the middle shortly afterwards. A tap highlights the tab, reports its position to the
 * OnPositionListener and, when scrollOnSelect is true, smooth-scrolls it toward the center.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvinor.tvn.R;

import java.util.List;

import app.callback2.OnPositionListener;
import app.util.DensityUtil;

public class HorizontalScrollIndicatorView extends FrameLayout {
    public HorizontalScrollView scrollView;
    public LinearLayout container;
    public Context context;
    /**
     * The one tab currently drawn as selected; selectItem restores its normal look before
     * highlighting another.
     */
    public TextView selectedView;
    public OnPositionListener listener;

    public int firstMargin;
    public int lastMargin;
    public int itemMargin;

    public int textSize;
    public int textColor;
    public int selectedTextColor;
    public int verticalPadding;
    public int horizontalPadding;
    public int normalBackground;
    public int selectedBackground;
    /**
     * Controls more than scrolling: when false, a tap only reports its position and the highlight
     * never moves.
     */
    public boolean scrollOnSelect;
    /**
     * Read only while setTitles builds the row, so it must be set before that call; changing it
     * later moves nothing.
     */
    public int selectedIndex;

    public HorizontalScrollIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalScrollIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Margins and paddings are given in dp and converted to px here, while the text size
        // stays as a number passed to setTextSize, in sp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalScrollIndicatorView);
        firstMargin = typedArray.getInt(R.styleable.HorizontalScrollIndicatorView_hsiv_firstMargin, 20);
        firstMargin = DensityUtil.dp2px(context, firstMargin);
        lastMargin = typedArray.getInt(R.styleable.HorizontalScrollIndicatorView_hsiv_lastMargin, 20);
        lastMargin = DensityUtil.dp2px(context, lastMargin);
        itemMargin = typedArray.getInt(R.styleable.HorizontalScrollIndicatorView_hsiv_itemMargin, 10);
        itemMargin = DensityUtil.dp2px(context, itemMargin);
        textSize = typedArray.getInt(R.styleable.HorizontalScrollIndicatorView_hsiv_textSize, 14);
        textColor = typedArray.getColor(R.styleable.HorizontalScrollIndicatorView_hsiv_textColor, context.getResources().getColor(R.color.text_color_black));
        selectedTextColor = typedArray.getColor(R.styleable.HorizontalScrollIndicatorView_hsiv_selectedTextColor, context.getResources().getColor(R.color.white));
        horizontalPadding = typedArray.getInt(R.styleable.HorizontalScrollIndicatorView_hsiv_horizontalPadding, 12);
        horizontalPadding = DensityUtil.dp2px(context, horizontalPadding);
        verticalPadding = typedArray.getInt(R.styleable.HorizontalScrollIndicatorView_hsiv_verticalPadding, 4);
        verticalPadding = DensityUtil.dp2px(context, verticalPadding);
        // A missing attribute leaves 0, and setBackgroundResource(0) leaves the tab with no
        // background.
        normalBackground = typedArray.getResourceId(R.styleable.HorizontalScrollIndicatorView_hsiv_normalBackground, 0);
        selectedBackground = typedArray.getResourceId(R.styleable.HorizontalScrollIndicatorView_hsiv_selectedBackground, 0);
        scrollOnSelect = typedArray.getBoolean(R.styleable.HorizontalScrollIndicatorView_hsiv_scrollOnSelect, true);
        typedArray.recycle();
        initViews(context);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_horizontal_scroll_indicator, this, true);
        scrollView = findViewById(R.id.view_horizontal_indicator_scrollView);
        container = findViewById(R.id.view_horizontal_indicator_container_ll);
    }


    public void setTitles(List<String> titles) {
        if (titles == null || titles.isEmpty()) {
            return;
        }
        // Old tabs are dropped, so every call starts a fresh row.
        container.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView titleView = new TextView(context);
            titleView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            titleView.setTextColor(textColor);
            titleView.setTextSize(textSize);
            titleView.setBackgroundResource(normalBackground);
            titleView.setText(titles.get(i));
            // Overrides the normal color and background set just above for the tab at
            // selectedIndex.
            if (i == selectedIndex) {
                titleView.setTextColor(selectedTextColor);
                titleView.setBackgroundResource(selectedBackground);
                selectedView = titleView;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first tab gets firstMargin on the left and itemMargin on the right, the last
            // gets lastMargin on the right, and the rest get itemMargin on the right. With three
            // titles and the defaults that is 20dp, 10dp gap, 10dp gap, 20dp. A single title takes
            // only the first branch, so lastMargin is not used.
            if (i == 0) {
                params.setMargins(firstMargin, 0, itemMargin, 0);
            } else if (i == titles.size() - 1) {
                params.setMargins(0, 0, lastMargin, 0);
            } else {
                params.setMargins(0, 0, itemMargin, 0);
            }
            titleView.setLayoutParams(params);
            final int position = i;
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(titleView, position);
                    if (scrollOnSelect) {
                        centerOn(v);
                    }
                }
            });
            container.addView(titleView);
        }

        // Posted 200 ms later because the new tabs have not been laid out when setTitles returns,
        // and their left edge and width would still read as 0.
        if (selectedIndex != 0 ) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToView(selectedView);
                }
            }, 200);
        }
    }

    /**
     * With scrollOnSelect on, tapping the tab that is already selected returns early and the
     * listener is not called. With it off, every tap is reported.
     */
    private void selectItem(TextView target, int position) {
        if (!scrollOnSelect) {
            if (listener != null) {
                listener.onPosition(position);
            }
            return;
        }
        if (selectedView != null && selectedView == target) {
            return;
        }
        if (selectedView != null) {
            selectedView.setTextColor(textColor);
            selectedView.setBackgroundResource(normalBackground);
        }
        target.setTextColor(selectedTextColor);
        target.setBackgroundResource(selectedBackground);
        selectedView = target;
        if (listener != null) {
            listener.onPosition(position);
        }
    }

    /**
     * Puts the tab's center at the middle of this view. With the tab's left at 300, its width 100
     * and this view 400 wide, the target is 300 - 200 + 50 = 150, so the visible range 150 to 550
     * is centered on 350. HorizontalScrollView clamps targets past either end.
     */
    private void centerOn(View view) {
        if (view == null) {
            return;
        }
        scrollView.smoothScrollTo(view.getLeft() - this.getWidth() / 2 + view.getWidth() / 2, 0);
    }

    /**
     * Same offset as centerOn but jumps without animation; used for the first selection after
     * setTitles.
     */
    private void scrollToView(View view) {
        if (view == null) {
            return;
        }
        scrollView.scrollTo(view.getLeft() - this.getWidth() / 2 + view.getWidth() / 2, 0);
    }

    public void setOnItemClickListener(OnPositionListener listener) {
        this.listener = listener;
    }

}
