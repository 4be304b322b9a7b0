/*
 * Renders a list of news audio items and shows each item's play state: idle (a play icon, or a
 * progress ring when some progress exists), playing (animated GIF, progress ring, blue title) or
 * finished (completion label, grey title). The constructor loads one GifDrawable, and every row
 * shares it; onBindViewHolder attaches it only to a row whose item is playing, then starts or
 * stops it from the item's GIF state. Taps pass a fast-double-click guard and are ignored for the
 * playing item. Other taps hand the item and its bound position to the registered OnItemFilter.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.NewsVoiceBean;
import com.galvinor.tvn.widget.CircleProgressView;

import java.io.IOException;
import java.util.List;

import app.callback2.OnItemFilter;
import app.util.ClickUtils;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class NewsPlayListAdapter extends RecyclerView.Adapter<NewsPlayListAdapter.ViewHolder> {
    public OnItemFilter<NewsVoiceBean> itemClickListener;
    public List<NewsVoiceBean> voiceList;
    /**
     * Shared by all rows, so starting or stopping it affects whichever view currently displays it.
     * It stays null if loading fails in the constructor.
     */
    public GifDrawable gifDrawable;

    public NewsPlayListAdapter(Context context, List<NewsVoiceBean> mVoiceList) {
        this.voiceList = mVoiceList;
        try {
            // An IOException here is only printed, which leaves gifDrawable null; binding checks
            // for null before starting or stopping it.
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.ic_news_audio);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return voiceList == null ? 0 : voiceList.size();
    }

    public void setItemClickListener(OnItemFilter<NewsVoiceBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public NewsPlayListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_new_play_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsPlayListAdapter.ViewHolder viewHolder, final int position) {
        // The bean is captured, so the click handler reads its play state when the tap happens
        // rather than the state at bind time.
        final NewsVoiceBean voice = voiceList.get(position);
        viewHolder.titleView.setText(voice.getTitle() == null ? "" : voice.getTitle());
        // Play state 0 is idle and 1 is playing; every other value falls through to the finished
        // branch.
        if (voice.getPlayState() == 0) {//初始状态
            viewHolder.gifView.setVisibility(View.GONE);
            viewHolder.completeView.setVisibility(View.GONE);
            // A nonzero progress on an idle item shows the ring instead of the play icon; for
            // example, a partly heard item shows its saved progress.
            if (voice.getPlayProgress() == 0) {//进度为0时，展示播放按钮
                viewHolder.playIconView.setVisibility(View.VISIBLE);
                viewHolder.progressView.setVisibility(View.GONE);
            } else {
                viewHolder.playIconView.setVisibility(View.GONE);
                viewHolder.progressView.setVisibility(View.VISIBLE);
                viewHolder.progressView.setData(voice.getPlayProgress());
            }
            viewHolder.titleView.setTextColor(Color.parseColor("#666666"));
            // Clears the shared GIF from this view so a recycled row that last showed a playing
            // item stops displaying it.
            viewHolder.gifView.setImageDrawable(null);
        }else if (voice.getPlayState() == 1){//播放中
            viewHolder.gifView.setVisibility(View.VISIBLE);
            viewHolder.completeView.setVisibility(View.GONE);
            viewHolder.playIconView.setVisibility(View.GONE);
            viewHolder.progressView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setTextColor(Color.parseColor("#FF4775F8"));
            viewHolder.progressView.setData(voice.getPlayProgress());
            viewHolder.gifView.setImageDrawable(gifDrawable);

            if(gifDrawable!=null){
                // GIF state 1 animates; any other value freezes the animation while the row stays
                // in its playing layout.
                if(voice.getGifState()==1){
                    gifDrawable.start();
                }else{
                    gifDrawable.stop();
                }
            }
        }else{//播放完成
            viewHolder.gifView.setVisibility(View.GONE);
            viewHolder.completeView.setVisibility(View.VISIBLE);
            viewHolder.playIconView.setVisibility(View.GONE);
            viewHolder.progressView.setVisibility(View.GONE);
            viewHolder.titleView.setTextColor(Color.parseColor("#999999"));
            viewHolder.gifView.setImageDrawable(null);
        }

        // Reinstalled on each bind because the listener captures this row's bean and position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                // Tapping the item that is currently playing does nothing.
                if(voice.getPlayState()==1){
                    return;
                }
                if (itemClickListener != null) {
                    // The position passed is the one captured when this row was bound.
                    itemClickListener.matches(voice, position);
                }
            }
        });


    }


    /**
     * Caches the row's subviews so binding does not repeat the findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView completeView;
        public CircleProgressView progressView;
        public ImageView playIconView;
        public GifImageView gifView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_dialog_news_play_list_name_tv);
            completeView = itemView.findViewById(R.id.item_dialog_news_play_list_complete_tv);
            progressView = itemView.findViewById(R.id.item_dialog_news_play_list_progress_view);
            playIconView = itemView.findViewById(R.id.item_dialog_news_play_list_play_iv);
            gifView=itemView.findViewById(R.id.item_dialog_news_play_list_gif_iv);
        }
    }

}
