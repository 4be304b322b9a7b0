/*
 * Binds a list of applied-for entries to rows of item_mine_applied, with each row's layout decided
 * by a mode fixed at construction. onCreateViewHolder inflates a ViewHolder, which also builds a
 * nested horizontal attachment strip backed by its own path list. onBindViewHolder then fills
 * text, status icon and attachments from the entry and shows the controls that belong to the mode.
 * Taps on the row and on the card, phone and email views go to the OnItemActionListener set
 * through setListener, and are dropped while it is null.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MineEnrollEntity;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.widget.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import app.util.DensityUtil;

/**
 * 我的-我的认购-已申请的列表。包含所有的申请项
 */

public class MineAppliedAdapter extends RecyclerView.Adapter<MineAppliedAdapter.ViewHolder> {

    /**
     * Backing data read by index in onBindViewHolder; when null, getItemCount reports no rows.
     */
    public List<MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean> items;
    public Context context;

    /**
     * Each click handler reads this field when the tap fires, so a listener set or replaced after
     * binding still receives later taps.
     */
    public OnItemActionListener<MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean> listener;
    //页面类型。0-我的认购已申请-申请中,1-我的认购已申请-通过,2-我的认购已申请-失败
    public int mode;

    public void setListener(OnItemActionListener<MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean> listener) {
        this.listener = listener;
    }

