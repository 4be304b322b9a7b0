/*
 * Binds hot car comments into rows that show the author, time, text, like and reply counts and the
 * car series brand. Taps go to an optional OnCommentActionListener. Reply taps, option taps and
 * long presses pass on the comment and its position. Like taps go through
 * BuycarHotCommentLikeClickListener, which may play the like animation before it reports. Brand
 * taps open CarDetailActivity for the series id.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarHotCommentBean;
import com.galvinor.tvn.mainfragment.buyCar.CarDetailActivity;
import com.galvinor.tvn.widget.MarkImageView;

import java.util.List;

import app.util.ImageLoadUtils;
import app.util.StringUtils;
import app.util.TimeFormatter;
import com.bumptech.glide.Glide;

public class BuycarHotCommentAdapter extends RecyclerView.Adapter<BuycarHotCommentAdapter.ViewHolder> {
    public Context context;
    /**
     * Kept by reference, so positions given to callbacks index into this same list.
     */
    public List<CarHotCommentBean.CommentsBean> comments;
    /**
     * May stay null: every listener call site checks it first, so with no listener those taps do
     * nothing.
     */
    public OnCommentActionListener<CarHotCommentBean.CommentsBean> listener;

    public BuycarHotCommentAdapter(Context context, List<CarHotCommentBean.CommentsBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * Static accessor that lets the anonymous brand click handler reach the adapter's context.
     */
    public static Context getContext(BuycarHotCommentAdapter adapter) {
        return adapter.context;
    }

    /**
     * Counts of 10000 or more are shown in units of ten thousand with one decimal. For example,
     * 12345 gives 12345 / 10000.0 = 1.2345, which prints as "1.2万", while 9999 prints as "9999".
     */
    private String formatCount(int count) {
        if (count >= 10000) {
            return String.format("%.1f万", count / 10000.0);
        } else {
            return String.valueOf(count);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called with a null list.
        return comments == null ? 0 : comments.size();
    }

    public void setCommentListener(OnCommentActionListener<CarHotCommentBean.CommentsBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BuycarHotCommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_car_hot_comment, parent, false);
        return new BuycarHotCommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuycarHotCommentAdapter.ViewHolder holder, int position) {
        final CarHotCommentBean.CommentsBean comment = comments.get(position);
        // Expects every comment to carry a user, since the avatar and nickname are read from it
        // without a check.
        ImageLoadUtils.loadDefaultSize(context, comment.getUser().getAvatar(), holder.avatarView, R.mipmap.icon_default_head);
        holder.nameView.setText(comment.getUser().getNickName());
        holder.timeView.setText(TimeFormatter.parseDateTime(comment.getTimeStamp()));
        holder.contentView.setText(StringUtils.stripLineBreaks(comment.getCommentContent()));
        // Sets the Lottie progress directly: 1 shows the final liked frame and 0 the start frame.
        // A recycled row therefore shows the right state without playing anything.
        holder.likeAnimation.setProgress(comment.isIsLiked() ? 1.0f : 0.0f);
        // Zero or negative counts leave the text blank; other counts go through formatCount.
        holder.likeCountView.setText(comment.getLikeCount() <= 0 ? "" : formatCount(comment.getLikeCount()));
        holder.likeCountView.setTextColor(Color.parseColor(comment.isIsLiked() ? "#FFFE5E5E" : "#FF333333"));
        holder.replyCountView.setText(comment.getReplyCount() <= 0 ? "" : formatCount(comment.getReplyCount()));
        // With no series the brand icon and name are cleared, so a recycled row does not keep the
        // previous comment's brand.
        if (comment.getAutoSeries() != null) {
            Glide.with(context).load(comment.getAutoSeries().getBrandLogo()).into(holder.brandIcon);
            holder.brandNameView.setText(comment.getAutoSeries().getAutoSeriesName() != null ? comment.getAutoSeries().getAutoSeriesName() : "");
        } else {
            Glide.with(context).clear(holder.brandIcon);
            holder.brandIcon.setImageDrawable(null);
            holder.brandNameView.setText("");
        }
        // Only the last row hides its divider. Both branches set the visibility because a recycled
        // holder may carry the other state.
        if (position == comments.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // 回复
        holder.replyHotSpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClicked(comment, position);
                }
            }
        });
        // 点赞
        holder.likeHotSpot.setOnClickListener(new BuycarHotCommentLikeClickListener(this, comment, position, holder));
        // 品牌
        holder.brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment.getAutoSeries() != null) {
                    // Needs no action listener: it opens the car detail page straight from the
                    // comment's series id.
                    CarDetailActivity.start(BuycarHotCommentAdapter.getContext(BuycarHotCommentAdapter.this), comment.getAutoSeries().getId());
                }
            }
        });
        // 选项
        holder.optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClicked(comment, position);
                }
            }
        });
        // Does the same as the option button. Returning true consumes the long press.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onOptionClicked(comment, position);
                }
                return true;
            }
        });
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MarkImageView avatarView;
        public ImageView optionView;
        public LottieAnimationView likeAnimation;
        public ImageView replyIcon;
        public ImageView brandIcon;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public TextView brandNameView;
        public TextView replyCountView;
        public TextView likeCountView;
        public View replyHotSpot;
        public View likeHotSpot;
        public View divider;
        public RelativeLayout brandLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_buy_car_comment_avatar_iv);
            optionView = itemView.findViewById(R.id.item_buy_car_comment_option_iv);
            likeAnimation = itemView.findViewById(R.id.item_buy_car_comment_like_iv);
            replyIcon = itemView.findViewById(R.id.item_buy_car_comment_reply_iv);
            brandIcon = itemView.findViewById(R.id.item_buy_car_comment_brand_iv);
            nameView = itemView.findViewById(R.id.item_buy_car_comment_name_tv);
            timeView = itemView.findViewById(R.id.item_buy_car_comment_time_tv);
            contentView = itemView.findViewById(R.id.item_buy_car_comment_content_tv);
            brandNameView = itemView.findViewById(R.id.item_buy_car_comment_brand_name_tv);
            replyCountView = itemView.findViewById(R.id.item_buy_car_comment_reply_count_tv);
            likeCountView = itemView.findViewById(R.id.item_buy_car_comment_like_count_tv);
            replyHotSpot = itemView.findViewById(R.id.item_buy_car_hot_comment_reply_hot_spot_view);
            likeHotSpot = itemView.findViewById(R.id.item_buy_car_hot_comment_like_hot_spot_view);
            divider = itemView.findViewById(R.id.item_buy_car_hot_comment_line_view);
            brandLayout = itemView.findViewById(R.id.item_buy_car_hot_comment_brand_rl);
        }
    }

    /**
     * T is the row's data type; the position is the adapter position captured when the row was
     * bound.
     */
    public interface OnCommentActionListener<T> {

        void onLikeClicked(T data, int position);

        void onReplyClicked(T data, int position);

        void onOptionClicked(T data, int position);
    }
}
