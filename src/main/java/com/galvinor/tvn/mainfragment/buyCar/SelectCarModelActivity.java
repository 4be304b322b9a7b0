/*
 * Shows the car models of one brand, loaded in pages of 50 through searchCars, and hands the
 * tapped model back to the caller as the activity result. onCreate reads the brand id, builds the
 * views in initView, then calls autoRefresh, whose refresh listener runs loadModels(true). A
 * refresh reloads page 1, and load-more requests the page held in the page field. The models list
 * is shared with the adapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.galvinor.tvn.mainfragment.buyCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.callback2.OnItemPositionListener;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.CarModelAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.SearchAutoListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SelectCarModelActivity extends BaseActivity {

    public static final int PAGE_SIZE = 50;
    public List<SearchAutoListBean.DataBean> models = new ArrayList<>();
    public CarModelAdapter adapter;
    public String brandId;
    public SmartRefreshLayout refreshLayout;
    public TextView monthTextView;

    /**
     * The next page for load-more to request. It is set to 2 after a non-empty refresh and
     * incremented after each non-empty load-more. Errors and empty responses leave it unchanged,
     * so a failed load-more asks for the same page again.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_model);
        setTitleText("选择车型");
        this.brandId = getIntent().getStringExtra("brandId");
        initView();
        // This must come after initView, which assigns refreshLayout and attaches the listener
        // that turns this refresh into loadModels(true).
        refreshLayout.autoRefresh();
    }

    /**
     * The extra key must match the "brandId" key read in onCreate.
     */
    public static void start(Context context, String brandId) {
        Intent intent = new Intent(context, SelectCarModelActivity.class);
        intent.putExtra("brandId", brandId);
        context.startActivity(intent);
    }


    /**
     * 加载数据
     */
    private void loadModels(boolean isRefresh) {
        // The local copy lets a refresh ask for page 1 without touching the field. The field only
        // moves once a response with data arrives.
        int page = this.page;
        if (isRefresh) {
            // Stale rows are cleared at once, so during a refresh the list stays empty until the
            // response arrives. If the refresh fails or returns nothing, the list stays empty.
            models.clear();
            adapter.notifyDataSetChanged();
            page = 1;
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(brandId);
        // The brand id is sent as a one-element JSONArray, and page and PAGE_SIZE select the
        // slice.
        ApiServiceFactory.getInstance().getCarApi().searchCars("-1", "-1", new JSONArray(), "-1", jsonArray, "1", page, PAGE_SIZE, new ResultCallback<SearchAutoListBean>() {
            @Override
            public void onResult(SearchAutoListBean result, Object requestID) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }

                // On a load-more, an empty or missing list ends paging through
                // finishLoadMoreWithNoMoreData. On a refresh, nothing more happens because the
                // list was already cleared.
                if (result.getReturnList() == null || result.getReturnList().getData() == null || result.getReturnList().getData().size() == 0) {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (isRefresh) {
                        models.clear();
                        // Page 1 has just been loaded, so the next load-more asks for page 2.
                        SelectCarModelActivity.this.page = 2;
                        monthTextView.setText(String.format("*数据取自%s月销量", result.getMonth()));
                    } else {
                        refreshLayout.finishLoadMore();
                        SelectCarModelActivity.this.page++;
                    }
                    for (int i = 0; i < result.getReturnList().getData().size(); i++) {
                        SearchAutoListBean.DataBean dataModel = result.getReturnList().getData().get(i);
                        // Each model is stamped with the response's total dataCount, so every row
                        // of that page carries the same total.
                        dataModel.setCustom_total_count(result.getReturnList().getDataCount());
                        models.add(dataModel);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object requestID) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object requestID) {

            }
        });
    }


    private void initView() {
        refreshLayout = findViewById(R.id.activity_select_car_model_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.activity_select_car_model_rv);
        monthTextView = findViewById(R.id.activity_select_car_model_month_tv);

        // Called before the listener is attached and before onCreate calls refreshLayout.autoRefresh().
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadModels(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadModels(true);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CarModelAdapter(this, models);
        recyclerView.setAdapter(adapter);
        // A tap puts the chosen bean under "dataBean", sets RESULT_OK and closes the screen.
        adapter.setListener(new OnItemPositionListener<SearchAutoListBean.DataBean>() {
            @Override
            public void onItemAt(SearchAutoListBean.DataBean dataBean, int pos) {
                Intent intent = new Intent();
                intent.putExtra("dataBean", dataBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


}
