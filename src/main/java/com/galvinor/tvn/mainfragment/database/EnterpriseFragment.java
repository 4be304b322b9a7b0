/*
 * Drives the enterprise home screen: a filter bar with four popups (category, client,
 * province/city, more), a horizontal ad strip loaded from the server, and a four-tab pager that
 * holds a recommend page and three ranking lists. Every filter popup ends in startSearchWithArea
 * or startSearchWithFilters, which open EnterpriseSearchActivity. When the recommend page is in
 * selection mode, both also pass along the companies picked there. The shared recommendFragment
 * field is written by the pager adapter and read by the selection and search methods. The "my
 * company" icon goes through startSelect, which may start EnterpriseSelectActivity; its result is
 * saved to the server and the cached user info is then refreshed. initView must run before
 * anything else, because it looks up every view field the other methods use.
 */
package com.galvinor.tvn.mainfragment.database;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.Analytics;
import app.callback2.OnItemPositionListener;
import app.callback2.OnSixFieldListener;
import app.dialog2.EnterpriseJoinDialog;
import app.net.ApiServiceFactory;
import app.util.ClickUtils;
import app.util.DataCache;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.web.WebNavigator;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseHorizontalAdAdapter;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.EnterpriseHomeAdBean;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.bean.UserSignEntity;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.AllEnterpriseRankActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseMapWebActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseRankDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.RecommendFragment;
import com.galvinor.tvn.mainfragment.database.enterprise.VoteDetailActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneSearchActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.search.EnterpriseSearchActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.search.EnterpriseSearchHistoryActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.search.EnterpriseSearchRankingListFragment;
import com.galvinor.tvn.mainfragment.mine.businesscard.EnterpriseSelectActivity;
import com.galvinor.tvn.widget.popupwindow.ClientPopupWindow;
import com.galvinor.tvn.widget.popupwindow.EnterpriseCategoryPopupWindow;
import com.galvinor.tvn.widget.popupwindow.EnterpriseMorePopupWindow;
import com.galvinor.tvn.widget.popupwindow.ProvinceCityPopupWindow;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import network.packparam.MyJson;
import com.lxj.xpopup.interfaces.SimpleCallback;


/**
 * Handles clicks for the filter bar, the selection controls and the login button through one
 * onClick switch on the view id.
 */
public class EnterpriseFragment extends BaseFragment implements View.OnClickListener {


    public LinearLayout searchContainer;
    public LinearLayout leftContainer, centerContainer, rightContainer, moreContainer;
    public ImageView leftIcon, centerIcon, rightIcon, moreIcon;
    public RecyclerView horizontalRecycler;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public ImageView startSelectIcon;
    public RelativeLayout cancelSelectLayout;
    public LinearLayout confirmSelectLayout;
    public TextView selectedText;
    public LinearLayout selectingLayout;
    public TextView loginTv;

