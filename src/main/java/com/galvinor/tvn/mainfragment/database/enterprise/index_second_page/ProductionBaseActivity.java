/*
 * Lists a company's production bases in pages and highlights one chosen base in blue. start passes
 * the company id and an optional selected id; initPage reads both and sets a plain title, which
 * the first refresh with data replaces with one carrying the server's total. Tapping a row stores
 * that row's base id in selectedId and redraws the whole list, so bindItem recolours every visible
 * title. While selectedId is -1, bindItem leaves title colours as the layout sets them.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.error.ErrorInfo;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ProductionBaseBean;

import app.net.ApiServiceFactory;

public class ProductionBaseActivity extends BaseSecondActivity<ProductionBaseBean.ResponseDataBean.ListBean> {
    /**
     * Read from the Intent in initPage and sent with each page request.
     */
    public int companyId;
    /**
     * -1 means no selection; any other value is compared with each item's base id in bindItem. It
     * starts from the Intent and is then replaced by taps, never reset to -1.
     */
    public int selectedId = -1;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_production_base;
    }

    @Override
    public void requestData(final boolean isRefresh, final int requestPage, final int pageSize) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getProduction(companyId, requestPage, pageSize, new ResultCallback<ProductionBaseBean>() {
            @Override
            public void onResult(ProductionBaseBean productionBaseBean, Object target) {
                // Only a refresh that returns data updates the title, e.g. a total of 12 gives
                // 生产基地(12); loading later pages leaves it alone.
                if (isRefresh && productionBaseBean.getResponseData() != null) {
                    setTitleText(String.format("生产基地(%d)", productionBaseBean.getResponseData().getTotal()));
                }
                // Absent response data is passed on as a null list, the same as an absent list.
                handleResult(isRefresh, productionBaseBean.getResponseCode(), productionBaseBean.getResponseData() != null ? productionBaseBean.getResponseData().getList() : null);

            }

            @Override
            public void onError(ErrorInfo error, Object target) {
                handleError(isRefresh, error.getMessage());
            }

            @Override
            public void onComplete(Object target) {

            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder helper, ProductionBaseBean.ResponseDataBean.ListBean item) {
        // A null name sets empty text so the recycled title does not show the previous base's
        // name.
        TextView titleTv = helper.getView(R.id.item_production_base_title_tv);
        if (null != item.getProBaseName()) {
            titleTv.setText(item.getProBaseName());
        } else {
            titleTv.setText("");
        }
        // Once a selection exists every row is set to blue or black, so a recycled view cannot
        // keep a stale blue from the previously selected base.
        if (selectedId != -1) {
            titleTv.setTextColor(selectedId == item.getProBaseID() ?
                    getResources().getColor(R.color.text_color_blue) : getResources().getColor(R.color.text_color_black));
        }
        // Empty or null detail fields hide their row with GONE instead of blanking it, and a
        // present field makes its row visible again, because a recycled view may have been hidden
        // for an earlier item.
        if (!TextUtils.isEmpty(item.getArea())) {
            helper.getView(R.id.item_production_base_content1_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_production_base_content1_tv, "所在省市：" + item.getArea());
        } else {
            helper.getView(R.id.item_production_base_content1_tv).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getMainProduct())) {
            helper.getView(R.id.item_production_base_content2_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_production_base_content2_tv, "主营产品：" + item.getMainProduct());
        } else {
            helper.getView(R.id.item_production_base_content2_tv).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getMainTypicClient())) {
            helper.getView(R.id.item_production_base_content3_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_production_base_content3_tv, "配套客户：" + item.getMainTypicClient());
        } else {
            helper.getView(R.id.item_production_base_content3_tv).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getPhoneNum())) {
            helper.getView(R.id.item_production_base_content4_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_production_base_content4_tv, "公司电话：" + item.getPhoneNum());
        } else {
            helper.getView(R.id.item_production_base_content4_tv).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getDeliverability())) {
            helper.getView(R.id.item_production_base_content5_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_production_base_content5_tv, "产能：" + item.getDeliverability());
        } else {
            helper.getView(R.id.item_production_base_content5_tv).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getStreeAddress())) {
            helper.getView(R.id.item_production_base_content6_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_production_base_content6_tv, "详细地址：" + item.getStreeAddress());
        } else {
            helper.getView(R.id.item_production_base_content6_tv).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getPostCode())) {
            helper.getView(R.id.item_production_base_content7_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_production_base_content7_tv, "邮编：" + item.getPostCode());
        } else {
            helper.getView(R.id.item_production_base_content7_tv).setVisibility(View.GONE);
        }
    }

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        // The -1 default matches the no-selection meaning of selectedId, so a launch without a
        // selection highlights nothing.
        selectedId = getIntent().getIntExtra("selectedId", -1);

        // Placeholder title until a refresh brings the total count.
        setTitleText("生产基地");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The base id is stored rather than the position, so the highlight stays on the
                // same base after more pages load; the full redraw recolours both the old and the
                // new row.
                selectedId = items.get(position).getProBaseID();
                ProductionBaseActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Pass -1 as selectedId to open with nothing highlighted.
     */
    public static void start(Context context, int companyId, int selectedId) {

        Intent intent = new Intent(context, ProductionBaseActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("selectedId", selectedId);
        context.startActivity(intent);
    }
}
