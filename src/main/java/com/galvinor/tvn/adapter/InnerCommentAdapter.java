/*
 * Shows the replies under one top-level comment, one formatted text line per reply. A reply whose
 * levelNum is exactly 2 is drawn as "nick：content" with only the nickname coloured. Any other
 * reply is built as HTML that adds a separator and the replied-to nickname. Taps and long presses
 * go to an OnCommentClickListener, which HotTopicCommentAdapter installs to relay them as level 2
 * events.
 */
package com.galvinor.tvn.adapter;

import android.graphics.Color;
import android.text.Html;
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
import com.galvinor.tvn.bean.HotTopicCommentBean;

import java.util.List;

public class InnerCommentAdapter extends RecyclerView.Adapter<InnerCommentAdapter.ViewHolder> {


    public List<HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean> comments;

    public InnerCommentAdapter(List<HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean> comments) {
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean comment = comments.get(position);
        String nick = comment.getNickName();

        // Only a levelNum of exactly 2 takes the span path. Every other value uses the HTML form
        // with replyNickName.
        if (comment.getLevelNum() == 2) {
            // Requires a non-null nickname and content, because concat and length are called on
            // them.
            String result = nick.concat("：").concat(comment.getCommentContent());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
            // The span runs from 0 up to, but not including, nick.length(), so only the nickname
            // is recoloured. With nick "Ann", characters 0 to 2 turn #6F84A6, and the full-width
            // colon and content keep the TextView's default colour.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6F84A6")), 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentText.setText(spannableStringBuilder);
        } else {
            String from = "    回复    ";

            // The positional %1$s to %4$s fill the author, separator, target nickname and content,
            // each wrapped in its own colour. String.format writes a null argument as the text
            // "null".
            String format = "<font color=\"#6F84A6\">%1$s</font><font color=\"#999999\">%2$s</font><font color=\"#6F84A6\">%3$s</font>：<font color=\"#333333\">%4$s</font>";
            String result = String.format(format, nick, from, comment.getReplyNickName(), comment.getCommentContent());
            holder.contentText.setText(Html.fromHtml(result));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick(comment);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // The index sent is the position captured at bind time, and it reaches
                    // HotTopicCommentAdapter as the reply index.
                    listener.onReplyLongClick(comment,position);
                }
                return true;
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_comment, parent, false);

        return new ViewHolder(rootView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contentText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.item_inner_comment_content_tv);

        }
    }

    /**
     * Stays null until setListener is called, and clicks are ignored while it is null.
     */
    public OnCommentClickListener listener;

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommentClickListener {
        void onReplyClick(HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean comment);

        void onReplyLongClick(HotTopicCommentBean.ResponseDataBean.CommentListBean.ListBean replyComment,int position);
    }
}
