/*
 * Shows the chosen tips as items whose text view is always set to the selected state, and reports
 * a tapped tip and its position to an optional listener.
 */
package com.galvinor.tvn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarCommentTipsBean;

import java.util.List;

import app.callback2.OnItemPositionListener;

public class SelectedTipsAdapter extends RecyclerView.Adapter<SelectedTipsAdapter.ViewHolder> {

    public List<CarCommentTipsBean.DataBean> tips;
    public OnItemPositionListener<CarCommentTipsBean.DataBean> listener;

    public SelectedTipsAdapter(List<CarCommentTipsBean.DataBean> tips) {
        this.tips = tips;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so binding never indexes a null list.
        return tips == null ? 0 : tips.size();
    }

    public void setListener(OnItemPositionListener<CarCommentTipsBean.DataBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_tips, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tipText.setText(tips.get(position).getTipName());
        // Every item is marked selected, so a selector drawable or colour on the view always shows
        // its selected look here.
        holder.tipText.setSelected(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap is ignored.
                if (listener != null) {
                    // Reads the tip at the position captured when the row was bound, not at the
                    // time of the click.
                    listener.onItemAt(tips.get(position), position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tipText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.item_selected_tips_tv);
        }
    }
}
