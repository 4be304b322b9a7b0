/*
 * Shows filter tags as selectable chips with optional counts. The list can be collapsed to a
 * prefix whose last row is replaced by an expand row. A foldPosition of -1 means unfolded:
 * setFoldPosition shortens the row count, and resetFold restores it. Both do a full refresh. A tag
 * whose id is -2 is drawn as a collapse row. Taps on either fold row go to the FoldListener, and
 * taps on ordinary tags move the selection and go to tagListener.
 */
package com.galvinor.tvn.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarCommentTipsBean;

import java.util.List;

import app.callback2.OnItemPositionListener;

/**
 * Description:车市车型详情 标签适配器
 */
public class CarDetailTagAdapter extends RecyclerView.Adapter<CarDetailTagAdapter.ViewHolder> {


    public List<CarCommentTipsBean.DataBean> tags;
    public int selectedPosition = 0;
    /**
     * -1 means no folding. Any other index marks the last visible row, which becomes the expand
     * row.
     */
    public int foldPosition = -1;
    public FoldListener foldListener;
    public OnItemPositionListener<CarCommentTipsBean.DataBean> tagListener;


    public CarDetailTagAdapter(List<CarCommentTipsBean.DataBean> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        if (tags == null) return 0;
        // With 10 tags and foldPosition 5, the count is 6 (rows 0–5, where row 5 is the expand row
        // hiding tag 5). A foldPosition of -1 or 12 gives all 10.
        if (foldPosition == -1 || foldPosition > (tags.size() - 1)) {
            return tags.size();
        } else {
            return foldPosition + 1;
        }
    }

    public void setFoldPosition(int foldPosition) {
        this.foldPosition = foldPosition;
        // A full refresh is needed because the row count changes, which single-item notifications
        // cannot express.
        notifyDataSetChanged();
    }

    /**
     * This is a linear search that selects the first tag with a matching id. If no tag matches,
     * the selection is left unchanged. tags must be non-null here, and the found index may lie
     * beyond the folded row count.
     */
    public void selectById(int id) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId() == id) {
                int previousPosition = selectedPosition;
                selectedPosition = i;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_car_detail_tag, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public void setFoldListener(FoldListener foldListener) {
        this.foldListener = foldListener;
    }

    public void resetFold() {
        foldPosition = -1;
        notifyDataSetChanged();
    }

    public void setTagListener(OnItemPositionListener<CarCommentTipsBean.DataBean> tagListener) {
        this.tagListener = tagListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.nameView.setText(tags.get(position).getTipName());
        // The count badge appears only for positive counts, so a count of 0 hides it.
        if (tags.get(position).getCount() > 0) {
            viewHolder.countView.setVisibility(View.VISIBLE);
            viewHolder.countView.setText(tags.get(position).getCount() + "");
        } else {
            viewHolder.countView.setVisibility(View.GONE);
        }
        // The selected chip gets the accent text color and tinted background. Others get the dark
        // text and grey background. Both branches set every property because holders are recycled.
        if (position == selectedPosition) {//被选中
            viewHolder.nameView.setTextColor(Color.parseColor("#3F76F6"));
            viewHolder.countView.setTextColor(Color.parseColor("#3F76F6"));
            viewHolder.tagLayout.setBackgroundResource(R.drawable.shape_rectangle_22_1f3f76f6_round);
        } else {
            viewHolder.nameView.setTextColor(Color.parseColor("#333333"));
            viewHolder.countView.setTextColor(Color.parseColor("#333333"));
            viewHolder.tagLayout.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
        }
        // Fold rows hide the tag layout. When position equals foldPosition the row shows "展开" with a down
        // arrow, and for id -2 it shows "收起" with an up arrow.
        if (position == foldPosition || tags.get(position).getId() == -2) {
            viewHolder.foldLayout.setVisibility(View.VISIBLE);
            // If the row at foldPosition also has id -2, it shows "展开", because the position test
            // is checked first.
            viewHolder.foldNameView.setText(position == foldPosition ? "展开" : "收起");
            viewHolder.foldIconView.setImageResource(position == foldPosition ? R.mipmap.ic_arrow_d_b : R.mipmap.ic_arrow_u_b);
            viewHolder.tagLayout.setVisibility(View.GONE);
        } else {
            viewHolder.foldLayout.setVisibility(View.GONE);
            viewHolder.tagLayout.setVisibility(View.VISIBLE);
        }

        // The handler captures position at bind time. Fold changes trigger notifyDataSetChanged,
        // so rows rebind with the new foldPosition.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the same order as in binding. Tapping the "展开" row calls
                // onFold, and the id -2 "收起" row calls onExpand. Neither changes the selection.
                if (position == foldPosition) {// 刚好是 展开 点击
                    if (foldListener != null) {
                        foldListener.onFold();
                    }
                    return;
                }
                if (tags.get(position).getId() == -2) {// 刚好是 收起 点击
                    if (foldListener != null) {
                        foldListener.onExpand();
                    }
                    return;
                }
                // There is no same-position check, so tapping the selected tag still repaints it
                // and notifies tagListener again.
                int previousPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                if (tagListener != null) {
                    tagListener.onItemAt(tags.get(position), position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView countView;
        public LinearLayout tagLayout;
        public LinearLayout foldLayout;
        public TextView foldNameView;
        public ImageView foldIconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_card_detail_tag_tv);
            countView = itemView.findViewById(R.id.item_card_detail_count_tv);
            tagLayout = itemView.findViewById(R.id.item_car_detail_tag_ll);
            foldLayout = itemView.findViewById(R.id.item_car_detail_tag_fake_ll);
            foldNameView = itemView.findViewById(R.id.item_card_detail_tag_fake_tv);
            foldIconView = itemView.findViewById(R.id.item_card_detail_tag_fake_iv);
        }
    }

    public interface FoldListener {
        void onFold();

        void onExpand();
    }

}
