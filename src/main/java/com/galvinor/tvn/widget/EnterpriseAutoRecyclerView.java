/*
 * Shows a vertical list of supplier news titles that scrolls itself in an endless loop. setData
 * copies the items into newsList, which the inner adapter reads, and starts a Handler loop. The
 * loop first fires after 3 seconds and then every 5 seconds, each time asking the custom layout
 * manager to move one item past the first fully visible one at a fixed speed. The adapter reports
 * Integer.MAX_VALUE items and wraps positions onto the list, and tapping a title opens the news
 * detail screen for that item.
 */
package com.galvinor.tvn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.SupplierNewsBean;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseAutoRecyclerView extends LinearLayout {

    public Context context;
    public RecyclerView recyclerView;
    public SmoothLinearLayoutManager layoutManager;
    public SupplierNewsAdapter adapter;

    public List<SupplierNewsBean> newsList = new ArrayList<>();
    public final int initialPosition = 0;

    public EnterpriseAutoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.enterprise_auto_recycler_view, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.enterprise_view_recyclerview);
        layoutManager = new SmoothLinearLayoutManager(context, RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SupplierNewsAdapter();
        recyclerView.setAdapter(adapter);

    }

    public void setData(List<SupplierNewsBean> list) {
        // Null or empty input is ignored, so the current items and any running scroll loop stay as
        // they are.
        if (list == null || list.isEmpty()) {
            return;
        }
        newsList.clear();
        newsList.addAll(list);
        adapter.notifyDataSetChanged();
        // Each call restarts the 3-second initial delay, because startAutoScroll first removes any
        // pending messages.
        startAutoScroll();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Passes position + 2, and SmoothLinearLayoutManager targets position - 1, so the
                // net step is one item. For example, if the first fully visible item is 4, the
                // call passes 6 and the target becomes 5.
                recyclerView.smoothScrollToPosition(position + 2);
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    public void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Setting handler to null makes the stop permanent: startAutoScroll and
            // pauseAutoScroll then do nothing. pauseAutoScroll differs in that it only clears
            // pending messages.
            handler = null;
        }
    }

    public void startAutoScroll() {
        if (handler != null) {
            // Removing pending messages first keeps a single loop running, whatever was queued
            // before.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    public void pauseAutoScroll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public class SmoothLinearLayoutManager extends LinearLayoutManager {

        public SmoothLinearLayoutManager(Context context) {
            super(context);
        }

        public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // A fixed 0.7 ms per pixel, regardless of screen density, which sets how long
                    // each scroll step takes.
                    return 0.7F;
                }

            };
            // Offsets the target back by one; this pairs with the + 2 in the handler to give a net
            // step of one item.
            smoothScroller.setTargetPosition(position - 1);
            startSmoothScroll(smoothScroller);
        }
    }

    public class SupplierNewsAdapter extends RecyclerView.Adapter<SupplierNewsAdapter.NewsViewHolder> {

        @NonNull
        @Override
        public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_poll, parent, false);
            return new NewsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
            // Maps the unbounded adapter position back onto the list. With 3 items, position 7
            // binds item 1.
            final int index = position % newsList.size();
            holder.titleView.setText(newsList.get(index).getTitle());
            holder.titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewsDetailActivity.class);
                    // The detail screen is started with the article id, the company id, the
                    // company name under the "title" key, and a flag marking the enterprise index
                    // as the source.
                    intent.putExtra("articleId", newsList.get(index).getArticleId());
                    intent.putExtra("companyId", newsList.get(index).getCompanyId());
                    intent.putExtra("title", newsList.get(index).getCompanyName());
                    intent.putExtra("isFromEnterpriseIndex", true);
                    context.startActivity(intent);
                }
            });
        }

        // Effectively endless so the list can keep scrolling in a loop
        @Override
        public int getItemCount() {
            return newsList == null || newsList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        public class NewsViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public NewsViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_auto_poll_tv);
            }
        }
    }
}
