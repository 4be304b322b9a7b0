/*
 * Shows a paged, vertically scrolling list of votes fetched from the article API, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. init points the adapter at the shared
 * voteList and sends both gestures to loadVoteList. Its refresh flag picks the page to request and
 * decides whether results replace the list or are appended to it. pageIndex only moves after a
 * non-empty page arrives, so empty or failed responses leave it unchanged. Tapping a row opens
 * VoteDetailActivity with that row's vote id.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.util.ToastUtils;
import net.melsatia.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.selecEnterprise.AllVoteAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AllVoteListBean;
import com.galvinor.tvn.component.CommonItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 功能描述：投票列表
 */
public class AllVoteActivity extends BaseActivity {

    /**
     * Both view fields are assigned by ButterKnife.bind in onCreate through
     * AllVoteActivity_ViewBinding and are null before that call.
     */
    @BindView(R.id.activity_all_vote_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_all_vote_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    public AllVoteAdapter adapter;
    /**
     * Next page number for load-more, 1-based; a successful refresh loads page 1 and sets it to 2.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;
    /**
     * The adapter is built over this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    public List<AllVoteListBean.ResponseDataBean.VoteListBean> voteList = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AllVoteActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_vote);
        // Must come after setContentView so the ids can be found in the layout, and before init,
        // which uses both bound views.
        ButterKnife.bind(this);
        setTitleText("全部投票");
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(this, 5, 8);
        mRecyclerView.addItemDecoration(commonItemDecoration);
        adapter = new AllVoteAdapter(voteList);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemPositionListener<AllVoteListBean.ResponseDataBean.VoteListBean>() {
            @Override
            public void onItemAt(AllVoteListBean.ResponseDataBean.VoteListBean bean, int position) {
                VoteDetailActivity.start(AllVoteActivity.this, bean.getVoteId());
            }
        });
        // While the rows do not fill the screen, load-more is not offered, so a short first page
        // does not lead straight to a page 2 request.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadVoteList(false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVoteList(true);
            }
        });
        // Starts the first load through the onRefresh callback, so the first request always asks
        // for page 1.
        mRefreshLayout.autoRefresh();
    }

    private void loadVoteList(final boolean refresh) {
        // Example: after a refresh sets pageIndex to 2, a load-more asks for page 2 with 20 items
        // and, if that page is non-empty, moves pageIndex to 3.
        int page = refresh ? 1 : this.pageIndex;
        ApiServiceFactory.getInstance().getArticleApi().getVoteList(page, pageSize, new ResultCallback<AllVoteListBean>() {
            @Override
            public void onResult(AllVoteListBean result, Object object) {
                // The refresh spinner is stopped before the response code is read, so it ends on
                // every result; load-more is finished inside each branch below.
                if (refresh) {
                    mRefreshLayout.finishRefresh();
                }
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null && result.getResponseData().getVoteList() != null &&
                            result.getResponseData().getVoteList().size() != 0) {
                        if (refresh) {
                            voteList.clear();
                            pageIndex = 2;
                        } else {
                            mRefreshLayout.finishLoadMore();
                            pageIndex++;
                        }
                        voteList.addAll(result.getResponseData().getVoteList());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more page marks the end of data so the footer stops
                        // asking; an empty refresh leaves the current rows as they are.
                        if (!refresh) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    if (!refresh) {
                        mRefreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object object) {
                // Ends whichever gesture started the call; pageIndex is unchanged, so a retried
                // load-more asks for the same page again.
                if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object object) {
            }
        });
    }
}
