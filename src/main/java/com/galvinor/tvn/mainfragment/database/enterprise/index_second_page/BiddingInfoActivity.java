/*
 * Lists a company's tender and bidding records, paged by BaseSecondActivity, with a title, publish
 * date and region on each row. start passes companyId and the count shown on the company page.
 * initPage reads both but uses the count only in the title. requestData fetches each page for
 * companyId.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.BiddingInfoBean;

/***
 * 招投标信息
 */
public class BiddingInfoActivity extends BaseSecondActivity<BiddingInfoBean.ResponseDataBean.ListBean> {
    /**
     * Set in initPage, 0 when started without the extra, and sent with every page request.
     */
    public int companyId;

    /**
     * count is the record count shown on the company page; it only labels the title.
     */
    public static void start(Context context, int companyId, int count) {
        Intent intent = new Intent(context, BiddingInfoActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        // With count 12 the title reads "招投标信息(12)"; without the extra it shows (0).
        setTitleText(String.format("招投标信息(%d)", getIntent().getIntExtra("count", 0)));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_bidding_info;
    }

    @Override
    public void requestData(final boolean refresh, int page, int pageSize) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getBidding(companyId, page, pageSize, new ResultCallback<BiddingInfoBean>() {
            @Override
            public void onResult(BiddingInfoBean data, Object extra) {
                // A null responseData gives handleResult a null list, which ends paging.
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
    public void bindItem(BaseViewHolder helper, BiddingInfoBean.ResponseDataBean.ListBean item) {
        // Null fields become empty text, so the labelled lines still show their "publish date" and
        // "region" labels.
        helper.setText(R.id.item_bidding_info_title_tv, item.getTitle() != null ? item.getTitle() : "");
        helper.setText(R.id.item_bidding_info_content1_tv, "发布日期：" + (item.getPubdate() != null ? item.getPubdate() : ""));
        helper.setText(R.id.item_bidding_info_content2_tv, "所在地区：" + (item.getProvince() != null ? item.getProvince() : ""));
    }
}
