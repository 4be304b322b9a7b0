/*
 * Shows a paged, vertically scrolling list of articles for the class id passed in the launching
 * intent, inside a layout that supports pull-to-refresh and load-more. A refresh asks for page 1
 * and replaces the list, while load-more asks for the page held in `page` and appends to it. The
 * `articles` list is the same object handed to the adapter, so each change is followed by
 * notifyDataSetChanged to redraw. Views must be bound before init runs, because init uses them at
 * once.
 */
package com.galvinor.tvn.mainfragment.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.util.UserInfoUtils;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ArticleCommonAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ArticleListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import app.net.ApiServiceFactory;

public class InterviewActivity extends BaseActivity {

    @BindView(R.id.activity_interview_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_interview_recyclerView)
    public RecyclerView mRecyclerView;

    public ArticleCommonAdapter adapter;
    /**
     * This is the adapter's backing list: it is only cleared and appended to, never reassigned, so
     * the adapter always sees the current contents.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articles = new ArrayList<>();

    public int classId;

    /**
     * Holds the next page to fetch on load-more. A successful refresh sets it to 2, and each
     * non-empty load-more adds one. For example, a refresh loads page 1 and sets it to 2, then a
     * load-more fetches page 2 and sets it to 3.
     */
    public int page = 1;
    public final int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview);
        // Binding has to come before init(), which calls methods on mRecyclerView and
        // mRefreshLayout straight away.
        ButterKnife.bind(this);
        setTitleText("高端访谈");
        init();
    }

    private void init() {
        // If the extra is missing, classId is 0 and the request is sent with that value.
        classId = getIntent().getIntExtra("classId", 0);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ArticleCommonAdapter(this, articles);
        mRecyclerView.setAdapter(adapter);

        // Load-more cannot fire while the list is too short to fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestArticles(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestArticles(true);
            }
        });

        // This triggers onRefresh, so the first page is fetched through requestArticles(true).
        mRefreshLayout.autoRefresh();
    }

    public static void start(Context context,int classId) {
        Intent intent = new Intent(context, InterviewActivity.class);
        intent.putExtra("classId",classId);
        context.startActivity(intent);
    }

    private void requestArticles(final boolean refresh) {
        // A refresh does not reset `page` before sending the request, so a failed refresh leaves
        // the earlier load-more position unchanged.
        int pageStart = refresh ? 1 : page;
        ApiServiceFactory.getInstance().getArticleApi().getArticleList(UserInfoUtils.getUserIdString(),
                0, classId, 0, pageStart, pageSize, new ResultCallback<ArticleListBean>() {
                    @Override
                    public void onResult(ArticleListBean result, Object extra) {
                        // The refresh indicator is stopped before the code is checked, so it stops
                        // on success, on an error code and on an empty list alike.
                        if (refresh) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (result.getResponseCode() == 1001) {
                            // On a refresh, an empty or null list returns early and keeps the old
                            // items. On load-more, it marks that there is no more data and leaves
                            // `page` as it is.
                            if (result.getResponseData().getList() == null || result.getResponseData().getList().size() == 0) {
                                if (!refresh) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                return;
                            }

                            // The old items are cleared only once a non-empty first page has
                            // arrived, so the screen is never left blank by an empty reply.
                            if (refresh) {
                                articles.clear();
                                page = 2;
                            } else {
                                mRefreshLayout.finishLoadMore();
                                page++;
                            }
                            articles.addAll(result.getResponseData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any code other than 1001 counts as failure, and only the load-more
                            // indicator still needs stopping here.
                            if (!refresh) {
                                mRefreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(result.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {
                        // Exactly one indicator is stopped, matching the kind of request that
                        // failed.
                        if (refresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }
}
