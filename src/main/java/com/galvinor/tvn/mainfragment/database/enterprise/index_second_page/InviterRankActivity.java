package com.galvinor.tvn.mainfragment.database.enterprise.index_second_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.InviterRankAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseShareListBean;
import com.galvinor.tvn.bean.ShowRoomShareRankBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

/**
 * The whole share ranking of a company's page (who brought in the most visitors), 20 a page.
 */
public class InviterRankActivity extends BaseActivity {
    public int companyId;
    public int page = 1;
    public final int pageSize = 20;
    public List<EnterpriseShareListBean> ranks = new ArrayList<>();
    public InviterRankAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public static void start(Context context, int companyId) {
        Intent intent = new Intent(context, InviterRankActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviter_rank);
        setTitleText("邀请排行");
        companyId = getIntent().getIntExtra("companyId", 0);
        refreshLayout = findViewById(R.id.activity_inviter_rank_refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.activity_inviter_rank_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviterRankAdapter(this, ranks);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadRanks(page + 1);
            }
        });
        loadRanks(1);
    }

    private void loadRanks(final int requestPage) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getShowRoomShareRank(companyId, requestPage, pageSize, new ResultCallback<ShowRoomShareRankBean>() {
            @Override
            public void onResult(ShowRoomShareRankBean bean, Object data) {
                refreshLayout.finishLoadMore();
                if (bean.getResponseCode() != 1001 || bean.getResponseData() == null) {
                    return;
                }
                page = requestPage;
                List<EnterpriseShareListBean> list = bean.getResponseData().getList();
                if (list != null) {
                    ranks.addAll(list);
                }
                adapter.notifyDataSetChanged();
                setTitleText(String.format("邀请排行(%d)", bean.getResponseData().getTotal()));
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
