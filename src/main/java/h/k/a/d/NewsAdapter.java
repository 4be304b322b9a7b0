/*
 * Adapts a list of news flash beans to rows that show issue time and title. Each bind sets two
 * clicks. The row click opens the detail screen for the bean's article id. The share area click
 * passes the bean to the NewsItemClickListener, if one is set. The adapter holds the list
 * reference it was given, so later changes to that list appear once the caller notifies the
 * adapter.
 */
package h.k.a.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.NewsFlashBean;
import com.galvinor.tvn.mainfragment.news.NewsFlashDetailActivity;

import java.util.List;

import h.k.a.k.NewsItemClickListener;

/**
 * News flash rows: time and title; a tap opens the flash detail, the share area reports the item.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    public Context context;
    public List<NewsFlashBean.ResponseDataBean.ListBean> newsList;
    public NewsItemClickListener listener;

    public NewsAdapter(Context context, List<NewsFlashBean.ResponseDataBean.ListBean> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public void setOnShareClickListener(NewsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter, so onBindViewHolder is never reached with a null
        // list.
        return newsList == null ? 0 : newsList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_newsflash_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listeners below capture this bind's bean. A recycled holder
        // gets new listeners on its next bind.
        final NewsFlashBean.ResponseDataBean.ListBean bean = newsList.get(position);
        // A null time or title shows as an empty string.
        holder.timeText.setText(bean.getIssueTime() == null ? "" : bean.getIssueTime());
        holder.titleText.setText(bean.getTitle() == null ? "" : bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsFlashDetailActivity.start(context, bean.getArticleId());
            }
        });
        holder.shareClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick(bean);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView titleText;
        public RelativeLayout shareClickArea;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The three views are looked up once per holder here rather than on every bind.
            timeText = itemView.findViewById(R.id.item_new_flash_content_time_tv);
            titleText = itemView.findViewById(R.id.item_new_flash_content_title_tv);
            shareClickArea = itemView.findViewById(R.id.item_new_flash_content_share_click_rl);
        }
    }
}
