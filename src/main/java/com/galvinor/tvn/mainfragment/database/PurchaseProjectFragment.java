/*
 * Shows a paged, pull-to-refresh list of purchase projects under a two-card header and a row of
 * three filter popups. initView binds the views, fills the header, wires refresh and load-more to
 * loadPurchaseList, and registers for the local "user_login" broadcast and for EventBus. It then
 * calls autoRefresh, which loads the first page. The header depends on the login state and, once
 * logged in, on a server-reported view type. That type is stored in isSupplierMode and decides
 * where the two cards lead. Each filter popup, once confirmed, opens a search screen carrying the
 * chosen filter as an extra. onDestroy undoes both registrations.
 */
package com.galvinor.tvn.mainfragment.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.dialog2.CommonAlertDialog;
import app.callback2.OnStringEventListener;
import app.callback2.OnStringUpdateListener;
import app.callback2.OnTripleListener;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.PurchaseProjectAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.PurchaseProjectEntity;
import com.galvinor.tvn.mainfragment.database.purchase.MineAppliedActivity;
import com.galvinor.tvn.mainfragment.database.purchase.MinePublishedActivity;
import com.galvinor.tvn.mainfragment.database.purchase.PublishPurchaseNeedsActivity;
import com.galvinor.tvn.mainfragment.database.purchase.PurchaseSupplierDesActivity;
import com.galvinor.tvn.mainfragment.database.purchase.SearchProjectActivity;
import com.galvinor.tvn.mainfragment.database.purchase.SearchProjectHistoryActivity;
import com.galvinor.tvn.widget.PurchaseProjectCategoryPopupWindow;
import com.galvinor.tvn.widget.PurchaseProjectTypePopupWindow;
import com.galvinor.tvn.widget.SuitableModelPopupWindow;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * One onClick handler serves seven views. It tells them apart by view id, so each clickable view
 * bound in initView needs a matching case.
 */
public class PurchaseProjectFragment extends BaseFragment implements View.OnClickListener {


    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * This is the same list instance handed to the adapter, so the fragment mutates it in place
     * and then notifies the adapter. It is cleared on refresh and grows by one page per successful
     * load.
     */
    public List<PurchaseProjectEntity.ResponseDataBean.ResultBean.PurchaseInfoListBean> projectList = new ArrayList<>();
    public PurchaseProjectAdapter adapter;
    /**
     * The 1-based index of the next page to request. Refresh resets it to 1, and it rises only
     * after a non-empty page arrives. For example, after the first page and one load-more it is 3.
     * A failed or empty load leaves it unchanged, so the next pull-up asks for the same page
     * again.
     */
    public int pageIndex = 1;
    /**
     * Sent with every list request as the number of items per page.
     */
    public int pageSize = 20;
    /**
     * The three filter popups are built on first open and then reused on later opens.
     */
    public PurchaseProjectCategoryPopupWindow categoryPopup;
    public PurchaseProjectTypePopupWindow typePopup;
    public SuitableModelPopupWindow suitableModelPopup;

    // 类别小图片
    public ImageView autoTypeImage, typeKindImage, purchaseTypeImage;
    public ImageView publishProjectIv;
    public LinearLayout autoTypeLayout, typeKindLayout, purchaseTypeLayout;
    public RelativeLayout searchLayout;
    public LinearLayout siftLayout;
    /**
     * True selects the supplier header, false the purchaser header. Only updateHeaderView changes
     * it. onClick reads it only when the user is logged in, so its default matters only until the
     * menu-status request answers.
     */
    public boolean isSupplierMode = true;
    public RelativeLayout leftLayout, rightLayout;
    public ImageView leftImage, rightImage;
    public TextView leftTitleTv, rightTitleTv, leftSubTitleTv, rightSubTitleTv;


