/*
 * Lists purchase applications recommended for the user's company, with pull-to-refresh and paged
 * loading, and lets the user send a card for an item. requestData fetches pages of pageSize items
 * into recommendList, advances page on each non-empty reply, and uses the StatusView for empty and
 * network-error states. Each item event from MineRecommendAdapter goes to submitRecommend. That
 * method posts a rebateCard request and maps the response code to a toast, a delayed upgrade
 * dialog, or a dialog that can open BusinessCardEditActivity.
 */
package com.galvinor.tvn.mainfragment.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.GasgoosRecommendEntity;
import com.galvinor.tvn.bean.PostBaseJson;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardEditActivity;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import app.config.BuildConfig;

import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import app.dialog2.SendCardDialog;
import app.callback2.OnIntEventListener;
import app.callback2.OnVoidListener;
import app.callback2.OnEnterExitListener;
import com.galvinor.tvn.mainfragment.mine.adapter.MineRecommendAdapter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;


public class MineRecommendFragment extends BaseFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public StatusView statusView;
    public MineRecommendAdapter adapter;
    /**
     * Shared with the adapter; it is cleared on refresh and appended to page by page.
     */
    public List<GasgoosRecommendEntity.ResponseDataBean.TrustPurchaseApplyBean>
            recommendList = new ArrayList<>();
    /**
     * Next page to request; it is reset to 1 on refresh and raised after each non-empty page.
     */
    public int page = 1;
    public int pageSize = 15;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_galvinor_recommend, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.enroll_recyclerView);
        statusView = view.findViewById(R.id.recommend_statusView);
        refreshLayout = view.findViewById(R.id.enroll_refreshLayout);
        // Requests the initial refresh; setupRefresh right after installs the listener that issues
        // the request.
        refreshLayout.autoRefresh();
        setupRefresh();
        // Tapping the status view only re-registers the refresh and load-more listeners through
        // setupRefresh; no request is sent from here.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                setupRefresh();
            }
        });
        adapter = new MineRecommendAdapter(getContext(), recommendList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The int from the adapter event is passed to submitRecommend together with the current
        // company and user ids.
        adapter.setListener(new OnIntEventListener() {
            @Override
            public void onIntEvent(int userId) {
                // The user id is passed as the purchaseApplyId argument.
                submitRecommend(UserInfoUtils.getCompanyId3(), UserInfoUtils.getUserId2(), userId);
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
    }

    /**
     * A refresh resets page and clears recommendList before the request, so the reply replaces the
     * list instead of adding to stale items.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            recommendList.clear();
        }
        ApiServiceFactory.getInstance().getPurchaseApi().getPurchaseInfoRecommendList(UserInfoUtils.getCompanyId3(), page, pageSize, new ResultCallback<GasgoosRecommendEntity>() {
            @Override
            public void onResult(GasgoosRecommendEntity response, Object tag) {
                MineRecommendFragment.this.dismissLoading();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
                // The status view is hidden for every reply and shown again below only when a
                // refresh returns nothing.
                statusView.setVisibility(View.GONE);
                // 1001 is handled as success. With a non-empty list the items are appended and
                // page advances, for example from 1 to 2 after the first refresh.
                if (response.getResponseCode() == 1001) {
                    if (response.getResponseData().getTrustPurchaseApply() != null
                            && response.getResponseData().getTrustPurchaseApply().size() > 0) {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMore();
                        }
                        page++;
                        recommendList.addAll(response.getResponseData().getTrustPurchaseApply());
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more marks the end of the list; an empty refresh shows the
                        // NO_DATA state.
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            statusView.setVisibility(View.VISIBLE);
                            statusView.setType(StatusView.StatusTypeEnum.NO_DATA);
                        }
                    }
                } else {
                    // Other codes only close load-more, because refresh was already closed above,
                    // and then show the server message.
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
                // A failure closes whichever indicator is running and shows the NET_ERROR state.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                statusView.setVisibility(View.VISIBLE);
                statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * companyId and userId identify the sender, and the third argument comes from the adapter
     * event. The fourth rebateCard argument is passed as null.
     */
    public void submitRecommend(int companyId, int userId, final int purchaseApplyId) {
        ApiServiceFactory.getInstance().getCardApi().rebateCard(companyId, userId, purchaseApplyId, null, new ResultCallback<PostBaseJson>() {
            @Override
            public void onResult(PostBaseJson response, Object tag) {
                MineRecommendFragment.this.dismissLoading();
                // Each code has its own outcome: 1001 shows success, 15002 shows a message and
                // then the senior-account dialog, 15003 shows the send-card dialog, 15004 shows a
                // sent notice, and any other code shows the server message.
                if (response.getResponseCode() == 1001) {
                    ToastUtils.showSuccess();
                } else if (response.getResponseCode() == 15002) {
                    ToastUtils.showToast("请开通高级账户畅享名片功能");
                    // The senior-account dialog opens 1800 ms after the toast, through a Handler
                    // bound to the calling thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showVipDialog();
                        }
                    }, 1800);
                } else if (response.getResponseCode() == 15003) {
                    final SendCardDialog upgradeDialog = new SendCardDialog(getContext());
                    // The enter action only dismisses the dialog; the exit action opens
                    // BusinessCardEditActivity without dismissing it here.
                    upgradeDialog.setListener(new OnEnterExitListener() {
                        @Override
                        public void onEnterAction() {
                            upgradeDialog.dismiss();
                        }

                        @Override
                        public void onExitAction() {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), BusinessCardEditActivity.class);
                            startActivity(intent);
                            // The analytics event is recorded only in non-debug builds.
                            if (!BuildConfig.DEBUG) {
                                MobclickAgent.onEvent(getContext(), "card_editing");
                            }
                        }
                    });
                    upgradeDialog.show();
                } else if (response.getResponseCode() == 15004) {
                    ToastUtils.showToast("已发送");
                } else {
                    ToastUtils.showToast(response.getResponseMessage());
                }
            }

            @Override
            public void onComplete(Object tag) {
                // Shows the loading indicator; onResult and onError are the places that dismiss
                // it.
                MineRecommendFragment.this.showLoading();
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                MineRecommendFragment.this.dismissLoading();
            }
        });
    }

    /**
     * Sets up the bottom dialog through showOpenSeniorAccountDialog, with the context and 0 as
     * arguments, then shows it.
     */
    public void showVipDialog() {
        EnterpriseBottomDialog businessCardDialog = new EnterpriseBottomDialog(getContext());
        businessCardDialog.showOpenSeniorAccountDialog(getContext(), 0);
        businessCardDialog.show();
    }

}
