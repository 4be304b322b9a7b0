/*
 * Shows invoices in a RecyclerView as cards: each card is a run of item rows closed by one footer
 * row that holds the total and an invoice-state button. Each bean reports its own row type, and
 * that type picks both the layout in onCreateViewHolder and the branch in onBindViewHolder.
 * isGroupStart compares neighbouring types, so the first item of each card gets rounded top
 * corners and the footer gets rounded bottom corners. Tapping the footer button acts on the bean's
 * status: status 1 goes to the listener set through setListener, status 2 shows a toast, and
 * status 3 shows a toast for paper invoices or opens InvoiceViewerActivity otherwise.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.InvoiceListBean;
import com.galvinor.tvn.mainfragment.store.InvoiceViewerActivity;

import java.util.List;

import app.callback2.OnStringRangeListener;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;

public class InvoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to load images, read colours and drawables, and start the viewer activity.
     */
    public Context context;
    /**
     * Held by reference, not copied; cards are formed only from the order of item types in this
     * list, so each run of items should end with its footer.
     */
    public List<InvoiceListBean> invoices;
    /**
     * Receives taps on status 1 footers; while it is null those taps do nothing.
     */
    public OnStringRangeListener listener;

    /**
     * Price format.
     */
    public String priceFormat = "\u00A5 %.2f";


    /**
     * Total price format.
     */
    public String totalPriceFormat = "\u00A5%.2f";
    /**
     * View type
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    /**
     * isGroupStart compares against the literals 0 and 1 rather than these constants, so changing
     * these values would also mean changing that method.
     */
    public static final int VIEW_TYPE_FOOT = 1;

    public InvoiceAdapter(Context context, List<InvoiceListBean> invoices) {
        this.context = context;
        this.invoices = invoices;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no other method ever reads the list in that case.
        return invoices == null ? 0 : invoices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the bean itself, not from the position, so the data alone decides
        // where footers fall.
        return invoices.get(position).getItemType();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_normal, parent, false);
            return new NormalViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_foot, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == VIEW_TYPE_NORMAL) {
            NormalViewHolder normalHolder = (NormalViewHolder) holder;
            // Example: with types [0, 0, 1, 0, 1], positions 0 and 3 start groups and get the
            // rounded top, position 1 is plain white, and footers 2 and 4 get the rounded bottom.
            if (isGroupStart(position)) {
                normalHolder.itemView.setBackgroundResource(R.drawable.shape_rectangle_8_white_top_round);
            } else {
                // Resetting to plain white matters because a recycled holder may still carry the
                // rounded-top background from another row.
                normalHolder.itemView.setBackgroundResource(R.color.white);
            }
            ImageLoadUtils.loadBannerRounded(context, invoices.get(position).getCommodityImageUrl(), normalHolder.imageView, 8);
            normalHolder.titleView.setText(invoices.get(position).getCommodityName());
            // Unit prices keep a space after the currency sign, so 12.5 becomes "¥ 12.50"; the
            // footer total format has no space, so 30 becomes "¥30.00".
            normalHolder.priceView.setText(String.format(priceFormat, invoices.get(position).getActualUnitPrice()));
        } else if (type == VIEW_TYPE_FOOT) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            footHolder.itemView.setBackgroundResource(R.drawable.shape_rectangle_8_white_bottom_round);
            footHolder.priceView.setText(String.format(totalPriceFormat, invoices.get(position).getActualTotalPrice()));
            // Status picks the label, text colour and background; statuses 2 and 3 share the same
            // colour and drawable and differ only in the label.
            if (invoices.get(position).getStatus() == 1) {
                footHolder.stateView.setText("申请开票");
                footHolder.stateView.setTextColor(context.getResources().getColor(R.color.text_color_blue));
                footHolder.stateView.setBackground(context.getResources().getDrawable(R.drawable.bg_invoice_request));
            } else if (invoices.get(position).getStatus() == 2) {
                footHolder.stateView.setText("开票中");
                footHolder.stateView.setTextColor(context.getResources().getColor(R.color.text_color_666666));
                footHolder.stateView.setBackground(context.getResources().getDrawable(R.drawable.bg_invoice_done));
            } else if (invoices.get(position).getStatus() == 3) {
                footHolder.stateView.setText("查看发票");
                footHolder.stateView.setTextColor(context.getResources().getColor(R.color.text_color_666666));
                footHolder.stateView.setBackground(context.getResources().getDrawable(R.drawable.bg_invoice_done));
            }
            // The handler looks up the bean again at click time, using the position captured when
            // the row was bound.
            footHolder.stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (invoices.get(position).getStatus() == 1) {
                        // 申请发票
                        if (listener != null) {
                            // Hands over the order id, source type and row position so the caller
                            // can start the request and find the row again.
                            listener.onStringRange(invoices.get(position).getOrderId(), invoices.get(position).getSourceType(), position);
                        }
                    } else if (invoices.get(position).getStatus() == 2) {
                        // 开票中
                        ToastUtils.showMessage("开票中请等待");
                    } else if (invoices.get(position).getStatus() == 3) {
                        // 查看发票
                        if (invoices.get(position).getInvoiceType() == 1) {
                            // 纸质发票
                            ToastUtils.showMessage("已为您开具纸质专用发票");
                        } else {
                            // 电子发票
                            Intent intent = new Intent(context, InvoiceViewerActivity.class);
                            // For electronic invoices, the file path, email, source type and order
                            // id go to InvoiceViewerActivity under these extra keys.
                            intent.putExtra("URL", invoices.get(position).getElectronicInvoiceFilePath());
                            intent.putExtra("email", invoices.get(position).getEmail());
                            intent.putExtra("sourceType", invoices.get(position).getSourceType());
                            intent.putExtra("orderId", invoices.get(position).getOrderId());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    public void setListener(OnStringRangeListener listener) {
        this.listener = listener;
    }

    public boolean isGroupStart(int position) {
        if (position == 0) {
            return true; // 第一个位置总是分组的开始
        } else {
            int currentType = getItemViewType(position);
            // Reading position - 1 is always in range here, because position 0 has already
            // returned above.
            int previousType = getItemViewType(position - 1);
            return currentType == 0 && previousType == 1; // 当前是普通项且前一个是底部项，则是分组的开始
        }
    }

    /**
     * Looks up its views once for each inflated item layout, so binding does not search the view
     * tree again.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;
        public TextView priceView;
        public TextView countView;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_invoice_normal_iv);
            titleView = itemView.findViewById(R.id.item_invoice_normal_title_tv);
            priceView = itemView.findViewById(R.id.item_invoice_normal_price_tv);
            countView = itemView.findViewById(R.id.item_invoice_normal_count_tv);
        }
    }

    /**
     * Holds the total-price text and the state button whose label and click behaviour follow the
     * invoice status.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        public TextView priceView;
        public TextView stateView;

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.item_invoice_foot_price_tv);
            stateView = itemView.findViewById(R.id.item_invoice_foot_state_tv);
        }
    }
}
