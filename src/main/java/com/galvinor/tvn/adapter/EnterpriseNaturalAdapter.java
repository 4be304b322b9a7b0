/*
 * Lists certificate images with their names and, on tap, opens a full-screen XPopup image viewer
 * over all certificate images, starting at the tapped one. Each bind loads the item's image with a
 * fallback resource, then builds the list of every certificate's image path in list order, so the
 * viewer's index matches the adapter position.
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

public class EnterpriseNaturalAdapter extends RecyclerView.Adapter<EnterpriseNaturalAdapter.MyViewHolder> {
    private Context context;
    private List<ShowRoomInfoEntity.ResponseDataBean.CertificateInfoBean.CertificateListBean> certificates;


    public EnterpriseNaturalAdapter(Context context, List<ShowRoomInfoEntity.ResponseDataBean.CertificateInfoBean.CertificateListBean> mDatas) {
        this.context = context;
        this.certificates = mDatas;
    }

    @Override
    public int getItemCount() {
        // The list is used without a null check, so the constructor must receive a non-null list.
        return certificates.size();
    }

    @Override
    public void onBindViewHolder(final EnterpriseNaturalAdapter.MyViewHolder holder, final int position) {
        ShowRoomInfoEntity.ResponseDataBean.CertificateInfoBean.CertificateListBean product = certificates.get(position);

        //加载证书图片
        ImageLoadUtils.loadDefaultSize(context, product.getImagePath(), holder.getImageView(), R.mipmap.icon_natural_no_pic);
        //设置证书名称
        if (!TextUtils.isEmpty(product.getCertName())) {
            holder.getNameText().setText(product.getCertName());
        }

        // Paths pass through ImageUrlEntity and then into a raw list on every bind. With three
        // certificates, each bound item gets its own three-entry list, and a tap on position 1
        // opens the viewer on the second path.
        List<ImageUrlEntity> imgList = new ArrayList<>();
        for (int i = 0; i < certificates.size(); i++) {
            ImageUrlEntity imgUrlEntity = new ImageUrlEntity();
            imgUrlEntity.setImgUrl(certificates.get(i).getImagePath());
            imgList.add(imgUrlEntity);
        }
        final List urlList = new ArrayList();
        for (int i = 0; i < imgList.size(); i++) {
            urlList.add(imgList.get(i).getImgUrl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that ClickUtils treats as a repeat of one made just before, so two
                // viewers do not open for one double tap.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                // 打开图片预览，从当前位置开始
                new XPopup.Builder(context)
                        .asImageViewer(null, position, urlList, null, new PhotoViewImageLoader())
                        .isShowSaveButton(true)
                        .isInfinite(true)
                        .show();

            }
        });

    }

    @Override
    public EnterpriseNaturalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //把Item的布局实例化

        View itemView = LayoutInflater.from(context).inflate(R.layout.enterprise_natural_item, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * 只需声明一个ViewHolder，实现基本的Item布局初始化
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView imageView;

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getNameText() {
            return nameText;
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_cert_name);
            imageView = itemView.findViewById(R.id.img_example_natural);

        }


    }
}
