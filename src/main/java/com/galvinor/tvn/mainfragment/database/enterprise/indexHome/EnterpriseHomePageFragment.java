/*
 * Shows a company's showroom as one vertical list of sections under a scrollable title bar.
 * Loading takes two requests, the channel order and then the showroom data; renderChannelSections
 * then adds one header view per channel that has data, in channel order, and adds the matching
 * title to sectionTitles, so tab i and list position i name the same section. Title taps scroll
 * the list and list scrolls move the indicator, with scrollSyncSuppressed keeping the two from
 * undoing each other. "More" and expand actions need a login and a complete profile; the clicked
 * action is stored in pendingMoreTypeValue and resumed by the local "user_login" broadcast or the
 * EventBus profile event. initView must run before afterInit, whose setupNavigator uses the
 * indicator view, and onDestroy undoes the registrations made in initView.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnItemPositionListener;
import app.net.ApiServiceFactory;
import app.ui.commonmodule.CommonModuleView;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.SpCache;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.adapter.EnterpriseDeviceAdapter;
import com.galvinor.tvn.adapter.EnterpriseExampleAdapter;
import com.galvinor.tvn.adapter.EnterpriseHonorAdapter;
import com.galvinor.tvn.adapter.EnterpriseNaturalAdapter;
import com.galvinor.tvn.adapter.EnterprisePatentListAdapter;
import com.galvinor.tvn.adapter.InviterRankAdapter;
import com.galvinor.tvn.adapter.SimpleSiftAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.DeviceListDetailEntity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.EnterpriseShareListBean;
import com.galvinor.tvn.bean.EvaluationBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.PatentDetailEntity;
import com.galvinor.tvn.bean.PatentListBean;
import com.galvinor.tvn.bean.ProductListBean;
import com.galvinor.tvn.bean.ProductListDetailEntity;
import com.galvinor.tvn.bean.ShowRoomChannelSortEntity;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;
import com.galvinor.tvn.bean.ShowRoomShareRankBean;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.component.EnterpriseExampleSpaceItemDecoration;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.dialog.ProductCaseDialog;
import com.galvinor.tvn.login.ImprovePersonInfoActivity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreDeviceActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreHonorActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreNaturalActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MorePatentActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.MoreProductActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.BiddingInfoActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.BrandInfoActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.CertificateInfoActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.CommerceLicenseActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.CommercePunishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.CommercePunishChinaActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.CourtActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.CreditLicenseActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.FinancingInfoActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.HistoryHoldersActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.HistoryPunishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.ImageOrPdfViewerActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.ImportExportCreditActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.InviterRankActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.JudgeDocumentActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.PatentInfoActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.ProductionBaseActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.RelationGraphActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.SoftWareRightsActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.index_second_page.WebInfoActivity;
import com.galvinor.tvn.widget.CustomChart;
import com.galvinor.tvn.widget.RelationGraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class EnterpriseHomePageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab bar whose tab index equals the adapter position of the matching section header; it is
     * wired to commonNavigator in setupNavigator.
     */
    private MagicIndicator magicIndicator;

    /**
     * Holds every section as a header view, added in render order. The login receiver replaces it
     * with a fresh instance before a full reload, so the rebuilt sections go onto an empty
     * wrapper.
     */
    private WrapperAdapter wrapperAdapter;

    /**
     * Reads sectionTitles for its count and labels, so it has to be notified after sectionTitles
     * changes, as renderChannelSections does at its end.
     */
    private CommonNavigatorAdapter titleAdapter;

    private CommonNavigator commonNavigator;

    /**
     * Drives which tab the indicator shows as selected; it is fed both by title taps and by the
     * list's first visible position while scrolling.
     */
    private FragmentContainerHelper indicatorHelper;

    /**
     * Set by a title tap so the next onScrolled call skips syncing the indicator once. Without it
     * the scroll caused by the tap could select a different tab than the one tapped, for example
     * when a short section near the end cannot be scrolled to the top.
     */
    private boolean scrollSyncSuppressed = false;

    /**
     * Position of the evaluation section in sectionTitles, and so in the list, or -1 when that
     * section was not added; with -1 the replay check in onScrolled can never match.
     */
    private int evaluationChartIndex = -1;

    /**
     * Shared by the scroll listener and the title taps; the positions it reports are header
     * positions, which equal sectionTitles indices.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Fully visible range seen by the previous onScrolled call. Both start at -1, so a chart at
     * position 0 counts as newly entering on the first scroll.
     */
    private int lastStartIndex = -1;
    private int lastEndIndex = -1;

    /**
     * Product to open once loading is done, -1 for none. It is cleared after use, either when its
     * case dialog opens or inside openMoreProducts, so later reloads do not reopen it.
     */
    private int productId = -1;

    /**
     * Section title to jump to after the first render; it is set to null once found, so reloads
     * keep the user's scroll position.
     */
    private String categoryName;

    //公司id
    private int companyId;
    // 分享的用户id
    private int shareUserId;
    // 产品案例
    private TextView mainProductTitleText;// 主营产品
    private TextView mainProductText;
    private RecyclerView exampleRecyclerView;
    private EnterpriseExampleAdapter exampleAdapter;
    private TextView mainProductMoreText;
    /**
     * Backing list of exampleAdapter, refilled in place during render with at most the first six
     * products; it is also handed to ProductCaseDialog for the deep-linked product.
     */
    private List<ProductListBean> productList = new ArrayList<>();
    private View mainProductView;
    //直接客户和间接客户
    private TextView percentContactText;
    private TextView directContactText;
    private TextView directText;
    private TextView indirectContactText;
    private TextView indirectText;
    private View clientView;
    //企业设备
    private TextView deviceTitleText;
    private TextView deviceCountText;
    private TextView deviceMoreText;
    private RecyclerView deviceRecyclerView;
    private EnterpriseDeviceAdapter deviceAdapter;
    /**
     * Backing list shared with deviceAdapter; it is refilled in place so the adapter sees the new
     * rows after notifyDataSetChanged.
     */
    private List<ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean> equipmentList = new ArrayList<>();
    private View equipmentView;
    /**
     * Detail from the most recent showDeviceDetailDialog fetch, null until one succeeds;
     * openMoreDevices passes it on as an extra.
     */
    private DeviceListDetailEntity.ResponseDataBean deviceDetail;
    //体系认证
    private TextView naturalTitleText;
    private TextView naturalCountText;
    private TextView naturalMoreText;
    private RecyclerView naturalRecyclerView;
    private EnterpriseNaturalAdapter naturalAdapter;
    private List<ShowRoomInfoEntity.ResponseDataBean.CertificateInfoBean.CertificateListBean> certificateList = new ArrayList<>();
    private View certificateView;
    //企业荣誉
    private TextView honorTitleText;
    private TextView honorCountText;
    private TextView honorMoreText;
    private RecyclerView honorRecyclerView;
    private EnterpriseHonorAdapter honorAdapter;
    private List<ShowRoomInfoEntity.ResponseDataBean.CompanyHonorInfoBean.CompanyHonorListBean> honorList = new ArrayList<>();
    private View honorView;
    //专利
    private View patentView;
    private TextView patentTitleText;
    private TextView patentCountText;
    private TextView patentMoreText;
    private RecyclerView patentRecyclerView;
    private EnterprisePatentListAdapter patentAdapter;
    private LinearLayout patentContentLayout;
    private List<PatentListBean> patentList = new ArrayList<>();
    private PatentDetailEntity.ResponseDataBean patentDetail;
    private ProductListDetailEntity.ResponseDataBean productDetail;
    //工商信息
    private View businessView;
    /**
     * Whether the hidden part of the business section is shown. Only going from collapsed to
     * expanded is gated by login; collapsing always runs at once.
     */
    private boolean businessExpanded;
    private TextView legalPersonText;
    private TextView legalPersonTitleText;
    private TextView registerMoneyText;
    private TextView registerMoneyTitleText;
    private TextView foundTimeText;
    private TextView foundTimeTitleText;
    private TextView registerAddressTitleText;
    private TextView registerAddressText;
    private TextView insuredTitleText;
    private TextView insuredText;
    private TextView companyNatureText;
    private TextView companyNatureTitleText;
    private TextView creditCodeText;
    private TextView creditCodeTitleText;
    private TextView registerCodeText;
    private TextView registerCodeTitleText;
    private TextView taxpayerTitleText;
    private TextView taxpayerText;
    private TextView institutionTitleText;
    private TextView institutionText;
    private TextView checkDateTitleText;
    private TextView checkDateText;
    private TextView belongTradeTitleText;
    private TextView belongPlaceTitleText;
    private TextView belongTradeText;
    private TextView belongPlaceText;
    private TextView registrationTitleText;
    private TextView oldNameTitleText;
    private TextView englishNameTitleText;
    private TextView saleYearTitleText;
    private TextView registrationText;
    private TextView oldNameText;
    private TextView englishNameText;
    private TextView saleYearText;
    private LinearLayout recCapLayout;
    private TextView recCapText;
    private LinearLayout businessHideLayout;
    private TextView openBusinessText;
    //服务信息
    private TextView developNumText;
    private TextView yearSaleMoneyText;
    private TextView yearYieldText;
    private TextView annualOutputText;
    private TextView totalMoneyText;
    private TextView qualityText;
    private TextView exportExperienceText;
    private TextView exportMarketText;
    private TextView developNumTitleText;
    private TextView yearSaleMoneyTitleText;
    private TextView yearYieldTitleText;
    private TextView yearOutputTitleText;
    private TextView totalMoneyTitleText;
    private TextView qualityTitleText;
    private TextView exportExperienceTitleText;
    private TextView exportMarketTitleText;
    private TextView staffSizeTitleText;
    private TextView staffSizeText;
    private TextView linkTitleText;
    private TextView linkText;
    private LinearLayout exportMarketLayout;
    private LinearLayout exportAnnualLayout;
    private TextView exportAnnualTitleText;
    private TextView exportAnnualText;
    private View serviceView;
    /**
     * Whether the hidden part of the service section is shown; gated the same way as
     * businessExpanded, only when expanding.
     */
    private boolean serviceExpanded;
    private LinearLayout serviceHideLayout;
    private TextView openServiceText;
    //排行榜
    private TextView inviterCountText;
    /**
     * Same list object the rank adapter displays; fetchInviterRank refills it in place, so it must
     * stay the adapter's list.
     */
    private List<EnterpriseShareListBean> shareRankList;
    private InviterRankAdapter inviterRankAdapter;
    private CustomChart evaluationChart;
    //记录需要登录或完善信息的操作，完成后继续执行
    private int pendingMoreTypeValue = -1;

    /**
     * Channel entries after sorting by their own ordering; each entry's value names one section,
     * and the list order decides the section order.
     */
    private List<ShowRoomChannelSortEntity.ResponseDataBean> channelSortList = new ArrayList<>();
    private LinearLayout pageContainerLayout;

    /**
     * Titles of the sections actually added, in the same order as their header views, so index i
     * here is adapter position i. A title is only added in the same step as its header.
     */
    private List<String> sectionTitles = new ArrayList<>();

    //展厅信息
    private ShowRoomInfoEntity.ResponseDataBean showRoomInfo;
    //工商信息
    private ShowRoomInfoEntity.ResponseDataBean.BusinessBean businessInfo;
    //服务信息
    private ShowRoomInfoEntity.ResponseDataBean.ServiceBean serviceInfo;

    private static Bitmap sharedBitmap;

    /**
     * Reads the launch arguments, builds the tab bar and starts the two-step load. productId falls
     * back to -1 when absent, while the other ints fall back to Bundle's default of 0.
     */
    @Override
    public void afterInit() {
        super.afterInit();
        if (getArguments() != null) {
            companyId = getArguments().getInt("companyId");
            shareUserId = getArguments().getInt("shareUserId");
            categoryName = getArguments().getString("categoryName");
            productId = getArguments().getInt("productId", -1);
        }

        // The navigator has to exist before loading starts, because rendering ends with
        // titleAdapter and indicatorHelper calls.
        setupNavigator();
        loadChannelSort();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enterprise_home_page, container, false);
    }

    @Override
    public void initView(View view) {
        // The fixed sections are inflated up front and kept in fields, so renderChannelSections
        // can fill them and attach them as headers later.
        initSectionViews();

        pageContainerLayout = view.findViewById(R.id.fragment_enterprise_home_page_container_ll);
        magicIndicator = view.findViewById(R.id.fragment_enterprise_home_page_indicator);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_enterprise_home_page_content_recyclerview);

        // The wrapped adapter is given null data; every visible section of the page is added as a
        // header view of the wrapper.
        SimpleSiftAdapter simpleAdapter = new SimpleSiftAdapter(getContext(), null, false);
        wrapperAdapter = new WrapperAdapter(simpleAdapter);

        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(wrapperAdapter);
        // Keeps the tab bar following the list and replays the evaluation chart when it comes back
        // fully into view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                linearLayoutManager.findLastVisibleItemPosition();
                int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                Logger.info("evaluationChart", "lastStart---->" + lastStartIndex);
                Logger.info("evaluationChart", "lastEnd---->" + lastEndIndex);
                Logger.info("evaluationChart", "start---->" + firstCompletelyVisibleItemPosition);
                Logger.info("evaluationChart", "end---->" + lastCompletelyVisibleItemPosition);
                Logger.info("evaluationChart", "mEvaluationChartIndex---->" + evaluationChartIndex);
                // 评价图表重新完整进入可见范围时重播动画
                if ((evaluationChartIndex < lastStartIndex || evaluationChartIndex > lastEndIndex) && firstCompletelyVisibleItemPosition <= evaluationChartIndex && evaluationChartIndex <= lastCompletelyVisibleItemPosition) {
                    if (evaluationChart != null) {
                        evaluationChart.reset();
                    }
                }
                // Stored after the check, so the next call compares against this frame's range.
                lastStartIndex = firstCompletelyVisibleItemPosition;
                lastEndIndex = lastCompletelyVisibleItemPosition;

                // Consumes the flag set by a title tap, so one scroll event does not override the
                // tapped tab; the range bookkeeping above still runs first.
                if (scrollSyncSuppressed) {
                    scrollSyncSuppressed = false;
                    return;
                }
                // The first partly visible position is used directly as the tab index, which works
                // because section i sits at header position i.
                indicatorHelper.handlePageSelected(firstVisibleItemPosition);
            }
        });

        // Subscribes onMessageEventLoad; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Listens for the local "user_login" broadcast; its entranceType extra tells which gated
        // action started the login.
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String entranceType = intent.getStringExtra("entranceType");
                // A login started with a missing or empty entrance type resumes nothing here.
                if (TextUtils.isEmpty(entranceType)) {
                    return;
                }
                // Entrances from the more and expand links: after a profile check, the stored
                // pending action continues.
                if (personInfoEntranceList.contains(entranceType)) {
                    checkProfileAndResume();
                } else if (adapterEntranceList.contains(entranceType)) {
                    // Entrances from sections whose content depends on login state: every section
                    // is rebuilt from the channel order onto a new wrapper adapter, since the
                    // existing headers were built before the login.
                    wrapperAdapter = new WrapperAdapter(simpleAdapter);
                    recyclerView.setAdapter(wrapperAdapter);
                    loadChannelSort();
                }
            }
        };
        // Registered through LocalBroadcastManager, so only in-process senders reach it.
        // Registration needs a Context, and onDestroy unregisters under the same null check.
        IntentFilter intentFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, intentFilter);
        }
    }

    private void clearState() {

    }

    /**
     * Handles the four "more" links registered with this listener. Each records its pending code
     * before the check, so the action can resume after login or profile completion.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_main_product_more: {
                pendingMoreTypeValue = 0;
                if (checkLoginAndProfile("company_detail_more_product")) {
                    openMoreProducts();
                }
            }
            break;
            case R.id.tv_natural_more: {
                pendingMoreTypeValue = 1;
                if (checkLoginAndProfile("company_detail_more_certificate")) {
                    openMoreNatural();
                }
            }
            break;
            case R.id.tv_device_more: {
                pendingMoreTypeValue = 2;
                if (checkLoginAndProfile("company_detail_more_equipment")) {
                    openMoreDevices();
                }
            }
            break;
            case R.id.tv_patent_more: {
                pendingMoreTypeValue = 3;
                if (checkLoginAndProfile("company_detail_more_patent")) {
                    openMorePatents();
                }
            }
            break;
        }
    }

    /**
     * Builds the container's drawing cache and returns that cache bitmap; the bitmap is managed by
     * the view's cache rather than being an independent copy.
     */
    public Bitmap captureContentBitmap() {
        pageContainerLayout.setDrawingCacheEnabled(true);
        pageContainerLayout.buildDrawingCache();
        pageContainerLayout.setDrawingCacheBackgroundColor(Color.WHITE);
        return pageContainerLayout.getDrawingCache(true);
    }

    /**
     * Undoes the registrations made in initView; the receiver is only unregistered when a Context
     * is available, matching the guard used when it was registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
    }

    /**
     * Builds the title bar: tabs come from sectionTitles, tapping a tab scrolls the list, and a
     * line indicator marks the selected tab. There are zero tabs until a render fills
     * sectionTitles.
     */
    private void setupNavigator() {
        indicatorHelper = new FragmentContainerHelper();
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setReselectWhenLayout(false);
        // A pivot of 0.5 scrolls the bar so the selected tab sits near the middle.
        commonNavigator.setScrollPivotX(0.5F);
        commonNavigator.setLeftPadding(DensityUtil.dpToPx(getContext(), 10F));
        commonNavigator.setRightPadding(DensityUtil.dpToPx(getContext(), 10F));
        commonNavigator.setBackgroundColor(Color.WHITE);

        titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero tabs while sectionTitles is empty, so the bar stays blank until a render
                // finishes.
                return sectionTitles == null ? 0 : sectionTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(1.0F);
                titleView.setText(sectionTitles.get(index));
                // getResources throws once the fragment is detached, so the colors are only set
                // while it is added; otherwise the title view keeps its default colors.
                if (isAdded()) {
                    titleView.setNormalColor(getResources().getColor(R.color.text_color_black_low));
                    titleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                }
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is raised first because the scroll below can trigger
                        // onScrolled, which would otherwise re-select the tab from the first
                        // visible item.
                        scrollSyncSuppressed = true;
                        indicatorHelper.handlePageSelected(index);
                        // An offset of 0 puts the section header at the top of the list; the tab
                        // index doubles as the adapter position.
                        linearLayoutManager.scrollToPositionWithOffset(index, 0);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below instead of the
                // tab's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                if (isAdded()) {
                    indicator.setColors(getResources().getColor(R.color.text_color_blue));
                }
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        };

        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Gives a 5dp gap between tabs: a ColorDrawable built with no color draws nothing, so only
        // its overridden intrinsic width matters.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分隔线
        ColorDrawable colorDrawable = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 5);
            }
        };
        titleContainer.setDividerDrawable(colorDrawable);
        // Attaching lets handlePageSelected move this indicator.
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Entrance types of the more and expand links; after login they resume pendingMoreTypeValue
     * through checkProfileAndResume. Each must equal the string passed to checkLoginAndProfile by
     * its link.
     */
    private List<String> personInfoEntranceList = Arrays.asList(
            "company_detail_more_product",
            "company_detail_more_certificate",
            "company_detail_more_equipment",
            "company_detail_more_patent",
            "company_detail_industrial_more",
            "company_detail_business_more",
            "company_detail_more_honor");

    /**
     * Entrance types from sections that are built differently for logged-out users; after a login
     * from one of them the whole page is rebuilt. Each must equal the string passed to
     * LoginActivity.start in its section builder.
     */
    private List<String> adapterEntranceList = Arrays.asList(
            "company_detail_productionBase",
            "company_detail_filDownload",
            "company_detail_atlas",
            "company_detail_more_productionBase",
            "company_detail_knowledge",
            "company_detail_manage", "company_detail_risk", "company_detail_law", "company_detail_history");

    /**
     * Inflates the fixed sections once and wires their adapters and click handlers; their data is
     * filled later by renderChannelSections. They are inflated without a parent because the
     * wrapper adapter later hosts them as headers.
     */
    private void initSectionViews() {
        //主营产品
        mainProductView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_main_product_view, null, false);
        mainProductTitleText = mainProductView.findViewById(R.id.tv_company_main_title);
        mainProductText = mainProductView.findViewById(R.id.tv_main_product_content);
        exampleRecyclerView = mainProductView.findViewById(R.id.rc_example_list);
        mainProductMoreText = mainProductView.findViewById(R.id.tv_main_product_more);

        exampleAdapter = new EnterpriseExampleAdapter(this, productList, companyId);
        // Product cards use a two-column grid with its own spacing decoration, over the shared
        // productList.
        GridLayoutManager example_layoutManager = new GridLayoutManager(getContext(), 2);
        exampleRecyclerView.setLayoutManager(example_layoutManager);
        exampleRecyclerView.addItemDecoration(new EnterpriseExampleSpaceItemDecoration(getContext()));
        exampleRecyclerView.setAdapter(exampleAdapter);
        // Nested scrolling is off on each inner list here, so vertical drags go to the outer page
        // list.
        exampleRecyclerView.setNestedScrollingEnabled(false);

        //配套客户
        clientView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_maintypic_client_view, null, false);
        directText = clientView.findViewById(R.id.maintypic_client_direct_tv);
        directContactText = clientView.findViewById(R.id.maintypic_client_direct_contact_tv);
        indirectText = clientView.findViewById(R.id.maintypic_client_indirect_tv);
        indirectContactText = clientView.findViewById(R.id.maintypic_client_indirect_contact_tv);
        percentContactText = clientView.findViewById(R.id.maintypic_client_percent_contact_tv);
        // All three contact prompts route to requestContact, which checks login first.
        directContactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestContact();
            }
        });
        indirectContactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestContact();
            }
        });
        percentContactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestContact();
            }
        });

        //企业设备
        equipmentView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_equipment_view, null, false);
        deviceTitleText = equipmentView.findViewById(R.id.tv_company_device);
        deviceCountText = equipmentView.findViewById(R.id.tv_device_num);
        deviceMoreText = equipmentView.findViewById(R.id.tv_device_more);
        deviceRecyclerView = equipmentView.findViewById(R.id.rc_device_list);
        deviceAdapter = new EnterpriseDeviceAdapter(this, equipmentList);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        // Devices scroll horizontally inside their section.
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        deviceRecyclerView.setLayoutManager(layoutManager1);
        deviceRecyclerView.setAdapter(deviceAdapter);
        deviceRecyclerView.setNestedScrollingEnabled(false);

        //体系认证
        certificateView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_certificate_view, null, false);
        naturalTitleText = certificateView.findViewById(R.id.tv_company_natural);
        naturalCountText = certificateView.findViewById(R.id.tv_natural_num);
        naturalMoreText = certificateView.findViewById(R.id.tv_natural_more);
        naturalRecyclerView = certificateView.findViewById(R.id.rc_natural_list);
        naturalAdapter = new EnterpriseNaturalAdapter(getContext(), certificateList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        naturalRecyclerView.setLayoutManager(layoutManager2);
        naturalRecyclerView.setAdapter(naturalAdapter);
        naturalRecyclerView.setNestedScrollingEnabled(false);

        //企业荣誉
        honorView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_certificate_view, null, false);
        honorTitleText = honorView.findViewById(R.id.tv_company_natural);
        honorCountText = honorView.findViewById(R.id.tv_natural_num);
        honorMoreText = honorView.findViewById(R.id.tv_natural_more);
        honorRecyclerView = honorView.findViewById(R.id.rc_natural_list);
        honorAdapter = new EnterpriseHonorAdapter(getContext(), honorList);
        LinearLayoutManager honorLayoutManager = new LinearLayoutManager(getContext());
        honorLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        honorRecyclerView.setLayoutManager(honorLayoutManager);
        honorRecyclerView.setAdapter(honorAdapter);
        honorRecyclerView.setNestedScrollingEnabled(false);

        //专利信息
        patentView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_patent_view, null, false);
        patentTitleText = patentView.findViewById(R.id.tv_company_patent);
        patentContentLayout = patentView.findViewById(R.id.ll_patent_view);
        patentCountText = patentView.findViewById(R.id.tv_patent_num);
        patentMoreText = patentView.findViewById(R.id.tv_patent_more);
        patentRecyclerView = patentView.findViewById(R.id.rc_patent_list);
        patentAdapter = new EnterprisePatentListAdapter(getContext(), patentList);
        LinearLayoutManager patentLayoutManager = new LinearLayoutManager(getContext());
        patentLayoutManager.setOrientation(RecyclerView.VERTICAL);
        patentRecyclerView.setLayoutManager(patentLayoutManager);
        patentRecyclerView.setAdapter(patentAdapter);
        patentRecyclerView.setNestedScrollingEnabled(false);

        //工商信息
        businessView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_business_information_view, null, false);
        legalPersonTitleText = businessView.findViewById(R.id.tv_legal_person_title);
        legalPersonText = businessView.findViewById(R.id.tv_legal_person);
        registerMoneyTitleText = businessView.findViewById(R.id.tv_register_money_title);
        registerMoneyText = businessView.findViewById(R.id.tv_register_money);
        foundTimeTitleText = businessView.findViewById(R.id.tv_found_time_title);
        foundTimeText = businessView.findViewById(R.id.tv_found_time);
        registerAddressTitleText = businessView.findViewById(R.id.tv_register_address_title);
        registerAddressText = businessView.findViewById(R.id.tv_register_address);
        insuredTitleText = businessView.findViewById(R.id.tv_insured_title);
        insuredText = businessView.findViewById(R.id.tv_insured);
        companyNatureText = businessView.findViewById(R.id.tv_company_nature);
        companyNatureTitleText = businessView.findViewById(R.id.tv_company_nature_title);
        creditCodeText = businessView.findViewById(R.id.tv_credit_code);
        creditCodeTitleText = businessView.findViewById(R.id.tv_credit_code_title);
        registerCodeText = businessView.findViewById(R.id.tv_register_code);
        registerCodeTitleText = businessView.findViewById(R.id.tv_register_code_title);
        taxpayerTitleText = businessView.findViewById(R.id.tv_taxpayer_title);
        taxpayerText = businessView.findViewById(R.id.tv_taxpayer);
        institutionTitleText = businessView.findViewById(R.id.tv_institution_title);
        institutionText = businessView.findViewById(R.id.tv_institution);
        checkDateTitleText = businessView.findViewById(R.id.tv_check_date_title);
        checkDateText = businessView.findViewById(R.id.tv_check_date);
        belongTradeTitleText = businessView.findViewById(R.id.tv_belong_trade_title);
        belongPlaceTitleText = businessView.findViewById(R.id.tv_belong_place_title);
        belongTradeText = businessView.findViewById(R.id.tv_belong_trade);
        belongPlaceText = businessView.findViewById(R.id.tv_belong_place);
        registrationTitleText = businessView.findViewById(R.id.tv_registration_title);
        oldNameTitleText = businessView.findViewById(R.id.tv_old_name_title);
        englishNameTitleText = businessView.findViewById(R.id.tv_english_name_title);
        saleYearTitleText = businessView.findViewById(R.id.tv_sale_year_title);
        registrationText = businessView.findViewById(R.id.tv_registration);
        oldNameText = businessView.findViewById(R.id.tv_old_name);
        englishNameText = businessView.findViewById(R.id.tv_english_name);
        saleYearText = businessView.findViewById(R.id.tv_sale_year);
        recCapLayout = businessView.findViewById(R.id.ll_recCap_money);
        recCapText = businessView.findViewById(R.id.tv_recCap_money);
        businessHideLayout = businessView.findViewById(R.id.ll_business_hide_layout);
        openBusinessText = businessView.findViewById(R.id.tv_open_all_business_info);
        // Only expanding is gated. Code 5 is stored first, so if login or the profile is missing
        // the toggle runs later from resumePendingAction; collapsing toggles at once.
        openBusinessText.setOnClickListener(view -> {
            pendingMoreTypeValue = 5;
            if (!businessExpanded) {
                if (checkLoginAndProfile("company_detail_industrial_more")) {
                    toggleBusinessInfo();
                }
            } else {
                toggleBusinessInfo();
            }
        });
        //服务信息
        serviceView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_service_information_view, null, false);
        developNumText = serviceView.findViewById(R.id.tv_develop_num);
        yearSaleMoneyText = serviceView.findViewById(R.id.tv_year_sale_money);
        yearYieldText = serviceView.findViewById(R.id.tv_year_yield);
        annualOutputText = serviceView.findViewById(R.id.tv_year_output_value);
        totalMoneyText = serviceView.findViewById(R.id.tv_total_money);
        qualityText = serviceView.findViewById(R.id.tv_quality);
        exportExperienceText = serviceView.findViewById(R.id.tv_export_experience);
        exportMarketText = serviceView.findViewById(R.id.tv_export_market);
        developNumTitleText = serviceView.findViewById(R.id.tv_develop_num_title);
        yearSaleMoneyTitleText = serviceView.findViewById(R.id.tv_year_sale_money_title);
        yearYieldTitleText = serviceView.findViewById(R.id.tv_year_yield_title);
        yearOutputTitleText = serviceView.findViewById(R.id.tv_year_output_value_title);
        totalMoneyTitleText = serviceView.findViewById(R.id.tv_total_money_title);
        qualityTitleText = serviceView.findViewById(R.id.tv_quality_title);
        exportExperienceTitleText = serviceView.findViewById(R.id.tv_export_experience_title);
        exportMarketTitleText = serviceView.findViewById(R.id.tv_export_market_title);
        staffSizeTitleText = serviceView.findViewById(R.id.tv_staff_size_title);
        staffSizeText = serviceView.findViewById(R.id.tv_staff_size);
        linkTitleText = serviceView.findViewById(R.id.tv_link_title);
        linkText = serviceView.findViewById(R.id.tv_link);
        exportMarketLayout = serviceView.findViewById(R.id.ll_export_market);
        exportAnnualLayout = serviceView.findViewById(R.id.ll_export_annual);
        exportAnnualTitleText = serviceView.findViewById(R.id.tv_export_annual_title);
        exportAnnualText = serviceView.findViewById(R.id.tv_export_annual);
        serviceHideLayout = serviceView.findViewById(R.id.service_info_hide_layout);
        openServiceText = serviceView.findViewById(R.id.tv_open_all_service_information);
        // Same gating as the business link, with code 6 and its own entrance type.
        openServiceText.setOnClickListener(view -> {
            pendingMoreTypeValue = 6;
            if (!serviceExpanded) {
                if (checkLoginAndProfile("company_detail_business_more")) {
                    toggleServiceInfo();
                }
            } else {
                toggleServiceInfo();
            }
        });

        // These four links go through onClick's id switch. honorMoreText cannot, because it shares
        // the tv_natural_more id and would open the certificate list.
        mainProductMoreText.setOnClickListener(this);
        naturalMoreText.setOnClickListener(this);
        deviceMoreText.setOnClickListener(this);
        patentMoreText.setOnClickListener(this);
        honorMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 4 is stored before the check so MoreHonorActivity can open after login or
                // profile completion.
                pendingMoreTypeValue = 4;
                if (checkLoginAndProfile("company_detail_more_honor")) {
                    MoreHonorActivity.start(getContext(), companyId);
                }
            }
        });
    }

    /**
     * 检查是否已登录且个人信息已完善，否则跳转登录或完善信息页面
     */
    private boolean checkLoginAndProfile(String entranceType) {
        if (UserInfoUtils.isLoggedIn()) {
            UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
            if (userInfo != null) {
                // The profile counts as incomplete when any one of six fields is empty.
                boolean isInfoIncomplete = isEmpty(userInfo.getUserName()) || isEmpty(userInfo.getEmail()) || isEmpty(userInfo.getCompany())
                        || isEmpty(userInfo.getDepartment()) || isEmpty(userInfo.getJob()) || isEmpty(userInfo.getPhone());
                // A stored per-user completion flag, saved when the profile page reports success,
                // skips the completeness test, so a user who just finished the form is not sent
                // back to it.
                if (!SpCache.getInstance(getContext()).getBoolean("complete_userinfo_in_five_hour" + UserInfoUtils.getUserIdString(), false) && isInfoIncomplete) {
                    Intent intent = new Intent(getContext(), ImprovePersonInfoActivity.class);
                    startActivity(intent);
                    return false;
                }
            } else {
                // Logged in but without stored user info is treated like logged out.
                LoginActivity.start(getContext(), false, entranceType);
                return false;
            }
        } else {
            LoginActivity.start(getContext(), false, entranceType);
            return false;
        }
        // Reached only when logged in, user info is present, and either the flag is set or all six
        // fields are filled.
        return true;
    }

    /**
     * First load step: fetches the section order. The page renders only when this succeeds with a
     * non-empty list; errors leave the page empty.
     */
    private void loadChannelSort() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().fetchShowRoomChannelSeq(companyId, new ResultCallback<ShowRoomChannelSortEntity>() {
            @Override
            public void onResult(ShowRoomChannelSortEntity result, Object tag) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null && result.getResponseData().size() > 0) {
                    channelSortList.clear();
                    channelSortList.addAll(result.getResponseData());
                    // Sorting uses the element type's own ordering, which sets the section order.
                    Collections.sort(channelSortList);
                    // Showroom info is fetched only once the order is in place, because rendering
                    // walks channelSortList.
                    loadShowRoomInfo();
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

    /**
     * Second load step: fetches showroom data for companyId and the current user id, with the
     * fixed arguments 6 and -1. Success stores the data and renders; failure only shows a toast.
     */
    private void loadShowRoomInfo() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getShowRoomBaseInfo(companyId, UserInfoUtils.getUserIdString(), 6, -1, new ResultCallback<ShowRoomInfoEntity>() {
            @Override
            public void onResult(ShowRoomInfoEntity result, Object tag) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    showRoomInfo = result.getResponseData();
                    //按渠道添加标题栏、内容布局
                    renderChannelSections();
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                ToastUtils.showMessage("获取展厅信息失败");
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * Walks the sorted channels and, for each value that names a known section with data, adds
     * that section's header and its title, so the section order follows the channel order. Then it
     * appends the untitled similar-company list, refreshes the tab bar, and handles the
     * deep-linked category and product.
     */
    private void renderChannelSections() {
        if (channelSortList == null || channelSortList.size() <= 0) {
            return;
        }
        // Titles restart empty on each render; the header list itself is only reset when the login
        // receiver swaps in a new wrapper adapter before reloading.
        sectionTitles.clear();
        for (int i = 0; i < channelSortList.size(); i++) {
            // Stops mid-loop if the activity is gone, before touching more views.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            final String entrancePlace = channelSortList.get(i).getValue();
            // Main products appear when there is either a description or at least one product.
            if ("主营产品".equals(entrancePlace) && (!TextUtils.isEmpty(showRoomInfo.getMainProduct()) || (showRoomInfo.getProductInfo() != null && showRoomInfo.getProductInfo().getProductList() != null && !showRoomInfo.getProductInfo().getProductList().isEmpty()))) {
                wrapperAdapter.addHeaderView(mainProductView);
                sectionTitles.add(entrancePlace);
                mainProductTitleText.setText("主营产品");
                // The section heading is hidden when main products is the first channel entry, and
                // shown otherwise.
                if (i == 0) {
                    mainProductTitleText.setVisibility(View.GONE);
                } else {
                    mainProductTitleText.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(showRoomInfo.getMainProduct())) {
                    mainProductText.setVisibility(View.VISIBLE);
                    mainProductText.setText(showRoomInfo.getMainProduct());
                } else {
                    mainProductText.setVisibility(View.GONE);
                }
                // The more link appears only when the server count exceeds the six cards shown:
                // recordCount 9 shows six cards plus the link, while recordCount 6 shows no link.
                if (showRoomInfo.getProductInfo() == null || showRoomInfo.getProductInfo().getRecordCount() <= 6) {
                    mainProductMoreText.setVisibility(View.GONE);
                } else {
                    mainProductMoreText.setVisibility(View.VISIBLE);
                }
                if (showRoomInfo.getProductInfo() != null && showRoomInfo.getProductInfo().getProductList() != null && !showRoomInfo.getProductInfo().getProductList().isEmpty()) {
                    productList.clear();
                    // Copies at most the first six products; the rest are reached through the more
                    // link.
                    for (int j = 0; j < showRoomInfo.getProductInfo().getProductList().size(); j++) {
                        if (j < 6) {
                            productList.add(showRoomInfo.getProductInfo().getProductList().get(j));
                        }
                    }
                    exampleAdapter.setCaseIndex(companyId);
                    exampleAdapter.setCaseTotal(shareUserId);
                    exampleAdapter.notifyDataSetChanged();
                }
            }
            if ("配套客户".equals(entrancePlace) && showRoomInfo.getMainTypicClientInfo() != null) {
                wrapperAdapter.addHeaderView(clientView);
                sectionTitles.add(entrancePlace);
                // The contact prompt replaces the direct client names when the contact flag is 1,
                // the names are empty, or the value is "保密"; otherwise the names are shown with
                // line breaks stripped.
                boolean isContacting = showRoomInfo.getMainTypicClientInfo().getIsDirectlyContact() == 1 || TextUtils.isEmpty(showRoomInfo.getMainTypicClientInfo().getDirectly()) || "保密".equals(showRoomInfo.getMainTypicClientInfo().getDirectly());
                if (isContacting) {
                    directContactText.setVisibility(View.VISIBLE);
                    directText.setVisibility(View.GONE);
                } else {
                    directContactText.setVisibility(View.GONE);
                    directText.setVisibility(View.VISIBLE);
                    directText.setText(StringUtils.stripLineBreaks(showRoomInfo.getMainTypicClientInfo().getDirectly()));
                }
                // The indirect client row follows the same rule, using its own flag and value.
                isContacting = showRoomInfo.getMainTypicClientInfo().getIsIndirectContact() == 1 || TextUtils.isEmpty(showRoomInfo.getMainTypicClientInfo().getIndirect()) || "保密".equals(showRoomInfo.getMainTypicClientInfo().getIndirect());
                if (isContacting) {
                    indirectContactText.setVisibility(View.VISIBLE);
                    indirectText.setVisibility(View.GONE);
                } else {
                    indirectContactText.setVisibility(View.GONE);
                    indirectText.setVisibility(View.VISIBLE);
                    indirectText.setText(StringUtils.stripLineBreaks(showRoomInfo.getMainTypicClientInfo().getIndirect()));
                }
            }
            if ("企业设备".equals(entrancePlace) && showRoomInfo.getEquipmentInfo() != null && showRoomInfo.getEquipmentInfo().getEquipmentList() != null && !showRoomInfo.getEquipmentInfo().getEquipmentList().isEmpty()) {
                wrapperAdapter.addHeaderView(equipmentView);
                sectionTitles.add(entrancePlace);
                equipmentList.clear();
                equipmentList.addAll(showRoomInfo.getEquipmentInfo().getEquipmentList());
                deviceAdapter.notifyDataSetChanged();
                deviceMoreText.setText("更多");
                deviceTitleText.setText("企业设备");
                // The count uses full-width parentheses and the server's recordCount, which can
                // exceed the number of items in the list shown.
                deviceCountText.setText(String.format("（%d）", showRoomInfo.getEquipmentInfo().getRecordCount()));
            }
            if ("体系认证".equals(entrancePlace) && showRoomInfo.getCertificateInfo() != null && showRoomInfo.getCertificateInfo().getCertificateList() != null && !showRoomInfo.getCertificateInfo().getCertificateList().isEmpty()) {
                wrapperAdapter.addHeaderView(certificateView);
                sectionTitles.add(entrancePlace);
                certificateList.clear();
                certificateList.addAll(showRoomInfo.getCertificateInfo().getCertificateList());
                naturalAdapter.notifyDataSetChanged();
                naturalMoreText.setText("更多");
                naturalTitleText.setText("体系认证");
                naturalCountText.setText(String.format("（%d）", showRoomInfo.getCertificateInfo().getRecordCount()));
            }
            if ("企业荣誉".equals(entrancePlace) && showRoomInfo.getCompanyHonorInfo() != null && showRoomInfo.getCompanyHonorInfo().getCompanyHonorList() != null && !showRoomInfo.getCompanyHonorInfo().getCompanyHonorList().isEmpty()) {
                wrapperAdapter.addHeaderView(honorView);
                sectionTitles.add(entrancePlace);
                honorList.clear();
                honorList.addAll(showRoomInfo.getCompanyHonorInfo().getCompanyHonorList());
                honorAdapter.notifyDataSetChanged();
                honorMoreText.setText("更多");
                honorTitleText.setText("企业荣誉");
                honorCountText.setText(String.format("（%d）", showRoomInfo.getCompanyHonorInfo().getRecordCount()));
            }
            // Business data is stored first because buildBusinessInfo reads the field; the header
            // is added only if at least one checked field has text.
            if ("工商信息".equals(entrancePlace) && showRoomInfo.getBusiness() != null) {
                businessInfo = showRoomInfo.getBusiness();
                if (buildBusinessInfo()) {
                    wrapperAdapter.addHeaderView(businessView);
                    sectionTitles.add(entrancePlace);
                }
            }
            // Service data is stored first for the same reason; bindServiceInfo decides whether
            // the section appears.
            if ("业务信息".equals(entrancePlace) && showRoomInfo.getService() != null) {
                serviceInfo = showRoomInfo.getService();
                if (bindServiceInfo()) {
                    wrapperAdapter.addHeaderView(serviceView);
                    sectionTitles.add(entrancePlace);
                }
            }
            // From here on, each add method builds and adds its own header and reports whether it
            // did; the title is added only on true, which keeps titles and headers aligned.
            if ("知识产权".equals(entrancePlace)) {
                if (addIntellectualPropertySection()) {
                    sectionTitles.add(entrancePlace);
                }
            }
            if ("生产基地".equals(entrancePlace)) {
                if (addProductionBaseSection()) {
                    sectionTitles.add(entrancePlace);
                }
            }
            if ("经营状况".equals(entrancePlace)) {
                if (addOperatingSection()) {
                    sectionTitles.add(entrancePlace);
                }
            }
            if ("经营风险".equals(entrancePlace)) {
                if (addRiskSection()) {
                    sectionTitles.add(entrancePlace);
                }
            }
            if ("法律诉讼".equals(entrancePlace)) {
                if (addLegalSection()) {
                    sectionTitles.add(entrancePlace);
                }
            }
            if ("历史信息".equals(entrancePlace)) {
                if (addHistorySection()) {
                    sectionTitles.add(entrancePlace);
                }
            }
            if ("资料下载".equals(entrancePlace)) {
                if (addFileDownloadSection()) {
                    sectionTitles.add(entrancePlace);
                }
            }
            if ("合作评价".equals(entrancePlace)) {
                if (addEvaluationSection()) {
                    sectionTitles.add("合作评价");
                }
            }
            if ("配套图谱".equals(entrancePlace)) {
                if (addRelationGraphSection()) {
                    sectionTitles.add("配套图谱");
                }
            }
            if ("排行榜".equals(entrancePlace)) {
                if (addInviterRankSection()) {
                    sectionTitles.add("排行榜");
                }
            }
        }

        // Similar companies go last and get no title, so they sit after every titled header and do
        // not shift the title-to-position mapping.
        addSimilarCompanySection();

        // Recomputed on every render; it is -1 when the evaluation section was not added.
        evaluationChartIndex = sectionTitles.indexOf("合作评价");
        // Notifying makes the navigator rebuild its tabs, which also replaces the title container,
        // so the divider is applied again below.
        titleAdapter.notifyDataSetChanged();
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分隔线
        ColorDrawable colorDrawable = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                // Guards getContext because the drawable may be measured after the fragment
                // detaches, giving a width of 0 then.
                return getContext() != null ? UIUtil.dip2px(getContext(), 5) : 0;
            }
        };
        titleContainer.setDividerDrawable(colorDrawable);
        // Selecting 1 before 0 makes 0 a change even if the helper's last selection was already 0,
        // so the indicator repositions on the rebuilt tabs.
        indicatorHelper.handlePageSelected(1);
        indicatorHelper.handlePageSelected(0);

        // Deep link to a section: jump once to the matching title's position, then clear it; a
        // name that matches no title stays set.
        if (categoryName != null) {
            int index = sectionTitles.indexOf(categoryName);
            if (index != -1) {
                linearLayoutManager.scrollToPosition(index);
                categoryName = null;
            }
        }
        // Tells subscribers that the page has finished rendering its sections.
        EventBus.getDefault().post(new MessageEvent("enterprise_fragment_loaded"));
        // Deep link to a product: if it is among the loaded products, at most six, its case dialog
        // opens at that index; otherwise the full product list opens and receives productId.
        if (productId != -1 && productList != null && !productList.isEmpty() && getActivity() != null && !getActivity().isDestroyed()) {
            int index = -1;
            for (int i = 0; i < productList.size(); i++) {
                if (productId == productList.get(i).getProductId()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                new ProductCaseDialog(getContext(), companyId, shareUserId, productList, index).show();
                productId = -1;
            } else {
                pendingMoreTypeValue = 0;
                // With an empty entrance type, a login started here is ignored by the login
                // receiver, so the product list does not open by itself afterwards.
                if (checkLoginAndProfile("")) {
                    openMoreProducts();
                }
            }
        }
    }

    /**
     * Adds the intellectual-property grid with one item per non-zero count, and returns false when
     * all five counts are zero. Each item's last flag is true when logged out or when the power
     * value is 1; taps go through openSectionDetail with code 1000.
     */
    private boolean addIntellectualPropertySection() {
        if (showRoomInfo.getPatentInfoCount() == 0 && showRoomInfo.getSoftwareCopyrightCount() == 0 && showRoomInfo.getCertificateInfoCount() == 0 && showRoomInfo.getTrademarkCount() == 0 && showRoomInfo.getSiteCount() == 0) {
            return false;
        }
        CommonModuleView view = new CommonModuleView(getContext());
        List<CommonModuleView.ModuleItem> items = new ArrayList<>();
        boolean isEmpty = !UserInfoUtils.isLoggedIn() || showRoomInfo.getIntellectualPropertyPower() == 1;
        if (showRoomInfo.getPatentInfoCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("专利信息", R.mipmap.ic_card_patent, R.mipmap.ic_card_patent_empty, showRoomInfo.getPatentInfoCount(), true, isEmpty));
        }
        if (showRoomInfo.getSoftwareCopyrightCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("软件著作权", R.mipmap.company_icon_kon_c, R.mipmap.company_icon_kon_c_none, showRoomInfo.getSoftwareCopyrightCount(), true, isEmpty));
        }
        if (showRoomInfo.getCertificateInfoCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("证书信息", R.mipmap.company_icon_kon_honor, R.mipmap.company_icon_kon_honor_none, showRoomInfo.getCertificateInfoCount(), true, isEmpty));
        }
        if (showRoomInfo.getTrademarkCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("商标信息", R.mipmap.company_icon_kon_r, R.mipmap.company_icon_kon_r_none, showRoomInfo.getTrademarkCount(), true, isEmpty));
        }
        if (showRoomInfo.getSiteCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("网站信息", R.mipmap.company_icon_kon_web, R.mipmap.company_icon_kon_web_none, showRoomInfo.getSiteCount(), true, isEmpty));
        }
        view.setData("知识产权", items);
        // The power is read from showRoomInfo at tap time, not captured when the section was
        // built.
        view.setListener((title, itemIndex) -> {
            openSectionDetail(title, itemIndex, showRoomInfo.getIntellectualPropertyPower() == 1, 1000, "company_detail_knowledge");
        });
        wrapperAdapter.addHeaderView(view);
        return true;
    }

    /**
     * Same pattern as the intellectual-property section, over five operating counts, with code
     * 1001 and its own power value.
     */
    private boolean addOperatingSection() {
        if (showRoomInfo.getPermission_ICBCCount() == 0 && showRoomInfo.getPermission_CCECSCount() == 0 && showRoomInfo.getFinancingCount() == 0 && showRoomInfo.getBiddingCount() == 0 && showRoomInfo.getTradingInfoCount() == 0) {
            return false;
        }
        CommonModuleView view = new CommonModuleView(getContext());
        List<CommonModuleView.ModuleItem> items = new ArrayList<>();
        boolean isEmpty = !UserInfoUtils.isLoggedIn() || showRoomInfo.getOperatingConditionsPower() == 1;
        if (showRoomInfo.getPermission_ICBCCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("行政许可工商局", R.mipmap.company_icon_manage_license, R.mipmap.company_icon_manage_license_none, showRoomInfo.getPermission_ICBCCount(), true, isEmpty));
        }
        if (showRoomInfo.getPermission_CCECSCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("行政许可信用中国", R.mipmap.company_icon_manage_license_2, R.mipmap.company_icon_manage_license_none_1, showRoomInfo.getPermission_CCECSCount(), true, isEmpty));
        }
        if (showRoomInfo.getFinancingCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("融资信息", R.mipmap.company_icon_manage_lcompany_icon_manage_license, R.mipmap.company_icon_manage_l_none, showRoomInfo.getFinancingCount(), true, isEmpty));
        }
        if (showRoomInfo.getBiddingCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("招投标信息", R.mipmap.company_icon_manage_tender, R.mipmap.company_icon_manage_tender_none, showRoomInfo.getBiddingCount(), true, isEmpty));
        }
        if (showRoomInfo.getTradingInfoCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("进出口信用", R.mipmap.company_icon_manage_exp, R.mipmap.company_icon_manage_exp_none, showRoomInfo.getTradingInfoCount(), true, isEmpty));
        }
        view.setData("经营状况", items);
        view.setListener((title, itemIndex) -> {
            openSectionDetail(title, itemIndex, showRoomInfo.getOperatingConditionsPower() == 1, 1001, "company_detail_manage");
        });
        wrapperAdapter.addHeaderView(view);
        return true;
    }


    /**
     * Risk items pass isInactive, which is true only for a logged-in user whose power value is 1,
     * where the intellectual-property and operating sections pass true for every item. Taps use
     * code 1002.
     */
    private boolean addRiskSection() {
        if (showRoomInfo.getPunishmentICBCCount() == 0 && showRoomInfo.getPunishmentCCECSCount() == 0) {
            return false;
        }
        CommonModuleView view = new CommonModuleView(getContext());
        List<CommonModuleView.ModuleItem> items = new ArrayList<>();
        boolean isEmpty = !UserInfoUtils.isLoggedIn() || showRoomInfo.getOperatingRiskPower() == 1;
        boolean isInactive = UserInfoUtils.isLoggedIn() && showRoomInfo.getOperatingRiskPower() == 1;
        if (showRoomInfo.getPunishmentICBCCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("行政处罚工商局", R.mipmap.company_icon_risk_chufa, R.mipmap.company_icon_risk_chufa_none, showRoomInfo.getPunishmentICBCCount(), isInactive, isEmpty));
        }
        if (showRoomInfo.getPunishmentCCECSCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("行政处罚信用中国", R.mipmap.company_icon_risk_punish, R.mipmap.company_icon_risk_punish_none, showRoomInfo.getPunishmentCCECSCount(), isInactive, isEmpty));
        }
        view.setData("经营风险", items);
        view.setListener((title, itemIndex) -> {
            openSectionDetail(title, itemIndex, showRoomInfo.getOperatingRiskPower() == 1, 1002, "company_detail_risk");
        });
        wrapperAdapter.addHeaderView(view);
        return true;
    }

    /**
     * Legal section: built like the risk section from two counts, with its own power value and
     * code 1003.
     */
    private boolean addLegalSection() {
        if (showRoomInfo.getAosCount() == 0 && showRoomInfo.getJudgementDocumentCount() == 0) {
            return false;
        }
        CommonModuleView view = new CommonModuleView(getContext());
        List<CommonModuleView.ModuleItem> items = new ArrayList<>();
        boolean isEmpty = !UserInfoUtils.isLoggedIn() || showRoomInfo.getLegalProceedingsPower() == 1;
        boolean isInactive = UserInfoUtils.isLoggedIn() && showRoomInfo.getLegalProceedingsPower() == 1;
        if (showRoomInfo.getAosCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("开庭公告", R.mipmap.company_icon_legal_punish, R.mipmap.company_icon_legal_punish_none, showRoomInfo.getAosCount(), isInactive, isEmpty));

        }
        if (showRoomInfo.getJudgementDocumentCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("裁判文书", R.mipmap.company_icon_legal_book, R.mipmap.company_icon_legal_book_none, showRoomInfo.getJudgementDocumentCount(), isInactive, isEmpty));
        }
        view.setData("法律诉讼", items);
        view.setListener((title, itemIndex) -> {
            openSectionDetail(title, itemIndex, showRoomInfo.getLegalProceedingsPower() == 1, 1003, "company_detail_law");
        });
        wrapperAdapter.addHeaderView(view);
        return true;
    }

    /**
     * History section: built like the risk section from two counts, with its own power value and
     * code 1004.
     */
    private boolean addHistorySection() {
        if (showRoomInfo.getHistoryShareholdersCount() == 0 && showRoomInfo.getHistoryPunishICBCCount() == 0) {
            return false;
        }
        CommonModuleView view = new CommonModuleView(getContext());
        List<CommonModuleView.ModuleItem> items = new ArrayList<>();
        boolean isEmpty = !UserInfoUtils.isLoggedIn() || showRoomInfo.getHistoryInfoPower() == 1;
        boolean isInactive = UserInfoUtils.isLoggedIn() && showRoomInfo.getHistoryInfoPower() == 1;
        if (showRoomInfo.getHistoryShareholdersCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("历史股东", R.mipmap.company_icon_old_partner, R.mipmap.company_icon_old_partner_none, showRoomInfo.getHistoryShareholdersCount(), isInactive, isEmpty));
        }
        if (showRoomInfo.getHistoryPunishICBCCount() != 0) {
            items.add(new CommonModuleView.ModuleItem("行政处罚", R.mipmap.company_icon_old_chufa, R.mipmap.company_icon_old_chufa_none, showRoomInfo.getHistoryPunishICBCCount(), isInactive, isEmpty));
        }
        view.setData("历史信息", items);
        view.setListener((title, itemIndex) -> {
            openSectionDetail(title, itemIndex, showRoomInfo.getHistoryInfoPower() == 1, 1004, "company_detail_history");
        });
        wrapperAdapter.addHeaderView(view);
        return true;
    }

    /**
     * Shared tap handler for the grid sections. Logged-out users go to login with the section's
     * entrance type, which leads to a full rebuild afterwards; users without power get the upgrade
     * dialog for the section's code; everyone else opens the activity for the tapped item with
     * companyId and the tapped index.
     */
    private void openSectionDetail(String sectionName, int itemIndex, boolean hasPower, int locationType, String entranceType) {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(getContext(), false, entranceType);
            return;
        }
        // 无权限时弹出开通对话框
        if (!hasPower) {
            showBottomDialog(locationType);
            return;
        }
        // Each title must exactly equal an item string used in the add methods; "行政处罚" and
        // "行政处罚工商局" stay distinct because equals compares whole strings. A title not listed here
        // does nothing.
        if ("专利信息".equals(sectionName)) {
            PatentInfoActivity.start(getContext(), companyId, itemIndex);
        }
        if ("软件著作权".equals(sectionName)) {
            SoftWareRightsActivity.start(getContext(), companyId, itemIndex);
        }
        if ("证书信息".equals(sectionName)) {
            CertificateInfoActivity.start(getContext(), companyId, itemIndex);
        }
        if ("商标信息".equals(sectionName)) {
            BrandInfoActivity.start(getContext(), companyId, itemIndex);
        }
        if ("网站信息".equals(sectionName)) {
            WebInfoActivity.start(getContext(), companyId, itemIndex);
        }
        if ("行政许可工商局".equals(sectionName)) {
            CommerceLicenseActivity.start(getContext(), companyId, itemIndex);
        }
        if ("行政许可信用中国".equals(sectionName)) {
            CreditLicenseActivity.launch(getContext(), companyId, itemIndex);
        }
        if ("融资信息".equals(sectionName)) {
            FinancingInfoActivity.launch(getContext(), companyId, itemIndex);
        }
        if ("招投标信息".equals(sectionName)) {
            BiddingInfoActivity.start(getContext(), companyId, itemIndex);
        }
        if ("进出口信用".equals(sectionName)) {
            ImportExportCreditActivity.start(getContext(), companyId, itemIndex);
        }
        if ("行政处罚工商局".equals(sectionName)) {
            CommercePunishActivity.start(getContext(), companyId, itemIndex);
        }
        if ("行政处罚信用中国".equals(sectionName)) {
            CommercePunishChinaActivity.start(getContext(), companyId, itemIndex);
        }
        if ("开庭公告".equals(sectionName)) {
            CourtActivity.launch(getContext(), companyId, itemIndex);
        }
        if ("裁判文书".equals(sectionName)) {
            JudgeDocumentActivity.start(getContext(), companyId, itemIndex);
        }
        if ("历史股东".equals(sectionName)) {
            HistoryHoldersActivity.launch(getContext(), companyId, itemIndex);
        }
        if ("行政处罚".equals(sectionName)) {
            HistoryPunishActivity.start(getContext(), companyId, itemIndex);
        }
    }

    private void showBottomDialog(int locationType) {
        // The dialog is configured for the given location code before it is shown.
        EnterpriseBottomDialog dialog = new EnterpriseBottomDialog(getContext());
        dialog.showOpenSeniorAccountDialog(getContext(), locationType);
        dialog.show();
    }

    /**
     * Fetches one device's detail, keeps it for openMoreDevices, and shows a paged dialog that
     * starts at position. Failures are silent.
     */
    public void showDeviceDetailDialog(int position, int equipmentId) {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getEquipmentById(equipmentId, new ResultCallback<DeviceListDetailEntity>() {
            @Override
            public void onResult(DeviceListDetailEntity result, Object tag) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    deviceDetail = result.getResponseData();
                    EnterpriseBottomDialog dialog = new EnterpriseBottomDialog(getContext());
                    // The pages come from showRoomInfo's equipment list, so a render must have
                    // loaded showroom data with equipment before this runs.
                    dialog.showDevicePager(getContext(), position, deviceDetail, showRoomInfo.getEquipmentInfo().getEquipmentList());
                    dialog.show();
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

    /**
     * Production bases: shown when any are listed, with a total count, item taps that open one
     * base and a more link that opens the list; both taps need login only.
     */
    private boolean addProductionBaseSection() {
        if (showRoomInfo.getProductionInfo() == null || showRoomInfo.getProductionInfo().isEmpty()) {
            return false;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_production_base, null, false);
        TextView moreText = view.findViewById(R.id.view_production_base_more_tv);
        TextView countTv = view.findViewById(R.id.view_production_base_count_tv);
        RecyclerView recyclerView = view.findViewById(R.id.view_production_base_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ProductionBaseAdapter adapter = new ProductionBaseAdapter(showRoomInfo.getProductionInfo());
        recyclerView.setAdapter(adapter);
        wrapperAdapter.addHeaderView(view);
        adapter.setListener(new OnItemPositionListener<ShowRoomInfoEntity.ResponseDataBean.ProductionInfoBean>() {
            @Override
            public void onItemAt(ShowRoomInfoEntity.ResponseDataBean.ProductionInfoBean bean, int position) {
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(getContext(), false, "company_detail_productionBase");
                    return;
                }
                // Opens the tapped base by its id.
                ProductionBaseActivity.start(getContext(), companyId, bean.getProBaseID());
            }
        });
        countTv.setText(String.format("（%d）", showRoomInfo.getProductionInfoTotal()));
        moreText.setOnClickListener(v -> {
            if (!UserInfoUtils.isLoggedIn()) {
                LoginActivity.start(getContext(), false, "company_detail_more_productionBase");
                return;
            }
            // Passes -1 instead of a base id.
            ProductionBaseActivity.start(getContext(), companyId, -1);
        });
        return true;
    }

    /**
     * Downloadable files: shown when any are listed. Opening a file needs login and one of two
     * member types; with more than five files the list starts collapsed.
     */
    private boolean addFileDownloadSection() {
        if (showRoomInfo.getCompanyCataLogInfo() == null || showRoomInfo.getCompanyCataLogInfo().isEmpty()) {
            return false;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_file_download, null, false);
        TextView moreText = view.findViewById(R.id.view_file_download_more_tv);
        RecyclerView recyclerView = view.findViewById(R.id.view_file_download_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        FileDownloadAdapter adapter = new FileDownloadAdapter(getContext());
        adapter.setSourceList(showRoomInfo.getCompanyCataLogInfo());
        recyclerView.setAdapter(adapter);
        wrapperAdapter.addHeaderView(view);
        adapter.setListener(new OnItemPositionListener<ShowRoomInfoEntity.ResponseDataBean.CompanyCataLogInfoBean>() {
            @Override
            public void onItemAt(ShowRoomInfoEntity.ResponseDataBean.CompanyCataLogInfoBean bean, int position) {
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(getContext(), false, "company_detail_filDownload");
                    return;
                }
                int memberType = UserInfoUtils.getMemberType2();
                // Only member types 250 and 300 open the viewer; any other type gets the dialog
                // for code 1006.
                if (memberType != 250 && memberType != 300) {
                    showBottomDialog(1006);
                } else {
                    ImageOrPdfViewerActivity.start(getContext(), bean.getCataLogName(), bean.getAttachmentPath());
                }
            }
        });
        // More than five files start collapsed at five with a toggle link, while five or fewer
        // show all (-1) and hide the link; 8 files show 5 until the link is tapped, then all 8.
        if (showRoomInfo.getCompanyCataLogInfo().size() > 5) {
            moreText.setVisibility(View.VISIBLE);
            adapter.showFirstItems(5);
            moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded state lives in a field rather than the view.
                    fileListExpanded = !fileListExpanded;
                    if (fileListExpanded) {
                        adapter.showFirstItems(-1);
                        moreText.setText("收起");
                    } else {
                        adapter.showFirstItems(5);
                        moreText.setText("展开更多");
                    }
                }
            });
        } else {
            moreText.setVisibility(View.GONE);
            adapter.showFirstItems(-1);
        }
        return true;
    }

    /**
     * Expanded state of the file list, flipped by its link.
     */
    private boolean fileListExpanded = false;

    /**
     * Needs both matching clients and products. There are three displays: logged out shows a login
     * prompt, logged in with isShowAtlas 1 shows the graph and the expand controls, and logged in
     * otherwise shows an upgrade prompt that opens the dialog for code 1005.
     */
    private boolean addRelationGraphSection() {
        if (showRoomInfo.getProductAtlas() == null) {
            return false;
        }
        if (showRoomInfo.getProductAtlas().getMatchingClient() == null || showRoomInfo.getProductAtlas().getMatchingClient().isEmpty() || showRoomInfo.getProductAtlas().getProductList() == null || showRoomInfo.getProductAtlas().getProductList().isEmpty()) {
            return false;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_index_relation_graph, null, false);
        TextView expandText = view.findViewById(R.id.view_index_relation_graph_expand_tv);
        ImageView expandIcon = view.findViewById(R.id.view_index_relation_graph_expand_iv);
        RelativeLayout containerLayout = view.findViewById(R.id.view_index_relation_graph_container_rl);
        RelationGraphView relationGraphView = view.findViewById(R.id.view_index_relation_graph_graph_view);
        ImageView exampleIcon = view.findViewById(R.id.view_index_relation_graph_example_iv);
        LinearLayout exampleLayout = view.findViewById(R.id.view_index_relation_graph_example_ll);
        TextView exampleText = view.findViewById(R.id.view_index_relation_graph_example_tv);

        if (UserInfoUtils.isLoggedIn() && showRoomInfo.getIsShowAtlas() == 1) {
            expandText.setVisibility(View.VISIBLE);
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            expandText.setVisibility(View.GONE);
            expandIcon.setVisibility(View.GONE);
        }
        if (!UserInfoUtils.isLoggedIn()) {
            containerLayout.setVisibility(View.GONE);
            exampleIcon.setVisibility(View.VISIBLE);
            exampleLayout.setVisibility(View.VISIBLE);
            exampleText.setText("登录查看");
            exampleText.setBackgroundResource(R.drawable.shape_rectangle_22_blue_round);
            exampleText.setTextColor(Color.WHITE);
            exampleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.start(getContext(), false, "company_detail_atlas");
                }
            });

        } else {
            if (showRoomInfo.getIsShowAtlas() == 1) {
                containerLayout.setVisibility(View.VISIBLE);
                exampleIcon.setVisibility(View.GONE);
                exampleLayout.setVisibility(View.GONE);
                relationGraphView.setData(showRoomInfo.getProductAtlas());
                relationGraphView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RelationGraphActivity.start(getContext(), showRoomInfo.getProductAtlas());
                    }
                });
            } else {
                containerLayout.setVisibility(View.GONE);
                exampleIcon.setVisibility(View.VISIBLE);
                exampleLayout.setVisibility(View.VISIBLE);
                exampleText.setText("开通高级账号查看");
                exampleText.setBackgroundResource(R.drawable.bg_index_open_member);
                exampleText.setTextColor(Color.parseColor("#4E2D04"));
                exampleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBottomDialog(1005);
                    }
                });
            }
        }
        // The expand listeners are attached in every state, but the controls are only visible in
        // the graph state.
        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationGraphActivity.start(getContext(), showRoomInfo.getProductAtlas());
            }
        });
        expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationGraphActivity.start(getContext(), showRoomInfo.getProductAtlas());
            }
        });
        wrapperAdapter.addHeaderView(view);
        return true;
    }

    /**
     * Copies each similar company into the list bean that EnterpriseAdapter displays, mapping
     * supplierType to memberType. Returns false when there is no data; the caller ignores the
     * result because this section has no tab.
     */
    private boolean addSimilarCompanySection() {
        if (showRoomInfo.getSimilaryCompanyInfo() == null || showRoomInfo.getSimilaryCompanyInfo().isEmpty()) {
            return false;
        }
        List<EnterpriseBean.ResponseDataBean.CompanyListBean> list = new ArrayList<>();
        for (int i = 0; i < showRoomInfo.getSimilaryCompanyInfo().size(); i++) {
            final ShowRoomInfoEntity.ResponseDataBean.SimilaryCompanyInfoBean similaryCompanyInfoBean = showRoomInfo.getSimilaryCompanyInfo().get(i);
            EnterpriseBean.ResponseDataBean.CompanyListBean item = new EnterpriseBean.ResponseDataBean.CompanyListBean();
            item.setCompanyID(similaryCompanyInfoBean.getCompanyId());
            item.setLogoImagePath(similaryCompanyInfoBean.getLogoImagePath());
            item.setCompanyName(similaryCompanyInfoBean.getCompanyName());
            item.setMainTypicClient(similaryCompanyInfoBean.getMainTypicClient());
            item.setMainProduct(similaryCompanyInfoBean.getMainProduct());
            item.setMemberType(similaryCompanyInfoBean.getSupplierType());
            item.setStatusTypeIcon(similaryCompanyInfoBean.getStatusTypeIcon());
            list.add(item);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_interest_company, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.view_interest_company_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        EnterpriseAdapter adapter = new EnterpriseAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        wrapperAdapter.addHeaderView(view);
        return true;
    }

    /**
     * Needs average grades and a live activity. Builds the chart from five scores and a two-column
     * grid of the same scores in a different order, starting with the overall score, and keeps the
     * chart in a field so the scroll listener can reset it.
     */
    private boolean addEvaluationSection() {
        if (showRoomInfo.getSupplierAvgGrade() == null) {
            return false;
        }
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return false;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_evaluation, null, false);
        evaluationChart = view.findViewById(R.id.view_evaluation_chartView);
        List<Float> progress = new ArrayList<>();
        // Chart values and labels pair by index, so the two lists must keep the same order.
        progress.add(Float.valueOf(showRoomInfo.getSupplierAvgGrade().getRdCapability()));
        progress.add(Float.valueOf(showRoomInfo.getSupplierAvgGrade().getProductivePower()));
        progress.add(Float.valueOf(showRoomInfo.getSupplierAvgGrade().getCostControlCapability()));
        progress.add(Float.valueOf(showRoomInfo.getSupplierAvgGrade().getMatchingCapability()));
        progress.add(Float.valueOf(showRoomInfo.getSupplierAvgGrade().getAllRoundAbility()));
        List<String> labels = new ArrayList<>();
        labels.add("研发能力");
        labels.add("生产实力");
        labels.add("成本控制能力");
        labels.add("配套实力");
        labels.add("综合能力");
        evaluationChart.setData(progress, labels);
        List<EvaluationBean> evaluationList = new ArrayList<>();
        EvaluationBean item0 = new EvaluationBean("综合能力", showRoomInfo.getSupplierAvgGrade().getAllRoundAbility());
        EvaluationBean item1 = new EvaluationBean("研发能力", showRoomInfo.getSupplierAvgGrade().getRdCapability());
        EvaluationBean item2 = new EvaluationBean("生产实力", showRoomInfo.getSupplierAvgGrade().getProductivePower());
        EvaluationBean item3 = new EvaluationBean("配套实力", showRoomInfo.getSupplierAvgGrade().getMatchingCapability());
        EvaluationBean item4 = new EvaluationBean("成本控制能力", showRoomInfo.getSupplierAvgGrade().getCostControlCapability());
        evaluationList.add(item0);
        evaluationList.add(item1);
        evaluationList.add(item2);
        evaluationList.add(item3);
        evaluationList.add(item4);

        RecyclerView recyclerView = view.findViewById(R.id.view_evaluation_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        EvaluationAdapter adapter = new EvaluationAdapter(evaluationList);
        recyclerView.setAdapter(adapter);

        wrapperAdapter.addHeaderView(view);
        return true;
    }

    /**
     * Share ranking: shown when the list has entries; its views, list and adapter go into fields
     * so fetchInviterRank can refresh them later.
     */
    private boolean addInviterRankSection() {
        if (showRoomInfo.getCompanyShareRankInfo() == null||
                showRoomInfo.getCompanyShareRankInfo().getCompanyShareRankList() == null ||
                showRoomInfo.getCompanyShareRankInfo().getCompanyShareRankList().isEmpty()) {
            return false;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_inviter_rank, null, false);
        inviterCountText = view.findViewById(R.id.view_inviter_rank_count_tv);
        TextView moreText = view.findViewById(R.id.view_inviter_rank_more_tv);
        RecyclerView recyclerView = view.findViewById(R.id.view_inviter_rank_recyclerView);
        // The count and the more link appear only when recordCount is above 0; the list shows
        // either way.
        if (showRoomInfo.getCompanyShareRankInfo().getRecordCount() > 0) {
            inviterCountText.setVisibility(View.VISIBLE);
            inviterCountText.setText(String.format("（%d）", showRoomInfo.getCompanyShareRankInfo().getRecordCount()));
            moreText.setVisibility(View.VISIBLE);
        } else {
            inviterCountText.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Kept with its adapter in fields so the refresh can update them in place.
        shareRankList = showRoomInfo.getCompanyShareRankInfo().getCompanyShareRankList();
        inviterRankAdapter = new InviterRankAdapter(getContext(), shareRankList);
        recyclerView.setAdapter(inviterRankAdapter);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviterRankActivity.start(getContext(), companyId);
            }
        });
        wrapperAdapter.addHeaderView(view);
        return true;
    }

    /**
     * Refreshes the rank section with the arguments 1 and 5 when a refresh event arrives. It does
     * nothing if the section was never built, the host is gone, or the response has no rows;
     * failures are silent.
     */
    private void fetchInviterRank() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getShowRoomShareRank(companyId, 1, 5, new ResultCallback<ShowRoomShareRankBean>() {
            @Override
            public void onResult(ShowRoomShareRankBean result, Object tag) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null && result.getResponseData().getList() != null && result.getResponseData().getList().size() != 0) {
                    if (inviterCountText == null || shareRankList == null || inviterRankAdapter == null) {
                        return;
                    } else if (getContext() == null || ((Activity) getContext()).isDestroyed()) {
                        return;
                    }
                    // Refilled in place because the adapter holds this same list.
                    shareRankList.clear();
                    shareRankList.addAll(result.getResponseData().getList());
                    inviterRankAdapter.notifyDataSetChanged();
                    if (result.getResponseData().getTotal() > 0) {
                        inviterCountText.setVisibility(View.VISIBLE);
                        inviterCountText.setText(String.format("（%d）", result.getResponseData().getTotal()));
                    } else {
                        inviterCountText.setVisibility(View.GONE);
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

    /**
     * Binds the business section and returns false, leaving it out, when every checked field is
     * empty. Fields with text show it; empty ones show "未上传" and set both value and title to
     * #bbbbbb.
     */
    private boolean buildBusinessInfo() {
        if (TextUtils.isEmpty(businessInfo.getOperName()) && TextUtils.isEmpty(businessInfo.getRegistCapi()) && TextUtils.isEmpty(businessInfo.getTeamEndDataStr()) && TextUtils.isEmpty(businessInfo.getAddress()) && TextUtils.isEmpty(businessInfo.getCompanyType())
                && TextUtils.isEmpty(businessInfo.getInsuredNum()) && TextUtils.isEmpty(businessInfo.getCreditCode()) && TextUtils.isEmpty(businessInfo.getRegistCode()) && TextUtils.isEmpty(businessInfo.getTaxpayerRegistrationNumber())
                && TextUtils.isEmpty(businessInfo.getOrganizeCode()) && TextUtils.isEmpty(businessInfo.getCheckDate()) && TextUtils.isEmpty(businessInfo.getIndustry()) && TextUtils.isEmpty(businessInfo.getProvinceName()) && TextUtils.isEmpty(businessInfo.getBelongOrganize())
                && TextUtils.isEmpty(businessInfo.getOriginalName()) && TextUtils.isEmpty(businessInfo.getCompanyName_EN()) && TextUtils.isEmpty(businessInfo.getTeamEndDataStr())) {
            return false;
        }
        //公司法人
        if (!TextUtils.isEmpty(businessInfo.getOperName())) {
            legalPersonText.setText(businessInfo.getOperName());
        } else {
            legalPersonText.setText("未上传");
            legalPersonText.setTextColor(Color.parseColor("#bbbbbb"));
            legalPersonTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //注册资金
        if (!TextUtils.isEmpty(businessInfo.getRegistCapi())) {
            registerMoneyText.setText(businessInfo.getRegistCapi());
        } else {
            registerMoneyText.setText("未上传");
            registerMoneyText.setTextColor(Color.parseColor("#bbbbbb"));
            registerMoneyTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        // Unlike the other fields, RecCap hides its whole row when empty instead of showing the
        // placeholder.
        if (!TextUtils.isEmpty(businessInfo.getRecCap())) {
            recCapLayout.setVisibility(View.VISIBLE);
            recCapText.setText(businessInfo.getRecCap());
        } else {
            recCapLayout.setVisibility(View.GONE);
        }
        //成立日期
        if (!TextUtils.isEmpty(businessInfo.getTermStart())) {
            foundTimeText.setText(businessInfo.getTermStart());
        } else {
            foundTimeText.setText("未上传");
            foundTimeText.setTextColor(Color.parseColor("#bbbbbb"));
            foundTimeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //注册地址
        if (!TextUtils.isEmpty(businessInfo.getAddress())) {
            registerAddressText.setText(businessInfo.getAddress());
        } else {
            registerAddressText.setText("未上传");
            registerAddressText.setTextColor(Color.parseColor("#bbbbbb"));
            registerAddressTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        ////参保人数
        if (!TextUtils.isEmpty(businessInfo.getInsuredNum())) {
            insuredText.setText(businessInfo.getInsuredNum());
        } else {
            insuredText.setText("未上传");
            insuredText.setTextColor(Color.parseColor("#bbbbbb"));
            insuredTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //企业性质
        if (!TextUtils.isEmpty(businessInfo.getCompanyType())) {
            companyNatureText.setText(businessInfo.getCompanyType());
        } else {
            companyNatureText.setText("未上传");
            companyNatureText.setTextColor(Color.parseColor("#bbbbbb"));
            companyNatureTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        ////信用代码
        if (!TextUtils.isEmpty(businessInfo.getCreditCode())) {
            creditCodeText.setText(businessInfo.getCreditCode());
        } else {
            creditCodeText.setText("未上传");
            creditCodeText.setTextColor(Color.parseColor("#bbbbbb"));
            creditCodeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //注册工商号
        if (!TextUtils.isEmpty(businessInfo.getRegistCode())) {
            registerCodeText.setText(businessInfo.getRegistCode());
        } else {
            registerCodeText.setText("未上传");
            registerCodeText.setTextColor(Color.parseColor("#bbbbbb"));
            registerCodeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //纳税人识别号
        if (!TextUtils.isEmpty(businessInfo.getTaxpayerRegistrationNumber())) {
            taxpayerText.setText(businessInfo.getTaxpayerRegistrationNumber());
        } else {
            taxpayerText.setText("未上传");
            taxpayerText.setTextColor(Color.parseColor("#bbbbbb"));
            taxpayerTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //企业机构代码
        if (!TextUtils.isEmpty(businessInfo.getOrganizeCode())) {
            institutionText.setText(businessInfo.getOrganizeCode());
        } else {
            institutionText.setText("未上传");
            institutionText.setTextColor(Color.parseColor("#bbbbbb"));
            institutionTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //核准日期
        if (!TextUtils.isEmpty(businessInfo.getCheckDate())) {
            checkDateText.setText(businessInfo.getCheckDate());
        } else {
            checkDateText.setText("未上传");
            checkDateText.setTextColor(Color.parseColor("#bbbbbb"));
            checkDateTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //所属行业
        if (!TextUtils.isEmpty(businessInfo.getIndustry())) {
            belongTradeText.setText(businessInfo.getIndustry());
        } else {
            belongTradeText.setText("未上传");
            belongTradeText.setTextColor(Color.parseColor("#bbbbbb"));
            belongTradeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //所在地区
        if (!TextUtils.isEmpty(businessInfo.getProvinceName())) {
            belongPlaceText.setText(businessInfo.getProvinceName());
        } else {
            belongPlaceText.setText("未上传");
            belongPlaceText.setTextColor(Color.parseColor("#bbbbbb"));
            belongPlaceTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //登记机关
        if (!TextUtils.isEmpty(businessInfo.getBelongOrganize())) {
            registrationText.setText(businessInfo.getBelongOrganize());
        } else {
            registrationText.setText("未上传");
            registrationText.setTextColor(Color.parseColor("#bbbbbb"));
            registrationTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //曾用名
        if (!TextUtils.isEmpty(businessInfo.getOriginalName())) {
            oldNameText.setText(businessInfo.getOriginalName());
        } else {
            oldNameText.setText("未上传");
            oldNameText.setTextColor(Color.parseColor("#bbbbbb"));
            oldNameTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //英文名
        if (!TextUtils.isEmpty(businessInfo.getCompanyName_EN())) {
            englishNameText.setText(businessInfo.getCompanyName_EN());
        } else {
            englishNameText.setText("未上传");
            englishNameText.setTextColor(Color.parseColor("#bbbbbb"));
            englishNameTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //营业期限
        if (!TextUtils.isEmpty(businessInfo.getTeamEndDataStr())) {
            saleYearText.setText(businessInfo.getTeamEndDataStr());
        } else {
            saleYearText.setText("未上传");
            saleYearText.setTextColor(Color.parseColor("#bbbbbb"));
            saleYearTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        return true;
    }

    /**
     * Binds the service section and returns false when every checked field is empty, where
     * isExport counts as empty when it is "0". Missing values show "未上传" in #bbbbbb, as in the
     * business section.
     */
    private boolean bindServiceInfo() {
        if (TextUtils.isEmpty(serviceInfo.getTotalAssets()) && TextUtils.isEmpty(serviceInfo.getAnnualTurnover()) && TextUtils.isEmpty(serviceInfo.getAnnualCapacity()) && TextUtils.isEmpty(serviceInfo.getAnnualValue()) && TextUtils.isEmpty(serviceInfo.getCertification())
                && TextUtils.isEmpty(serviceInfo.getNumberOfEmployess()) && TextUtils.isEmpty(serviceInfo.getRdSiff()) && (TextUtils.isEmpty(serviceInfo.getIsExport()) || "0".equals(serviceInfo.getIsExport())) && TextUtils.isEmpty(serviceInfo.getExportMarket())) {
            return false;
        }

        //总资产
        if (!TextUtils.isEmpty(serviceInfo.getTotalAssets())) {
            totalMoneyText.setText(serviceInfo.getTotalAssets());
        } else {
            totalMoneyText.setText("未上传");
            totalMoneyText.setTextColor(Color.parseColor("#bbbbbb"));
            totalMoneyTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //年度营收
        if (!TextUtils.isEmpty(serviceInfo.getAnnualTurnover())) {
            yearSaleMoneyText.setText(serviceInfo.getAnnualTurnover());
        } else {
            yearSaleMoneyText.setText("未上传");
            yearSaleMoneyText.setTextColor(Color.parseColor("#bbbbbb"));
            yearSaleMoneyTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //年度产量
        if (!TextUtils.isEmpty(serviceInfo.getAnnualCapacity())) {
            yearYieldText.setText(serviceInfo.getAnnualCapacity());
        } else {
            yearYieldText.setText("未上传");
            yearYieldText.setTextColor(Color.parseColor("#bbbbbb"));
            yearYieldTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //年度产值
        if (!TextUtils.isEmpty(serviceInfo.getAnnualValue())) {
            annualOutputText.setText(serviceInfo.getAnnualValue());
        } else {
            annualOutputText.setText("未上传");
            annualOutputText.setTextColor(Color.parseColor("#bbbbbb"));
            yearOutputTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //质量控制
        if (!TextUtils.isEmpty(serviceInfo.getCertification())) {
            qualityText.setText(serviceInfo.getCertification());
        } else {
            qualityText.setText("未上传");
            qualityText.setTextColor(Color.parseColor("#bbbbbb"));
            qualityTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //公司网址
        if (!TextUtils.isEmpty(serviceInfo.getWebSite())) {
            linkText.setText(serviceInfo.getWebSite());
        } else {
            linkText.setText("未上传");
            linkText.setTextColor(Color.parseColor("#bbbbbb"));
            linkTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //员工规模
        if (!TextUtils.isEmpty(serviceInfo.getNumberOfEmployess())) {
            staffSizeText.setText(serviceInfo.getNumberOfEmployess());
        } else {
            staffSizeText.setText("未上传");
            staffSizeText.setTextColor(Color.parseColor("#bbbbbb"));
            staffSizeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //研发人员
        if (!TextUtils.isEmpty(serviceInfo.getRdSiff())) {
            developNumText.setText(serviceInfo.getRdSiff());
        } else {
            developNumText.setText("未上传");
            developNumText.setTextColor(Color.parseColor("#bbbbbb"));
            developNumTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //出口经验
        if (!TextUtils.isEmpty(serviceInfo.getIsExport()) && !"0".equals(serviceInfo.getIsExport())) {
            exportExperienceText.setText("1".equals(serviceInfo.getIsExport()) ? "有" : "无");
        } else {
            exportExperienceText.setText("未上传");
            exportExperienceText.setTextColor(Color.parseColor("#bbbbbb"));
            exportExperienceTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
        //出口市场
        if (!TextUtils.isEmpty(serviceInfo.getIsExport()) && !"0".equals(serviceInfo.getIsExport()) && "1".equals(serviceInfo.getIsExport())) {
            exportMarketLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(serviceInfo.getExportMarket())) {
                exportMarketText.setText(serviceInfo.getExportMarket());
            } else {
                exportMarketText.setText("-");
                exportMarketText.setTextColor(Color.parseColor("#bbbbbb"));
                exportMarketTitleText.setTextColor(Color.parseColor("#bbbbbb"));
            }
            exportAnnualLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(serviceInfo.getAnnualExports())) {
                exportAnnualText.setText(serviceInfo.getAnnualExports());
            } else {
                exportAnnualText.setText("-");
                exportAnnualText.setTextColor(Color.parseColor("#bbbbbb"));
                exportAnnualTitleText.setTextColor(Color.parseColor("#bbbbbb"));
            }
        } else {
            exportMarketLayout.setVisibility(View.GONE);
            exportAnnualLayout.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Flips the state and syncs the hidden block and the link label. Both the click handler and
     * resumePendingAction call it, and the click decides beforehand whether a login check is
     * needed.
     */
    private void toggleBusinessInfo() {
        businessExpanded = !businessExpanded;
        businessHideLayout.setVisibility(businessExpanded ? View.VISIBLE : View.GONE);
        openBusinessText.setText(businessExpanded ? "收起" : "展开更多");
    }

    /**
     * Same toggle for the service section.
     */
    private void toggleServiceInfo() {
        serviceExpanded = !serviceExpanded;
        serviceHideLayout.setVisibility(serviceExpanded ? View.VISIBLE : View.GONE);
        openServiceText.setText(serviceExpanded ? "收起" : "展开更多");
    }

    /**
     * Opens the full product list for this company; it passes productId only when one is set, then
     * clears it so it is used once.
     */
    private void openMoreProducts() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MoreProductActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("shareUserId", shareUserId);
        if (productId != -1) {
            intent.putExtra("productId", productId);
        }
        startActivity(intent);
        productId = -1;
    }

    private void openMoreNatural() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MoreNaturalActivity.class);
        intent.putExtra("companyId", companyId);
        startActivity(intent);
    }

    /**
     * deviceDetail is whatever the last detail fetch stored, or null if none has succeeded.
     */
    private void openMoreDevices() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MoreDeviceActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("deviceDetailBean", deviceDetail);
        startActivity(intent);
    }

    private void openMorePatents() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MorePatentActivity.class);
        intent.putExtra("companyId", companyId);
        startActivity(intent);
    }

    /**
     * Created and registered in initView; unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver;

    /**
     * Logged-out users go to login. Otherwise the host activity opens the contact dialog. This
     * assumes the host is an EnterpriseIndexActivity.
     */
    private void requestContact() {
        if (!UserInfoUtils.isLoggedIn()) {
            // This entrance type is in neither entrance list, so the login receiver resumes
            // nothing for it.
            LoginActivity.start(getContext(), false, "company_client_contact_us");
            return;
        }
        EnterpriseIndexActivity activity = (EnterpriseIndexActivity) getActivity();
        if (activity != null && !activity.isDestroyed()) {
            activity.loadContactInfo();
        }
    }

    /**
     * 登录后若个人信息未完善则跳转完善页面，否则继续执行之前的操作
     */
    private void checkProfileAndResume() {
        boolean completedRecently = SpCache.getInstance(getContext()).getBoolean("complete_userinfo_in_five_hour" + UserInfoUtils.getUserIdString(), false);
        UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
        // Same six-field test as checkLoginAndProfile; login is not checked because this runs from
        // the login broadcast.
        boolean isInfoIncomplete = isEmpty(userInfo.getUserName()) || isEmpty(userInfo.getEmail()) || isEmpty(userInfo.getCompany())
                || isEmpty(userInfo.getDepartment()) || isEmpty(userInfo.getJob()) || isEmpty(userInfo.getPhone());
        if (!completedRecently && isInfoIncomplete) {
            startActivity(new Intent(getContext(), ImprovePersonInfoActivity.class));
        } else {
            // Either the flag is set or the profile is complete, so the stored action continues
            // now; otherwise the profile page's success event resumes it later.
            resumePendingAction();
        }
    }

    /**
     * Runs the action recorded by the last gated click; -1 or any other value does nothing. The
     * value is left as it is afterwards.
     */
    private void resumePendingAction() {
        switch (pendingMoreTypeValue) {
            case 0:
                openMoreProducts();
                break;
            case 1:
                openMoreNatural();
                break;
            case 2:
                openMoreDevices();
                break;
            case 3:
                openMorePatents();
                break;
            case 4:
                MoreHonorActivity.start(getContext(), companyId);
                break;
            case 5:
                toggleBusinessInfo();
                break;
            case 6:
                toggleServiceInfo();
                break;
        }
    }

    /**
     * Delivered on the main thread because both branches touch views or start activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventLoad(MessageEvent event) {
        if ("improvePersonInfoSuccess".equals(event.getMessage())) {
            // Saves the per-user completion flag read by checkLoginAndProfile and
            // checkProfileAndResume, with the expiry argument 5 * 60 * 60 = 18000, then resumes
            // the pending action.
            SpCache.getInstance(getContext()).saveBooleanWithExpiry("complete_userinfo_in_five_hour" + UserInfoUtils.getUserIdString(), true, 5 * 60 * 60);
            resumePendingAction();
        }
        // Refreshes the rank section when another screen posts this message.
        if ("refresh_inviter_rank".equals(event.getMessage())) {
            fetchInviterRank();
        }
    }

}
