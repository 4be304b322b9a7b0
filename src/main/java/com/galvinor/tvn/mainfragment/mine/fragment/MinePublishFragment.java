/*
 * Shows the signed-in user's published purchase entries as a paginated, pull-to-refresh list
 * filtered by review status. A radio group picks the status (0, 1 or 2). Each change stores the
 * status, reloads from page 1 and rebuilds the adapter over the same shared purchaseList. loadData
 * sends the current page and pageSize, appends each non-empty page to purchaseList, advances page,
 * and closes the refresh or load-more state of the SmartRefreshLayout. When the source argument
 * from newInstance is 1, the third button is preselected and every pull-to-refresh request asks
 * for status 2.
 */
package com.galvinor.tvn.mainfragment.mine.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.MinePublishProjectEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.galvinor.tvn.mainfragment.mine.adapter.MinePublishAdapter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;


public class MinePublishFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RadioGroup radioGroup;
    public RadioButton passRadioButton, examineRadioButton, refuseRadioButton;
    public MinePublishAdapter adapter;
    /**
     * Shared list behind every adapter this fragment creates. loadData clears it on refresh and
     * appends to it, so a newly built adapter sees the same items.
     */
    public List<MinePublishProjectEntity.ResponseDataBean.PurchaseInfoListBean> purchaseList = new ArrayList<>();
    public MinePublishProjectEntity.ResponseDataBean responseData;
    /**
     * Next page to request. It is reset to 1 on refresh and raised only after a non-empty page, so
     * once the first refresh returns items, the next load-more asks for page 2.
     */
    public int page = 1;
    public int pageSize = 15;

    /**
     * Status sent with requests and passed to the adapter: 0, 1 or 2 for the pass, examine and
     * refuse buttons.
     */
    public int status = 0;
    /**
     * Read from the "source" argument. A value of 1 selects the refuse-tab behaviour; any other
     * value selects the pass tab.
     */
    public int source = 0;
    public LinearLayout noDataLayout, haveDataLayout;

    public MinePublishFragment() {
    }

    /**
     * Puts source_ into the arguments bundle, which Android keeps across fragment re-creation, and
     * initView reads it back.
     */
    public static MinePublishFragment newInstance(int source_) {
        MinePublishFragment minePublishFragment = new MinePublishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("source", source_);
        minePublishFragment.setArguments(bundle);
        return minePublishFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_publish, container, false);
    }

    @Override
    public void initView(View view) {

        refreshLayout = view.findViewById(R.id.publish_refreshLayout);
        // Requests the initial refresh; the listener that performs the load is registered further
        // down in this method.
        refreshLayout.autoRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
        recyclerView = view.findViewById(R.id.publish_recyclerView);
        radioGroup = view.findViewById(R.id.publish_radioGroup);
        passRadioButton = view.findViewById(R.id.radio_button_pass);
        examineRadioButton = view.findViewById(R.id.radio_button_examine);
        refuseRadioButton = view.findViewById(R.id.radio_button_refuse);
        noDataLayout = view.findViewById(R.id.ll_no_data_publish);
        haveDataLayout = view.findViewById(R.id.rl_have_data_publish);

        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getInt("source");
        }
        // The button is checked before the checked-change listener is attached, so this first
        // selection does not call loadData; the first load comes from the refresh instead.
        if (source == 1) {
            refuseRadioButton.setChecked(true);
        } else {
            passRadioButton.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(status, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With source 1, a refresh always asks for status 2, matching the refuse button
                // preselected above.
                if (source == 1) {
                    loadData(2, true);
                } else {
                    loadData(status, true);
                }
            }
        });
        if (source == 1) {
            adapter = new MinePublishAdapter(getContext(), purchaseList, 2);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new MinePublishAdapter(getContext(), purchaseList, status);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The status parameter shadows the field, so the request uses the value passed in. On refresh,
     * page and list are reset before the call so the reply replaces the old items rather than
     * adding to them.
     */
    private void loadData(int status, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            purchaseList.clear();
        }
        ApiServiceFactory.getInstance().getPurchaseApi().getMyPurchaseReleaseList(UserInfoUtils.getUserId2(), UserInfoUtils.getCompanyId3(), status, page, pageSize, new ResultCallback<MinePublishProjectEntity>() {
            @Override
            public void onResult(MinePublishProjectEntity response, Object tag) {
                // The refresh indicator is closed for every reply, while the load-more indicator
                // is closed inside each branch below.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                // 1001 is the only code treated as success, and any other code shows the server's
                // message. A success with null response data changes nothing on screen.
                if (response.getResponseCode() == 1001) {
                    if (response.getResponseData() != null) {
                        responseData = response.getResponseData();
                        if (responseData.getPurchaseInfoList() != null && responseData.getPurchaseInfoList().size() > 0) {
                            noDataLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            // page advances only on a non-empty reply, so an empty or failed
                            // load-more asks for the same page next time.
                            page++;
                            purchaseList.addAll(responseData.getPurchaseInfoList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty load-more marks the end of the list; an empty refresh swaps
                            // the list for the no-data layout.
                            if (!isRefresh) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }
                    ToastUtils.showToast(response.getResponseMessage());
                }
            }

            @Override
            public void onComplete(Object tag) {

            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // loadData runs before setupRecycler, but its callback notifies whichever adapter the
        // field holds when the reply arrives. That is the new adapter, built over the same
        // purchaseList.
        switch (checkedId) {
            case R.id.radio_button_pass:
                status = 0;
                loadData(status, true);
                setupRecycler(0);
                break;
            case R.id.radio_button_examine:
                status = 1;
                loadData(status, true);
                setupRecycler(1);
                break;
            case R.id.radio_button_refuse:
                status = 2;
                loadData(status, true);
                setupRecycler(2);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh adapter for the given status over the existing purchaseList, with a new
     * vertical layout manager.
     */
    private void setupRecycler(int statusValue) {
        adapter = new MinePublishAdapter(getContext(), purchaseList, statusValue);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
