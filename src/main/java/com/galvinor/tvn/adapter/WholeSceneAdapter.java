/*
 * Shows scene categories in sections, where each WholeSceneBean declares through getType whether
 * it is a section title or a clickable entry. getItemViewType passes that type to
 * onCreateViewHolder, which inflates the title layout for TYPE_TITLE and the content layout for
 * any other value. onBindViewHolder then casts the holder to match. Only content rows get a click
 * handler, which hands the bean and its position to itemClickListener.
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
import com.galvinor.tvn.bean.WholeSceneBean;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ImageLoadUtils;

public class WholeSceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<WholeSceneBean> items;
    public OnItemPositionListener<WholeSceneBean> itemClickListener;

    /**
     * These values must match what WholeSceneBean.getType returns, because the view type is taken
     * straight from the bean.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    public WholeSceneAdapter(Context context, List<WholeSceneBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(OnItemPositionListener<WholeSceneBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // No mapping is applied: the bean's own type number becomes RecyclerView's view type.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        final WholeSceneBean item = items.get(position);
        switch (viewType) {
            case TYPE_TITLE: {
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                // Title rows show only the category name, with null shown as empty text, and get
                // no click handler.
                titleHolder.titleText.setText(item.getCategoryName() == null ? "" : item.getCategoryName());
                break;
            }
            case TYPE_CONTENT: {
                ContentViewHolder contentHolder = (ContentViewHolder) holder;
                contentHolder.titleText.setText(item.getCategoryName() != null ? item.getCategoryName() : "");
                // The icon is loaded through ImageLoadUtils with R.color.trans passed as the
                // placeholder resource.
                ImageLoadUtils.loadDefaultSize(context, item.getIcon(), contentHolder.iconView, R.color.trans);
                // The handler is replaced on every bind, so a recycled holder always reports the
                // bean and position it currently shows.
                contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemAt(item, position);
                        }
                    }
                });
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than TYPE_TITLE gets the content layout.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whole_scene_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whole_scene_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_whole_scene_title_tv);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleText;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_whole_scene_content_iv);
            titleText = itemView.findViewById(R.id.item_whole_scene_content_tv);
        }
    }
}
