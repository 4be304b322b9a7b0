/*
 * Shows a list of course commodities as cards in a RecyclerView. Each card gets the commodity
 * name, a cover image sized from the screen width, and a click handler that opens
 * OnlineClassDetailActivity with that commodity's id. The adapter keeps the caller's list by
 * reference and does not copy it, so callers change that list and then notify the adapter.
 */
package com.galvinor.tvn.mainfragment.store;

import android.content.Context;
import android.content.Intent;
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
import com.galvinor.tvn.bean.PublicCourseInfoBean;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;

public class RecommendCourseAdapter extends RecyclerView.Adapter<RecommendCourseAdapter.CourseViewHolder> {
    public Context context;
    public List<PublicCourseInfoBean.ResponseDataBean.NewListBean.CommoditiesBean> courses;

    public RecommendCourseAdapter(Context context, List<PublicCourseInfoBean.ResponseDataBean.NewListBean.CommoditiesBean> list) {
        this.context = context;
        this.courses = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return courses == null ? 0 : courses.size();
    }
    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recommend_course, viewGroup, false);
        return new CourseViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {

        // A null or empty name skips setText, so the title keeps whatever text the view already
        // had.
        if (!TextUtils.isEmpty(courses.get(position).getCommodityName())) {
            holder.titleText.setText(courses.get(position).getCommodityName());
        }

        // The cast requires the cover image's parent in item_recommend_course to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams imageLp = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
        // The height is half of the screen width minus 60dp. For example, a 1080px-wide screen at
        // 3x density gives (1080 - 180) / 2 = 450px.
        imageLp.height = (DensityUtil.getScreenWidth(context)
                - DensityUtil.dip2px(context, 60))/2;
        // The trailing 4 is passed through to ImageLoadUtils.loadBanner unchanged.
        ImageLoadUtils.loadBanner(context, courses.get(position).getLogo(),
                holder.coverImage, 4);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineClassDetailActivity.class);
                // The detail screen reads the id under the key "commodityId", so both sides must
                // use the same key.
                intent.putExtra("commodityId", courses.get(position).getCommodityId());
                context.startActivity(intent);
            }
        });
    }
    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleText;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_recommend_course_pic_iv);
            titleText = itemView.findViewById(R.id.item_recommend_course_title_tv);
        }
    }
}
