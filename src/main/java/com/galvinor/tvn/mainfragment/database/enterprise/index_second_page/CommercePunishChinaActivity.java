/*
 * Lists a company's administrative penalty records, page by page, inside the shared second-level
 * list screen whose base class drives the flow. start puts the company id and the record count
 * into the Intent, and initPage reads them back. requestData then fetches one page for that id and
 * returns either the list or the error message to the base handlers. bindItem fills one row per
 * record.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.CommercePunishChinaBean;

/***
 * 行政处罚(信用中国)
 */
public class CommercePunishChinaActivity extends BaseSecondActivity<CommercePunishChinaBean.ResponseDataBean.ListBean> {
    /**
     * Read from the Intent in initPage and sent with every page request. It is 0 when the extra is
     * missing.
     */
    public int companyId;

    /**
     * count is the record count shown on the company page; it only labels the title.
     */
    public static void start(Context context, int companyId, int count) {
        Intent intent = new Intent(context, CommercePunishChinaActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        setTitleText(String.format("行政处罚信用中国(%d)", getIntent().getIntExtra("count", 0)));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_commerce_punish_china;
    }

    @Override
    public void requestData(final boolean refresh, int page, int pageSize) {
        // refresh is captured, which is why it is final, so the callback hands the base class the
        // same flag the request was made with.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getPunishmentCCECS(companyId, page, pageSize, new ResultCallback<CommercePunishChinaBean>() {
            @Override
            public void onResult(CommercePunishChinaBean data, Object extra) {
                // A null responseData gives a null list instead of a NullPointerException, which
                // leaves the empty case to handleResult.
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
    public void bindItem(BaseViewHolder helper, CommercePunishChinaBean.ResponseDataBean.ListBean item) {
        // Each null field becomes an empty string. A record without a reason therefore shows a
        // blank title, and the labelled lines keep their prefix with nothing after it.
        helper.setText(R.id.item_commerce_punish_china_title_tv, item.getCaseReason() != null ? item.getCaseReason() : "");
        helper.setText(R.id.item_commerce_punish_china_content1_tv, "决定文书号：" + (item.getCaseNo() != null ? item.getCaseNo() : ""));
        helper.setText(R.id.item_commerce_punish_china_content2_tv, "决定机关：" + (item.getOfficeName() != null ? item.getOfficeName() : ""));
        helper.setText(R.id.item_commerce_punish_china_content3_tv, "决定日期：" + (item.getPunishDate() != null ? item.getPunishDate() : ""));
    }
}
