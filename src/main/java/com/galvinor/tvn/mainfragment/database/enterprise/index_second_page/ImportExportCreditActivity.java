/*
 * Lists a company's import/export credit records in the shared second-level list screen. start
 * carries the company id and the count through the Intent. initPage reads them back and shows the
 * count in the title. requestData loads one page for the id through the trading endpoint and
 * passes the list or the error to the base class. bindItem shows one record per row.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.TradingBean;

/***
 * 进出口信用
 */
public class ImportExportCreditActivity extends BaseSecondActivity<TradingBean.ResponseDataBean.ListBean> {
    /**
     * Company whose records are paged. It is 0 if the Intent had no "companyId" extra.
     */
    public int companyId;

    /**
     * count is the record count shown on the company page; it only labels the title.
     */
    public static void start(Context context, int companyId, int count) {
        Intent intent = new Intent(context, ImportExportCreditActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        setTitleText(String.format("进出口信用(%d)", getIntent().getIntExtra("count", 0)));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_import_export_credit;
    }

    @Override
    public void requestData(final boolean refresh, int page, int pageSize) {
        // The page and page size come from the base class. Only the company id is supplied by this
        // screen.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getTrading(companyId, page, pageSize, new ResultCallback<TradingBean>() {
            @Override
            public void onResult(TradingBean data, Object extra) {
                // A missing responseData becomes a null list rather than a crash, and the base
                // decides how to show it.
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
    public void bindItem(BaseViewHolder helper, TradingBean.ResponseDataBean.ListBean item) {
        // The title is the regCustoms value, and the two labelled lines carry the category and the
        // date. Any null becomes empty text after the label.
        helper.setText(R.id.item_import_export_credit_title_tv, item.getRegCustoms() != null ? item.getRegCustoms() : "");
        helper.setText(R.id.item_import_export_credit_content1_tv, "经营类别：" + (item.getManagementCategory() != null ? item.getManagementCategory() : ""));
        helper.setText(R.id.item_import_export_credit_content2_tv, "注册日期：" + (item.getRecordDate() != null ? item.getRecordDate() : ""));
    }
}
