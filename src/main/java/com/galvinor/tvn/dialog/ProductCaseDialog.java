/*
 * Shows a list of products as swipeable pages inside a bottom sheet sized to the screen minus the
 * status bar and a 44dp toolbar gap. The dialog's ViewPager2 tracks the selected page: it updates
 * the "n/total" counter and keeps that page's product id, and the share icon broadcasts that id
 * over EventBus. Each page is a PageProductCaseFragment that fetches its product detail on resume,
 * using companyId and userType from static fields written by the most recently built dialog. The
 * fragment then binds the description, parameter table and contact sections, and it acts on a
 * share event only when the id matches its own and it is visible. Sharing snapshots the page into
 * a poster bitmap, or preloads a QR image before opening the poster screen.
 */
package com.galvinor.tvn.dialog;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ProductCaseFragmentAdapter;
import com.galvinor.tvn.adapter.TableAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.ProductCaseBean;
import com.galvinor.tvn.bean.ProductListBean;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.BusinessCardInfoActivity;
import com.galvinor.tvn.mainfragment.mine.businesscard.OtherCardDetailActivity;
import com.galvinor.tvn.poster.ProductCasePosterActivity;
import com.galvinor.tvn.widget.MarkImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.net.ApiServiceFactory;
import app.callback2.OnSimpleListener;
import app.share.ShareDialog2;
import app.util.UserInfoUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.ImageLoadUtils;
import app.imageviewer.PhotoViewImageLoader;
import com.lxj.xpopup.XPopup;

/**
 * 产品案例详情dialog
 * */

public class ProductCaseDialog extends BottomSheetDialog {
    /**
     * Kept so that setupBottomSheet can read resources and screen metrics, and so that
     * setupViewPager can cast it to a FragmentActivity for the fragment adapter.
     */
    private Context context;
    private List<ProductListBean> productList;
    private int currentIndex;
    private TextView indexTextView;
    private ViewPager2 viewPager;
    private ImageView shareImage;
    /**
     * Static, so every PageProductCaseFragment request reads the value set by the last
     * ProductCaseDialog constructed, not necessarily the dialog that hosts the page.
     */
    private static int companyId;
    private static int userType;
    /**
     * Product id of the selected page, written only in onPageSelected; it stays -1 until a page
     * has been selected, and it travels in the share event as the id that a fragment must match.
     */
    private int flagValue = -1;

    /**
     * The order matters: setContentView must run before any findViewById, and initViews must run
     * before setupViewPager because the page callback writes to indexTextView. The context must be
     * a FragmentActivity, or setupViewPager throws ClassCastException.
     */
    public ProductCaseDialog(@NonNull Context context, int companyId, int userType, List<ProductListBean> productList, int currentIndex) {
        super(context);
        setContentView(R.layout.dialog_product_case);
        this.context = context;
        this.productList = productList;
        this.currentIndex = currentIndex;
        this.companyId = companyId;
        this.userType = userType;
        setupBottomSheet();
        initViews();
        setupViewPager();
    }

