/*
 * Provides the fixed pages of an intro guide. Each page shows an image, a title and a description
 * taken from three parallel arrays at the same index. Nothing is passed in from outside, and the
 * page count comes from the image array.
 */
package com.galvinor.tvn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewHolder> {

    /**
     * The three arrays are read with the same index, so they must keep the same length and order;
     * an array shorter than pageImageResIds would throw when its missing position is bound.
     */
    public String[] descriptions = {"及时、全面、专业的汽车行业资讯",
            "160000+配套供应商企业",
            "精准匹配优质供应商资源",
            "商务拓展打造您的专属人脉"};
    public String[] titles = {"新闻资讯", "企业库", "采购项目", "电子名片"};
    public int[] pageImageResIds = {R.mipmap.guide_page1, R.mipmap.guide_page2, R.mipmap.guide_page3, R.mipmap.guide_page4};

    public GuideAdapter() {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imageView.setImageResource(pageImageResIds[position]);
        holder.descriptionTextView.setText(descriptions[position]);
        holder.titleTextView.setText(titles[position]);
    }

    @Override
    public int getItemCount() {
        // The count follows only the image array, so the titles and descriptions have to match its
        // length.
        return pageImageResIds.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView descriptionTextView;
        public TextView titleTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_guide_iv);
            descriptionTextView = itemView.findViewById(R.id.item_guide_tv_1);
            titleTextView = itemView.findViewById(R.id.item_guide_tv_2);
        }
    }
}
