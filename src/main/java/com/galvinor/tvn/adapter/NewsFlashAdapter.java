/*
 * Lists news-flash articles with their time and title, and offers helpers that group the list by
 * day. isFirstOfDay compares an item's month-day text with the item before it, isLastOfDay looks
 * one item ahead through isFirstOfDay, and getDateTimeText builds the heading text for a day. Only
 * neighbouring items are compared, so each date forms a single group only when the items sharing
 * it sit next to each other. Tapping a row opens a detail screen chosen by the article's
 * news-flash type, and tapping the share area hands the article to the listener set by
 * setListener.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.mainfragment.news.NewsFlashDetailActivity;

import java.util.List;

import app.callback2.OnArticleSelectedListener;
import app.util.TimeFormatter;

public class NewsFlashAdapter extends RecyclerView.Adapter<NewsFlashAdapter.NewsFlashViewHolder> {

    public Context context;
    public List<ArticleListBean.ResponseDataBean.ListBean> articles;
    public OnArticleSelectedListener listener;

    public NewsFlashAdapter(Context context, List<ArticleListBean.ResponseDataBean.ListBean> articles) {
        this.context = context;
        this.articles = articles;
    }

    public boolean isLastOfDay(int position) {
        // The last item always closes its day. Any other item closes its day when the next one
        // starts a new day, so with dates A, A, B item 1 is last of its day.
        if (position == articles.size() - 1) {
            return true;
        }
        return isFirstOfDay(position + 1);
    }

    // True when the item's date differs from the previous item's date
    public boolean isFirstOfDay(int position) {
        // Position 0 always starts a day. Dates are compared as month-day text only, so the same
        // month and day in different years count as one day.
        if (position == 0) {
            return true;
        }
        String lastDate = TimeFormatter.formatMonthDay(articles.get(position).getIssueTimeStr());
        String nextDate = TimeFormatter.formatMonthDay(articles.get(position - 1).getIssueTimeStr());
        return !lastDate.equals(nextDate);
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    public void setListener(OnArticleSelectedListener listener) {
        this.listener = listener;
    }

    public String getDateTimeText(int position) {
        String date = TimeFormatter.formatMonthDay(articles.get(position).getIssueTimeStr());
        String weekday = TimeFormatter.getWeekdayName(articles.get(position).getIssueTimeStr());
        // The result is the month-day text, a space, then the weekday name.
        return date.concat(" ").concat(weekday);
    }

    @Override
    @NonNull
    public NewsFlashViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_newsflash_content, viewGroup, false);
        return new NewsFlashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsFlashViewHolder holder, int position) {
        ArticleListBean.ResponseDataBean.ListBean article = articles.get(position);

        holder.timeText.setText(TimeFormatter.formatHourMinute(article.getIssueTimeStr()));
        holder.titleText.setText(article.getTitle());

        // The share area shows only for type 1. INVISIBLE rather than GONE keeps the space it
        // takes in the row layout.
        holder.shareArea.setVisibility(article.getNewsFlashType() == 1 ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens NewsDetailActivity with the id under "articleId", type 2 goes
                // through NewsFlashDetailActivity.start, and any other type does nothing.
                if (article.getNewsFlashType() == 1) {
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtra("articleId", article.getArticleId());
                    context.startActivity(intent);
                } else if (article.getNewsFlashType() == 2) {
                    NewsFlashDetailActivity.start(context, article.getArticleId());
                }
            }
        });

        // The listener field is read when the tap happens, so a listener set after binding still
        // receives the article.
        holder.shareClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onArticleSelected(article);
                }
            }
        });
    }

    public class NewsFlashViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView titleText;
        public ImageView shareIcon;
        public RelativeLayout shareArea;
        public RelativeLayout shareClickArea;

        public NewsFlashViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.item_new_flash_content_time_tv);
            titleText = itemView.findViewById(R.id.item_new_flash_content_title_tv);
            shareIcon = itemView.findViewById(R.id.item_new_flash_content_share_iv);
            shareClickArea = itemView.findViewById(R.id.item_new_flash_content_share_click_rl);
            shareArea = itemView.findViewById(R.id.item_new_flash_content_share_rl);
        }
    }
}