    /**
     * Tab order must match ViewPagerAdapter.getItem: index 0 is the recommend page and indexes 1
     * to 3 are ranking lists. The array length sets the page count for both the pager and the
     * indicator.
     */
    public String[] tabTitles = {"推荐", "新企", "靠谱", "热度"};
    public CommonNavigatorAdapter navigatorAdapter;
    public int selectedIndex;
    public EnterpriseCategoryPopupWindow categoryPopup;
    public ClientPopupWindow clientPopup;
    public ProvinceCityPopupWindow provinceCityPopup;
    public EnterpriseMorePopupWindow morePopup;
    /**
     * Created on first use and then reused; showSiftDialog pushes the current company into it
     * before each show.
     */
    public EnterpriseJoinDialog siftDialog;
    public LinearLayout siftLayout;
    /**
     * Assigned by ViewPagerAdapter.getItem for position 0 and replaced whenever that page is
     * created again. It stays null until the pager has built the first page.
     */
    public RecommendFragment recommendFragment;
    /**
     * Set only by the join dialog's success callback and never reset here. It lasts for this
     * fragment instance, so startSelect shows the "under review" toast instead of the dialog
     * again.
     */
    public boolean auditing;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_enterprise, container, false);
        return root;
    }

    @Override
    public void initView(View rootView) {
        siftLayout = rootView.findViewById(R.id.layout_common_sift);
        searchContainer = rootView.findViewById(R.id.common_sift_search_ll);
        leftContainer = rootView.findViewById(R.id.common_sift_left_container_ll);
        centerContainer = rootView.findViewById(R.id.common_sift_center_container_ll);
        rightContainer = rootView.findViewById(R.id.common_sift_right_container_ll);
        TextView leftTv = rootView.findViewById(R.id.common_sift_left_tv);
        leftIcon = rootView.findViewById(R.id.common_sift_left_iv);
        TextView centerTv = rootView.findViewById(R.id.common_sift_center_tv);
        centerIcon = rootView.findViewById(R.id.common_sift_center_iv);
        TextView rightTv = rootView.findViewById(R.id.common_sift_right_tv);
        rightIcon = rootView.findViewById(R.id.common_sift_right_iv);
        moreContainer = rootView.findViewById(R.id.common_sift_more_container_ll);
        TextView moreTv = rootView.findViewById(R.id.common_sift_more_tv);
        moreIcon = rootView.findViewById(R.id.common_sift_more_iv);
        horizontalRecycler = rootView.findViewById(R.id.fragment_enterprise_horizontal_recyclerview);
        indicator = rootView.findViewById(R.id.fragment_enterprise_indicator);
        viewPager = rootView.findViewById(R.id.fragment_enterprise_viewpager);
        startSelectIcon = rootView.findViewById(R.id.fragment_enterprise_start_select_iv);
        cancelSelectLayout = rootView.findViewById(R.id.fragment_enterprise_cancel_select_rl);
        confirmSelectLayout = rootView.findViewById(R.id.fragment_enterprise_confirm_select_ll);
        selectedText = rootView.findViewById(R.id.fragment_enterprise_selected_tv);
        selectingLayout = rootView.findViewById(R.id.fragment_enterprise_selecting_ll);
        loginTv = rootView.findViewById(R.id.fragment_enterprise_login_tv);

        // With four tabs, a limit of 5 keeps every page attached once it has been created, so
        // swiping does not destroy the ranking pages or the recommend page.
        viewPager.setOffscreenPageLimit(5);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Listeners are bound before the indicator is built, and the ad request runs last. The ad
        // request is asynchronous and fills the strip only when the response arrives.
        bindListeners();
        initIndicator();
        loadHomeAd();
    }

    /**
     * Relies on loginTv having been found in initView; calling this before initView would
     * dereference null.
     */
    public void setLoginVisible(boolean visible) {
        loginTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 按偏移量调整登录按钮的底部边距
     */
    public void setLoginBottomMargin(int height) {
        // isShown is false whenever the button or any of its ancestors is not visible, so hidden
        // buttons are never re-laid out.
        if (loginTv == null || !loginTv.isShown()) {
            return;
        }
        // The resting margin is 34dp in pixels; on a 3x density screen that is 102px.
        int originMargin = DensityUtil.dpToPx(getContext(), 34.0F);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loginTv.getLayoutParams();
        // An offset of 50 gives 102 + 50 = 152px. An offset of 0 restores 102px, but only when the
        // margin differs, which avoids a needless layout pass when it is already at rest.
        if (params.bottomMargin != originMargin || height != 0) {
            params.bottomMargin = originMargin + height;
            loginTv.setLayoutParams(params);
        }
    }

    /**
     * 横向广告列表
     */
    private void showAdList(List<EnterpriseHomeAdBean.ResponseDataBean> adList) {
        // The span count equals the number of ads, so all ads share one row as equal columns; 4
        // ads give 4 columns. loadHomeAd only calls this with a non-empty list, which keeps the
        // span count at 1 or more.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), adList.size());
        horizontalRecycler.setLayoutManager(layoutManager);
        EnterpriseHorizontalAdAdapter adAdapter = new EnterpriseHorizontalAdAdapter(getContext(), adList);
        horizontalRecycler.setAdapter(adAdapter);
        adAdapter.setClickListener(new OnItemPositionListener<EnterpriseHomeAdBean.ResponseDataBean>() {
            @Override
            public void onItemAt(EnterpriseHomeAdBean.ResponseDataBean item, int position) {
                // Each source type opens a different screen, and the ad's target id, JSON
                // parameters or link are passed where needed. Unlisted types open nothing, but
                // they still reach the logging and analytics below.
                switch (item.getSourceType()) {
                    case 13:
                        EnterpriseRankDetailActivity.launch(getContext(), item.getTargetId());
                        break;
                    case 14:
                        AllEnterpriseRankActivity.launch(getContext());
                        break;
                    case 15:
                        VoteDetailActivity.start(getContext(), item.getTargetId());
                        break;
                    case 16:
                        // Type 16 needs a signed-in user; otherwise the login screen opens with a
                        // source tag for this entry point.
                        if (UserInfoUtils.isLoggedIn()) {
                            EnterpriseMapWebActivity.launch(getContext());
                        } else {
                            LoginActivity.start(getContext(), false, "company_home_company_layout_diagram");
                        }
                        break;
                    case 19:
                        WholeSceneActivity.start(getContext());
                        break;
                    case 21:
                        WholeSceneSearchActivity.startWithShareJson(getContext(), item.getParamJson());
                        break;
                    case 22:
                        WebNavigator.open(getContext(), item.getLinkUrl());
                        break;
                    default:
                        break;
                }
                // Logged for every tap, whatever the source type and whether or not a screen
                // opened.
                logFocus(item.getTitle());
                // Only the first five positions have an analytics event; a tap on position 5 or
                // later sends none.
                switch (position) {
                    case 0:
                        Analytics.onEvent(getContext(), "enterprise_adverte_1");
                        break;
                    case 1:
                        Analytics.onEvent(getContext(), "enterprise_adverte_2");
                        break;
                    case 2:
                        Analytics.onEvent(getContext(), "enterprise_adverte_3");
                        break;
                    case 3:
                        Analytics.onEvent(getContext(), "enterprise_adverte_4");
                        break;
                    case 4:
                        Analytics.onEvent(getContext(), "enterprise_adverte_5");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 关注企业日志
     */
    private void logFocus(String title) {
        // The request is sent and then forgotten: all three callbacks are empty, so a failure has
        // no visible effect. The action name is "CompanyFoucus" followed by the ad title, so the
        // title "Top" yields "CompanyFoucusTop".
        ApiServiceFactory.getInstance().getAppLogApi().addAppUserOpenActionLog(UserInfoUtils.getUserIdString(), "0", "CompanyFoucus" + title, new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object tag) {

            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * 选择公司弹窗
     */
    private void showSiftDialog(String company, int id) {
        // The dialog and its success listener are built only once. The constructor arguments come
        // from the first call, so updateEnterprise runs on every call to show the values passed
        // this time.
        if (siftDialog == null) {
            siftDialog = new EnterpriseJoinDialog(getContext(), company, id);
            siftDialog.setSuccessListener(new EnterpriseJoinDialog.JoinListener() {
                @Override
                public void onJoinSuccess() {
                    auditing = true;
                }
            });
        }
        siftDialog.updateEnterprise(company, id);
        siftDialog.show();
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Sets the horizontal pivot used when the title bar scrolls to keep the selected tab in
        // view.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setLeftPadding(DensityUtil.dpToPx(getContext(), 10.0F));
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Mirrors ViewPagerAdapter.getCount, so titles and pages stay one to one.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(0.88f);
                titleView.setText(tabTitles[index]);
                titleView.setNormalColor(getResources().getColor(R.color.text_color_999999));
                titleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                titleView.setTextSize(15.0F);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the binding made at the end of
                        // initIndicator then updates the indicator's selected state.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below, whatever the
                // title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 5.0));
                indicator.setColors(getResources().getColor(R.color.text_color_blue));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 15.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
        // The title container belongs to the navigator set just above, so this adjustment follows
        // setNavigator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing. Overriding getIntrinsicWidth turns it
        // into a transparent 7dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 7.0);
            }
        });
        // Keeps the indicator in step with pager swipes and page selections.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Picks the "my company" action from the cached user info. No company or audit id at all opens
     * the enterprise picker. A company not yet applied opens the join dialog, unless a join
     * already succeeded in this fragment. An application under audit, or a non-empty audit company
     * name, shows a review toast. Otherwise the company's index page opens.
     */
    private void startSelect() {
        UserInfoEntity.ResponseDataBean info = UserInfoUtils.getUserInfo();
        // With no cached user info the tap does nothing.
        if (info == null) {
            return;
        }
        // 没有填写过企业信息
        if (info.getCompanyId() == 0 && info.getAuditCompanyId() == 0) {
            // Request code 1085 is the one onActivityResult checks when saving the picked
            // enterprise.
            startActivityForResult(new Intent(getContext(), EnterpriseSelectActivity.class), 1085);
            return;
        }
        if (info.getIsCompanyApplied() == 0) {
            if (auditing) {
                ToastUtils.showMessage("公司信息审核中");
                return;
            }
            // Audit values are preferred when present. With an audit company "A" of id 7 and a
            // company "B" of id 3, the dialog gets "A" and 7. Name and id are chosen separately,
            // so an empty audit name with audit id 7 gives "B" with 7.
            String company = !TextUtils.isEmpty(info.getAuditCompany()) ? info.getAuditCompany() : info.getCompany();
            int companyId = info.getAuditCompanyId() > 0 ? info.getAuditCompanyId() : info.getCompanyId();
            showSiftDialog(company, companyId);
            return;
        }
        // Both audit checks are reached only after isCompanyApplied is non-zero.
        if (info.getCompanyAudit() == 1) {
            ToastUtils.showMessage("公司信息审核中");
            return;
        }
        if (!TextUtils.isEmpty(info.getAuditCompany())) {
            ToastUtils.showMessage("公司信息审核中");
            return;
        }
        EnterpriseIndexActivity.launchCompany(getContext(), info.getCompanyId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1085 combined with result 1100 is handled; any other result, including a
        // cancelled picker, is ignored. The code reads extras from data without a null check.
        if (requestCode == 1085 && resultCode == 1100) {
            String name = data.getStringExtra("enterprise_name");
            int provinceId = data.getIntExtra("provinceId", 0);
            int cityId = data.getIntExtra("cityId", 0);
            String address = data.getStringExtra("address");
            MyJson param = new MyJson();
            param.put("userid", UserInfoUtils.getUserIdString());
            param.put("company", name);
            // The address is sent only when non-empty. Province and city are sent only when both
            // are positive, so province 5 with city 0 sends neither.
            if (!TextUtils.isEmpty(address)) {
                param.put("companyAddress", address);
            }
            if (provinceId > 0 && cityId > 0) {
                param.put("province", provinceId);
                param.put("city", cityId);
            }
            ApiServiceFactory.getInstance().getUserApi().saveUserEdit(param, new ResultCallback<UserSignEntity>() {
                @Override
                public void onResult(UserSignEntity result, Object tag) {
                    dismissLoading();
                    // Only response code 1001 triggers a refresh; other codes close the loading
                    // state with no message.
                    if (result.getResponseCode() == 1001) {
                        refreshUserInfo();
                    }

                }

                @Override
                public void onError(ErrorInfo errorInfo, Object tag) {
                    dismissLoading();
                    ToastUtils.showMessage(errorInfo.getMessage());
                }

                @Override
                public void onComplete(Object tag) {
                    showLoading();
                }
            });
        }
    }

    /**
     * Overwrites the cached "userInfo" object only on code 1001 with non-null data. Errors and
     * other codes leave the old cache in place, so startSelect would still see the previous
     * company state.
     */
    private void refreshUserInfo() {
        ApiServiceFactory.getInstance().getUserApi().getUserInfo(UserInfoUtils.getUserIdString(), new ResultCallback<UserInfoEntity>() {
            @Override
            public void onResult(UserInfoEntity result, Object tag) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    DataCache.putDataObject("userInfo", result.getResponseData());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * 加载横向广告数据
     */
    private void loadHomeAd() {
        // The strip is filled only for code 1001 with a non-empty list. Otherwise it keeps no
        // layout manager and no adapter, and so shows nothing.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getCompanyFocus(new ResultCallback<EnterpriseHomeAdBean>() {
            @Override
            public void onResult(EnterpriseHomeAdBean result, Object tag) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null && !result.getResponseData().isEmpty()) {
                    showAdList(result.getResponseData());
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object tag) {

            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * Each clickable view is routed to onClick, which tells them apart by id.
     */
    private void bindListeners() {
        searchContainer.setOnClickListener(this);
        leftContainer.setOnClickListener(this);
        centerContainer.setOnClickListener(this);
        rightContainer.setOnClickListener(this);
        moreContainer.setOnClickListener(this);
        startSelectIcon.setOnClickListener(this);
        cancelSelectLayout.setOnClickListener(this);
        confirmSelectLayout.setOnClickListener(this);
        loginTv.setOnClickListener(this);

        // The start-select icon and the login button belong to the recommend tab only. Every page
        // change also hides the selecting bar, so the bar never stays visible on another tab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                startSelectIcon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                selectingLayout.setVisibility(View.GONE);
                if (position == 0) {
                    // On the recommend tab the login button is shown only while the user is logged
                    // out.
                    setLoginVisible(!UserInfoUtils.isLoggedIn());
                } else {
                    loginTv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_sift_search_ll:
                showSearchHistory();
                break;
            case R.id.common_sift_left_container_ll:
                // Category and region popups open without login after logging an analytics event;
                // client and more filters require login first.
                Analytics.onEvent(getContext(), "enterprise_screening");
                showCategoryPopup();
                break;
            case R.id.common_sift_center_container_ll:
                if (!checkLogin()) {
                    return;
                }
                showClientPopup();
                break;
            case R.id.common_sift_right_container_ll:
                Analytics.onEvent(getContext(), "enterprise_national");
                showProvinceCityPopup();
                break;
            case R.id.common_sift_more_container_ll:
                if (!checkLogin()) {
                    return;
                }
                showMorePopup();
                break;
            case R.id.fragment_enterprise_start_select_iv:
                // The double-click guard runs before the login check, so rapid taps cannot open
                // the login or picker screens twice.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (!UserInfoUtils.isLoggedIn()) {
                    LoginActivity.start(getContext(), false, "company_home_my_company");
                    return;
                }
                startSelect();
                break;
            case R.id.fragment_enterprise_cancel_select_rl:
                cancelSelect();
                break;
            case R.id.fragment_enterprise_confirm_select_ll:
                confirmSelect();
                break;
            case R.id.fragment_enterprise_login_tv:
                LoginActivity.start(getContext(), false, "company_home_login");
                break;
            default:
                break;
        }
    }

    /**
     * 退出选择模式
     */
    private void cancelSelect() {
        startSelectIcon.setVisibility(View.VISIBLE);
        selectingLayout.setVisibility(View.GONE);
        recommendFragment.cancelSelection();
    }

    /**
     * 显示搜索历史
     */
    private void showSearchHistory() {
        Intent intent = new Intent(getContext(), EnterpriseSearchHistoryActivity.class);
        // The selected companies and the select-mode flag go along only while the recommend page
        // is selecting, so the next screen can continue the selection.
        if (recommendFragment != null && recommendFragment.isSelecting()) {
            intent.putExtra("advance_select_enterprise_list", recommendFragment.getSelectedCompanies());
            intent.putExtra("is_select_mode", true);
        }
        startActivity(intent);
    }

    /**
     * 确认选择
     */
    private void confirmSelect() {
        // Delegates entirely to the recommend page, which owns the selected list.
        recommendFragment.confirmSelection();
    }

    /**
     * 进入选择模式
     */
    private void showSelecting() {
        // Hides the start icon, shows the selecting bar, and switches the recommend page into
        // selection mode.
        startSelectIcon.setVisibility(View.GONE);
        selectingLayout.setVisibility(View.VISIBLE);
        recommendFragment.startSelecting();
    }

    /**
     * Declared as an inner class so it can read tabTitles and write the outer recommendFragment
     * field.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // A new RecommendFragment is made each time position 0 is built, and the field always
            // points to the newest one.
            if (position == 0) {
                recommendFragment = new RecommendFragment();
                fragment = recommendFragment;
            } else {
                fragment = new EnterpriseSearchRankingListFragment();
                Bundle bundle = new Bundle();
                // Ranking pages get type = position − 1: position 1 gets type 0, position 2 gets
                // type 1, and position 3 gets type 2.
                if (position == 1) {
                    bundle.putInt("type", 0); // 新企
                } else if (position == 2) {
                    bundle.putInt("type", 1); // 靠谱
                } else if (position == 3) {
                    bundle.putInt("type", 2); // 热度
                }
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged, which calls getItem again and refreshes recommendFragment.
            return POSITION_NONE;
        }
    }

    /**
     * 展示左上角【分类】的选择弹窗
     */
    private void showCategoryPopup() {
        // Built once and anchored under the filter bar; the show and dismiss callbacks flip the
        // left arrow icon between up and down.
        if (categoryPopup == null) {
            categoryPopup = (EnterpriseCategoryPopupWindow) new XPopup.Builder(getContext())
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        // 弹窗展开
                        @Override
                        public void onShow(BasePopupView popupView) {
                            leftIcon.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        // 弹窗收起
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            leftIcon.setImageResource(R.mipmap.icon_database_menu);
                        }
                    })
                    .asCustom(new EnterpriseCategoryPopupWindow(getContext(), true));
            categoryPopup.setOnCategory_WholeScene_DialogClickListener(new OnSixFieldListener() {
                @Override
                public void onSixFields(String categoryNodeName, int categoryNode, int typeNode, String typeNodeName, int areaNode, String areaNodeName) {
                    // The log labels call areaNode the parent id and typeNode the child id.
                    Logger.info("parentId-->" + areaNode);
                    Logger.info("childId-->" + typeNode);
                    // A positive typeNode means a second-level pick and opens the whole-scene
                    // search with the area and type. Otherwise only the category is searched, and
                    // the -1 sentinels omit the client and region extras. For example, typeNode 0
                    // with categoryNode 12 yields an intent with only categoryName and categoryId
                    // 12.
                    if (typeNode > 0) {
                        // 选中了二级分类
                        WholeSceneSearchActivity.startWithChildCategory(getContext(), areaNode, typeNode, areaNodeName, typeNodeName);
                    } else {
                        // 选中了一级分类
                        startSearchWithArea(
                                categoryNodeName, categoryNode, "", // category, client
                                "", -1, -1, -1); // provinceCity, areaId, provinceId, cityId
                    }
                }
            });
        }
        // Cleared before every show, so a previous pick does not appear preselected.
        categoryPopup.resetSelection();
        // 显示弹窗
        categoryPopup.show();
    }

    /**
     * 展示中间【客户】的选择弹窗，并自动唤醒键盘
     */
    private void showClientPopup() {
        // autoOpenSoftInput is false, so the keyboard is handled by hand: forced open after show
        // and hidden on dismiss using the popup's window token.
        if (clientPopup == null) {
            clientPopup = (ClientPopupWindow) new XPopup.Builder(getContext())
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            centerIcon.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            centerIcon.setImageResource(R.mipmap.icon_database_menu);
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(clientPopup.getWindowToken(), 0);
                        }
                    })
                    .asCustom(new ClientPopupWindow(getContext()));
            clientPopup.setOnClientPopListener(new ClientPopupWindow.OnClientPopListener() {
                @Override
                public void onConfirm(String clientName) {
                    // Only clientValue reaches the search, because the category id and the area id
                    // are the -1 sentinels.
                    startSearchWithArea(
                            "", -1, clientName, // category, client
                            "", -1, -1, -1); // provinceCity, areaId, provinceId, cityId
                }
            });
        }
        // The input is cleared before showing so each search starts empty; the forced toggle below
        // opens the keyboard, and the dismiss callback closes it again.
        clientPopup.clearInput();
        clientPopup.show();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 展示右上角【全国】的选择弹窗
     */
    private void showProvinceCityPopup() {
        if (provinceCityPopup == null) {
            provinceCityPopup = (ProvinceCityPopupWindow) new XPopup.Builder(getContext())
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            rightIcon.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            rightIcon.setImageResource(R.mipmap.icon_database_menu);
                        }
                    })
                    .asCustom(new ProvinceCityPopupWindow(getContext()));
            // The chosen areaId decides whether startSearchWithArea adds the region extras; the
            // province and city ids travel with it.
            provinceCityPopup.setOnPopupWindowActionListener(new ProvinceCityPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String provinceCityName, int areaId, int provinceId, int cityId) {
                    startSearchWithArea(
                            "", -1, "", // category, client
                            provinceCityName, areaId, provinceId, cityId);
                }
            });
        }
        // The previous region choice is cleared before each show.
        provinceCityPopup.clearSelection();
        provinceCityPopup.show();
    }

    /**
     * 展示【更多】筛选弹窗
     */
    private void showMorePopup() {
        if (morePopup == null) {
            morePopup = (EnterpriseMorePopupWindow) new XPopup.Builder(getContext())
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            moreIcon.setImageResource(R.mipmap.icon_database_menu_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            moreIcon.setImageResource(R.mipmap.icon_database_menu);
                        }
                    })
                    .asCustom(new EnterpriseMorePopupWindow(getContext()));
            morePopup.setOnConfirmClickListener(new EnterpriseMorePopupWindow.ConfirmListener() {
                @Override
                public void onConfirm(String identify, String export, String capital, String years, String group, boolean saveDb) {
                    // 关闭弹窗
                    morePopup.dismiss();
                    startSearchWithFilters(identify, export, capital, years, group, saveDb);
                }
            });
        }
        // Filters are reset each time the popup opens, so earlier choices do not carry over.
        morePopup.resetSelects();
        morePopup.show();
    }

    /**
     * Returns false after starting the login screen with this filter bar's source tag; callers
     * stop when it is false.
     */
    private boolean checkLogin() {
        if (!UserInfoUtils.isLoggedIn()) {
            LoginActivity.start(getContext(), false, "company_home_company_search");
            return false;
        }
        return true;
    }

    /**
     * 按【分类】、【客户】或【区域】条件搜索
     */
    private void startSearchWithArea(String categoryName, int categoryId, String clientValue, String provinceCityName, int areaId, int provinceId, int cityId) {
        Intent intent = new Intent(getContext(), EnterpriseSearchActivity.class);
        // Each group is included only when its sentinel is not set: a category id other than -1, a
        // non-empty client, or an area id other than -1. The province and city ids are gated by
        // areaId alone, not by their own values.
        if (categoryId != -1) {
            // 以下是【分类】所选数据
            intent.putExtra("categoryName", categoryName);
            intent.putExtra("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(clientValue)) {
            // 以下是【客户】输入数据
            intent.putExtra("clientValue", clientValue);
        }
        if (areaId != -1) {
            // 以下是【区域】所选数据
            intent.putExtra("provinceCityName", provinceCityName);
            intent.putExtra("areaId", areaId);
            intent.putExtra("provinceId", provinceId);
            intent.putExtra("cityId", cityId);
        }
        // Selection-mode data is attached the same way as in showSearchHistory.
        if (recommendFragment != null && recommendFragment.isSelecting()) {
            intent.putExtra("advance_select_enterprise_list", recommendFragment.getSelectedCompanies());
            intent.putExtra("is_select_mode", true);
        }
        startActivity(intent);
    }

    /**
     * 【更多】筛选触发的搜索
     */
    private void startSearchWithFilters(String identify, String export, String capital, String years, String group, boolean saveDb) {
        Intent intent = new Intent(getContext(), EnterpriseSearchActivity.class);
        // With saveDb true, the five filter values and selectWithoutDefault=true are sent. With
        // saveDb false, only selectWithoutDefault=false is sent and the popup's values are
        // dropped.
        if (saveDb) {
            intent.putExtra("identifyValue", identify);
            intent.putExtra("exportValue", export);
            intent.putExtra("fundValue", capital); // 资金
            intent.putExtra("limitYearValue", years);
            intent.putExtra("companyTypeValue", group);
            intent.putExtra("selectWithoutDefault", true);
        } else {
            intent.putExtra("selectWithoutDefault", false);
        }
        if (recommendFragment != null && recommendFragment.isSelecting()) {
            intent.putExtra("advance_select_enterprise_list", recommendFragment.getSelectedCompanies());
            intent.putExtra("is_select_mode", true);
        }
        startActivity(intent);
    }

    /**
     * 打开搜索历史页并带上筛选条件（当前未被调用）
     */
    private void openSearchHistory(boolean isSaved, int categoryId, String clientValue, int provinceId, int cityId) {
        // The search history page receives toNextPage and the filter extras only when isSaved is
        // true. A provinceId other than -1 sends the cityId along with it.
        Intent intent = new Intent(getContext(), EnterpriseSearchHistoryActivity.class);
        if (isSaved) {
            intent.putExtra("toNextPage", true);

            if (categoryId != -1) {
                intent.putExtra("categoryId", categoryId);
            }
            if (!TextUtils.isEmpty(clientValue)) {
                intent.putExtra("clientValue", clientValue);
            }
            if (provinceId != -1) {
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("cityId", cityId);
            }
        }
        // Selection-mode data is attached in the same way as in the other search launchers.
        if (recommendFragment != null && recommendFragment.isSelecting()) {
            intent.putExtra("advance_select_enterprise_list", recommendFragment.getSelectedCompanies());
            intent.putExtra("is_select_mode", true);
        }
        startActivity(intent);
        ((MainActivity) getContext()).overridePendingTransition(R.anim.right_to_left_in, R.anim.fade_low_out);
    }
}
