/*
 * Shows the user's exchangeable goods as a paged list with pull-to-refresh and load-more. Every
 * onResume starts an automatic refresh, which resets to page 1 and clears the list. loadGoods then
 * appends each non-empty page to goodsList and advances pageIndex. On the first page, a VIP member
 * has stock hidden in the adapter and sees a one-time dialog, remembered per user id. The "说明"
 * button fetches the app settings and opens the explanation URL in a web page.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.XBaseActivity;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.ExchangeGoodsEntity;
import com.galvinor.tvn.mainfragment.mine.adapter.ExchangeCenterAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.dialog2.ReportUnlockDialog;
import app.util.ClickUtils;
import app.util.DataCache;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 描述:里程兑换
 */
public class ExchangeCenterActivity extends XBaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView backButton;
    private TextView titleView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private TextView rightTextView;

    /**
     * The next page to request, counted from 1. It moves forward only after a non-empty page has
     * been appended.
     */
    private int pageIndex = 1;
    private final int pageSize = 15;
    /**
     * The same instance is given to the adapter in afterViewInit and is changed here in place,
     * with each change followed by notifyDataSetChanged.
     */
    private List<ExchangeGoodsEntity.ResponseDataBean.GoodslistBean> goodsList;
    private ExchangeCenterAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ExchangeCenterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_center;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rc_list);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title_name);
        titleView.setText("里程兑换");
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyLayout = findViewById(R.id.ll_no_data);
        rightTextView = findViewById(R.id.tv_right_text);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before afterViewInit builds the adapter around it.
        goodsList = new ArrayList<>();
    }

    @Override
    public void afterViewInit() {
        adapter = new ExchangeCenterAdapter(this, goodsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Pull to refresh calls loadGoods(true), loading more calls loadGoods(false); the
        // listener's onRefresh is refresh and onLoadMore is load more.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadGoods(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadGoods(true);
            }
        });
        rightTextView.setText("说明");
        rightTextView.setTextColor(Color.parseColor("#333333"));
        rightTextView.setOnClickListener(v -> {
            // Repeated fast taps on the button do not fire more settings requests.
            if (!ClickUtils.isFastDoubleClick(R.id.tv_right_text)) {
                openExplainPage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before the views are bound. Otherwise every return to
        // this page reloads from page 1.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void openExplainPage() {
        // Settings are fetched on each tap. Failures, or a response without 1001 and data, do
        // nothing visible.
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity result, Object carryData) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    Intent intent = new Intent();
                    intent.setClass(ExchangeCenterActivity.this, BaseWebViewActivity.class);
                    intent.putExtra("title", "里程说明");
                    intent.putExtra("URL", result.getResponseData().getMileageExplainUrl());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object carryData) {

            }

            @Override
            public void onComplete(Object carryData) {

            }
        });
    }

    private void loadGoods(boolean isRefresh) {
        // A refresh empties the list and the adapter before the request, so stale rows do not stay
        // on screen while it runs.
        if (isRefresh) {
            pageIndex = 1;
            goodsList.clear();
            adapter.notifyDataSetChanged();
        }
        ApiServiceFactory.getInstance().getUserApi().getUserIntegralGoods(UserInfoUtils.getUserIdString(), pageIndex, pageSize, new ResultCallback<ExchangeGoodsEntity>() {
            @Override
            public void onResult(ExchangeGoodsEntity result, Object carryData) {
                // A refresh always finishes here, on any response code. Load-more finishes only in
                // the branches below.
                if (isRefresh)
                    refreshLayout.finishRefresh();

                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null
                            && result.getResponseData().getGoodslist() != null
                            && !result.getResponseData().getGoodslist().isEmpty()) {
                        if (!isRefresh)
                            refreshLayout.finishLoadMore();
                        // Checks pageIndex before it is advanced, so this runs only for the first
                        // page of a refresh.
                        if (pageIndex == 1) {
                            //首次请求才判断是否为vip用户
                            if (result.getResponseData().isVipMember()) {
                                adapter.setStockHidden(true);
                                // The flag key includes the user id, so each account on the device
                                // sees the dialog once.
                                if (!DataCache.getBoolean2("hadShowVipDialog" + UserInfoUtils.getUserIdString())) {
                                    showVipDialog(result.getResponseData().getMemberTitle(), result.getResponseData().getUserName());
                                }
                            }
                        }
                        emptyLayout.setVisibility(View.GONE);
                        // For example, after a refresh returns 15 items, pageIndex goes from 1 to
                        // 2, and the next load-more asks for page 2.
                        pageIndex++;
                        goodsList.addAll(result.getResponseData().getGoodslist());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page during load-more marks the end of the list. An empty first
                        // page shows the empty-state layout instead.
                        if (!isRefresh)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        if (pageIndex == 1)
                            emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object carryData) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onComplete(Object carryData) {
            }
        });
    }

    private void showVipDialog(String title, String desc) {
        // The flag is saved before the dialog is shown, so it counts as seen even if it is closed
        // at once.
        DataCache.putBoolean("hadShowVipDialog" + UserInfoUtils.getUserIdString(), true);
        new ReportUnlockDialog(this, title, desc).show();
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
        // example, 6dp at density 2.75 gives 16.5 + 0.5, so 17.
        return (int) (dp * density + 0.5f);
    }
}
