/*
 * Lists hot article tags, each row showing the tag name and its title with sup tags removed by
 * StringUtils.stripSupTags. Tapping a row opens TagNewsActivity with that tag's id, launched from
 * the context given to the constructor.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.HotArticleTagBean;
import com.galvinor.tvn.mainfragment.news.newsTag.TagNewsActivity;

import java.util.List;

import app.util.StringUtils;

public class HotTagAdapter extends RecyclerView.Adapter<HotTagAdapter.ViewHolder> {

    public List<HotArticleTagBean.ResponseDataBean> tags;
    public Context context;

    public HotTagAdapter(Context context, List<HotArticleTagBean.ResponseDataBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return tags == null ? 0 : tags.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HotArticleTagBean.ResponseDataBean tag = tags.get(position);
        // A null name becomes an empty string, so a recycled row does not keep an older name.
        holder.nameTextView.setText(tag.getName() == null ? "" : tag.getName());
        holder.contentTextView.setText(StringUtils.stripSupTags(tag.getTitle()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is captured when the row is bound, so each row opens the tag it shows.
                TagNewsActivity.launch(context, tag.getTagId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public TextView contentTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.item_hot_tag_title_tv);
            contentTextView = itemView.findViewById(R.id.item_hot_tag_content_tv);
        }
    }
}
