/*
 * Binds a list of ActivitiesBean entries to image cards with a date label and a status button.
 * Each bind sizes the image to the screen width less 40 dp at a 16:9 ratio, loads it with rounded
 * corners, colours the date by its text and styles the button from getIsEnroll. A tap on any row
 * opens OpenMemberAndRenewActivity, whatever the entry holds.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ActivitiesBean;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;

/**
 * @describe:  内部活动adapter
 **/
public class InnerActivityAdapter extends RecyclerView.Adapter<InnerActivityAdapter.ActivityViewHolder> {

    public Context context;
    public List<ActivitiesBean> activities;

    public InnerActivityAdapter(Context context, List<ActivitiesBean> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return activities == null ? 0 : activities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        // Example: on a 1080 px wide screen where 40 dp converts to 120 px, the image is 960 px
        // wide and 960 * 9 / 16 = 540 px tall; multiplying before the integer division keeps
        // rounding loss under one pixel.
        int pagerWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 40f);

        int pagerHeight = (pagerWidth * 9 / 16);
        // The cast requires the image's parent in item_inner_activity to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.picView.getLayoutParams();
        layoutParams.width = pagerWidth;
        layoutParams.height = pagerHeight;
        holder.picView.setLayoutParams(layoutParams);
        ActivitiesBean activitiesBean = activities.get(position);
        // A null entry still gets its image sized and its click listener, but its views keep
        // whatever the recycled holder last showed.
        if (activitiesBean != null) {
            ImageLoadUtils.loadRounded(context, activitiesBean.getLogo(), holder.picView, DensityUtil.dip2px(context, 4f));
            holder.dateView.setText(activitiesBean.getTimeText());
            holder.statusView.setText(activitiesBean.getBtnText());
            // getTimeText may be null, so the constant strings are compared against it; texts
            // other than the two known states use the default black.
            if ("进行中".equals(activitiesBean.getTimeText())) {
                holder.dateView.setTextColor(Color.parseColor("#fd4246"));
            } else if ("已结束".equals(activitiesBean.getTimeText())) {
                holder.dateView.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.dateView.setTextColor(context.getResources().getColor(R.color.text_color_black));
            }

            // 1 enables the button with white text and 0 disables it with grey text; any other
            // value leaves the button's previous look and enabled state.
            if (activitiesBean.getIsEnroll() == 1) {
                holder.statusView.setEnabled(true);
                holder.statusView.setTextColor(Color.parseColor("#ffffff"));
                holder.statusView.setBackgroundResource(R.drawable.find_list_btn_bg_shape);
            } else if (activitiesBean.getIsEnroll() == 0) {
                holder.statusView.setEnabled(false);
                holder.statusView.setTextColor(Color.parseColor("#BBBBBB"));
                holder.statusView.setBackgroundResource(R.drawable.find_adapter_bg_shape);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenMemberAndRenewActivity.startFromContext(context);
            }
        });
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_activity, parent, false);
        return new ActivityViewHolder(view);
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView dateView;
        public TextView statusView;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.item_open_member_activity_pic_iv);
            dateView = itemView.findViewById(R.id.item_open_member_activity_date_tv);
            statusView = itemView.findViewById(R.id.item_open_member_activity_status_tv);

        }
    }
}
