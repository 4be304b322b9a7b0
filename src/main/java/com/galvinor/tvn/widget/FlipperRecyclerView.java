/*
 * A vertical list of single-line texts that a main-thread Handler moves on by one row every
 * FLIP_INTERVAL milliseconds. setData replaces the list and returns to the first row.
 * startFlipping schedules flipTask, which keeps rescheduling itself until stopFlipping or
 * clearFlipping removes it. onTouchEvent returns false, so only the timer moves the rows.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行滚动播放的文字列表：每 3 秒向上翻到下一条，翻到末尾后回到第一条
 */
public class FlipperRecyclerView extends RecyclerView {

    private static final long FLIP_INTERVAL = 3000;

    private final List<String> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current;
    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one item nothing moves. The task still reschedules itself, so flipping
            // starts once setData brings more items.
            if (items.size() > 1) {
                // Example with 3 items: current goes 1, 2, 0. The wrap to 0 jumps straight there
                // instead of smooth-scrolling back across every row.
                current = (current + 1) % items.size();
                if (current == 0) {
                    scrollToPosition(0);
                } else {
                    smoothScrollToPosition(current);
                }
            }
            handler.postDelayed(this, FLIP_INTERVAL);
        }
    };

    public FlipperRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        setAdapter(new TextAdapter());
        setNestedScrollingEnabled(false);
    }

    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        current = 0;
        getAdapter().notifyDataSetChanged();
        scrollToPosition(0);
    }

    public void startFlipping() {
        // Removing the pending task first keeps a repeated start from running two loops, which
        // would flip twice per interval.
        handler.removeCallbacks(flipTask);
        handler.postDelayed(flipTask, FLIP_INTERVAL);
    }

    public void stopFlipping() {
        handler.removeCallbacks(flipTask);
    }

    /** Stops flipping and empties the list. */
    public void clearFlipping() {
        stopFlipping();
        setData(null);
    }

    /** Rows move only by the timer; touches go to the parent, which opens the news flash. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    private class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            // The parent's height is 0 before its first layout, so rows created then use
            // wrap_content. Later rows take the view's full height, which makes one row fill the
            // view.
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setGravity(Gravity.CENTER_VERTICAL);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
