/*
 * Shows an article's related articles. Each row has a cover, a title, an author, a play icon for
 * video entries, and like and comment counts that are hidden when zero. Every bind reads the row
 * straight from relatedList by position. A tap opens NewsDetailActivity with the article id,
 * records an analytics event and makes the row unclickable for a short time.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleContentBean;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;

import java.util.List;

import app.analytics.Analytics;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.TextEllipsizer;

public class RelateAdapter extends RecyclerView.Adapter<RelateAdapter.RelatedViewHolder> {

    public Context context;
    public List<ArticleContentBean.ResponseDataBean.RelatedsBean> relatedList;

    public RelateAdapter(Context context, List<ArticleContentBean.ResponseDataBean.RelatedsBean> relatedList) {
        this.context = context;
        this.relatedList = relatedList;
    }

    @Override
    public int getItemCount() {
        return relatedList == null ? 0 : relatedList.size();
    }

    @NonNull
    @Override
    public RelatedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_relate_article, parent, false);
        return new RelatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RelatedViewHolder holder, final int position) {
        // With no file names no image is loaded, so the cover shows the placeholder.
        if (relatedList.get(position).getFileNames() != null && !relatedList.get(position).getFileNames().isEmpty()) {
            // The first file name becomes the cover, with 4 dp corners converted to pixels and the
            // news-list placeholder passed to the loader.
            ImageLoadUtils.loadRoundedWithSize(context, relatedList.get(position).getFileNames().get(0),
                    holder.coverView, DensityUtil.dp2px(context, 4f), R.mipmap.ic_placeholder_news_list);
        } else {
            holder.coverView.setImageResource(R.mipmap.ic_placeholder_news_list);
        }

        // Locked entries with a non-empty title go through TextEllipsizer, limited to 2 lines with
        // the pay icon. Unlocked entries, and locked ones with an empty title, show plain text,
        // with null mapped to an empty string.
        if (relatedList.get(position).getIsHasLock() != 0 && !TextUtils.isEmpty(relatedList.get(position).getTitle())) {
            TextEllipsizer.showEllipsizedText(context, holder.titleView,
                    relatedList.get(position).getTitle(), 2, R.mipmap.ic_pay);
        } else {
            holder.titleView.setText(relatedList.get(position).getTitle() == null ? "" : relatedList.get(position).getTitle());
        }

        if (relatedList.get(position).getAuthor() != null) {
            holder.authorView.setText(relatedList.get(position).getAuthor());
        } else {
            holder.authorView.setText("");
        }

        // The play icon shows only when a video file path is present. GONE takes it out of the
        // layout, so the row reserves no space for it.
        if (!TextUtils.isEmpty(relatedList.get(position).getVideoFilePath())) {
            holder.playIconView.setVisibility(View.VISIBLE);
        } else {
            holder.playIconView.setVisibility(View.GONE);
        }

        // A zero count removes the label. Otherwise the number is followed by a one-character
        // suffix, so a like count of 12 shows as "12赞"; the comment count below works the same
        // way.
        if (relatedList.get(position).getThumbsCount() == 0) {
            holder.approvalView.setVisibility(View.GONE);
        } else {
            holder.approvalView.setVisibility(View.VISIBLE);
            holder.approvalView.setText(relatedList.get(position).getThumbsCount() + "赞");
        }
        if (relatedList.get(position).getCommentCount() == 0) {
            holder.commentView.setVisibility(View.GONE);
        } else {
            holder.commentView.setVisibility(View.VISIBLE);
            holder.commentView.setText(relatedList.get(position).getCommentCount() + "评");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // block repeated taps for two seconds
                holder.itemView.setClickable(false);
                // new Handler() binds to the looper of the thread running the click, the main
                // thread, so clickability is restored there 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.itemView.setClickable(true);
                    }
                }, 2000);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                // The id travels as the "articleId" extra, and the analytics event is logged after
                // the activity start is requested.
                intent.putExtra("articleId", relatedList.get(position).getArticleId());
                context.startActivity(intent);
                Analytics.onEvent(context, "news_articleRelatedArticles");
            }
        });

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class RelatedViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public TextView titleView;
        public TextView authorView;
        public ImageView playIconView;
        public TextView approvalView;
        public TextView commentView;

        public RelatedViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_relate_article_iv);
            titleView = itemView.findViewById(R.id.item_relate_article_title_tv);
            authorView = itemView.findViewById(R.id.item_relate_article_author_tv);
            playIconView = itemView.findViewById(R.id.item_relate_article_play_iv);
            approvalView = itemView.findViewById(R.id.item_relate_article_approval_tv);
            commentView = itemView.findViewById(R.id.item_relate_article_comment_tv);
        }
    }
}
