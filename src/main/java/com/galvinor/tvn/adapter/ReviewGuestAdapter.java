/*
 * Shows guests as rows of avatar, name and introduction. isLastSingleItem tells a caller whether a
 * position is the final item left over when the guests are taken two at a time.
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

import java.util.List;

import app.util.ImageLoadUtils;

public class ReviewGuestAdapter extends RecyclerView.Adapter<ReviewGuestAdapter.ViewHolder> {

    public Context context;
    public List<TopicReviewBean.ResponseDataBean.GuestBean> guests;

    public ReviewGuestAdapter(Context context, List<TopicReviewBean.ResponseDataBean.GuestBean> guests) {
        this.context = context;
        this.guests = guests;
    }

    @Override
    public int getItemCount() {
        return guests == null? 0 : guests.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_guest, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The avatar uses the sized loader with a rounded shape as its placeholder. A null name or
        // intro is shown as an empty string, so a reused row never keeps the previous guest's
        // text.
        ImageLoadUtils.loadSized(context, guests.get(position).getPic(), holder.avatarView, R.drawable.shape_rectangle_50_f5f6f7_round);
        holder.nameView.setText(guests.get(position).getName() == null? "" : guests.get(position).getName());
        holder.descView.setText(guests.get(position).getIntro() != null? guests.get(position).getIntro() : "");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView descView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_review_guest_avatar_iv);
            nameView = itemView.findViewById(R.id.item_review_guest_name_tv);
            descView = itemView.findViewById(R.id.item_review_guest_des_tv);
        }
    }

    /**
     * True only for the last position when that position is even, which happens only when the list
     * size is odd. With 5 guests position 4 gives true, with 4 guests position 3 gives false, and
     * any earlier position gives false.
     */
    public boolean isLastSingleItem(int position) {
        if (position != guests.size() - 1) {
            return false;
        }
        if (position %2 == 0) {
            return true;
        }

        return false;
    }
}
