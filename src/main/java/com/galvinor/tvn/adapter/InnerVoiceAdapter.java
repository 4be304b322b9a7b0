/*
 * Lists the voice items of a member-center response, showing each title and either a play icon or
 * an audition label depending on the audition flag. Only items whose flag is 1 respond to taps,
 * opening the audio player in audition mode with the item's id.
 */
package com.galvinor.tvn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MemberCenterBean;
import com.galvinor.tvn.mainfragment.store.AudioPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ClickUtils;

public class InnerVoiceAdapter extends RecyclerView.Adapter<InnerVoiceAdapter.ViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * returns 0 in that case.
     */
    public List<MemberCenterBean.ResponseDataBean.VoicesBean> voices = new ArrayList<>();

    public InnerVoiceAdapter(List<MemberCenterBean.ResponseDataBean.VoicesBean> voices) {
        this.voices = voices;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MemberCenterBean.ResponseDataBean.VoicesBean voice = voices.get(position);
        holder.titleText.setText(voice.getTitle() == null ? "" : voice.getTitle());
        // The two visibilities are opposites: flag 1 shows the audition label and hides the play
        // icon, any other value does the reverse.
        holder.playIcon.setVisibility(voice.getIsAudition() == 1 ? View.GONE : View.VISIBLE);
        holder.auditionText.setVisibility(voice.getIsAudition() == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速重复点击
                if (ClickUtils.isFastDoubleClick()) return;

                // Items not flagged for audition ignore taps, even though they show the play icon.
                if (voice.getIsAudition() != 1) {
                    return;
                }
                // The tapped view's own context is used, since this adapter keeps no Context
                // field.
                AudioPlayerActivity.startWithAudition(v.getContext(), voice.getId(),
                        true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return voices == null ? 0 : voices.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_voice, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView auditionText;
        public ImageView playIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_inner_voice_title_tv);
            auditionText = itemView.findViewById(R.id.item_inner_voice_audition_tv);
            playIcon = itemView.findViewById(R.id.item_inner_voice_iv);
        }
    }
}
