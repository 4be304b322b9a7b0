/*
 * Single-choice list of filter labels that marks the row at selectedIndex with blue bold text and,
 * when showBackground is set, with a white background against grey for the other rows. A tap moves
 * the selection, redraws every row and reports the item's value, id, category value and index to
 * the listener. selectIndex and clearSelection move the selection without a callback.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.SimpleSiftBean;

import java.util.List;

import app.callback2.OnMixedListener;

public class ConnectionSimpleSiftAdapter extends RecyclerView.Adapter<ConnectionSimpleSiftAdapter.SiftHolder> {

    public List<SimpleSiftBean> items;
    public Context context;
    public boolean showBackground;
    /**
     * Starts at 0 as an int field, so the first row is highlighted before any tap; clearSelection
     * also returns it to 0 rather than to no selection.
     */
    public int selectedIndex;

    public ConnectionSimpleSiftAdapter(Context context, List<SimpleSiftBean> items, boolean showBackground) {
        this.context = context;
        this.items = items;
        this.showBackground = showBackground;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class SiftHolder extends RecyclerView.ViewHolder {

        public TextView labelTv;

        public SiftHolder(@NonNull View itemView) {
            super(itemView);
            labelTv = itemView.findViewById(R.id.item_simple_sift_tv);
        }
    }

    @NonNull
    @Override
    public SiftHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_simple_sift, viewGroup, false);
        return new SiftHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull SiftHolder holder, int position) {

        holder.labelTv.setText(items.get(position).value);
        // When showBackground is false, this method never sets the row background.
        if (showBackground) {
            if (selectedIndex == position) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.text_color_f5f6f7));
            }
        }
        // setFakeBoldText changes the TextView's paint, so it is set both ways on every bind to
        // remove bold from recycled rows.
        if (selectedIndex == position) {
            holder.labelTv.setTextColor(context.getResources().getColor(R.color.text_color_blue));
            //加粗字体
            holder.labelTv.getPaint().setFakeBoldText(true);
        } else {
            holder.labelTv.setTextColor(context.getResources().getColor(R.color.text_color_666666));
            holder.labelTv.getPaint().setFakeBoldText(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bind-time position is stored; notifyDataSetChanged redraws every row because
                // the previously selected position is not kept.
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onMixed(items.get(position).getValue(),
                            items.get(position).getId(),
                            items.get(position).getCategoryValue(),
                            selectedIndex);
                }
            }
        });
    }

    public void selectIndex(int index) {
        if (items == null) {
            return;
        }
        // An index past the last item is ignored and the selection stays where it was.
        if (index > items.size() - 1) {
            return;
        }
        selectedIndex = index;
        notifyDataSetChanged();
    }


    public OnMixedListener listener;

    public void setListener(OnMixedListener listener) {
        this.listener = listener;
    }

    public void clearSelection(){
        selectedIndex=0;
        notifyDataSetChanged();
    }
}
