/*
 * Renders a user's published purchase requests as a timeline list in which every row uses the same
 * one of three layouts (passed, under examination, refused), chosen once by the type given to the
 * constructor. onCreateViewHolder inflates the holder class for that type, and onBindViewHolder
 * casts the holder back to the same class, so the type field must not change once holders exist.
 * Each bind sizes the timeline line, fills in the date, product, company name and type icon, and
 * wires taps. A row tap opens the detail screen, and the refused layout also has an edit area that
 * opens the publish screen. Holders record the line's inflated height so recycled rows can get it
 * back.
 */
package com.galvinor.tvn.mainfragment.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MinePublishProjectEntity;
import com.galvinor.tvn.mainfragment.database.purchase.ProjectDetailActivity;
import com.galvinor.tvn.mainfragment.database.purchase.PublishPurchaseNeedsActivity;

import java.util.List;

import app.util.DateUtils;
import app.util.DensityUtil;

public class MinePublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These three values pick the layout for the whole list. onCreateViewHolder treats any value
     * other than TYPE_PASS and TYPE_EXAMINE as the refuse layout, while the switch in
     * onBindViewHolder matches each constant exactly.
     */
    public static final int TYPE_PASS = 0;
    public static final int TYPE_EXAMINE = 1;
    public static final int TYPE_REFUSE = 2;

    /**
     * Used to convert dp to pixels for the last row's line and to start activities from the click
     * handlers.
     */
    public Context context;

    /**
     * Kept by reference, not copied, and indexed directly by adapter position. A null list reports
     * zero rows.
     */
    public List<MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean> purchaseInfoList;
    /**
     * Applies to every row. The viewType argument RecyclerView passes to onCreateViewHolder is not
     * consulted.
     */
    public int type;


    public MinePublishAdapter(Context context, List<MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean> purchaseInfoList, int type) {
        this.context = context;
        this.purchaseInfoList = purchaseInfoList;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never calls onBindViewHolder and the
        // get(position) there is never reached.
        return purchaseInfoList == null ? 0 : purchaseInfoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from the adapter-wide type, not from viewType, so every holder in one
        // list has the same class.
        if (type == TYPE_PASS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mine_publish_pass, parent, false);
            return new PassViewHolder(view);
        } else if (type == TYPE_EXAMINE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mine_publish_examine, parent, false);
            return new ExamineViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_mine_publish_refuse, parent, false);
            return new RefuseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes the list directly, so the list must still match what RecyclerView was
        // last notified about.
        final MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean purchaseInfo = purchaseInfoList.get(position);
        switch (type) {
            case TYPE_PASS:
                // This cast holds because onCreateViewHolder chose the holder class from the same
                // type field.
                final PassViewHolder passViewHolder = (PassViewHolder) holder;
                // the last item gets a fixed-height timeline line
                if (position + 1 == purchaseInfoList.size()) {
                    // Holders are recycled, so both branches must set the height. Without the else
                    // branch, a holder that once showed the last row would keep its 90dp line when
                    // rebound elsewhere. For example, with 5 items, position 4 gives 4 + 1 == 5
                    // and a 90dp line, while positions 0 to 3 get back the height recorded at
                    // inflation.
                    ViewGroup.LayoutParams lp = PassViewHolder.getVerticalLine(passViewHolder).getLayoutParams();
                    lp.height = DensityUtil.dp2px(context, 90);
                    PassViewHolder.getVerticalLine(passViewHolder).setLayoutParams(lp);
                } else {
                    ViewGroup.LayoutParams lp = PassViewHolder.getVerticalLine(passViewHolder).getLayoutParams();
                    lp.height = passViewHolder.lineHeight;
                    PassViewHolder.getVerticalLine(passViewHolder).setLayoutParams(lp);
                }
                // The integer creation time is formatted by DateUtils to minute precision.
                PassViewHolder.getTime(passViewHolder).setText(DateUtils.formatDateTimeMinute(purchaseInfo.getCreateDateTimeInt()));
                PassViewHolder.getTitle(passViewHolder).setText(purchaseInfo.getProductName());
                // The replacement company name wins when it is neither null nor empty; otherwise
                // the plain company name is shown.
                if (!TextUtils.isEmpty(purchaseInfo.getViewReplacedCompanyName())) {
                    PassViewHolder.getMaster(passViewHolder).setText(purchaseInfo.getViewReplacedCompanyName());
                } else {
                    PassViewHolder.getMaster(passViewHolder).setText(purchaseInfo.getCompanyName());
                }
                // Item types 1, 2 and 3 each map to an icon. Any other value sets no icon, so the
                // image view keeps whatever it showed before.
                if (purchaseInfo.getType() == 1) {
                    PassViewHolder.getStateImage(passViewHolder).setImageResource(R.mipmap.icon_enroll_recent);
                } else if (purchaseInfo.getType() == 2) {
                    PassViewHolder.getStateImage(passViewHolder).setImageResource(R.mipmap.icon_enroll_store);
                } else if (purchaseInfo.getType() == 3) {
                    PassViewHolder.getStateImage(passViewHolder).setImageResource(R.mipmap.icon_enroll_urgent);
                }
                // A new listener replaces the old one on every bind. It captures the final
                // purchaseInfo, so a tap uses the ids of the item bound last to this holder.
                passViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDetailActivity(purchaseInfo.getPurchaseID(), purchaseInfo.getCompanyID());
                    }
                });
                break;
            case TYPE_EXAMINE:
                final ExamineViewHolder examineViewHolder = (ExamineViewHolder) holder;
                // Same last-row handling as the passed layout, but the examine layout's last line
                // is 100dp.
                if (position + 1 == purchaseInfoList.size()) {
                    ViewGroup.LayoutParams lp = ExamineViewHolder.getVerticalLine(examineViewHolder).getLayoutParams();
                    lp.height = DensityUtil.dp2px(context, 100);
                    ExamineViewHolder.getVerticalLine(examineViewHolder).setLayoutParams(lp);
                } else {
                    ViewGroup.LayoutParams lp = ExamineViewHolder.getVerticalLine(examineViewHolder).getLayoutParams();
                    lp.height = examineViewHolder.lineHeight;
                    ExamineViewHolder.getVerticalLine(examineViewHolder).setLayoutParams(lp);
                }
                ExamineViewHolder.getTime(examineViewHolder).setText(DateUtils.formatDateTimeMinute(purchaseInfo.getCreateDateTimeInt()));
                ExamineViewHolder.getTitle(examineViewHolder).setText(purchaseInfo.getProductName());
                if (!TextUtils.isEmpty(purchaseInfo.getViewReplacedCompanyName())) {
                    ExamineViewHolder.getMaster(examineViewHolder).setText(purchaseInfo.getViewReplacedCompanyName());
                } else {
                    ExamineViewHolder.getMaster(examineViewHolder).setText(purchaseInfo.getCompanyName());
                }
                if (purchaseInfo.getType() == 1) {
                    ExamineViewHolder.getStateImage(examineViewHolder).setImageResource(R.mipmap.icon_enroll_recent);
                } else if (purchaseInfo.getType() == 2) {
                    ExamineViewHolder.getStateImage(examineViewHolder).setImageResource(R.mipmap.icon_enroll_store);
                } else if (purchaseInfo.getType() == 3) {
                    ExamineViewHolder.getStateImage(examineViewHolder).setImageResource(R.mipmap.icon_enroll_urgent);
                }
                examineViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDetailActivity(purchaseInfo.getPurchaseID(), purchaseInfo.getCompanyID());
                    }
                });
                break;
            case TYPE_REFUSE:
                final RefuseViewHolder refuseViewHolder = (RefuseViewHolder) holder;
                // In the refused layout the last row's line height also depends on the refusal
                // reason: 110dp when the reason is non-null, 90dp when it is null. Other rows get
                // back the inflated height.
                if (position + 1 == purchaseInfoList.size()) {
                    ViewGroup.LayoutParams lp = RefuseViewHolder.getVerticalLine(refuseViewHolder).getLayoutParams();
                    if (purchaseInfo.getRefusereason() != null) {
                        lp.height = DensityUtil.dp2px(context, 110);
                    } else {
                        lp.height = DensityUtil.dp2px(context, 90);
                    }
                    RefuseViewHolder.getVerticalLine(refuseViewHolder).setLayoutParams(lp);
                } else {
                    ViewGroup.LayoutParams lp = RefuseViewHolder.getVerticalLine(refuseViewHolder).getLayoutParams();
                    lp.height = refuseViewHolder.lineHeight;
                    RefuseViewHolder.getVerticalLine(refuseViewHolder).setLayoutParams(lp);
                }
                RefuseViewHolder.getTime(refuseViewHolder).setText(DateUtils.formatDateTimeMinute(purchaseInfo.getCreateDateTimeInt()));
                RefuseViewHolder.getTitle(refuseViewHolder).setText(purchaseInfo.getProductName());
                if (!TextUtils.isEmpty(purchaseInfo.getViewReplacedCompanyName())) {
                    RefuseViewHolder.getMaster(refuseViewHolder).setText(purchaseInfo.getViewReplacedCompanyName());
                } else {
                    RefuseViewHolder.getMaster(refuseViewHolder).setText(purchaseInfo.getCompanyName());
                }
                if (purchaseInfo.getType() == 1) {
                    RefuseViewHolder.getStateImage(refuseViewHolder).setImageResource(R.mipmap.icon_enroll_recent);
                } else if (purchaseInfo.getType() == 2) {
                    RefuseViewHolder.getStateImage(refuseViewHolder).setImageResource(R.mipmap.icon_enroll_store);
                } else if (purchaseInfo.getType() == 3) {
                    RefuseViewHolder.getStateImage(refuseViewHolder).setImageResource(R.mipmap.icon_enroll_urgent);
                }
                // Called even when the reason is null. A TextView shows null as empty text, which
                // clears any reason left from a recycled item.
                RefuseViewHolder.getReason(refuseViewHolder).setText(purchaseInfo.getRefusereason());
                // The edit area has its own click listener, so a tap inside it is consumed there
                // and opens the edit screen instead of the row's detail screen.
                RefuseViewHolder.getEditLayout(refuseViewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startEditActivity(purchaseInfo.getPurchaseID(), purchaseInfo.getCompanyID());
                    }
                });
                refuseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDetailActivity(purchaseInfo.getPurchaseID(), purchaseInfo.getCompanyID());
                    }
                });
                break;
            // No binding happens for a type that matches none of the constants.
            default:
        }
    }

    /**
     * Holder for the passed layout. The static getters just return the public fields of the holder
     * passed in.
     */
    public static class PassViewHolder extends RecyclerView.ViewHolder {
        public View verticalLine;
        public int lineHeight;
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvMaster;
        public ImageView imgState;

        public PassViewHolder(View passView) {
            super(passView);
            tvTime = passView.findViewById(R.id.tv_time_publish);
            imgState = passView.findViewById(R.id.img_state_publish);
            tvTitle = passView.findViewById(R.id.tv_title_publish);
            tvMaster = passView.findViewById(R.id.tv_master_publish);

            verticalLine = passView.findViewById(R.id.view_vertical_line_publish_pass);
            // Read straight after inflation, before any bind changes the line. This is the height
            // non-last rows are reset to. It may be a pixel size or one of LayoutParams'
            // MATCH_PARENT or WRAP_CONTENT constants.
            lineHeight = verticalLine.getLayoutParams().height;
        }

        public static View getVerticalLine(PassViewHolder holder) {
            return holder.verticalLine;
        }

        public static TextView getTime(PassViewHolder holder) {
            return holder.tvTime;
        }

        public static TextView getTitle(PassViewHolder holder) {
            return holder.tvTitle;
        }

        public static TextView getMaster(PassViewHolder holder) {
            return holder.tvMaster;
        }

        public static ImageView getStateImage(PassViewHolder holder) {
            return holder.imgState;
        }
    }

    /**
     * Holder for the examine layout. It has the same fields as PassViewHolder but looks up the
     * examine layout's view ids.
     */
    public static class ExamineViewHolder extends RecyclerView.ViewHolder {
        public View verticalLine;
        public int lineHeight;
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvMaster;
        public ImageView imgState;

        public ExamineViewHolder(View passView) {
            super(passView);
            tvTime = passView.findViewById(R.id.tv_time_examine_publish);
            imgState = passView.findViewById(R.id.img_state_examine_publish);
            tvTitle = passView.findViewById(R.id.tv_title_examine_publish);
            tvMaster = passView.findViewById(R.id.tv_master_examine_publish);

            verticalLine = passView.findViewById(R.id.view_vertical_line_publish_examine);
            // Captured before any bind so onBindViewHolder can undo the last-row height on a
            // recycled holder.
            lineHeight = verticalLine.getLayoutParams().height;
        }

        public static ImageView getStateImage(ExamineViewHolder holder) {
            return holder.imgState;
        }

        public static View getVerticalLine(ExamineViewHolder holder) {
            return holder.verticalLine;
        }

        public static TextView getTime(ExamineViewHolder holder) {
            return holder.tvTime;
        }

        public static TextView getTitle(ExamineViewHolder holder) {
            return holder.tvTitle;
        }

        public static TextView getMaster(ExamineViewHolder holder) {
            return holder.tvMaster;
        }
    }

    /**
     * Holder for the refused layout. On top of the shared fields it holds the refusal reason text
     * and the edit area.
     */
    public static class RefuseViewHolder extends RecyclerView.ViewHolder {
        public View verticalLine;
        public int lineHeight;
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvMaster;
        public ImageView imgState;
        public TextView tvReason;
        public RelativeLayout rlEdit;

        public RefuseViewHolder(View passView) {
            super(passView);
            tvTime = passView.findViewById(R.id.tv_time_refuse_publish);
            imgState = passView.findViewById(R.id.img_state_refuse_publish);
            tvTitle = passView.findViewById(R.id.tv_title_refuse_publish);
            tvMaster = passView.findViewById(R.id.tv_master_refuse_publish);
            tvReason = passView.findViewById(R.id.tv_refuse_reason_publish);
            rlEdit = passView.findViewById(R.id.rl_edit);

            verticalLine = passView.findViewById(R.id.view_vertical_line_publish_refuse);
            // Recorded at inflation so a holder reused after showing the last row can get its
            // original line height back.
            lineHeight = verticalLine.getLayoutParams().height;
        }

        public static View getVerticalLine(RefuseViewHolder holder) {
            return holder.verticalLine;
        }

        public static TextView getTime(RefuseViewHolder holder) {
            return holder.tvTime;
        }

        public static TextView getTitle(RefuseViewHolder holder) {
            return holder.tvTitle;
        }

        public static TextView getMaster(RefuseViewHolder holder) {
            return holder.tvMaster;
        }

        public static ImageView getStateImage(RefuseViewHolder holder) {
            return holder.imgState;
        }

        public static TextView getReason(RefuseViewHolder holder) {
            return holder.tvReason;
        }

        public static RelativeLayout getEditLayout(RefuseViewHolder holder) {
            return holder.rlEdit;
        }
    }

    /**
     * Opens the detail screen with the purchase and company ids as int extras under "purchaseId"
     * and "companyId". MineRecommendAdapter uses the same keys for its row tap.
     */
    private void startDetailActivity(int id, int companyId) {
        Intent intent = new Intent();
        intent.setClass(context, ProjectDetailActivity.class);
        intent.putExtra("purchaseId", id);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    /**
     * Opens the publish screen with the string extra "edit" set to "edit". The first argument goes
     * under "purchaseId" and the second under "commodityId"; the only caller passes the item's
     * company id as that second argument.
     */
    private void startEditActivity(int s, int i) {
        Intent intent = new Intent();
        intent.setClass(context, PublishPurchaseNeedsActivity.class);
        intent.putExtra("edit", "edit");
        intent.putExtra("purchaseId", s);
        intent.putExtra("commodityId", i);
        context.startActivity(intent);
    }
}
