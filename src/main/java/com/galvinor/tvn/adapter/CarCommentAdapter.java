/*
 * Lists car comments, each with its replies in a nested list, or one placeholder row when empty
 * mode is on. Binding fills the comment header, like state and replies, then wires each tap to an
 * optional CarCommentActionListener. The listener receives the outer DataBean and its position,
 * plus the reply's position for reply items. Like taps go through CarCommentLikeClickListener, and
 * CarCommentLikeAnimatorListener reads the listener through getActionListener.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarCommentBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.widget.MarkImageView;
import com.galvinor.tvn.widget.NonScrollRecyclerView;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.StringUtils;
import app.util.TimeFormatter;

public class CarCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int normalViewType = 0;
    /**
     * Returned only in empty mode, where it stands for the single placeholder row.
     */
    public final int emptyViewType = 1;
    public Context context;
    public List<CarCommentBean.DataBean> comments;
    /**
     * When true, the comment list is ignored for counting and binding.
     */
    public boolean emptyMode = false;
    public CarCommentActionListener<CarCommentBean.DataBean> listener;

    public CarCommentAdapter(Context context, List<CarCommentBean.DataBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    private String formatCount(int count) {
        if (count >= 10000) {
            return String.format("%.1f万", count / 10000.0);
        } else {
            return String.valueOf(count);
        }
    }

    @Override
    public int getItemCount() {
        // Empty mode always reports exactly one row, whatever the list holds, even if it is null.
        if (emptyMode) {
            return 1;
        }
        return comments == null ? 0 : comments.size();
    }

    /**
     * Does not notify the RecyclerView itself, so the new row count only takes effect after the
     * caller triggers a refresh.
     */
    public void setEmptyMode(boolean emptyMode) {
        this.emptyMode = emptyMode;
    }

    @Override
    public int getItemViewType(int position) {
        // In empty mode every position, in practice only position 0, uses the empty type.
        if (emptyMode) {
            return emptyViewType;
        }
        return normalViewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty layout is only inflated; EmptyViewHolder keeps no view references and has
        // nothing to bind.
        if (emptyViewType == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_comment_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_comment, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Returning before comments.get means the list is never read in empty mode, where it may
        // be null or empty.
        if (getItemViewType(position) == emptyViewType) {
            return;
        }
        final CarCommentBean.DataBean data = comments.get(position);
        // Each DataBean wraps the top-level comment plus its replies; the comment's user is
        // expected to be non-null.
        final CarCommentBean.DataBean.CommentBean comment = data.getComment();
        ViewHolder viewHolder = (ViewHolder) holder;

        ImageLoadUtils.loadDefaultSize(context, comment.getUser().getAvatar(), viewHolder.avatarView, R.mipmap.icon_default_head);
        viewHolder.nameView.setText(comment.getUser().getNickName());
        viewHolder.timeView.setText(TimeFormatter.parseDateTime(comment.getTimeStamp()));
        viewHolder.contentView.setText(StringUtils.stripLineBreaks(comment.getCommentContent()));

        // 回复内容
        if (data.getReplys() == null || data.getReplys().size() == 0) {
            viewHolder.replyList.setVisibility(View.GONE);
            viewHolder.replyCountView.setText(("") + "");
        } else {
            viewHolder.replyList.setVisibility(View.VISIBLE);
            viewHolder.replyCountView.setText(("" + data.getReplys().size()) + "");

            // 评论中的评论
            final CarCommentChildAdapter replyAdapter = new CarCommentChildAdapter(data.getReplys(), data.getComment().getId());
            viewHolder.replyList.setAdapter(replyAdapter);
            replyAdapter.setListener(new CarCommentChildAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CarCommentBean.DataBean.ReplysBean replyBean, int adapterPosition) {
                    // 点击子评论
                    if (getActionListener(CarCommentAdapter.this) != null) {
                        getActionListener(CarCommentAdapter.this).onReplyOptionClicked(data, position, adapterPosition);
                    }
                }

                @Override
                public void onItemLongClick(CarCommentBean.DataBean.ReplysBean replyBean, int adapterPosition) {
                    if (getActionListener(CarCommentAdapter.this) != null) {
                        getActionListener(CarCommentAdapter.this).onReplyLikeClicked(data, position, adapterPosition);
                    }
                }
            });
        }

        // Shows the end or start frame of the Lottie animation to match the stored liked state,
        // without playing it.
        viewHolder.likeAnimation.setProgress(comment.isIsLiked() ? 1.0f : 0.0f);
        viewHolder.likeCountView.setText(comment.getLikeCount() <= 0 ? "" : formatCount(comment.getLikeCount()));
        viewHolder.likeCountView.setTextColor(Color.parseColor(comment.isIsLiked() ? "#FFFE5E5E" : "#FF333333"));

        // 点击内容
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActionListener(CarCommentAdapter.this) != null) {
                    getActionListener(CarCommentAdapter.this).onContentClicked(data, position);
                }
            }
        });
        // 点赞
        viewHolder.likeHotSpot.setOnClickListener(new CarCommentLikeClickListener(this, data, position, comment, viewHolder));
        // 回复
        viewHolder.replyHotSpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActionListener(CarCommentAdapter.this) != null) {
                    getActionListener(CarCommentAdapter.this).onReplyClicked(data, position);
                }
            }
        });

        viewHolder.optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActionListener(CarCommentAdapter.this) != null) {
                    getActionListener(CarCommentAdapter.this).onOptionClicked(data, position);
                }
            }
        });

        // Returning true consumes the long press on the row.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getActionListener(CarCommentAdapter.this) != null) {
                    getActionListener(CarCommentAdapter.this).onItemLongClicked(data, position);
                }
                return true;
            }
        });
        // The content view has its own click listener, so it handles touches itself and a long
        // press on it would not reach the row. A separate long-press listener is needed here.
        viewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getActionListener(CarCommentAdapter.this) != null) {
                    getActionListener(CarCommentAdapter.this).onItemLongClicked(data, position);
                }
                return true;
            }
        });
    }

    public void setActionListener(CarCommentActionListener<CarCommentBean.DataBean> listener) {
        this.listener = listener;
    }

    /**
     * Holds the comment row's views plus the nested reply list, which is configured once here and
     * not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public MarkImageView avatarView;
        public ImageView optionView;
        public LottieAnimationView likeAnimation;
        public ImageView replyIcon;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public NonScrollRecyclerView replyList;
        public TextView replyCountView;
        public TextView likeCountView;
        public View replyHotSpot;
        public View likeHotSpot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_car_comment_avatar_iv);
            optionView = itemView.findViewById(R.id.item_car_comment_avatar_option_iv);
            likeAnimation = itemView.findViewById(R.id.item_car_comment_like_iv);
            replyIcon = itemView.findViewById(R.id.item_car_comment_reply_iv);
            nameView = itemView.findViewById(R.id.item_car_comment_name_tv);
            timeView = itemView.findViewById(R.id.item_car_comment_time_tv);
            contentView = itemView.findViewById(R.id.item_car_comment_content_tv);
            replyList = itemView.findViewById(R.id.item_car_comment_child_rv);
            replyCountView = itemView.findViewById(R.id.item_car_comment_reply_count_tv);
            likeCountView = itemView.findViewById(R.id.item_car_comment_like_count_tv);
            replyHotSpot = itemView.findViewById(R.id.item_car_comment_reply_hot_spot_view);
            likeHotSpot = itemView.findViewById(R.id.item_car_comment_thumb_hot_spot_view);
            // 初始化子项列表信息
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            replyList.setLayoutManager(manager);
            replyList.addItemDecoration(new ListItemDecoration() {
                @Override
                public int getTopOffset(int position) {
                    // The first reply has no top gap; each later reply is offset 8dp, converted to
                    // pixels for this context.
                    if (position == 0) {
                        return 0;
                    } else {
                        return DensityUtil.dp2px(itemView.getContext(), 8.0F);
                    }
                }

                @Override
                public int getLeftOffset(int position) {
                    return 0;
                }

                @Override
                public int getRightOffset(int position) {
                    return 0;
                }

                @Override
                public int getBottomOffset(int position) {
                    return 0;
                }

            });
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Static accessor used by the like click and animator listeners to reach the current action
     * listener.
     */
    public static CarCommentActionListener<CarCommentBean.DataBean> getActionListener(CarCommentAdapter carCommentAdapter) {
        return carCommentAdapter.listener;
    }

    /**
     * T is the outer comment data. Where present, adapterPosition is the reply's position within
     * the nested list.
     */
    public interface CarCommentActionListener<T> {
        void onItemLongClicked(T data, int position);

        void onLikeClicked(T data, int position);

        void onReplyLikeClicked(T data, int position, int adapterPosition);

        void onReplyClicked(T data, int position);

        void onReplyOptionClicked(T data, int position, int adapterPosition);

        void onOptionClicked(T data, int position);

        void onContentClicked(T data, int position);
    }
}
