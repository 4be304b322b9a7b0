/*
 * Lists enterprise remarks, each showing its text and creation time, and reports long presses to
 * an optional listener. setLongClickListener can be called before or after rows are bound, because
 * the listener field is read only when a press happens.
 */
package com.galvinor.tvn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseRemarkListBean;

import java.util.List;

public class RemarkAdapter extends RecyclerView.Adapter<RemarkAdapter.ViewHolder> {

    public List<EnterpriseRemarkListBean.ResponseDataBean.ListBean> remarks;
    public ItemLongClickListener<EnterpriseRemarkListBean.ResponseDataBean.ListBean> longClickListener;

    public RemarkAdapter(List<EnterpriseRemarkListBean.ResponseDataBean.ListBean> remarks) {
        this.remarks = remarks;
    }

    @Override
    public int getItemCount() {
        return remarks == null ? 0 : remarks.size();
    }

    public void setLongClickListener(ItemLongClickListener<EnterpriseRemarkListBean.ResponseDataBean.ListBean> listener) {
        this.longClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remark, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (remarks.get(position).getRemakeText() != null) {
            holder.contentView.setText(remarks.get(position).getRemakeText());
        }

        if (remarks.get(position).getCreateTime() != null) {
            holder.timeView.setText(remarks.get(position).getCreateTime());
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener, the press does nothing beyond being consumed.
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(remarks.get(position), position);
                }
                // Returns true even with no listener set, so the long press is always consumed and
                // no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * Receives the bound remark and the position captured when the row was bound.
     */
    public interface ItemLongClickListener<T> {
        void onItemLongClick(T t, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_remark_content_tv);
            timeView = itemView.findViewById(R.id.item_remark_time_tv);
        }
    }
}
