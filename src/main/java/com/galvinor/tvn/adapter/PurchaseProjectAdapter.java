/*
 * Binds purchase entries to rows of a RecyclerView list. Each row shows the product name, a
 * company name, an icon chosen from the purchase type, a date string and a horizontal strip of
 * attachment thumbnails. A tap on a row starts ProjectDetailActivity with the entry's purchase and
 * company ids. Each ViewHolder owns its own thumbnail adapter and file list, built once in its
 * constructor and refilled on every bind.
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

import app.util.DensityUtil;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.PurchaseProjectEntity;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.mainfragment.database.purchase.ProjectDetailActivity;
import com.galvinor.tvn.widget.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseProjectAdapter extends RecyclerView.Adapter<PurchaseProjectAdapter.ViewHolder> {
    public Context context;
    public List<PurchaseProjectEntity.ResponseDataBean.ResultBean.PurchaseInfoListBean> purchaseItems;

    public PurchaseProjectAdapter(Context context,
                                  List<PurchaseProjectEntity.ResponseDataBean.ResultBean.PurchaseInfoListBean> purchaseItems) {
        this.context = context;
        this.purchaseItems = purchaseItems;
    }

    /**
     * Starts the detail screen from the adapter's context, passing both ids as int extras under
     * "purchaseId" and "companyId".
     */
    private void startDetail(int purchaseID, int companyID) {
        Intent intent = new Intent();
        intent.setClass(context, ProjectDetailActivity.class);
        intent.putExtra("purchaseId", purchaseID);
        intent.putExtra("companyId", companyID);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return purchaseItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PurchaseProjectEntity.ResponseDataBean.ResultBean.PurchaseInfoListBean itemBean = purchaseItems.get(position);
        // A null entry returns before any view or listener is set.
        if (itemBean == null) return;

        holder.titleView.setText(itemBean.getProductName());

        // A non-empty replacement name is shown in place of the company name.
        if (!TextUtils.isEmpty(itemBean.getViewReplacedCompanyName())) {
            holder.typeView.setText(itemBean.getViewReplacedCompanyName());
        } else {
            holder.typeView.setText(itemBean.getCompanyName());
        }

        // Purchase types 1, 2 and 3 each map to one icon; other values set no image.
        if (itemBean.getPurchaseType() == 1) {
            holder.stateImage.setImageResource(R.mipmap.icon_enroll_recent);
        } else if (itemBean.getPurchaseType() == 2) {
            holder.stateImage.setImageResource(R.mipmap.icon_enroll_store);
        } else if (itemBean.getPurchaseType() == 3) {
            holder.stateImage.setImageResource(R.mipmap.icon_enroll_urgent);
        }

        holder.timeView.setText(itemBean.getNewAuditSucDate());

        // The strip is hidden when the path list is null or empty, or when the reported count is
        // zero.
        if (itemBean.getFilePaths() == null || itemBean.getFilePaths().isEmpty() || itemBean.getFilePathCount() == 0) {
            holder.imageContainer.setVisibility(View.GONE);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // The list is cleared and refilled in place, which keeps the one list object that
            // annexAdapter was constructed with.
            holder.fileList.clear();
            holder.fileList.addAll(itemBean.getFilePaths());
            // The reported count can exceed the paths delivered, and the surplus is shown as a
            // mark: a count of 5 with 3 paths gives "+2". An equal or smaller count clears the
            // mark.
            if (itemBean.getFilePathCount() - itemBean.getFilePaths().size() > 0) {
                holder.annexAdapter.setMarkText("+" + (itemBean.getFilePathCount() - itemBean.getFilePaths().size()));
            } else {
                holder.annexAdapter.setMarkText("");
            }
            holder.annexAdapter.notifyDataSetChanged();
        }
        // A new listener is set on each bind and captures this row's item, so a recycled view
        // opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetail(itemBean.getPurchaseID(), itemBean.getCompanyID());
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_purchase_project_list, parent, false);
        return new ViewHolder(context, view);
    }


    /**
     * Holds the row views and a thumbnail strip whose layout manager, decoration and adapter are
     * set up once here, not on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView stateImage;
        public TextView titleView;
        public TextView typeView;
        public TextView timeView;
        public NoTouchRecyclerView imageContainer;
        public AnnexMarkViewAdapter annexAdapter;
        public List<String> fileList = new ArrayList<>();

        public ViewHolder(Context context, View view) {
            super(view);
            stateImage = view.findViewById(R.id.img_state_examine);
            titleView = view.findViewById(R.id.purchase_project_title);
            typeView = view.findViewById(R.id.tv_auto_type);
            timeView = view.findViewById(R.id.tv_update_time);


            imageContainer = view.findViewById(R.id.purchase_project_img_container_recyclerView);
            LinearLayoutManager dialogAnnexLayoutManager = new
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            imageContainer.setLayoutManager(dialogAnnexLayoutManager);
            // Only the right offset is non-zero, from DensityUtil.dp2px for 9.0, which spaces the
            // thumbnails along the strip.
            imageContainer.addItemDecoration(new ListItemDecoration() {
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

                @Override
                public int getTopOffset(int position) {
                    return 0;
                }
            });
            // The adapter gets this holder's fileList, the same list that onBindViewHolder clears
            // and refills.
            annexAdapter = new AnnexMarkViewAdapter(context, fileList, 3);
            imageContainer.setAdapter(annexAdapter);
        }

    }

}
