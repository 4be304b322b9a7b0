/*
 * Shows tags as a selectable RecyclerView list. Each row gets the name with its count in
 * full-width parentheses, plus a selected or unselected icon taken from the bean's isSelected
 * flag. Nothing here changes that flag, so a row's icon only updates after the flag is changed
 * elsewhere and the adapter is notified. Taps and long presses are forwarded by position to an
 * optional SelectTagListener.
 */
package app.enterprise.tag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseTagBean;

import java.util.List;

public class SelectTagAdapter extends RecyclerView.Adapter<SelectTagAdapter.SelectTagViewHolder> {

    /**
     * This is the same list object the caller passed in; a null list yields zero rows.
     */
    private List<EnterpriseTagBean.ResponseDataBean> tags;
    private Context context;
    private SelectTagListener listener;

    public SelectTagAdapter(Context context, List<EnterpriseTagBean.ResponseDataBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return null == tags ? 0 : tags.size();
    }

    public void setListener(SelectTagListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
        return new SelectTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTagViewHolder holder, int position) {
        holder.nameText.setText(String.format("%1$s（%2$d）", tags.get(position).getTagName(), tags.get(position).getCounts()));
        // The icon is chosen again on every bind, so a notify call after flipping isSelected is
        // what redraws it.
        holder.statusIcon.setImageResource(tags.get(position).isSelected ? R.mipmap.ic_enterprise_selected : R.mipmap.ic_enterprise_unselected);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up when the tap happens, so setListener may be called
                // after the rows are bound.
                if (null != listener) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null != listener) {
                    listener.onItemLongClick(position);
                }
                // False means this handler does not consume the long press.
                return false;
            }
        });
    }

    public static class SelectTagViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView statusIcon;

        public SelectTagViewHolder(@NonNull View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.item_select_tag_select_status_iv);
            nameText = itemView.findViewById(R.id.item_select_tag_name_tv);
        }
    }

    public interface SelectTagListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
