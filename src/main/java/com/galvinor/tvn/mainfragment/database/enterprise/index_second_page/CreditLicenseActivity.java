/*
 * Shows a company's administrative licences from the 信用中国 source as a paged list through the
 * BaseSecondActivity hooks. launch passes the company id and a display count. initPage keeps the
 * id for requestData and shows the count in the title. Each page's response is forwarded to
 * handleResult or handleError, and bindItem writes the licence text plus three labelled detail
 * lines per row.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.PermissionChinaBean;

/*************行政许可信用中国********************/

public class CreditLicenseActivity extends BaseSecondActivity<PermissionChinaBean.ResponseDataBean.ListBean> {

    /**
     * Read from the intent in initPage and used by every page request. It defaults to 0 when the
     * extra is absent.
     */
    public int companyId;

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        int totalCount = getIntent().getIntExtra("count", 0);
        // Only the title uses the passed count. It is never recomputed from the list the server
        // returns.
        setTitleText(String.format("行政许可信用中国(%d)", totalCount));
    }

    public static void launch(Context context, int companyId, int count) {
        Intent intent = new Intent(context, CreditLicenseActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_credit_license;
    }

    @Override
    public void requestData(boolean refresh, int page, int pageSize) {
        // The refresh flag is passed through to handleResult or handleError untouched, and page
        // and pageSize go to the request as given.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getPermissionCCECS(companyId, page, pageSize, new ResultCallback<PermissionChinaBean>() {

                    @Override
                    public void onResult(PermissionChinaBean data, Object extra) {
                        // Absent response data is passed on as a null list, the same as an absent
                        // list.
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
    public void bindItem(BaseViewHolder helper, PermissionChinaBean.ResponseDataBean.ListBean item) {
        // The title is cleared when null so a recycled row shows no stale text, like the three
        // detail lines below.
        if (item.getContent() != null) {
            helper.setText(R.id.item_credit_license_title_tv, item.getContent());
        } else {
            helper.setText(R.id.item_credit_license_title_tv, "");
        }

        if (item.getExecuteGov() != null) {
            // Each detail line is cleared when its value is absent, so a recycled view does not
            // keep text from an earlier row.
            helper.setText(R.id.item_credit_license_content3_tv, "许可机关：".concat(item.getExecuteGov()));
        } else {
            helper.setText(R.id.item_credit_license_content3_tv, "");
        }

        // The dates are shown exactly as the server sends them, after a fixed label; no parsing or
        // formatting is done here.
        if (item.getLianDate() != null) {
            helper.setText(R.id.item_credit_license_content1_tv, "决定日期：".concat(item.getLianDate()));
        } else {
            helper.setText(R.id.item_credit_license_content1_tv, "");
        }

        if (item.getExpireDate() != null) {
            helper.setText(R.id.item_credit_license_content2_tv, "截止日期：".concat(item.getExpireDate()));
        } else {
            helper.setText(R.id.item_credit_license_content2_tv, "");
        }
    }

}
