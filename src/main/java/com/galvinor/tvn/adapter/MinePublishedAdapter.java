/*
 * Shows the user's own purchase posts in a RecyclerView, one card per entry, with a single mode
 * chosen by type for the whole list. onBindViewHolder fills in the time, the title, a status icon
 * and a horizontal thumbnail strip. It then shows the parts for the current mode: an applicant
 * count in mode 0, nothing extra in mode 1, and the refusal reason with a re-edit link in mode 2.
 * Taps go to the optional ItemActionListener along with the item and the position it was bound at.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MinePublishProjectEntity;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.widget.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import app.util.DensityUtil;

public class MinePublishedAdapter extends RecyclerView.Adapter<MinePublishedAdapter.ViewHolder> {
    public Context context;
    /**
     * Read on every bind to pick what each card shows; any value other than 0, 1 or 2 leaves the
     * refusal layout and the applicant count untouched.
     */
    public int type;//0：已发布 1：已过期 2：被拒绝
    /**
     * May be null, which getItemCount treats as an empty list; onBindViewHolder reads it by
     * position without a null check.
     */
    public List<MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean> items;
    /**
     * Optional; all three click handlers check it for null, so taps do nothing until setListener
     * is called.
     */
    public ItemActionListener<MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean> listener;

    public void setListener(ItemActionListener<MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean> listener) {
        this.listener = listener;
    }

    public MinePublishedAdapter(Context context, List<MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }


    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_published, parent, false);
        // The holder gets the adapter's context rather than the parent's, and uses it for its
        // thumbnail layout manager, the item spacing and the inner adapter.
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull MinePublishedAdapter.ViewHolder holder, int position) {
        MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean item = items.get(position);
        // Only the first row hides the divider above its card, so the list starts without a line
        // over the top card.
        if (position == 0) {
            holder.topLineView.setVisibility(View.GONE);
        } else {
            holder.topLineView.setVisibility(View.VISIBLE);
        }
        holder.timeText.setText(DateUtils.formatDateTimeMinute(item.getCreateDateTimeInt()));
        if (item.getProductName() != null) {
            holder.titleText.setText(item.getProductName());
        } else {
            holder.titleText.setText("");
        }
        // The status icon comes from the item's own type: 1, 2 or 3 each map to an icon, and any
        // other value sets no icon in this method.
        if (item.getType() == 1) {
            holder.statusIcon.setImageResource(R.mipmap.icon_enroll_recent);
        } else if (item.getType() == 2) {
            holder.statusIcon.setImageResource(R.mipmap.icon_enroll_store);
        } else if (item.getType() == 3) {
            holder.statusIcon.setImageResource(R.mipmap.icon_enroll_urgent);
        }

        // The strip is shown only when there is at least one path and the reported total count is
        // non-zero; otherwise it is hidden.
        if (item.getFilePaths() != null && !item.getFilePaths().isEmpty() && item.getFilePathCount() != 0) {
            holder.imageRecycler.setVisibility(View.VISIBLE);
            // imagePaths is the list object passed to annexAdapter's constructor, so it is cleared
            // and refilled in place before notifyDataSetChanged redraws the strip.
            holder.imagePaths.clear();
            // If the total count is larger than the number of paths received, the difference
            // becomes the mark text: a count of 5 with 3 paths gives "+2". An equal or smaller
            // count clears the mark.
            if (item.getFilePathCount() - item.getFilePaths().size() > 0) {
                holder.imagePaths.addAll(item.getFilePaths());

                holder.annexAdapter.setMarkText("+" + (item.getFilePathCount() - item.getFilePaths().size()));
            } else {
                holder.imagePaths.addAll(item.getFilePaths());
                holder.annexAdapter.setMarkText("");
            }
            holder.annexAdapter.notifyDataSetChanged();
        } else {
            holder.imageRecycler.setVisibility(View.GONE);
        }


        if (type == 0) {
            holder.refuseLayout.setVisibility(View.GONE);
            // A supplier count of 4 shows "4人已报名"; a count of zero or less hides the text.
            if (item.getSupplierCount() > 0) {
                holder.appliedCountText.setVisibility(View.VISIBLE);
                holder.appliedCountText.setText(item.getSupplierCount() + "人已报名");
            } else {
                holder.appliedCountText.setVisibility(View.GONE);
            }
            // This handler, like the others, captures the item and the position from this bind.
            holder.appliedCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSupplierClick(item, position);
                    }
                }
            });
        } else if (type == 1) {
            holder.refuseLayout.setVisibility(View.GONE);
            holder.appliedCountText.setVisibility(View.GONE);
        } else if (type == 2) {
            holder.refuseLayout.setVisibility(View.VISIBLE);
            holder.appliedCountText.setVisibility(View.GONE);
            // An empty or null reason hides only the reason line; the refusal layout itself stays
            // visible.
            if (TextUtils.isEmpty(item.getRefusereason())) {
                holder.refuseReasonText.setVisibility(View.GONE);
            } else {
                holder.refuseReasonText.setVisibility(View.VISIBLE);
                holder.refuseReasonText.setText(item.getRefusereason());
            }
            holder.reEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReEditClick(item, position);
                    }
                }
            });
        }
        // The whole card is clickable in every mode, whatever the value of type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public NoTouchRecyclerView imageRecycler;//图片
        public AnnexMarkViewAdapter annexAdapter;
        /**
         * Belongs to this holder and is shared with annexAdapter; onBindViewHolder refills it for
         * each item bound here.
         */
        public List<String> imagePaths = new ArrayList<>();

        public ImageView statusIcon;//状态图片

        public TextView titleText;//标题
        public TextView timeText;//时间
        public TextView appliedCountText;
        public View topLineView;

        public RelativeLayout refuseLayout;//拒绝原因
        public TextView refuseReasonText;//原因
        public TextView reEditText;//重新编辑

        public ViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            topLineView = itemView.findViewById(R.id.item_mine_published_top_line_view);
            timeText = itemView.findViewById(R.id.item_mine_published_time_tv);
            titleText = itemView.findViewById(R.id.item_mine_published_title_tv);
            statusIcon = itemView.findViewById(R.id.item_mine_published_status_iv);
            imageRecycler = itemView.findViewById(R.id.item_mine_published_img_recyclerView);
            appliedCountText = itemView.findViewById(R.id.item_mine_published_applied_count_tv);
            refuseLayout = itemView.findViewById(R.id.item_mine_published_refuse_rl);
            reEditText = itemView.findViewById(R.id.item_mine_published_refuse_reEdit_tv);
            refuseReasonText = itemView.findViewById(R.id.item_mine_published_refuse_reason_tv);
            // Thumbnails are laid out horizontally, left to right, inside the card's strip.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            imageRecycler.setLayoutManager(layoutManager);
            // Adds a 9dp gap to the right of each thumbnail and no offset on any other side.
            imageRecycler.addItemDecoration(new ListItemDecoration() {
                @Override
                public int getTopOffset(int position) {
                    return 0;
                }

                @Override
                public int getBottomOffset(int position) {
                    return 0;
                }

                @Override
                public int getLeftOffset(int position) {
                    return 0;
                }

                @Override
                public int getRightOffset(int position) {
                    return DensityUtil.dp2px(context, 9.0F);
                }
            });
            annexAdapter = new AnnexMarkViewAdapter(context, imagePaths, 3);
            imageRecycler.setAdapter(annexAdapter);
        }
    }

    /**
     * Each callback receives the bound item and the adapter position it had when its row was
     * bound.
     */
    public interface ItemActionListener<T> {
        void onItemClick(T item, int position);

        void onSupplierClick(T item, int position);

        void onReEditClick(T item, int position);
    }
}
