/*
 * Turns a topic's channels into one flat row list: for each channel a title row, up to five
 * article rows and, when the channel has more articles, a "more" row. setTopicList rebuilds that
 * list through buildItems and refreshes the view. Binding picks the row kind from each item's
 * type, and tapping a "more" row calls expandArticles, which splices in the channel's remaining
 * articles at that spot and drops the "more" row. Every item stores the index of its channel among
 * the titled channels, and getTitlePositionAt, getChannelTitles and indexOfChannel let callers map
 * between list positions and channel titles.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.NativeTopicBean;
import com.galvinor.tvn.bean.TopicArticleSuperBean;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.TimeFormatter;

public class NativeTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are both what getType returns on each item and the view types that choose the
     * layout and holder.
     */
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_MORE = 2;
    /**
     * The number of articles shown per channel before a "more" row is needed.
     */
    public final int previewCount = 5;

    public Context context;
    /**
     * Holds title, "more" and article items together. Article items are the same objects as in
     * topicList's channels, so setting their title position changes those beans.
     */
    public List<TopicArticleSuperBean> items = new ArrayList<>();
    public NativeTopicBean.ResponseDataBean.TopicListBean topicList;
    public OnItemPositionListener<NativeTopicBean.ResponseDataBean.TopicListBean.ChannelsBean.ArticleListBean> listener;

    public NativeTopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == TYPE_TITLE) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.titleText.setText(items.get(position).getItemTitle());
        }

        if (type == TYPE_MORE) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The anchor is the channel's index in topicList's channel list, with skipped
                    // channels counted, so expandArticles can fetch that channel's full article
                    // list. The position is the one captured at bind time.
                    expandArticles(items.get(position).getAnchorPosition(), position);
                }
            });
        }

        if (type == TYPE_CONTENT) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // Content items are the article beans themselves, so this cast recovers their article
            // fields.
            NativeTopicBean.ResponseDataBean.TopicListBean.ChannelsBean.ArticleListBean bean = (NativeTopicBean.ResponseDataBean.TopicListBean.ChannelsBean.ArticleListBean) items.get(position);

            if (bean.getTitle() != null) {
                contentHolder.titleText.setText(bean.getTitle());
            } else {
                contentHolder.titleText.setText("");
            }

            // Without a first file name the placeholder is shown instead of a loaded image.
            if (bean.getFileNames() != null && bean.getFileNames().size() > 0) {
                ImageLoadUtils.loadRoundedWithSize(context, bean.getFileNames().get(0), contentHolder.picture, DensityUtil.dp2px(context, 8.0F), R.mipmap.ic_placeholder_news_list);
            } else {
                contentHolder.picture.setImageResource(R.mipmap.ic_placeholder_news_list);
            }

            // The author is shown only for dates in the current year. If the author is empty or
            // the date falls in another year, only the relative time appears. Otherwise commas in
            // the author become spaces and the author and time are joined by two spaces, so "A,B"
            // becomes "A B" followed by two spaces and the time.
            if (TextUtils.isEmpty(bean.getAuthor()) || !TimeFormatter.isCurrentYear(bean.getIssueTimeStr())) {
                contentHolder.authorTimeText.setText(TimeFormatter.formatRelativeTime(bean.getIssueTimeStr()));
            } else {
                String author = bean.getAuthor();
                if (author.contains(",")) {
                    author = author.replace(",", " ");
                }
                contentHolder.authorTimeText.setText(String.format("%1$s  %2$s", author, TimeFormatter.formatRelativeTime(bean.getIssueTimeStr())));
            }

            // A zero count hides the label. Otherwise the count is followed by the suffix, so 12
            // shows "12" followed by that character.
            if (bean.getThumbsCount() == 0) {
                contentHolder.approvalText.setVisibility(View.GONE);
            } else {
                contentHolder.approvalText.setVisibility(View.VISIBLE);
                contentHolder.approvalText.setText(String.format("%1s赞", String.valueOf(bean.getThumbsCount())));
            }

            if (bean.getCommentCount() == 0) {
                contentHolder.commentText.setVisibility(View.GONE);
            } else {
                contentHolder.commentText.setVisibility(View.VISIBLE);
                contentHolder.commentText.setText(String.format("%1s评", String.valueOf(bean.getCommentCount())));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemAt(bean, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_topic_title, viewGroup, false);
            return new TitleViewHolder(view);
        }

        if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_topic_content, viewGroup, false);
            return new ContentViewHolder(view);
        }

        if (viewType == TYPE_MORE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_topic_more, viewGroup, false);
            return new MoreViewHolder(view);
        }
        return null;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_native_topic_title_tv);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView titleText;
        public TextView authorTimeText;
        public TextView commentText;
        public TextView approvalText;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.item_native_topic_content_pic_iv);
            titleText = itemView.findViewById(R.id.item_native_topic_content_title_tv);
            authorTimeText = itemView.findViewById(R.id.item_native_topic_content_author_time_tv);
            commentText = itemView.findViewById(R.id.item_native_topic_content_comment_tv);
            approvalText = itemView.findViewById(R.id.item_native_topic_content_approval_tv);
        }
    }

    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnArticleClickListener(OnItemPositionListener<NativeTopicBean.ResponseDataBean.TopicListBean.ChannelsBean.ArticleListBean> listener) {
        this.listener = listener;
    }

    public void setTopicList(NativeTopicBean.ResponseDataBean.TopicListBean topicList) {
        this.topicList = topicList;
        buildItems();
        // The whole list is rebuilt, so a full data-set refresh is used rather than range
        // notifications.
        notifyDataSetChanged();
    }

    // Flattens channels into title, preview articles and a "more" item when a channel has extra articles
    private void buildItems() {
        // A null or empty channel list leaves the item list empty.
        items.clear();
        if (topicList == null || topicList.getChannels() == null || topicList.getChannels().isEmpty()) {
            return;
        }

        // Counts only channels that produce a title row, so it can differ from i. For example, if
        // channel 0 is empty and channel 1 has articles, channel 1 gets title position 0 but
        // anchor 1.
        int position = 0;

        for (int i = 0; i < topicList.getChannels().size(); i++) {

            NativeTopicBean.ResponseDataBean.TopicListBean.ChannelsBean channel = topicList.getChannels().get(i);

            // A channel with no name or no articles adds no rows and does not advance position.
            if (TextUtils.isEmpty(channel.getChannelName()) || channel.getArticleList() == null || channel.getArticleList().isEmpty()) {
                continue;
            }

            TopicArticleSuperBean titleItem = new TopicArticleSuperBean(TYPE_TITLE);
            titleItem.setItemTitle(channel.getChannelName());
            titleItem.setTitlePosition(position);
            items.add(titleItem);

            for (int j = 0; j < channel.getArticleList().size(); j++) {
                // Stops after previewCount articles. With 7 articles, indexes 0 to 4 are added and
                // indexes 5 and 6 wait behind the "more" row.
                if (j == previewCount) {
                    break;
                }

                TopicArticleSuperBean article = channel.getArticleList().get(j);
                article.setTitlePosition(position);
                items.add(article);
            }

            // The "more" row is added only when there are more than previewCount articles, so a
            // channel with exactly 5 gets none.
            if (channel.getArticleList().size() > previewCount) {
                TopicArticleSuperBean moreItem = new TopicArticleSuperBean(TYPE_MORE);
                moreItem.setAnchorPosition(i);
                moreItem.setTitlePosition(position);
                items.add(moreItem);
            }

            position++;
        }
    }

    public ArrayList<String> getChannelTitles() {
        if (items == null) {
            return null;
        }

        // Titles are collected in list order, so the title at index k belongs to the items whose
        // title position is k.
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == TYPE_TITLE) {
                titles.add(items.get(i).getItemTitle());
            }
        }

        return titles;
    }

    public int indexOfChannel(String title) {
        // An empty title gives -1. Otherwise the result is the list index of the first title row
        // with exactly that text, or -1 if none matches.
        if (TextUtils.isEmpty(title)) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == TYPE_TITLE && title.equals(items.get(i).getItemTitle())) {
                return i;
            }
        }
        return -1;
    }

    public int getTitlePositionAt(int position) {
        // Out-of-range positions give -1; otherwise the result is the channel index stored on that
        // item.
        if (position >= 0 && position < items.size()) {
            return items.get(position).getTitlePosition();
        }
        return -1;
    }

    // Inserts the channel's remaining articles at the "more" item and then removes that item
    private void expandArticles(int origin, int position) {
        if (topicList == null) {
            return;
        }

        // The origin is a channel index, and any index at or past the current channel count is
        // ignored.
        if (origin >= topicList.getChannels().size()) {
            return;
        }

        List<NativeTopicBean.ResponseDataBean.TopicListBean.ChannelsBean.ArticleListBean> list = topicList.getChannels().get(origin).getArticleList();

        int titlePosition = items.get(position).getTitlePosition();
        // Each article is inserted at the same index, working from the last one back, so they end
        // up in their original order ahead of the "more" row. With 7 articles, index 6 is inserted
        // first and then index 5 lands in front of it.
        for (int i = list.size() - 1; i >= previewCount; i--) {
            NativeTopicBean.ResponseDataBean.TopicListBean.ChannelsBean.ArticleListBean bean = list.get(i);
            bean.setTitlePosition(titlePosition);
            items.add(position, bean);
        }

        // One range notification covers the list.size() - previewCount rows just inserted.
        notifyItemRangeInserted(position, list.size() - previewCount);

        // The inserted rows pushed the "more" row down by their count. With the "more" row at 10
        // and 7 articles, it now sits at 12, and that row is removed.
        int toRemove = position + list.size() - previewCount;
        items.remove(toRemove);
        notifyItemRemoved(toRemove);
        // The rows after the removed one are rebound so that the positions captured in their click
        // listeners match their new places.
        notifyItemRangeChanged(toRemove, items.size() - toRemove);
    }
}
