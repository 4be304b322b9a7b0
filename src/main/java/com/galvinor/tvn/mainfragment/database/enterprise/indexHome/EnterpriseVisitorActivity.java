package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseVisitorBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * Who visited the company's page (from its read log), 20 a page.
 */
public class EnterpriseVisitorActivity extends BaseActivity {
    public int companyId;
    public int page = 1;
    public final int pageSize = 20;
    public List<EnterpriseVisitorBean.ResponseDataBean> visitors = new ArrayList<>();
    public BaseQuickAdapter<EnterpriseVisitorBean.ResponseDataBean, BaseViewHolder> adapter;
    public SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_visitor);
        setTitleText("企业访客");
        companyId = getIntent().getIntExtra("companyId", 0);
        refreshLayout = findViewById(R.id.activity_enterprise_visitor_refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.activity_enterprise_visitor_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<EnterpriseVisitorBean.ResponseDataBean, BaseViewHolder>(R.layout.item_enterprise_visitor, visitors) {
            @Override
            protected void convert(BaseViewHolder helper, EnterpriseVisitorBean.ResponseDataBean item) {
                helper.setText(R.id.item_enterprise_visitor_name_tv, item.getUserName());
                helper.setText(R.id.item_enterprise_visitor_company_tv, item.getCompanyName());
                helper.setText(R.id.item_enterprise_visitor_job_tv, item.getJobTitle());
                ImageLoadUtils.loadHead(EnterpriseVisitorActivity.this, item.getHeadImage(), (ImageView) helper.getView(R.id.item_enterprise_visitor_head_iv));
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadVisitors(page + 1);
            }
        });
        loadVisitors(1);
    }

    private void loadVisitors(final int requestPage) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getUserCompanyReadLog(companyId, requestPage, pageSize, new ResultCallback<EnterpriseVisitorBean>() {
            @Override
            public void onResult(EnterpriseVisitorBean bean, Object data) {
                refreshLayout.finishLoadMore();
                if (bean.getResponseCode() != 1001) {
                    return;
                }
                page = requestPage;
                List<EnterpriseVisitorBean.ResponseDataBean> list = bean.getResponseData();
                if (list != null) {
                    visitors.addAll(list);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(list == null || list.size() < pageSize);
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object data) {
                refreshLayout.finishLoadMore();
                ToastUtils.showMessage(errorInfo.getMessage());
            }

            @Override
            public void onComplete(Object data) {
            }
        });
    }
}
