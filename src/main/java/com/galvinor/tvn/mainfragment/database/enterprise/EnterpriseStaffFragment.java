/*
 * Shows a company's employees in a paged list with pull-to-refresh and load-more, and opens a
 * business card when an entry is tapped. initParams reads the company id from the arguments.
 * initView wires the refresh layout and the recycler view. Both refresh gestures lead into
 * loadEmployees, which requests one page at a time from the employee API. The page counter and
 * employeeList are shared state: a refresh resets both, and each non-empty page is appended to the
 * list and advances the counter. While the fragment is started it is registered on the EventBus,
 * and a RefreshEvent posted there triggers another load-more request.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.CardViewerPermissionBean;
import com.galvinor.tvn.bean.EnterpriseEmployeeEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.galvinor.tvn.adapter.EnterpriseStaffAdapter;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import app.callback2.OnIntPairListener;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;


import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;

public class EnterpriseStaffFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView staffRecyclerView;
    public LinearLayout noDataLayout;
    public EnterpriseStaffAdapter staffAdapter;
    /**
     * Next 1-based page to request. It advances only after a page with at least one employee
     * arrives, so a rejected or failed request asks for the same page again.
     */
    public int page = 1;
    /**
     * Sent with every request, so page 3 with size 10 asks for the third batch of ten employees.
     */
    public int pageSize = 10;
    public int companyId;
    public EnterpriseBottomDialog upgradeDialog;
    /**
     * Handed to the adapter at construction. loadEmployees clears this same instance or appends to
     * it, then calls notifyDataSetChanged to redraw.
     */
    public List<EnterpriseEmployeeEntity.ResponseDataBean.EmployeeListBean> employeeList
            = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onRefreshEvent runs only while the fragment is
        // started; events posted while it is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enterprise_staff, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout_staff);
        // Requests the first page through the refresh that initRefreshLayout routes to
        // loadEmployees(true).
        refreshLayout.autoRefresh();
        // Keeps load-more available even when the rows don't fill the screen, for example a first
        // page of only three employees.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableLoadMore(true);
        staffRecyclerView = view.findViewById(R.id.rc_staff_list);
        noDataLayout = view.findViewById(R.id.ll_no_data);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initParams() {
        super.initParams();
        if (getArguments() != null) {
            // Read only when arguments exist; otherwise companyId keeps its default 0 and is sent
            // as-is in every request.
            companyId = getArguments().getInt("companyId");
        }
    }

    private void initRecyclerView() {
        staffAdapter = new EnterpriseStaffAdapter(getContext(), employeeList);
        LinearLayoutManager staffLayoutManager = new LinearLayoutManager(getContext());
        staffLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        staffRecyclerView.setLayoutManager(staffLayoutManager);
        staffRecyclerView.setAdapter(staffAdapter);
        // The listener receives the tapped employee's id and member type. Which screen opens
        // depends on the login state and on whether the id is the user's own.
        staffAdapter.setItemClickListener(new OnIntPairListener() {
            @Override
            public void onIntPair(int idEmployee, int memberType) {
                if (UserInfoUtils.isLoggedIn()) {
                    // The int id is turned into a string and compared with the stored user id
                    // string, so employee 42 matches only a stored "42".
                    if (String.valueOf(idEmployee).equals(UserInfoUtils.getUserIdString())) {
                        //进入本人名片详情
                        startActivity(new Intent(getContext(), BusinessCardInfoActivity.class));
                    } else {
                        //进入他人名片详情
                        Intent intent = new Intent(getContext(), OtherCardDetailActivity.class);
                        // The card screen for another person receives both the id and the member
                        // type as extras.
                        intent.putExtra("idEmployee", idEmployee);
                        intent.putExtra("memberType", memberType);
                        startActivity(intent);
                    }
                } else {
                    // A user who is not logged in is sent to login instead of to any card screen.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
    }

    //检查是否有查看名片的权限，有权限才进入名片详情
    private void checkCardPermission(int idEmployee, int memberType) {
        ApiServiceFactory.getInstance().getContactsApi().getContactCard(idEmployee, String.valueOf(memberType),
                UserInfoUtils.getUserIdString(), UserInfoUtils.getMemberType2(), new ResultCallback<CardViewerPermissionBean>() {
                    @Override
                    public void onResult(CardViewerPermissionBean responseDate, Object extra) {
                        if (responseDate.getResponseCode() == 1001) {
                            if (responseDate.getResponseData().isPower()) {
                                Intent intent = new Intent(getContext(), OtherCardDetailActivity.class);
                                intent.putExtra("idEmployee", idEmployee);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast("权限不足，请开通高级账号");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Not shown once the user has left the screen.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        if (upgradeDialog == null) {
                                            upgradeDialog = new EnterpriseBottomDialog(getContext());
                                            upgradeDialog.showOpenSeniorAccountDialog(getContext(), 0);
                                        }
                                        upgradeDialog.show();
                                    }
                                }, 2000);
                            }
                        } else {
                            ToastUtils.showToast(responseDate.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo e, Object extra) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }

    private void initRefreshLayout() {
        // Both gestures share loadEmployees; its flag decides whether the list is reset or
        // appended to.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadEmployees(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadEmployees(true);
            }
        });
    }

    private void loadEmployees(final boolean refresh) {
        // A refresh restarts from page 1 and empties the list before the request goes out, so the
        // old rows disappear at once rather than when the response arrives.
        if (refresh) {
            page = 1;
            employeeList.clear();
            staffAdapter.notifyDataSetChanged();
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getEmployeeInfo(UserInfoUtils.getUserIdString(), companyId, page, pageSize, new ResultCallback<EnterpriseEmployeeEntity>() {
            @Override
            public void onResult(EnterpriseEmployeeEntity responseDate, Object extra) {
                if (refresh) {
                    // The refresh spinner is stopped first, whatever the response code or content.
                    refreshLayout.finishRefresh();
                }
                if (responseDate.getResponseCode() == 1001) {
                    if (responseDate.getResponseData() != null &&
                            responseDate.getResponseData().getEmployeeList() != null
                            && !responseDate.getResponseData().getEmployeeList().isEmpty()) {
                        // Only a load-more has its own spinner to stop at this point.
                        if (!refresh) {
                            refreshLayout.finishLoadMore();
                        }
                        noDataLayout.setVisibility(View.GONE);
                        // Advanced only after a non-empty page: once page 1 succeeds, the next
                        // load-more asks for page 2.
                        page++;
                        employeeList.addAll(responseDate.getResponseData().getEmployeeList());
                        staffAdapter.notifyDataSetChanged();
                    } else {
                        if (!refresh) {
                            // An empty page during load-more marks the end of the data, and the
                            // counter stays where it is.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // page is still 1 only if no non-empty page has arrived since the last
                        // refresh, so the empty-state view appears only for an empty first page.
                        if (page == 1) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Any other response code stops the load-more spinner and shows the server's
                    // message, leaving page and list untouched.
                    if (!refresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showToast(responseDate.getResponseMessage());
                }

            }

            @Override
            public void onError(ErrorInfo e, Object extra) {
                // On error, the spinner this call started is stopped, with no message and no
                // change to page or list.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    /**
     * Delivered on the main thread, so it can touch the views. It appends the next page rather
     * than resetting the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        loadEmployees(false);
    }

    /**
     * Marker event with no data; posting an instance to the default EventBus triggers
     * onRefreshEvent.
     */
    public static class RefreshEvent {
    }
}
