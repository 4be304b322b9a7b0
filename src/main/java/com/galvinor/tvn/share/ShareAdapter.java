/*
 * Shows ShareItemBean entries in a RecyclerView, one row per item with its icon resource and name.
 * Taps are reported to an optional OnItemPositionListener along with the row's position.
 */
package com.galvinor.tvn.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ShareItemBean;

import java.util.List;

import app.callback2.OnItemPositionListener;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private List<ShareItemBean> items;
    private OnItemPositionListener<ShareItemBean> listener;

    public ShareAdapter(List<ShareItemBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public void setListener(OnItemPositionListener<ShareItemBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getImgSource is used as a drawable resource id, because it goes to setImageResource.
        holder.icon.setImageResource(items.get(position).getImgSource());
        holder.title.setText(items.get(position).getName());

        // A new click listener is set on every bind. It reads the listener field at click time, so
        // a setListener call made after the rows are bound still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemAt(items.get(position), position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_share_dialog_iv);
            title = itemView.findViewById(R.id.item_share_dialog_tv);
        }
    }
}
