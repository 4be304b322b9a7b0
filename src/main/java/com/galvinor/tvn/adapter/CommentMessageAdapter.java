/*
 * Lists comment messages: each row shows the commenter's avatar, name, comment, reply text and
 * time, plus an article thumbnail when the bean has a logo. Taps on the thumbnail, the comment
 * text or the reply text open NewsDetailActivity for the bean's article id. A tap on the reply
 * area is instead handed to the listener along with the whole bean.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CommentMessageListBean;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.List;

import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class CommentMessageAdapter extends RecyclerView.Adapter<CommentMessageAdapter.ViewHolder> {

    /**
     * Kept by reference; a null list counts as zero rows.
     */
    public List<CommentMessageListBean.ResponseDataBean.CommentListBean> comments;
    public Context context;

    public CommentMessageAdapter(Context context, List<CommentMessageListBean.ResponseDataBean.CommentListBean> comments) {
        this.context = context;
        this.comments = comments;
    }


    /**
     * Callback that receives the bean of the tapped row; this adapter uses it with the comment
     * bean type.
     */
    public interface CommentClickListener<T> {
        void onCommentClick(T t);
    }

    public CommentClickListener<CommentMessageListBean.ResponseDataBean.CommentListBean> listener;


    public void setListener(CommentClickListener<CommentMessageListBean.ResponseDataBean.CommentListBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflation uses the parent's context, while binding uses the context passed to the
        // constructor for image loading and for starting the activity.
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_message, viewGroup, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final CommentMessageListBean.ResponseDataBean.CommentListBean comment = comments.get(position);

        ImageLoadUtils.loadHead(context, comment.getFileName(), holder.avatarIv);
        // With no logo the thumbnail is hidden; with one it is loaded rounded with a placeholder
        // image and becomes a link to the article.
        if (TextUtils.isEmpty(comment.getLogo())) {
            holder.articleIv.setVisibility(View.GONE);
        } else {
            holder.articleIv.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadRoundedWithSize(context, comment.getLogo(), holder.articleIv, 6, R.mipmap.ic_chat_placeholder);
            holder.articleIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsDetailActivity.start(context, comment.getArticleId(), false);
                }
            });
        }
        // A null name, content or reply is set to empty text rather than left alone, so a recycled
        // row never keeps the text of the row it showed before.
        if (comment.getNickName() != null) {
            holder.nameTv.setText(comment.getNickName());
        } else {
            holder.nameTv.setText("");
        }
        if (comment.getCommentContent() != null) {
            holder.contentTv.setText(comment.getCommentContent());
        } else {
            holder.contentTv.setText("");
        }

        if (comment.getReplyContent() != null) {
            holder.contentSubTv.setText(comment.getReplyContent());
        } else {
            holder.contentSubTv.setText("");
        }
        holder.timeTv.setText(TimeFormatter.formatRelativeTime(comment.getApproveTimeStr()));

        // Only the reply area goes through the listener; the text views start the article screen
        // directly, passing false as the third argument each time.
        holder.replyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCommentClick(comment);
                }
            }
        });
        // The comment text and the reply text both open the same article as the thumbnail does.
        holder.contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailActivity.start(context, comment.getArticleId(), false);
            }
        });

        holder.contentSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailActivity.start(context, comment.getArticleId(), false);
            }
        });
    }


    /**
     * Static holder for the seven views looked up once from item_comment_message.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarIv;
        public ImageView articleIv;
        public TextView nameTv;
        public TextView contentTv;
        public TextView contentSubTv;
        public TextView timeTv;
        public RelativeLayout replyRl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.item_comment_message_avatar_iv);
            articleIv = itemView.findViewById(R.id.item_comment_message_article_iv);
            nameTv = itemView.findViewById(R.id.item_comment_message_name_tv);
            contentTv = itemView.findViewById(R.id.item_comment_message_content_tv);
            contentSubTv = itemView.findViewById(R.id.item_comment_message_content_sub_tv);
            timeTv = itemView.findViewById(R.id.item_comment_message_time_tv);
            replyRl = itemView.findViewById(R.id.item_comment_message_reply_rl);
        }
    }

}
