/*
 * Shows a two-column, paged grid of events for one category, with a tab strip to switch
 * categories. The launcher passes the category list and a starting index. setupCategoryTabs picks
 * the category key and builds the tabs, then init wires the grid, item clicks and the
 * pull-to-refresh layout and starts the first refresh. Refresh and load-more both run loadData,
 * which shares itemList and pageNumber between them. A tab click or a local "user_login" broadcast
 * starts a fresh refresh, and tapping an item hands its fields to LinkRouter.
 */
package com.galvinor.tvn.mainfragment.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.callback2.OnPositionListener;
import app.callback2.OnViewHolderBindListener;
import app.util.ImageLoadUtils;
import app.util.LinkRouter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ActivityCategoryBean;
import com.galvinor.tvn.bean.ActivityListBean;
import com.galvinor.tvn.mainfragment.find.adapter.ActivityAdapter;
import com.galvinor.tvn.mainfragment.find.decoration.ActivityItemDecoration;
import com.galvinor.tvn.widget.HorizontalScrollIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ActivityCategoryActivity extends BaseActivity {
    
    @BindView(R.id.activity_category_recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_category_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    
    @BindView(R.id.activity_category_indicator)
    public HorizontalScrollIndicatorView mIndicator;
    
    /**
     * The next page that load-more will request. A refresh always asks for page 1 and, when it
     * gets items, sets this to 2. Each non-empty load-more then adds one, so after a refresh and
     * two load-mores it is 4.
     */
    public int pageNumber = 1;
    public final int pageSize = 20;
    /**
     * Key of the selected category, sent with each request. It stays 0 when the extras carry no
     * list or the starting index is out of range.
     */
    public int categoryKey;
    public ArrayList<ActivityCategoryBean.ResponseDataBean> categoryList;
    
    /**
     * Backing list shared with the adapter. loadData changes it in place and then notifies the
     * adapter, so it must not be replaced with a new list.
     */
    public List<ActivityListBean.ResponseDataBean.ListBean> itemList = new ArrayList<>();
    public ActivityAdapter<ActivityListBean.ResponseDataBean.ListBean> adapter;
    
    /**
     * Reloads after a login broadcast, since each request carries the current user id. It is
     * registered in init and unregistered in onDestroy.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mRefreshLayout.autoRefresh();
        }
    };
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);        
        this.setTitleText("远航出行活动");
        // Tabs are set up before init because init's first autoRefresh reads categoryKey.
        setupCategoryTabs();
        init();
    }
    
    private void setupCategoryTabs() {
        categoryList = getIntent().getParcelableArrayListExtra("categoryList");
        int selectIndex = getIntent().getIntExtra("selectIndex", 0);
        if (categoryList != null) {
            // An out-of-range selectIndex leaves categoryKey unset, although the indicator is
            // still told to select that index.
            if (categoryList.size() > selectIndex) {
                categoryKey = categoryList.get(selectIndex).getKey();
            }

            List<String> titles = new ArrayList<>();
            for (int i = 0; i < categoryList.size(); i++) {
                ActivityCategoryBean.ResponseDataBean categoryBean = categoryList.get(i);
                titles.add(categoryBean.getValue());
            }
            
            mIndicator.setSelectedIndex(selectIndex);
            mIndicator.setTitles(titles);
            mIndicator.setOnItemClickListener(new OnPositionListener() {
                @Override
                public void onPosition(int position) {
                    // The bounds check skips positions past the list. A valid click changes the
                    // key, and autoRefresh runs onRefresh, which reloads from page 1.
                    if (categoryList.size() > position) {
                        categoryKey = categoryList.get(position).getKey();
                        mRefreshLayout.autoRefresh();
                    }
                }
            });
        }
    }

    /**
     * 加载活动列表。
     * @param refreshData 是否是刷新数据，reload方式传true loadmore方式传false。
     */
    private void loadData(boolean refreshData) {
        // page starts as the stored next page for load-more. A refresh overrides it with 1 and
        // first empties the grid, so items from the previous category are not shown while loading.
        int page = pageNumber;
        if (refreshData) {
            itemList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
        }
        
        ApiServiceFactory.getInstance().getActivityApi()
                .getActivityCategoryList(UserInfoUtils.getUserIdString(),
                        categoryKey,
                        page,
                        pageSize,
                        new ResultCallback<ActivityListBean>() {
                            @Override
                            public void onResult(ActivityListBean result, Object tag) {
                                
                                // The refresh spinner is stopped on any reply. The load-more
                                // spinner is stopped below in each branch that needs it.
                                if (refreshData) {
                                    mRefreshLayout.finishRefresh();
                                }

                                if (result.getResponseCode() == 1001) {
                                    // An empty first page leaves the list empty. An empty later
                                    // page, or one with no data block, marks that there is no more
                                    // data and does not advance pageNumber.
                                    if (result.getResponseData() == null || result.getResponseData().getList() == null || result.getResponseData().getList().size() == 0) {
                                        if (!refreshData) {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        // Page 1 has just arrived, so the next load-more asks for
                                        // page 2.
                                        if (refreshData) {
                                            pageNumber = 2;
                                        } else {
                                            mRefreshLayout.finishLoadMore();
                                            pageNumber++;
                                        }
                                        
                                        // Items are appended, so a refresh relies on the clear
                                        // done before the request.
                                        itemList.addAll(result.getResponseData().getList());
                                        adapter.notifyDataSetChanged();
                                    }

                                } else {
                                    // On a failure code nothing is added and pageNumber is
                                    // unchanged, so the next load-more asks for the same page
                                    // again.
                                    if (!refreshData) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                    ToastUtils.showMessage(result.getResponseMessage());
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object tag) {
                                // A request failure stops whichever spinner was running. The list
                                // and pageNumber stay as they were, except that a refresh has
                                // already cleared the list.
                                if (refreshData) {
                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                ToastUtils.showMessage(error.getMessage());
                            }

                            @Override
                            public void onComplete(Object tag) {

                            }
                        });
    }

    private void init() {
        
        IntentFilter loginFilter = new IntentFilter("user_login");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginFilter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        ActivityItemDecoration decoration = new ActivityItemDecoration(this);
        mRecyclerView.addItemDecoration(decoration);
        // Each cell gets the item's title only when it is non-empty. The logo is always loaded,
        // with a placeholder resource given.
        adapter = new ActivityAdapter<>(this, itemList, new OnViewHolderBindListener<ActivityListBean.ResponseDataBean.ListBean>() {
            @Override
            public void onBind(RecyclerView.ViewHolder holder, ActivityListBean.ResponseDataBean.ListBean item) {
                ActivityAdapter.ViewHolder vh = (ActivityAdapter.ViewHolder) holder;
                if (!TextUtils.isEmpty(item.getTitle())) {
                    vh.titleView.setText(item.getTitle());
                }
                
                ImageLoadUtils.loadBannerTop(ActivityCategoryActivity.this, item.getLogo(), vh.imageView, 8, R.mipmap.ic_placeholder_activity);
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(new OnItemPositionListener<ActivityListBean.ResponseDataBean.ListBean>() {
            @Override
            public void onItemAt(ActivityListBean.ResponseDataBean.ListBean value, int position) {
                // The first argument names this screen as the source, and the rest are the tapped
                // item's own fields, passed through unchanged.
                LinkRouter.route("activity_comm_find_category",
                        ActivityCategoryActivity.this,
                        value.getSourceType(), 
                        value.getSourceId(), 
                        value.getLinkUrl(), 
                        value.getActivityId(),
                        value.getIsRegistration(),
                        value.getTitle(),
                        value.getTimeText(), 
                        value.getAddress(),
                        value.getShareInfo()
                );
            }
        });

        // Load-more is not triggered while the items do not fill the screen, so a short first page
        // does not at once request page 2.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Starts the first load through onRefresh, with the refresh spinner shown.
        mRefreshLayout.autoRefresh();
    }

    /**
     * These keys must match the ones setupCategoryTabs reads.
     */
    public static void start(Context context, ArrayList<ActivityCategoryBean.ResponseDataBean> categoryList, int selectIndex) {
        Intent starter = new Intent(context, ActivityCategoryActivity.class);
        starter.putExtra("categoryList", categoryList);
        starter.putExtra("selectIndex", selectIndex);
        context.startActivity(starter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so a later broadcast no longer refreshes a destroyed
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }
}