    /**
     * Receives the local "user_login" broadcast registered in initView and rebuilds the header for
     * the new login state.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateRoleHeader();
        }
    };

    @Override
    public View createView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment host attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_purchase_project_new, container, false);
    }

    @Override
    public void initView(View view) {
        publishProjectIv = view.findViewById(R.id.publish_project_iv);
        autoTypeLayout = view.findViewById(R.id.ll_auto_type);
        purchaseTypeLayout = view.findViewById(R.id.ll_purchase_type);
        typeKindLayout = view.findViewById(R.id.ll_type_kind);
        autoTypeImage = view.findViewById(R.id.img_auto_type);
        typeKindImage = view.findViewById(R.id.img_type_kind);
        purchaseTypeImage = view.findViewById(R.id.img_purchase_type);
        searchLayout = view.findViewById(R.id.rl_search);
        siftLayout = view.findViewById(R.id.item_purchase_sift);

        recyclerView = view.findViewById(R.id.purchase_project_recyclerView);
        refreshLayout = view.findViewById(R.id.purchase_project_refreshLayout);
        leftLayout = view.findViewById(R.id.fragment_purchase_project_left_rl);
        rightLayout = view.findViewById(R.id.fragment_purchase_project_right_rl);
        leftImage = view.findViewById(R.id.fragment_purchase_project_left_iv);
        rightImage = view.findViewById(R.id.fragment_purchase_project_right_iv);
        leftTitleTv = view.findViewById(R.id.fragment_purchase_project_left_title_tv);
        rightTitleTv = view.findViewById(R.id.fragment_purchase_project_right_title_tv);
        leftSubTitleTv = view.findViewById(R.id.fragment_purchase_project_left_sub_tv);
        rightSubTitleTv = view.findViewById(R.id.fragment_purchase_project_right_sub_tv);

        // Must run after the header views and publishProjectIv are bound above, because it writes
        // to them straight away.
        updateRoleHeader();

        // a: 加载更多，b: 下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPurchaseList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPurchaseList(true);
            }
        });
        // The adapter keeps a reference to projectList, so every later change to that list shows
        // after a notify call.
        adapter = new PurchaseProjectAdapter(getContext(), projectList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The receiver only fires if the sender broadcasts this exact action string through
        // LocalBroadcastManager.
        IntentFilter filter = new IntentFilter("user_login");
        // Registration is skipped when the fragment has no context. onDestroy applies the same
        // check before unregistering.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, filter);

        }
        // Registering with EventBus is what lets handleMessageEvent receive posts; onDestroy
        // removes it.
        EventBus.getDefault().register(PurchaseProjectFragment.this);
        publishProjectIv.setOnClickListener(this);
        autoTypeLayout.setOnClickListener(this);
        purchaseTypeLayout.setOnClickListener(this);
        typeKindLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        // Starts the refresh animation and fires onRefresh, which calls loadPurchaseList(true) to
        // load page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * When logged out, this sets fixed purchaser and supplier texts, removes the arrow drawables,
     * hides the publish button and makes no request; isSupplierMode keeps its old value. When
     * logged in, it only starts requestViewType, and the header changes later when that callback
     * calls updateHeaderView.
     */
    private void updateRoleHeader() {
        if (!UserInfoUtils.isLoggedIn()) {
            leftTitleTv.setText("我是采购商");
            leftSubTitleTv.setText("专人对接快速获取供应商清单");
            leftImage.setBackground(getResources().getDrawable(R.drawable.bg_purchase));
            leftTitleTv.setCompoundDrawables(null, null, null, null);

            rightTitleTv.setText("我是供应商");
            rightSubTitleTv.setText("专属攻略快速获取项目推荐");
            rightImage.setBackground(getResources().getDrawable(R.drawable.bg_supplier));
            rightTitleTv.setCompoundDrawables(null, null, null, null);

            publishProjectIv.setVisibility(View.GONE);
            return;
        }
        requestViewType();
    }

    /**
     * Maps the menu-status reply onto the header. Only responseCode 1001 with
     * appPurchaseViewShowType equal to 2 gives the supplier view. Any other type, for example 1,
     * gives false and so the purchaser view with the publish button shown. A missing responseData,
     * a different response code or a network error all fall back to the supplier view.
     */
    private void requestViewType() {
        ApiServiceFactory.getInstance().getUserApi()
                .getUserAppMenuStatus(UserInfoUtils.getUserIdString(),
                        new ResultCallback<MyJson>() {
                            @Override
                            public void onResult(MyJson result, Object extra) {
                                if (result.getInt("responseCode") == 1001) {
                                    MyJson dataJson = result.getJson("responseData");
                                    if (dataJson == null) {
                                        updateHeaderView(true);
                                        return;
                                    }
                                    updateHeaderView(dataJson.getInt("appPurchaseViewShowType") == 2);
                                    return;
                                }
                                updateHeaderView(true);
                            }

                            @Override
                            public void onError(ErrorInfo error, Object extra) {
                                updateHeaderView(true);
                            }

                            @Override
                            public void onComplete(Object extra) {

                            }
                        });
    }

