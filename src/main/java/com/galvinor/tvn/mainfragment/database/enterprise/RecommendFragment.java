/*
 * Shows a paged, pull-to-refresh list of companies inside a parent fragment and lets a logged-in
 * user pick several of them to send on to a finishing screen. initView sets up the refresh layout,
 * the adapter's tap handling, a local "user_login" broadcast and EventBus, then starts the first
 * refresh. Both refresh and load-more go through loadCompanies, which adds each page to the shared
 * companies list that the adapter draws. Selection state lives in each item's isSelected flag, in
 * selectedCompanies and in selectedCount, and all three change together. Login changes swap the
 * list footer and tell an EnterpriseFragment parent to show or hide its login prompt.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.selecEnterprise.SelectEnterpriseAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.EnterpriseFragment;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.widget.CustomFooter;
import com.galvinor.tvn.widget.RecommendListFooter_Unlogin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.ClickUtils;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.net.ApiServiceFactory;
import app.callback2.OnPositionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class RecommendFragment extends BaseFragment implements View.OnClickListener {


    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * One-based number of the next page to request; refresh resets it to 1 and only a successful
     * non-empty page advances it.
     */
    public int pageIndex = 1;
    public final int pageSize = 20;


    /**
     * The same list instance is handed to the adapter in initView, so it is only changed in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    public List<EnterpriseBean.ResponseDataBean.CompanyListBean> companies = new ArrayList<>();
    public SelectEnterpriseAdapter adapter;

    /**
     * Declared as ArrayList because confirmSelection passes it through
     * putParcelableArrayListExtra, which takes an ArrayList.
     */
    public ArrayList<EnterpriseBean.ResponseDataBean.CompanyListBean> selectedCompanies = new ArrayList<>();


    public EnterpriseBottomDialog bottomDialog;

    public boolean selecting;
    /**
     * Kept equal to selectedCompanies.size(): each path that adds, removes or clears selections
     * also updates this count and reports it to listener.
     */
    public int selectedCount;

    public OnSelectListener listener;
    public BroadcastReceiver loginReceiver;

    public int scrolledDistance = 0;

    /**
     * Runs on the main thread. "cancelSelect" acts only while selecting and also calls onCancel,
     * which cancelSelection never does itself. "quitLogin" switches to the logged-out footer and
     * reloads, so the logged-out page size applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBusMessage(MessageEvent event) {
        if ("cancelSelect".equals(event.getMessage())) {
            if (selecting) {
                cancelSelection();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }
        if ("quitLogin".equals(event.getMessage())) {
            notifyParentLogin(true);
            refreshLayout.setRefreshFooter(new RecommendListFooter_Unlogin(getContext()));
            refreshLayout.setFooterMaxDragRate(5.0F);

            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_enterprise_cancel_select_rl:
                cancelSelection();
                break;
            case R.id.fragment_enterprise_confirm_select_ll:
                confirmSelection();
                break;
            case R.id.fragment_enterprise_start_select_iv:
                // Selecting needs a login; otherwise LoginActivity opens, and its later
                // "user_login" broadcast reloads this list.
                if (UserInfoUtils.isLoggedIn()) {
                    startSelecting();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    public interface OnSelectListener {
        void onCountChanged(int count);

        void onCancel();
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_enterprise_recommend, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.fragment_enterprise_refresh_layout);
        recyclerView = view.findViewById(R.id.fragment_enterprise_recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SelectEnterpriseAdapter(getContext(), companies);
        recyclerView.setAdapter(adapter);

        // Load-more stays off while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCompanies(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload clears companies, so any selection would point at items no longer
                // shown; the count and list are reset and 0 is reported.
                loadCompanies(true);
                selectedCount = 0;
                selectedCompanies.clear();
                if (listener != null) {
                    listener.onCountChanged(selectedCount);
                }
            }
        });
        float titleHeight = 78.0F;
        // Converts the 78 dp title height to pixels, e.g. 234 px at a density of 3.0.
        int topMargin = DensityUtil.dp2px(getContext(), titleHeight);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(@NonNull RefreshFooter header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                // Only the part of the offset beyond the footer and top margin is passed to the parent
                int totalHeight = topMargin + header.getView().getHeight();

                // Example: topMargin 234 and footer height 100 give totalHeight 334; offset 400
                // passes 66 to the parent, while offset 300 passes 0.
                int rtlOffset = offset - totalHeight;
                Logger.info("offset----====" + rtlOffset);
                if (offset >= totalHeight) {
                    notifyParentScroll(rtlOffset);
                } else {
                    notifyParentScroll(0);
                }
            }
        });
        adapter.setListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                if (selecting) {

                    // Toggles the tapped item. Example: an unselected item with count 2 becomes
                    // selected, count becomes 3 and the item joins selectedCompanies. remove uses
                    // equals, and the same instance was added earlier.
                    boolean isSelected = companies.get(position).isSelected;
                    companies.get(position).isSelected = !isSelected;
                    if (isSelected) {
                        selectedCount--;
                        selectedCompanies.remove(companies.get(position));
                    } else {
                        selectedCount++;
                        selectedCompanies.add(companies.get(position));
                    }
                    if (listener != null) {
                        listener.onCountChanged(selectedCount);
                    }
                    adapter.notifyItemChanged(position);
                } else {

                    // Outside selection mode a tap opens the company's page, and quick repeat taps
                    // are dropped.
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    EnterpriseIndexActivity.launchCompany(getContext(), companies.get(position).getCompanyID());
                }
            }
        });
        // The parent's login prompt shows only when logged out, and the logged-out footer is set
        // before the first load so it matches.
        notifyParentLogin(!UserInfoUtils.isLoggedIn());
        if (!UserInfoUtils.isLoggedIn()) {
            refreshLayout.setRefreshFooter(new RecommendListFooter_Unlogin(getContext()));
            refreshLayout.setFooterMaxDragRate(5.0F);
        }
        IntentFilter intentFilter = new IntentFilter("user_login");
        // After a login, hides the parent's prompt, puts back a normal footer with a drag rate of
        // 2.0 and reloads with logged-in page sizes.
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyParentLogin(false);
                CustomFooter customFooter = new CustomFooter(context);
                customFooter.setFinishDuration(0);
                refreshLayout.setRefreshFooter(customFooter);
                refreshLayout.setFooterMaxDragRate(2.0F);
                refreshLayout.autoRefresh();
            }
        };
        // Both this receiver and the EventBus registration below are undone in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, intentFilter);
        EventBus.getDefault().register(this);
        // Starts the first load through the onRefresh callback, which calls loadCompanies(true).
        refreshLayout.autoRefresh();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadCompanies(boolean isRefreshing) {
        // A refresh starts again from page 1 and empties the list before the request, so the old
        // rows vanish while it loads.
        if (isRefreshing) {
            pageIndex = 1;
            companies.clear();
            adapter.notifyDataSetChanged();
        }
        // Logged-out users get a page of 40 instead of 20
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getNewCompanyList(
                Integer.parseInt(UserInfoUtils.getUserIdString()),
                "",
                -1,
                -1,
                -1,
                "",
                pageIndex,
                UserInfoUtils.isLoggedIn() ? pageSize : 40,
                new ResultCallback<EnterpriseBean>() {
                    @Override
                    public void onResult(EnterpriseBean bean, Object tag) {
                        if (isRefreshing) {
                            refreshLayout.finishRefresh();
                            // When logged out, the first page ends load-more for good, so only
                            // that one larger page is ever shown.
                            if (!UserInfoUtils.isLoggedIn()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // 1001 is treated as success; any other code shows the server's message
                        // and keeps the current page number.
                        if (bean.getResponseCode() == 1001) {
                            if (bean.getResponseData() == null || bean.getResponseData().getCompanyList() == null || bean.getResponseData().getCompanyList().isEmpty()) {
                                // An empty page on a refresh just returns, leaving the list empty.
                                // An empty page while loading more takes the separate finishLoadMoreWithNoMoreData() call.
                                if (!isRefreshing) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                return;
                            }
                            if (!isRefreshing) {
                                refreshLayout.finishLoadMore();
                            }
                            // The page advances only here, so an empty, failed or rejected request
                            // leaves pageIndex unchanged and the next load asks for the same page
                            // again.
                            pageIndex++;
                            companies.addAll(bean.getResponseData().getCompanyList());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!isRefreshing) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(bean.getResponseMessage());
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        // Finishes whichever animation this call started, refresh or load-more, so
                        // the indicator does not keep spinning.
                        if (isRefreshing) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                }
        );
    }

    /**
     * With nothing selected only a toast appears; otherwise the selected companies and an
     * "actionFrom" marker go to SelectEnterpriseFinishActivity.
     */
    public void confirmSelection() {
        if (selectedCount == 0) {
            ToastUtils.showMessage("请选择企业");
        } else {
            Intent intent = new Intent(getContext(), SelectEnterpriseFinishActivity.class);
            intent.putParcelableArrayListExtra("select_enterprise_finish", selectedCompanies);
            intent.putExtra("actionFrom", "enterprise_fragment");
            startActivity(intent);
        }
    }

    /**
     * Returns the field itself, so the caller sees later changes to the selection.
     */
    public ArrayList<EnterpriseBean.ResponseDataBean.CompanyListBean> getSelectedCompanies() {
        return selectedCompanies;
    }

    public boolean isSelecting() {
        return selecting;
    }

    /**
     * While selecting is true, item taps toggle selection instead of opening company pages.
     */
    public void startSelecting() {
        selecting = true;
        adapter.revealAll();
    }

    /**
     * The count and list reset and are reported at once, but the isSelected flags of the items are
     * cleared only after 350 ms.
     */
    public void cancelSelection() {
        selecting = false;
        adapter.hideAll();
        selectedCount = 0;
        selectedCompanies.clear();
        if (listener != null) {
            listener.onCountChanged(selectedCount);
        }
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Iterator iterator = companies.iterator();
            while (iterator.hasNext()) {
                EnterpriseBean.ResponseDataBean.CompanyListBean item = (EnterpriseBean.ResponseDataBean.CompanyListBean) iterator.next();
                item.isSelected = false;
            }
            adapter.notifyDataSetChanged();
        }, 350);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing unless the parent is an EnterpriseFragment; a null parent fails the instanceof
     * test too.
     */
    private void notifyParentLogin(boolean show) {
        if (getParentFragment() instanceof com.galvinor.tvn.mainfragment.database.EnterpriseFragment) {
            ((com.galvinor.tvn.mainfragment.database.EnterpriseFragment) getParentFragment()).setLoginVisible(show);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // When getContext() is null here, the login receiver is not unregistered.
        if (getContext() != null && loginReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
    }

    /**
     * Passes the footer offset beyond the title margin and footer height to the parent, which uses
     * it as its login view's bottom margin.
     */
    private void notifyParentScroll(int rtlOffset) {
        if (getParentFragment() instanceof com.galvinor.tvn.mainfragment.database.EnterpriseFragment) {
            ((com.galvinor.tvn.mainfragment.database.EnterpriseFragment) getParentFragment()).setLoginBottomMargin(rtlOffset);
        }
    }
}
