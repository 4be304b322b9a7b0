/*
 * Shows a grid of rankings, each with a logo, title, support progress and a check icon, and keeps
 * at most one of them selected in selectedPosition. Tapping a row selects it, and tapping the
 * selected row again clears the selection. clearSelection lets the owning screen reset it from
 * outside. Every change rebinds the whole grid and then tells the listener the new position, or -1
 * when nothing is selected.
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
import com.galvinor.tvn.bean.ShareRankHelpListBean;

import java.util.List;

import app.util.ImageLoadUtils;

/**
 * Grid of rankings to ask for support on. One item at a time is selected; tapping it again clears
 * the selection, which is reported as -1.
 */
public class ChooseRankAdapter extends RecyclerView.Adapter<ChooseRankAdapter.ViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    public Context context;
    public List<ShareRankHelpListBean.ResponseDataBean.ListBean> rankList;
    public OnItemSelectListener listener;
    /**
     * -1 means nothing is selected; this is the same value the listener receives on a clear.
     */
    public int selectedPosition = -1;

    public ChooseRankAdapter(Context context, List<ShareRankHelpListBean.ResponseDataBean.ListBean> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /** Clears the selection and reports -1. */
    public void clearSelection() {
        selectedPosition = -1;
        // Rebinds every row so the icon of the row that was selected goes back to unselected.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelect(-1);
        }
    }

    @Override
    public int getItemCount() {
        return rankList == null ? 0 : rankList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ShareRankHelpListBean.ResponseDataBean.ListBean item = rankList.get(position);
        // Rows without a loadable logo show the activity placeholder image.
        ImageLoadUtils.loadDefaultSize(context, item.getLogo(), holder.logoView, R.mipmap.ic_placeholder_activity);
        holder.titleView.setText(item.getTitle() == null ? "" : item.getTitle());
        // Shown as now over max; for example, nowSupportNum 3 and maxSupportNum 10 give "3/10".
        holder.progressView.setText(item.getNowSupportNum() + "/" + item.getMaxSupportNum());
        holder.checkView.setImageResource(position == selectedPosition ? R.mipmap.ic_batch_selected : R.mipmap.ic_batch_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                // Toggle: with row 2 selected, tapping row 2 gives -1 and tapping row 4 gives 4.
                selectedPosition = clicked == selectedPosition ? -1 : clicked;
                // Rebinding every row clears the check on the row that was selected before, since
                // its index is not saved here.
                notifyDataSetChanged();
                if (listener != null) {
                    // The listener gets a position, not the item; it looks the ranking up in
                    // rankList, and -1 means nothing is selected.
                    listener.onItemSelect(selectedPosition);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView progressView;
        public ImageView checkView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.item_choose_rank_logo_iv);
            titleView = itemView.findViewById(R.id.item_choose_rank_title_tv);
            progressView = itemView.findViewById(R.id.item_choose_rank_progress_tv);
            checkView = itemView.findViewById(R.id.item_choose_rank_check_iv);
        }
    }
}
