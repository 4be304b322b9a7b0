/*
 * Lists the videos of an album as vertical rows, highlighting at most one. onBindViewHolder reads
 * selectedPosition to choose the badge background and title colour, and builds a subtitle from the
 * issue time plus a like count. Card taps and selectItem use the same steps to move the highlight,
 * refreshing the previous row and the new one; only a tap reports the album to itemClickListener.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class VideoAlbumVerticalAdapter extends RecyclerView.Adapter<VideoAlbumVerticalAdapter.ViewHolder> {
    public Context context;
    public List<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> albums;
    public OnItemPositionListener<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> itemClickListener;

    /**
     * -1 stands for no selection; it is the only value that selectItem and the click handler treat
     * as having nothing to clear.
     */
    public int selectedPosition = -1;

    public VideoAlbumVerticalAdapter(Context context, List<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> albums) {
        this.context = context;
        this.albums = albums;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_album_vertical, parent, false);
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
        // Shown as a 1-based number: row 0 is labelled 1 and row 9 is labelled 10.
        holder.numText.setText("" + (position + 1));
        ImageLoadUtils.loadRoundedWithSize(context, album.getVideoLogo(), holder.coverView, 6, R.mipmap.ic_banner_default);
        holder.titleText.setText(album.getTitle() != null ? album.getTitle() : "");
        // The relative issue time comes from TimeFormatter. When the thumbs count is positive, it
        // is appended after two spaces with the 赞 suffix, so a count of 12 adds "  12赞"; a count
        // of 0 or less leaves the time alone.
        String showTime = TimeFormatter.formatRelativeTime(album.getIssueTimeStr());
        if (album.getThumbsCount() > 0) {
            showTime += "  " + album.getThumbsCount() + "赞";
        }
        holder.timeText.setText(showTime);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap on the highlighted row returns early without calling the
                // listener. For a new row, the previous highlight is cleared only if one exists,
                // then the tapped row is redrawn as selected and the album captured at bind time
                // is passed on.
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
        // Out-of-range indices, a null list and the current selection are all no-ops. With nothing
        // selected, selectItem(3) refreshes only row 3; with row 3 selected, selectItem(1)
        // refreshes row 3 and then row 1. The click listener is never called from here.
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

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout containerLayout;
        public ImageView coverView;
        public TextView numText, timeText, titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.item_video_album_vertical_container_rl);
            coverView = itemView.findViewById(R.id.item_video_album_vertical_iv);
            numText = itemView.findViewById(R.id.item_video_album_vertical_num_tv);
            timeText = itemView.findViewById(R.id.item_video_album_vertical_time_tv);
            titleText = itemView.findViewById(R.id.item_video_album_vertical_title_tv);
        }
    }
}
