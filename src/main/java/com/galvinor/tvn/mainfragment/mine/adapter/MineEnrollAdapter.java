/*
 * Shows a list of apply records in a RecyclerView, with one of three row layouts (pass, examine or
 * refuse) picked once in the constructor and used for every row. onCreateViewHolder inflates the
 * layout for that type, and onBindViewHolder fills it from the item at the position: time, product
 * name, company name and a type icon. Pass rows also get send-card and call actions, and refuse
 * rows a reason. Tapping any row opens ProjectDetailActivity through startProjectDetail. Rows
 * share the adapter's viewType, the lazily built dialog and the listener, which callers provide
 * through setListener.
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
import com.galvinor.tvn.bean.MineEnrollEntity;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.mainfragment.database.purchase.ProjectDetailActivity;

import java.util.List;

import app.callback2.OnIntEventListener;
import app.util.DateUtils;
import app.util.DensityUtil;

/**
 * Holders are not chosen per position: getItemViewType is not overridden, so all rows share one
 * view type, and the adapter-level viewType field picks the layout instead.
 */
public class MineEnrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied, so position indexes straight into the caller's list. A null
     * list gives zero rows, which means onBindViewHolder never reads it.
     */
    private List<MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean> items;
    private Context context;
    /**
     * Fixed for the adapter's life. A value outside 0–2 still inflates the refuse layout in
     * onCreateViewHolder, but the bind switch has no case for it, so those rows are left unfilled.
     */
    private int viewType;
    public static final int TYPE_PASS = 0;
    public static final int TYPE_EXAMINE = 1;
    public static final int TYPE_REFUSE = 2;
    /**
     * Built on the first tap of a call button whose mobile status is 1, then reused for later taps
     * on any row.
     */
    private EnterpriseBottomDialog dialog;


    /**
     * Holds the pass-row views, including the send-card and call layouts that only this row type
     * has.
     */
    public class PassViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private ImageView stateIcon;
        private TextView titleView;
        private TextView masterView;
        private RelativeLayout sendCardLayout;
        private RelativeLayout callLayout;
        private View dividerLine;
        private int lineHeight;

        public PassViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            stateIcon = view.findViewById(R.id.img_state);
            titleView = view.findViewById(R.id.tv_title);
            masterView = view.findViewById(R.id.tv_master);
            sendCardLayout = view.findViewById(R.id.rl_send_card);
            callLayout = view.findViewById(R.id.rl_call);
            dividerLine = view.findViewById(R.id.view_vertical_line_pass);
            // Read at creation, before any bind changes the params, so it keeps the divider height
            // from the layout XML that non-last rows are reset to.
            lineHeight = dividerLine.getLayoutParams().height;
        }
    }

    /**
     * Holds the examine-row views; this layout has no action buttons.
     */
    public class ExamineViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private ImageView stateIcon;
        private TextView titleView;
        private TextView masterView;
        private View dividerLine;
        private int lineHeight;

        public ExamineViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time_examine);
            stateIcon = view.findViewById(R.id.img_state_examine);
            titleView = view.findViewById(R.id.tv_title_examine);
            masterView = view.findViewById(R.id.tv_master_examine);
            dividerLine = view.findViewById(R.id.view_vertical_line_examine);
            lineHeight = dividerLine.getLayoutParams().height;
        }
    }

    /**
     * Holds the refuse-row views; unlike the other layouts, it has a reason text.
     */
    public class RefuseViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private ImageView stateIcon;
        private TextView titleView;
        private TextView masterView;
        private TextView reasonView;
        private View dividerLine;
        private int lineHeight;

        public RefuseViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time_refuse);
            stateIcon = view.findViewById(R.id.img_state_refuse);
            titleView = view.findViewById(R.id.tv_title_refuse);
            masterView = view.findViewById(R.id.tv_master_refuse);
            reasonView = view.findViewById(R.id.tv_refuse_reason);
            dividerLine = view.findViewById(R.id.view_vertical_line_refuse);
            lineHeight = dividerLine.getLayoutParams().height;
        }
    }

    public MineEnrollAdapter(Context context, List<MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the holder type follows the adapter's list type, not the per-item view type
        if (this.viewType == TYPE_PASS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mine_enroll, parent, false);
            return new PassViewHolder(view);
        } else if (this.viewType == TYPE_EXAMINE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mine_enroll_examine, parent, false);
            return new ExamineViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mine_enroll_refuse, parent, false);
            return new RefuseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured by the click listeners below. They are set again on every bind, so a recycled
        // holder always acts on the item now at this position.
        MineEnrollEntity.ResponseDataBean.TrustPurchaseApplyBean item = items.get(position);
        switch (viewType) {
            case TYPE_PASS:
                PassViewHolder itemHolder = (PassViewHolder) holder;
                // Only the last row stretches its divider to 133 dp. Other rows get their layout
                // height back, so a recycled holder does not carry a stretched divider.
                if (position + 1 == items.size()) {
                    ViewGroup.LayoutParams linearParams = itemHolder.dividerLine.getLayoutParams();
                    linearParams.height = DensityUtil.dpToPx(context, 133);
                    itemHolder.dividerLine.setLayoutParams(linearParams);
                } else {
                    ViewGroup.LayoutParams linearParams = itemHolder.dividerLine.getLayoutParams();
                    linearParams.height = itemHolder.lineHeight;
                    itemHolder.dividerLine.setLayoutParams(linearParams);
                }
                itemHolder.timeView.setText(DateUtils.formatDateTimeMinute(item.getCreateDateTimeInt()));
                itemHolder.titleView.setText(item.getProductName());

                // The replaced company name wins when it is non-empty; a null or "" value falls
                // back to the plain company name.
                if ( !TextUtils.isEmpty(item.getViewReplacedCompanyName())){
                    itemHolder.masterView.setText(item.getViewReplacedCompanyName());
                } else {
                    itemHolder.masterView.setText(item.getCompanyName());
                }

                // Types 1, 2 and 3 each map to one icon; any other type leaves the icon the holder
                // already had.
                if (item.getType()==1){
                    itemHolder.stateIcon.setImageResource(R.mipmap.icon_enroll_recent);
                } else if (item.getType()==2){
                    itemHolder.stateIcon.setImageResource(R.mipmap.icon_enroll_store);
                }else if (item.getType()==3){
                    itemHolder.stateIcon.setImageResource(R.mipmap.icon_enroll_urgent);
                }

                // Send-card works only when the item has a non-zero user ID; otherwise it is
                // dimmed to half alpha and disabled, so taps on it are ignored.
                if (item.getUserID() != 0) {
                    itemHolder.sendCardLayout.setAlpha(1);
                    itemHolder.sendCardLayout.setEnabled(true);
                } else {
                    itemHolder.sendCardLayout.setAlpha(0.5f);
                    itemHolder.sendCardLayout.setEnabled(false);
                }
                // Hands the row's user ID to the listener; with no listener set, the tap does
                // nothing.
                itemHolder.sendCardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onIntEvent(item.getUserID());
                        }
                    }
                });
                // The two blocks together set the alpha. Status 0 and 1 give 0.5 and status 2
                // gives 1. Any other status, say 5, keeps the 1 from the first block, because the
                // second block does not touch it.
                if (item.getMobileIconStatus()==0){
                    itemHolder.callLayout.setAlpha(0.5f);
                }else {
                    itemHolder.callLayout.setAlpha(1);
                }
                if (item.getMobileIconStatus()==1) {
                    itemHolder.callLayout.setAlpha(0.5f);
                } else if (item.getMobileIconStatus()==2) {
                    itemHolder.callLayout.setAlpha(1);
                }
                itemHolder.callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 1 shows the bottom dialog. Status 2 opens the dialer through
                        // ACTION_DIAL with a tel: URI, which fills in the number without placing a
                        // call. Any other status ignores the tap.
                        if (item.getMobileIconStatus()==1) {
                            // The dialog is configured only when it is first created; later taps
                            // show the same instance with the content set on that first call.
                            if (dialog == null) {
                                dialog = new EnterpriseBottomDialog(context);
                                dialog.showOpenSeniorAccountDialog(context,1);
                            }
                            dialog.show();

                        } else if (item.getMobileIconStatus()==2){
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile()));
                            context.startActivity(intent);
                        }
                    }
                });

                // Tapping anywhere else on the row opens the project detail for this item's
                // purchase and company.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startProjectDetail(item.getPurchaseID(),item.getCompanyID());
                    }
                });
                break;
            case TYPE_EXAMINE:
                ExamineViewHolder examineHolder = (ExamineViewHolder) holder;
                // The last examine row gets a 90 dp divider. As in the pass case, other rows get
                // their layout height back.
                if (position + 1 == items.size()) {
                    ViewGroup.LayoutParams linearParams = examineHolder.dividerLine.getLayoutParams();
                    linearParams.height = DensityUtil.dpToPx(context, 90);
                    examineHolder.dividerLine.setLayoutParams(linearParams);
                } else {
                    ViewGroup.LayoutParams linearParams = examineHolder.dividerLine.getLayoutParams();
                    linearParams.height = examineHolder.lineHeight;
                    examineHolder.dividerLine.setLayoutParams(linearParams);
                }
                examineHolder.timeView.setText(DateUtils.formatDateTimeMinute(item.getCreateDateTimeInt()));
                examineHolder.titleView.setText(item.getProductName());
                if (!TextUtils.isEmpty(item.getViewReplacedCompanyName())){
                    examineHolder.masterView.setText(item.getViewReplacedCompanyName());
                }else {
                    examineHolder.masterView.setText(item.getCompanyName());
                }
                if (item.getType()==1){
                    examineHolder.stateIcon.setImageResource(R.mipmap.icon_enroll_recent);
                } else if (item.getType()==2){
                    examineHolder.stateIcon.setImageResource(R.mipmap.icon_enroll_store);
                }else if (item.getType()==3){
                    examineHolder.stateIcon.setImageResource(R.mipmap.icon_enroll_urgent);
                }
                examineHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       startProjectDetail(item.getPurchaseID(),item.getCompanyID());
                    }
                });
                break;
            case TYPE_REFUSE:
                RefuseViewHolder refuseHolder = (RefuseViewHolder) holder;
                // The last refuse row gets a 110 dp divider; other rows get their layout height.
                if (position + 1 == items.size()) {
                    ViewGroup.LayoutParams linearParams = refuseHolder.dividerLine.getLayoutParams();
                    linearParams.height = DensityUtil.dpToPx(context, 110);
                    refuseHolder.dividerLine.setLayoutParams(linearParams);
                } else {
                    ViewGroup.LayoutParams linearParams = refuseHolder.dividerLine.getLayoutParams();
                    linearParams.height = refuseHolder.lineHeight;
                    refuseHolder.dividerLine.setLayoutParams(linearParams);
                }
                refuseHolder.timeView.setText(DateUtils.formatDateTimeMinute(item.getCreateDateTimeInt()));
                refuseHolder.titleView.setText(item.getProductName());

                if (!TextUtils.isEmpty(item.getViewReplacedCompanyName())){
                    refuseHolder.masterView.setText(item.getViewReplacedCompanyName());
                }else {
                    refuseHolder.masterView.setText(item.getCompanyName());
                }
                if (item.getType()==1){
                    refuseHolder.stateIcon.setImageResource(R.mipmap.icon_enroll_recent);
                } else if (item.getType()==2){
                    refuseHolder.stateIcon.setImageResource(R.mipmap.icon_enroll_store);
                }else if (item.getType()==3){
                    refuseHolder.stateIcon.setImageResource(R.mipmap.icon_enroll_urgent);
                }
                // Only refuse rows show the reason text.
                refuseHolder.reasonView.setText(item.getRefusereason());
                refuseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startProjectDetail(item.getPurchaseID(),item.getCompanyID());
                    }
                });
                break;

        }
    }

    /**
     * Starts ProjectDetailActivity from the adapter's context, passing the IDs under the extras
     * "purchaseId" and "companyId".
     */
    private void startProjectDetail(int pId, int cId) {
        Intent intent = new Intent();
        intent.setClass(context, ProjectDetailActivity.class);
        intent.putExtra("purchaseId", pId);
        intent.putExtra("companyId", cId);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so RecyclerView binds nothing.
        return items == null ? 0 : items.size();
    }


    /**
     * Stays null until setListener is called; until then, send-card taps are dropped.
     */
    private OnIntEventListener listener;

    public void setListener(OnIntEventListener listener) {
        this.listener = listener;
    }


}
