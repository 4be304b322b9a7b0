/*
 * Shows encyclopedia entries as rows with a logo and a title. Tapping a row opens
 * NewsDetailActivity for that entry's article id with the flag false.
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
import com.galvinor.tvn.bean.CyclopediaBean;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.List;

import app.util.ImageLoadUtils;

public class InnerCyclopediaAdapter extends RecyclerView.Adapter<InnerCyclopediaAdapter.ViewHolder> {

    public Context context;
    public List<CyclopediaBean.ResponseDataBean> items;

    public InnerCyclopediaAdapter(Context context, List<CyclopediaBean.ResponseDataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The last argument is a colour resource handed to the image loader along with the logo.
        ImageLoadUtils.loadDefaultSize(context,items.get(position).getLogo(), holder.image, R.color.text_color_f5f6f7);
        // A null title is shown as an empty string.
        holder.titleText.setText(items.get(position).getTitle() == null ? "" : items.get(position).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time using the position captured at bind time,
                // so the article opened is whichever entry sits at that index when the tap
                // happens.
                NewsDetailActivity.start(context, items.get(position).getArticleId(), false);

            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_cyclopedia, parent, false);
        return new ViewHolder(rootView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_inner_cyclopedia_iv);
            titleText = itemView.findViewById(R.id.item_inner_cyclopedia_tv);
        }
    }
}
