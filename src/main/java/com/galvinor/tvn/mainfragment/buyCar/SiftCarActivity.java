/*
 * Shows a filterable, paged list of cars from a search API in a RecyclerView. The filter view's
 * callbacks, the brand popup, the sort dialog, the reset button and the retry action all write to
 * the shared filter and sort fields and then call autoRefresh. The refresh listener sends that
 * refresh to loadCars(true), which reads those fields, requests page 1 and replaces the list;
 * load-more requests pageIndex and appends to the list. A successful refresh also stores the share
 * info that the share button needs, and the sort bar's look depends on whether sortId differs from
 * the default held in lastSortId.
 */
package com.galvinor.tvn.mainfragment.buyCar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.SiftCarAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.CarShareInfoBean;
import com.galvinor.tvn.bean.CarSiftBean;
import com.galvinor.tvn.bean.SearchAutoListBean;
import com.galvinor.tvn.bean.ShareItemBean;
import com.galvinor.tvn.component.BuyCarSiftView;
import com.galvinor.tvn.dialog.SelectBrandPopup;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.net.ApiServiceFactory;
import app.dialog2.CarSortDialog;
import app.analytics.Analytics;
import app.callback2.OnVoidListener;
import app.share.ShareDialog2;
import app.util.ViewUtil;
import app.util.ToastUtils;
import app.util.Logger;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lxj.xpopup.XPopup;

/**
 * 筛选选车页面
 */
public class SiftCarActivity extends BaseActivity {
    // UI 组件
    public BuyCarSiftView siftView;
    public LinearLayout brandLayout;
    public LinearLayout sortLayout;
    public LinearLayout brandSortContainer;
    public TextView sortText;
    public ImageView sortIcon;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout allContainer;
    public ImageView brandStateIcon;
    public TextView brandDefaultText;
    public LinearLayout brandSelectedLayout;
    public TextView brandSelectedText;
    public ShareDialog2 shareDialog;
    public CarSortDialog sortPopup;
    public SelectBrandPopup brandPopup;
    public StatusView statusView;

    // Adapter
    public SiftCarAdapter adapter;

    // 数据字段
    public List<CarSiftBean.SiftBean> sortItems = new ArrayList<>();
    public List<SearchAutoListBean.DataBean> carList = new ArrayList<>();
    public CarShareInfoBean shareInfo;

    // 筛选参数
    public String brandIds;
    public String priceRange;
    public String carLevel;
    public String fuelType;
    public String countryName;

    // 排序
    public String sortId;
    /**
     * lastSortId holds the first sort item's id, the default, and is set only in onSiftChanged.
     * The sort bar and its arrows turn blue whenever sortId differs from it.
     */
    public String lastSortId;

    // 分页
    public int pageIndex = 1;
    public final int pageSize = 20;

    // 重置标记
    public boolean resetting = false;

