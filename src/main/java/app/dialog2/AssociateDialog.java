/*
 * Bottom sheet that shows comment tip tags in a flex-box style list, lets the user pick one, and
 * hands the picked ids to a SelectListener. The tip entries are added to a new list, but the beans
 * are shared with the caller, and each bean's custom_selected flag is the only selection state. A
 * tap toggles one tag and clears the rest, then updateConfirmState restyles the confirm button.
 * Confirm collects the ids of all flagged tags.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarCommentTipsBean;
import com.galvinor.tvn.component.LinesFlexBoxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.dialog.FullWidthDialog;

public class AssociateDialog extends FullWidthDialog {

    /**
     * Filled from the constructor's tips. It stays empty when tips is null, and then the adapter
     * shows nothing and confirm does nothing.
     */
    private List<CarCommentTipsBean.DataBean> tags = new ArrayList<>();

    private SelectListener listener;

    private final TagAdapter adapter;

    private final TextView confirmTv;

    public AssociateDialog(Context context, List<CarCommentTipsBean.DataBean> tips) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_associate);

        if (tips != null) {
            tags.addAll(tips);
        }

        ImageView cancelIv = this.findViewById(R.id.dialog_ass_cancel_iv);
        confirmTv = this.findViewById(R.id.dialog_ass_confirm_tv);
        RecyclerView recyclerView = this.findViewById(R.id.dialog_ass_rv);

        recyclerView.setLayoutManager(new LinesFlexBoxLayoutManager(context, 0, 1));
        adapter = new TagAdapter();
        recyclerView.setAdapter(adapter);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id list is rebuilt on each tap. When nothing is flagged the handler returns
                // early, so the dialog stays open and the listener is not called.
                List<Integer> replyTips = new ArrayList<>();
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).isCustom_selected()) {
                        replyTips.add(tags.get(i).getId());
                    }
                }
                if (replyTips.isEmpty()) {
                    return;
                }
                // The dialog is dismissed before the listener is notified, so the listener runs
                // while the dialog is already closing.
                dismiss();
                if (listener != null) {
                    listener.onSelect(replyTips);
                }
            }
        });
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the flags from ids the caller supplies: a tag is selected when replyTips contains its
     * id. With ids [3, 7] and tags with ids 3, 5 and 7, tags 3 and 7 end up selected. A null or
     * empty list clears every flag instead.
     */
    public void selectTags(List<Integer> replyTips) {
        if (replyTips == null || replyTips.isEmpty()) {
            for (int i = 0; i < tags.size(); i++) {
                tags.get(i).setCustom_selected(false);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            return;
        }

        if (tags.isEmpty()) {
            return;
        }

        for (CarCommentTipsBean.DataBean tip : tags) {
            tip.setCustom_selected(replyTips.contains(tip.getId()));
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        updateConfirmState();
    }

    /**
     * Enables confirm with the blue background when at least one tag is flagged, and otherwise
     * disables it with the other background. The loop stops at the first flagged tag.
     */
    private void updateConfirmState() {
        boolean enable = false;
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).isCustom_selected()) {
                enable = true;
                break;
            }
        }
        if (enable) {
            confirmTv.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
            confirmTv.setEnabled(true);
        } else {
            confirmTv.setBackgroundResource(R.drawable.shape_rectangle_22_993f76f6_round);
            confirmTv.setEnabled(false);
        }
    }

    private class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {

        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_associate, parent, false);
            return new TagViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
            // The selected state and bold text both follow the bean's flag, so each bind rebuilds
            // the item's look from the data.
            CarCommentTipsBean.DataBean item = tags.get(position);
            holder.tagTv.setText(item.getTipName());
            holder.tagTv.setSelected(item.isCustom_selected());
            holder.tagTv.setTypeface(Typeface.defaultFromStyle(item.isCustom_selected() ? Typeface.BOLD : Typeface.NORMAL));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is toggled first and every other tag is cleared after, so at most
                    // one stays selected. Tapping the selected tag again leaves none selected and
                    // confirm disabled.
                    item.setCustom_selected(!item.isCustom_selected());

                    notifyItemChanged(position);

                    deselectOthers(position);

                    updateConfirmState();
                }
            });
        }

        @Override
        public int getItemCount() {
            return tags == null ? 0 : tags.size();
        }

        /**
         * Clears every flag except the one at position, then redraws the whole list, which also
         * covers the item notified just before.
         */
        private void deselectOthers(int position) {
            for (int i = 0; i < tags.size(); i++) {
                if (i == position) {
                    continue;
                }
                tags.get(i).setCustom_selected(false);
            }
                notifyDataSetChanged();
        }
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {

        private TextView tagTv;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);

            tagTv = itemView.findViewById(R.id.item_dialog_associate_tv);
        }
    }

    public interface SelectListener {
        void onSelect(List<Integer> tags);
    }
}
