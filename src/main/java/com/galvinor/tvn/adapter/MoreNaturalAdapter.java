/*
 * Shows certificate entries as rows in a BaseQuickAdapter, each with a name and an image. Tapping
 * a row opens an XPopup image viewer over the image paths of all certificates. The viewer starts
 * at the tapped row's adapter position, offers a save button and wraps around at the ends.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.galvinor.tvn.bean.MoreNaturalListEntity;

import java.util.ArrayList;
import java.util.List;

import app.imageviewer.PhotoViewImageLoader;
import app.util.ClickUtils;
import app.util.ImageLoadUtils;
import com.lxj.xpopup.XPopup;

public class MoreNaturalAdapter extends BaseQuickAdapter<MoreNaturalListEntity.ResponseDataBean.CertificateListBean, BaseViewHolder> {
    public Context context;
    /**
     * The same list that is given to the base adapter; convert reads every entry's image path from
     * it on each bind.
     */
    public List<MoreNaturalListEntity.ResponseDataBean.CertificateListBean> certificates;

    public MoreNaturalAdapter(Context context, List<MoreNaturalListEntity.ResponseDataBean.CertificateListBean> certificates) {
        super(R.layout.more_natural_list_item, certificates);
        this.context = context;
        this.certificates = certificates;
    }

    @Override
    public void convert(BaseViewHolder holder, MoreNaturalListEntity.ResponseDataBean.CertificateListBean item) {
        // The name is written only when it is non-empty; otherwise this method leaves the text
        // view unchanged.
        if (!TextUtils.isEmpty(item.getCertName())) {
            holder.setText(R.id.tv_certName, item.getCertName());
        }
        ImageLoadUtils.loadDefaultSize(context, item.getImagePath(), holder.getView(R.id.img_example), R.mipmap.icon_natural_no_pic);

        // urls and netPaths both list every certificate's path in list order, so viewer index i
        // shows certificate i.
        List<ImageUrlEntity> urls = new ArrayList<>();
        for (int i = 0; i < certificates.size(); i++) {
            ImageUrlEntity entity = new ImageUrlEntity();
            entity.setImgUrl(certificates.get(i).getImagePath());
            urls.add(entity);
        }

        final List<String> netPaths = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            netPaths.add(urls.get(i).getImgUrl());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored whenever ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // getAdapterPosition is read at tap time and used as the viewer's start index.
                new XPopup.Builder(context)
                        .asImageViewer(null, holder.getAdapterPosition(), netPaths, null,
                                new PhotoViewImageLoader())
                        .isShowSaveButton(true)
                        .isInfinite(true).show();
            }
        });
    }
}
