/*
 * Binds purchase project search results into a RecyclerView list, one row per purchase entry, and
 * opens the project detail screen when a row is tapped. Each row's holder owns a horizontal nested
 * list of attachment thumbnails driven by an AnnexMarkViewAdapter that was given the holder's
 * filePaths list. Binding refills that list in place and then notifies the nested adapter. Row
 * clicks pass the entry's purchase and company IDs to startProjectDetail, which builds the intent
 * from the stored context.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.PurchaseProjectListBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.mainfragment.database.purchase.ProjectDetailActivity;
import com.galvinor.tvn.widget.NoTouchRecyclerView;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseProjectSearchAdapter extends RecyclerView.Adapter<PurchaseProjectSearchAdapter.PurchaseProjectViewHolder> {
    /**
     * Context used to inflate rows, to build each holder's nested thumbnail list and to start the
     * detail activity.
     */
    public Context context;
    /**
     * Held by reference as passed in; getItemCount reads its size on every call, so it must not be
     * null.
     */
    public List<PurchaseProjectListBean.ResponseDataBean.PurchaseInfoListBean> purchaseList;

    public PurchaseProjectSearchAdapter(Context context, List<PurchaseProjectListBean.ResponseDataBean.PurchaseInfoListBean> purList) {
        this.context = context;
        this.purchaseList = purList;
    }

    @Override
    public PurchaseProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_purchase_project_list, parent, false);
        return new PurchaseProjectViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(PurchaseProjectViewHolder holder, int position) {
        // A null entry returns early, leaving the recycled holder showing whatever it was last
        // bound to.
        final PurchaseProjectListBean.ResponseDataBean.PurchaseInfoListBean projectListBean = purchaseList.get(position);
        if (projectListBean == null) {
            return;
        }
        PurchaseProjectViewHolder.getTitleView(holder).setText(projectListBean.getProductName());
        // Prefers the replaced company name when it is non-empty, otherwise falls back to the
        // plain company name.
        if (!TextUtils.isEmpty(projectListBean.getViewReplacedCompanyName())) {
            PurchaseProjectViewHolder.getTypeView(holder).setText(projectListBean.getViewReplacedCompanyName());
        } else {
            PurchaseProjectViewHolder.getTypeView(holder).setText(projectListBean.getCompanyName());
        }

        // Purchase types 1, 2 and 3 each pick one state icon; any other value sets no image here.
        if (projectListBean.getPurchaseType() == 1) {
            PurchaseProjectViewHolder.getStateImage(holder).setImageResource(R.mipmap.icon_enroll_recent);
        } else if (projectListBean.getPurchaseType() == 2) {
            PurchaseProjectViewHolder.getStateImage(holder).setImageResource(R.mipmap.icon_enroll_store);
        } else if (projectListBean.getPurchaseType() == 3) {
            PurchaseProjectViewHolder.getStateImage(holder).setImageResource(R.mipmap.icon_enroll_urgent);
        }
        PurchaseProjectViewHolder.getUpdateTimeView(holder).setText(projectListBean.getNewAuditSucDate());
        // The attachment strip shows only when at least one file path is present and the total
        // file count is non-zero.
        if (projectListBean.getFilePaths() != null && !projectListBean.getFilePaths().isEmpty() && projectListBean.getFilePathCount() != 0) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // Refills the same list object handed to annexAdapter in the holder constructor, then
            // notifies that adapter, instead of assigning a new list.
            holder.filePaths.clear();
            holder.filePaths.addAll(projectListBean.getFilePaths());
            // The mark counts files beyond the paths sent: a count of 7 with 3 paths gives "+4",
            // while 3 of 3 clears the mark.
            if (projectListBean.getFilePathCount() - projectListBean.getFilePaths().size() > 0) {
                holder.annexAdapter.setMarkText("+" + (projectListBean.getFilePathCount() - projectListBean.getFilePaths().size()));
            } else {
                holder.annexAdapter.setMarkText("");
            }
            holder.annexAdapter.notifyDataSetChanged();
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
        // A new listener per bind captures this position's bean, so a recycled row opens the entry
        // it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProjectDetail(projectListBean.getPurchaseID(), projectListBean.getCompanyID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return purchaseList.size();
    }

    /**
     * 跳转采购详情
     */
    private void startProjectDetail(int purchaseId, int companyId) {
        // Passes both IDs as int extras under the keys purchaseId and companyId for
        // ProjectDetailActivity to read.
        Intent intent = new Intent();
        intent.setClass(context, ProjectDetailActivity.class);
        intent.putExtra("purchaseId", purchaseId);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    /**
     * Holds the row's views plus its own nested attachment list, built once per holder and reused
     * across binds.
     */
    public static class PurchaseProjectViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public ImageView stateImage;
        public TextView updateTimeView;
        public NoTouchRecyclerView imageContainer;
        public AnnexMarkViewAdapter annexAdapter;
        public List<String> filePaths = new ArrayList<>();

        public PurchaseProjectViewHolder(final Context context, View itemView) {
            super(itemView);
            stateImage = itemView.findViewById(R.id.img_state_examine);
            titleView = itemView.findViewById(R.id.purchase_project_title);
            typeView = itemView.findViewById(R.id.tv_auto_type);
            updateTimeView = itemView.findViewById(R.id.tv_update_time);

            imageContainer = itemView.findViewById(R.id.purchase_project_img_container_recyclerView);
            // Lays the thumbnails out in a single horizontal row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageContainer.setLayoutManager(layoutManager);
            // Adds a 9dp gap to the right of every thumbnail and no offset on the other three
            // sides.
            ListItemDecoration itemDecoration = new ListItemDecoration() {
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
                    return DensityUtil.dp2px(context, 9f);
                }
            };
            imageContainer.addItemDecoration(itemDecoration);

            // filePaths is handed to the nested adapter here and is refilled by onBindViewHolder
            // before each notify.
            annexAdapter = new AnnexMarkViewAdapter(context, filePaths, 3);
            imageContainer.setAdapter(annexAdapter);
        }

        /**
         * Static accessors that just return the holder's fields; onBindViewHolder uses them to
         * reach the row views.
         */
        public static TextView getTitleView(PurchaseProjectViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getTypeView(PurchaseProjectViewHolder holder) {
            return holder.typeView;
        }

        public static ImageView getStateImage(PurchaseProjectViewHolder holder) {
            return holder.stateImage;
        }

        public static TextView getUpdateTimeView(PurchaseProjectViewHolder holder) {
            return holder.updateTimeView;
        }
    }
}
