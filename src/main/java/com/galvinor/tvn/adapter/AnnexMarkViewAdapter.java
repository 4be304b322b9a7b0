/*
 * Shows up to maxCount attachment images and, when mark text is set, overlays it as a mask on the
 * last slot. The cap comes from the constructor or setMaxCount, and both ignore values of zero or
 * less, so the default of 3 is kept.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.widget.MarkImageView;

import java.util.List;

import app.util.ImageLoadUtils;

public class AnnexMarkViewAdapter extends RecyclerView.Adapter<AnnexMarkViewAdapter.ViewHolder> {

    public Context context;

    public List<String> items;

    public String markText;

    public int maxCount = 3;

    /**
     * Neither setter notifies the adapter, so visible rows change only on their next bind.
     */
    public void setMarkText(String markText) {
        this.markText = markText;
    }

    public void setMaxCount(int maxCount) {
        if (maxCount <= 0) {
            return;
        }
        this.maxCount = maxCount;
    }

    public AnnexMarkViewAdapter(Context context, List<String> items, int maxCount) {
        if (maxCount > 0) {
            this.maxCount = maxCount;
        }
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the smaller of the list size and maxCount. Five URLs with maxCount 3 show 3, two
     * URLs show 2, and a null list shows nothing.
     */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else if (items.size() <= maxCount) {
            return items.size();
        }
        return maxCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageLoadUtils.loadDefaultSize(context, items.get(position), holder.imageView, R.mipmap.ic_purchase_placeholder);
        // The mask goes only at position maxCount - 1, so a list shorter than maxCount never shows
        // it. With maxCount 3 and two items, position 2 does not exist. The else branch clears the
        // mask on recycled holders.
        if (position == maxCount - 1 && !TextUtils.isEmpty(markText)) {
            holder.imageView.setIsShowMasking(true);
            holder.imageView.setMarkText(markText);
        } else {
            holder.imageView.setIsShowMasking(false);
        }
    }

    @NonNull
    @Override
    public AnnexMarkViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annex_mark_view, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MarkImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_annex_mark_view_iv);
        }
    }
}
