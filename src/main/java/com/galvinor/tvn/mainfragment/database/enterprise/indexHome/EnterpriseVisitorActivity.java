/*
 * Pages through one company's visitor list. The base class handles the layout, the paging state
 * and the shared items list, and it triggers the first request. This class supplies only the row
 * layout and the request for each page.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseVisitorBean;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.BaseLoadMoreActivity;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import net.melsatia.ResultCallback;

/**
 * Who visited the company's page (from its read log), 20 a page.
 */
public class EnterpriseVisitorActivity extends BaseLoadMoreActivity<EnterpriseVisitorBean.ResponseDataBean> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initList sets the content view and then calls loadPage(1) itself, so this must run after
        // super.onCreate has read companyId.
        initList(R.layout.activity_enterprise_visitor, "企业访客", R.id.activity_enterprise_visitor_refreshLayout, R.id.activity_enterprise_visitor_recyclerView,
                new LinearLayoutManager(this), new BaseQuickAdapter<EnterpriseVisitorBean.ResponseDataBean, BaseViewHolder>(R.layout.item_enterprise_visitor, items) {
                    @Override
                    protected void convert(BaseViewHolder helper, EnterpriseVisitorBean.ResponseDataBean item) {
                        helper.setText(R.id.item_enterprise_visitor_name_tv, item.getUserName());
                        helper.setText(R.id.item_enterprise_visitor_company_tv, item.getCompanyName());
                        helper.setText(R.id.item_enterprise_visitor_job_tv, item.getJobTitle());
                        // loadHead is used for the avatar, unlike the plain load used for other
                        // images.
                        ImageLoadUtils.loadHead(EnterpriseVisitorActivity.this, item.getHeadImage(), (ImageView) helper.getView(R.id.item_enterprise_visitor_head_iv));
                    }
                });
    }

    @Override
    public void loadPage(final int requestPage) {
        // companyId comes from the "companyId" extra read by the base class, and is 0 when the
        // extra is absent; pageSize is 20.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getUserCompanyReadLog(companyId, requestPage, pageSize, new ResultCallback<EnterpriseVisitorBean>() {
            @Override
            public void onResult(EnterpriseVisitorBean bean, Object data) {
                // Success is code 1001; handlePage also copes with null data, which it treats as
                // the last page.
                handlePage(requestPage, bean.getResponseCode() == 1001, bean.getResponseData());
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                // Only ends the load-more spinner and shows the error; page is not advanced, so
                // the next scroll retries the same page.
                handleError(errorInfo);
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }
}
