/*
 * Shows the chosen categories as a chain of removable chips, where deleting one truncates the list
 * from that chip onward. The DeleteListener first approves each removal through canRemoveItem,
 * then receives the new last item through onItemSelected, or null when nothing is left. The list
 * passed to the constructor is edited in place, so its owner sees the shortened list too.
 */
package com.galvinor.tvn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.WholeSceneSiftBean;

import java.util.List;

public class WholeSceneTopAdapter extends RecyclerView.Adapter<WholeSceneTopAdapter.ViewHolder> {

    public List<WholeSceneSiftBean.ResponseDataBean> beans;
    public DeleteListener<WholeSceneSiftBean.ResponseDataBean> listener;

    public WholeSceneTopAdapter(List<WholeSceneSiftBean.ResponseDataBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void setListener(DeleteListener<WholeSceneSiftBean.ResponseDataBean> listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public WholeSceneTopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_whole_scene_top_sift, viewGroup, false);
        return new WholeSceneTopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WholeSceneTopAdapter.ViewHolder viewHolder, final int position) {
        final WholeSceneSiftBean.ResponseDataBean bean = beans.get(position);
        viewHolder.nameView.setText(bean.getCategoryName() == null ? "" : bean.getCategoryName());
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the delete icon does nothing.
                if(listener != null) {
                    // Removing an item also drops every item after it
                    if(listener.canRemoveItem(position, position == beans.size() - 1)) {
                        // The sublist view clears the tapped item and all after it from the
                        // backing list; with 4 items and position 1, items 1 to 3 go and one item
                        // remains.
                        beans.subList(position, beans.size()).clear();
                        notifyDataSetChanged();
                        // In that example the listener gets the item at index 0 as the new current
                        // one; it gets null only when the first chip was deleted.
                        listener.onItemSelected(beans.isEmpty() ? null : beans.get(beans.size() - 1));
                    }
                }
            }
        });
    }

    /**
     * canRemoveItem receives the tapped index and whether that item is the last one, and returning
     * false leaves the list untouched; onItemSelected receives the item now at the end.
     */
    public interface DeleteListener<T> {
        boolean canRemoveItem(int position, boolean isLast);
        void onItemSelected(T item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView deleteView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_whole_scene_top_sift_name_tv);
            deleteView = itemView.findViewById(R.id.item_whole_scene_top_sift_del_iv);
        }
    }
}
