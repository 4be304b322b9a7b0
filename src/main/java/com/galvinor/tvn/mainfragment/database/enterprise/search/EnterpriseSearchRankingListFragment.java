/*
 * Shows one supplier ranking as a vertical list of companies, chosen by the integer "type"
 * argument. initView reads the type, sets up the refresh layout and an adapter over companyList,
 * then requests the rank data. On a 1001 response, loadRankData picks the list for the type,
 * copies each entry into a company bean and refreshes the adapter. The adapter and this fragment
 * share companyList, which is cleared and refilled in place so the adapter's reference stays
 * valid.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiServiceFactory;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.SupplierRankListBean;
import com.galvinor.tvn.widget.RankListFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseSearchRankingListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public List<EnterpriseBean.ResponseDataBean.CompanyListBean> companyList = new ArrayList<>();
    public EnterpriseAdapter adapter;
    /**
     * 0 selects the recommended rank, 1 the thumbs rank and 2 the read rank; any other value makes
     * loadRankData leave the list unchanged. Stays 0 when the fragment has no arguments.
     */
    public int type;

    private void requestRankData() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getSupplierRankList(new ResultCallback<SupplierRankListBean>() {
                    @Override
                    public void onResult(SupplierRankListBean supplierRankListBean, Object o) {
                        // Only response code 1001 leads to loading. Other codes and errors leave
                        // the list as it was and show the user nothing.
                        if (supplierRankListBean.getResponseCode() == 1001) {
                            loadRankData(supplierRankListBean.getResponseData());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object o) {

                    }

                    @Override
                    public void onComplete(Object o) {

                    }
                });
    }

    private void loadRankData(SupplierRankListBean.ResponseDataBean rankList) {
        if (rankList == null) {
            return;
        }
        List<SupplierRankListBean.ResponseDataBean.RankBean> viewPagerList = null;
        if (type == 0) {
            viewPagerList = rankList.getRecommendedRank();
        } else if (type == 1) {
            viewPagerList = rankList.getThumpsRank();
        } else if (type == 2) {
            viewPagerList = rankList.getReadRank();
        }
        // Returns before clearing, so a missing list for this type leaves any earlier rows on
        // screen.
        if (viewPagerList == null) {
            return;
        }
        companyList.clear();
        // Copies each rank entry field by field into the bean type EnterpriseAdapter displays. For
        // example, a read rank of five entries gives five rows in the same order.
        for (int i = 0; i < viewPagerList.size(); i++) {
            EnterpriseBean.ResponseDataBean.CompanyListBean bean = new EnterpriseBean.ResponseDataBean.CompanyListBean();
            bean.setCompanyID(viewPagerList.get(i).getCompanyID());
            bean.setCompanyName(viewPagerList.get(i).getCompanyName());
            bean.setMemberType(viewPagerList.get(i).getMemberType());
            bean.setLogoImagePath(viewPagerList.get(i).getLogoImagePath());
            bean.setMainProduct(viewPagerList.get(i).getMainProduct());
            bean.setMainTypicClient(viewPagerList.get(i).getMainTypicClient());
            bean.setShowRoomTagList(viewPagerList.get(i).getShowRoomTagList());
            bean.setStatusTypeIcon(viewPagerList.get(i).getStatusTypeIcon());
            companyList.add(bean);
        }
        // The whole ranking arrives in one response, so load-more is closed straight away with a
        // no-more-data state.
        refreshLayout.finishLoadMoreWithNoMoreData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ranking_list, container, false);
    }

    @Override
    public void initView(View contentView) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        refreshLayout = contentView.findViewById(R.id.fragment_fragment_ranking_list_refresh_layout);
        recyclerView = contentView.findViewById(R.id.fragment_ranking_list_recyclerView);
        // Pull-to-refresh is off, and load-more stays off while the rows do not fill the screen,
        // so the ranking is fetched only once, here in initView.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Types 1 and 2 get a RankListFooter; no footer is set here for type 0.
        if (type == 1 || type == 2) {
            refreshLayout.setRefreshFooter(new RankListFooter(getContext()));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before requestRankData, because the response callback calls
        // notifyDataSetChanged on it.
        adapter = new EnterpriseAdapter(getContext(), companyList);
        recyclerView.setAdapter(adapter);
        requestRankData();
    }
}
