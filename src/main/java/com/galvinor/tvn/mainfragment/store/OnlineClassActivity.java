/*
 * Shows a paged two-column list of commodities for the category id passed in the intent, with a
 * collapsible notice above it. The refresh layout drives loadData, which fetches page 1 on refresh
 * or the stored next page on load more. loadData appends the results to items, which the adapter
 * shares, and updates the status view and the refresh state. The notice becomes visible only after
 * a page with results arrives, and tapping it toggles the text and rotates an arrow.
 */
package com.galvinor.tvn.mainfragment.store;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.OnlineClassAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CommoditiesEntity;
import com.galvinor.tvn.component.InternalReferenceSpaceItemDecoration;
import com.galvinor.tvn.widget.CollapsibleTextView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class OnlineClassActivity extends BaseActivity implements View.OnClickListener {
    public CollapsibleTextView collapsibleTextView;
    public LinearLayout collapsibleLayout;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public StatusView statusView;
    public ImageView expandIcon;
    public String categoryId;
    public boolean expanded;
    /**
     * Next page to request on load more. A non-empty refresh sets it to 2, and each non-empty load
     * more increments it, e.g. 2 becomes 3 after page 2 arrives.
     */
    public int page = 1;
    public final int pageSize = 20;
    public OnlineClassAdapter adapter;
    /**
     * Given to the adapter once, so it is cleared and appended in place.
     */
    public List<CommoditiesEntity.ResponseDataBean.ListBean> items = new ArrayList<>();

    private void loadData(boolean isRefresh) {

        int p = isRefresh ? 1 : page;
        ApiServiceFactory.getInstance().getShopApi().getCommodities(categoryId, p, pageSize, new ResultCallback<CommoditiesEntity>() {
            @Override
            public void onResult(CommoditiesEntity resultData, Object tag) {
                statusView.setVisibility(View.GONE);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                if (resultData.getResponseCode() == 1001) {
                    // An empty page on load more marks the end of the data. On refresh it shows
                    // the no-data status, and items keep whatever they held before.
                    if (resultData.getResponseData() != null && resultData.getResponseData().getList().size() != 0) {
                        if (isRefresh) {
                            items.clear();
                            // The refresh just delivered page 1, so the next load more asks for
                            // page 2.
                            page = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        items.addAll(resultData.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                        collapsibleLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            statusView.setVisibility(View.VISIBLE);
                            statusView.setType(StatusView.StatusTypeEnum.NO_DATA);
                        }
                    }
                } else {
                    // A response code other than 1001 stops further load more and shows the server
                    // message.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    ToastUtils.showMessage(resultData.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                // A failed refresh switches the status view to the network-error type; a failed
                // load more only ends the loading state.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {


            }
        });
    }

    private void initViews() {
        expandIcon = findViewById(R.id.online_class_expand_iv);
        collapsibleLayout = findViewById(R.id.online_class_collapsible_ll);
        collapsibleLayout.setOnClickListener(this);
        collapsibleTextView = findViewById(R.id.online_class_collapsible_textview);
        recyclerView = findViewById(R.id.online_recyclerview);
        statusView = findViewById(R.id.online_status_view);
        refreshLayout = findViewById(R.id.online_refresh_layout);
        collapsibleTextView.setTextValue("未经授权不得擅自公开、传播、转让或用于任何商业用途；报告中附有您的专属码，一经发现，必将追究相应的法律责任。");
        refreshLayout.autoRefresh();
        // Keeps load more from firing when the loaded items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadData(false);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new InternalReferenceSpaceItemDecoration(this));
        adapter = new OnlineClassAdapter(this, items);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.online_class_collapsible_ll) {
            // expanded holds the state before the tap. The text gets the opposite state, the arrow
            // turns from 0 to 180 degrees when opening and back when closing over 300 ms, and the
            // flag flips last.
            collapsibleTextView.setExpandOrCollaps(!expanded);
            if (expanded) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(expandIcon, "rotation", 180f, 0f);
                objectAnimator.setDuration(300);
                objectAnimator.start();
            } else {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(expandIcon, "rotation", 0f, 180f);
                objectAnimator.setDuration(300);
                objectAnimator.start();
            }
            expanded = !expanded;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class);
        setTitleText("蓝岸网课");
        // Read before initViews, since every request in loadData sends this category id.
        categoryId = getIntent().getStringExtra("categoryId");
        initViews();

    }
}
