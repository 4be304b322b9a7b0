/*
 * Lists the videos of an album as horizontal cards with one highlighted entry at a time.
 * onBindViewHolder reads selectedPosition, which is -1 when nothing is chosen, to pick the blue or
 * transparent number badge and the blue or black title colour. A tap on a card and selectItem both
 * move the highlight by refreshing the old and new rows, but only the tap calls itemClickListener.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleContentBean;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class VideoAlbumHorizontalAdapter extends RecyclerView.Adapter<VideoAlbumHorizontalAdapter.ViewHolder> {
    public Context context;
    public List<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> albums;
    public OnItemPositionListener<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> itemClickListener;

    /**
     * -1 means no row is highlighted; any other value is the index into albums that is drawn as
     * selected.
     */
    public int selectedPosition = -1;

    public VideoAlbumHorizontalAdapter(Context context, List<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> albums) {
        this.context = context;
        this.albums = albums;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_album_horizontal, parent, false);
        return new ViewHolder(view);
    }

    public void setItemClickListener(OnItemPositionListener<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ArticleContentBean.ResponseDataBean.DetailBean.AblumBean album = albums.get(position);
        if (selectedPosition == position) {
            holder.numText.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_bg_num_video_album_blue));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_color_blue));
        } else {
            holder.numText.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_bg_num_video_album_trans));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.text_color_black));
        }
        // The badge shows a 1-based number, so position 0 reads as 1.
        holder.numText.setText("" + (position + 1));
        // The cover is loaded with ic_banner_default as the fallback image, and a null title is
        // shown as empty text.
        ImageLoadUtils.loadRoundedWithSize(context, album.getVideoLogo(), holder.coverView, 6, R.mipmap.ic_banner_default);
        holder.titleText.setText(album.getTitle() != null ? album.getTitle() : "");
        // The duration text comes from TimeFormatter.formatDuration applied to the album's raw
        // duration value.
        holder.timeText.setText(TimeFormatter.formatDuration(album.getVideoDuration()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card that is already highlighted does nothing and does not call the
                // listener. Otherwise the old row is cleared first (skipped when nothing was
                // selected), the tapped row is highlighted, and the listener receives the album
                // captured at bind time.
                if (selectedPosition == position)
                    return;
                if (selectedPosition != -1) {
                    int lastSelected = selectedPosition;
                    selectedPosition = -1;
                    notifyItemChanged(lastSelected);
                }
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                if (itemClickListener != null)
                    itemClickListener.onItemAt(album, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    /**
     * 选中某项
     */
    public void selectItem(int position) {
        // Indices outside albums and a null list are ignored, so selectItem(-1) cannot be used to
        // clear the highlight. For example, with row 2 selected, selectItem(5) refreshes rows 2
        // and 5; calling selectItem(5) again returns at once.
        if (position < 0 || albums == null || position >= albums.size())
            return;
        if (position == selectedPosition) {
            return;
        }
        if (selectedPosition != -1) {
            int lastSelected = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(lastSelected);
        }
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView numText, timeText, titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_video_album_horizontal_iv);
            numText = itemView.findViewById(R.id.item_video_album_horizontal_num_tv);
            timeText = itemView.findViewById(R.id.item_video_album_horizontal_time_tv);
            titleText = itemView.findViewById(R.id.item_video_album_horizontal_title_tv);
        }
    }
}
