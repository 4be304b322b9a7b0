/*
 * Search page for purchase projects built on BaseSearchProjectFragment, which holds the keyword,
 * sort and paging fields, the item list and the login, progress and no-result layouts. loadData
 * hides the login prompt and requests the page at pageIndex; results go to onLoadResult and errors
 * to onLoadError. A "user_login" local broadcast, registered in setupContent and unregistered in
 * onDestroyView, shows the progress bar and reloads after the user signs in from LoginActivity,
 * opened by the login text.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;
import app.imageviewer.SearchHistory;
import app.util.UserInfoUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.PurchaseProjectSearchAdapter;
import com.galvinor.tvn.bean.PurchaseProjectListBean;
import com.galvinor.tvn.login.LoginActivity;

/**
 * 采购项目搜索页面
 */
public class ProjectSearchFragment extends BaseSearchProjectFragment<PurchaseProjectListBean.ResponseDataBean.PurchaseInfoListBean> {

    /**
     * The progress bar is shown here first because loadData itself only hides the login layout.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            progressBar.setVisibility(View.VISIBLE);
            loadData();
        }
    };

    @Override
    public void loadData() {
        // The login layout is hidden before every request, whether loadData comes from the base
        // class or from the login broadcast.
        loginLayout.setVisibility(View.GONE);
        loadProjects();
    }

    @NonNull
    @Override
    public SearchHistory createHelper() {
        return new SearchHistory("project");
    }

    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter is given the base class's items list, so rows appended there show up once
        // the adapter is notified.
        return new PurchaseProjectSearchAdapter(getContext(), items);
    }

    @Override
    public void setupContent() {
        // The no-result layout is prepared with the search image and an empty message text.
        showNoResult(R.mipmap.bg_no_result_search_enterprise, "");
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        // Registered only when attached to a context. It is unregistered in onDestroyView.
        IntentFilter filter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        if (getContext() != null) {
            // Unregistering before super.onDestroyView keeps the receiver from reloading into a
            // fragment whose views are gone.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        super.onDestroyView();
    }

    /**
     * 搜索项目
     */
    private void loadProjects() {
        // Asks for the page the base class tracks, so load-more fetches the next page.
        ApiServiceFactory.getInstance().getPurchaseApi().searchPurchaseProjects(keyword, sortType, sortField, sortOrder,
                UserInfoUtils.getUserId2(), UserInfoUtils.getCompanyId3(), pageIndex, pageSize, new ResultCallback<PurchaseProjectListBean>() {
                    @Override
                    public void onResult(PurchaseProjectListBean data, Object tag) {
                        // Only code 1001 with data reaches onLoadResult; a null data body or any
                        // other code hides the progress bar and shows the no-result layout
                        // directly, without showing the response message.
                        if (data.getResponseCode() == 1001) {
                            if (data.getResponseData() != null) {
                                onLoadResult(data.getResponseCode(), data.getResponseMessage(), data.getResponseData().getPurchaseInfoList());
                            } else {
                                progressBar.setVisibility(View.GONE);
                                noResultLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            noResultLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        // Network failures go through the base class's onLoadError with the error
                        // text.
                        onLoadError(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }
}
