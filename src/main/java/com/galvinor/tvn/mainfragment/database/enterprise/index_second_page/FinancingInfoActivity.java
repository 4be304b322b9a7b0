/*
 * Shows a company's financing rounds as a paged list on the BaseSecondActivity hooks. launch
 * passes the company id and a count. initPage stores the id and shows the count in the title.
 * requestData fetches each page for that id and hands the outcome to handleResult or handleError.
 * bindItem shows the round as the title and the investors, amount and date as labelled lines.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.FinancingBean;

/***
 *融资信息
 */
public class FinancingInfoActivity extends BaseSecondActivity<FinancingBean.ResponseDataBean.ListBean> {

    /**
     * Filled in initPage from the intent; if the extra is missing it is 0, which is still sent to
     * the request.
     */
    public int companyId;

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        int totalCount = getIntent().getIntExtra("count", 0);
        // The count in the title is the one passed to launch, for example "融资信息(3)" for count 3.
        // Loaded pages do not update it.
        setTitleText(String.format("融资信息(%d)", totalCount));
    }

    public static void launch(Context context, int companyId, int count) {
        Intent intent = new Intent(context, FinancingInfoActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_financing_info;
    }

    @Override
    public void requestData(boolean refresh, int page, int pageSize) {
        // page, pageSize and refresh are all passed straight through; this method keeps no paging
        // state of its own.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getFinancing(companyId, page, pageSize, new ResultCallback<FinancingBean>() {
                    @Override
                    public void onResult(FinancingBean data, Object extra) {
                        // handleResult receives the raw response code and list; absent response
                        // data is passed on as a null list.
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
    public void bindItem(BaseViewHolder helper, FinancingBean.ResponseDataBean.ListBean item) {
        // The round name is used as the row title; when it is null the title is cleared.
        if (item.getRound() != null) {
            helper.setText(R.id.item_financing_title_tv, item.getRound());
        } else {
            helper.setText(R.id.item_financing_title_tv, "");
        }

        // Detail lines are set when present; null values reset the text to an empty string so a
        // recycled row does not show the previous item's details.
        if (item.getInvestment() != null) {
            helper.setText(R.id.item_financing_content3_tv, "投资方：".concat(item.getInvestment()));
        } else {
            helper.setText(R.id.item_financing_content3_tv, "");
        }

        // The amount is shown as the server's string after the label, with no unit or number
        // formatting.
        if (item.getAmount() != null) {
            helper.setText(R.id.item_financing_content1_tv, "融资金额：".concat(item.getAmount()));
        } else {
            helper.setText(R.id.item_financing_content1_tv, "");
        }

        if (item.getDate() != null) {
            helper.setText(R.id.item_financing_content2_tv, "融资日期：".concat(item.getDate()));
        } else {
            helper.setText(R.id.item_financing_content2_tv, "");
        }
    }
}
