/*
 * Shows a list of rank-help entries in one of two layouts that is chosen for the whole list, not
 * per row: a progress card with logo, title, start time and a grid of supporter avatars, or a
 * success card with cover and title. The caller picks the layout through setViewType,
 * getItemViewType returns that single value for every position, and onCreateViewHolder and
 * onBindViewHolder both branch on it. Tapping any row opens one of two detail screens, depending
 * on the entry's support status. On each bind, the progress card's avatar grid gets a new nested
 * adapter sized by the entry's maximum support count.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MyShareRankHelpListBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.rankHelp.RankHelpDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;

public class RankHelpProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_PROGRESS = 0;
    public static final int TYPE_SUCCESS = 1;
    /**
     * Shared by every row and starts as TYPE_PROGRESS, so the progress layout is used until
     * setViewType changes it.
     */
    public int viewType = TYPE_PROGRESS;
    public Context context;
    public List<MyShareRankHelpListBean.ResponseDataBean.ListBean> rankList;

    public RankHelpProgressAdapter(Context context, List<MyShareRankHelpListBean.ResponseDataBean.ListBean> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    /**
     * Values other than the two constants are ignored, so the field always holds one of them.
     * Nothing is notified here, so rows that are already bound keep their old layout until the
     * list is refreshed.
     */
    public void setViewType(int viewType) {
        if (viewType == TYPE_PROGRESS || viewType == TYPE_SUCCESS) {
            this.viewType = viewType;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROGRESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_help_progress, parent, false);
            return new ProgressViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_help_success, parent, false);
            return new SuccessViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyShareRankHelpListBean.ResponseDataBean.ListBean item = rankList.get(position);

        if (getItemViewType(position) == TYPE_PROGRESS) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            ImageLoadUtils.loadDefaultSize(context, item.getLogo(), progressViewHolder.logoView, R.mipmap.ic_placeholder_activity);
            // A null title or start time is replaced by an empty string, so a recycled holder does
            // not keep the previous row's text.
            progressViewHolder.titleView.setText(item.getTitle() == null ? "" : item.getTitle());
            progressViewHolder.timeView.setText(item.getStartTime() == null ? "" : item.getStartTime());
            // Avatar URLs are gathered in the order of the entry's users. A null user list leaves
            // this empty, and the grid is then built without any image URLs set.
            List<String> headImages = new ArrayList<>();
            if (item.getUsers() != null) {
                for (MyShareRankHelpListBean.ResponseDataBean.ListBean.UsersBean user : item.getUsers()) {
                    headImages.add(user.getHeadImage());
                }
            }
            progressViewHolder.setSupportUsers(item.getMaxSupportNum(), headImages);
        }
        if (getItemViewType(position) == TYPE_SUCCESS) {
            SuccessViewHolder successViewHolder = (SuccessViewHolder) holder;
            ImageLoadUtils.loadDefaultSize(context, item.getLogo(), successViewHolder.coverView, R.mipmap.ic_placeholder_activity);
            successViewHolder.titleView.setText(item.getTitle() == null ? "" : item.getTitle());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A support status of 2 opens the enterprise rank detail with the entry id. Any
                // other status opens the rank-help detail with both the app activity id and the
                // entry id.
                if (item.getSupportStatus() == 2) {
                    EnterpriseRankDetailActivity.launch(context, item.getId());
                } else {
                    RankHelpDetailActivity.start(context, item.getAppActivityId(), item.getId());
                }
            }
        });
    }

    public int getViewType() {
        return viewType;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoView;
        public TextView titleView;
        public TextView timeView;
        public RecyclerView recyclerView;
        public RankHelpPersonAdapter personAdapter;
        /**
         * Column count of the avatar grid. The decoration below uses the same value to tell where
         * the second row starts.
         */
        public int spanCount = 10;

        public ProgressViewHolder(@NonNull final View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.item_rank_help_progress_iv);
            titleView = itemView.findViewById(R.id.item_rank_help_progress_title_tv);
            timeView = itemView.findViewById(R.id.item_rank_help_progress_time_tv);
            recyclerView = itemView.findViewById(R.id.item_rank_help_progress_recyclerView);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new ListItemDecoration() {
                // rows after the first get a top gap
                @Override
                public int getTopOffset(int position) {
                    // With 10 columns, position 9 is still in the first row and gets 0, while
                    // position 10 starts the second row and gets 8 dp converted to pixels.
                    return position >= spanCount ? DensityUtil.dp2px(itemView.getContext(), 8f) : 0;
                }

                @Override
                public int getBottomOffset(int position) {
                    return 0;
                }

                @Override
                public int getLeftOffset(int position) {
                    return 0;
                }

                @Override
                public int getRightOffset(int position) {
                    return 0;
                }
            });
        }

        /**
         * For a non-negative count, a new RankHelpPersonAdapter replaces whatever the grid showed
         * before, so nothing from a recycled row's avatars carries over. A negative count returns
         * before anything changes. A null or empty URL list skips setImageUrls.
         */
        public void setSupportUsers(int numbers, List<String> users) {
            if (numbers < 0) {
                return;
            }
            personAdapter = new RankHelpPersonAdapter(itemView.getContext(), numbers);
            recyclerView.setAdapter(personAdapter);
            if (users != null && !users.isEmpty()) {
                personAdapter.setImageUrls(users);
            }
        }
    }

    public static class SuccessViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public TextView titleView;

        public SuccessViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_rank_help_success_iv);
            titleView = itemView.findViewById(R.id.item_rank_help_success_title_tv);
        }
    }
}
