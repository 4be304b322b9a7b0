/*
 * Lists a patent's legal history as a numbered vertical timeline inside a dialog. Numbers count
 * down from the top: row 0 shows the list size with a blue number and an oval background, and the
 * last row shows 1. The connector lines above and below each number are hidden at the ends of the
 * list. Each holder saves the number view's original colours and background when created, and
 * every bind restores them first. Without that restore, a recycled row would keep the top row's
 * highlight.
 */
package com.galvinor.tvn.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.PatentDetailEntity;

import java.util.List;

/**
 * @functional 专利法律状态弹窗适配器
 */
public class PatentDetailDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PatentDetailEntity.ResponseDataBean.PatentLegalHistoryListBean> legalHistoryList;

    public PatentDetailDialogAdapter(List<PatentDetailEntity.ResponseDataBean.PatentLegalHistoryListBean> legalHistoryList) {
        this.legalHistoryList = legalHistoryList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return legalHistoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the default type, so every row shares a single layout and holder class.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PatentHistoryViewHolder historyHolder = (PatentHistoryViewHolder) holder;
        // Only row 0 changes the colour and background, so both are reset here before any branch
        // runs.
        historyHolder.numberView.setTextColor(historyHolder.defaultNumberColors);
        historyHolder.numberView.setBackground(historyHolder.defaultNumberBackground);

        //处理数字
        if (legalHistoryList.size() == 1) {//只有一条item
            historyHolder.numberView.setText(position + 1 + "");
            historyHolder.bottomLineView.setVisibility(View.INVISIBLE);
            historyHolder.topLineView.setVisibility(View.INVISIBLE);
        } else if (position + 1 == legalHistoryList.size()) {//第一条的item
            historyHolder.numberView.setText("1");
            historyHolder.bottomLineView.setVisibility(View.INVISIBLE);
        } else if (position == 0) {//最后一条的item
            // With 4 entries, row 0 shows 4, the highlighted top of the countdown.
            historyHolder.numberView.setText(legalHistoryList.size() + "");
            historyHolder.numberView.setTextColor(Color.parseColor("#3F76F6"));
            historyHolder.numberView.setBackgroundResource(R.drawable.shape_patent_detail_content_oval);
            historyHolder.topLineView.setVisibility(View.INVISIBLE);
            historyHolder.bottomLineView.setVisibility(View.VISIBLE);
        } else {//中间的item
            // Middle rows show size minus position; with 4 entries, rows 1 and 2 show 3 and 2.
            historyHolder.numberView.setText((legalHistoryList.size() - position) + "");
            historyHolder.bottomLineView.setVisibility(View.VISIBLE);
            historyHolder.topLineView.setVisibility(View.VISIBLE);
        }

        //处理状态
        if (!TextUtils.isEmpty(legalHistoryList.get(position).getStatus())) {
            historyHolder.statusView.setText(legalHistoryList.get(position).getStatus());
        } else {
            historyHolder.statusView.setText("");
        }
        // The date follows the same rule, so a missing date leaves the field blank.
        if (!TextUtils.isEmpty(legalHistoryList.get(position).getDate())) {
            historyHolder.dateView.setText(legalHistoryList.get(position).getDate());
        } else {
            historyHolder.dateView.setText("");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patent_dialog_title, parent, false);
        return new PatentHistoryViewHolder(view);
    }


    public class PatentHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView statusView;
        public TextView dateView;
        public TextView numberView;
        public View topLineView;
        public View bottomLineView;
        private ColorStateList defaultNumberColors;
        private Drawable defaultNumberBackground;

        public PatentHistoryViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.tv_title_patent_detail_date);
            dateView = itemView.findViewById(R.id.tv_title_patent_detail_title);
            numberView = itemView.findViewById(R.id.tv_patent_detail_title_number);
            // Captured before any bind alters the number view, so these stay the values restored
            // on every bind.
            defaultNumberColors = numberView.getTextColors();
            defaultNumberBackground = numberView.getBackground();
            topLineView = itemView.findViewById(R.id.view_line_patent_top_title);
            bottomLineView = itemView.findViewById(R.id.view_line_bottom_title);
        }
    }

}
