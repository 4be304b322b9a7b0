/*
 * Shows a company's honours as a paged list of name and image rows. BaseSecondActivity owns the
 * paging, the items list and the adapter. requestData fetches a page by companyId and reports it
 * through handleResult. A tap opens PreviewImgActivity over the image paths of every row loaded so
 * far, starting at the tapped one.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.HonorListBean;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.BaseSecondActivity;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import net.melsatia.ResultCallback;

/**
 * All honours of a company; a tap shows the loaded honour images full screen.
 */
public class MoreHonorActivity extends BaseSecondActivity<HonorListBean.ResponseDataBean.CompanyHonorListBean> {
    /**
     * Read from the "companyId" extra in initPage, 0 when the extra is absent, and sent as is with
     * every page request.
     */
    public int companyId;

    public static void start(Context context, int companyId) {
        Intent intent = new Intent(context, MoreHonorActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        // Must be set here, because BaseSecondActivity calls initPage before the first
        // requestData.
        companyId = getIntent().getIntExtra("companyId", 0);
        setTitleText("企业荣誉");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                List<String> images = new ArrayList<>();
                // The adapter was built over this same items list, so position indexes both. A row
                // with a null image path still takes a slot, which keeps the positions aligned.
                for (HonorListBean.ResponseDataBean.CompanyHonorListBean honor : items) {
                    images.add(honor.getImagePath());
                }
                PreviewImgActivity.launch(MoreHonorActivity.this, position, images, true);
            }
        });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_more_honor;
    }

    @Override
    public void requestData(final boolean refresh, int page, int pageSize) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSupplierHonor(companyId, page, pageSize, new ResultCallback<HonorListBean>() {
            @Override
            public void onResult(HonorListBean data, Object extra) {
                // A missing responseData becomes a null list, which handleResult treats as the
                // last page.
                handleResult(refresh, data.getResponseCode(), data.getResponseData() != null ? data.getResponseData().getCompanyHonorList() : null);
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
    public void bindItem(BaseViewHolder helper, HonorListBean.ResponseDataBean.CompanyHonorListBean item) {
        // A null name is shown as blank text rather than passed to setText.
        helper.setText(R.id.item_more_honor_name_tv, item.getHonorName() != null ? item.getHonorName() : "");
        ImageLoadUtils.loadDefaultSize(this, item.getImagePath(), (ImageView) helper.getView(R.id.item_more_honor_iv), R.mipmap.icon_natural_no_pic);
    }
}
