/*
 * Shows a grid of chosen images followed by an add tile until a limit is reached. Entries in
 * mediaList are either LocalMedia from the picture selector library or ProjectImgBean items with a
 * network URL, and both load with rounded corners. The caller passes the add callback to the
 * constructor and supplies the list through setMediaList. The delete icon removes entries from
 * that same list and refreshes the affected rows, and image taps go to the listener from
 * setImageClickListener.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ProjectImgBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.util.ImageLoadUtils;

public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_IMAGE = 2;
    public Context context;
    public List<Object> mediaList;
    public OnAddClickListener addClickListener;
    public OnImageItemClickListener imageClickListener;
    /**
     * Limit on images: below it an extra add tile is appended, and at or above it the tile is
     * gone.
     */
    public int maxSelectNum = 8;

    public GridImageAdapter(Context context, OnAddClickListener addClickListener) {
        this.context = context;
        this.addClickListener = addClickListener;
    }

    @Override
    public int getItemCount() {
        // With maxSelectNum 8: no list gives 1 (only the add tile), 3 images give 4, and 8 images
        // give 8.
        if (mediaList == null) {
            return 1;
        } else if (mediaList.size() < maxSelectNum) {
            return mediaList.size() + 1;
        } else {
            return mediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_IMAGE;
        }
    }

    private boolean isAddPosition(int position) {
        // The add tile sits right after the last image, so its position equals the list size,
        // which is 0 for a null list. When the list is full the count equals the size, so no
        // position reaches this index.
        int index = (mediaList == null ? 0 : mediaList.size());
        return position == index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_img, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_add, parent, false);
            return new AddViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addClickListener.onAddClick();
                }
            });

        } else {
            final ViewHolder viewHolder = ((ViewHolder) holder);
            viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, because earlier removals can
                    // shift this row after it was bound.
                    int position = viewHolder.getAdapterPosition();
                    // 如果移除图片的position合法那么移除并刷新列表界面
                    if (position != RecyclerView.NO_POSITION) {
                        // The list is the object passed to setMediaList, so the caller sees the
                        // removal too. notifyItemRangeChanged rebinds the following rows so their
                        // handlers use their new positions, and once the size drops below the
                        // limit getItemCount brings the add tile back.
                        mediaList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mediaList.size());
                    }
                }
            });
            Object object = mediaList.get(position);
            if (object instanceof LocalMedia) {
                LocalMedia media = (LocalMedia) object;
                String path = "";
                // Cut but not compressed uses the cut path, anything compressed uses the
                // compressed path, and everything else uses the original path. Example: cut and
                // compressed together take the compressed path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                ImageLoadUtils.loadRoundedWithSize(context, path, viewHolder.contentImageView, 4, R.mipmap.ic_purchase_placeholder);

            } else if (object instanceof ProjectImgBean) {
                ProjectImgBean projectImgBean = (ProjectImgBean) object;
                ImageLoadUtils.loadRoundedWithSize(context, projectImgBean.getNetTypeUrl(), viewHolder.contentImageView, 4, R.mipmap.ic_purchase_placeholder);
            }
            viewHolder.contentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        // Reports the position this holder had when it was bound.
                        imageClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnImageItemClickListener {
        void onItemClick(int position);
    }

    public void setImageClickListener(OnImageItemClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setMediaList(List<Object> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView contentImageView;
        public ImageView deleteImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentImageView = itemView.findViewById(R.id.item_select_img_content_iv);
            deleteImageView = itemView.findViewById(R.id.item_select_img_delete_iv);
        }
    }

    /**
     * Needs no view lookups: the add tile only uses itemView for its click listener.
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
