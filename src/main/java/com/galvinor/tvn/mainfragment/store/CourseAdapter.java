/*
 * RecyclerView adapter that shows each course's name and rounded cover image, and opens
 * OnlineClassDetailActivity with that course's commodityId when a row is tapped. It reads the list
 * it was given directly, so the owning screen changes that list and then calls
 * notifyDataSetChanged.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CategoryCourseBean;

import java.util.List;

import app.util.ImageLoadUtils;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    public Context context;

    public List<CategoryCourseBean.ResponseDataBean.ListBean> courses;

    public CourseAdapter(Context context, List<CategoryCourseBean.ResponseDataBean.ListBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return courses == null ? 0 : courses.size();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
        CourseViewHolder holder = new CourseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        holder.titleText.setText(courses.get(position).getCommodityName());
        ImageLoadUtils.loadBannerRounded(context, courses.get(position).getLogo(), holder.coverImage, 4);
        // The listener is set again on every bind because holders are recycled. The position
        // captured at bind time is used to read the list when the row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineClassDetailActivity.class);
                intent.putExtra("commodityId", courses.get(position).getCommodityId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the cover and title views once per inflated row, so binding does not search the row
     * again.
     */
    public static class CourseViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView titleText;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_course_pic_iv);
            titleText = itemView.findViewById(R.id.item_course_title_tv);
        }
    }
}
