/*
 * Lists a company's trademarks page by page through BaseSecondActivity. Each row shows the name,
 * application date, international class and status. start passes companyId and a count, and
 * initPage reads both before the first request. The count only labels the title. requestData
 * fetches pages for companyId through getTrademark.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.TradeMarkBean;

/***
 * 商标信息
 */
public class BrandInfoActivity extends BaseSecondActivity<TradeMarkBean.ResponseDataBean.ListBean> {
    /**
     * Read in initPage and 0 when the extra is missing; every request sends it.
     */
    public int companyId;

    /**
     * count is the record count shown on the company page; it only labels the title.
     */
    public static void start(Context context, int companyId, int count) {
        Intent intent = new Intent(context, BrandInfoActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        // For count 5 the title becomes "商标信息(5)"; a missing count gives (0).
        setTitleText(String.format("商标信息(%d)", getIntent().getIntExtra("count", 0)));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_brand_info;
    }

    @Override
    public void requestData(final boolean refresh, int page, int pageSize) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getTrademark(companyId, page, pageSize, new ResultCallback<TradeMarkBean>() {
            @Override
            public void onResult(TradeMarkBean data, Object extra) {
                // Without responseData the list passed on is null, which marks the last page.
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
    public void bindItem(BaseViewHolder helper, TradeMarkBean.ResponseDataBean.ListBean item) {
        // Each null field is replaced by empty text; the three detail lines keep their labels.
        helper.setText(R.id.item_brand_info_title_tv, item.getTrademarkName() != null ? item.getTrademarkName() : "");
        helper.setText(R.id.item_brand_info_content1_tv, "申请日期：" + (item.getAppDate() != null ? item.getAppDate() : ""));
        helper.setText(R.id.item_brand_info_content2_tv, "国际分类：" + (item.getCategory() != null ? item.getCategory() : ""));
        helper.setText(R.id.item_brand_info_content3_tv, "商标状态：" + (item.getFlowStatusDesc() != null ? item.getFlowStatusDesc() : ""));
    }
}
