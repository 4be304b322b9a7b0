/*
 * Lists attachments in two styles. Zip archives get a fixed layout whose tap only shows a message
 * asking the user to download from a computer. Other files show an image preview that forwards
 * taps to a listener. getItemViewType picks the style from isZipAnnex, and onCreateViewHolder and
 * onBindViewHolder branch on that same value, so the holder type always matches the item.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.AnnexBean;
import com.galvinor.tvn.bean.PurchaseProjectDetailEntity;
import com.galvinor.tvn.widget.MarkImageView;

import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;

public class AnnexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public List<AnnexBean> items;

    public OnItemPositionListener<AnnexBean> itemClickListener;

    public void setItemClickListener(OnItemPositionListener<AnnexBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Instance constants compared with getItemViewType results: 1 for previewable files, 2 for
     * archives.
     */
    public final int VIEW_TYPE_FILE = 1;
    public final int VIEW_TYPE_ZIP = 2;    //压缩包


    public AnnexAdapter(Context context, List<AnnexBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item not flagged as a zip is treated as a file with an image preview.
        if (items.get(position).isZipAnnex()) {
            return VIEW_TYPE_ZIP;
        } else {
            return VIEW_TYPE_FILE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_FILE) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // File entries are read as the file-path bean to get the preview URL; the purchase
            // placeholder shows until the image loads.
            PurchaseProjectDetailEntity.ResponseDataBean.FilePathsBean item =
                    (PurchaseProjectDetailEntity.ResponseDataBean.FilePathsBean) items.get(position);
            ImageLoadUtils.loadDefaultSize(context, item.getUrl(), viewHolder.imageView, R.mipmap.ic_purchase_placeholder);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Looks the item up again at click time, using the position captured at
                        // bind.
                        itemClickListener.onItemAt(items.get(position), position);
                    }
                }
            });
        } else {
            // Archive rows bind no data; their click only shows the message.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showMessage("请登录电脑下载压缩包");
                }
            });
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every type other than VIEW_TYPE_FILE gets the zip layout.
        if (viewType == VIEW_TYPE_FILE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annex, parent, false);
            return new ViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annex_zip, parent, false);
        return new AnnexViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MarkImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_annex_iv);
        }
    }

    public static class AnnexViewHolder extends RecyclerView.ViewHolder {

        public AnnexViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
