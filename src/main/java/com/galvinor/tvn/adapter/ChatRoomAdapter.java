/*
 * Keeps a chat room's comments in the caller's own list and shows each one as a row with avatar,
 * name, text, relative time and a thumbs count. New comments go on the end and older pages go on
 * the front, and each add notifies only the inserted range so existing rows are not rebound. Each
 * row is inflated with a vertical flip. Reply and thumbs taps are passed to an optional listener
 * with the tapped comment and its position at tap time.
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
import com.galvinor.tvn.bean.ChatRoomListBean;

import java.util.List;

import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

/**
 * Tag chat room comments, oldest first. The list is shown in a RecyclerView flipped upside down,
 * so every row is flipped back here to read normally.
 */
public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ViewHolder> {

    /**
     * Both callbacks get the comment bound to the row and holder.getAdapterPosition() read at tap
     * time, which is RecyclerView.NO_POSITION (-1) if the row is no longer in the adapter.
     */
    public interface OnCommentActionListener {
        void onReplyClick(ChatRoomListBean.ResponseDataBean.CommentListBean item, int position);

        void onThumbsClick(ChatRoomListBean.ResponseDataBean.CommentListBean item, int position);
    }

    public Context context;
    /**
     * This is the caller's list object itself, not a copy, and the add methods change it in place.
     * getItemCount tolerates null, but the add methods need a non-null list.
     */
    public List<ChatRoomListBean.ResponseDataBean.CommentListBean> comments;
    /**
     * Optional; while null, reply and thumbs taps do nothing.
     */
    public OnCommentActionListener listener;

    public ChatRoomAdapter(Context context, List<ChatRoomListBean.ResponseDataBean.CommentListBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setOnCommentActionListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /** Appends comments newer than the last one. */
    public void addNewComments(List<ChatRoomListBean.ResponseDataBean.CommentListBean> newer) {
        // The old size is read before addAll because it is the index of the first new row: with 10
        // comments and 3 newer ones, rows 10 to 12 are announced.
        int start = comments.size();
        comments.addAll(newer);
        notifyItemRangeInserted(start, newer.size());
    }

    /** Puts comments older than the first one in front. */
    public void addOlderComments(List<ChatRoomListBean.ResponseDataBean.CommentListBean> older) {
        // Inserting at index 0 shifts every existing row down by older.size(), and the range
        // notice lets RecyclerView move those rows instead of rebinding them.
        comments.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    /** Appends the comment the user just sent. */
    public void addComment(ChatRoomListBean.ResponseDataBean.CommentListBean comment) {
        comments.add(comment);
        // After add, size() - 1 is the index of the comment just appended.
        notifyItemInserted(comments.size() - 1);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return comments == null ? 0 : comments.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room, parent, false);
        // Flips the row vertically, which undoes the flip of the list that holds it.
        view.setScaleY(-1);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Captured for the click listeners. They read the position again at tap time, because
        // addOlderComments shifts rows after this bind and would make the bound position wrong.
        final ChatRoomListBean.ResponseDataBean.CommentListBean comment = comments.get(position);
        ImageLoadUtils.loadHead(context, comment.getFileName(), holder.avatarImage);
        // Null name or content is shown as empty text, not as the string "null".
        holder.nameText.setText(comment.getNickName() == null ? "" : comment.getNickName());
        holder.contentText.setText(comment.getCommentContent() == null ? "" : comment.getCommentContent());
        holder.timeText.setText(TimeFormatter.formatRelativeTime(comment.getApproveTimeStr()));
        // An isThumbs of 0 means not thumbed; any other value shows the selected icon, and the
        // next line uses red for the count.
        holder.thumbIcon.setImageResource(comment.getIsThumbs() == 0 ? R.mipmap.news_btn_up_unsel : R.mipmap.news_btn_up_sel);
        holder.thumbText.setTextColor(Color.parseColor(comment.getIsThumbs() == 0 ? "#999999" : "#FD4246"));
        // A count of zero or below leaves the text empty instead of showing "0".
        holder.thumbText.setText(comment.getThumbsCount() > 0 ? String.valueOf(comment.getThumbsCount()) : "");
        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick(comment, holder.getAdapterPosition());
                }
            }
        });
        holder.thumbIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onThumbsClick(comment, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Looks up the seven row views once, so binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public TextView nameText;
        public TextView contentText;
        public TextView timeText;
        public ImageView thumbIcon;
        public TextView thumbText;
        public TextView replyText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.item_chat_room_avatar_iv);
            nameText = itemView.findViewById(R.id.item_chat_room_name_tv);
            contentText = itemView.findViewById(R.id.item_chat_room_content_tv);
            timeText = itemView.findViewById(R.id.item_chat_room_time_tv);
            thumbIcon = itemView.findViewById(R.id.item_chat_room_thumb_iv);
            thumbText = itemView.findViewById(R.id.item_chat_room_thumb_tv);
            replyText = itemView.findViewById(R.id.item_chat_room_reply_tv);
        }
    }
}
