/*
 * Shows the user's favourited enterprises as a paged, pull-to-refresh list and lets the user pick
 * several to pass on to SelectEnterpriseFinishActivity. onCreate reads the user id and calls
 * findViews, which binds the adapter to companyList, attaches listeners and then starts an
 * automatic refresh. Refresh and load-more callbacks drive loadData, which fetches one page and
 * converts each returned item into a CompanyListBean appended to companyList, the list the adapter
 * shares. enterSelectMode and cancelSelection toggle selection mode. While it is on, item taps
 * flip isSelected on the shared beans and keep selectedCount and selectedList in step; otherwise a
 * tap opens the enterprise's index page.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.selecEnterprise.SelectEnterpriseAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.MyCollectionEnterpriseEntity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.tag.AllTagActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.callback2.OnPositionListener;
import app.net.ApiServiceFactory;
import app.util.ClickUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyCollectionEnterpriseActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public SelectEnterpriseAdapter adapter;
    /**
     * Handed to the adapter by reference in findViews; it is cleared and appended in place, never
     * replaced, so the adapter always sees the current items.
     */
    public List<EnterpriseBean.ResponseDataBean.CompanyListBean> companyList = new ArrayList<>();
    public String userId;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a non-empty page
     * arrives, so an empty or failed load-more asks for the same page again.
     */
    public int page = 1;
    public int pageSize = 20;
    public RelativeLayout allTagLayout;
    public ImageView startSelectImage;
    public RelativeLayout cancelSelectLayout;
    public TextView selectedCountText;
    public LinearLayout confirmSelectLayout;
    public LinearLayout selectingLayout;
    /**
     * Decides whether an item tap toggles selection or opens the enterprise page.
     */
    public boolean isSelecting;
    /**
     * Kept equal to selectedList.size() by the tap handler; reset to 0 on cancel and on refresh.
     */
    public int selectedCount;
    /**
     * Declared as ArrayList because confirmSelection hands it to putParcelableArrayListExtra.
     */
    public ArrayList<EnterpriseBean.ResponseDataBean.CompanyListBean> selectedList = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;

    private void findViews() {
        recyclerView = findViewById(R.id.rc_my_collection_list);
        noDataLayout = findViewById(R.id.ll_no_data);
        allTagLayout = findViewById(R.id.activity_my_collection_enterprise_all_tag_rl);
        refreshLayout = findViewById(R.id.collection_enterprise_refresh_layout);
        startSelectImage = findViewById(R.id.activity_collection_enterprise_start_select_iv);
        cancelSelectLayout = findViewById(R.id.activity_collection_enterprise_cancel_select_rl);
        confirmSelectLayout = findViewById(R.id.activity_collection_enterprise_confirm_select_ll);
        selectedCountText = findViewById(R.id.activity_collection_enterprise_selected_tv);
        selectingLayout = findViewById(R.id.activity_collection_enterprise_selecting_ll);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created on companyList before any load, so later appends only need a
        // notify call.
        adapter = new SelectEnterpriseAdapter(this, companyList);
        recyclerView.setAdapter(adapter);
        // Listeners must be in place before autoRefresh, because the refresh it starts is
        // delivered to the OnRefreshLoadMoreListener set in setListeners.
        setListeners();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_enterprise);
        setTitleText("企业");
        userId = UserInfoUtils.getUserIdString();
        findViews();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectionEnterpriseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is brought back with a new intent during selection, the earlier
        // selection is dropped and the list returns to normal mode.
        if (isSelecting) {
            cancelSelection();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_my_collection_enterprise_all_tag_rl:
                Intent intent = new Intent(this, AllTagActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_collection_enterprise_start_select_iv:
                enterSelectMode();
                break;
            case R.id.activity_collection_enterprise_cancel_select_rl:
                cancelSelection();
                break;
            case R.id.activity_collection_enterprise_confirm_select_ll:
                confirmSelection();
                break;
            default:
                break;
        }
    }

    private void confirmSelection() {
        // Emptiness is judged by selectedCount rather than by the list; with nothing chosen only a
        // toast appears and nothing is launched.
        if (selectedCount == 0) {
            ToastUtils.showMessage("请选择企业");
        } else {
            Intent intent = new Intent(this, SelectEnterpriseFinishActivity.class);
            intent.putParcelableArrayListExtra("select_enterprise_finish", selectedList);
            intent.putExtra("isShowCollection", false);
            intent.putExtra("actionFrom", "enterprise_collection");
            startActivity(intent);
        }
    }

    /**
     * Swaps the start icon for the selecting bar and asks the adapter to show its selectors; the
     * beans' isSelected flags are left as they are.
     */
    private void enterSelectMode() {
        startSelectImage.setVisibility(View.GONE);
        selectingLayout.setVisibility(View.VISIBLE);
        isSelecting = true;
        adapter.revealAll();
    }

    /**
     * The UI, counter and selectedList are reset at once, but each bean's isSelected flag is
     * cleared only 350 ms later, followed by a full redraw. Until then the beans can still read as
     * selected while selectedList is already empty.
     */
    private void cancelSelection() {
        startSelectImage.setVisibility(View.VISIBLE);
        selectingLayout.setVisibility(View.GONE);
        isSelecting = false;
        adapter.hideAll();
        selectedCount = 0;
        selectedCountText.setText(String.valueOf(selectedCount));
        selectedList.clear();
        new Handler().postDelayed(() -> {
            for (EnterpriseBean.ResponseDataBean.CompanyListBean bean : companyList) {
                bean.isSelected = false;
            }
            adapter.notifyDataSetChanged();
        }, 350);
    }

    /**
     * On refresh the page is reset and the list is emptied and redrawn before the request.
     * Example: page 1 returns 20 items, so page becomes 2; a load-more that then returns an empty
     * list calls finishLoadMoreWithNoMoreData and leaves page at 2.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            companyList.clear();
            adapter.notifyDataSetChanged();
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().fetchMyFavoriteShowRoom(userId, page, pageSize,
                new ResultCallback<MyCollectionEnterpriseEntity>() {
                    @Override
                    public void onResult(MyCollectionEnterpriseEntity result, Object tag) {
                        if (isRefresh) {
                            // The refresh indicator is stopped before the result is inspected, so
                            // it stops whatever response code comes back.
                            refreshLayout.finishRefresh();
                        }
                        // 1001 marks a successful response
                        if (result.getResponseCode() == 1001) {
                            // A success code with a null or empty list counts as no data: on
                            // refresh the empty view shows and selection cannot start, and on
                            // load-more paging is marked finished.
                            if (result.getResponseData() != null
                                    && result.getResponseData().getList() != null
                                    && !result.getResponseData().getList().isEmpty()) {
                                if (isRefresh) {
                                    startSelectImage.setVisibility(View.VISIBLE);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                noDataLayout.setVisibility(View.GONE);
                                page++;
                                addCompanyList(result.getResponseData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                if (isRefresh) {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    startSelectImage.setVisibility(View.GONE);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            // The refresh indicator was already stopped above, so only a load-more
                            // needs closing before the server message is shown.
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(result.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }
                });
    }

    /**
     * Copies each returned item into the bean type the adapter expects. Each new bean starts
     * unselected, so items loaded during selection mode appear unchecked.
     */
    private void addCompanyList(List<MyCollectionEnterpriseEntity.ResponseDataBean.ListBean> list) {
        for (MyCollectionEnterpriseEntity.ResponseDataBean.ListBean bean : list) {
            EnterpriseBean.ResponseDataBean.CompanyListBean companyListBean =
                    new EnterpriseBean.ResponseDataBean.CompanyListBean();
            companyListBean.isSelected = false;
            companyListBean.setCompanyID(bean.getCompanyID());
            companyListBean.setCompanyName(bean.getCompanyName());
            companyListBean.setMemberType(bean.getMemberType());
            companyListBean.setLogoImagePath(bean.getLogoImagePath());
            companyListBean.setMainProduct(bean.getMainProduct());
            companyListBean.setMainTypicClient(bean.getMainTypicClient());
            companyListBean.setShowRoomTagList(bean.getShowRoomTagList());
            companyListBean.setStatusTypeIcon(bean.getStatusTypeIcon());
            companyList.add(companyListBean);
        }
    }

    private void setListeners() {
        startSelectImage.setOnClickListener(this);
        cancelSelectLayout.setOnClickListener(this);
        confirmSelectLayout.setOnClickListener(this);
        allTagLayout.setOnClickListener(this);
        // Load-more is not offered while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // loads the next page
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadData(false);
            }

            // clears the selection and reloads from the first page
            @Override
            public void onRefresh(RefreshLayout layout) {
                // The counter and selectedList are cleared here, not in loadData, so load-more
                // keeps the current selection while a refresh, which rebuilds every bean, starts
                // from none.
                selectedCount = 0;
                selectedCountText.setText(String.valueOf(selectedCount));
                selectedList.clear();
                loadData(true);
            }
        });
        // In selection mode a tap flips the tapped bean's flag and moves the bean into or out of
        // selectedList; tapping the same row twice takes selectedCount from 0 to 1 and back to 0.
        // Outside selection mode a fast repeat tap is ignored; otherwise the company id is passed
        // to EnterpriseIndexActivity.
        adapter.setListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                if (isSelecting) {
                    boolean isSelected = companyList.get(position).isSelected;
                    companyList.get(position).isSelected = !isSelected;
                    // isSelected holds the value before the flip, so true here means the row has
                    // just been deselected.
                    if (isSelected) {
                        selectedCount--;
                        selectedList.remove(companyList.get(position));
                    } else {
                        selectedCount++;
                        selectedList.add(companyList.get(position));
                    }
                    selectedCountText.setText(String.valueOf(selectedCount));
                    // Only the tapped row is redrawn.
                    adapter.notifyItemChanged(position);
                } else {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(MyCollectionEnterpriseActivity.this,
                            EnterpriseIndexActivity.class);
                    intent.putExtra("companyId", companyList.get(position).getCompanyID());
                    startActivity(intent);
                }
            }
        });
    }
}
