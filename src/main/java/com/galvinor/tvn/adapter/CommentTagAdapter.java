/*
 * Shows a list of tags of which at most one is selected, tracked as an index in selectedPosition
 * with -1 meaning none. Tapping the selected tag clears it and tapping another moves the
 * selection. In both cases the affected rows are redrawn and the listener gets the tag id with its
 * new state. selectById, deselectById and clearSelection change the selection from outside without
 * calling the listener.
 */
package com.galvinor.tvn.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarCommentTipsBean;

import java.util.List;

public class CommentTagAdapter extends RecyclerView.Adapter<CommentTagAdapter.ViewHolder> {

    public List<CarCommentTipsBean.DataBean> tags;
    /**
     * -1 means no tag is selected; any other value is an index into tags.
     */
    public int selectedPosition = -1;

    public CommentTagAdapter(List<CarCommentTipsBean.DataBean> tags) {
        this.tags = tags;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int finalPosition = position;
        holder.tagTv.setText(tags.get(finalPosition).getTipName());
        // The selected state drives state-based drawables and the bold typeface; both are set on
        // every bind because rows are recycled.
        holder.tagTv.setSelected(selectedPosition == finalPosition);
        holder.tagTv.setTypeface(selectedPosition == finalPosition ? Typeface.defaultFromStyle(Typeface.BOLD)
                : Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition == finalPosition) {
                    selectedPosition = -1;
                    notifyItemChanged(finalPosition);
                    if (listener != null) {
                        listener.onTagSelected(tags.get(finalPosition).getId(), false);
                    }
                } else {
                    // The old index is kept so its row can be redrawn unselected; it is -1 when
                    // nothing was selected.
                    int last = selectedPosition;
                    selectedPosition = finalPosition;
                    notifyItemChanged(last);
                    notifyItemChanged(selectedPosition);
                    if (listener != null) {
                        listener.onTagSelected(tags.get(finalPosition).getId(), true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tagTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tagTv = itemView.findViewById(R.id.item_comment_tag_tv);
        }
    }

    public interface TagSelectListener {
        void onTagSelected(int id, boolean isSelected);
    }


    public TagSelectListener listener;


    public void setListener(TagSelectListener listener) {
        this.listener = listener;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Selects the first tag whose id matches and redraws the old and new rows; an unknown id
     * leaves the selection as it was.
     */
    public void selectById(int tagId) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId() == tagId) {
                int lastSelected = selectedPosition;
                selectedPosition = i;
                notifyItemChanged(lastSelected);
                notifyItemChanged(selectedPosition);
                break;
            }
        }
    }

    public void deselectById(int tag) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        if (selectedPosition == -1) {
            return;
        }
        // Clears only when the selected tag has this id, so deselecting any other tag changes
        // nothing.
        if (tags.get(selectedPosition).getId() == tag) {
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Resets to no selection and redraws every row without calling the listener.
     */
    public void clearSelection(){
        selectedPosition=-1;
        notifyDataSetChanged();
    }
}
