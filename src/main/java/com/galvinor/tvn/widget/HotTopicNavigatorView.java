/*
 * Shows a two-tab switcher, a "new" tab and a "hot" tab, each built from a container, a label and
 * an indicator view found in the inflated layout. Clicking the tab that is not selected restyles
 * both tabs, notifies the registered listener and then records the choice in selectedIndex.
 * setSelectIndex applies the same styling from code but never calls the listener. The three
 * constructors repeat identical inflation and click wiring, so a change to one must be copied by
 * hand to the other two.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvinor.tvn.R;

public class HotTopicNavigatorView extends FrameLayout {

    /**
     * Selected tab: 0 is the new tab and 1 is the hot tab. It starts at 0, so a click on the new
     * tab is ignored until the hot tab has been chosen. Inside this class, only the click handlers
     * and setSelectIndex change it.
     */
    public int selectedIndex = 0;
    public TextView newTextView;
    public TextView hotTextView;
    public View newIndicatorView;
    public View hotIndicatorView;
    /**
     * May stay null, because every click handler checks it before calling. It is notified only for
     * clicks that actually change the tab, and never by setSelectIndex.
     */
    public OnNavigatorViewClickListener listener;

    /**
     * Constructor for creating the view in code.
     */
    public HotTopicNavigatorView(@NonNull Context context) {
        super(context);
        // Inflating with attachToRoot set to true makes the layout's views children of this
        // FrameLayout. That is why the findViewById calls below, made on this view, can find them,
        // so they must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.hot_topic_navigator_view, this, true);
        RelativeLayout newRl = findViewById(R.id.hot_topic_navigator_view_new_rl);
        newTextView = findViewById(R.id.hot_topic_navigator_view_new_tv);
        newIndicatorView = findViewById(R.id.hot_topic_navigator_view_new_view);
        RelativeLayout hotRl = findViewById(R.id.hot_topic_navigator_view_hot_rl);
        hotTextView = findViewById(R.id.hot_topic_navigator_view_hot_tv);
        hotIndicatorView = findViewById(R.id.hot_topic_navigator_view_hot_view);
        newRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the tab that is already selected does nothing, and the listener is
                // not called.
                if (selectedIndex == 0) return;
                // Selected style: text_color_black, 18sp (setTextSize without a unit uses sp),
                // bold, indicator VISIBLE. The other tab gets text_color_999999, 16sp, the default
                // typeface and an indicator set to GONE.
                newTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black));
                newTextView.setTextSize(18);
                newTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                newIndicatorView.setVisibility(VISIBLE);
                hotTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
                hotTextView.setTextSize(16);
                hotTextView.getPaint().setTypeface(Typeface.DEFAULT);
                hotIndicatorView.setVisibility(GONE);
                // The listener runs before selectedIndex is updated, so a callback that reads
                // selectedIndex still sees the old value, 1.
                if (listener != null) {
                    listener.onNewTabSelected();
                }
                selectedIndex = 0;
            }
        });
        hotRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the new-tab handler. It is ignored when the hot tab is already
                // selected (index 1).
                if (selectedIndex == 1) return;
                hotTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black));
                hotTextView.setTextSize(18);
                hotTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                hotIndicatorView.setVisibility(VISIBLE);
                newTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
                newTextView.setTextSize(16);
                newTextView.getPaint().setTypeface(Typeface.DEFAULT);
                newIndicatorView.setVisibility(GONE);
                // Here the callback still sees selectedIndex at 0 while it runs.
                if (listener != null) {
                    listener.onHotTabSelected();
                }
                selectedIndex = 1;
            }
        });
    }

    /**
     * Callbacks for a tab change made by a click. Exactly one of them fires for each click that is
     * not ignored.
     */
    public interface OnNavigatorViewClickListener {
        void onNewTabSelected();

        void onHotTabSelected();
    }

    /**
     * Replaces any previous listener. Passing null stops the notifications.
     */
    public void setOnNavigatorViewClickListener(OnNavigatorViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab from code. Index 0 picks the new tab and any other value picks the hot tab, so
     * 1, 2 and -1 all select hot. Unlike the click handlers, it restyles even when that tab is
     * already selected, and it never calls the listener.
     */
    public void setSelectIndex(int index) {
        if (index == 0) {
            newTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black));
            newTextView.setTextSize(18);
            newTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            newIndicatorView.setVisibility(VISIBLE);
            hotTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
            hotTextView.setTextSize(16);
            hotTextView.getPaint().setTypeface(Typeface.DEFAULT);
            hotIndicatorView.setVisibility(GONE);
            selectedIndex = 0;
        } else {
            hotTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black));
            hotTextView.setTextSize(18);
            hotTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            hotIndicatorView.setVisibility(VISIBLE);
            newTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
            newTextView.setTextSize(16);
            newTextView.getPaint().setTypeface(Typeface.DEFAULT);
            newIndicatorView.setVisibility(GONE);
            selectedIndex = 1;
        }
    }

    /**
     * Constructor used when the view is inflated from XML. The setup below is a copy of the one in
     * the code constructor.
     */
    public HotTopicNavigatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.hot_topic_navigator_view, this, true);
        RelativeLayout newRl = findViewById(R.id.hot_topic_navigator_view_new_rl);
        newTextView = findViewById(R.id.hot_topic_navigator_view_new_tv);
        newIndicatorView = findViewById(R.id.hot_topic_navigator_view_new_view);
        RelativeLayout hotRl = findViewById(R.id.hot_topic_navigator_view_hot_rl);
        hotTextView = findViewById(R.id.hot_topic_navigator_view_hot_tv);
        hotIndicatorView = findViewById(R.id.hot_topic_navigator_view_hot_view);
        newRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == 0) return;
                newTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black));
                newTextView.setTextSize(18);
                newTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                newIndicatorView.setVisibility(VISIBLE);
                hotTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
                hotTextView.setTextSize(16);
                hotTextView.getPaint().setTypeface(Typeface.DEFAULT);
                hotIndicatorView.setVisibility(GONE);
                if (listener != null) {
                    listener.onNewTabSelected();
                }
                selectedIndex = 0;
            }
        });
        hotRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == 1) return;
                hotTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black));
                hotTextView.setTextSize(18);
                hotTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                hotIndicatorView.setVisibility(VISIBLE);
                newTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
                newTextView.setTextSize(16);
                newTextView.getPaint().setTypeface(Typeface.DEFAULT);
                newIndicatorView.setVisibility(GONE);
                if (listener != null) {
                    listener.onHotTabSelected();
                }
                selectedIndex = 1;
            }
        });
    }

    /**
     * Constructor with a default style attribute. It carries yet another copy of the same
     * inflation and click wiring.
     */
    public HotTopicNavigatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.hot_topic_navigator_view, this, true);
        RelativeLayout newRl = findViewById(R.id.hot_topic_navigator_view_new_rl);
        newTextView = findViewById(R.id.hot_topic_navigator_view_new_tv);
        newIndicatorView = findViewById(R.id.hot_topic_navigator_view_new_view);
        RelativeLayout hotRl = findViewById(R.id.hot_topic_navigator_view_hot_rl);
        hotTextView = findViewById(R.id.hot_topic_navigator_view_hot_tv);
        hotIndicatorView = findViewById(R.id.hot_topic_navigator_view_hot_view);
        newRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == 0) return;
                newTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black));
                newTextView.setTextSize(18);
                newTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                newIndicatorView.setVisibility(VISIBLE);
                hotTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
                hotTextView.setTextSize(16);
                hotTextView.getPaint().setTypeface(Typeface.DEFAULT);
                hotIndicatorView.setVisibility(GONE);
                if (listener != null) {
                    listener.onNewTabSelected();
                }
                selectedIndex = 0;
            }
        });
        hotRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == 1) return;
                hotTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black));
                hotTextView.setTextSize(18);
                hotTextView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                hotIndicatorView.setVisibility(VISIBLE);
                newTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_999999));
                newTextView.setTextSize(16);
                newTextView.getPaint().setTypeface(Typeface.DEFAULT);
                newIndicatorView.setVisibility(GONE);
                if (listener != null) {
                    listener.onHotTabSelected();
                }
                selectedIndex = 1;
            }
        });
    }
}
