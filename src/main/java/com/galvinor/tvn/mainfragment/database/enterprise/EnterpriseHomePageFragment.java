/*
 * Shows one company's showroom page as a column of sections (main products, typical clients,
 * product cases, equipment, certificates, patents, business and service information), filled from
 * remote requests keyed by the companyId argument. initData starts two independent chains: the
 * channel-sort request, which goes on to the showroom-info request, and the first patent page. The
 * showroom reply fills the tab strip, the introduction, the section counts and the product,
 * equipment and certificate lists. Those lists are fields shared with their adapters and are
 * updated in place, then announced with notifyDataSetChanged. Patents are paged by the refresh
 * layout's load-more gesture and by an EventBus event that is received only between onStart and
 * onStop. The public show*Detail methods fetch one item's detail and open it in a dialog; the
 * product, equipment and patent adapters are given this fragment.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import androidx.annotation.RequiresApi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.DeviceListDetailEntity;
import com.galvinor.tvn.bean.EnterprisePatentListEntity;
import com.galvinor.tvn.bean.PatentDetailEntity;
import com.galvinor.tvn.bean.ProductListDetailEntity;
import com.galvinor.tvn.bean.ShowRoomChannelSortEntity;
import com.galvinor.tvn.bean.ShowRoomInfoEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.widget.CollapsibleTextView;
import com.galvinor.tvn.widget.FolderTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import h.k.a.d.CertificateAdapter;
import h.k.a.d.EquipmentAdapter;
import h.k.a.d.PatentAdapter;
import h.k.a.d.ProductAdapter;
import h.k.a.f.ApiManager;
import h.k.a.j.BusinessCardDialog;
import app.callback2.OnVoidListener;
import h.k.a.l.a.b.TitleTabAdapter;
import app.util.DataCache;
import app.util.UserInfoUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import n.a.ApiCallback;
import n.d.ApiError;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements View.OnClickListener so that a single onClick can route the company-detail views, the
 * introduce text and the three "more" links by view id, instead of one listener object per view.
 */
