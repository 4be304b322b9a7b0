/*
 * Renders a schedule as one flat list in which year headers, month headers and event rows are
 * interleaved, and each item's own type chooses its layout. onCreateViewHolder inflates the layout
 * for that type and onBindViewHolder fills it. onBindViewHolder also looks at neighbouring items
 * to size the month connector line and the event divider, so the timeline joins up across headers.
 * Tapping an event row passes its source, link, registration and share data to LinkRouter.
 */
package com.galvinor.tvn.mainfragment.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ScheduleBean;
import com.galvinor.tvn.bean.ScheduleListBean;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.LinkRouter;

public class ActivityScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match what ScheduleBean.getType returns for each kind of row.
     */
    public static final int TYPE_YEAR = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_NORMAL = 2;

    public Context context;
    public List<ScheduleBean> items;

    public ActivityScheduleAdapter(Context context, List<ScheduleBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the bean, so the list order alone decides where
        // headers appear.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        if (type == TYPE_YEAR) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activity_schedule_year,
                    viewGroup, false);
            return new YearViewHolder(view);
        } else if (type == TYPE_MONTH) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activity_schedule_month,
                    viewGroup, false);
            return new MonthViewHolder(view);
        } else if (type == TYPE_NORMAL) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activity_schedule_normal,
                    viewGroup, false);
            return new NormalViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);
        // Every type needs the bean at this position; for event rows it is later cast to the list
        // subtype.
        ScheduleBean bean = items.get(position);
        if (itemViewType == TYPE_YEAR) {
            YearViewHolder viewHolder = (YearViewHolder) holder;
            if (!TextUtils.isEmpty(bean.getYear())) {
                viewHolder.yearView.setText(bean.getYear());
            }
        }

        if (itemViewType == TYPE_MONTH) {
            MonthViewHolder viewHolder = (MonthViewHolder) holder;
            // A month directly under a year header hides its top line, so the timeline starts at
            // that month instead of joining the header.
            if (position - 1 >= 0 && getItemViewType(position - 1) == TYPE_YEAR) {
                viewHolder.topLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.topLine.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.topLine.getLayoutParams();
            // The position 0 check comes first so getItemViewType is never asked for position -1.
            // A month at position 0 or right after a year gets a 20dp line; one that follows an
            // event row gets 25dp.
            if (position == 0 || (getItemViewType(position - 1) == TYPE_YEAR)) {
                layoutParams.height = DensityUtil.dpToPx(context, 20f);
            } else {
                layoutParams.height = DensityUtil.dpToPx(context, 25f);
            }
            viewHolder.topLine.setLayoutParams(layoutParams);

            if (!TextUtils.isEmpty(bean.getMonthShowStr())) {
                viewHolder.timeView.setText(bean.getMonthShowStr());
            }
        }
        if (itemViewType == TYPE_NORMAL) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // Event rows must hold a ScheduleListBean.ListBean, since its title, address, logo and
            // link fields are read below.
            ScheduleListBean.ListBean listBean = (ScheduleListBean.ListBean) bean;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.divider.getLayoutParams();
            // The bounds check keeps the last row from reading past the end. An event followed by
            // a year header gets a 10dp bottom margin to open a gap before the next year;
            // otherwise the margin is 0.
            if (position + 1 < getItemCount() && getItemViewType(position + 1) == TYPE_YEAR) {
                layoutParams.setMargins(DensityUtil.dpToPx(context, 25f), 0, 0, DensityUtil.dpToPx(context, 10f));
            } else {
                layoutParams.setMargins(DensityUtil.dpToPx(context, 25f), 0, 0, DensityUtil.dpToPx(context, 0f));
            }
            viewHolder.divider.setLayoutParams(layoutParams);


            if (!TextUtils.isEmpty(listBean.getTitle())) {
                viewHolder.titleView.setText(listBean.getTitle());
            } else {
                // Setting an empty title clears text left over from a recycled row.
                viewHolder.titleView.setText("");
            }

            // An online flag of 1 wins over any address. Otherwise a real address is shown, while
            // an empty address or the placeholder value falls back to the location-pending label.
            if (listBean.getIsOnline() == 1) {
                viewHolder.addressView.setText("线上活动");
            } else if (!TextUtils.isEmpty(listBean.getAddress()) && !"待定".equals(listBean.getAddress())) {
                viewHolder.addressView.setText(listBean.getAddress());
            } else {
                viewHolder.addressView.setText("地点待定");
            }

            // Rows without a logo remove the image entirely so the text can take its space.
            if (TextUtils.isEmpty(listBean.getLogo())) {
                viewHolder.logoView.setVisibility(View.GONE);
            } else {
                viewHolder.logoView.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadRoundedWithSize(context, listBean.getLogo(), viewHolder.logoView, 4, R.mipmap.ic_banner_default);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route call receives this screen's source tag along with the event's
                    // fields. listBean is captured per bind, so a recycled row routes for the
                    // event it currently shows.
                    LinkRouter.route("activity_comm_find_schedule_list", context, listBean.getSourceType(), listBean.getSourceId(),
                            listBean.getLinkUrl(), listBean.getActivityId(), listBean.getIsRegistration(), listBean.getTitle(),
                            listBean.getTimeText(), listBean.getAddress(), listBean.getShareInfo());
                }
            });
        }
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {

        public TextView yearView;

        public YearViewHolder(@NonNull View itemView) {
            super(itemView);
            yearView = itemView.findViewById(R.id.item_activity_schedule_year_tv);
        }
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {

        public View topLine;
        public TextView timeView;

        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.item_activity_schedule_month_top_line);
            timeView = itemView.findViewById(R.id.item_activity_schedule_month_time_tv);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView addressView;
        public ImageView logoView;
        public View divider;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_activity_schedule_normal_title_tv);
            addressView = itemView.findViewById(R.id.item_activity_schedule_normal_address_tv);
            logoView = itemView.findViewById(R.id.item_activity_schedule_normal_iv);
            divider = itemView.findViewById(R.id.item_activity_schedule_normal_line);
        }
    }
}
