package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.SoftWareRightBean;

import app.net.ApiServiceFactory;

public class SoftWareRightsActivity extends BaseSecondActivity<SoftWareRightBean.ResponseDataBean.ListBean> {

    /**
     * Taken from the Intent in initPage and sent with each page request; 0 when absent.
     */
    public int companyId;

    public static void start(Context context, int companyId, int count) {
        Intent intent = new Intent(context, SoftWareRightsActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }


    @Override
    public void initPage() {
        // Both extras default to 0, giving the title 软件著作权(0) when no count is passed.
        companyId = getIntent().getIntExtra("companyId", 0);
        int count = getIntent().getIntExtra("count", 0);
        setTitleText(String.format("软件著作权(%d)", count));
    }

    @Override
    public void requestData(final boolean isRefresh, final int requestPage, int pageSize) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSoftwareCopyright(companyId, requestPage, pageSize, new ResultCallback<SoftWareRightBean>() {
            @Override
            public void onResult(SoftWareRightBean softWareRightBean, Object target) {
                // Absent response data is passed on as a null list, the same as an absent list.
                handleResult(isRefresh, softWareRightBean.getResponseCode(), softWareRightBean.getResponseData() != null ? softWareRightBean.getResponseData().getList() : null);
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
    public void bindItem(BaseViewHolder helper, SoftWareRightBean.ResponseDataBean.ListBean item) {
        // Null fields clear the view, so a recycled row does not show the previous item's value.
        if (null != item.getName()) {
            helper.setText(R.id.item_soft_ware_title_tv, item.getName());
        } else {
            helper.setText(R.id.item_soft_ware_title_tv, "");
        }
        // Only null blanks a row here; an empty string still shows its label with nothing after
        // it, unlike the isEmpty checks used for patents.
        if (null != item.getVersionNo()) {
            helper.setText(R.id.item_soft_ware_content1_tv, "版本号：" + item.getVersionNo());
        } else {
            helper.setText(R.id.item_soft_ware_content1_tv, "");
        }
        if (null != item.getRegisterNo()) {
            helper.setText(R.id.item_soft_ware_content2_tv, "登记号：" + item.getRegisterNo());
        } else {
            helper.setText(R.id.item_soft_ware_content2_tv, "");
        }
        // The publish date is shown as the server's string, with no formatting applied.
        if (null != item.getPublishDateStr()) {
            helper.setText(R.id.item_soft_ware_content3_tv, "公开日期：" + item.getPublishDateStr());
        } else {
            helper.setText(R.id.item_soft_ware_content3_tv, "");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_soft_ware_rights;
    }
}
