/*
 * Fills one three-column table row per matching-list bean with its typical client, OEM and models,
 * in that order; BaseQuickAdapter inflates item_table and calls convert for each row.
 */
package com.galvinor.tvn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ProductCaseBean;

import java.util.List;

public class TableAdapter extends BaseQuickAdapter<ProductCaseBean.ResponseDataBean.ParameterDetailBean.ProductMatchingListBean, BaseViewHolder> {


    public TableAdapter(List<ProductCaseBean.ResponseDataBean.ParameterDetailBean.ProductMatchingListBean> data) {
        super(R.layout.item_table, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductCaseBean.ResponseDataBean.ParameterDetailBean.ProductMatchingListBean item) {
        // Each setText returns the helper, so the three cells are chained in column order.
        helper.setText(R.id.table_1, item.getTypicClient())
                .setText(R.id.table_2, item.getTypicOEM())
                .setText(R.id.table_3, item.getTypicModels());
    }


}
