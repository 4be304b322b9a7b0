/*
 * Shows a followed-authors news tab that switches between two panels: a pull-to-refresh article
 * list when the user already follows someone, and a batch-follow panel of recommended authors when
 * the followed list is empty. Loading starts in initData, or through pendingLoad, which initView
 * checks at its end. It goes through loadFocusAuthors, which either pages articles with
 * loadArticles or fills focusAuthors with loadMoreFocusList. selectedCount tracks how many
 * recommended authors are flagged followed and is kept in step by the select-all icon and the
 * adapter's select listener. Activity results and a local "user_login" broadcast re-run these
 * checks.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.bean.FocusAuthorBean;
import com.galvinor.tvn.bean.MoreFocusBean;
import com.galvinor.tvn.component.LinearLayoutManagerWithScrollTop;
import com.galvinor.tvn.widget.FocusView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.shared.common.adapter.ArticleListAdapter;
import app.shared.common.adapter.FocusAuthorAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import app.shared.common.api.ApiManager;
import app.callback2.OnStartStopListener;
import app.shared.common.listener.OnItemChangedListener;
import app.shared.common.listener.OnSelectChangeListener;
import app.callback2.OnVoidListener;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import net.melsatia.ApiCallback;
import net.error.ApiError;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

/**
 * 描述： 新闻页面的--我的关注--fragment
 */

public class FocusFragment extends BaseLazyFragment {

    /**
     * These views are looked up in initView. refreshLayout wraps the article list and is shown or
     * hidden opposite to followLayout, the batch-follow panel.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * This FocusView comes from the fragment layout and gets its listener in initListeners. It is
     * separate from the FocusView inside the list header built in initFocusHeader, which uses
     * other request codes.
     */
    public FocusView focusView;
    public RecyclerView listRecyclerView;
    public RecyclerView focusRecyclerView;
    public LinearLayout followLayout;

    // 未关注作者页面的RV适配器
    public FocusAuthorAdapter focusAdapter;
    /**
     * Recommended authors for the batch-follow panel. Each item's followed flag marks whether it
     * is selected. The list is cleared and refilled in place, never reassigned, and each refill is
     * followed by focusAdapter.notifyDataSetChanged.
     */
    public List<MoreFocusBean.ResponseDataBean.ListBean> focusAuthors;
    public TextView focusAllTv;
    public TextView authorNumberTv;
    public ImageView allSelectIv;
    // 列表页面的适配器
    public WrapperAdapter listAdapter;
    public StatusView statusView;

    /**
     * Backs the inner ArticleListAdapter. It is cleared on a non-empty refresh and appended to on
     * a non-empty load-more.
     */
    public List<ArticleListBean.ResponseDataBean.ListBean> articles;

    public int channelId;
    /**
     * Caps the recommended authors: it is both the page size sent to getMoreFocusList and the most
     * entries kept from the reply.
     */
    public final int maxFocusCount = 30;
    /**
     * Count of focusAuthors whose followed flag is true. It drives the select-all icon and
     * authorNumberTv, and when it is zero the follow button will not call batchFollow.
     */
    public int selectedCount;
    /**
     * Set by initData when the fragment is not visible, so that initView starts loadFocusAuthors
     * once the views exist.
     */
    public boolean pendingLoad;

    public FocusFragment() {
        focusAuthors = new ArrayList<>();
        pageIndex = 1;
        pageSize = 15;
        articles = new ArrayList<>();
    }

