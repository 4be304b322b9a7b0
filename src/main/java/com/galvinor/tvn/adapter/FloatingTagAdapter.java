/*
 * Displays comment tip tags as chips with an optional count, with one position highlighted at a
 * time. selectedPosition changes when a chip is tapped or when selectTagById finds a matching id.
 * Both paths rebind only the old and new positions. A tap also passes the tag and its position to
 * the listener set with setItemSelectListener.
 */
package com.galvinor.tvn.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarCommentTipsBean;

import java.util.List;

import app.callback2.OnItemPositionListener;

public class FloatingTagAdapter extends RecyclerView.Adapter<FloatingTagAdapter.ViewHolder> {

    public List<CarCommentTipsBean.DataBean> tags;
    public OnItemPositionListener<CarCommentTipsBean.DataBean> itemSelectListener;
    /**
     * Index into tags of the highlighted chip; starting at 0 makes the first tag look selected
     * before any tap.
     */
    public int selectedPosition = 0;

    public FloatingTagAdapter(List<CarCommentTipsBean.DataBean> tags) {
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        if (tags == null || tags.isEmpty()) {
            return 0;
        } else {
            // A last tag with id -2 is left out of the count and so is never shown. Example: four
            // tags ending in id -2 give three rows.
            if (tags.get(tags.size() - 1).getId() == -2) {
                return tags.size() - 1;
            } else {
                return tags.size();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floating_tag, parent, false);
        return new ViewHolder(view);
    }

    public void setItemSelectListener(OnItemPositionListener<CarCommentTipsBean.DataBean> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTextView.setText(tags.get(position).getTipName());
        // A count of zero or less hides the count view. The "" + concatenation turns the int into
        // a string, because setText with a bare int would treat it as a resource id.
        if (tags.get(position).getCount() > 0) {
            holder.countTextView.setVisibility(View.VISIBLE);
            holder.countTextView.setText("" + tags.get(position).getCount());
        } else {
            holder.countTextView.setVisibility(View.GONE);
        }
        // Both branches set colors and background, so a recycled holder never carries a highlight
        // over from another position.
        if (position == selectedPosition) {
            holder.nameTextView.setTextColor(Color.parseColor("#3F76F6"));
            holder.countTextView.setTextColor(Color.parseColor("#3F76F6"));
            holder.containerLayout.setBackgroundResource(R.drawable.shape_rectangle_22_1f3f76f6_round);
        } else {
            holder.nameTextView.setTextColor(Color.parseColor("#333333"));
            holder.countTextView.setTextColor(Color.parseColor("#333333"));
            holder.containerLayout.setBackgroundResource(R.drawable.shape_rectangle_22_f5f6f7_round);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old position is saved before it is overwritten so both chips get rebound:
                // the old one goes back to the plain style and the new one is highlighted. Tapping
                // the chip that is already selected notifies the same position twice.
                int previousPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
                if (itemSelectListener != null) {
                    itemSelectListener.onItemAt(tags.get(position), position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public TextView countTextView;
        public LinearLayout containerLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.item_floating_tag_name_tv);
            countTextView = itemView.findViewById(R.id.item_floating_tag_count_tv);
            containerLayout = itemView.findViewById(R.id.item_floating_tag_ll);
        }
    }

    public void selectTagById(int id) {
        // Scans from the start and stops at the first matching id; if no tag matches, the
        // selection stays unchanged.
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
}
