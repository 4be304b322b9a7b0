/*
 * Shows recommended purchase requests as a timeline list with a single row layout, filling in
 * date, product, company name and type icon. Each row opens the detail screen on tap. Its
 * send-card area passes the item's user id to a listener supplied through setListener, and its
 * call area opens the dialer with the item's mobile or phone number. Each area is dimmed to half
 * alpha and disabled when the item's data does not allow the action. Holders record the timeline
 * line's inflated height so recycled rows can restore it after the last row's fixed height.
 */
package com.galvinor.tvn.mainfragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.GasgoosRecommendEntity;
import com.galvinor.tvn.mainfragment.database.purchase.ProjectDetailActivity;

import java.util.List;

import app.callback2.OnIntEventListener;
import app.util.DateUtils;
import app.util.DensityUtil;

public class MineRecommendAdapter extends RecyclerView.Adapter<MineRecommendAdapter.MyViewHolder> {
    public Context context;

    /**
     * Kept by reference and indexed by position. A null list reports zero rows.
     */
    public List<GasgoosRecommendEntity.ResponseDataBean.TrustPurchaseApplyBean> trustPurchaseList;

    /**
     * Optional. While it is null, send-card taps do nothing. It is read when a tap happens, so it
     * can be set after binding.
     */
    public OnIntEventListener listener;

    public MineRecommendAdapter(Context context, List<GasgoosRecommendEntity.ResponseDataBean.TrustPurchaseApplyBean> trustPurchaseList) {
        this.context = context;
        this.trustPurchaseList = trustPurchaseList;
    }

    @Override
    public int getItemCount() {
        return trustPurchaseList == null ? 0 : trustPurchaseList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GasgoosRecommendEntity.ResponseDataBean.TrustPurchaseApplyBean trustPurchase = trustPurchaseList.get(position);
        // the last item gets a fixed-height timeline line
        if (position + 1 == trustPurchaseList.size()) {
            // The last row's line is fixed at 133dp. The else branch restores the inflated height,
            // because a recycled holder would otherwise keep 133dp; for example, with 3 items only
            // position 2 gets 133dp.
            ViewGroup.LayoutParams lp = MyViewHolder.getVerticalLine(holder).getLayoutParams();
            lp.height = DensityUtil.dp2px(context, 133);
            MyViewHolder.getVerticalLine(holder).setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = MyViewHolder.getVerticalLine(holder).getLayoutParams();
            lp.height = holder.lineHeight;
            MyViewHolder.getVerticalLine(holder).setLayoutParams(lp);
        }
        MyViewHolder.getTime(holder).setText(DateUtils.formatDateTimeMinute(trustPurchase.getCreateDateTimeInt()));
        MyViewHolder.getTitle(holder).setText(trustPurchase.getProductName());
        // The replacement company name is shown when it is neither null nor empty; otherwise the
        // plain company name is shown.
        if (!TextUtils.isEmpty(trustPurchase.getViewReplacedCompanyName())) {
            MyViewHolder.getMaster(holder).setText(trustPurchase.getViewReplacedCompanyName());
        } else {
            MyViewHolder.getMaster(holder).setText(trustPurchase.getCompanyName());
        }
        // Types 1 to 3 set an icon; other values leave the image view unchanged.
        if (trustPurchase.getType() == 1) {
            MyViewHolder.getStateImage(holder).setImageResource(R.mipmap.icon_enroll_recent);
        } else if (trustPurchase.getType() == 2) {
            MyViewHolder.getStateImage(holder).setImageResource(R.mipmap.icon_enroll_store);
        } else if (trustPurchase.getType() == 3) {
            MyViewHolder.getStateImage(holder).setImageResource(R.mipmap.icon_enroll_urgent);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same extras as MinePublishAdapter's detail launch: "purchaseId" and
                // "companyId".
                Intent intent = new Intent();
                intent.setClass(context, ProjectDetailActivity.class);
                intent.putExtra("purchaseId", trustPurchase.getPurchaseID());
                intent.putExtra("companyId", trustPurchase.getCompanyID());
                context.startActivity(intent);
            }
        });
        // A user id of 0 dims and disables the send-card area. The listener is still attached
        // below, but a disabled view does not fire onClick, so the listener never gets 0 from a
        // tap.
        if (trustPurchase.getUserID() != 0) {
            MyViewHolder.getSendCardLayout(holder).setAlpha(1);
            MyViewHolder.getSendCardLayout(holder).setEnabled(true);
        } else {
            MyViewHolder.getSendCardLayout(holder).setAlpha(0.5f);
            MyViewHolder.getSendCardLayout(holder).setEnabled(false);
        }
        MyViewHolder.getSendCardLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIntEvent(trustPurchase.getUserID());
                }
            }
        });
        // Only values 1 and 0 are handled. For any other value the call area keeps the enabled
        // state, alpha and listener from whatever item this holder showed before.
        if (trustPurchase.getContactBuyer() == 1) {
            MyViewHolder.getCallLayout(holder).setEnabled(true);
            MyViewHolder.getCallLayout(holder).setAlpha(1);
            MyViewHolder.getCallLayout(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prefers the mobile number whenever it is non-null, even if it is empty, and
                    // otherwise uses the phone number. ACTION_DIAL only opens the dialer with the
                    // number filled in; it does not place the call.
                    if (trustPurchase.getMobile() != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + trustPurchase.getMobile()));
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + trustPurchase.getPhoneNum()));
                        context.startActivity(intent);
                    }
                }
            });
        } else if (trustPurchase.getContactBuyer() == 0) {
            MyViewHolder.getCallLayout(holder).setEnabled(false);
            MyViewHolder.getCallLayout(holder).setAlpha(0.5f);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, attaching to parent only
        // for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_mine_recommend, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View verticalLine;
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvMaster;
        public ImageView imgState;
        public RelativeLayout rlCall;
        public RelativeLayout rlSendCard;
        /**
         * Private, but the enclosing adapter can still read it, since Java gives an outer class
         * access to its nested classes' private members.
         */
        private int lineHeight;

        public MyViewHolder(View passView) {
            super(passView);
            tvTime = passView.findViewById(R.id.tv_time_recommend);
            imgState = passView.findViewById(R.id.img_state_recommend);
            tvTitle = passView.findViewById(R.id.tv_title_recommend);
            tvMaster = passView.findViewById(R.id.tv_master_recommend);
            rlSendCard = passView.findViewById(R.id.rl_send_card_recommend);
            rlCall = passView.findViewById(R.id.rl_call_recommend);

            verticalLine = passView.findViewById(R.id.view_vertical_line_recommend);
            // Taken before any bind, so it is the height every non-last row is reset to.
            lineHeight = verticalLine.getLayoutParams().height;
        }

        public static View getVerticalLine(MyViewHolder holder) {
            return holder.verticalLine;
        }

        public static TextView getTime(MyViewHolder holder) {
            return holder.tvTime;
        }

        public static TextView getTitle(MyViewHolder holder) {
            return holder.tvTitle;
        }

        public static TextView getMaster(MyViewHolder holder) {
            return holder.tvMaster;
        }

        public static ImageView getStateImage(MyViewHolder holder) {
            return holder.imgState;
        }

        public static RelativeLayout getSendCardLayout(MyViewHolder holder) {
            return holder.rlSendCard;
        }

        public static RelativeLayout getCallLayout(MyViewHolder holder) {
            return holder.rlCall;
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off send-card handling.
     */
    public void setListener(OnIntEventListener listener) {
        this.listener = listener;
    }
}
