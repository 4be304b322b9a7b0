/*
 * Lists tags in a RecyclerView, each row showing the tag name followed by its count in full-width
 * parentheses; for example, a name with 12 gives name（12）. The adapter reads from the list passed
 * to the constructor. Row taps and long presses are forwarded by position to an optional
 * TagListener set through setListener.
 */
package app.enterprise.tag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseTagBean;

import java.util.List;

public class EnterpriseTagAdapter extends RecyclerView.Adapter<EnterpriseTagAdapter.TagViewHolder> {
    private TagListener listener;
    private Context context;
    /**
     * The field holds the caller's list itself, so a caller who changes that list must notify the
     * adapter; a null list is allowed and shows no rows.
     */
    private List<EnterpriseTagBean.ResponseDataBean> tags;

    public EnterpriseTagAdapter(Context context, List<EnterpriseTagBean.ResponseDataBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return null == tags ? 0 : tags.size();
    }

    public void setListener(TagListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.nameText.setText(String.format("%1$s（%2$d）", tags.get(position).getTagName(), tags.get(position).getCounts()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // events; without one, clicks do nothing.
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
                // Returning false leaves the long press unconsumed, so the view's other long-press
                // handling can still run.
                return false;
            }
        });
    }

    public interface TagListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_enterprise_tag_name_tv);
        }
    }
}