    /**
     * Fills the header for a logged-in user and records the chosen mode in isSupplierMode. Both
     * title views get a trailing arrow with 6dp padding; both branches set the texts, backgrounds
     * and publish-button visibility.
     */
    private void updateHeaderView(boolean isSupplierView) {
        Drawable drawable = getResources().getDrawable(R.mipmap.data_project_icon_more);
        // setCompoundDrawables draws a drawable inside its own bounds, so without setBounds the
        // arrow would have empty bounds and not appear. The same drawable object is then shared by
        // both title views.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftTitleTv.setCompoundDrawables(null, null, drawable, null);
        rightTitleTv.setCompoundDrawables(null, null, drawable, null);
        leftTitleTv.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 6f));
        rightTitleTv.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 6f));
        // In supplier mode the cards lead to the strategy page and the applied list, and
        // publishing is hidden. In purchaser mode they lead to publishing and the published list.
        if (isSupplierView) {
            isSupplierMode = true;
            leftTitleTv.setText("报名项目攻略");
            leftSubTitleTv.setText("如何快速找到匹配的项目");
            leftImage.setBackground(getResources().getDrawable(R.drawable.bg_purchase_supplier));
            rightTitleTv.setText("我报名的项目");
            rightSubTitleTv.setText("看看项目进度联系采购商");
            rightImage.setBackground(getResources().getDrawable(R.drawable.bg_supplier));
            publishProjectIv.setVisibility(View.GONE);
        } else {
            isSupplierMode = false;
            leftTitleTv.setText("发布项目");
            leftSubTitleTv.setText("获取汽车行业研究报告");
            leftImage.setBackground(getResources().getDrawable(R.drawable.bg_purchase_supplier));
            rightTitleTv.setText("我发布的项目");
            rightSubTitleTv.setText("看看哪些供应商报名了");
            rightImage.setBackground(getResources().getDrawable(R.drawable.bg_purchase));
            publishProjectIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.publish_project_iv:
                startActivity(new Intent(getContext(), PublishPurchaseNeedsActivity.class));
                break;
            case R.id.ll_auto_type:
                showSuitableModelPopup();
                break;
            case R.id.ll_purchase_type:
                showTypePopup();
                break;
            case R.id.ll_type_kind:
                showCategoryPopup();
                break;
            // Opens the search history screen through the context rather than the fragment, with
            // no extras.
            case R.id.rl_search:
                intent = new Intent();
                intent.setClass(getContext(), SearchProjectHistoryActivity.class);
                getContext().startActivity(intent);
                break;
            // A logged-out tap on the left (purchaser) card goes straight to publishing needs. A
            // logged-in tap follows isSupplierMode.
            case R.id.fragment_purchase_project_left_rl:
                if (!UserInfoUtils.isLoggedIn()) {
                    PublishPurchaseNeedsActivity.launch(getContext());
                    return;
                }
                if (isSupplierMode) {
                    // Here isSupplierMode is always true, since this branch runs only in supplier
                    // mode, so the description screen always gets true from this path.
                    PurchaseSupplierDesActivity.start(getContext(), isSupplierMode);
                } else {
                    PublishPurchaseNeedsActivity.launch(getContext());
                }
                break;
            // A logged-out tap on the right (supplier) card opens the supplier description with
            // true. A logged-in tap opens the applied list in supplier mode or the published list
            // otherwise.
            case R.id.fragment_purchase_project_right_rl:
                if (!UserInfoUtils.isLoggedIn()) {
                    PurchaseSupplierDesActivity.start(getContext(), true);
                    return;
                }
                if (isSupplierMode) {
                    MineAppliedActivity.start(getContext());
                } else {
                    MinePublishedActivity.start(getContext());
                }
                break;
        }
    }

    /**
     * The popup is built once and anchored at siftLayout, with callbacks that flip the arrow icon
     * up while it is shown and back on dismiss. The two listeners are set again on every open,
     * replacing the previous ones. resetFilters runs before each show so the popup never opens
     * with an earlier choice.
     */
    private void showCategoryPopup() {
        if (categoryPopup == null) {
            categoryPopup = (PurchaseProjectCategoryPopupWindow) new XPopup.Builder(getContext())
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            typeKindImage.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            typeKindImage.setImageResource(R.mipmap.icon_database_menu);
                        }
                    }).asCustom(new PurchaseProjectCategoryPopupWindow(getContext()));
        }

        categoryPopup.setOnCategoryDialogClickListener(new OnTripleListener() {
            @Override
            public void onTriple(String categoryName, int categoryId, String str2) {
                // Choosing "全部" closes nothing and opens nothing. Any other category opens the
                // search screen with both its id and its name as extras.
                if (!categoryName.equals("全部")) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SearchProjectActivity.class);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("categoryName", categoryName);
                    startActivity(intent);
                }
            }
        });

        categoryPopup.setClearSiftListener(new OnStringEventListener() {
            @Override
            public void onStringEvent(String str) {
                categoryPopup.resetFilters();
            }
        });

        categoryPopup.resetFilters();
        categoryPopup.show();
    }

    /**
     * Built and reused like the category popup. Its confirm listener turns the chosen label into a
     * purchase type code for the search screen, and clearSelection runs before each show.
     */
    private void showTypePopup() {
        if (typePopup == null) {
            typePopup = (PurchaseProjectTypePopupWindow) new XPopup.Builder(getContext())
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            purchaseTypeImage.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            purchaseTypeImage.setImageResource(R.mipmap.icon_database_menu);
                        }
                    }).asCustom(new PurchaseProjectTypePopupWindow(getContext()));
        }

        typePopup.setConfirmListener(new OnStringUpdateListener() {
            @Override
            public void onStringUpdate(String purchaseTypeValue) {
                // An empty value means nothing was chosen, so no screen opens.
                if (!TextUtils.isEmpty(purchaseTypeValue)) {
                    // The chain maps the three labels to 1, 2 and 3; for example, "储备采购" gives 2.
                    // A label matching none of them keeps the starting value 1.
                    int purchaseType = 1;// 采购类型
                    if ("近期采购".equals(purchaseTypeValue)) {
                        purchaseType = 1;
                    } else if ("储备采购".equals(purchaseTypeValue)) {
                        purchaseType = 2;
                    } else if ("紧急采购".equals(purchaseTypeValue)) {
                        purchaseType = 3;
                    }

                    Intent intent = new Intent();
                    intent.setClass(getContext(), SearchProjectActivity.class);
                    intent.putExtra("purchaseType", purchaseType);
                    startActivity(intent);
                }
            }
        });

        typePopup.setClearSiftListener(new OnStringEventListener() {
            @Override
            public void onStringEvent(String s) {
                typePopup.clearSelection();
            }
        });

        typePopup.clearSelection();
        typePopup.show();
    }

    /**
     * Unlike the other two popups, this one gets its listeners only once, when it is created. Its
     * confirm listener forwards the model string as the "autoModel" extra without checking whether
     * it is empty.
     */
    private void showSuitableModelPopup() {
        if (suitableModelPopup == null) {
            suitableModelPopup = (SuitableModelPopupWindow) new XPopup.Builder(getContext())
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView basePopupView) {
                            autoTypeImage.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            autoTypeImage.setImageResource(R.mipmap.icon_database_menu);
                        }
                    }).asCustom(new SuitableModelPopupWindow(getContext()));

            suitableModelPopup.setClearSiftListener(new OnStringEventListener() {
                @Override
                public void onStringEvent(String str) {
                    suitableModelPopup.clearSelection();
                }
            });

            suitableModelPopup.setConfirmListener(new OnStringUpdateListener() {
                @Override
                public void onStringUpdate(String model) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SearchProjectActivity.class);
                    intent.putExtra("autoModel", model);
                    startActivity(intent);
                }
            });
        }

        // Clears any earlier choice so each open starts unselected.
        suitableModelPopup.clearSelection();
        suitableModelPopup.show();
    }

    /**
     * Loads one page into projectList. A refresh first resets pageIndex to 1 and empties the list,
     * so the list shows blank until the reply arrives. The empty string is passed as the fourth
     * request argument on every call. Both refresh and load-more go through this method, and the
     * flag decides which refresh-layout state to finish.
     */
    private void loadPurchaseList(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            projectList.clear();
            adapter.notifyDataSetChanged();
        }

        ApiServiceFactory.getInstance().getPurchaseApi().getAllPurchaseInfo(
                UserInfoUtils.getUserId2(),
                pageIndex,
                pageSize,
                "",
                new ResultCallback<PurchaseProjectEntity>() {
                    @Override
                    public void onResult(final PurchaseProjectEntity remoteData, Object extra) {
                        if (refresh) {
                            // Any reply ends the refresh animation before the response code is
                            // looked at. Load-more is finished separately in each branch below.
                            refreshLayout.finishRefresh();
                        }
                        if (remoteData.getResponseCode() == 1001) {
                            if (remoteData.getResponseData() == null
                                    || remoteData.getResponseData().getResult().getPurchaseInfoList() == null
                                    || remoteData.getResponseData().getResult().getPurchaseInfoList().isEmpty()) {
                                // An empty or missing page during load-more shows the no-more-data
                                // state. During a refresh it leaves the list empty and shows no
                                // message.
                                if (!refresh) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (!refresh) {
                                    refreshLayout.finishLoadMore();
                                }
                                // The index advances only here, after items have been added, so it
                                // always points one past the last page received.
                                pageIndex++;
                                projectList.addAll(remoteData.getResponseData().getResult().getPurchaseInfoList());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-1001 code during load-more also shows the no-more-data state;
                            // in every case the server message is shown as a toast.
                            if (!refresh) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            ToastUtils.showMessage(remoteData.getResponseMessage());
                        }
                    }

                    @Override
                    public void onComplete(Object extra) {

                    }

                    // On a network error only the running animation ends, and load-more is not
                    // marked as finished for good. The list and pageIndex stay as they were, so
                    // the user can pull again to retry.
                    @Override
                    public void onError(ErrorInfo error, Object extra) {
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(error.getMessage());
                    }
                });
    }

    /**
     * Each time the host reports the fragment as visible, this checks for an approved-project
     * notice, so the check can repeat over the fragment's lifetime.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkProjectAudit();
        }
    }

    /**
     * Only asks when logged in. If responseData is the string "true" in any letter case, it shows
     * a one-button dialog, because the left button is hidden and either button just dismisses it.
     * Any other reply and every error are ignored without a message.
     */
    private void checkProjectAudit() {
        if (!UserInfoUtils.isLoggedIn()) return;

        ApiServiceFactory.getInstance().getPurchaseApi().checkUserScoreNotification(
                UserInfoUtils.getUserIdString(), new ResultCallback<MyJson>() {
                    @Override
                    public void onResult(final MyJson remoteData, Object extra) {
                        if (remoteData.getInt("responseCode") == 1001) {
                            if ("true".equalsIgnoreCase(remoteData.getString("responseData"))) {
                                final CommonAlertDialog dialog = new CommonAlertDialog(
                                        getContext(), "", "我知道了",
                                        "您发布的项目已审核通过\n里程奖励已入账，请查收");
                                dialog.setLeftHidden(true);
                                dialog.setListener(new CommonAlertDialog.CommonAlertListener() {
                                    @Override
                                    public void onLeftClick() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onComplete(Object extra) {

                    }

                    @Override
                    public void onError(ErrorInfo error, Object extra) {

                    }
                }
        );
    }

    /**
     * Undoes both registrations made in initView, the local broadcast receiver and the EventBus
     * subscriber, with the same context check used when registering.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        EventBus.getDefault().unregister(PurchaseProjectFragment.this);
    }

    /**
     * MAIN thread mode makes EventBus deliver on the main thread, so the header views can be
     * changed here. Only the "quitLogin" message is handled; updateRoleHeader then shows the
     * logged-out header if UserInfoUtils already reports no login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(MessageEvent event) {
        if ("quitLogin".equals(event.getMessage())) {
            updateRoleHeader();
        }
    }
}
