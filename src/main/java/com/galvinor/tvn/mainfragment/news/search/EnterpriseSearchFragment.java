/*
 * Supplier search tab that returns company results only for a logged-in user who has search
 * rights. loadData checks login first, then on page 1 asks hasSearchRight. A yes runs
 * searchCompanies; a no shows the open-VIP row and a toast, opens the upgrade dialog 1800 ms
 * later, and sets loginPromptShown so later loads stop early. Logged-out users get the login row
 * and the login screen, and a local "user_login" broadcast, registered in setupEmptyState and
 * unregistered in onDestroy, reruns loadData.
 */
package com.galvinor.tvn.mainfragment.news.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;

import network.packparam.MyJson;

import app.error.ErrorInfo;
import app.imageviewer.SearchHistory;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

/**
 * 搜索-找供应商. 公司列表
 */
public class EnterpriseSearchFragment extends BaseSearchFragment<EnterpriseBean.ResponseDataBean.CompanyListBean> {
    /**
     * Created lazily by the first open-VIP tap or the delayed prompt, then reused by both.
     */
    public EnterpriseBottomDialog bottomDialog;
    /**
     * Set when the rights check says no. From then on loadData only hides the progress bar, and
     * this class only ever sets it to true.
     */
    public boolean loginPromptShown;

    @NonNull
    @Override
    public RecyclerView.Adapter createAdapter() {
        return new EnterpriseAdapter(getContext(), dataList,"enterpriseSearchFragment");
    }

    @Override
    public int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @NonNull
    @Override
    public SearchHistory createSearchSource() {
        return new SearchHistory("enterprise");
    }

    @Override
    public void setupEmptyState() {
        // Uses the supplier empty image and keeps the layout's text, since showEmptyState skips an
        // empty message.
        showEmptyState(R.mipmap.bg_no_result_search_enterprise, "");
        openVipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showOpenSeniorAccountDialog runs only when the dialog is first created; later
                // taps just show it again.
                if (bottomDialog == null) {
                    bottomDialog = new EnterpriseBottomDialog(getContext());
                    bottomDialog.showOpenSeniorAccountDialog(getContext(), 1);
                }
                bottomDialog.show();
            }
        });
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(getContext(), false, "news_search_company");
            }
        });
        // Listens for the local "user_login" broadcast so that logging in from this tab retries
        // the search.
        IntentFilter intentFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, intentFilter);
        }
    }

    @Override
    public void loadData() {
        // Reached from load-more, from the base keyword listener, from setUserVisibleHint and from
        // loginReceiver.
        if (UserInfoUtils.isLoggedIn()) {
            loginLayout.setVisibility(View.GONE);
            if (loginPromptShown) {
                progressBar.setVisibility(View.GONE);
            } else {
                // The rights check runs only for page 1, and later pages go straight to
                // searchCompanies.
                if (pageIndex == 1) {
                    ApiServiceFactory.getInstance().getShowRoomSupplierApi().hasSearchRight(UserInfoUtils.getUserIdString(), new ResultCallback<MyJson>() {
                        @Override
                        public void onResult(MyJson data, Object o) {
                            // Code 1001 with responseData true runs the search. False hides the
                            // results, shows the open-VIP row and schedules the dialog.
                            if (data.getInt("responseCode") == 1001) {
                                if (data.getBoolean("responseData")) {
                                    openVipLayout.setVisibility(View.GONE);
                                    searchCompanies();
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    noResultLayout.setVisibility(View.GONE);
                                    loginPromptShown = true;
                                    openVipLayout.setVisibility(View.VISIBLE);
                                    ToastUtils.showMessage(data.getString("responseMessage"));
                                    // Shows the upgrade dialog 1800 ms after the toast.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Not shown once the user has left the screen.
                                            if (!isAdded()) {
                                                return;
                                            }
                                            if (bottomDialog == null) {
                                                bottomDialog = new EnterpriseBottomDialog(getContext());
                                                bottomDialog.showOpenSeniorAccountDialog(getContext(), 1);
                                            }
                                            bottomDialog.show();
                                        }
                                    }, 1800);

                                }
                            } else {
                                // A code other than 1001 shows the server message and stops the
                                // progress bar without searching.
                                ToastUtils.showMessage(data.getString("responseMessage"));
                                progressBar.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onError(ErrorInfo errorInfo, Object o) {
                            ToastUtils.showMessage(errorInfo.getMessage());
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete(Object o) {
                        }
                    });
                } else {
                    searchCompanies();
                }
            }
        } else {
            // Logged out: hide the results and the VIP row, show the login row and open the login
            // screen. loginReceiver retries after login.
            progressBar.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            openVipLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            LoginActivity.start(getContext(), false, "news_search_company");
        }

    }

    /**
     * Runs the enterprise keyword search for the current page.
     */
    private void searchCompanies() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyListBySearchKey(keyword,
                pageIndex, pageSize, UserInfoUtils.getUserIdString(), new ResultCallback<EnterpriseBean>() {
                    @Override
                    public void onResult(EnterpriseBean data, Object o) {
                        // A missing responseData is passed on as null, which onSearchResult treats
                        // as an empty page.
                        if (data.getResponseData() == null) {
                            onSearchResult(data.getResponseCode(), data.getResponseMessage(), null);
                        } else {
                            onSearchResult(data.getResponseCode(), data.getResponseMessage(), data.getResponseData().getCompanyList());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object o) {
                        onSearchError(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {
                    }
                });
    }

    /**
     * On a user_login broadcast, shows the progress bar and reruns loadData with the current
     * keyword and pageIndex.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            progressBar.setVisibility(View.VISIBLE);
            loadData();
        }
    };

    @Override
    public void onDestroy() {
        // Removes the receiver added in setupEmptyState before the base class detaches its
        // listeners.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }
}