    // 传入参数
    public String siftKey;
    /**
     * Both extras are set only by launchWithFilter. When launch is used they stay null, and
     * initView then applies no preferred filter value.
     */
    public String siftValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sift_car);
        setTitleBarVisible(false);
        siftKey = getIntent().getStringExtra("siftKeyName");
        siftValue = getIntent().getStringExtra("siftValue");
        // This must run after the extras are read, because initView passes siftKey and siftValue
        // to the filter view.
        initView();
        Analytics.onEvent(this, "buy_car_sift_page");
    }

    /**
     * 启动筛选选车页面
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SiftCarActivity.class);
        context.startActivity(intent);
    }

    /**
     * 带筛选条件启动筛选选车页面
     */
    public static void launchWithFilter(Context context, String keyName, String value) {
        Intent intent = new Intent(context, SiftCarActivity.class);
        intent.putExtra("siftKeyName", keyName);
        intent.putExtra("siftValue", value);
        context.startActivity(intent);
    }

    private void initView() {
        // 绑定组件
        siftView = findViewById(R.id.activity_sift_car_sift_view);
        brandLayout = findViewById(R.id.activity_sift_car_brand_ll);
        sortLayout = findViewById(R.id.activity_sift_car_sort_ll);
        brandSortContainer = findViewById(R.id.activity_sift_car_bran_sort_container_ll);
        sortText = findViewById(R.id.activity_sift_car_sort_tv);
        sortIcon = findViewById(R.id.activity_sift_car_sort_iv);
        refreshLayout = findViewById(R.id.activity_sift_car_refresh_layout);
        RecyclerView carRecyclerView = findViewById(R.id.activity_sift_car_rv);
        allContainer = findViewById(R.id.activity_sift_car_all_container_ll);
        brandStateIcon = findViewById(R.id.activity_sift_car_brand_state_iv);
        brandDefaultText = findViewById(R.id.activity_sift_car_brand_default_tv);
        brandSelectedLayout = findViewById(R.id.activity_sift_car_brand_selected_ll);
        brandSelectedText = findViewById(R.id.activity_sift_car_brand_selected_tv);
        ImageView backBtn = findViewById(R.id.activity_sift_car_back_iv);
        ImageView shareBtn = findViewById(R.id.activity_sift_car_share_iv);
        TextView resetBtn = findViewById(R.id.activity_sift_car_reset_tv);
        statusView = findViewById(R.id.activity_sift_car_status_view);

        // 状态视图背景色
        statusView.setBackgroundColor(getResources().getColor(R.color.text_color_f5f6f7));

        // The filter view's own brand area is hidden, so brands are chosen through brandLayout and
        // its popup.
        siftView.hideBrandContainer();

        // 下拉刷新与上拉加载
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Both gestures end in loadCars: pull-down passes true to restart at page 1, and pull-up
        // passes false to append the page in pageIndex.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCars(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCars(true);
            }
        });

        carRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given the carList object itself, and loadCars changes that list in place
        // before notifying. carList must therefore never be reassigned.
        adapter = new SiftCarAdapter(this, carList);
        carRecyclerView.setAdapter(adapter);

        // 筛选回调
        siftView.setOnSelectedListener(new BuyCarSiftView.OnSiftSelectedListener() {
            @Override
            public void onPriceSelected(String price) {
                // Each single-filter callback stores only its own value and then calls
                // autoRefresh. That goes through onRefresh into loadCars(true), so the results
                // restart at page 1.
                priceRange = price;
                refreshLayout.autoRefresh();
            }

            @Override
            public void onLevelSelected(String level, String subLevel) {
                carLevel = level;
                fuelType = subLevel;
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTypeSelected(String type) {
                countryName = type;
                refreshLayout.autoRefresh();
            }

            @Override
            public void onBrandSelected(String brand) {
            }

            @Override
            public void onSiftChanged(String price, String level, String subLevel,
                                      String type, String brand, List<CarSiftBean.SiftBean> sortList) {
                // A new sort list replaces the old one only when it is non-empty. Its first item
                // becomes both the current and the default sort: for [A, B], the label shows A's
                // name and sortId and lastSortId both become A's id.
                if (sortList != null && !sortList.isEmpty()) {
                    sortItems.clear();
                    sortItems.addAll(sortList);
                }
                if (!sortItems.isEmpty()) {
                    sortText.setText(sortItems.get(0).getName());
                    sortId = sortItems.get(0).getId();
                    lastSortId = sortId;
                }
                // All four filter fields are overwritten here, even with null. This differs from
                // the brand, which is kept when the callback passes an empty one.
                priceRange = price;
                carLevel = level;
                fuelType = subLevel;
                countryName = type;
                // The brand ids and label are updated only when brands are present. An empty brand
                // from this callback leaves both as they were.
                if (!TextUtils.isEmpty(brand)) {
                    brandIds = brand;
                    refreshBrandLabel();
                }
                refreshLayout.autoRefresh();
            }
        });

        // 设置传入的初始筛选值
        if (!TextUtils.isEmpty(siftKey) && !TextUtils.isEmpty(siftValue)) {
            // The selection listener is registered above this call, so any callback that setting
            // the preferred value raises reaches it.
            siftView.setPreferredValue(siftKey, siftValue);
        }

        // 品牌点击
        brandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBrandSelector();
            }
        });

        // 排序点击
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the sort bar does nothing until onSiftChanged has supplied sort items.
                if (!sortItems.isEmpty()) {
                    openSortSelector();
                }
            }
        });

        // 返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // 分享
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent(SiftCarActivity.this, "buy_car_sift_share");
                // shareInfo is set only when a refresh succeeds. Until then, a tap shows a toast
                // and no dialog.
                if (shareInfo == null) {
                    ToastUtils.showMessage("获取分享信息失败");
                    return;
                }
                showShareDialog(
                        shareInfo.getShareTitle(),
                        shareInfo.getShareDesc(),
                        shareInfo.getH5Link(),
                        shareInfo.getShareImage(),
                        shareInfo.getWxMpLink());
            }
        });

        // 重置
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFilters();
            }
        });

        // 重试
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                // Retry from the status view takes the same refresh path as a pull-down, so it
                // reloads page 1 with the current filters.
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放分享 SDK
        UMShareAPI.get(this).release();
        // The shared filter view's selections are cleared after the share SDK resources are
        // released.
        siftView.clearSelections();
    }

    /**
     * 打开品牌选择弹窗
     */
    private void openBrandSelector() {
        // The popup is built once, seeded with brandIds at that moment. It is then reused on every
        // open.
        if (brandPopup == null) {
            brandPopup = (SelectBrandPopup) new XPopup.Builder(this)
                    .hasStatusBarShadow(true)
                    .moveUpToKeyboard(false)
                    .autoOpenSoftInput(false)
                    .asCustom(new SelectBrandPopup(this, brandIds));
            brandPopup.setOnConfirmListener(new SelectBrandPopup.ConfirmListener() {
                @Override
                public void onBrandConfirmed(String brand) {
                    // A confirmed brand string replaces brandIds completely, updates the count
                    // badge and reloads from page 1.
                    brandIds = brand;
                    refreshBrandLabel();
                    refreshLayout.autoRefresh();
                }
            });
        }
        // The ids are pushed on every open because reset and onSiftChanged can change brandIds
        // while the popup is closed.
        brandPopup.setSelectedIds(brandIds);
        brandPopup.show();
    }

    /**
     * 打开排序选择弹窗
     */
    private void openSortSelector() {
        if (sortItems == null || sortItems.isEmpty()) {
            return;
        }
        // The dialog is built once around the sortItems list, and its listeners compare sortId
        // with lastSortId when they run.
        if (sortPopup == null) {
            sortPopup = new CarSortDialog(this, sortItems);
            sortPopup.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // While the dialog is shown, the arrow points up. It is dark when there is no
                    // default or the default sort is active, and blue otherwise; onDismiss applies
                    // the same rule with downward arrows.
                    if (lastSortId == null || lastSortId.equals(sortId)) {
                        sortIcon.setImageResource(R.mipmap.ic_arrow_u_b);
                    } else {
                        sortIcon.setImageResource(R.mipmap.ic_arrow_u_blue);
                    }
                }
            });
            sortPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (lastSortId == null || lastSortId.equals(sortId)) {
                        sortIcon.setImageResource(R.mipmap.ic_arrow_d_b);
                    } else {
                        sortIcon.setImageResource(R.mipmap.ic_arrow_d_blue);
                    }
                }
            });
            sortPopup.setListener(new CarSortDialog.OnSelectListener<CarSiftBean.SiftBean>() {
                @Override
                public void onSelect(CarSiftBean.SiftBean bean) {
                    String name = bean.getName();
                    sortText.setText(name == null ? "" : name);
                    // Choosing an item updates the label and sortId, recolours the bar against the
                    // default, and reloads from page 1.
                    sortId = bean.getId();
                    Logger.info("notifySortChange");
                    refreshSortState();
                    refreshLayout.autoRefresh();
                }
            });
        }
        // The current sortId is marked in the dialog before each show, so a reset sort is
        // reflected the next time it opens.
        sortPopup.selectById(sortId);
        sortPopup.show();
    }

    /**
     * 刷新品牌标签状态
     */
    private void refreshBrandLabel() {
        // A null or empty brandIds gives the default, unselected look with no count.
        if (TextUtils.isEmpty(brandIds)) {
            brandDefaultText.setVisibility(View.VISIBLE);
            brandSelectedLayout.setVisibility(View.GONE);
            brandStateIcon.setImageResource(R.mipmap.ic_arrow_d_b);
            brandLayout.setBackgroundResource(R.drawable.shape_rectangle_4_f5f6f8_round);
        } else {
            brandDefaultText.setVisibility(View.GONE);
            brandSelectedLayout.setVisibility(View.VISIBLE);
            brandStateIcon.setImageResource(R.mipmap.ic_arrow_d_blue);
            brandLayout.setBackgroundResource(R.drawable.shape_rectangle_4_1f3f76f6_round);
            // The badge shows how many comma-separated ids there are: "12,34,56" gives 3.
            // String.split drops trailing empty strings, so "12,34," gives 2.
            int count = brandIds.split(",").length;
            brandSelectedText.setText(String.valueOf(count));
        }
    }

    /**
     * 刷新排序标签状态
     */
    private void refreshSortState() {
        // Until onSiftChanged has recorded a default sort, the bar keeps its current look.
        if (TextUtils.isEmpty(lastSortId)) {
            return;
        }
        if (lastSortId.equals(sortId)) {
            sortLayout.setBackgroundResource(R.drawable.shape_rectangle_4_f5f6f8_round);
            sortText.setTextColor(getResources().getColor(R.color.text_color_black));
            sortIcon.setImageResource(R.mipmap.ic_arrow_d_b);
        } else {
            sortLayout.setBackgroundResource(R.drawable.shape_rectangle_4_1f3f76f6_round);
            sortText.setTextColor(getResources().getColor(R.color.text_color_blue));
            sortIcon.setImageResource(R.mipmap.ic_arrow_d_blue);
        }
    }

    /**
     * 重置所有筛选条件
     */
    private void resetFilters() {
        // After the filter view is reset, the fields are read back from it rather than set to
        // null. They then match whatever that view reports as its reset state.
        siftView.resetSelections();
        BuyCarSiftView.SiftSelection selection = siftView.getCurrentDataValue();
        priceRange = selection.getPrice();
        carLevel = selection.getLevel();
        fuelType = selection.getSubLevel();
        countryName = selection.getType();
        if (brandPopup != null) {
            brandPopup.clearSelection();
        }
        // A null brandIds restores the default brand label and makes loadCars send an empty brand
        // array.
        brandIds = null;
        refreshBrandLabel();
        if (sortItems != null && !sortItems.isEmpty()) {
            sortText.setText(sortItems.get(0).getName());
            // sortId goes back to the first item while lastSortId is left as is, so
            // refreshSortState below shows the default look.
            sortId = sortItems.get(0).getId();
        }
        if (sortPopup != null) {
            sortPopup.resetSelection();
        }
        refreshSortState();
        // loadCars reads this flag in its refresh callbacks. On success it shows the reset toast
        // and clears the flag; on failure it clears the flag silently.
        resetting = true;
        refreshLayout.autoRefresh();
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(final String title, final String desc,
                                 final String url, final String imgUrl, String wxMpLink) {
        // The dialog and its three share targets are created once. Title, description, link and
        // image are supplied on every call through updateShareData.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, "", "", "", "");
            List<ShareItemBean> shareItems = new ArrayList<>();
            shareItems.add(new ShareItemBean(R.mipmap.umeng_socialize_wechat, "微信", 0));
            shareItems.add(new ShareItemBean(R.mipmap.umeng_socialize_wxcircle, "朋友圈", 1));
            shareItems.add(new ShareItemBean(R.mipmap.umeng_socialize_copyurl, "复制链接", 5));
            shareDialog.setShareItems(shareItems);
        }
        // The container is drawn to a bitmap on every share, so the poster shows the list as it is
        // at that moment.
        Bitmap bitmap = ViewUtil.viewToBitmap(allContainer);
        shareDialog.updateShareData(title, desc, url, imgUrl);
        shareDialog.shareByType(1);
        shareDialog.setPosterBitmap(bitmap, wxMpLink);
        shareDialog.show();
    }

    /**
     * 加载车系列表数据
     */
    private void loadCars(final boolean refresh) {
        // pageIndex is the next page to request for load-more; a refresh always asks for page 1.
        int targetPage = pageIndex;
        if (refresh) {
            // The list is emptied and the adapter notified before the request, so old rows vanish
            // while the new query loads.
            carList.clear();
            adapter.notifyDataSetChanged();
            targetPage = 1;
        }

        JSONArray typeArray = new JSONArray();
        // Comma-separated values become JSON array elements: "a,b" gives ["a","b"]. A null field
        // gives an empty array, and the brand ids below follow the same rule.
        if (fuelType != null) {
            String[] typeArr = fuelType.split(",");
            for (String type : typeArr) {
                typeArray.put(type);
            }
        }
        JSONArray brandArray = new JSONArray();
        if (brandIds != null) {
            String[] brandArr = brandIds.split(",");
            for (String brand : brandArr) {
                brandArray.put(brand);
            }
        }
        // Every request asks for 20 items of targetPage, with the current sortId and filter
        // fields.
        ApiServiceFactory.getInstance().getCarApi()
                .searchCars(priceRange, carLevel, typeArray, countryName, brandArray, sortId,
                        targetPage, 20, new ResultCallback<SearchAutoListBean>() {
                            @Override
                            public void onResult(SearchAutoListBean result, Object extra) {
                                // Share info and the reset toast are handled only for refreshes.
                                // Load-more responses leave shareInfo as it was.
                                if (refresh) {
                                    refreshLayout.finishRefresh();
                                    SiftCarActivity.this.shareInfo = result.getShareInfo();
                                    if (SiftCarActivity.this.resetting) {
                                        ToastUtils.showMessage("重置成功");
                                        SiftCarActivity.this.resetting = false;
                                    }
                                }
                                // An empty page during load-more marks the list as having no more
                                // data and leaves pageIndex unchanged. During a refresh it shows
                                // the no-data status, since the list was already cleared before
                                // the request.
                                if (result.getReturnList() == null || result.getReturnList().getData() == null
                                        || result.getReturnList().getData().size() == 0) {
                                    if (!refresh) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        return;
                                    }
                                    statusView.showStatus(StatusView.StatusTypeEnum.NO_DATA, "未找到符合条件的车系，再看看吧");
                                    statusView.setVisibility(View.VISIBLE);
                                    return;
                                }
                                // Paging example: a successful refresh sets pageIndex to 2. The
                                // next load-more then requests page 2, and on success pageIndex
                                // becomes 3.
                                if (refresh) {
                                    statusView.setVisibility(View.GONE);
                                    // The list is cleared again here, so the first page replaces
                                    // whatever the list holds when the response arrives.
                                    carList.clear();
                                    pageIndex = 2;
                                } else {
                                    refreshLayout.finishLoadMore();
                                    pageIndex++;
                                }
                                for (int i = 0; i < result.getReturnList().getData().size(); i++) {
                                    SearchAutoListBean.DataBean item = result.getReturnList().getData().get(i);
                                    // The response's total count is copied onto every item of the
                                    // page.
                                    item.setCustom_total_count(result.getReturnList().getDataCount());
                                    carList.add(item);
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(ErrorInfo error, Object extra) {
                                // Errors leave pageIndex unchanged, so the next load-more asks for
                                // the same page again. Both refresh and load-more errors show the
                                // network-error status.
                                if (refresh) {
                                    refreshLayout.finishRefresh();
                                    if (SiftCarActivity.this.resetting) {
                                        SiftCarActivity.this.resetting = false;
                                    }
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                statusView.showStatus(StatusView.StatusTypeEnum.NET_ERROR, "网络加载失败，请稍后重试");
                                statusView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onComplete(Object extra) {
                            }
                        });
    }
}
