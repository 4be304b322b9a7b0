/*
 * Shows partner logos, each loaded with a light color placeholder. getSpanSize gives a span width
 * per position, so full groups of three get 3 and the items left over after the last full group
 * get a smaller value.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.TopicReviewBean;
import com.galvinor.tvn.widget.MarkImageView;

import java.util.List;

import app.util.ImageLoadUtils;

public class ReviewCooAdapter extends RecyclerView.Adapter<ReviewCooAdapter.ViewHolder>{

    public Context context;
    public List<TopicReviewBean.ResponseDataBean.PartnersBean> partners;

    public ReviewCooAdapter(Context context, List<TopicReviewBean.ResponseDataBean.PartnersBean> partners) {
        this.context = context;
        this.partners = partners;
    }

    @Override
    public int getItemCount() {
        return partners == null? 0 : partners.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_coo,parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageLoadUtils.loadDefaultSize(context, partners.get(position).getLogo(), holder.logoView, R.color.text_color_f5f6f7);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MarkImageView logoView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.item_review_coo_iv);
        }
    }

    /**
     * With fewer than three partners, every position gets the list size (2 partners give 2 each, 1
     * gives 1). When the size is a multiple of three, every position gets 3. Otherwise the loop
     * finds the last index with index % 3 == 2. Positions after it get 1 if one item is left over,
     * or 2 if two are left. For example, with 5 partners that index is 2, so positions 3 and 4 get
     * 2 and positions 0 to 2 get 3.
     */
    public int getSpanSize(int position) {

        if (partners.size() < 3) {
            return partners.size();
        }

        if ((partners.size()-1) % 3 == 2) {
            return 3;
        }

        int lastSpan3PositionStart = -1;
        for (int index = partners.size()-1; index >= 0; index--) {
            if (index % 3 == 2) {
                lastSpan3PositionStart = index;
                break;
            }
        }
        if (position > lastSpan3PositionStart) {
            return (partners.size()-1) % 3 == 0 ? 1 : 2;
        }

        return 3;
    }

}
