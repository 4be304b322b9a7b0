/*
 * Shows a company's qualification certificates as a paged list of name and image rows on top of
 * BaseSecondActivity. No start helper is defined, so the caller must put the int extra
 * "companyId", which initPage reads before the first request. A tap collects the image paths of
 * all rows loaded so far and opens PreviewImgActivity at the tapped index.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.MoreNaturalListEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.BaseSecondActivity;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import net.melsatia.ResultCallback;

/**
 * All certificates of a company; a tap shows the loaded certificate images full screen.
 */
public class MoreNaturalActivity extends BaseSecondActivity<MoreNaturalListEntity.ResponseDataBean.CertificateListBean> {
    /**
     * Falls back to 0 when the extra is missing and is sent with every page request.
     */
    public int companyId;

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        setTitleText("资质证书");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                List<String> images = new ArrayList<>();
                // items is the list the adapter renders, so position points at the same row here.
                // Null paths are kept so the indexes still line up.
                for (MoreNaturalListEntity.ResponseDataBean.CertificateListBean certificate : items) {
                    images.add(certificate.getImagePath());
                }
                PreviewImgActivity.launch(MoreNaturalActivity.this, position, images, true);
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_more_natural;
    }

    @Override
    public void requestData(final boolean refresh, int page, int pageSize) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCertificateList(companyId, page, pageSize, new ResultCallback<MoreNaturalListEntity>() {
            @Override
            public void onResult(MoreNaturalListEntity data, Object extra) {
                // A missing responseData becomes a null list, which handleResult takes as the
                // final page.
                handleResult(refresh, data.getResponseCode(), data.getResponseData() != null ? data.getResponseData().getCertificateList() : null);
            }

            @Override
            public void onError(ErrorInfo error, Object extra) {
                handleError(refresh, error.getMessage());
            }

            @Override
            public void onComplete(Object extra) {
            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder helper, MoreNaturalListEntity.ResponseDataBean.CertificateListBean item) {
        // A null certificate name shows as blank text.
        helper.setText(R.id.item_more_natural_name_tv, item.getCertName() != null ? item.getCertName() : "");
        ImageLoadUtils.loadDefaultSize(this, item.getImagePath(), (ImageView) helper.getView(R.id.item_more_natural_iv), R.mipmap.icon_natural_no_pic);
    }
}
