/*
 * Shows a membership store screen: a two-column grid of category sections, a tab strip that
 * follows and drives scrolling, and a share button. After onCreate wires the views, the category
 * request fills memberList, categoryNames and positionMap together in setCategories. findViews
 * then writes the membership end time into the list's first item. The grid adapter, the tab titles
 * and the scroll listener all read these three shared collections, so they must be rebuilt
 * together. A separate settings request supplies the share link, and an EventBus message triggers
 * a fresh end-time lookup.
 */
package com.galvinor.tvn.mainfragment.store;


import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnAcceptListener;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.MemberCenterAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.ActivitiesBean;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.MemberBean;
import com.galvinor.tvn.bean.MemberCategoryBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.UserInfoEntity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.galvinor.tvn.component.MemberCenterDecoration;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MemberCenterActivity extends BaseActivity {
    public boolean loading;
    public GridLayoutManager layoutManager;
    public CommonNavigator navigator;
    public CommonNavigatorAdapter pagerAdapter;
    /**
     * Title and message handed to the share dialog together with shareUrl.
     */
    public String titleText = "蓝岸学苑";
    public String messageText = "我已成为蓝岸学苑学员，也来一起跟我学习吧~";
    /**
     * Filled by loadCardUrl and stays null until that response arrives with a card link.
     */
    public String shareUrl;
    public ShareDialog2 shareDialog;
    public RecyclerView recyclerView;
    public MagicIndicator indicator;
    public FragmentContainerHelper navigatorHelper;
    public int currentPosition;
    /**
     * Maps a tab index to the adapter position of that category's first item, e.g. tab 1 ->
     * position 2 when the first category took one item after the top item at 0. Tab clicks scroll
     * by it, and the scroll listener looks it up in reverse.
     */
    public Map<Integer, Integer> positionMap = new HashMap<>();
    /**
     * One title per category that produced items, so index i here matches key i in positionMap.
     */
    public List<String> categoryNames = new ArrayList<>();
    /**
     * Rows shown by memberAdapter. This instance is given to the adapter, so setCategories clears
     * and refills it in place.
     */
    public List<MemberBean> memberList = new ArrayList<>();
    public MemberCenterAdapter memberAdapter;


    //成功申请会员的时候刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(MessageEvent messageEvent) {
        // Other messages are ignored. This one reloads only the end time in the first list item,
        // not the categories.
        if ("applyMemberSuccess".equals(messageEvent.getMessage())) {
            findViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the sharing SDK so that share flows started from shareDialog can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        setTitleText("蓝岸学苑");
        // rightImage comes from BaseActivity and acts as the share button wired in setListeners.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        // Order matters: initViews creates memberAdapter, recyclerView and indicator, which
        // setListeners and initNavigator use. initNavigator creates pagerAdapter and navigator
        // before the response to bindListeners can reach setCategories.
        initViews();
        setListeners();
        initNavigator();
        bindListeners();
        loadCardUrl();
        // Registered after setup and unregistered in onDestroy, so handleMessageEvent runs only
        // while the screen exists.
        EventBus.getDefault().register(this);

    }

    private void initViews() {
        recyclerView = findViewById(R.id.activity_member_center_recyclerView);
        indicator = findViewById(R.id.activity_member_center_magicIndicator);
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MemberCenterDecoration(this));
        memberAdapter = new MemberCenterAdapter(this, memberList);
        recyclerView.setAdapter(memberAdapter);
        // Two columns. Commodity rows (type 1, including the filler added in setCategories) take
        // one cell each, so two sit side by side. Types 0, 2, 3, 4 and 5 take the full row, and
        // unknown types take one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (memberAdapter.getItemViewType(position)) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        return 1;
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity and stops the EventBus delivery registered in
        // onCreate.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog is the EasyPermissions receiver. Before the first share tap it does not
        // exist, and results are not forwarded.
        if (shareDialog != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }

    /**
     * Launches the screen with no extras; everything it shows is fetched during creation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MemberCenterActivity.class);
        context.startActivity(intent);
    }


    //滑动置特定位置上
    private void scrollToPositionWithOffset(int i) {
        // Leaves the target item 58dp below the list's top edge instead of flush against it.
        layoutManager.scrollToPositionWithOffset(i, DensityUtil.dp2px(this, 58));
    }

    private void bindListeners() {
        // Requests categories for the current user. setCategories must run before findViews,
        // because findViews writes into memberList's first item, which exists only after the list
        // is built. A response code other than 1001 is shown as a toast and the list is left
        // unchanged.
        ApiServiceFactory.getInstance().getShopApi().getVipCategories(UserInfoUtils.getUserIdString(),
                new ResultCallback<MemberCategoryBean>() {
                    @Override
                    public void onResult(MemberCategoryBean resultData, Object tag) {
                        if (resultData.getResponseCode() == 1001) {
                            if (resultData.getResponseData() != null) {
                                setCategories(resultData.getResponseData().getList());  //置最终数据
                                findViews();
                            }
                        } else {
                            ToastUtils.showMessage(resultData.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {


                    }
                });
    }

    private void findViews() {
        // Fetches user info and formats its card end time as yyyy-MM-dd HH:mm into position 0, the
        // type-3 item from setCategories, then redraws only that row. If the list is still empty,
        // for instance when the event arrives before categories load, the value is dropped. Errors
        // are ignored.
        ApiServiceFactory.getInstance().getUserApi().getUserInfo(UserInfoUtils.getUserIdString(),
                new ResultCallback<UserInfoEntity>() {
                    @Override
                    public void onResult(UserInfoEntity resultData, Object tag) {
                        if (resultData.getResponseCode() == 1001) {
                            String cardEndTime = TimeFormatter.formatTimestamp("yyyy-MM-dd HH:mm", resultData.getResponseData().getCardEndTime());
                            if (memberList != null && !memberList.isEmpty()) {
                                memberList.get(0).setEndTimeStr(cardEndTime);
                                memberAdapter.notifyItemChanged(0);
                            }
                        }

                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {

                    }

                    @Override
                    public void onComplete(Object tag) {


                    }
                });
    }


    private void loadCardUrl() {
        // Stores the card link from the app settings for sharing. On another code, missing data or
        // an error, shareUrl keeps its previous value.
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity resultData, Object tag) {
                if (resultData.getResponseCode() == 1001
                        && resultData.getResponseData() != null
                        && resultData.getResponseData().getYzConfig() != null) {
                    shareUrl = resultData.getResponseData().getYzConfig().getCardUrl();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {
            }
        });
    }


    private void setListeners() {

        memberAdapter.setListener(new OnAcceptListener() {
            @Override
            public void onAccept() {
                // The adapter's accept callback opens the open/renew screen with type 2.
                OpenMemberAndRenewActivity.startWithType(MemberCenterActivity.this, 2);
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built once on the first tap with the shareUrl known at that moment. Later taps
                // reuse the same dialog and its values.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog2(MemberCenterActivity.this, titleText, messageText, shareUrl, "");
                }
                shareDialog.show();

            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * 移动时将指示器状态置为选中
             * @param recyclerView RecyclerView
             * @param dx 水平移动距离
             * @param dy 垂直移动距离
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Position 0 is the top item, so the tab strip is hidden while the first visible
                // item is position 0 and shown once the list scrolls past it.
                if (firstVisibleItemPosition == 0) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
                // When the final item is visible, the last tab is selected. The last section may
                // be too short for its first item to reach the top and be matched below.
                if (lastVisibleItemPosition == memberList.size() - 1) {
                    navigatorHelper.handlePageSelected(categoryNames.size() - 1);
                    return;
                }
                // The tab changes only when the first visible item is exactly a category's first
                // item. For example, with positionMap {0:1, 1:2}, first visible 2 selects tab 1,
                // while positions between those items keep the current tab. The scan walks every
                // entry.
                int i = -1;
                if (positionMap.containsValue(firstVisibleItemPosition)) {
                    for (Map.Entry<Integer, Integer> entry : positionMap.entrySet()) {
                        if (firstVisibleItemPosition == entry.getValue()) {
                            i = entry.getKey();
                            break;
                        }
                    }

                }
                if (i != -1) {
                    navigatorHelper.handlePageSelected(i);
                }
            }

        });

    }


    private void initNavigator() {
        navigatorHelper = new FragmentContainerHelper();
        navigator = new CommonNavigator(this);
        // Keeps the selected title centred as the strip scrolls, with 20dp padding at both ends.
        navigator.setScrollPivotX(0.5f);
        navigator.setLeftPadding(DensityUtil.dp2px(this, 20));
        navigator.setRightPadding(DensityUtil.dp2px(this, 20));
        navigator.setBackgroundColor(getResources().getColor(R.color.white));
        pagerAdapter = new CommonNavigatorAdapter() { //标题数据区
            @Override
            public int getCount() {
                // The count follows categoryNames, so the strip is empty until setCategories runs.
                return categoryNames == null ? 0 : categoryNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categoryNames.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_blue));
                simplePagerTitleView.setTextSize(12);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() { //点击事件
                    @Override
                    public void onClick(View v) {
                        // Selects the tab at once and scrolls the grid to that category's first
                        // item. A tab with no mapped position only changes the selection.
                        navigatorHelper.handlePageSelected(index);
                        if (positionMap.get(index) != null) {
                            scrollToPositionWithOffset(positionMap.get(index));
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selection shows only through the normal and
                // selected colours set on each title.
                return null;
            }

        };
        navigator.setAdapter(pagerAdapter);  //设置文字内容
        indicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE); //分割线
        // A ColorDrawable made with no colour is transparent, so this acts as a 15dp gap between
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MemberCenterActivity.this, 15);
            }
        });
        // From here on, handlePageSelected calls on navigatorHelper move this indicator's
        // selection.
        navigatorHelper.attachMagicIndicator(indicator);
    }

    /**
     * Rebuilds all three shared collections from the response; a null list leaves the previous
     * content untouched. A category with voices becomes one type-5 item. Otherwise, a category
     * with commodities or activities becomes a type-0 item, its commodities (type 1), its
     * activities (type 2) and a type-4 item. Categories with none of these get no tab.
     */
    private void setCategories(List<MemberCategoryBean.ResponseDataBean.ListBean> list) {
        if (list == null) {
            return;
        }
        positionMap.clear();
        categoryNames.clear();
        memberList.clear();
        // Example: a voices category followed by one with 3 commodities and 1 activity gives 0
        // top, 1 voices, 2 type-0, 3-5 commodities, 6 filler, 7 activity, 8 type-4, and
        // positionMap {0:1, 1:2}.
        MemberBean memberBean = new MemberBean();
        memberBean.setType(3);
        memberList.add(memberBean);
        int realCategoryIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            MemberCategoryBean.ResponseDataBean.ListBean data = list.get(i);  //当前标题数据
            // Voices take precedence: a category that has voices ignores its commodities and
            // activities.
            if (data.getVoices() != null && !data.getVoices().isEmpty()) {
                realCategoryIndex++;
                categoryNames.add(data.getCategoryName());
                // Recorded before the item is added, so the value is that item's position.
                positionMap.put(realCategoryIndex, memberList.size());
                MemberBean bean = new MemberBean();
                bean.setType(5);
                bean.setCategoryName(data.getCategoryName());
                bean.setVoicesList(data.getVoices());
                bean.setSubTitle(data.getSubTitle());
                memberList.add(bean);

            } else if ((data.getCommodities() != null && !data.getCommodities().isEmpty())
                    || data.getActivities() != null && !data.getActivities().isEmpty()) { //商品数据活动数据
                realCategoryIndex++;
                categoryNames.add(data.getCategoryName());
                positionMap.put(realCategoryIndex, memberList.size());
                MemberBean bean = new MemberBean(0, data.getCategoryId(), data.getCategoryName(), "", "", "", "", "", null);
                bean.setSubTitle(data.getSubTitle());
                memberList.add(bean);

                if (data.getCommodities() != null) {
                    for (int j = 0; j < data.getCommodities().size(); j++) {
                        MemberCategoryBean.ResponseDataBean.ListBean.CommoditiesBean commoditiesBean = data.getCommodities().get(j);
                        MemberBean commoditiesBean1;
                        commoditiesBean1 = new MemberBean(1, data.getCategoryId(),
                                data.getCategoryName(), commoditiesBean.getCommodityId(), commoditiesBean.getCommodityName(),
                                commoditiesBean.getLogo(), commoditiesBean.getVirtualFilePath(), commoditiesBean.getEmail(), null);
                        commoditiesBean1.setYzDetailUrl(commoditiesBean.getYzDetailUrl());
                        memberList.add(commoditiesBean1);
                        // An odd commodity count leaves the last commodity alone in its row. For
                        // example, 3 commodities end at j = 2, so an empty type-1 item fills the
                        // second column; with 2 commodities the last j is 1 and nothing is added.
                        if (j % 2 == 0 && j == data.getCommodities().size() - 1) {
                            MemberBean emptyBean = new MemberBean();
                            emptyBean.setType(1);
                            emptyBean.setEmptyObject(true);
                            memberList.add(emptyBean);
                        }
                    }
                }

                if (data.getActivities() != null) {
                    for (ActivitiesBean bean1 : data.getActivities()) {
                        MemberBean memberBean1 = new MemberBean(2, data.getCategoryId(), data.getCategoryName(), "", "", "", "", "", bean1);
                        memberList.add(memberBean1);
                    }
                }

                MemberBean bean2 = new MemberBean(4,
                        data.getCategoryId(), data.getCategoryName(), "", "", "", "", "", null);
                memberList.add(bean2);
            }
        }
        // Both adapters refresh from the rebuilt lists, and the divider set up in initNavigator is
        // then applied again to the title container.
        pagerAdapter.notifyDataSetChanged(); //设置标题数据
        memberAdapter.notifyDataSetChanged();
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE); //分割线
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MemberCenterActivity.this, 15);
            }
        });
    }
}