    public MineAppliedAdapter(Context context, List<MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean> items,
                              int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mine_applied, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean bean = items.get(position);
        // The top line view is hidden only for the first row, so it appears only between rows.
        if (position == 0) {
            holder.topLineView.setVisibility(View.GONE);
        } else {
            holder.topLineView.setVisibility(View.VISIBLE);
        }
        holder.timeTv.setText(DateUtils.formatDateTimeMinute(bean.getCreateDateTimeInt()));

        //标题
        if (bean.getProductName() != null) {
            holder.titleTv.setText(bean.getProductName());
        } else {
            holder.titleTv.setText("");
        }
        //按类型显示状态图标
        if (bean.getType() == 1) {
            holder.statusIv.setImageResource(R.mipmap.icon_enroll_recent);
        } else if (bean.getType() == 2) {
            holder.statusIv.setImageResource(R.mipmap.icon_enroll_store);
        } else if (bean.getType() == 3) {
            holder.statusIv.setImageResource(R.mipmap.icon_enroll_urgent);
        }
        //图片附件
        if (bean.getFilePaths() != null && !bean.getFilePaths().isEmpty() && bean.getFilePathCount() != 0) {
            holder.imgRecyclerView.setVisibility(View.VISIBLE);
            // This list was handed to annexAdapter in the ViewHolder constructor, so it is
            // refilled in place and the adapter is notified afterwards.
            holder.filePaths.clear();
            holder.filePaths.addAll(bean.getFilePaths());
            // When the declared count exceeds the paths sent, the difference becomes the mark,
            // e.g. count 5 with 3 paths gives "+2"; otherwise the mark is cleared so a recycled
            // row keeps no old value.
            if (bean.getFilePathCount() - bean.getFilePaths().size() > 0) {
                //附件数量大于实际列表数量，则显示剩余附件数
                holder.annexAdapter.setMarkText("+" + (bean.getFilePathCount() - bean.getFilePaths().size()));
            } else {
                holder.annexAdapter.setMarkText("");
            }
            holder.annexAdapter.notifyDataSetChanged();
        } else {
            holder.imgRecyclerView.setVisibility(View.GONE);
        }
        // Mode 0 shows the card/phone/email container and hides the reason; mode 1 hides both;
        // mode 2 hides the container and shows the refusal reason only when it is non-empty; any
        // other mode value changes neither view.
        if (mode == 0) {
            holder.cardPhoneContainer.setVisibility(View.VISIBLE);
            holder.reasonTv.setVisibility(View.GONE);
            // The card view is fully opaque only for a non-zero user ID, but the click is wired
            // either way, so the listener decides what a tap on a dimmed view does.
            holder.cardTv.setAlpha(bean.getUserID() != 0 ? 1f : 0.5f);
            holder.cardTv.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onCardClick(bean, position);
                }
            });
            // Phone and email status 0 or 1 dim the view to half opacity; any other status shows
            // it fully, and the click stays wired in both cases.
            holder.phoneTv.setAlpha(bean.getMobileIconStatus() == 0 || bean.getMobileIconStatus() == 1 ? 0.5f : 1f);
            holder.phoneTv.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onPhoneClick(bean, position);
                }
            });
            holder.emailTv.setAlpha(bean.getEmailIconStatus() == 0 || bean.getEmailIconStatus() == 1 ? 0.5f : 1f);
            holder.emailTv.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onEmailClick(bean, position);
                }
            });
        } else if (mode == 1) {
            holder.cardPhoneContainer.setVisibility(View.GONE);
            holder.reasonTv.setVisibility(View.GONE);
        } else if (mode == 2) {
            holder.cardPhoneContainer.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.getRefusereason())) {
                holder.reasonTv.setVisibility(View.GONE);
            } else {
                holder.reasonTv.setVisibility(View.VISIBLE);
                holder.reasonTv.setText(bean.getRefusereason());
            }
        }

        // The position handed to every callback is the index captured at bind time, not one read
        // again when the tap happens.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean, position);
            }
        });
    }

    /**
     * Caches the row's views and owns one attachment adapter with its own path list, created once
     * per holder and reused on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View topLineView;
        public TextView timeTv;
        public TextView titleTv;
        public NoTouchRecyclerView imgRecyclerView;
        public ImageView statusIv;
        public TextView reasonTv;
        public TextView cardTv;
        public TextView phoneTv;
        public TextView emailTv;
        public AnnexMarkViewAdapter annexAdapter;
        public LinearLayout cardPhoneContainer;

        public List<String> filePaths = new ArrayList<>();

        public ViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            topLineView = itemView.findViewById(R.id.item_mine_applied_top_line_view);
            timeTv = itemView.findViewById(R.id.item_mine_applied_time_tv);
            titleTv = itemView.findViewById(R.id.item_mine_applied_title_tv);
            statusIv = itemView.findViewById(R.id.item_mine_applied_status_iv);
            reasonTv = itemView.findViewById(R.id.item_mine_applied_reason_tv);
            cardTv = itemView.findViewById(R.id.item_mine_applied_card_tv);
            phoneTv = itemView.findViewById(R.id.item_mine_applied_phone_tv);
            emailTv = itemView.findViewById(R.id.item_mine_applied_email_tv);
            cardPhoneContainer = itemView.findViewById(R.id.item_mine_applied_card_phone_container_ll);

            imgRecyclerView = itemView.findViewById(R.id.item_mine_applied_img_container_recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            imgRecyclerView.setLayoutManager(layoutManager);
            // Adds 9dp of space to the right of each attachment and none on the other sides.
            imgRecyclerView.addItemDecoration(new ListItemDecoration() {

                @Override
                public int getBottomOffset(int pos) {
                    return 0;
                }

                @Override
                public int getLeftOffset(int pos) {
                    return 0;
                }

                @Override
                public int getRightOffset(int pos) {
                    return DensityUtil.dpToPx(context, 9f);
                }

                @Override
                public int getTopOffset(int pos) {
                    return 0;
                }
            });
            // annexAdapter receives this holder's filePaths list, which onBindViewHolder clears,
            // refills and then notifies.
            annexAdapter = new AnnexMarkViewAdapter(context, filePaths, 3);
            imgRecyclerView.setAdapter(annexAdapter);
        }

    }

    /**
     * Callbacks for a tap on the whole row and on the card, phone and email views, each receiving
     * the entry and its bind-time position.
     */
    public interface OnItemActionListener<T> {

        void onItemClick(T item, int position);

        void onCardClick(T item, int position);

        void onPhoneClick(T item, int position);

        void onEmailClick(T item, int position);
    }
}
