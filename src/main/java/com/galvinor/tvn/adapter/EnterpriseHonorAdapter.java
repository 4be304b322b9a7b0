/*
 * Shows company honor entries, each an image and a name, in a plain RecyclerView. Tapping any row
 * opens a full-screen XPopup image viewer that pages through every honor's image. On each bind the
 * full URL list is rebuilt from honors, and the viewer starts at the bound row's position.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;

import java.util.ArrayList;
import java.util.List;

import app.imageviewer.PhotoViewImageLoader;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import com.lxj.xpopup.XPopup;

/**
 * 展厅详情Honor适配器
 */
public class EnterpriseHonorAdapter extends RecyclerView.Adapter<EnterpriseHonorAdapter.MyViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it directly; it is kept by
     * reference, not copied.
     */
    private List<ShowRoomInfoEntity.ResponseDataBean.CompanyHonorInfoBean.CompanyHonorListBean> honors;

    public EnterpriseHonorAdapter(Context context, List<ShowRoomInfoEntity.ResponseDataBean.CompanyHonorInfoBean.CompanyHonorListBean>
            honors) {
        this.context = context;
        this.honors = honors;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's own context and not attached to parent, so RecyclerView
        // handles attachment.
        View view = LayoutInflater.from(context).inflate(R.layout.enterprise_natural_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ShowRoomInfoEntity.ResponseDataBean.CompanyHonorInfoBean.CompanyHonorListBean honor = honors.get(position);
        ImageLoadUtils.load(context, honor.getImagePath(), holder.imageView);
        // The name is set only when the text is non-empty.
        if (!TextUtils.isEmpty(honor.getHonorName())) {
            holder.nameView.setText(honor.getHonorName());
        }
        // Built in list order, so URL i belongs to honors.get(i) and the viewer's start index
        // equals the row position.
        final List<ImageUrlEntity> teamPictures = new ArrayList<>();
        for (int i = 0; i < honors.size(); i++) {
            ImageUrlEntity posterEntity = new ImageUrlEntity();
            posterEntity.setImgUrl(honors.get(i).getImagePath());
            teamPictures.add(posterEntity);
        }
        final List<Object> imageUrls = new ArrayList<>();
        for (int i = 0; i < teamPictures.size(); i++) {
            imageUrls.add(teamPictures.get(i).getImgUrl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The position captured at bind time is the start index. The viewer wraps around
                // at the ends and shows a save button.
                new XPopup.Builder(context)
                        .asImageViewer(null, position, imageUrls, null,
                                new PhotoViewImageLoader())
                        .isShowSaveButton(true)
                        .isInfinite(true)
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return honors.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; it caches the
     * name and image views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_cert_name);
            imageView = itemView.findViewById(R.id.img_example_natural);
        }
    }
}
