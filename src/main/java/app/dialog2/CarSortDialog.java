/*
 * Shows a bottom-anchored list of sort options, built from a list of SiftBean items, and tracks
 * which one is chosen. The dialog and its inner adapter share `items` and `selectedIndex`. The
 * adapter reads both on every bind, so the row at `selectedIndex` is drawn selected and bold.
 * Tapping a row moves the index, redraws the old and new rows, and, when a listener is set, closes
 * the dialog and reports the item. `selectById` and `resetSelection` change the index from outside
 * and rebind every row.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CarSiftBean;

import java.util.List;

import app.dialog.FullWidthDialog;

public class CarSortDialog extends FullWidthDialog {
    public final SortAdapter adapter;
    /**
     * Read directly by the adapter on each bind; a null list gives zero rows and makes
     * `selectById` return early.
     */
    public List<CarSiftBean.SiftBean> items;
    /**
     * Index into `items`; it starts at 0, so the first row shows as chosen until something else is
     * picked.
     */
    public int selectedIndex = 0;
    public OnSelectListener<CarSiftBean.SiftBean> listener;

    public CarSortDialog(@NonNull Context context, List<CarSiftBean.SiftBean> items) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_car_sort);

        this.items = items;

        RecyclerView recyclerView = findViewById(R.id.dialog_car_sort_rv);

        TextView cancelTV = findViewById(R.id.dialog_car_sort_cancel_tv);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void selectById(String id) {
        // Null or empty ids and empty lists leave the selection unchanged, as does an id that
        // matches no item. For example, with ids "a", "b", "c", `selectById("c")` sets the index
        // to 2.
        if (TextUtils.isEmpty(id) || items == null || items.size() == 0) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                selectedIndex = i;
                if (adapter != null) {
                    // Rebinds every row, so the row that was highlighted before loses its
                    // highlight as well.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    public void setListener(OnSelectListener<CarSiftBean.SiftBean> listener) {
        this.listener = listener;
    }

    public void resetSelection() {
        // Goes back to the first item no matter which one was chosen.
        selectedIndex = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnSelectListener<T> {
        void onSelect(T data);
    }

    public class SortAdapter extends RecyclerView.Adapter<SortViewHolder> {

        @NonNull
        @Override
        public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_sort, parent, false);
            return new SortViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
            holder.nameView.setText(items.get(position).getName());

            // The selection is marked twice: by the view's selected state and by a bold rather
            // than normal typeface.
            holder.nameView.setSelected(selectedIndex == position);
            holder.nameView.setTypeface(selectedIndex == position ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the old index before overwriting it so both rows can be redrawn;
                    // moving from 0 to 3 refreshes only rows 0 and 3.
                    int originIndex = selectedIndex;
                    selectedIndex = position;
                    notifyItemChanged(originIndex);
                    notifyItemChanged(selectedIndex);

                    // With no listener the dialog stays open and only the highlight moves. With
                    // one, the dialog closes first and then the newly selected item is passed on.
                    if (listener != null) {
                        dismiss();
                        listener.onSelect(items.get(selectedIndex));
                    }
                }
            });

            // Every row but the last draws a divider below itself.
            holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View divider;
        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_car_sort_tv);
            divider = itemView.findViewById(R.id.item_car_sort_line);
        }
    }
}
