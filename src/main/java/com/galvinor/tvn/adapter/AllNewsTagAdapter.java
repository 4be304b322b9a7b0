/*
 * Shows tags grouped under letter headings in a single list, where each entry's list_item_type
 * marks it as a heading (1) or a tag (0). That type drives both holder creation and binding.
 * getColumnIndex walks back to the nearest heading to place a tag within its row of three. Tapping
 * a tag opens the tag detail screen for its id; tapping a heading does nothing.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.AllArticleTagBean;
import com.galvinor.tvn.mainfragment.news.newsTag.TagNewsActivity;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;

/**
 * All新闻标签
 */

public class AllNewsTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public List<AllArticleTagBean.ResponseDataBean.LetterTagsBean.TagListBean> items;

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 0;

    /**
     * Only shifts the heading's left margin in onBindViewHolder; getColumnIndex uses a fixed 3.
     */
    public int columnCount;

    public AllNewsTagAdapter(Context context, List<AllArticleTagBean.ResponseDataBean.LetterTagsBean.TagListBean> items, int columnCount) {
        this.context = context;
        this.items = items;
        this.columnCount = columnCount;
    }

    /**
     * Returns -1 for headings and for tags with no heading above them; otherwise it returns the
     * tag's offset after its heading, modulo 3. A heading at 4 and a tag at 9 give (9 - 4 - 1) % 3
     * = 1, the second column. The backward scan takes up to position steps on each call.
     */
    public int getColumnIndex(int position) {
        if (getItemViewType(position) == TYPE_TITLE)
            return -1;

        int topPosition = -1;
        int curPosition = position;
        for (int i = curPosition; i >= 0; i--) {
            if (getItemViewType(i) == TYPE_TITLE) {
                topPosition = i;
                break;
            }
        }
        if (topPosition == -1)
            return -1;

        return (curPosition - topPosition - 1) % 3;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than 1 builds a content holder in onCreateViewHolder, but binding fills
        // only types 0 and 1.
        return items.get(position).getList_item_type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        final AllArticleTagBean.ResponseDataBean.LetterTagsBean.TagListBean item = items.get(position);

        if (viewType == TYPE_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleView.setText(item.getLetter() == null ? "" : item.getLetter());

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleViewHolder.titleView.getLayoutParams();
            // The margin is 42dp in pixels minus columnCount pixels. At density 3, 42dp is 126px,
            // and a columnCount of 3 gives 123px. The params are set back so the change takes
            // effect.
            marginLayoutParams.leftMargin = (DensityUtil.dpToPx(context, 42.0F) - columnCount);

            titleViewHolder.titleView.setLayoutParams(marginLayoutParams);
        }

        if (viewType == TYPE_CONTENT) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.nameView.setText(item.getName() != null ? item.getName() : "");

            ImageLoadUtils.loadDefaultSize(context, item.getLogo(), contentViewHolder.imageView, R.mipmap.default_img_label);
        }

        // The listener is set on every row but acts only for content rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewType == TYPE_CONTENT) {
                    //    标签详情
                    TagNewsActivity.launch(context, item.getTagId());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Headings get the title layout; every other type falls through to the content layout.
        if (viewType == TYPE_TITLE) {
            View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_news_tag_title, parent, false);
            return new TitleViewHolder(titleView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_news_tag_content, parent, false);
        return new ContentViewHolder(itemView);
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_all_news_tag_title_tv);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_all_news_tag_content_iv);
            nameView = itemView.findViewById(R.id.item_all_news_tag_content_tv);
        }
    }
}