    private void initViews() {
        indexTextView = findViewById(R.id.dialog_product_case_index_tv);
        viewPager = findViewById(R.id.dialog_product_case_viewPager2);
        shareImage = findViewById(R.id.dialog_product_case_share_iv);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries no payload except the selected product id; the matching
                // fragment's EventBus subscriber, not the dialog, decides whether to open the
                // share dialog.
                MessageEvent event = new MessageEvent("product_case_share");
                event.setFlagValue(flagValue);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Makes the sheet a fixed height that ends below the status bar and a toolbar-sized gap, and
     * sets the peek height to the same value so that the collapsed state already shows the whole
     * sheet.
     */
    private void setupBottomSheet() {
        // 获取底部弹出布局
        View bottomSheetInternal = findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material container that wraps the content; if the layout
        // lacks it, the sheet keeps its default size and background.
        if (bottomSheetInternal == null) {
            return;
        }
        // Makes the container transparent so that the corners and background drawn by
        // dialog_product_case show through, instead of the default sheet colour.
        bottomSheetInternal.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        // 获取高度
        int screenHeight = DensityUtil.getScreenHeight(context);
        // 获取状态栏高度
        int statusBarHeight = DensityUtil.getStatusBarHeight(context);
        // toolBar高度
        int toolBarHeight = DensityUtil.dp2px(context, 44f);
        // 指定高度就是屏幕高度减去状态栏和toolbar的高度
        int peekHeight = screenHeight - statusBarHeight - toolBarHeight;
        // 设置弹窗高度
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheetInternal.getLayoutParams();
        // Example: a screen height of 2340px and a status bar of 80px, at a density where 44dp is
        // 132px, give 2340 - 80 - 132 = 2128px for both the layout height and the peek height.
        layoutParams.height = peekHeight;
        bottomSheetInternal.setLayoutParams(layoutParams);
        // 设置折叠高度
        BottomSheetBehavior.from(bottomSheetInternal).setPeekHeight(peekHeight);
    }

    /**
     * Wires the fragment adapter to the pager, keeps the counter and flagValue in step with the
     * selected page, and then jumps to the requested starting page.
     */
    private void setupViewPager() {
        // The adapter receives the same list instance, so the positions that onPageSelected reads
        // through productList.get(position) line up with the pages it creates.
        ProductCaseFragmentAdapter adapter = new ProductCaseFragmentAdapter((FragmentActivity) context, productList);
        viewPager.setAdapter(adapter);
        // Keeps up to six pages on each side of the current one alive. Those fragments stay
        // registered on EventBus, which is why the share event must be filtered by product id and
        // visibility.
        viewPager.setOffscreenPageLimit(6);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The callback can fire for an empty or null list; returning here avoids both a
                // division-looking "x/0" label and an IndexOutOfBounds on get(position).
                if (productList == null || productList.isEmpty()) {
                    return;
                }
                // Example: position 2 in a list of 5 shows "3/5", because the counter is
                // one-based.
                indexTextView.setText((position + 1) + "/" + productList.size());
                flagValue = productList.get(position).getProductId();
            }
        });
        // With no products there is no page to select, so the starting index is ignored.
        if (productList == null || productList.isEmpty()) {
            return;
        }
        // An index past the end falls back to the first page. For example, currentIndex 7 with 4
        // products opens page 0, and currentIndex 2 opens page 2.
        viewPager.setCurrentItem(currentIndex >= productList.size() ? 0 : currentIndex);
    }


    /**
     * One product page. It loads its detail once per instance, fills the description, parameter
     * and contact sections from the response, and builds share content from the same data. It is
     * static, so it reads companyId and userType only through the outer class's static fields.
     */
    public static class PageProductCaseFragment extends BaseFragment implements View.OnClickListener {
        //产品图片
        private MarkImageView productImage;
        //产品名称
        private TextView productNameText;
        //产品分类
        private TextView categoryNameText;
        //应用类型
        private TextView applicationText;
        //当前产能
        private TextView availableCapacityText;
        //设计产能
        private TextView designedCapacityText;
        //表格
        private RecyclerView tableRecycler;
        //产品分类容器
        private LinearLayout categoryContainer;
        //应用类型容器
        private LinearLayout applicationContainer;
        //当前产能容器
        private LinearLayout availableContainer;
        //设计产能容器
        private LinearLayout designedContainer;
        //参数目录textView
        private TextView catalogueText;
        //匹配车型
        private TextView matchCarTypeText;
        //当前产能
        private TextView surplusText;
        //设计功率
        private TextView designPowerText;

        //指示灯容器
        private LinearLayout indicatorContainer;
        //产品描述
        private LinearLayout describeTab;
        //详细参数
        private LinearLayout detailTab;
        //产品描述textview
        private TextView describeTabText;
        //产品描述下的布局线
        private View describeTabLine;
        //详细参数textview
        private TextView detailTabText;
        //详细参数下的布局线
        private View detailTabLine;

        // 详细参数布局
        private LinearLayout detailContainer;
        // 产品描述布局
        private LinearLayout describeContainer;
        // 产品描述文本 介绍 产品的基本信息
        private TextView describeText1;
        private TextView describeText2;
        private TextView describeText3;
        private TextView describeText4;
        private LinearLayout describeContainer1;
        private LinearLayout describeContainer2;
        private LinearLayout describeContainer3;
        private LinearLayout describeContainer4;

        private LinearLayout contactContainer;
        //头像
        private ImageView avatarImage;
        //用户名称
        private TextView userNameText;
        //部门
        private TextView deptText;

        //名片
        private ImageView cardImage;
        //电话
        private ImageView phoneImage;
        //邮箱
        private ImageView emailImage;

        //数据
        private ProductCaseBean.ResponseDataBean productData;
        /**
         * Read from the "productId" argument in initView. It stays -1 when no argument is given,
         * and then onResume never requests data. It must equal the value sent as flagValue for
         * share events to reach this page.
         */
        private int productId = -1;
        /**
         * Set only when the response has a contact section; -1 makes the four contact views ignore
         * clicks.
         */
        private int contactUserId = -1;
        private ProgressBar progressBar;
        private LinearLayout container;
        // 是否有介绍参数，有则分享时可生成海报
        private boolean hasIntroduction = false;

        /**
         * Set when any reply arrives, successful or not, so a page that already received a reply
         * does not request again on later resumes; onError leaves it false, so a failed request is
         * retried on the next resume.
         */
        private boolean dataLoaded = false;

        // 分享信息
        private ShareDialog2 shareDialog;
        /**
         * posterBitmap is redrawn on every share tap; shareInfo comes from the detail response and
         * stays null until a reply with data arrives, which makes showShareDialog show a toast
         * instead.
         */
        private Bitmap posterBitmap;
        private ProductCaseBean.ResponseDataBean.ShareInfoBean shareInfo;

        /**
         * Requests the product detail using this page's id and the static companyId and userType.
         * The callbacks update views directly, so the reply is expected after initView has bound
         * progressBar and the other views.
         */
        public void loadProductDetail(int productId) {
            if (dataLoaded) {
                return;
            }

            ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                    .getNewProductById(productId, companyId, userType, new ResultCallback<ProductCaseBean>() {
                        @Override
                        public void onResult(ProductCaseBean productCaseBean, Object o) {
                            // Marked before checking the response code, so a reply that is not
                            // 1001 still counts as loaded.
                            dataLoaded = true;
                            progressBar.setVisibility(View.GONE);
                            // Only code 1001 binds data and captures shareInfo; any other code
                            // shows the server's message, and the page keeps its unbound layout.
                            if (productCaseBean.getResponseCode() == 1001) {
                                bindProductData(productCaseBean.getResponseData());
                                if (productCaseBean.getResponseData() != null) {
                                    shareInfo = productCaseBean.getResponseData().getShareInfo();
                                }
                            } else {
                                ToastUtils.showMessage(productCaseBean.getResponseMessage());
                            }

                        }

                        @Override
                        public void onError(ErrorInfo errorInfo, Object o) {
                            // dataLoaded stays false here, so the next onResume issues the request
                            // again.
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showMessage(errorInfo.getMessage());
                        }

                        @Override
                        public void onComplete(Object o) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    });
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflates without attaching, because the fragment framework adds the returned view to
            // the container itself.
            return inflater.inflate(R.layout.fragment_page_product_case, container, false);
        }

        /**
         * Binds every view once and hooks the tab and contact clicks to this fragment's onClick.
         * It reads the product id and registers for EventBus, and onDestroy removes that
         * registration.
         */
        @Override
        public void initView(View inflate) {
            // 基础信息布局
            productImage = inflate.findViewById(R.id.fragment_page_product_case_iv);
            productNameText = inflate.findViewById(R.id.tv_productName);
            categoryNameText = inflate.findViewById(R.id.tv_categoryName);
            applicationText = inflate.findViewById(R.id.tv_autoApplication);
            availableCapacityText = inflate.findViewById(R.id.tv_availableCapacify);
            designedCapacityText = inflate.findViewById(R.id.tv_designedCapacify);
            tableRecycler = inflate.findViewById(R.id.rc_table);
            categoryContainer = inflate.findViewById(R.id.ll_categoryName);
            applicationContainer = inflate.findViewById(R.id.ll_autoApplication);
            availableContainer = inflate.findViewById(R.id.ll_availableCapacify);
            designedContainer = inflate.findViewById(R.id.ll_designedCapacify);
            catalogueText = inflate.findViewById(R.id.tv_catalogue);
            matchCarTypeText = inflate.findViewById(R.id.tv_match_car_type);
            surplusText = inflate.findViewById(R.id.tv_surplus);
            designPowerText = inflate.findViewById(R.id.tv_design_power);

            indicatorContainer = inflate.findViewById(R.id.fragment_page_product_case_indicator_ll);
            describeTab = inflate.findViewById(R.id.fragment_page_product_case_indicator_describe_ll);
            detailTab = inflate.findViewById(R.id.fragment_page_product_case_indicator_detail_ll);
            describeTabText = inflate.findViewById(R.id.fragment_page_product_case_indicator_describe_tv);
            describeTabLine = inflate.findViewById(R.id.fragment_page_product_case_indicator_describe_view);
            detailTabText = inflate.findViewById(R.id.fragment_page_product_case_indicator_detail_tv);
            detailTabLine = inflate.findViewById(R.id.fragment_page_product_case_indicator_detail_view);
            // 详细参数布局
            detailContainer = inflate.findViewById(R.id.fragment_page_product_case_detail_container_ll);
            // 产品描述布局
            describeContainer = inflate.findViewById(R.id.fragment_page_product_case_describe_container_ll);
            describeText1 = inflate.findViewById(R.id.fragment_page_product_case_describe_tv1);
            describeText2 = inflate.findViewById(R.id.fragment_page_product_case_describe_tv2);
            describeText3 = inflate.findViewById(R.id.fragment_page_product_case_describe_tv3);
            describeText4 = inflate.findViewById(R.id.fragment_page_product_case_describe_tv4);
            // 描述布局 布局1 2 3 4
            describeContainer1 = inflate.findViewById(R.id.fragment_page_product_case_describe_tv1_container_ll);
            describeContainer2 = inflate.findViewById(R.id.fragment_page_product_case_describe_tv2_container_ll);
            describeContainer3 = inflate.findViewById(R.id.fragment_page_product_case_describe_tv3_container_ll);
            describeContainer4 = inflate.findViewById(R.id.fragment_page_product_case_describe_tv4_container_ll);

            contactContainer = inflate.findViewById(R.id.fragment_page_product_case_contact_container_ll);
            avatarImage = inflate.findViewById(R.id.fragment_page_product_case_avatar_iv);
            userNameText = inflate.findViewById(R.id.fragment_page_product_case_userName_tv);
            deptText = inflate.findViewById(R.id.fragment_page_product_case_dept_tv);
            cardImage = inflate.findViewById(R.id.fragment_page_product_case_card_iv);
            phoneImage = inflate.findViewById(R.id.fragment_page_product_case_phone_iv);
            emailImage = inflate.findViewById(R.id.fragment_page_product_case_email_iv);

            progressBar = inflate.findViewById(R.id.fragment_page_product_case_progressBar);

            container = inflate.findViewById(R.id.fragment_page_product_case_container_ll);

            //设置点击事件
            describeTab.setOnClickListener(this);
            detailTab.setOnClickListener(this);
            avatarImage.setOnClickListener(this);
            cardImage.setOnClickListener(this);
            phoneImage.setOnClickListener(this);
            emailImage.setOnClickListener(this);

            if (getArguments() != null) {
                // A missing key falls back to -1, which matches the "not set" check in onResume.
                productId = getArguments().getInt("productId", -1);
            }
            // Registration happens here and removal in onDestroy, so the page receives share
            // events for its whole lifetime, including while offscreen.
            EventBus.getDefault().register(this);
        }

        /**
         * Fills the page from one detail response. The introduction decides which of the two
         * sections shows first, empty parameter fields are shown greyed as "未上传" with their
         * labels, and the contact block enables the card navigation. Null sections are skipped and
         * keep their layout state.
         */
        private void bindProductData(ProductCaseBean.ResponseDataBean productData) {

            // The reply can arrive after the fragment has been detached, when getContext() returns
            // null; in that case nothing is bound and productData stays unset.
            if (null == productData || getContext() == null) {
                return;
            }

            // The image loading that follows needs a live activity, so a reply that lands after
            // the activity was destroyed is dropped.
            if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
                return;
            }

            this.productData = productData;

            productNameText.setText(productData.getProductName() == null ? "" : productData.getProductName());
            ImageLoadUtils.loadDefaultSize(getContext(), productData.getImagePath(), productImage, R.mipmap.ic_placeholder_big_image);
            // The viewer takes a list, so the single product image becomes a one-item list; the
            // viewer opens at index 0 and isInfinite(false) stops paging past that one image.
            List<String> imagePaths = new ArrayList<>();
            imagePaths.add(productData.getImagePath());
            productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(getContext())
                            .asImageViewer(null, 0, imagePaths, null, new PhotoViewImageLoader()).isShowSaveButton(true)
                            .isInfinite(false)
                            .show();
                }
            });

            // An introduction shows the tab row and the description section, and marks the page as
            // able to produce a poster. Without one, the tab row keeps its layout state and the
            // parameter section is shown directly.
            if (productData.getIntroduction() != null) {
                indicatorContainer.setVisibility(View.VISIBLE);
                describeContainer.setVisibility(View.VISIBLE);
                hasIntroduction = true;
                ProductCaseBean.ResponseDataBean.IntroductionBean introduction = productData.getIntroduction();

                // Each of the four texts hides its own row when empty, so a response with only
                // productDesc and prospect shows rows 1 and 4 and hides rows 2 and 3.
                if (TextUtils.isEmpty(introduction.getProductDesc())) {
                    describeContainer1.setVisibility(View.GONE);
                } else {
                    describeContainer1.setVisibility(View.VISIBLE);
                    describeText1.setText(introduction.getProductDesc());
                }
                if (TextUtils.isEmpty(introduction.getAdvantageDesc())) {
                    describeContainer2.setVisibility(View.GONE);
                } else {
                    describeContainer2.setVisibility(View.VISIBLE);
                    describeText2.setText(introduction.getAdvantageDesc());
                }
                if (TextUtils.isEmpty(introduction.getApplyScene())) {
                    describeContainer3.setVisibility(View.GONE);
                } else {
                    describeContainer3.setVisibility(View.VISIBLE);
                    describeText3.setText(introduction.getApplyScene());
                }
                if (TextUtils.isEmpty(introduction.getProspect())) {
                    describeContainer4.setVisibility(View.GONE);
                } else {
                    describeContainer4.setVisibility(View.VISIBLE);
                    describeText4.setText(introduction.getProspect());
                }
            } else {
                detailContainer.setVisibility(View.VISIBLE);
            }

            if (productData.getParameterDetail() != null) {
                ProductCaseBean.ResponseDataBean.ParameterDetailBean parameterDetailBean = productData.getParameterDetail();
                if (!TextUtils.isEmpty(parameterDetailBean.getCategoryName())) {
                    categoryNameText.setText(parameterDetailBean.getCategoryName());
                    categoryContainer.setVisibility(View.VISIBLE);
                } else {
                    // An empty field shows the placeholder and greys both the value and its label
                    // view; only a non-empty value makes the row's container visible.
                    categoryNameText.setText("未上传");
                    categoryNameText.setTextColor(Color.parseColor("#bbbbbb"));
                    catalogueText.setTextColor(Color.parseColor("#bbbbbb"));
                }
                if (!TextUtils.isEmpty(parameterDetailBean.getApplicationType())) {
                    applicationText.setText(parameterDetailBean.getApplicationType());
                    applicationContainer.setVisibility(View.VISIBLE);
                } else {
                    applicationText.setText("未上传");
                    applicationText.setTextColor(Color.parseColor("#bbbbbb"));
                    matchCarTypeText.setTextColor(Color.parseColor("#bbbbbb"));
                }
                if (!TextUtils.isEmpty(parameterDetailBean.getAvailableCapacify())) {
                    availableCapacityText.setText(parameterDetailBean.getAvailableCapacify());
                    availableContainer.setVisibility(View.VISIBLE);
                } else {
                    availableCapacityText.setText("未上传");
                    availableCapacityText.setTextColor(Color.parseColor("#bbbbbb"));
                    surplusText.setTextColor(Color.parseColor("#bbbbbb"));
                }
                if (!TextUtils.isEmpty(parameterDetailBean.getDesignedCapacify())) {
                    designedCapacityText.setText(parameterDetailBean.getDesignedCapacify());
                    designedContainer.setVisibility(View.VISIBLE);
                } else {
                    designedCapacityText.setText("未上传");
                    designedCapacityText.setTextColor(Color.parseColor("#bbbbbb"));
                    designPowerText.setTextColor(Color.parseColor("#bbbbbb"));
                }
                // The list from getProductMatchingList goes straight into the table adapter;
                // header and footer rows are added after setAdapter, so the table shows them
                // around the matching rows.
                TableAdapter tableAdapter = new TableAdapter(parameterDetailBean.getProductMatchingList());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

                layoutManager.setOrientation(RecyclerView.VERTICAL);
                tableRecycler.setLayoutManager(layoutManager);
                tableRecycler.setAdapter(tableAdapter);
                // Inflated with a null parent, so the root layout params of these row layouts are
                // not applied from a parent here.
                View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_table_header, null);
                View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_table_footer, null);
                tableAdapter.addHeaderView(headerView);
                tableAdapter.addFooterView(footerView);
            }

            // The contact block appears only when the response includes contact details;
            // contactUserId is then set, which enables the avatar, card, phone and email clicks.
            if (productData.getContactDetail() != null) {
                contactContainer.setVisibility(View.VISIBLE);
                ProductCaseBean.ResponseDataBean.ContactDetailBean contactDetail = productData.getContactDetail();
                ImageLoadUtils.loadSized(getContext(), contactDetail.getContactUserLogo(), avatarImage, R.mipmap.icon_default_head);
                userNameText.setText(contactDetail.getContactName() == null ? "" : contactDetail.getContactName());
                deptText.setText(contactDetail.getContactJobTitle() == null ? "" : contactDetail.getContactJobTitle());
                contactUserId = contactDetail.getUserId();
            }

        }

        /**
         *  描述/详细参数 指示灯切换方法
         *
         * @param index 索引
         * */
        private void switchIndicator(int index) {
            // Index 0 selects the description tab and 1 selects the detail tab, each bolding its
            // label, showing its underline and swapping the two containers; any other value
            // changes nothing.
            if (index == 0) {
                describeTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                describeTabLine.setVisibility(View.VISIBLE);
                detailTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                detailTabLine.setVisibility(View.INVISIBLE);
                describeContainer.setVisibility(View.VISIBLE);
                detailContainer.setVisibility(View.GONE);
            }
            if (index == 1) {
                describeTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                describeTabLine.setVisibility(View.INVISIBLE);
                detailTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                detailTabLine.setVisibility(View.VISIBLE);
                describeContainer.setVisibility(View.GONE);
                detailContainer.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onClick(View v) {
            // The tab ids switch sections, and the four contact ids all lead to the same card
            // navigation.
            switch (v.getId()) {
                case R.id.fragment_page_product_case_indicator_describe_ll:
                    switchIndicator(0);
                    break;
                case R.id.fragment_page_product_case_indicator_detail_ll:
                    switchIndicator(1);
                    break;
                case R.id.fragment_page_product_case_avatar_iv:
                case R.id.fragment_page_product_case_card_iv:
                case R.id.fragment_page_product_case_phone_iv:
                case R.id.fragment_page_product_case_email_iv:
                    // 点击跳转到该名员工的名片
                    if (contactUserId != -1) {
                        // With a known contact, a logged-out user is sent to login. A logged-in
                        // user sees their own card when the contact is themselves, and otherwise
                        // sees the contact's card page.
                        if (UserInfoUtils.isLoggedIn()) {
                            if (contactUserId == UserInfoUtils.getUserId2()) {
                                BusinessCardInfoActivity.startCardInfo(getContext());
                            } else {
                                OtherCardDetailActivity.launchWithEmployee(getContext(), contactUserId);
                            }
                        } else {
                            LoginActivity.start(getContext(), false, "");
                        }
                    }
                    break;
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Matches the register call in initView, so destroyed pages stop receiving share
            // events.
            EventBus.getDefault().unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEventLoad(MessageEvent event) {
            // All live pages receive every share event, so the product id check picks the page
            // whose product the dialog has selected, and isVisible() excludes pages that are not
            // shown.
            if (("product_case_share").equals(event.getMessage()) && event.getFlagValue() == productId && isVisible()) {
                showShareDialog();
            }
        }

        // 页面可见时加载产品详情
        @Override
        public void onResume() {
            super.onResume();
            // Loads only when an id was supplied; loadProductDetail itself ignores repeat calls
            // after the first reply.
            if (productId != -1) {
                loadProductDetail(productId);
            }
        }

        /**
         * 打开分享弹窗
         */
        private void showShareDialog() {
            // shareInfo is null until a reply with response data arrives, so sharing before the
            // load finishes only shows a toast.
            if (shareInfo == null) {
                ToastUtils.showMessage("获取分享信息失败");
                return;
            }

            // The share dialog is built once and reused on later taps. The poster entry is added
            // only if the page had an introduction when the dialog was first built, and choosing
            // that entry runs createPoster through the listener.
            if (shareDialog == null) {
                shareDialog = new ShareDialog2(getContext(), shareInfo.getShareTitle(), shareInfo.getShareDescription(), shareInfo.getShareLink(), shareInfo.getShareImage());
                if (hasIntroduction) {
                    shareDialog.addPosterItem();
                }
                // Statistics ids pair a fixed page key with this product's id, for example
                // "SupplierProductDetail" and "42".
                shareDialog.setStatIds("SupplierProductDetail", "" + productId);
                shareDialog.setOrderListener(new OnSimpleListener() {
                    @Override
                    public void onSimple() {
                        createPoster();
                    }
                });
            }

            // Snapshots the laid-out content container into a new bitmap on each tap. The
            // container must already be measured, because createBitmap rejects a width or height
            // of zero.
            posterBitmap = Bitmap.createBitmap(container.getMeasuredWidth(), container.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(posterBitmap);
            container.draw(canvas);

            // The fresh snapshot and the mini-program path from the bound data are handed over
            // before show(), so the dialog always presents the latest render.
            shareDialog.setPosterBitmap(posterBitmap, productData.getWeChatAppletPath());
            shareDialog.show();
        }


        private void createPoster() {

            // productData is set only by a successful bind, so a page whose reply was dropped or
            // failed cannot make a poster.
            if (productData == null) {
                ToastUtils.showMessage("获取海报数据失败");
                return;
            }

            // The loading popup stays up until the QR image load finishes; both Glide callbacks
            // dismiss it.
            LoadingPopupView loadingPopupView = (LoadingPopupView) new XPopup.Builder(getContext()).asLoading("海报生成中...").show();

            // Preloads the QR image into the disk cache, keeping the decoded resource, without
            // showing it; the poster screen opens only after this load succeeds.
            Glide.with(getContext())
                    .load(productData.getQrCodeImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed load closes the loading popup and shows a retry message,
                            // and the poster screen is not opened; returning false lets Glide
                            // finish its own failure handling.
                            loadingPopupView.dismiss();
                            ToastUtils.showMessage("网络延迟，请重新加载");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Success closes the popup and opens the poster screen with the whole
                            // product data; returning false lets Glide deliver the resource to its
                            // preload target as usual.
                            loadingPopupView.dismiss();
                            // 生成海报
                            ProductCasePosterActivity.start(getContext(), productData);
                            return false;
                        }
                    })
                    .preload();
        }
    }
}
