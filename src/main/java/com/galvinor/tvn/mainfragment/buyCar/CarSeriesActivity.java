/*
 * Shows the styles of one car series, page by page, filtered by model year. onCreate reads the
 * series id and name from the intent and wires the views. It then calls loadAutoYears, which fills
 * the year indicator, picks the first year and calls autoRefresh. autoRefresh fires onRefresh,
 * which calls loadSeries(true). Tapping another year changes modelYear and refreshes again, and
 * pulling up calls loadSeries(false) for the next page. modelYear, page and seriesList are shared
 * between these callbacks.
 */
package com.galvinor.tvn.mainfragment.buyCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CarSeriesAdapter;
import com.galvinor.tvn.adapter.CarSeriesIndicatorAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.AutoSeriesYearBean;
import com.galvinor.tvn.bean.AutoYearBean;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiServiceFactory;
import app.callback2.OnItemPositionListener;
import app.util.DensityUtil;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CarSeriesActivity extends BaseActivity {
    public String autoId;
    public String autoName;
    public CarSeriesIndicatorAdapter indicatorAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * This is the year value sent with each style search. It stays 0 until the years arrive, and
     * is then set from yearList.
     */
    public int modelYear;
    public List<AutoSeriesYearBean.DataBean> seriesList = new ArrayList<>();
    /**
     * yearTexts and yearList are filled in the same loop, so index i of the indicator's titles
     * matches yearList.get(i).
     */
    public List<String> yearTexts = new ArrayList<>();
    public List<AutoYearBean.DataBean> yearList = new ArrayList<>();
    public CarSeriesAdapter seriesAdapter;
    /**
     * This holds the next page number that load-more requests.
     */
    public int page = 1;
    public final int pageSize = 20;

    /**
     * The extra keys here must match the ones read back in onCreate.
     */
    public static void start(Context context, String autoId, String autoName) {
        Intent intent = new Intent(context, CarSeriesActivity.class);
        intent.putExtra("autoId", autoId);
        intent.putExtra("autoName", autoName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series);
        autoId = getIntent().getStringExtra("autoId");
        autoName = getIntent().getStringExtra("autoName");
        setTitleText(autoName);

        // initView must run first because the year callback uses indicatorAdapter and
        // refreshLayout.
        initView();
        loadAutoYears();
    }

    private void initView() {
        ScrollIndicatorView indicatorView = findViewById(R.id.activity_car_series_indicator);
        refreshLayout = findViewById(R.id.activity_car_series_refresh_layout);
        RecyclerView seriesRv = findViewById(R.id.activity_car_series_rv);

        indicatorView.setLeftPadding(DensityUtil.dip2px(this, 17));
        indicatorAdapter = new CarSeriesIndicatorAdapter(this, yearTexts);
        indicatorAdapter.setListener(new OnItemPositionListener<String>() {
            @Override
            public void onItemAt(String item, int position) {
                // The indicator position is used directly as an index into yearList, relying on
                // the parallel order of the two lists.
                modelYear = yearList.get(position).getModelYearValue();
                // autoRefresh shows the header and fires onRefresh, so the list restarts from page
                // 1 for the new year.
                refreshLayout.autoRefresh();
            }
        });
        indicatorView.setAdapter(indicatorAdapter);

        seriesRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        seriesAdapter = new CarSeriesAdapter(this, seriesList);
        seriesRv.setAdapter(seriesAdapter);

        // Load-more stays off while the rows don't fill the screen, so a short first page does not
        // trigger a second request by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // a loads the next page, b reloads from the first page
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadSeries(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadSeries(true);
            }
        });
    }

    private void loadAutoYears() {
        ApiServiceFactory.getInstance().getCarApi().getAutoYears(autoId, new ResultCallback<AutoYearBean>() {
            @Override
            public void onResult(AutoYearBean data, Object other) {
                // On a missing or empty response, nothing changes: the indicator stays empty and
                // no style search is sent.
                if (data == null || data.getData() == null || data.getData().size() == 0) return;
                yearTexts.clear();
                yearList.clear();
                for (AutoYearBean.DataBean datum : data.getData()) {
                    yearTexts.add(datum.getModelYearText());
                    yearList.add(datum);
                }
                indicatorAdapter.notifyDataSetChanged();
                // The first year returned is used as the initial filter before the first refresh.
                modelYear = yearList.get(0).getModelYearValue();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(ErrorInfo error, Object other) {

            }

            @Override
            public void onComplete(Object other) {

            }
        });
    }

    private void loadSeries(final boolean refresh) {
        // The request asks for the stored next page, except on refresh, which always asks for page
        // 1.
        int target = page;
        if (refresh) {
            target = 1;
            // The old rows are removed as soon as a refresh starts, so rows from the previous year
            // vanish while the new ones load.
            seriesList.clear();
            seriesAdapter.notifyDataSetChanged();
        }

        ApiServiceFactory.getInstance().getCarApi().searchAutoStyles(autoId, modelYear, target, pageSize, new ResultCallback<AutoSeriesYearBean>() {
            @Override
            public void onResult(AutoSeriesYearBean data, Object other) {
                if (refresh) {
                    // The refresh indicator is closed for every refresh result, empty or not.
                    refreshLayout.finishRefresh();
                }

                if (data.getData() != null && data.getData().size() != 0) {
                    if (refresh) {
                        // Clearing again here means the list after a refresh holds only this
                        // response's rows.
                        seriesList.clear();
                        // Page 1 has just loaded, so the next load-more asks for page 2. For
                        // example, with pageSize 20, a refresh shows rows 1–20 and a pull-up then
                        // fetches rows 21–40.
                        page = 2;
                    } else {
                        refreshLayout.finishLoadMore();
                        // After a non-empty page, page moves forward by one; an empty page leaves
                        // it unchanged.
                        page++;
                    }

                    seriesList.addAll(data.getData());
                    seriesAdapter.notifyDataSetChanged();
                } else if (!refresh) {
                    // An empty load-more tells the layout that there is no more data. An empty
                    // refresh just leaves the list empty.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object other) {
                // Whichever indicator is running is closed. page is not advanced, so the next
                // pull-up asks for the same page again.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object other) {

            }
        });
    }
}
