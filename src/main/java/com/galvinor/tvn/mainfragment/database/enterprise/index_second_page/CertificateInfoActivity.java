/*
 * Lists a company's certificates with paging from BaseSecondActivity. Each row shows the
 * certificate name, number, issue date and expiry date. start puts companyId and a count into the
 * intent. initPage reads them before the first request, and the count serves only as a title
 * label. Each page comes from getCertificateInfo for companyId.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CertificateBean;

/***
 * 证书信息
 */
public class CertificateInfoActivity extends BaseSecondActivity<CertificateBean.ResponseDataBean.ListBean> {
    /**
     * Set from the intent in initPage, defaulting to 0, and used in every page request.
     */
    public int companyId;

    /**
     * count is the record count shown on the company page; it only labels the title.
     */
    public static void start(Context context, int companyId, int count) {
        Intent intent = new Intent(context, CertificateInfoActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        // For count 3 the title reads "证书信息(3)"; an absent count shows (0).
        setTitleText(String.format("证书信息(%d)", getIntent().getIntExtra("count", 0)));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_certificate_info;
    }

    @Override
    public void requestData(final boolean refresh, int page, int pageSize) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCertificateInfo(companyId, page, pageSize, new ResultCallback<CertificateBean>() {
            @Override
            public void onResult(CertificateBean data, Object extra) {
                // A missing responseData turns into a null list, so handleResult stops further
                // paging.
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
    public void bindItem(BaseViewHolder helper, CertificateBean.ResponseDataBean.ListBean item) {
        // Null values print as empty text after their labels rather than as "null".
        helper.setText(R.id.item_certificate_info_title_tv, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.item_certificate_info_content1_tv, "证书编号：" + (item.getNo() != null ? item.getNo() : ""));
        helper.setText(R.id.item_certificate_info_content2_tv, "发证日期：" + (item.getStartDate() != null ? item.getStartDate() : ""));
        helper.setText(R.id.item_certificate_info_content3_tv, "截止日期：" + (item.getEndDate() != null ? item.getEndDate() : ""));
    }
}
