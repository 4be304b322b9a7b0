/*
 * Lists a company's administrative licences from the market regulator as a paged
 * BaseSecondActivity list. Each row shows the document name, issuing office and validity range.
 * start supplies companyId and the count seen on the company page, and initPage reads both ahead
 * of the first request. The count only labels the title. Pages come from getPermissionICBCC for
 * companyId.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CommerceLicenseBean;

/***
 * 行政许可(工商局)
 */
public class CommerceLicenseActivity extends BaseSecondActivity<CommerceLicenseBean.ResponseDataBean.ListBean> {
    /**
     * Taken from the intent in initPage, 0 if absent, and passed with each page request.
     */
    public int companyId;

    /**
     * count is the record count shown on the company page; it only labels the title.
     */
    public static void start(Context context, int companyId, int count) {
        Intent intent = new Intent(context, CommerceLicenseActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        // With count 8 the title is "行政许可工商局(8)"; a missing extra gives (0).
        setTitleText(String.format("行政许可工商局(%d)", getIntent().getIntExtra("count", 0)));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_commerce_license;
    }

    @Override
    public void requestData(final boolean refresh, int page, int pageSize) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getPermissionICBCC(companyId, page, pageSize, new ResultCallback<CommerceLicenseBean>() {
            @Override
            public void onResult(CommerceLicenseBean data, Object extra) {
                // Absent responseData gives handleResult a null list, which turns off load-more.
                handleResult(refresh, data.getResponseCode(), data.getResponseData() != null ? data.getResponseData().getList() : null);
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
    public void bindItem(BaseViewHolder helper, CommerceLicenseBean.ResponseDataBean.ListBean item) {
        // Null document names, offices or dates become empty text, and the labels still show.
        helper.setText(R.id.item_commerce_license_title_tv, item.getLicensDocName() != null ? item.getLicensDocName() : "");
        helper.setText(R.id.item_commerce_license_content1_tv, "许可机关：" + (item.getLicensOffice() != null ? item.getLicensOffice() : ""));
        helper.setText(R.id.item_commerce_license_content2_tv, "有效期自：" + (item.getValidityFrom() != null ? item.getValidityFrom() : ""));
        helper.setText(R.id.item_commerce_license_content3_tv, "有效期至：" + (item.getValidityTo() != null ? item.getValidityTo() : ""));
    }
}
