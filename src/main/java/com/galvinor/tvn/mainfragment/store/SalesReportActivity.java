/*
 * Shows a sales report screen for one category, taken from the launching intent's "categoryId"
 * extra. It lists commodities in a two-column grid and pages them from the shop API through
 * pull-to-refresh and load-more. A tap on the notice panel expands or collapses a fixed notice and
 * spins its arrow. requestSales is the single loader: its boolean picks between replacing the list
 * from page 1 and appending the page held in pageNo. The items list is shared with the adapter and
 * changed in place.
 */
package com.galvinor.tvn.mainfragment.store;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SalesReportAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CommoditiesEntity;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.widget.CollapsibleTextView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SalesReportActivity extends BaseActivity implements View.OnClickListener {

    public ImageView expandIcon;
    public CollapsibleTextView collapsibleText;
    public LinearLayout collapsibleLayout;
    public RecyclerView recyclerView;
    public StatusView statusView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the notice's state before each tap is handled. It picks the arrow's rotation direction
     * and is flipped after each toggle.
     */
    public boolean expanded;
    public SalesReportAdapter adapter;
    /**
     * The next page to fetch on load-more. It starts at 1, is set to 2 after a refresh fills page
     * 1, and goes up by one after each non-empty load-more.
     */
    public int pageNo = 1;
    public final int pageSize = 16;
    /**
     * The same list object is handed to SalesReportAdapter, so requestSales changes it in place
     * and then calls notifyDataSetChanged.
     */
    public List<CommoditiesEntity.ResponseDataBean.ListBean> items = new ArrayList<>();
    public String categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report);
        setTitleText("\u9500\u91cf\u62a5\u544a");
        // This can be null if the intent lacks the extra; it is passed as-is to getCommodities.
        categoryId = getIntent().getStringExtra("categoryId");
        init();
    }

    private void init() {
        expandIcon = findViewById(R.id.sales_report_expand_iv);
        collapsibleLayout = findViewById(R.id.sales_report_collapsible_ll);
        collapsibleLayout.setOnClickListener(this);
        collapsibleText = findViewById(R.id.sales_report_collapsible_textview);
        recyclerView = findViewById(R.id.sales_report_recyclerview);
        statusView = findViewById(R.id.sales_report_status_view);
        refreshLayout = findViewById(R.id.sales_report_refresh_layout);

        collapsibleText.setTextValue("\u672a\u7ecf\u6388\u6743\u4e0d\u5f97\u64c5\u81ea\u516c\u5f00\u3001\u4f20\u64ad\u3001\u8f6c\u8ba9\u6216\u7528\u4e8e\u4efb\u4f55\u5546\u4e1a\u7528\u9014\uff1b" +
                "\u62a5\u544a\u4e2d\u9644\u6709\u60a8\u7684\u4e13\u5c5e\u7801\uff0c\u4e00\u7ecf\u53d1\u73b0\uff0c\u5fc5\u5c06\u8ffd\u7a76\u76f8\u5e94\u7684\u6cd5\u5f8b\u8d23\u4efb\u3002");
        // Opens the screen in the refreshing state; the first page request comes from the
        // onRefresh callback registered below.
        refreshLayout.autoRefresh();
        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not trigger a second request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false, which requestSales treats as the paging path that uses
                // pageNo and appends.
                requestSales(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes true, which requestSales treats as the reset path that fetches
                // page 1 and replaces the list.
                requestSales(true);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        adapter = new SalesReportAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // Even positions sit in the left column and odd ones in the right, because the grid has
        // two columns and default span sizes of one. Each side contributes 7.5dp, giving a 15dp
        // gap between columns, and every row gets a 15dp top gap.
        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getLeftOffset(int position) {
                return position % 2 == 0 ? 0 : DensityUtil.dip2px(SalesReportActivity.this, 7.5f);
            }

            @Override
            public int getRightOffset(int position) {
                return position % 2 == 0 ? DensityUtil.dip2px(SalesReportActivity.this, 7.5f) : 0;
            }

            @Override
            public int getTopOffset(int position) {
                return DensityUtil.dip2px(SalesReportActivity.this, 15);
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sales_report_collapsible_ll:
                collapsibleText.setExpandOrCollaps(!expanded);
                // expanded still holds the old state here: an expanded panel rotates the arrow
                // from 180 back to 0, a collapsed one from 0 to 180, over 300ms each.
                if (expanded) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(expandIcon, "rotation", 180f, 0f);
                    anim.setDuration(300);
                    anim.start();
                } else {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(expandIcon, "rotation", 0f, 180f);
                    anim.setDuration(300);
                    anim.start();
                }
                expanded = !expanded;
                break;
            default:
                break;
        }
    }

    private void requestSales(final boolean isLoadMore) {
        // The true (refresh) path always asks for page 1; the false path asks for pageNo.
        int page = isLoadMore ? 1 : pageNo;
        ApiServiceFactory.getInstance().getShopApi().getCommodities(categoryId, page, pageSize, new ResultCallback<CommoditiesEntity>() {
            @Override
            public void onResult(CommoditiesEntity entity, Object token) {
                // The refresh indicator is finished for every result on the refresh path. The
                // load-more indicator is finished inside the branches below.
                if (isLoadMore) {
                    refreshLayout.finishRefresh();
                }
                // Only response code 1001 is handled as data. Any other code finishes load-more on
                // that path and shows the server's message.
                if (entity.getResponseCode() == 1001) {
                    if (entity.getResponseData().getList() != null &&
                            entity.getResponseData().getList().size() != 0) {
                        if (isLoadMore) {
                            // Refresh replaces the list, and since page 1 is now shown, the next
                            // load-more fetches page 2.
                            items.clear();
                            pageNo = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            // For example, after a refresh pageNo is 2, so a load-more fetches
                            // page 2 and leaves pageNo at 3.
                            pageNo++;
                        }
                        items.addAll(entity.getResponseData().getList());
                        adapter.notifyDataSetChanged();
                        // The notice panel is made visible only after a non-empty page arrives.
                        collapsibleLayout.setVisibility(View.VISIBLE);
                    } else {
                        // An empty page on load-more marks the footer as having no more data, so
                        // no further load-more is requested. An empty page on refresh shows the
                        // status view in its no-data state.
                        if (!isLoadMore) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            statusView.setVisibility(View.VISIBLE);
                            statusView.setType(StatusView.StatusTypeEnum.NO_DATA);
                        }
                    }
                } else {
                    if (!isLoadMore) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(entity.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object token) {
                // Network errors show a message and finish whichever indicator is active.
                if (isLoadMore) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object token) {

            }
        });
    }
}
