/*
 * Shows a screen-wide popup that lists strings in a vertical RecyclerView and reports a tapped
 * row's string and position to an optional listener. showLoading empties the list, shows the
 * loading row and reserves five rows of height. updateItems then fills the list, hides the loading
 * row and shrinks the height to fit. The popup and its inner adapter share one list object, so
 * every change to items is followed by notifyDataSetChanged.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.DensityUtil;

public class InvoiceAttachPopup extends PopupWindow {

    private Context context;

    /**
     * Passed by reference to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<String> items = new ArrayList<>();
    private InvoiceAdapter2 adapter;
    private LinearLayout loadingLayout;
    private OnItemPositionListener<String> listener;

    public InvoiceAttachPopup(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_invoice_popup_window, null, false);
        setContentView(view);
        setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.bg_invoice_attach_pop));
        // Width is the screen width minus 10dp, leaving a small margin.
        setWidth(DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 10.0F));

        loadingLayout = view.findViewById(R.id.layout_invoice_popup_loading_ll);
        RecyclerView mRecyclerView = view.findViewById(R.id.layout_invoice_popup_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new InvoiceAdapter2(items);
        mRecyclerView.setAdapter(adapter);
    }

    public void setListener(OnItemPositionListener<String> listener) {
        this.listener = listener;
    }

    public void showLoading() {
        items.clear();
        adapter.notifyDataSetChanged();
        loadingLayout.setVisibility(View.VISIBLE);
        // While loading, the height is fixed at five 44dp rows plus 30dp, 250dp in total.
        setHeight(DensityUtil.dp2px(context, 44.0F) * 5 + DensityUtil.dp2px(context, 30.0F));
    }

    public void updateItems(List<String> newItems) {
        // Null or empty input returns early, so the loading row and the loading height stay as
        // they were.
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
        // Height grows with the row count up to five rows: 3 items give 3x44+30 = 162dp, and 8
        // items are capped at 5x44+30 = 250dp, with the rest scrolling.
        setHeight(DensityUtil.dp2px(context, 44.0F) * Math.min(items.size(), 5) + DensityUtil.dp2px(context, 30.0F));
    }

    private class InvoiceAdapter2 extends RecyclerView.Adapter<InvoiceItemHolder> {

        private List<String> items;

        public InvoiceAdapter2(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull InvoiceItemHolder holder, int position) {
            // Null entries are shown as empty text.
            holder.label.setText(items.get(position) == null ? "" : items.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the entry and the position passed to this bind call.
                        listener.onItemAt(items.get(position), position);
                    }
                }
            });
        }

        @NonNull
        @Override
        public InvoiceItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_attach_pop, parent, false);
            return new InvoiceItemHolder(view);
        }
    }

    private static class InvoiceItemHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public InvoiceItemHolder(@NonNull View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.item_invoice_attach_pop_tv);
        }
    }
}
