/*
 * Shows the top-level comments of a hot topic as rows with an avatar, a nickname, the content, a
 * relative approval time, a thumb icon and count, and a nested vertical list of replies drawn by
 * InnerCommentAdapter. All taps and long presses go to the one OnCommentActionListener set through
 * setListener. Events on the top comment itself report level 1 with a null reply. Events the
 * nested adapter raises for a reply are relayed as level 2 with that reply bean. The listener
 * field is read when an event fires, not at bind time, so a listener set after binding still
 * receives events, and with no listener events are dropped.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.HotTopicCommentBean;

import java.util.List;

import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class HotTopicCommentAdapter extends RecyclerView.Adapter<HotTopicCommentAdapter.ViewHolder> {

    public List<HotTopicCommentBean.ResponseDataBean.CommentListBean> comments;
    public Context context;

    public HotTopicCommentAdapter(Context context,
                                  List<HotTopicCommentBean.ResponseDataBean.CommentListBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before any data is loaded.
        return comments == null ? 0 : comments.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_topic_comment, parent, false);

        // Passes the adapter's own context, not the parent's, because the holder uses it to build
        // the nested list's layout manager.
        return new ViewHolder(context, rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HotTopicCommentBean.ResponseDataBean.CommentListBean comment = comments.get(position);

        ImageLoadUtils.loadHead(context, comment.getFileName(), holder.avatarImage);
        holder.nameText.setText(comment.getNickName() == null ? "" : comment.getNickName());
        holder.contentText.setText(comment.getCommentContent() == null ? "" : comment.getCommentContent());
        // Only a non-empty string is passed to TimeFormatter. A null or empty value clears the
        // field so a recycled row does not keep the previous comment's time.
        if (!TextUtils.isEmpty(comment.getApproveTimeStr())) {
            holder.timeText.setText(TimeFormatter.formatRelativeTime(comment.getApproveTimeStr()));
        } else {
            holder.timeText.setText("");
        }
        // An isThumb of 0 selects the unselected icon and grey text. Any other value selects the
        // _sel icon and red #FD4246 text.
        holder.thumbIcon.setImageResource(comment.getIsThumb() == 0 ? R.mipmap.news_btn_up_unsel : R.mipmap.news_btn_up_sel);
        holder.thumbText.setTextColor(Color.parseColor(comment.getIsThumb() == 0 ? "#999999" : "#FD4246"));
        // The count is shown only when it is positive. For example, 0 leaves the text empty and 12
        // shows "12".
        holder.thumbText.setText(comment.getThumpUpCount() > 0 ? comment.getThumpUpCount() + "" : "");

        // A fresh InnerCommentAdapter is built on every bind. When there are no replies the list
        // is hidden with GONE so a recycled row does not show the previous comment's replies.
        if (comment.getList() != null && !comment.getList().isEmpty()) {
            holder.subCommentList.setVisibility(View.VISIBLE);
            InnerCommentAdapter adapter = new InnerCommentAdapter(comment.getList());
            holder.subCommentList.setAdapter(adapter);
            adapter.setListener(new InnerCommentAdapter.OnCommentClickListener() {
                @Override
                public void onReplyClick(HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean subComment) {
                    if (commentListener != null) {
                        // Level 2 marks a reply tap. The parent row index is read with
                        // getAdapterPosition at click time, so it follows later inserts and
                        // removals, and it is RecyclerView.NO_POSITION (-1) while the row is being
                        // removed.
                        commentListener.onSubCommentClick(2, holder.getAdapterPosition(), comment, subComment);
                    }
                }

                @Override
                public void onReplyLongClick(HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean subComment, int index) {
                    if (commentListener != null) {
                        // The index is the reply's position in the nested list, as passed by
                        // InnerCommentAdapter.
                        commentListener.onSubCommentLongClick(2, holder.getAdapterPosition(), comment, subComment, index);
                    }
                }
            });
        } else {
            holder.subCommentList.setVisibility(View.GONE);
        }


        // Tapping the content and tapping the reply area (next listener) send identical level 1
        // events with a null reply, so the listener cannot tell them apart.
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onSubCommentClick(1, holder.getAdapterPosition(), comment, null);
                }
            }
        });

        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onSubCommentClick(1, holder.getAdapterPosition(), comment, null);
                }
            }
        });

        // The thumb area calls onCommentAction. The adapter never changes isThumb or the count
        // itself, so the row changes only after the bean is updated and the row is rebound.
        holder.thumbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListener != null) {
                    commentListener.onCommentAction(holder.getAdapterPosition(), comment);
                }
            }
        });

        //长按监听
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (commentListener != null) {
                    // The -1 index and the null reply mark a long press on the top comment rather
                    // than on a reply. Returning true consumes the press so no click follows.
                    commentListener.onSubCommentLongClick(1, holder.getAdapterPosition(), comment, null,-1);
                }
                return true;
            }
        });
        // A long press anywhere else on the row reports the same level 1 event, while the content
        // text's own listener handles presses on the text.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (commentListener != null) {
                    commentListener.onSubCommentLongClick(1, holder.getAdapterPosition(), comment, null,-1);
                }
                return true;
            }
        });
    }

    /**
     * Looks up the row's views once. Each row's nested RecyclerView keeps one layout manager, and
     * only its adapter is swapped on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarImage;
        public TextView nameText;
        public TextView contentText;
        public TextView timeText;
        public ImageView replyIcon;
        public TextView replyText;
        public ImageView thumbIcon;
        public TextView thumbText;
        public RelativeLayout replyLayout;
        public RecyclerView subCommentList;
        public RelativeLayout thumbLayout;
        public Context context;

        public ViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            this.context = context;

            avatarImage = itemView.findViewById(R.id.item_hot_topic_comment_avatar_iv);
            replyIcon = itemView.findViewById(R.id.item_hot_topic_comment_reply_iv);
            thumbIcon = itemView.findViewById(R.id.item_hot_topic_comment_thumb_iv);
            nameText = itemView.findViewById(R.id.item_hot_topic_comment_name_tv);
            contentText = itemView.findViewById(R.id.item_hot_topic_comment_content_tv);
            timeText = itemView.findViewById(R.id.item_hot_topic_comment_time_tv);
            replyText = itemView.findViewById(R.id.item_hot_topic_comment_reply_tv);
            thumbText = itemView.findViewById(R.id.item_hot_topic_comment_thumb_tv);
            replyLayout = itemView.findViewById(R.id.item_hot_topic_comment_reply_rl);
            thumbLayout = itemView.findViewById(R.id.item_hot_topic_comment_thumb_rl);
            subCommentList = itemView.findViewById(R.id.item_hot_topic_comment_sub_com_ry);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            // The nested list needs a layout manager before it can lay out the adapters set during
            // binding.
            subCommentList.setLayoutManager(layoutManager);


        }
    }


    public void setListener(OnCommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    public OnCommentActionListener commentListener;

    /**
     * In both level-based methods, level 1 means the top comment with a null replyBean and level 2
     * means a reply. For onSubCommentLongClick, position is -1 at level 1 and the reply's index at
     * level 2.
     */
    public interface OnCommentActionListener {
        void onCommentAction(int position, HotTopicCommentBean.ResponseDataBean.CommentListBean comment);

        void onSubCommentClick(int level, int groupPosition,
                               HotTopicCommentBean.ResponseDataBean.CommentListBean comment,
                               HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean replyBean);

        void onSubCommentLongClick(int level, int groupPosition,
                                   HotTopicCommentBean.ResponseDataBean.CommentListBean comment, HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean replyBean, int position);
    }
}