    /**
     * Next page for loadArticles(false). A non-empty refresh sets it to 2, and each non-empty
     * load-more adds 1. For example, a refresh fetches page 1 and leaves 2, then a load-more
     * fetches page 2 and leaves 3.
     */
    public int pageIndex;
    public final int pageSize;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_focus, container, false);
    }

    @Override
    public void initView(View view) {

        refreshLayout = view.findViewById(R.id.fragment_focus_refresh_layout);
        focusView = view.findViewById(R.id.fragment_focus_focus_view);
        listRecyclerView = view.findViewById(R.id.fragment_focus_list_recyclerview);
        focusRecyclerView = view.findViewById(R.id.fragment_focus_focus_recyclerview);
        followLayout = view.findViewById(R.id.fragment_focus_follow_ll);
        focusAllTv = view.findViewById(R.id.fragment_focus_focus_all_tv);
        authorNumberTv = view.findViewById(R.id.fragment_focus_author_number_tv);
        allSelectIv = view.findViewById(R.id.fragment_focus_all_select_iv);
        statusView = view.findViewById(R.id.fragment_focus_status_view);
        // The loading state shows until the first reply. The login receiver registered here is
        // unregistered in onDestroy.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        IntentFilter intentFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, intentFilter);
        }

        LinearLayoutManager firLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        focusRecyclerView.setLayoutManager(firLayoutManager);
        focusAdapter = new FocusAuthorAdapter(getContext(), focusAuthors);
        focusRecyclerView.setAdapter(focusAdapter);

        LinearLayoutManagerWithScrollTop layoutManager = new LinearLayoutManagerWithScrollTop(getContext(), LinearLayoutManager.VERTICAL, false);
        listRecyclerView.setLayoutManager(layoutManager);
        final ArticleListAdapter adapter = new ArticleListAdapter(getContext(), articles);
        // The article adapter is wrapped so that a header view can sit above the articles;
        // initFocusHeader relies on listAdapter already existing.
        listAdapter = new WrapperAdapter<>(adapter);
        listRecyclerView.setAdapter(listAdapter);
        adapter.setOnItemChangedListener(new OnItemChangedListener() {
            @Override
            public void onItemChanged(int position) {
                // Inner adapter positions do not count headers, so the header count is added. With
                // one header, article 0 is row 1 of the RecyclerView.
                listAdapter.notifyItemChanged(listAdapter.getHeaderCount() + position);
            }
        });
        // Keeps load-more from firing when the articles do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        initFocusHeader();
        initListeners();

        // initData may have deferred the first load because the fragment was not visible at that
        // time.
        if (pendingLoad) {
            loadFocusAuthors();
        }
    }

    /**
     * 添加我的关注
     */
    private void initFocusHeader() {

        // The header has its own FocusView. Its clicks use request codes 1009 and 1008, which
        // onActivityResult handles.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_focus, null);
        FocusView focusView = view.findViewById(R.id.fragment_focus_focus_view);
        focusView.setOnFocusViewClickListener(new OnStartStopListener() {
            @Override
            public void onStart() {
                Intent intent = new Intent(getContext(), FocusActivity.class);
                // onActivityResult checks for result code 1009 from any request, not for this
                // request code, before calling checkFocusEmpty.
                startActivityForResult(intent, 1009);
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(getContext(), MoreFocusActivity.class);
                // A result of 1006 for request 1008 auto-refreshes the articles.
                startActivityForResult(intent, 1008);
            }
        });
        listAdapter.addHeaderView(view);
    }

    /**
     * 推荐作者批量关注操作
     */
    private void batchFollow() {

        // Collects the getLikeId values of flagged authors, each followed by a comma, and then
        // strips the last comma. Ids 5 and 9 give "5,9," and then "5,9". The only caller runs this
        // when selectedCount is nonzero.
        StringBuilder authorIds = new StringBuilder();
        for (MoreFocusBean.ResponseDataBean.ListBean item : focusAuthors) {

            if (item.isIsFollowed()) {
                authorIds.append(item.getLikeId()).append(",");
            }
        }
        authorIds = new StringBuilder(authorIds.substring(0, authorIds.length() - 1));
        ApiManager.getInstance().getFocusApi().batchFollowAuthors(UserInfoUtils.getUserIdString(), authorIds.toString(), new ApiCallback<MyJson>() {
            @Override
            public void onSuccess(MyJson myJson, Object action) {

                // Only code 1001 swaps back to the article list. autoRefresh then fires onRefresh,
                // which calls loadArticles(true).
                if (myJson.getInt("responseCode") == 1001) {
                    ToastUtils.showToast("批量关注成功");
                    followLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onError(ApiError error, Object action) {

            }

            @Override
            public void onComplete(Object action) {

            }
        });
    }

    /**
     * 检查是否关注页面应该显示
     */
    private void checkFocusEmpty() {

        // Fetches page 1 (size 10) of the followed authors. Only an empty or null list switches to
        // the batch-follow panel and loads recommendations; otherwise the current panel stays as
        // it is.
        ApiManager.getInstance().getFocusApi().getFocusAuthorList(UserInfoUtils.getUserIdString(), 1, 10, new ApiCallback<FocusAuthorBean>() {
            @Override
            public void onSuccess(FocusAuthorBean focusAuthorBean, Object action) {

                if (focusAuthorBean.getResponseCode() == 1001) {

                    if (focusAuthorBean.getResponseData().getList() == null || focusAuthorBean.getResponseData().getList().isEmpty()) {
                        refreshLayout.setVisibility(View.GONE);
                        followLayout.setVisibility(View.VISIBLE);
                        loadMoreFocusList();
                    }
                }
            }

            @Override
            public void onError(ApiError error, Object action) {

                ToastUtils.showToast(error.getErrorMessage());
            }

            @Override
            public void onComplete(Object action) {

            }
        });
    }

    /**
     * 加载全部关注列表
     */
    private void loadMoreFocusList() {

        ApiManager.getInstance().getFocusApi().getMoreFocusList(UserInfoUtils.getUserIdString(), 1, maxFocusCount, new ApiCallback<MoreFocusBean>() {
            @Override
            public void onSuccess(MoreFocusBean moreFocusBean, Object action) {

                // The status view is hidden on any reply that arrives, even one without code 1001.
                statusView.setVisibility(View.GONE);
                if (moreFocusBean.getResponseCode() == 1001) {
                    // At most maxFocusCount entries are copied. A reply of 40 keeps 30, and a null
                    // list leaves focusAuthors empty.
                    focusAuthors.clear();

                    for (int i = 0; moreFocusBean.getResponseData().getList() != null && i < moreFocusBean.getResponseData().getList().size(); i++) {

                        if (i < maxFocusCount) {
                            focusAuthors.add(moreFocusBean.getResponseData().getList().get(i));
                        }
                    }

                    // Every recommended author starts selected, so selectedCount equals the list
                    // size and the icon shows all selected.
                    for (MoreFocusBean.ResponseDataBean.ListBean listBean : focusAuthors) {

                        listBean.setIsFollowed(true);
                    }
                    selectedCount = focusAuthors.size();
                    allSelectIv.setImageResource(R.mipmap.ic_batch_selected);
                    authorNumberTv.setText(String.valueOf(focusAuthors.size()));
                    focusAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiError error, Object action) {

                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
            }

            @Override
            public void onComplete(Object action) {

            }
        });
    }


    /**
     * 检查是否关注页面应该显示
     */
    private void loadFocusAuthors() {

        // Works like checkFocusEmpty, but it also hides the status view, loads articles when the
        // user follows someone, and shows the server message for codes other than 1001.
        ApiManager.getInstance().getFocusApi().getFocusAuthorList(UserInfoUtils.getUserIdString(), 1, 10, new ApiCallback<FocusAuthorBean>() {
            @Override
            public void onSuccess(FocusAuthorBean focusAuthorBean, Object action) {

                statusView.setVisibility(View.GONE);
                if (focusAuthorBean.getResponseCode() == 1001) {

                    // When isVisible is false the reply changes neither panel.
                    if (isVisible) {
                        if (focusAuthorBean.getResponseData().getList() != null && !focusAuthorBean.getResponseData().getList().isEmpty()) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            followLayout.setVisibility(View.GONE);
                            loadArticles(true);
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            followLayout.setVisibility(View.VISIBLE);
                            loadMoreFocusList();
                        }
                    }
                } else {

                    ToastUtils.showToast(focusAuthorBean.getResponseMessage());
                }
            }

            @Override
            public void onError(ApiError error, Object action) {

                statusView.setVisibility(View.VISIBLE);
                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                ToastUtils.showToast(error.getErrorMessage());
            }

            @Override
            public void onComplete(Object action) {

            }
        });
    }

    /**
     * 初始化监听
     */
    private void initListeners() {

        // Pull-to-refresh restarts from page 1, and load-more uses the stored pageIndex.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                loadArticles(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                loadArticles(true);
            }
        });

        allSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between all and none. If every author is selected it clears them all;
                // otherwise it selects all. With 28 of 30 selected, a tap selects all 30.
                if (selectedCount == focusAuthors.size()) {
                    for (MoreFocusBean.ResponseDataBean.ListBean focusAuthor : focusAuthors) {
                        focusAuthor.setIsFollowed(false);
                    }
                    selectedCount = 0;
                    allSelectIv.setImageResource(R.mipmap.ic_batch_unselected);
                } else {
                    for (MoreFocusBean.ResponseDataBean.ListBean focusAuthor : focusAuthors) {
                        focusAuthor.setIsFollowed(true);
                    }
                    selectedCount = focusAuthors.size();
                    allSelectIv.setImageResource(R.mipmap.ic_batch_selected);
                }
                authorNumberTv.setText(String.valueOf(selectedCount));
                focusAdapter.notifyDataSetChanged();
            }
        });

        focusAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // batchFollow needs at least one selected author to build its id string.
                if (selectedCount == 0) {

                    ToastUtils.showToast("请选择关注作者");
                    return;
                }
                batchFollow();
            }
        });

        // The adapter reports each single toggle, so the count moves by one. The icon shows all
        // selected only once the count reaches the list size.
        focusAdapter.setOnSelectChangeListener(new OnSelectChangeListener() {
            @Override
            public void onSelectChanged(boolean isAdd) {

                if (isAdd) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                if (selectedCount < focusAuthors.size()) {
                    allSelectIv.setImageResource(R.mipmap.ic_batch_unselected);
                } else {
                    allSelectIv.setImageResource(R.mipmap.ic_batch_selected);
                }
                authorNumberTv.setText(String.valueOf(selectedCount));
            }
        });

        // Opens FocusActivity without waiting for a result. MoreFocusActivity uses request 1007,
        // and a result of 1006 then reloads the recommendations.
        focusView.setOnFocusViewClickListener(new OnStartStopListener() {
            @Override
            public void onStart() {

                startActivity(new Intent(getContext(), FocusActivity.class));
            }

            @Override
            public void onStop() {

                Intent intent = new Intent(getContext(), MoreFocusActivity.class);
                startActivityForResult(intent, 1007);
            }
        });

        // Retrying from the error view re-runs the whole check of the followed list.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {

                loadFocusAuthors();
            }
        });
    }

    @Override
    public void initData() {

        // Nothing loads when there are no arguments. A missing "channelId" key reads as 0, and
        // channelId is passed on to getArticleList.
        if (getArguments() != null) {

            channelId = getArguments().getInt("channelId");
            if (isVisible) {
                loadFocusAuthors();
            } else {
                pendingLoad = true;
            }
        }
    }

    /**
     * Any local "user_login" broadcast re-runs loadFocusAuthors to reflect the new user.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.i("BroadcastReceiver", "用户登录,刷新我的关注");
            loadFocusAuthors();
        }
    };

    /**
     * 加载关注文章列表
     */
    private void loadArticles(final boolean isFresh) {

        // This local copy shadows the field. A refresh asks for page 1 and touches the stored page
        // only after a non-empty success.
        int pageIndex = this.pageIndex;
        if (isFresh) {
            pageIndex = 1;
        }
        ApiManager.getInstance().getArticleApi().getArticleList(1, UserInfoUtils.getUserIdString(), channelId, 0, 0, pageIndex, pageSize, new ApiCallback<ArticleListBean>() {
            @Override
            public void onSuccess(ArticleListBean articleListBean, Object action) {

                // The UI changes only while isVisible is true.
                if (isVisible) {
                    statusView.setVisibility(View.GONE);
                    if (isFresh) {
                        // The refresh spinner is stopped before the code check, so it also ends on
                        // codes other than 1001.
                        refreshLayout.finishRefresh();
                    }
                    if (articleListBean.getResponseCode() == 1001) {

                        if (articleListBean.getResponseData().getList() != null && articleListBean.getResponseData().getList().size() != 0) {

                            if (isFresh) {
                                articles.clear();
                                FocusFragment.this.pageIndex = 2;
                            } else {
                                refreshLayout.finishLoadMore();
                                FocusFragment.this.pageIndex++;
                            }
                            articles.addAll(articleListBean.getResponseData().getList());
                            listAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page on load-more marks that there is no more data. An
                            // empty refresh keeps the articles already shown.
                            if (!isFresh) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (!isFresh) {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showToast(articleListBean.getResponseMessage());
                    }
                }
            }

            @Override
            public void onError(ApiError error, Object action) {

                if (isVisible) {
                    if (isFresh) {
                        refreshLayout.finishRefresh();
                        statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // The error toast shows whether or not the fragment is visible.
                ToastUtils.showToast(error.getErrorMessage());
            }

            @Override
            public void onComplete(Object action) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result 1006 with request 1007 (from focusView) reloads the recommendations, and with
        // request 1008 (from the header) refreshes the articles. Result 1009 from any request
        // rechecks whether the followed list is empty.
        if (resultCode == 1006) {

            if (requestCode == 1007) {
                loadMoreFocusList();
            } else if (requestCode == 1008) {
                refreshLayout.autoRefresh();
            }
        } else if (resultCode == 1009) {
            checkFocusEmpty();
        }
    }

    @Override
    public void onDestroy() {

        // Matches the registration made in initView.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
