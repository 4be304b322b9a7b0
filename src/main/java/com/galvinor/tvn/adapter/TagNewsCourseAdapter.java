/*
 * Lists courses for a tag-news page, using each bean's logo as the cover and its commodity name as
 * the title. Only the start-time view is clickable; it opens OnlineClassDetailActivity with the
 * course's commodityId.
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
import com.galvinor.tvn.bean.TagNewsCategoryBean;
import com.galvinor.tvn.mainfragment.store.OnlineClassDetailActivity;

import java.util.List;

import app.util.ImageLoadUtils;

public class TagNewsCourseAdapter extends RecyclerView.Adapter<TagNewsCourseAdapter.ViewHolder> {
    public Context context;
    /**
     * Held by reference; getItemCount treats null as empty, and the adapter never calls notify
     * itself when the list changes.
     */
    public List<TagNewsCategoryBean.ResponseDataBean.ListByCourseBean> courses;

    public TagNewsCourseAdapter(Context context, List<TagNewsCategoryBean.ResponseDataBean.ListByCourseBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TagNewsCategoryBean.ResponseDataBean.ListByCourseBean course = courses.get(position);
        // The cover comes from the course logo, with ic_company_placeholder passed to
        // ImageLoadUtils as the fallback image.
        ImageLoadUtils.loadDefaultSize(context, course.getLogo(), holder.coverView, R.mipmap.ic_company_placeholder);
        // A null name becomes an empty string, so a recycled row does not keep an earlier course's
        // title.
        holder.titleView.setText(course.getCommodityName() == null ? "" : course.getCommodityName());

        // The row itself gets no click handler; only this view starts the detail screen, for the
        // course captured in this bind.
        holder.startTimeView.setOnClickListener(v -> OnlineClassDetailActivity.start(context, course.getCommodityId()));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tagnews_course, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView startTimeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_tagnews_course_iv);
            titleView = itemView.findViewById(R.id.item_tagnews_course_title_tv);
            startTimeView = itemView.findViewById(R.id.item_tagnews_course_start_tv);
        }
    }
}
