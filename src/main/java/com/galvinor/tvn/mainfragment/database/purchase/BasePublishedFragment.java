/*
 * Lists the purchases the current user has published, page by page in a pull-to-refresh list, and
 * sends row taps to the supplier list, project detail or re-edit screens. initView wires the
 * refresh layout, decoration and adapter around the shared list, then starts a refresh. The
 * layout's listener routes refreshes to loadData(true) and load-more to loadData(false), and page
 * and list change only when a response arrives. refresh and finishRefresh let other code start or
 * stop a refresh. A sticky "switchAccount" EventBus event replaces userId and refreshes.
 */
package com.galvinor.tvn.mainfragment.database.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MinePublishedAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.MinePublishProjectEntity;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class BasePublishedFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public StatusView statusView;
    public MinePublishedAdapter adapter;
    /**
     * Handed to the adapter in initView and then only cleared and appended to. Reassigning it
     * would leave the adapter on the old list.
     */
    public List<MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean> list = new ArrayList<>();
    /**
     * Page to request on the next load-more. A non-empty refresh sets it to 2, an empty refresh
     * sets it to 1, and each non-empty load-more adds 1.
     */
    public int page = 1;
    public final int pageSize = 15;
    /**
     * From the "type" argument, or 0 without arguments. It is sent to the adapter and to each
     * request.
     */
    public int type;
    /**
     * Fixed when the fragment is created. After that, only a switchAccount event changes it.
     */
    public int userId = UserInfoUtils.getUserId2();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_published, container, false);
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", 0);
        }
        refreshLayout = view.findViewById(R.id.fragment_base_published_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_base_published_recyclerView);
        statusView = view.findViewById(R.id.fragment_base_published_statusView);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // onLoadMore loads more and onRefresh refreshes from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getLeftOffset(int position) {
                return 0;
            }

            @Override
            public int getTopOffset(int position) {
                // Only the first row gets a 10 dp gap above it. All other offsets are 0.
                return position == 0 ? DensityUtil.dp2px(getContext(), 10.0F) : 0;
            }

            @Override
            public int getRightOffset(int position) {
                return 0;
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        });
        adapter = new MinePublishedAdapter(getContext(), list, type);
        adapter.setListener(new MinePublishedAdapter.ItemActionListener<MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean>() {
            @Override
            public void onSupplierClick(MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean bean, int position) {
                // The supplier list receives the row's product name and purchase ID.
                SupplierListActivity.start(getContext(), bean.getProductName(), bean.getPurchaseID());
            }

            @Override
            public void onItemClick(MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean bean, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ProjectDetailActivity.class);
                intent.putExtra("purchaseId", bean.getPurchaseID());
                intent.putExtra("companyId", bean.getCompanyID());
                startActivity(intent);
            }

            @Override
            public void onReEditClick(MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean bean, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PublishPurchaseNeedsActivity.class);
                // The publish screen gets "edit" under the "edit" key. It also gets the row's
                // purchase ID, and the row's company ID under the "commodityId" key.
                intent.putExtra("edit", "edit");
                intent.putExtra("purchaseId", bean.getPurchaseID());
                intent.putExtra("commodityId", bean.getCompanyID());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // The refresh reaches loadData(true) through onRefresh, which loads page 1.
        refreshLayout.autoRefresh();

        // Because the subscriber is sticky, a switchAccount event posted earlier arrives during
        // this call and triggers another refresh with its user ID.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEventLoad(MessageEvent event) {
        if ("switchAccount".equals(event.getMessage())) {
            userId = event.getSwitchAccountUserId();
            if (refreshLayout != null) refreshLayout.autoRefresh();
        }
    }

    public void refresh() {
        // Does nothing before initView has set refreshLayout. Otherwise it goes through onRefresh
        // to loadData(true).
        if (refreshLayout != null) refreshLayout.autoRefresh();
    }

    /**
     * Stops a pull-to-refresh still running; does nothing before initView.
     */
    public void finishRefresh() {
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }


    private void loadData(final boolean isRefresh) {
        // A refresh always requests page 1, and page itself is updated only in the response
        // handler.
        int currPage = isRefresh ? 1 : page;
        ApiServiceFactory.getInstance().getPurchaseApi().getMyPurchaseReleaseList(userId, UserInfoUtils.getCompanyId3(), type, currPage, pageSize, new ResultCallback<MinePublishProjectEntity>() {
            @Override
            public void onResult(MinePublishProjectEntity data, Object netCall) {
                if (isRefresh) {
                    // The refresh spinner stops before the branches run. A load-more is finished
                    // inside each branch instead.
                    refreshLayout.finishRefresh();
                }
                // Any other code stops a load-more and shows the server's message in a toast,
                // leaving list and page unchanged.
                if (data.getResponseCode() == 1001) {
                    if (data.getResponseData().getPurchaseInfoList() == null || data.getResponseData().getPurchaseInfoList().size() == 0) {
                        if (isRefresh) {
                            list.clear();
                            // An empty first page also resets page to 1. A non-empty refresh sets
                            // it to 2.
                            page = 1;
                            adapter.notifyDataSetChanged();
                            statusView.setType(StatusView.StatusTypeEnum.NO_DATA);
                            statusView.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page tells the layout there is nothing more to load.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // The no-data view is hidden whenever rows arrive, including on load-more.
                        statusView.setVisibility(View.GONE);
                        if (isRefresh) {
                            // The list is replaced only once data has arrived, so a failed
                            // refresh keeps the existing rows.
                            list.clear();
                            // the first page is loaded, the next load asks for page 2
                            page = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            // For example, after a refresh page is 2. The next load-more requests
                            // 2, and on success page becomes 3.
                            page++;
                        }
                        list.addAll(data.getResponseData().getPurchaseInfoList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showMessage(data.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object netCall) {
                // On network failure only the running spinner is stopped. The list, page and
                // status view stay as they were.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onComplete(Object netCall) {
            }
        });
    }
}
