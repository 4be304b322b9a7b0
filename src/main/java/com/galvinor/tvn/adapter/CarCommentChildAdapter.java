/*
 * Renders the replies under one comment as single lines of colored text and forwards taps and long
 * presses to an optional listener. onBindViewHolder picks a direct or a targeted format from the
 * reply's replyTo value. It builds a SpannableStringBuilder whose color spans are placed by
 * character offsets computed from the nickname lengths. The click handlers installed during
 * binding read the listener field when clicked, so setListener may be called before or after the
 * rows are bound.
 */
package com.galvinor.tvn.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarCommentBean;

import java.util.List;

import app.util.StringUtils;

/**
 * Description:车市点评详细列表适配器 每一项的基本信息(子)
 */

public class CarCommentChildAdapter extends RecyclerView.Adapter<CarCommentChildAdapter.ViewHolder> {

    public List<CarCommentBean.DataBean.ReplysBean> replys;
    public OnItemClickListener listener;
    public long commentId;

    public CarCommentChildAdapter(List<CarCommentBean.DataBean.ReplysBean> replysBeanList, long id) {
        this.replys = replysBeanList;
        this.commentId = id;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index into it.
        return replys == null ? 0 : replys.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_car_comment_child, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CarCommentBean.DataBean.ReplysBean replyBean = replys.get(i);
        CarCommentBean.DataBean.ReplysBean.UserBean userBean = replyBean.getUser();
        CarCommentBean.DataBean.ReplysBean.ToUserBean toUserBean = replyBean.getToUser();
        long replyTo = replyBean.getReplyTo();
        // A replyTo of 0 gives "nick：content". Any other value gives "nick 回复 target：content",
        // which requires getToUser to be non-null.
        if (replyTo == 0) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            String userNickname = userBean.getNickName() == null ? "" : userBean.getNickName();
            // The full-width colon is added before the length is measured, so the highlight covers
            // it. For example, nickname "Ann" becomes "Ann：" and is colored over offsets 0 to 4.
            userNickname = userNickname + "：";
            spannableString.append(userNickname).append(StringUtils.stripLineBreaks(replyBean.getCommentContent()));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3F76F6")), 0, userNickname.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.textView.setText(spannableString);
        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            String userNickname = userBean.getNickName() == null ? "" : userBean.getNickName();
            // Here the colon goes after the target's nickname, not the sender's, so the sender is
            // followed directly by the connector.
            String toUserNickName = toUserBean.getNickName() == null ? "" : toUserBean.getNickName();
            toUserNickName = toUserNickName + "：";
            String replyContent = StringUtils.stripLineBreaks(replyBean.getCommentContent());
            spannableString.append(userNickname).append(" 回复 ").append(toUserNickName).append(replyContent);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3F76F6")), 0, userNickname.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The offsets assume " 回复 " is exactly 4 characters (space, two characters, space).
            // With sender "Ann" (3) and target "Bo：" (3), the spans are 0–3, 3–7 and 7–10, and the
            // content is left uncolored.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), userNickname.length(), userNickname.length() + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3F76F6")), userNickname.length() + 4, userNickname.length() + 4 + toUserNickName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.textView.setText(spannableString);
        }

        // The handler captures replyBean and i at bind time. If the list changes without a rebind,
        // it reports the old item and index.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(replyBean, i);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(replyBean, i);
                }
                // Returning true consumes the long press, so the ordinary click handler does not
                // also fire.
                return true;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_car_comment_child_tv);
        }
    }

    /**
     * The same listener receives both gestures, always with the reply object and the row index it
     * was bound at.
     */
    public interface OnItemClickListener {

        void onItemClick(CarCommentBean.DataBean.ReplysBean item, int position);

        void onItemLongClick(CarCommentBean.DataBean.ReplysBean item, int position);
    }
}