public class EnterpriseHomePageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every view field below is assigned in initView and read by the response callbacks, so none
     * may be used before initView has run.
     */
    public LinearLayout companyInfoSection;
    public CollapsibleTextView descriptionView;
    public RecyclerView infoRecycler;
    public RelativeLayout companyDetailLayout;
    public ImageView companyDetailImage;
    public View companyDetailView;
    public FolderTextView introduceView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout tabContainer;

    public LinearLayout mainProductSection;
    public TextView exampleTitleText;
    public TextView naturalTitleText;
    public TextView deviceTitleText;
    public TextView patentTitleText;
    public TextView customTitleText;
    public TextView mainTitleText;
    public TextView mainProductText;

    public LinearLayout productSection;
    public TextView exampleCountText;
    public TextView exampleMoreText;
    public RecyclerView exampleList;

    public LinearLayout clientSection;
    public TextView customerText;

    public LinearLayout certificateSection;
    public TextView naturalCountText;
    public TextView naturalMoreText;
    public RecyclerView naturalList;

    public LinearLayout equipmentSection;
    public TextView deviceCountText;
    public TextView deviceMoreText;
    public RecyclerView deviceList;

    public LinearLayout patentSection;
    public TextView patentCountText;
    public RecyclerView patentRecycler;

    //生产信息
    public TextView developNumText;
    public TextView yearSaleMoneyText;
    public TextView companyAreaText;
    public TextView yearYieldText;
    public TextView yearOutputValueText;
    public TextView ability3dText;
    //工商信息
    public TextView registerMoneyText;
    public TextView foundTimeText;
    public TextView registerAddressText;
    public TextView staffSizeText;
    public TextView companyNatureText;
    //经营信息
    public TextView totalMoneyText;
    public TextView qualityText;
    public TextView mainTechnologyText;
    public TextView synchroDevelopText;
    public TextView drawingDevelopText;
    public TextView exportExperienceText;
    public TextView exportMarketText;
    //生产信息
    public TextView developNumTitleText;
    public TextView yearSaleMoneyTitleText;
    public TextView companyAreaTitleText;
    public TextView yearYieldTitleText;
    public TextView yearOutputValueTitleText;
    public TextView ability3dTitleText;
    //工商信息
    public TextView registerMoneyTitleText;
    public TextView foundTimeTitleText;
    public TextView registerAddressTitleText;
    public TextView staffSizeTitleText;
    public TextView companyNatureTitleText;
    //经营信息
    public TextView totalMoneyTitleText;
    public TextView qualityTitleText;
    public TextView mainTechnologyTitleText;
    public TextView synchroDevelopTitleText;
    public TextView drawingDevelopTitleText;
    public TextView exportExperienceTitleText;
    public TextView exportMarketTitleText;

    /**
     * showBusinessInfo and showServiceInfo hide these two blocks when every field of their bean is
     * empty; nothing in this class makes them visible again.
     */
    public LinearLayout businessInfoSection;
    public LinearLayout serviceInfoSection;
    public TextView showMorePatentText;
    public TextView legalPersonText;
    public TextView insuredText;
    public TextView creditCodeText;
    public TextView registerCodeText;
    public TextView taxpayerText;
    public TextView institutionText;
    public TextView checkDateText;
    public TextView belongTradeText;
    public TextView belongPlaceText;
    public TextView registrationText;
    public TextView oldNameText;
    public TextView englishNameText;
    public TextView saleYearText;
    /**
     * Label views paired with the value views above; for an empty field, showBusinessInfo colors
     * the label together with its value so the whole row looks inactive.
     */
    public TextView legalPersonTitleText;
    public TextView insuredTitleText;
    public TextView creditCodeTitleText;
    public TextView registerCodeTitleText;
    public TextView taxpayerTitleText;
    public TextView institutionTitleText;
    public TextView checkDateTitleText;
    public TextView belongTradeTitleText;
    public TextView belongPlaceTitleText;
    public TextView registrationTitleText;
    public TextView oldNameTitleText;
    public TextView englishNameTitleText;
    public TextView saleYearTitleText;

    /**
     * Identifies the company in every request and in every intent this fragment starts.
     */
    public int companyId;
    /**
     * Copied from the showroom reply; until that reply arrives it holds 0, and 0 is what onClick
     * would pass to the company detail page.
     */
    public int memberType;
    /**
     * Flipped on each tap of the matching expand button; both start false, so the first tap sets
     * true and shows the hidden layout.
     */
    public boolean serviceExpanded;
    public boolean businessExpanded;
    /**
     * True until the first non-empty patent page arrives; only that page is cut down to five
     * items. It is never set back, so every later page, including a reload of page 1, is appended
     * in full.
     */
    public boolean firstLoad = true;
    /**
     * Set before showChannelViews attaches the "more" listeners, so the product "more" intent
     * always carries it; showDeviceDetail also reads its equipment list.
     */
    public ShowRoomInfoEntity.ResponseDataBean showRoomInfo;
    public ShowRoomInfoEntity.ResponseDataBean.BusinessBean businessInfo;
    public ShowRoomInfoEntity.ResponseDataBean.ServiceBean serviceInfo;

    /**
     * Holds the company description only when it is non-empty; otherwise it stays null, and the
     * introduce intents and descriptionView.setTextValue then receive null.
     */
    public String enterpriseIntroduce;
    /**
     * Replaced by the reply's info menu only when that menu has at least one entry; otherwise the
     * tab adapter is built on this empty list.
     */
    public List<String> tabTitles = new ArrayList<>();
    //主营产品
    public View mainProductView;
    //产品案例
    public View productCaseView;
    //配套客户
    public View mainClientView;
    //企业资质
    public View certificateView;
    //企业设备
    public View equipmentView;
    //专利信息
    public View patentView;
    //业务信息
    public View serviceView;
    //工商信息
    public View businessView;

    //产品列表
    public List<ShowRoomInfoEntity.ResponseDataBean.ProductInfoBean.ProductListBean> productList = new ArrayList<>();
    /**
     * productList is the same instance handed to ProductAdapter and to the product detail dialog;
     * it is cleared and refilled, never reassigned, so the adapter keeps seeing the current
     * contents.
     */
    public ProductAdapter productAdapter;
    public ProductListDetailEntity.ResponseDataBean productDetail;

    //设备列表
    public List<ShowRoomInfoEntity.ResponseDataBean.EquipmentInfoBean.EquipmentListBean> equipmentList = new ArrayList<>();
    /**
     * equipmentList is bound to EquipmentAdapter in the same way: cleared and refilled from each
     * showroom reply, never reassigned.
     */
    public EquipmentAdapter equipmentAdapter;
    public DeviceListDetailEntity.ResponseDataBean deviceDetail;

    //资质列表
    public List<ShowRoomInfoEntity.ResponseDataBean.CertificateInfoBean.CertificateListBean> certificateList = new ArrayList<>();
    /**
     * certificateList feeds CertificateAdapter and is cleared and refilled like the two lists
     * above.
     */
    public CertificateAdapter certificateAdapter;

    //频道列表
    public List<ShowRoomChannelSortEntity.ResponseDataBean> channelSortList = new ArrayList<>();

    //专利参数
    public List<EnterprisePatentListEntity.ResponseDataBean.PatentListBean> patentList = new ArrayList<>();
    /**
     * patentList grows page by page in loadPatentList and is cleared only by a refresh; the patent
     * detail dialog receives this live list.
     */
    public PatentAdapter patentAdapter;
    public PatentDetailEntity.ResponseDataBean patentDetail;

    /**
     * Page number of the next patent request. It starts at 1, a refresh resets it to 1, and only a
     * non-empty page advances it.
     */
    public int pageIndex = 1;
    /**
     * Page size sent with every patent request; the first page can therefore hold up to 50 items,
     * of which the first load shows five.
     */
    public int pageSize = 50;

    /**
     * Runs the startup sequence. It reads the views found in initView, since initAdapters and the
     * refresh listener use them. initAdapters comes after the requests are started, so the
     * adapters are ready only if the replies are delivered later and not inside the calls
     * themselves. The patent chain and the channel-to-showroom chain do not wait on each other and
     * may complete in either order.
     */
    @Override
    public void initData() {
        super.initData();
        // Without arguments companyId stays 0, and every request and intent then goes out with 0.
        if (this.getArguments() != null) {
            companyId = getArguments().getInt("companyId");
        }
        // Channel order must arrive before the showroom info is requested. loadChannelSort
        // triggers loadShowRoomInfo itself once the channel request has ended, whatever its
        // result.
        loadChannelSort();
        initRefreshListener();
        initAdapters();
        // Starts patent paging at page 1; firstLoad is still true here, so this reply is the one
        // that may be cut to five items.
        loadPatentList(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the returned view
        // is attached by the caller.
        return inflater.inflate(R.layout.fragment_enterprise_home_page, container, false);
    }

    /**
     * Finds every view and wires the listeners that do not depend on data. The section views are
     * inflated and added to tabContainer first, because the findViewById calls that follow reach
     * into them.
     */
    @Override
    public void initView(View view) {
        companyInfoSection = (LinearLayout) view.findViewById(R.id.ll_company_info);
        descriptionView = (CollapsibleTextView) view.findViewById(R.id.folder_text);
        infoRecycler = (RecyclerView) view.findViewById(R.id.rc_information);
        companyDetailLayout = (RelativeLayout) view.findViewById(R.id.rl_company_detail);
        companyDetailImage = (ImageView) view.findViewById(R.id.img_company_detail);
        companyDetailView = view.findViewById(R.id.view_company_detail);
        introduceView = (FolderTextView) view.findViewById(R.id.tv_enterprise_introduce);

        // The tail text is the "更多" unfold label drawn in the parsed color; a tap on it runs the
        // end-text listener set in initAdapters.
        introduceView.setTailColor(Color.parseColor("#4993f7"));
        introduceView.setUnFoldText("更多");
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.fragment_refresh_layout);
        // Pull-to-refresh is off, so the refresh gesture never calls onRefresh; only load-more
        // drives patent paging from the layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        // Each section is inflated with a null parent, so the root layout attributes in its XML
        // are not applied; addView later gives it the container's default layout params.
        mainProductView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_main_product_view, null, false);
        productCaseView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_productcase_view, null, false);
        mainClientView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_maintypic_client_view, null, false);
        certificateView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_certificate_view, null, false);
        equipmentView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_equipment_view, null, false);
        patentView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_index_patent_view, null, false);
        businessView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_business_information_view, null, false);
        serviceView = LayoutInflater.from(getContext()).inflate(R.layout.enterprise_service_information_view, null, false);
        tabContainer = (LinearLayout) view.findViewById(R.id.layout_container);
        // This is the default section order. It stays on screen unless channelSortList is
        // non-empty when showChannelViews runs.
        tabContainer.addView(mainProductView);
        tabContainer.addView(mainClientView);
        tabContainer.addView(productCaseView);
        tabContainer.addView(equipmentView);
        tabContainer.addView(certificateView);
        tabContainer.addView(businessView);
        tabContainer.addView(serviceView);
        tabContainer.addView(patentView);

        // These lookups search the fragment root, so they also find ids inside the section views,
        // which are attached to tabContainer by now; if they ran before the addView calls they
        // would return null.
        mainProductSection = (LinearLayout) view.findViewById(R.id.ll_main_product_view);
        exampleTitleText = (TextView) view.findViewById(R.id.tv_company_example);
        naturalTitleText = (TextView) view.findViewById(R.id.tv_company_natural);
        deviceTitleText = (TextView) view.findViewById(R.id.tv_company_device);
        patentTitleText = (TextView) view.findViewById(R.id.tv_company_patent);
        customTitleText = (TextView) view.findViewById(R.id.tv_custom_title);
        mainTitleText = (TextView) view.findViewById(R.id.tv_company_main_title);
        mainProductText = (TextView) view.findViewById(R.id.tv_main_product_content);

        productSection = (LinearLayout) view.findViewById(R.id.ll_product_view);
        exampleCountText = (TextView) view.findViewById(R.id.tv_example_num);
        exampleMoreText = (TextView) view.findViewById(R.id.tv_example_more);
        exampleList = (RecyclerView) view.findViewById(R.id.rc_example_list);

        clientSection = (LinearLayout) view.findViewById(R.id.ll_client_view);
        customerText = (TextView) view.findViewById(R.id.tv_company_custom);

        certificateSection = (LinearLayout) view.findViewById(R.id.ll_certificate_view);
        naturalCountText = (TextView) view.findViewById(R.id.tv_natural_num);
        naturalMoreText = (TextView) view.findViewById(R.id.tv_natural_more);
        naturalList = (RecyclerView) view.findViewById(R.id.rc_natural_list);

        equipmentSection = (LinearLayout) view.findViewById(R.id.ll_equipment_view);
        deviceCountText = (TextView) view.findViewById(R.id.tv_device_num);
        deviceMoreText = (TextView) view.findViewById(R.id.tv_device_more);
        deviceList = (RecyclerView) view.findViewById(R.id.rc_device_list);

        patentSection = (LinearLayout) view.findViewById(R.id.ll_patent_view);
        patentCountText = (TextView) view.findViewById(R.id.tv_patent_num);
        patentRecycler = (RecyclerView) view.findViewById(R.id.rc_patent_list);

        developNumText = (TextView) view.findViewById(R.id.tv_develop_num);
        yearSaleMoneyText = (TextView) view.findViewById(R.id.tv_year_sale_money);
        companyAreaText = (TextView) view.findViewById(R.id.tv_company_area);
        yearYieldText = (TextView) view.findViewById(R.id.tv_year_yield);
        yearOutputValueText = (TextView) view.findViewById(R.id.tv_year_output_value);
        ability3dText = (TextView) view.findViewById(R.id.tv_3d_ability);

        registerMoneyText = (TextView) view.findViewById(R.id.tv_register_money);
        foundTimeText = (TextView) view.findViewById(R.id.tv_found_time);
        registerAddressText = (TextView) view.findViewById(R.id.tv_register_address);
        staffSizeText = (TextView) view.findViewById(R.id.tv_staff_size);
        companyNatureText = (TextView) view.findViewById(R.id.tv_company_nature);

        totalMoneyText = (TextView) view.findViewById(R.id.tv_total_money);
        qualityText = (TextView) view.findViewById(R.id.tv_quality);
        mainTechnologyText = (TextView) view.findViewById(R.id.tv_main_technology);
        synchroDevelopText = (TextView) view.findViewById(R.id.tv_synchro_develop);
        drawingDevelopText = (TextView) view.findViewById(R.id.tv_drawing_develop);
        exportExperienceText = (TextView) view.findViewById(R.id.tv_export_experience);
        exportMarketText = (TextView) view.findViewById(R.id.tv_export_market);

        //生产信息
        developNumTitleText = (TextView) view.findViewById(R.id.tv_develop_num_title);
        yearSaleMoneyTitleText = (TextView) view.findViewById(R.id.tv_year_sale_money_title);
        companyAreaTitleText = (TextView) view.findViewById(R.id.tv_company_area_title);
        yearYieldTitleText = (TextView) view.findViewById(R.id.tv_year_yield_title);
        yearOutputValueTitleText = (TextView) view.findViewById(R.id.tv_year_output_value_title);
        ability3dTitleText = (TextView) view.findViewById(R.id.tv_3d_ability_title);
        //工商信息
        registerMoneyTitleText = (TextView) view.findViewById(R.id.tv_register_money_title);
        foundTimeTitleText = (TextView) view.findViewById(R.id.tv_found_time_title);
        registerAddressTitleText = (TextView) view.findViewById(R.id.tv_register_address_title);
        staffSizeTitleText = (TextView) view.findViewById(R.id.tv_staff_size_title);
        companyNatureTitleText = (TextView) view.findViewById(R.id.tv_company_nature_title);
        //经营信息
        totalMoneyTitleText = (TextView) view.findViewById(R.id.tv_total_money_title);
        qualityTitleText = (TextView) view.findViewById(R.id.tv_quality_title);
        mainTechnologyTitleText = (TextView) view.findViewById(R.id.tv_main_technology_title);
        synchroDevelopTitleText = (TextView) view.findViewById(R.id.tv_synchro_develop_title);
        drawingDevelopTitleText = (TextView) view.findViewById(R.id.tv_drawing_develop_title);
        exportExperienceTitleText = (TextView) view.findViewById(R.id.tv_export_experience_title);
        exportMarketTitleText = (TextView) view.findViewById(R.id.tv_export_market_title);

        businessInfoSection = (LinearLayout) view.findViewById(R.id.ll_business_info);
        serviceInfoSection = (LinearLayout) view.findViewById(R.id.ll_service_info);

        showMorePatentText = (TextView) view.findViewById(R.id.tv_show_more_patent);
        legalPersonText = (TextView) view.findViewById(R.id.tv_legal_person);
        insuredText = (TextView) view.findViewById(R.id.tv_insured);
        creditCodeText = (TextView) view.findViewById(R.id.tv_credit_code);
        registerCodeText = (TextView) view.findViewById(R.id.tv_register_code);
        taxpayerText = (TextView) view.findViewById(R.id.tv_taxpayer);
        institutionText = (TextView) view.findViewById(R.id.tv_institution);
        checkDateText = (TextView) view.findViewById(R.id.tv_check_date);
        belongTradeText = (TextView) view.findViewById(R.id.tv_belong_trade);
        belongPlaceText = (TextView) view.findViewById(R.id.tv_belong_place);
        registrationText = (TextView) view.findViewById(R.id.tv_registration);
        oldNameText = (TextView) view.findViewById(R.id.tv_old_name);
        englishNameText = (TextView) view.findViewById(R.id.tv_english_name);
        saleYearText = (TextView) view.findViewById(R.id.tv_sale_year);

        legalPersonTitleText = (TextView) view.findViewById(R.id.tv_legal_person_title);
        insuredTitleText = (TextView) view.findViewById(R.id.tv_insured_title);
        creditCodeTitleText = (TextView) view.findViewById(R.id.tv_credit_code_title);
        registerCodeTitleText = (TextView) view.findViewById(R.id.tv_register_code_title);
        taxpayerTitleText = (TextView) view.findViewById(R.id.tv_taxpayer_title);
        institutionTitleText = (TextView) view.findViewById(R.id.tv_institution_title);
        checkDateTitleText = (TextView) view.findViewById(R.id.tv_check_date_title);
        belongTradeTitleText = (TextView) view.findViewById(R.id.tv_belong_trade_title);
        belongPlaceTitleText = (TextView) view.findViewById(R.id.tv_belong_place_title);
        registrationTitleText = (TextView) view.findViewById(R.id.tv_registration_title);
        oldNameTitleText = (TextView) view.findViewById(R.id.tv_old_name_title);
        englishNameTitleText = (TextView) view.findViewById(R.id.tv_english_name_title);
        saleYearTitleText = (TextView) view.findViewById(R.id.tv_sale_year_title);

        LinearLayout businessHideLayout = (LinearLayout) view.findViewById(R.id.ll_business_hide_layout);
        TextView openAllBusinessButton = (TextView) view.findViewById(R.id.tv_open_all_business_info);
        // Each tap flips businessExpanded first and then sets both the visibility and the label
        // from it, so the flag, the hidden layout and the button text always agree.
        openAllBusinessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businessExpanded = !businessExpanded;
                businessHideLayout.setVisibility(businessExpanded == true ? View.VISIBLE : View.GONE);
                openAllBusinessButton.setText(businessExpanded == true ? "收起" : "展开更多");
            }
        });

        LinearLayout serviceHideLayout = (LinearLayout) view.findViewById(R.id.service_info_hide_layout);
        TextView serviceOpenButton = (TextView) view.findViewById(R.id.tv_open_all_service_information);
        // The service block uses the same toggle with its own flag, so the two blocks open and
        // close independently.
        serviceOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceExpanded = !serviceExpanded;
                serviceHideLayout.setVisibility(serviceExpanded == true ? View.VISIBLE : View.GONE);
                serviceOpenButton.setText(serviceExpanded == true ? "收起" : "展开更多");
            }
        });

        // All of these open the company detail page through onClick. rl_company_detail gets its
        // listener only in showChannelViews.
        companyDetailView.setOnClickListener(this);
        companyDetailImage.setOnClickListener(this);
        descriptionView.setOnClickListener(this);
        infoRecycler.setOnClickListener(this);
        companyInfoSection.setOnClickListener(this);
        // Tapping the introduce text goes to the introduce page; the other views in this group go
        // to the company detail page, as the cases in onClick show.
        introduceView.setOnClickListener(this);
    }

    /**
     * Binds each list field to its adapter once. Because the lists are only cleared or appended
     * later, never reassigned, the adapters keep a live view of them. Products, equipment and
     * certificates scroll horizontally, patents vertically.
     */
    private void initAdapters() {
        // ProductAdapter, EquipmentAdapter and PatentAdapter receive this fragment, while
        // CertificateAdapter receives only a Context.
        productAdapter = new ProductAdapter(this, productList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        exampleList.setLayoutManager(layoutManager);
        exampleList.setAdapter(productAdapter);

        equipmentAdapter = new EquipmentAdapter(this, equipmentList);
        LinearLayoutManager equipmentlayoutManager = new LinearLayoutManager(getContext());
        equipmentlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        deviceList.setLayoutManager(equipmentlayoutManager);
        deviceList.setAdapter(equipmentAdapter);

        certificateAdapter = new CertificateAdapter(getContext(), certificateList);
        LinearLayoutManager certificateLayoutManager = new LinearLayoutManager(getContext());
        certificateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        naturalList.setLayoutManager(certificateLayoutManager);
        naturalList.setAdapter(certificateAdapter);

        patentAdapter = new PatentAdapter(this, patentList);
        LinearLayoutManager patentLayoutManager = new LinearLayoutManager(getContext());
        patentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        patentRecycler.setLayoutManager(patentLayoutManager);
        patentRecycler.setAdapter(patentAdapter);

        // Reads enterpriseIntroduce at tap time, so it sends null before the showroom reply or
        // when the description was empty.
        introduceView.setOnEndTextClickLisnter(new OnVoidListener() {
            @Override
            public void onAction() {
                Intent intent = new Intent();
                intent.setClass(getContext(), EnterpriseIntroduceActivity.class);
                intent.putExtra("enterpriseIntroduce", enterpriseIntroduce);
                startActivity(intent);
            }
        });
        // Reveals the remaining patents. Load-more is re-enabled first, because the first load
        // turned it off, and then page 1 is reloaded in full.
        showMorePatentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMorePatentText.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(true);
                // The refresh resets pageIndex to 1 and clears patentList; since firstLoad is
                // already false, the whole of page 1 is appended. Example: 50 returned, all 50
                // shown, pageIndex becomes 2, and the next load-more asks for page 2.
                loadPatentList(true);
            }
        });
    }

    /**
     * Chooses the target activity from the view id; the company-detail ids share one case by
     * fall-through. Each intent carries companyId. The "more" cases can only fire after
     * showChannelViews has attached their listeners, which happens once showroom data exists.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_company_detail:
            case R.id.folder_text:
            case R.id.rl_company_detail:
            case R.id.ll_company_info:
            case R.id.view_company_detail:
                intent.setClass(getContext(), CompanyDetailActivity.class);
                intent.putExtra("companyId", companyId);
                intent.putExtra("memberType", memberType);
                startActivity(intent);
                break;
            // The whole showroom bean goes into the intent, so its type must be Serializable or
            // Parcelable for putExtra to accept it.
            case R.id.tv_example_more:
                intent.setClass(getContext(), MoreProductActivity.class);
                intent.putExtra("companyId", companyId);
                intent.putExtra("ShowRoomInfoEntity", showRoomInfo);
                startActivity(intent);
                break;
            case R.id.tv_natural_more:
                intent.setClass(getContext(), MoreNaturalActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                break;
            case R.id.tv_device_more:
                intent.setClass(getContext(), MoreDeviceActivity.class);
                intent.putExtra("companyId", companyId);
                // deviceDetail is the last detail fetched by showDeviceDetail, or null if no
                // device detail has been opened yet.
                intent.putExtra("deviceDetailBean", deviceDetail);
                startActivity(intent);
                break;
            // Reached from introduceView's own click listener set in initView; the end-text tap
            // takes the separate path set in initAdapters.
            case R.id.tv_enterprise_introduce:
                intent.setClass(getContext(), EnterpriseIntroduceActivity.class);
                intent.putExtra("enterpriseIntroduce", enterpriseIntroduce);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 加载企业展厅信息
     */
    private void loadShowRoomInfo() {
        // Called only from loadChannelSort's callbacks, so channelSortList has its final contents
        // by the time showChannelViews runs here. The user id comes from UserInfoUtils, and the
        // fixed 5 is passed through unchanged.
        ApiManager.getInstance().getService().getShowRoomInfo(companyId, UserInfoUtils.getUserIdString(), 5, new ApiCallback<ShowRoomInfoEntity>() {
            @Override
            public void onSuccess(ShowRoomInfoEntity responseBean, Object tag) {
                // Only response code 1001 with a body is handled. Any other code, and every error,
                // leaves the page as initView built it, with every section in the default order.
                if (responseBean.getResponseCode() == 1001 && responseBean.getResponseData() != null) {
                    showRoomInfo = responseBean.getResponseData();
                    memberType = showRoomInfo.getMemberType();
                    if (showRoomInfo.getInfoMenu() != null && showRoomInfo.getInfoMenu().size() > 0) {
                        tabTitles = showRoomInfo.getInfoMenu();
                    }
                    // A new tab adapter and layout manager are created for each reply; the adapter
                    // receives the titles, companyId and the member type.
                    TitleTabAdapter tabAdapter = new TitleTabAdapter(getContext(), tabTitles, companyId, showRoomInfo.getMemberType());
                    LinearLayoutManager infoLayoutManager = new LinearLayoutManager(getContext());
                    infoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    infoRecycler.setLayoutManager(infoLayoutManager);
                    infoRecycler.setAdapter(tabAdapter);

                    // The sections are reordered before their contents are filled. The order of
                    // the two steps does not matter, because the section views are the same
                    // instances in either case.
                    showChannelViews();
                    if (!TextUtils.isEmpty(responseBean.getResponseData().getCompanyDescription())) {
                        enterpriseIntroduce = responseBean.getResponseData().getCompanyDescription();
                        introduceView.setText(enterpriseIntroduce);
                    } else {
                        introduceView.setVisibility(View.GONE);
                    }
                    // Member type 32 gets a two-line collapsed description; every other value gets
                    // six.
                    if (memberType == 32) {
                        descriptionView.setMaxLines(2);
                    } else {
                        descriptionView.setMaxLines(6);
                    }

                    // Called even when the description is empty, in which case enterpriseIntroduce
                    // is still null.
                    descriptionView.setTextValue(enterpriseIntroduce);

                    // When the client text is empty the block is hidden; otherwise it is filled,
                    // shown and titled.
                    if (!TextUtils.isEmpty(showRoomInfo.getMainTypicClient())) {
                        customerText.setText(showRoomInfo.getMainTypicClient());
                        clientSection.setVisibility(View.VISIBLE);
                        customTitleText.setText("配套客户");
                    } else {
                        clientSection.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(showRoomInfo.getMainProduct())) {
                        mainProductText.setText(showRoomInfo.getMainProduct());
                        mainProductSection.setVisibility(View.VISIBLE);
                        mainTitleText.setText("主营产品");
                    } else {
                        mainProductSection.setVisibility(View.GONE);
                    }

                    // Each count is set only when its block is present.
                    if (showRoomInfo.getProductInfo() != null) exampleCountText.setText("(" + showRoomInfo.getProductInfo().getRecordCount() + ")");
                    if (showRoomInfo.getCertificateInfo() != null) naturalCountText.setText("(" + showRoomInfo.getCertificateInfo().getRecordCount() + ")");
                    if (showRoomInfo.getEquipmentInfo() != null) deviceCountText.setText("(" + showRoomInfo.getEquipmentInfo().getRecordCount() + ")");

                    // The list is emptied even when productInfo is null, but in that case the
                    // section's visibility is left as it was.
                    productList.clear();
                    if (showRoomInfo.getProductInfo() != null) {
                        if (showRoomInfo.getProductInfo().getProductList() != null && showRoomInfo.getProductInfo().getProductList().size() > 0) {
                            // Member type 8 keeps only the first three products; for example, a
                            // list of 7 yields indices 0, 1 and 2. Other types keep all of them.
                            // The header count still shows getRecordCount from the reply, not
                            // productList.size().
                            if (responseBean.getResponseData().getMemberType() == 8) {
                                for (int i = 0; i < showRoomInfo.getProductInfo().getProductList().size(); i++) {
                                    if (i < 3) {
                                        productList.add(showRoomInfo.getProductInfo().getProductList().get(i));
                                    }
                                }
                            } else {
                                productList.addAll(showRoomInfo.getProductInfo().getProductList());
                            }
                            productAdapter.notifyDataSetChanged();
                            exampleMoreText.setText("更多");
                            exampleTitleText.setText("产品案例");
                            productSection.setVisibility(View.VISIBLE);
                        } else {
                            productSection.setVisibility(View.GONE);
                        }
                    }

                    // Equipment follows the same pattern without a member-type cap: all items are
                    // added, and the section is hidden only when equipmentInfo is present but its
                    // list is empty.
                    equipmentList.clear();
                    if (showRoomInfo.getEquipmentInfo() != null) {
                        if (showRoomInfo.getEquipmentInfo().getEquipmentList() != null && showRoomInfo.getEquipmentInfo().getEquipmentList().size() > 0) {
                            equipmentList.addAll(showRoomInfo.getEquipmentInfo().getEquipmentList());
                            equipmentAdapter.notifyDataSetChanged();
                            deviceMoreText.setText("更多");
                            deviceTitleText.setText("企业设备");
                            equipmentSection.setVisibility(View.VISIBLE);
                        } else {
                            equipmentSection.setVisibility(View.GONE);
                        }
                    }

                    // Certificates follow the same pattern; a null certificateInfo leaves the
                    // section's visibility and count text unchanged.
                    certificateList.clear();
                    if (showRoomInfo.getCertificateInfo() != null) {
                        if (showRoomInfo.getCertificateInfo().getCertificateList() != null && showRoomInfo.getCertificateInfo().getCertificateList().size() > 0) {
                            certificateList.addAll(showRoomInfo.getCertificateInfo().getCertificateList());
                            certificateAdapter.notifyDataSetChanged();
                            naturalMoreText.setText("更多");
                            naturalTitleText.setText("企业资质");
                            certificateSection.setVisibility(View.VISIBLE);
                        } else {
                            certificateSection.setVisibility(View.GONE);
                        }
                    }

                    // The business and service blocks are each optional. When one is absent, its
                    // views keep the layout's default text, and its section is not hidden.
                    if (responseBean.getResponseData().getBusiness() != null) {
                        businessInfo = responseBean.getResponseData().getBusiness();
                        showBusinessInfo();
                    }
                    if (responseBean.getResponseData().getService() != null) {
                        serviceInfo = responseBean.getResponseData().getService();
                        showServiceInfo();
                    }

                }
            }

            @Override
            public void onError(ApiError apiError, Object tag) {

            }

            @Override
            public void onStart(Object tag) {

            }
        });

    }

    // 按频道排序重新排列各模块
    private void showChannelViews() {
        // Rebuilds tabContainer in the server's sorted order. Each entry's value is matched
        // against fixed section titles, and unknown titles are skipped, so any section not named
        // in the list drops off the page. Every value must be non-null for equals to be called. A
        // title listed twice would add a view that already has a parent, which addView rejects
        // with an IllegalStateException.
        if (channelSortList != null && channelSortList.size() > 0) {
            tabContainer.removeAllViews();
            for (ShowRoomChannelSortEntity.ResponseDataBean entity : channelSortList) {
                String title = entity.getValue();
                if (title.equals("主营产品")) {
                    tabContainer.addView(mainProductView);
                } else if (title.equals("配套客户")) {
                    tabContainer.addView(mainClientView);
                } else if (title.equals("产品案例")) {
                    tabContainer.addView(productCaseView);
                } else if (title.equals("企业设备")) {
                    tabContainer.addView(equipmentView);
                } else if (title.equals("企业资质")) {
                    tabContainer.addView(certificateView);
                } else if (title.equals("专利信息")) {
                    tabContainer.addView(patentView);
                } else if (title.equals("工商信息")) {
                    tabContainer.addView(businessView);
                } else if (title.equals("业务信息")) {
                    tabContainer.addView(serviceView);
                }
            }
            // The hint animation plays only when a non-empty channel list arrived and getBoolean2
            // returns false for "enterpriseindex_first_flag"; startGuideAnimation then writes true
            // under the same key with putBoolean.
            if (!DataCache.getBoolean2("enterpriseindex_first_flag")) {
                startGuideAnimation(exampleList);
            }
        }

        // These listeners are attached whether or not a channel list arrived, and always after
        // showRoomInfo has been set.
        exampleMoreText.setOnClickListener(this);
        naturalMoreText.setOnClickListener(this);
        deviceMoreText.setOnClickListener(this);
        companyDetailLayout.setOnClickListener(this);
    }

    /**
     * Fetches the section order before the showroom request starts. Entries are appended to
     * channelSortList, not replacing it, and the fragment calls this once, from initData.
     * Collections.sort needs the entity type to be Comparable; its compareTo decides the final
     * order of the sections.
     */
    private void loadChannelSort() {
        ApiManager.getInstance().getService().getChannelSort(companyId, new ApiCallback<ShowRoomChannelSortEntity>() {
            @Override
            public void onSuccess(ShowRoomChannelSortEntity responseBean, Object tag) {
                // Any code other than 1001, or an empty or missing list, leaves channelSortList
                // empty, which keeps the default section order.
                if (responseBean.getResponseCode() == 1001 && responseBean.getResponseData() != null && responseBean.getResponseData().size() > 0) {
                    channelSortList.addAll(responseBean.getResponseData());
                    Collections.sort(channelSortList);
                }
                loadShowRoomInfo();
            }

            @Override
            public void onError(ApiError apiError, Object tag) {
                loadShowRoomInfo();
            }

            @Override
            public void onStart(Object tag) {

            }
        });
    }

    private void startLogin() {
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Fills the business view from businessInfo, which the caller sets to a non-null value
     * beforehand. If all eighteen checked fields are empty, the whole section is hidden, but the
     * per-field fill below still runs. Each empty field shows the text "未上传", and both its value
     * and its label get the parsed color; filled fields keep their layout color. Colors are never
     * reset, so this relies on running once per view.
     */
    private void showBusinessInfo() {
        if (TextUtils.isEmpty(businessInfo.getOperName())
                && TextUtils.isEmpty(businessInfo.getRegistCapi())
                && TextUtils.isEmpty(businessInfo.getTermStart())
                && TextUtils.isEmpty(businessInfo.getAddress())
                && TextUtils.isEmpty(businessInfo.getNumberOfEmployess())
                && TextUtils.isEmpty(businessInfo.getCompanyType())
                && TextUtils.isEmpty(businessInfo.getInsuredNum())
                && TextUtils.isEmpty(businessInfo.getCreditCode())
                && TextUtils.isEmpty(businessInfo.getRegistCode())
                && TextUtils.isEmpty(businessInfo.getTaxpayerRegistrationNumber())
                && TextUtils.isEmpty(businessInfo.getOrganizeCode())
                && TextUtils.isEmpty(businessInfo.getCheckDate())
                && TextUtils.isEmpty(businessInfo.getIndustry())
                && TextUtils.isEmpty(businessInfo.getProvinceName())
                && TextUtils.isEmpty(businessInfo.getBelongOrganize())
                && TextUtils.isEmpty(businessInfo.getOriginalName())
                && TextUtils.isEmpty(businessInfo.getCompanyName_EN())
                && TextUtils.isEmpty(businessInfo.getTeamEndDataStr())
                ) {
            businessInfoSection.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing field and an empty one both get
        // the placeholder.
        if (!TextUtils.isEmpty(businessInfo.getOperName())) {
            legalPersonText.setText(businessInfo.getOperName());
        } else {
            legalPersonText.setText("未上传");
            legalPersonText.setTextColor(Color.parseColor("#bbbbbb"));
            legalPersonTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getRegistCapi())) {
            registerMoneyText.setText(businessInfo.getRegistCapi());
        } else {
            registerMoneyText.setText("未上传");
            registerMoneyText.setTextColor(Color.parseColor("#bbbbbb"));
            registerMoneyTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getTermStart())) {
            foundTimeText.setText(businessInfo.getTermStart());
        } else {
            foundTimeText.setText("未上传");
            foundTimeText.setTextColor(Color.parseColor("#bbbbbb"));
            foundTimeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getAddress())) {
            registerAddressText.setText(businessInfo.getAddress());
        } else {
            registerAddressText.setText("未上传");
            registerAddressText.setTextColor(Color.parseColor("#bbbbbb"));
            registerAddressTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getNumberOfEmployess())) {
            staffSizeText.setText(businessInfo.getNumberOfEmployess());
        } else {
            staffSizeText.setText("未上传");
            staffSizeText.setTextColor(Color.parseColor("#bbbbbb"));
            staffSizeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getInsuredNum())) {
            insuredText.setText(businessInfo.getInsuredNum());
        } else {
            insuredText.setText("未上传");
            insuredText.setTextColor(Color.parseColor("#bbbbbb"));
            insuredTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getCompanyType())) {
            companyNatureText.setText(businessInfo.getCompanyType());
        } else {
            companyNatureText.setText("未上传");
            companyNatureText.setTextColor(Color.parseColor("#bbbbbb"));
            companyNatureTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getCreditCode())) {
            creditCodeText.setText(businessInfo.getCreditCode());
        } else {
            creditCodeText.setText("未上传");
            creditCodeText.setTextColor(Color.parseColor("#bbbbbb"));
            creditCodeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getRegistCode())) {
            registerCodeText.setText(businessInfo.getRegistCode());
        } else {
            registerCodeText.setText("未上传");
            registerCodeText.setTextColor(Color.parseColor("#bbbbbb"));
            registerCodeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getTaxpayerRegistrationNumber())) {
            taxpayerText.setText(businessInfo.getTaxpayerRegistrationNumber());
        } else {
            taxpayerText.setText("未上传");
            taxpayerText.setTextColor(Color.parseColor("#bbbbbb"));
            taxpayerTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getOrganizeCode())) {
            institutionText.setText(businessInfo.getOrganizeCode());
        } else {
            institutionText.setText("未上传");
            institutionText.setTextColor(Color.parseColor("#bbbbbb"));
            institutionTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getCheckDate())) {
            checkDateText.setText(businessInfo.getCheckDate());
        } else {
            checkDateText.setText("未上传");
            checkDateText.setTextColor(Color.parseColor("#bbbbbb"));
            checkDateTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getIndustry())) {
            belongTradeText.setText(businessInfo.getIndustry());
        } else {
            belongTradeText.setText("未上传");
            belongTradeText.setTextColor(Color.parseColor("#bbbbbb"));
            belongTradeTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getProvinceName())) {
            belongPlaceText.setText(businessInfo.getProvinceName());
        } else {
            belongPlaceText.setText("未上传");
            belongPlaceText.setTextColor(Color.parseColor("#bbbbbb"));
            belongPlaceTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getBelongOrganize())) {
            registrationText.setText(businessInfo.getBelongOrganize());
        } else {
            registrationText.setText("未上传");
            registrationText.setTextColor(Color.parseColor("#bbbbbb"));
            registrationTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getOriginalName())) {
            oldNameText.setText(businessInfo.getOriginalName());
        } else {
            oldNameText.setText("未上传");
            oldNameText.setTextColor(Color.parseColor("#bbbbbb"));
            oldNameTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getCompanyName_EN())) {
            englishNameText.setText(businessInfo.getCompanyName_EN());
        } else {
            englishNameText.setText("未上传");
            englishNameText.setTextColor(Color.parseColor("#bbbbbb"));
            englishNameTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(businessInfo.getTeamEndDataStr())) {
            saleYearText.setText(businessInfo.getTeamEndDataStr());
        } else {
            saleYearText.setText("未上传");
            saleYearText.setTextColor(Color.parseColor("#bbbbbb"));
            saleYearTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

    }

    /**
     * Applies the same scheme to serviceInfo across thirteen fields: the section is hidden only
     * when all of them are empty, and each empty one shows "未上传" with its value and label
     * recolored. The caller sets serviceInfo to a non-null value before calling.
     */
    private void showServiceInfo() {

        if (TextUtils.isEmpty(serviceInfo.getTotalAssets())
                && TextUtils.isEmpty(serviceInfo.getAnnualTurnover())
                && TextUtils.isEmpty(serviceInfo.getAnnualCapacity())
                && TextUtils.isEmpty(serviceInfo.getAnnualValue())
                && TextUtils.isEmpty(serviceInfo.getCompanyArea())
                && TextUtils.isEmpty(serviceInfo.getCertification())
                && TextUtils.isEmpty(serviceInfo.getRdSiff())
                && TextUtils.isEmpty(serviceInfo.getMainProcess())
                && TextUtils.isEmpty(serviceInfo.getIsSychronizedDev())
                && TextUtils.isEmpty(serviceInfo.getAbilityOfDrawingOrSamples())
                && TextUtils.isEmpty(serviceInfo.getAbilityOf3D())
                && TextUtils.isEmpty(serviceInfo.getIsExport())
                && TextUtils.isEmpty(serviceInfo.getExportMarket())
                ) {
            serviceInfoSection.setVisibility(View.GONE);
        }

        // The fields fill views declared under all three headings above, so the service bean
        // drives the production rows as well as the operation rows.
        if (!TextUtils.isEmpty(serviceInfo.getTotalAssets())) {
            totalMoneyText.setText(serviceInfo.getTotalAssets());
        } else {
            totalMoneyText.setText("未上传");
            totalMoneyText.setTextColor(Color.parseColor("#bbbbbb"));
            totalMoneyTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getAnnualTurnover())) {
            yearSaleMoneyText.setText(serviceInfo.getAnnualTurnover());
        } else {
            yearSaleMoneyText.setText("未上传");
            yearSaleMoneyText.setTextColor(Color.parseColor("#bbbbbb"));
            yearSaleMoneyTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getAnnualCapacity())) {
            yearYieldText.setText(serviceInfo.getAnnualCapacity());
        } else {
            yearYieldText.setText("未上传");
            yearYieldText.setTextColor(Color.parseColor("#bbbbbb"));
            yearYieldTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getAnnualValue())) {
            yearOutputValueText.setText(serviceInfo.getAnnualValue());
        } else {
            yearOutputValueText.setText("未上传");
            yearOutputValueText.setTextColor(Color.parseColor("#bbbbbb"));
            yearOutputValueTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getCompanyArea())) {
            companyAreaText.setText(serviceInfo.getCompanyArea());
        } else {
            companyAreaText.setText("未上传");
            companyAreaText.setTextColor(Color.parseColor("#bbbbbb"));
            companyAreaTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getCertification())) {
            qualityText.setText(serviceInfo.getCertification());
        } else {
            qualityText.setText("未上传");
            qualityText.setTextColor(Color.parseColor("#bbbbbb"));
            qualityTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getRdSiff())) {
            developNumText.setText(serviceInfo.getRdSiff());
        } else {
            developNumText.setText("未上传");
            developNumText.setTextColor(Color.parseColor("#bbbbbb"));
            developNumTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getMainProcess())) {
            mainTechnologyText.setText(serviceInfo.getMainProcess());
        } else {
            mainTechnologyText.setText("未上传");
            mainTechnologyText.setTextColor(Color.parseColor("#bbbbbb"));
            mainTechnologyTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getIsSychronizedDev())) {
            synchroDevelopText.setText(serviceInfo.getIsSychronizedDev());
        } else {
            synchroDevelopText.setText("未上传");
            synchroDevelopText.setTextColor(Color.parseColor("#bbbbbb"));
            synchroDevelopTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getAbilityOfDrawingOrSamples())) {
            drawingDevelopText.setText(serviceInfo.getAbilityOfDrawingOrSamples());
        } else {
            drawingDevelopText.setText("未上传");
            drawingDevelopText.setTextColor(Color.parseColor("#bbbbbb"));
            drawingDevelopTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getAbilityOf3D())) {
            ability3dText.setText(serviceInfo.getAbilityOf3D());
        } else {
            ability3dText.setText("未上传");
            ability3dText.setTextColor(Color.parseColor("#bbbbbb"));
            ability3dTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getIsExport())) {
            exportExperienceText.setText(serviceInfo.getIsExport());
        } else {
            exportExperienceText.setText("未上传");
            exportExperienceText.setTextColor(Color.parseColor("#bbbbbb"));
            exportExperienceTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }

        if (!TextUtils.isEmpty(serviceInfo.getExportMarket())) {
            exportMarketText.setText(serviceInfo.getExportMarket());
        } else {
            exportMarketText.setText("未上传");
            exportMarketText.setTextColor(Color.parseColor("#bbbbbb"));
            exportMarketTitleText.setTextColor(Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering in onStop pairs with each onStart; registering the same subscriber twice
        // would make EventBus throw.
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initRefreshListener() {
        // The callbacks used here: onLoadMore() loads the next page and onRefresh() refreshes from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more uses pageIndex as advanced by the last non-empty page, or repeats
                // the same page after an empty or failed reply.
                loadPatentList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPatentList(true);
            }
        });
    }

    /**
     * Requests one page of patents at pageIndex. A refresh resets to page 1 and empties the list
     * before sending, but the adapter is not notified until a non-empty reply arrives. The
     * load-more footer is finished only for non-refresh calls, except on the empty-page path,
     * which also finishes it for refreshes.
     */
    private void loadPatentList(final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
            patentList.clear();
        }
        ApiManager.getInstance().getService().getPatentList(companyId, pageIndex, pageSize, new ApiCallback<EnterprisePatentListEntity>() {
            @Override
            public void onSuccess(EnterprisePatentListEntity responseBean, Object tag) {

                if (responseBean.getResponseCode() == 1001) {

                    // A missing data body is handled like an empty page.
                    if (responseBean.getResponseData() != null && responseBean.getResponseData().getPatentList() != null && responseBean.getResponseData().getPatentList().size() > 0) {
                        if (!isRefresh) {
                            refreshLayout.finishLoadMore();
                        }

                        // The count shows the server's recordCount, which can exceed what is
                        // listed; for example, 120 total with 5 shown after the first load.
                        patentCountText.setText("(" + responseBean.getResponseData().getRecordCount() + ")");
                        pageIndex++;
                        // The first non-empty page (page 1, up to 50 items) shows at most 5
                        // patents. If more than 5 arrive, only 5 are shown and the "show more"
                        // text is revealed, which reloads page 1 in full. Example: 50 returned,
                        // 5 shown, pageIndex now 2.
                        if (firstLoad) {
                            firstLoad = false;
                            if (responseBean.getResponseData().getPatentList().size() > 5) {
                                showMorePatentText.setVisibility(View.VISIBLE);
                                for (int i = 0; i < responseBean.getResponseData().getPatentList().size(); i++) {
                                    if (i < 5) {
                                        patentList.add(responseBean.getResponseData().getPatentList().get(i));
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                patentList.addAll(responseBean.getResponseData().getPatentList());
                                showMorePatentText.setVisibility(View.GONE);
                            }
                        } else {
                            // After the first load every page is appended in full, including
                            // page 1 when "show more" reloads it.
                            patentList.addAll(responseBean.getResponseData().getPatentList());
                        }
                        patentAdapter.notifyDataSetChanged();
                        patentSection.setVisibility(View.VISIBLE);
                        patentTitleText.setText("专利信息");
                    } else {
                        // On load-more, an empty page marks that no more data is available.
                        // finishLoadMore then runs on every empty reply, whether or not it was a
                        // refresh.
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        refreshLayout.finishLoadMore();

                        // The section is hidden only if nothing has been loaded; an empty later
                        // page leaves earlier patents visible.
                        if (patentList.size() <= 0) {
                            patentSection.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // A reply with any other code stops the load-more indicator and leaves
                    // pageIndex unchanged; after a refresh, the list stays cleared.
                    if (!isRefresh) {
                        refreshLayout.finishLoadMore();
                    }

                }

            }

            @Override
            public void onError(ApiError apiError, Object tag) {
                // finishLoadMore(false) ends the footer as failed. Refresh errors are silent and,
                // like the branch above, leave the list cleared.
                if (!isRefresh) {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onStart(Object tag) {

            }
        });
    }

    /**
     * Each posted RefreshEvent loads the next patent page, the same as a load-more gesture.
     * Delivery on the main thread keeps the adapter and view updates on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        loadPatentList(false);
    }

    /**
     * Fetches one patent by id and opens BusinessCardDialog with it, the tapped position and the
     * live patentList. Errors and replies with any other code show nothing. The result is also
     * kept in patentDetail and replaced by each later tap.
     */
    public void showPatentDetail(int position, int patentId) {
        ApiManager.getInstance().getService().getPatentDetail(patentId,
                new ApiCallback<PatentDetailEntity>() {
                    // Marks onSuccess as needing API level 23 (M) or higher, which lint checks at
                    // call sites.
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(PatentDetailEntity responseBean, Object tag) {
                        if (responseBean.getResponseCode() == 1001 && responseBean.getResponseData() != null) {
                            patentDetail = responseBean.getResponseData();

                            BusinessCardDialog dialogUtils = new BusinessCardDialog(getContext());
                            dialogUtils.setPatentDetail(getContext(), position, patentDetail, patentList);
                            dialogUtils.show();
                        }
                    }

                    @Override
                    public void onError(ApiError apiError, Object tag) {
                    }

                    @Override
                    public void onStart(Object tag) {
                    }
                });
    }

    /**
     * Same flow for products. The dialog receives productList, which for member type 8 holds at
     * most three entries, so position indexes that trimmed list.
     */
    public void showProductDetail(int position, int productId) {
        ApiManager.getInstance().getService().getProductDetail(productId, new ApiCallback<ProductListDetailEntity>() {
            @Override
            public void onSuccess(ProductListDetailEntity responseBean, Object tag) {
                if (responseBean.getResponseCode() == 1001 && responseBean.getResponseData() != null) {
                    productDetail = responseBean.getResponseData();

                    BusinessCardDialog dialogUtils = new BusinessCardDialog(getContext());
                    dialogUtils.setProductDetail(getContext(), position, productDetail, productList);
                    dialogUtils.show();
                }
            }

            @Override
            public void onError(ApiError apiError, Object tag) {
            }

            @Override
            public void onStart(Object tag) {
            }
        });
    }

    /**
     * Same flow for devices, except that the dialog receives the equipment list straight from
     * showRoomInfo rather than equipmentList; equipmentList is filled from that list by addAll.
     * The result stays in deviceDetail, which the device "more" intent then carries.
     */
    public void showDeviceDetail(int position, int deviceId) {
        ApiManager.getInstance().getService().getDeviceDetail(deviceId, new ApiCallback<DeviceListDetailEntity>() {
            @Override
            public void onSuccess(DeviceListDetailEntity responseBean, Object tag) {
                if (responseBean.getResponseCode() == 1001 && responseBean.getResponseData() != null) {
                    deviceDetail = responseBean.getResponseData();

                    BusinessCardDialog dialogUtils = new BusinessCardDialog(getContext());
                    dialogUtils.setDeviceDetail(getContext(), position, deviceDetail, showRoomInfo.getEquipmentInfo().getEquipmentList());
                    dialogUtils.show();
                }
            }

            @Override
            public void onError(ApiError apiError, Object tag) {
            }

            @Override
            public void onStart(Object tag) {
            }
        });
    }

    // 首次进入时横向滑动一下列表作为提示
    private void startGuideAnimation(final RecyclerView recyclerView) {
        // Waits one second, then slides the list 100 pixels left over 1.5 seconds. Fill-after is
        // not set, so the list snaps back at the end. new Handler() binds to the calling thread's
        // Looper, so this must be called from a thread that has one.
        final AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -100, 0, 0);
        translateAnimation.setDuration(1500);
        animationSet.addAnimation(translateAnimation);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                recyclerView.startAnimation(animationSet);
                // The flag is written when the delayed animation starts, not when the page opens.
                DataCache.putBoolean("enterpriseindex_first_flag", true);
            }
        }, 1000);

    }

    /**
     * Empty marker type: posting an instance to the default EventBus makes a started fragment load
     * its next patent page.
     */
    public static class RefreshEvent {

    }
}
