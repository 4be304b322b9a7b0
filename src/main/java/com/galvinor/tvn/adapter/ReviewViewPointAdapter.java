/*
 * Shows review points in a RecyclerView that starts as a short preview with a trailing "more" row
 * and expands in place when that row is tapped. setPoints replaces the stored list and picks the
 * starting mode: a list no longer than previewCount is shown in full at once. getItemCount and
 * getItemViewType both read showAll and previewCount, so the inflater and binder agree on which
 * positions hold point rows and which one position holds the more row. Tapping a point row opens
 * the news detail screen for that point's source id.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.TopicReviewBean;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class ReviewViewPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for one review point row; in collapsed mode it covers positions 0 to previewCount
     * - 1.
     */
    public static final int TYPE_POINT = 0;
    /**
     * View type for the single expand row, which exists only while showAll is false.
     */
    public static final int TYPE_MORE = 1;
    public Context context;
    public List<TopicReviewBean.ResponseDataBean.PointsBean> points =
            new ArrayList<>();
    /**
     * When false, only the first previewCount points plus the more row are listed; setPoints and
     * showAllPoints are the methods here that change it.
     */
    public boolean showAll = false;
    public final int previewCount = 5;

    public ReviewViewPointAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows at all, not even the more row.
        if (points == null || points.isEmpty()) {
            return 0;
        }
        // Collapsed: the preview items plus a trailing "more" entry.
        return showAll ? points.size() : previewCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (showAll) {
            return TYPE_POINT;
        }
        // Collapsed with previewCount 5: positions 0 to 4 are points and position 5 is the more
        // row.
        return position < previewCount ? TYPE_POINT : TYPE_MORE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type comes from the position again rather than from the holder, so it matches the
        // holder onCreateViewHolder built for this position.
        int type = getItemViewType(position);
        if (type == TYPE_POINT) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Reached only for point rows; while collapsed, setPoints has already ensured the list
            // is longer than previewCount, so positions 0 to 4 exist.
            TopicReviewBean.ResponseDataBean.PointsBean point = points.get(position);

            // The 4dp corner radius is converted to pixels for the current screen density; the
            // placeholder shows until the cover loads.
            ImageLoadUtils.loadRoundedWithSize(context, point.getCover(), viewHolder.coverImage,
                    DensityUtil.dpToPx(context, 4.0F), R.mipmap.ic_placeholder_news_list);

            viewHolder.titleText.setText(point.getTitle() == null ? "" : point.getTitle());

            // Both branches set visibility because holders are recycled, and a row without a time
            // must not keep a previous row's time.
            if (point.getIssueTimeStr() == null) {
                viewHolder.timeText.setVisibility(View.GONE);
            } else {
                viewHolder.timeText.setVisibility(View.VISIBLE);
                viewHolder.timeText.setText(TimeFormatter.formatRelativeTime(point.getIssueTimeStr()));
            }

            // Likes of zero or below hide the count; otherwise the number is shown with a suffix
            // character appended.
            if (point.getLikes() <= 0) {
                viewHolder.approvalText.setVisibility(View.GONE);
            } else {
                viewHolder.approvalText.setVisibility(View.VISIBLE);
                viewHolder.approvalText.setText(String.valueOf(point.getLikes()).concat("赞"));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second argument is passed as false for each point opened from this list.
                    NewsDetailActivity.start(context, point.getSourceId(),
                            false);
                }
            });
        } else if (type == TYPE_MORE) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding makes getItemCount return the full size and every position a point
                    // row.
                    showAllPoints();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_POINT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_points,
                    parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_video_more,
                    parent, false);
            return new MoreViewHolder(view);
        }
        // Only the two declared view types produce a holder; any other value yields null.
        return null;
    }

    /**
     * Null or empty input is ignored, so the rows already shown stay in place.
     */
    public void setPoints(List<TopicReviewBean.ResponseDataBean.PointsBean> data) {
        if (data != null && !data.isEmpty()) {
            this.points.clear();
            this.points.addAll(data);
            // With 3 points showAll becomes true and 3 rows show; with 8 points it becomes false
            // and 6 rows show, the more row at position 5.
            showAll = points.size() <= previewCount;
            notifyDataSetChanged();
        }
    }

    /**
     * Called only from the more row's click listener; redrawing everything swaps that row for the
     * remaining points.
     */
    private void showAllPoints() {
        showAll = true;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleText;
        public TextView timeText;
        public TextView approvalText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.coverImage = itemView.findViewById(R.id.item_review_points_iv);
            this.titleText = itemView.findViewById(R.id.item_review_points_title_tv);
            this.timeText = itemView.findViewById(R.id.item_review_points_time_tv);
            this.approvalText = itemView.findViewById(R.id.item_review_points_approval_tv);
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
