/*
 * Shows a ranking list in a RecyclerView framed by a header row and a footer row. setData stores
 * the ranking list together with a time text for the header and a URL for the footer, then
 * refreshes; the adapter maps positions to three view types around the list. Content rows and the
 * footer each open ProductionSalesActivity, with the row's own URL or the footer's URL
 * respectively.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.DataRankBean;
import com.galvinor.tvn.mainfragment.news.ProductionSalesActivity;

import java.util.List;

public class DataHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three values must stay distinct.
     */
    public final int headerType = 0;
    public final int contentType = 1;
    public final int footerType = 2;
    public Context context;
    public String moreUrl;
    public List<DataRankBean.ResponseDataBean.SaleRankListBean> saleRankList;
    public String timeText;

    public DataHotAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null or empty list hides the header and footer too, and means
        // getItemViewType is never asked to read the size of a null list.
        if (saleRankList == null || saleRankList.isEmpty()) {
            return 0;
        }
        // one extra item each for the header and the footer
        return saleRankList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and position size + 1 the footer: with 3 ranks the count is 5,
        // positions 1 to 3 are content and 4 is the footer.
        if (position == 0) {
            return headerType;
        }
        if (position == saleRankList.size() + 1) {
            return footerType;
        }
        return contentType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == headerType) {
            ((HeaderViewHolder) holder).timeTv.setText(timeText == null ? "" : timeText);
        }
        if (type == contentType) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // Content positions are shifted by one for the header, so position 1 reads list index
            // 0.
            DataRankBean.ResponseDataBean.SaleRankListBean item = saleRankList.get(position - 1);
            // The position doubles as the displayed rank, zero-padded below 10: position 3 shows
            // 03, position 12 shows 12.
            contentHolder.positionTv.setText((position < 10 ? "0" : "") + position);
            contentHolder.brandTv.setText(item.getTitle() == null ? "" : item.getTitle());
            contentHolder.numberTv.setText(item.getTotal() != null ? item.getTotal() : "");
            // The listener is replaced on each bind so a recycled row opens the URL of the item it
            // now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductionSalesActivity.start(context, item.getUrl());
                }
            });
        }
        if (type == footerType) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductionSalesActivity.start(context, moreUrl);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_data_hot_title, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == footerType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_data_hot_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_data_hot_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    /**
     * A null or empty list is ignored outright: the previous URL, time text and list are kept and
     * no refresh is triggered.
     */
    public void setData(String moreUrl, String timeText, List<DataRankBean.ResponseDataBean.SaleRankListBean> saleRankList) {
        if (saleRankList == null || saleRankList.isEmpty()) {
            return;
        }
        this.moreUrl = moreUrl;
        this.timeText = timeText;
        this.saleRankList = saleRankList;
        notifyDataSetChanged();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView timeTv;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.item_fragment_data_hot_title_time_tv);
        }
    }

    /**
     * Has no child views; the footer is only clickable as a whole.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView positionTv;
        public TextView brandTv;
        public TextView numberTv;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            positionTv = itemView.findViewById(R.id.item_fragment_data_hot_content_position_tv);
            brandTv = itemView.findViewById(R.id.item_fragment_data_hot_content_brand_tv);
            numberTv = itemView.findViewById(R.id.item_fragment_data_hot_content_number_tv);
        }
    }
}
