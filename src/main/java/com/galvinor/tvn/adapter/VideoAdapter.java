/*
 * Feeds a list of video cards; the adapter only inflates each card and wires clicks, while an
 * OnBindListener set from outside supplies the content. Each bind records the position on the
 * holder and passes holder, item and position to bindListener. It then attaches a tap handler on
 * the player container that reports the position to itemClickListener. VideoHolder looks up the
 * card views once, rounds the player container and forwards taps on the prepare view to that
 * container. It also owns a Lottie overlay that startLottie shows and the end of the animation
 * hides again.
 */
package com.galvinor.tvn.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.component.videoUi.PrepareView;

import java.util.List;

import app.util.DensityUtil;
import app.util.Logger;

public class VideoAdapter<T> extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    public List<T> items;
    public OnBindListener<T> bindListener;
    public OnItemClickListener itemClickListener;

    public VideoAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // Stored so that code which reaches the holder through the item view's tag can learn which
        // row it is showing.
        holder.position = position;
        if (bindListener != null) {
            // 在此处传递视频内容
            bindListener.onBind(holder, items.get(position), position);
        }
        // The listener captures the bind-time position. Because addItems only appends, that index
        // stays valid for existing rows until they are rebound. With no itemClickListener set, the
        // tap is ignored.
        holder.playerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    Logger.info("视频容器被点击--->" + position);
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_video, parent, false);
        return new VideoHolder(view);
    }

    public void addItems(List<T> newItems) {
        // With a null backing list nothing is added or notified. Otherwise the new rows are
        // reported as a range starting at the old end: 10 existing items plus 5 new ones gives an
        // insert of 5 at position 10.
        if (items == null)
            return;
        int oldSize = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(oldSize, newItems.size());
    }

    public void setBindListener(OnBindListener<T> bindListener) {
        this.bindListener = bindListener;
    }

    public interface OnBindListener<T> {
        void onBind(VideoHolder holder, T data, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        /**
         * ItemView的坐标
         */
        public int position;

        public TextView titleView, totalTimeView;
        public ImageView shareIcon;
        public FrameLayout playerContainer, lottieContainer;
        public LottieAnimationView lottieView;
        public PrepareView prepareView;
        public ImageView thumb, commentIcon, approvalIcon;
        public TextView commentText, approvalText, collectText;
        public LinearLayout commentLayout, approvalLayout, shareLayout, collectLayout;
        public ImageView collectIcon;
        public RelativeLayout albumContainer;
        public TextView albumCountText;

        public VideoHolder(@NonNull final View itemView) {
            super(itemView);
            playerContainer = itemView.findViewById(R.id.item_list_video_player_container);
            prepareView = itemView.findViewById(R.id.item_list_video_prepare_view);
            titleView = itemView.findViewById(R.id.item_list_video_title_tv);
            // thumb and totalTimeView are searched inside prepareView, not itemView, so those ids
            // must live in the PrepareView's own layout.
            thumb = prepareView.findViewById(R.id.thumb);
            totalTimeView = prepareView.findViewById(R.id.total_time_tv);
            approvalIcon = itemView.findViewById(R.id.item_list_video_approval_iv);
            commentIcon = itemView.findViewById(R.id.item_list_video_comment_iv);
            shareIcon = itemView.findViewById(R.id.item_list_video_share_iv);
            lottieView = itemView.findViewById(R.id.item_list_video_lottie_view);
            lottieContainer = itemView.findViewById(R.id.item_list_video_lottie_view_container_fl);
            shareLayout = itemView.findViewById(R.id.item_list_video_share_ll);
            collectLayout = itemView.findViewById(R.id.item_list_video_collect_ll);
            commentLayout = itemView.findViewById(R.id.item_list_video_comment_ll);
            approvalLayout = itemView.findViewById(R.id.item_list_video_approval_ll);
            collectText = itemView.findViewById(R.id.item_list_video_collect_tv);
            approvalText = itemView.findViewById(R.id.item_list_video_approval_tv);
            collectIcon = itemView.findViewById(R.id.item_list_video_collect_iv);
            commentText = itemView.findViewById(R.id.item_list_video_comment_tv);
            albumContainer = itemView.findViewById(R.id.item_list_video_video_album_container_rl);
            albumCountText = itemView.findViewById(R.id.item_list_video_video_album_count_tv);

            prepareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.info("mPrepareView被点击");
                    // Re-dispatching the tap as a click on playerContainer makes a tap on the
                    // cover run the same listener that onBindViewHolder set.
                    playerContainer.performClick();
                }
            });
            // 为容器设置圆角
            playerContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The corner radius is 8dp converted to pixels, and the outline is rebuilt
                    // from the current view size each time it is queried. The setClipToOutline
                    // call below is what makes the content actually clip to this shape.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtil.dipToPx(itemView.getContext(), 8.0F));
                }
            });
            playerContainer.setClipToOutline(true);

            // Lets callers that hold only the item view get this holder back, and through it the
            // bound position.
            itemView.setTag(this);

            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Resetting progress and hiding the container after each run leaves the
                    // overlay ready for the next startLottie call.
                    lottieView.setProgress(0);
                    lottieContainer.setVisibility(View.GONE);
                }
            });
        }

        public void startLottie() {
            // The overlay is shown first, then playback restarts from progress 0, so a replay does
            // not resume from where a previous run stopped.
            lottieContainer.setVisibility(View.VISIBLE);
            lottieView.setProgress(0);
            lottieView.playAnimation();
        }
    }
}
