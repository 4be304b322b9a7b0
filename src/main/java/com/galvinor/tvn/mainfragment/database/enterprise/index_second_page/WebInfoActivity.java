/*
 * Shows one company's website records as a paged list. The company id and a record count come from
 * the launch intent that start builds, and initPage stores them. requestData sends the stored
 * companyId with the page index and size to getSiteInfo. It passes the response code and list to
 * handleResult, or the error message to handleError, along with the refresh flag. bindItem fills
 * each row of the item_web_info layout with the title, record number, review date and the joined
 * site URLs.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.SiteInfoBean;

import app.net.ApiServiceFactory;

/**
 * 网站信息列表
 */
public class WebInfoActivity extends BaseSecondActivity<SiteInfoBean.ResponseDataBean.ListBean> {

    /**
     * Set only by initPage from the "companyId" extra. requestData sends this value, and it stays
     * 0 if the extra is absent.
     */
    public int companyId;

    @Override
    public void initPage() {
        companyId = getIntent().getIntExtra("companyId", 0);
        // The count shown in the title comes from the caller, not from the loaded list. For
        // example, start(ctx, 7, 3) gives the title "网站信息(3)" whatever the server returns.
        int count = getIntent().getIntExtra("count", 0);
        setTitleText(String.format("网站信息(%d)", count));
    }

    /**
     * 启动界面
     *
     * @param context   context
     * @param companyId 企业ID
     * @param size      网站信息数量
     */
    public static void start(Context context, int companyId, int size) {
        // The extra keys here must match the ones initPage reads back.
        Intent starter = new Intent(context, WebInfoActivity.class);
        starter.putExtra("companyId", companyId);
        starter.putExtra("count", size);
        context.startActivity(starter);
    }

    @Override
    public void requestData(boolean refresh, int pageIndex, int size) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getSiteInfo(companyId, pageIndex, size, new ResultCallback<SiteInfoBean>() {
            @Override
            public void onResult(SiteInfoBean object, Object tag) {
                // The list is passed on without a null check; absent response data is passed on
                // as a null list.
                handleResult(refresh, object.getResponseCode(), object.getResponseData() != null ? object.getResponseData().getList() : null);
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // Failures go to the base class with the same refresh flag as successes, so it can
                // tell a first load from a next page.
                handleError(refresh, error.getMessage());
            }

            // Nothing is done on completion; all handling happens in onResult and onError.
            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder helper, SiteInfoBean.ResponseDataBean.ListBean item) {
        // Each missing field is written as empty text rather than skipped, so a reused row never
        // keeps text from an earlier item. The two labelled fields keep their label even with no
        // value.
        if (item.getTitle() != null) {
            helper.setText(R.id.item_web_info_title_tv, item.getTitle());
        } else {
            helper.setText(R.id.item_web_info_title_tv, "");
        }
        if (item.getBeiAn() != null) {
            helper.setText(R.id.item_web_info_content2_tv, "备案号：" + item.getBeiAn());
        } else {
            helper.setText(R.id.item_web_info_content2_tv, "备案号：");
        }
        if (item.getSDate() != null) {
            helper.setText(R.id.item_web_info_content3_tv, "审核日期：" + item.getSDate());
        } else {
            helper.setText(R.id.item_web_info_content3_tv, "审核日期：");
        }
        // With no sites the URL field is cleared; the title, record-number and date fields above
        // were already set for this row.
        if (item.getHomeSiteList() == null || item.getHomeSiteList().isEmpty()) {
            helper.setText(R.id.item_web_info_content1_tv, "");
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Joins the URLs with a newline between entries and none at the end. For example,
        // ["a.com", "b.com"] becomes "a.com\nb.com".
        for (int i = 0; i < item.getHomeSiteList().size(); i++) {
            String url = item.getHomeSiteList().get(i);
            builder.append(url);
            if (i != item.getHomeSiteList().size() - 1) {
                builder.append("\n");
            }
        }
        helper.setText(R.id.item_web_info_content1_tv, builder.toString());
    }

    @Override
    public int getItemLayoutId() {
        // This supplies the row layout whose ids bindItem fills.
        return R.layout.item_web_info;
    }

}
