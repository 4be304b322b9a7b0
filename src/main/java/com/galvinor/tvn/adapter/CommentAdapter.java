/*
 * Shows an article's comment thread as a flat list in which each bean becomes one row: a top-level
 * comment, a reply under it, a footer with time and likes, or a single placeholder row when the
 * list is null or empty. getItemViewType picks the row kind from the bean's footer flag and level,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it and
 * wires taps to the one listener. A reply's background shape depends on the kinds of the rows just
 * before and after it, so list order decides how runs of replies are rounded. Every tap reports
 * the position the row had when it was bound.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleCommentBean;

import java.util.List;

import app.callback2.OnIntArgListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; changes the caller makes to this list reach the screen only
     * after a notify call on this adapter.
     */
    public List<ArticleCommentBean> comments;
    public Context context;
    /**
     * Format string that puts two spaces before its argument.
     */
    public final String paddedFormat = "  %s";
    /**
     * These values are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so each kind needs its own distinct value.
     */
    public static final int TYPE_COMMENT = 1;//一级评论
    public static final int TYPE_SUB_COMMENT = 2;//二级评论
    public static final int TYPE_EMPTY = 3;//无评论
    public static final int TYPE_FOOTER = 4;//评论底部

    public CommentAdapter(Context context, List<ArticleCommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }


    //点击回调
    public OnIntArgListener listener;

    /**
     * Every tap handler checks for null, so rows bound before a listener is set simply ignore
     * taps.
     */
    public void setListener(OnIntArgListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so that a single placeholder row (TYPE_EMPTY) is
        // shown instead of nothing.
        return comments != null && !comments.isEmpty() ? comments.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer flag is checked before the level, so a footer bean is never drawn as a
        // comment; of the rest, level 1 is a top-level comment and every other level value is a
        // reply.
        if (comments != null && !comments.isEmpty()) {
            if (comments.get(position).isCommentFooter) {
                return TYPE_FOOTER;
            }
            if (comments.get(position).getLevelNum() != 1) {
                return TYPE_SUB_COMMENT;
            } else {
                return TYPE_COMMENT;
            }
        } else {
            return TYPE_EMPTY;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data, so each cast below relies on onCreateViewHolder
        // having built the holder class that matches the same type.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_COMMENT) {
            final ArticleCommentBean comment = comments.get(position);
            CommentHolder commentHolder = (CommentHolder) holder;
            ImageLoadUtils.loadHead(context, comment.getFileName(), commentHolder.avatarIv);
            commentHolder.nameTv.setText(comment.getNickName());
            commentHolder.contentTv.setText(comment.getCommentContent());
            // Tapping a top-level comment reports kind 1, the comment id and the row position; the
            // footer's reply icon reports the same three values.
            commentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTriplet(1, comment.getId(), position);
                    }
                }
            });
            // Long press reports level, author id, comment id and position, the same call that
            // replies make on long press.
            commentHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onQuad(comment.getLevelNum(), comment.getUserId(), comment.getId(), position);
                    }
                    // Returning true consumes the long click, so the click handler does not also
                    // run on release.
                    return true;
                }
            });


            // The existing layout params object is changed in place: the gap under the text is 0
            // when the next row is a footer and 10dp otherwise; on the last row neither branch
            // runs and the margin keeps the value the recycled view already had.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) commentHolder.contentTv.getLayoutParams();
            if ((position + 1) < comments.size()) {
                if (getItemViewType(position + 1) == TYPE_FOOTER) {
                    params.bottomMargin = 0;
                } else {
                    params.bottomMargin = DensityUtil.dpToPx(context, 10.0F);
                }
            }

        } else if (viewType == TYPE_SUB_COMMENT) {
            final ArticleCommentBean comment = comments.get(position);
            final SubCommentHolder subCommentHolder = (SubCommentHolder) holder;
            String name = comment.getNickName();
            // Level 2 replies read "name：content" with only the name colored; any other reply
            // level uses the HTML form below, which adds the reply label and the nickname being
            // replied to. The nickname must be non-null here because concat is called on it.
            if (comment.getLevelNum() == 2) {
                String originText = name.concat("：").concat(comment.getCommentContent());
                SpannableStringBuilder spannableString = new SpannableStringBuilder(originText);
                // The span runs from 0 to name.length(), so for name "Li" and content "ok" the
                // text "Li：ok" colors only "Li".
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6F84A6")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                subCommentHolder.contentTv.setText(spannableString);

            } else {
                String targetText = String.format("<font color=\"#6F84A6\">%1$s</font>" +
                        "<font color=\"#999999\">%2$s</font>" +
                        "<font color=\"#6F84A6\">%3$s</font>" +
                        "：<font color=\"#333333\">%4$s</font>", name, "    回复    ", comment.getReplyNickName(), comment.getCommentContent());

                // Html.fromHtml turns the font tags into colored spans, giving the name and the
                // replied-to name one color, the label grey and the content dark.
                subCommentHolder.contentTv.setText(Html.fromHtml(targetText));
            }
            // Rounds a run of consecutive replies as one block by comparing types with the rows
            // next to it: for rows [comment, reply, reply, reply, footer], position 1 gets the top
            // shape, 2 the no-corner shape and 3 the bottom shape, while a lone reply between two
            // other rows gets all corners. The position - 1 lookup needs a row before every reply.
            if (getItemViewType(position) != getItemViewType(position - 1)) {
                // The first reply of a run that is also the last row of the list is rounded on all
                // corners.
                if ((position + 1) >= comments.size()) {
                    subCommentHolder.backgroundRl.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_comment_all_corner));
                } else {
                    if (getItemViewType(position) == getItemViewType(position + 1)) {
                        subCommentHolder.backgroundRl.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_comment_top));
                    } else {
                        subCommentHolder.backgroundRl.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_comment_all_corner));
                    }
                }
            } else {
                // A reply that continues a run gets the bottom shape when it is the last row or
                // the next row has another type, and the no-corner shape when the run goes on.
                if ((position + 1) >= comments.size()) {
                    subCommentHolder.backgroundRl.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_comment_bottom));
                } else {
                    if (getItemViewType(position) == getItemViewType(position + 1)) {
                        subCommentHolder.backgroundRl.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_comment_no_corner));
                    } else {
                        subCommentHolder.backgroundRl.setBackground(context.getResources().getDrawable(R.drawable.bg_sub_comment_bottom));
                    }
                }
            }
            //回复
            subCommentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                // Tapping a reply reports kind 2 instead of 1, so the listener can tell replies
                // from top-level comments.
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTriplet(2, comment.getId(), position);
                    }
                }
            });
            subCommentHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onQuad(comment.getLevelNum(), comment.getUserId(), comment.getId(), position);
                    }
                    return true;
                }
            });
        } else if (viewType == TYPE_EMPTY) {
            // The placeholder row shows no bean data; tapping it only calls onUpdate on the
            // listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onUpdate();
                    }
                }
            });
        } else if (viewType == TYPE_FOOTER) {
            //评论底部
            final ArticleCommentBean comment = comments.get(position);
            // A footer row is bound from its own bean in the list, and that bean's id is what its
            // reply and like taps report.
            FooterHolder footerHolder = (FooterHolder) holder;
            // The time text is set only when the bean has a time string.
            if (comment.getApproveTimeStr() != null) {
                footerHolder.timeTv.setText(TimeFormatter.formatRelativeTime(comment.getApproveTimeStr()));
            }
            footerHolder.approvalCountTv.setText(String.valueOf(comment.getThumpUpCount()));
            // A count of zero or less hides the number and leaves only the like icon.
            if (comment.getThumpUpCount() <= 0) {
                footerHolder.approvalCountTv.setVisibility(View.GONE);
            } else {
                footerHolder.approvalCountTv.setVisibility(View.VISIBLE);
            }

            // isThumb 0 means not liked, shown with the unselected icon and a grey count; any
            // other value shows the selected icon with the count in text_color_red.
            if (comment.getIsThumb() == 0) {
                footerHolder.approvalIv.setImageResource(R.mipmap.news_btn_up_unsel);
                footerHolder.approvalCountTv.setTextColor(Color.parseColor("#919191"));
            } else {
                footerHolder.approvalIv.setImageResource(R.mipmap.news_btn_up_sel);
                footerHolder.approvalCountTv.setTextColor(context.getResources().getColor(R.color.text_color_red));
            }
            //回复
            footerHolder.replyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTriplet(1, comment.getId(), position);
                    }
                }
            });
            //点赞
            footerHolder.approvalIv.setOnClickListener(new View.OnClickListener() {
                // The like icon and the count both report onPair with the comment id and position;
                // the adapter never changes the like state itself, so the caller has to update the
                // bean and refresh the row.
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPair(comment.getId(), position);
                    }
                }
            });
            //点赞
            footerHolder.approvalCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPair(comment.getId(), position);
                    }
                }
            });

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than comment, footer or reply falls through to the placeholder
        // layout.
        if (viewType == TYPE_COMMENT) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_comment, viewGroup, false);
            return new CommentHolder(contentView);
        } else if (viewType == TYPE_FOOTER) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_comment_footer, viewGroup, false);
            return new FooterHolder(contentView);
        } else if (viewType == TYPE_SUB_COMMENT) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_sub_comment, viewGroup, false);
            return new SubCommentHolder(contentView);
        } else {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_no_comment, viewGroup, false);
            return new EmptyHolder(contentView);
        }
    }


    /**
     * Holds the avatar, name and content views of a top-level comment; contentTv's bottom margin
     * is adjusted on each bind.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        public ImageView avatarIv;
        public TextView nameTv;
        public TextView contentTv;


        public CommentHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.item_comment_avatar_iv);
            nameTv = itemView.findViewById(R.id.item_comment_name_tv);
            contentTv = itemView.findViewById(R.id.item_comment_comment_tv);
        }
    }

    /**
     * A reply row has one text view for name and content together, plus the layout whose
     * background shape changes with the reply's place in its run.
     */
    public class SubCommentHolder extends RecyclerView.ViewHolder {
        public TextView contentTv;
        public RelativeLayout backgroundRl;

        public SubCommentHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.item_sub_comment_tv);
            backgroundRl = itemView.findViewById(R.id.item_sub_comment_background_rl);
        }
    }

    /**
     * The placeholder row needs no view references; its tap handler is set on itemView.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Footer views for the time text, like count, reply icon and like icon; each tap target is
     * wired in onBindViewHolder.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        public TextView timeTv;
        public TextView approvalCountTv;
        public ImageView replyIv;
        public ImageView approvalIv;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_comment_footer_time_tv);
            approvalCountTv = itemView.findViewById(R.id.item_comment_footer_approval_count_tv);
            replyIv = itemView.findViewById(R.id.item_comment_footer_reply_iv);
            approvalIv = itemView.findViewById(R.id.item_comment_footer_approval_iv);
        }
    }

}
