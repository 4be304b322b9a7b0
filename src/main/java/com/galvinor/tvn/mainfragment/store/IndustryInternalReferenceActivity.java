/*
 * Shows one category's commodities as a paged list under a collapsible notice, with the category
 * id read from the launching intent. Pull-to-refresh and load-more both go through requestData,
 * whose callback ends the matching indicator and updates dataList and pageNo, or shows the empty
 * state. onCreate must set the layout and read categoryId before init, because init looks up the
 * views and starts the first refresh. Tapping the notice row flips expanded, which drives both the
 * text and the arrow's rotation.
 */
package com.galvinor.tvn.mainfragment.store;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.IndustryInternalReferenceAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CommoditiesEntity;
import com.galvinor.tvn.widget.CollapsibleTextView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @describe:  行业内参
 **/
public class IndustryInternalReferenceActivity extends BaseActivity implements View.OnClickListener {
    public CollapsibleTextView collapsibleTextView;
    public LinearLayout collapsibleLayout;
    public ImageView arrowView;
    /**
     * True while the notice is expanded; onClick reads it to pick the arrow's direction and only
     * then flips it.
     */
    public boolean expanded;
    public RecyclerView recyclerView;
    public StatusView statusView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Rows shown by the list; it is handed to the adapter in init, and each change to it is
     * followed by notifyDataSetChanged.
     */
    public List<CommoditiesEntity.ResponseDataBean.ListBean> dataList = new ArrayList<>();
    public IndustryInternalReferenceAdapter adapter;
    public String categoryId;

    private void init() {
        arrowView = findViewById(R.id.internal_expand_iv);
        collapsibleLayout = findViewById(R.id.internal_collapsible_ll);
        collapsibleLayout.setOnClickListener(this);
        collapsibleTextView = findViewById(R.id.internal_collapsible_textview);
        recyclerView = findViewById(R.id.internal_recyclerview);
        statusView = findViewById(R.id.internal_status_view);
        refreshLayout = findViewById(R.id.internal_refresh_layout);

        collapsibleTextView.setTextValue("未经授权不得擅自公开、传播、转让或用于任何商业用途；报告中附有您的专属码，一经发现，必将追究相应的法律责任。");
        // Starts a refresh, which reaches requestData(false) through the listener registered
        // below.
        refreshLayout.autoRefresh();
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger a page-2 request by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // loads the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }

            // reloads from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new IndustryInternalReferenceAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Page the next load-more asks for; it moves only on a successful non-empty response, so a
     * failed or empty request leaves it alone and a retry asks for the same page.
     */
    public int pageNo = 1;
    public final int pageSize = 15;

    /**
     * isLoadmore true asks for page pageNo and appends; false asks for page 1 and replaces the
     * rows. Every path through the callback ends exactly the indicator the request started.
     */
    private void requestData(boolean isLoadmore) {
        final boolean clearOldData = !isLoadmore;
        // a refresh always asks for the first page; pageNo only moves on success
        int requestPage = isLoadmore ? pageNo : 1;
        ApiServiceFactory.getInstance().getShopApi().getCommodities(categoryId, requestPage, pageSize, new ResultCallback<CommoditiesEntity>() {
            @Override
            public void onResult(CommoditiesEntity result, Object o) {
                if (clearOldData) {
                    refreshLayout.finishRefresh();
                }
                // Any code other than 1001 is handled as a failure and its message is toasted; a
                // refresh indicator was already finished above.
                if (result.getResponseCode() != 1001) {
                    if (!clearOldData) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(result.getResponseMessage());
                } else {
                    // An empty or missing list returns before dataList or pageNo change: a refresh
                    // shows the no-data status, and a load-more marks the end so no further pages
                    // are requested.
                    if (result.getResponseData().getList() == null || result.getResponseData().getList().size() == 0) {
                        if (clearOldData) {
                            statusView.setVisibility(View.VISIBLE);
                            statusView.setType(StatusView.StatusTypeEnum.NO_DATA);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        return;
                    }
                    // Example: a refresh returns 15 rows, so dataList holds those 15 and pageNo
                    // becomes 2; a load-more then asks for page 2, appends its rows and sets
                    // pageNo to 3.
                    if (clearOldData) {
                        dataList.clear();
                        pageNo = 2;
                    } else {
                        refreshLayout.finishLoadMore();
                        pageNo++;
                    }
                    dataList.addAll(result.getResponseData().getList());
                    adapter.notifyDataSetChanged();
                    // The notice row appears only once a non-empty page has arrived.
                    collapsibleLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ErrorInfo error, Object o) {
                if (clearOldData) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object o) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.internal_collapsible_ll:
                // The new state is passed before expanded flips, so the text and the arrow move
                // together.
                collapsibleTextView.setExpandOrCollaps(!expanded);
                // Collapsing turns the arrow from 180 back to 0 degrees over 300 ms; expanding
                // turns it from 0 to 180.
                if (expanded) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation", 180f, 0f);
                    animator.setDuration(300);
                    animator.start();
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation", 0f, 180f);
                    animator.setDuration(300);
                    animator.start();
                }
                expanded = !expanded;
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_internal_reference);
        setTitleText("行业内参");
        // Read before init, since the refresh init starts sends this id with every page request.
        categoryId = getIntent().getStringExtra("categoryId");
        init();
    }
}
