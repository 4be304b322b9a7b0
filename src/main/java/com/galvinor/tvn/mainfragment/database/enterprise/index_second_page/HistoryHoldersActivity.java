/*
 * Lists a company's former shareholders page by page through the BaseSecondActivity hooks. launch
 * passes the company id and a count. initPage keeps the id and shows the count in the title,
 * requestData loads each page for that id, and bindItem shows the partner name, shareholding and
 * subscribed capital for each row.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.HistoryHolderBean;

/*****历史股东*/

public class HistoryHoldersActivity extends BaseSecondActivity<HistoryHolderBean.ResponseDataBean.ListBean> {
    /**
     * Set from the "companyId" extra in initPage, with 0 when absent, and read by every page
     * request.
     */
    public int companyId;

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        int totalCount = getIntent().getIntExtra("count", 0);
        // The title count is whatever the caller passed to launch, not the number of rows loaded.
        setTitleText(String.format("历史股东(%d)", totalCount));
    }

    public static void launch(Context context, int companyId, int count) {
        Intent intent = new Intent(context, HistoryHoldersActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_history_holders;
    }

    @Override
    public void requestData(boolean refresh, int page, int pageSize) {
        // The refresh flag, page and page size are passed through unchanged; the base class does
        // the paging.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getHistoryShareholders(companyId, page, pageSize, new ResultCallback<HistoryHolderBean>() {

                    @Override
                    public void onResult(HistoryHolderBean data, Object extra) {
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
    public void bindItem(BaseViewHolder helper, HistoryHolderBean.ResponseDataBean.ListBean item) {
        // A missing partner name clears the title, so a recycled row does not keep an earlier
        // name.
        if (item.getPartnerName() != null) {
            helper.setText(R.id.item_history_holder_title_tv, item.getPartnerName());
        } else {
            helper.setText(R.id.item_history_holder_title_tv, "");
        }

        // Unlike the other screens, a null value here still shows the label on its own, so the
        // line is never blank. The value is appended with string concatenation as returned.
        if (item.getStockPercent() != null) {
            helper.setText(R.id.item_history_holder_content1_tv, ("持股比例：") + item.getStockPercent());
        } else {
            helper.setText(R.id.item_history_holder_content1_tv, ("持股比例："));
        }

        // The label gives the unit as 万元, and the value is appended exactly as received; no unit
        // conversion happens here.
        if (item.getShouldCapi() != null) {
            helper.setText(R.id.item_history_holder_content2_tv, ("认缴出资额（万元）：") + item.getShouldCapi());
        } else {
            helper.setText(R.id.item_history_holder_content2_tv, ("认缴出资额（万元）："));
        }
    }

}
