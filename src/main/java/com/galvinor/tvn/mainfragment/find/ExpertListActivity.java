/*
 * Shows a paged list of experts with pull-to-refresh and load-more. autoRefresh in init starts the
 * first load through onRefresh, and both gestures call loadExperts with a flag that picks the page
 * and how the result is merged. The page field holds the next page for load-more and changes only
 * after a non-empty successful response. ExpertListAdapter renders each expert's first logo, name
 * and job title.
 */
package com.galvinor.tvn.mainfragment.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ExpertListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ExpertListActivity extends BaseActivity {

    @BindView(R.id.activity_expert_recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_expert_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    public List<ExpertListBean.ResponseDataBean> expertList = new ArrayList<>();
    public ExpertListAdapter expertAdapter;
    /**
     * Next page for load-more: 1 before any load, 2 after a successful refresh, then one higher
     * after each non-empty load-more.
     */
    public int page = 1;
    public final int pageSize = 15;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_expert_list);
        ButterKnife.bind(this);
        setTitleText("专家智库");
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        expertAdapter = new ExpertListAdapter(this, expertList);
        mRecyclerView.setAdapter(expertAdapter);
        // Load-more stays off while the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadExperts(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadExperts(true);
            }
        });

        // Starts the first load through onRefresh, which requests page 1.
        mRefreshLayout.autoRefresh();
    }

    private void loadExperts(boolean isRefresh) {
        // This local copy shadows the field, so a refresh asks for page 1 without touching the
        // field until the response succeeds.
        int page = isRefresh ? 1 : this.page;
        ApiServiceFactory.getInstance().getActivityApi()
                .getKnowledgeBase(page, pageSize, new ResultCallback<ExpertListBean>() {
                    @Override
                    public void onResult(ExpertListBean response, Object o) {

                        // The refresh indicator is stopped for any response, whatever its code.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        }

                        if (response.getResponseCode() == 1001) {
                            // An empty page on load-more marks the end of the data. An empty page
                            // on refresh returns early and keeps the old rows and page.
                            if (response.getResponseData() == null || response.getResponseData().size() == 0) {
                                if (!isRefresh) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                return;
                            }

                            // Example: a refresh returns 15 rows and sets page to 2. Load-more
                            // then requests page 2, appends its rows and sets page to 3. A later
                            // empty page ends loading.
                            if (isRefresh) {
                                expertList.clear();
                                ExpertListActivity.this.page = 2;
                            } else {
                                mRefreshLayout.finishLoadMore();
                                ExpertListActivity.this.page++;
                            }

                            expertList.addAll(response.getResponseData());
                            expertAdapter.notifyDataSetChanged();
                        } else {
                            // On an error code only the load-more indicator needs closing here,
                            // because the refresh one was already closed above.
                            if (!isRefresh) {
                                mRefreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(response.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {

                        // On a transport error the indicator matching the request is closed, and
                        // page stays as it was.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }

                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    // Does nothing; the indicators are closed in onResult and onError.
                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExpertListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fills the item_expert layout from each ResponseDataBean.
     */
    public static class ExpertListAdapter extends BaseQuickAdapter<ExpertListBean.ResponseDataBean, BaseViewHolder> {

        public Context context;

        public ExpertListAdapter(Context context, @Nullable List<ExpertListBean.ResponseDataBean> data) {
            super(R.layout.item_expert, data);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, ExpertListBean.ResponseDataBean item) {
            // Only the first logo path is loaded, with a color resource passed as placeholder. The
            // load is skipped when the list is null or empty.
            if (item.getLogoImagePath() != null&&!item.getLogoImagePath().isEmpty()) {
                ImageLoadUtils.loadDefaultSize(context, item.getLogoImagePath().get(0),(ImageView) baseViewHolder.getView(R.id.item_expert_iv),R.color.text_color_f5f6f7);
            }

            baseViewHolder.setText(R.id.item_expert_name_tv, item.getTitle());
            baseViewHolder.setText(R.id.item_expert_job_title_tv, item.getJobTitle());
        }
    }
}
