/*
 * Shows a paged, filterable list of companies for a keyword and lets the user pick companies from
 * it, share the search, or open a company page. Filter state starts from intent extras or a JSON
 * string, and later changes come from four popups. Each change calls autoRefresh, which reaches
 * loadEnterprises(true), and the results are appended to enterpriseList, the list the adapter was
 * built with. onCreate must build the popups before initData, because initData pushes the restored
 * filters into them, and must run bindListeners2 before autoRefresh so the refresh listener
 * exists. Selected companies live in a map keyed by company ID that outlives refreshes.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.search;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.adapter.selecEnterprise.SelectEnterpriseAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.EnterpriseListShareEntity;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.UserInfoEntity;
import com.galvinor.tvn.dialog.EnterpriseBottomDialog;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.EnterpriseJoinWebActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.SelectEnterpriseFinishActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.WholeSceneSearchActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.widget.popupwindow.ClientPopupWindow;
import com.galvinor.tvn.widget.popupwindow.EnterpriseCategoryPopupWindow;
import com.galvinor.tvn.widget.popupwindow.EnterpriseMorePopupWindow;
import com.galvinor.tvn.widget.popupwindow.ProvinceCityPopupWindow;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network.packparam.MyJson;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import app.net.ApiServiceFactory;
import app.callback2.OnPositionListener;
import app.callback2.OnSixFieldListener;
import app.callback2.OnToggleTextListener;
import app.dialog2.AutoCloseDialog;
import app.dialog2.CommonAlertWithTitleDialog;
import app.imageviewer.SearchHistory;
import app.share.ShareActionListener;
import app.share.ShareDialog2;
import app.util.ClickUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 企业搜索结果页面
 *
 */
public class EnterpriseSearchActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.activity_enterprise_search_back_iv)
    ImageView mBackIv;
    @BindView(R.id.activity_enterprise_search_share_iv)
    ImageView mShareIv;
    @BindView(R.id.activity_enterprise_search_container_rl)
    RelativeLayout mSearchInputContainer;
    @BindView(R.id.activity_enterprise_search_search_et)
    EditText mSearchEt;
    @BindView(R.id.activity_enterprise_search_search_tag_tv)
    TextView mKeyWordsTagTv;
    @BindView(R.id.activity_enterprise_search_category_ll)
    LinearLayout mCategoryLl;
    @BindView(R.id.activity_enterprise_search_category_tv)
    TextView mCategoryTv;
    @BindView(R.id.activity_enterprise_search_category_iv)
    ImageView mCategoryIv;
    @BindView(R.id.activity_enterprise_search_location_ll)
    LinearLayout mLocationLl;
    @BindView(R.id.activity_enterprise_search_location_tv)
    TextView mLocationTv;
    @BindView(R.id.activity_enterprise_search_location_iv)
    ImageView mLocationIv;
    @BindView(R.id.activity_enterprise_search_cancel_select_tv)
    TextView mCancelSelectTv;
    @BindView(R.id.activity_enterprise_search_confirm_select_ll)
    LinearLayout mConfirmSelectLl;
    @BindView(R.id.activity_enterprise_search_client_ll)
    LinearLayout mClientLl;
    @BindView(R.id.activity_enterprise_search_client_tv)
    TextView mClientTv;
    @BindView(R.id.activity_enterprise_search_client_iv)
    ImageView mClientIv;
    @BindView(R.id.activity_enterprise_search_more_ll)
    LinearLayout mMoreLl;
    @BindView(R.id.activity_enterprise_search_more_tv)
    TextView mMoreTv;
    @BindView(R.id.activity_enterprise_search_more_iv)
    ImageView mMoreIv;
    @BindView(R.id.activity_enterprise_search_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_enterprise_search_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.activity_enterprise_search_start_select_iv)
    ImageView mStartSelectIv; // 进入企业选择模式
    @BindView(R.id.activity_enterprise_search_cancel_select_ll)
    LinearLayout mSelectingLl;
    @BindView(R.id.activity_enterprise_search_selected_number_tv)
    TextView mSelectedTv; // 已选企业个数
    @BindView(R.id.activity_enterprise_search_sift_layout_ll)
    LinearLayout mSiftLayout;
    @BindView(R.id.activity_enterprise_search_company_join_tv)
    TextView mCompanyJoinTv;
    @BindView(R.id.activity_enterprise_search_empty_view_ll)
    LinearLayout mEmptyView;

    /**
     * Next page to ask for on load-more. A refresh always requests page 1 and sets this to 2 once
     * that page returns companies. A load-more raises it by one only when its page returns
     * companies, so an empty page leaves it unchanged.
     */
    private int pageNumber = 1;
    /**
     * Page size for logged-in users. Guests use guestPageSize instead, in the request and in
     * appendEnterprises.
     */
    private final int pageSize = 20;
    /**
     * The same list instance is handed to SelectEnterpriseAdapter, so changing it and then calling
     * a notify method changes what is shown. After a refresh, index 0 may be a news row with
     * itemType 1, and click positions count that row.
     */
    private List<EnterpriseBean.ResponseDataBean.CompanyListBean> enterpriseList = new ArrayList<>();
    /**
     * Always reset to selectedEnterprises.size() after each change so the counter label matches
     * the map.
     */
    private int selectedCount;
    private EnterpriseCategoryPopupWindow categoryPopup;
    private ClientPopupWindow clientPopup;
    private ProvinceCityPopupWindow locationPopup;
    private EnterpriseMorePopupWindow morePopup;
    private EnterpriseBottomDialog bottomDialog;
    private SearchHistory searchRecorder; // 搜索关键字记录
    private boolean selectMode; // 是否处于企业选择模式
    /**
     * Read only in initData and only when the intent also asks for select mode; otherwise it is
     * ignored.
     */
    private ArrayList<EnterpriseBean.ResponseDataBean.CompanyListBean> preselectedEnterprises;

    /**
     * The four location and category ids default to -1 when neither an extra nor a JSON value
     * supplies them, and they are sent to the server unchanged.
     */
    private int categoryId = -1;
    private int areaId = -1;
    private int provinceId = -1;
    private int cityId = -1;
    /**
     * Both start empty, but initData overwrites them with getStringExtra, which yields null when
     * the extra is absent.
     */
    private String clientValue = "", keyWords = "";
    /**
     * The five "more" filter values stay null unless the intent, the JSON (which defaults them to
     * "-1", or "" for company type) or the more popup sets them.
     */
    private String identifyValue; // IATF 16949 认证
    private String exportValue; // 出口业务
    private String fundValue; //注册资本
    private String limitYearValue; // 存续年限
    private String companyTypeValue; // 企业类型

    /**
     * Keyed by company ID, so the same company arriving on two pages shares one entry. The map
     * keeps insertion order, which is the order confirmSelection sends. It survives refresh and
     * load-more so appendEnterprises can re-mark loaded rows, and only cancelSelectMode clears it.
     */
    private LinkedHashMap<Integer, EnterpriseBean.ResponseDataBean.CompanyListBean> selectedEnterprises = new LinkedHashMap<>();
    private SelectEnterpriseAdapter enterpriseAdapter;
    private ShareDialog2 shareDialog;
    /**
     * Created only when the user is a guest at onCreate; every logged-in path checks it for null
     * before use.
     */
    private WrapperAdapter wrapperAdapter;
    /**
     * These stay empty until fetchShareInfo fills them. ShareDialog2 is built with whatever values
     * they hold on the first share tap.
     */
    private String shareTitle = "", shareDescription = "", shareLink = "", shareImage = "";
    /**
     * Set only when a refresh comes back empty. A value above 0 shows the join link, whose click
     * passes this id on.
     */
    private int companyApplyHtmlId;

    private final int guestPageSize = 40; // 访客模式下展示的条目数一共 40 个
    /**
     * Mirrors the last flag from the more popup or JSON. It colours the "more" label and is sent
     * with the share request.
     */
    private boolean selectWithoutDefault;

    /**
     * Registered for the local "user_login" broadcast in bindListeners2 and unregistered in
     * onDestroy. After login it swaps the guest wrapper for the plain adapter, re-enables paging
     * and reloads, so the new session gets full pages. wrapperAdapter itself stays non-null.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mRecyclerView.setAdapter(enterpriseAdapter);
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.autoRefresh();
        }
    };

    /**
     * Passed to EasyPermissions with the request, and compared in onPermissionsGranted to route
     * the result back to requestLocation.
     */
    private int locationRequestCode = 81;

    /**
     * Every finish call, including the back icon, plays the slide-out exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.left_to_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it receives callbacks from the apps it shared to.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_search2);
        ButterKnife.bind(this);
        setTitleBarVisible(false);

        initPopupWindows();
        initData();
        bindListeners2();
        // Fires the refresh listener set in bindListeners2, which calls loadEnterprises(true) for
        // the first page.
        mRefreshLayout.autoRefresh();
        // Requests a location fix right away if both permissions are held; otherwise it shows the
        // explanation dialog first.
        checkLocationPermission();
    }

    @Override
    public void onDestroy() {
        // Releases the share SDK and removes the login receiver registered in bindListeners2, so
        // no reload runs against a destroyed activity.
        super.onDestroy();
        UMShareAPI.get(this).release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is not passed to setIntent and initData does not run again, so filters
        // stay as they were; only an active selection is dropped.
        if (selectMode) { // 当选择模式在进行时再次被启动，默认取消当前正在选择的所有企业
            cancelSelectMode();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.activity_enterprise_search_category_ll,
            R.id.activity_enterprise_search_client_ll,
            R.id.activity_enterprise_search_back_iv,
            R.id.activity_enterprise_search_cancel_select_tv,
            R.id.activity_enterprise_search_location_ll,
            R.id.activity_enterprise_search_more_ll,
            R.id.activity_enterprise_search_confirm_select_ll,
            R.id.activity_enterprise_search_company_join_tv,
            R.id.activity_enterprise_search_share_iv,
            R.id.activity_enterprise_search_start_select_iv})
    public void onViewClicked(View view) {
        // The four filter popups are built in initPopupWindows and anchor under mSiftLayout. The
        // share icon does nothing while the list is empty.
        switch (view.getId()) {
            case R.id.activity_enterprise_search_back_iv:
                finish();
                break;
            case R.id.activity_enterprise_search_category_ll:
                categoryPopup.show();
                break;
            case R.id.activity_enterprise_search_client_ll:
                clientPopup.show();
                break;
            case R.id.activity_enterprise_search_location_ll:
                locationPopup.show();
                break;
            case R.id.activity_enterprise_search_more_ll:
                morePopup.show();
                break;
            case R.id.activity_enterprise_search_start_select_iv:
                startSelectMode();
                break;
            case R.id.activity_enterprise_search_cancel_select_tv:
                cancelSelectMode();
                break;
            case R.id.activity_enterprise_search_confirm_select_ll:
                confirmSelection();
                break;
            case R.id.activity_enterprise_search_share_iv:
                showShareDialog();
                break;
            case R.id.activity_enterprise_search_company_join_tv:
                // The join link is visible only after an empty first page with a positive
                // companyApplyHtmlId, so only a positive id is passed here.
                EnterpriseJoinWebActivity.launch(this, companyApplyHtmlId);
                break;
        }
    }

    // '搜索次数达上限...' 弹窗
    private void showSearchLimitDialog() {
        // The notice closes itself after 2000 ms, and its listener then shows the upgrade bottom
        // dialog. bottomDialog is created and configured only once and is reused here and by the
        // denied-visit path in bindListeners2.
        AutoCloseDialog dialog = new AutoCloseDialog(this, "今日搜索次数达上限，请开通高级\n账号", 2000);
        dialog.setListener(() -> {
            if (bottomDialog == null) {
                bottomDialog = new EnterpriseBottomDialog(this);
                bottomDialog.showOpenSeniorAccountDialog(this, 1);
            }
            bottomDialog.show();
        });
        dialog.show();
    }

    // 定位权限对话框
    private void showLocationPermissionDialog() {
        // Single-button dialog with the left button hidden. Confirming asks the system for both
        // fine and coarse location, and the answer comes back through onRequestPermissionsResult.
        CommonAlertWithTitleDialog dialog = new CommonAlertWithTitleDialog(this, "权限提示", "", "我知道了",
                "为了给您提供更精准的企业推荐，我们需要获取您当前的位置信息，请您在后续步骤中授予对应权限");
        dialog.setLeftHidden(true);
        dialog.setListener(new CommonAlertWithTitleDialog.CommonAlertWithTitleListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                // The rationale string is empty because this dialog has already explained the
                // request.
                EasyPermissions.requestPermissions(EnterpriseSearchActivity.this, "", locationRequestCode, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            @Override
            public void onLeftClick() {

            }
        });
        dialog.show();
    }

    /**
     * The dialog is built once and reused. Each action asks the server for fresh share data
     * through fetchShareInfo with type 0 for a platform share or 1 for copying the link; the type
     * 1 branch never reads the SHARE_MEDIA value passed with it.
     */
    private void showShareDialog() {
        if (enterpriseList == null || enterpriseList.isEmpty()) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
            shareDialog.setStatIds("SupplirSearch", "");
            shareDialog.setActionListener(new ShareActionListener() {
                @Override
                public void onPlatformShare(SHARE_MEDIA share_media) {
                    fetchShareInfo(share_media, 0);
                }

                @Override
                public void onCopyLink() {
                    fetchShareInfo(SHARE_MEDIA.WEIXIN, 1);
                }
            });
        }
        shareDialog.show();
    }

    // 进入企业选择模式
    private void startSelectMode() {
        // Unlike initData, this path adds no preselected companies; rows become selectable and the
        // counter keeps its current value.
        mStartSelectIv.setVisibility(View.GONE);
        mSelectingLl.setVisibility(View.VISIBLE);
        selectMode = true;
        // recyclerview进入可选择模式
        enterpriseAdapter.revealAll();
    }

    // 网络加载企业数据
    private void loadEnterprises(boolean refresh) {
        // A refresh asks for page 1 without touching pageNumber until the reply. Every filter
        // field and the edit text are read at call time, so callers must update them before
        // triggering a refresh. Example: logged in, a refresh returns 20 companies, so pageNumber
        // becomes 2; a load-more asks for page 2 and gets 20, so it becomes 3; the next load-more
        // returns none, so paging stops and it stays 3.
        int currentPage = pageNumber;
        if (refresh) {
            mEmptyView.setVisibility(View.GONE);
            currentPage = 1;
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getFilteredCompanyList(UserInfoUtils.getUserIdString(),
                        getTrimmedText(mSearchEt),
                        categoryId,
                        areaId,
                        provinceId,
                        cityId,
                        clientValue,
                        identifyValue,
                        exportValue,
                        fundValue,
                        limitYearValue,
                        companyTypeValue,
                        currentPage,
                        UserInfoUtils.isLoggedIn() ? pageSize : guestPageSize,
                        new ResultCallback<EnterpriseBean>() {
                            @Override
                            public void onResult(EnterpriseBean bean, Object extra) {
                                if (refresh) {
                                    // Old rows are cleared on every refreshing reply before the
                                    // response code is checked, so a failed refresh leaves the
                                    // list empty. onError does not clear, so on a network error
                                    // the old rows stay.
                                    enterpriseList.clear();
                                    enterpriseAdapter.notifyDataSetChanged();
                                    if (wrapperAdapter != null) {
                                        wrapperAdapter.notifyDataSetChanged();
                                    }
                                    mRefreshLayout.finishRefresh();
                                    // The location label reads exactly "地区" only when no area name
                                    // is set, so this tells the adapter whether a location filter
                                    // is active.
                                    enterpriseAdapter.setShowBase(!"地区".equals(mLocationTv.getText().toString()));
                                }
                                // Any other code is handled as a failure in the else branch below.
                                if (bean.getResponseCode() == 1001) {
                                    // 获取数据成功
                                    if (bean.getResponseData() == null || bean.getResponseData().getCompanyList() == null || bean.getResponseData().getCompanyList().isEmpty()) {
                                        // An empty first page hides both selection controls and
                                        // shows the empty view, while an empty later page only
                                        // marks the end of paging.
                                        if (refresh) {
                                            updateSelectViews(false);
                                            // This branch is also reached when getResponseData()
                                            // is null. In that case no join link is shown.
                                            companyApplyHtmlId = bean.getResponseData() != null ? bean.getResponseData().getCompanyApplyHtmlId() : 0;
                                            mEmptyView.setVisibility(View.VISIBLE);
                                            mCompanyJoinTv.setVisibility(companyApplyHtmlId > 0 ? View.VISIBLE : View.GONE);
                                        } else {
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        // 有企业数据
                                        if (!refresh) {
                                            pageNumber++;
                                            mRefreshLayout.finishLoadMore();
                                        } else {
                                            // Page 1 has just been loaded, so the next load-more
                                            // asks for page 2.
                                            pageNumber = 2;
                                            // 将最上方的新闻添加到企业list 中
                                            if (bean.getResponseData().getNews() != null) {
                                                EnterpriseBean.ResponseDataBean.CompanyListBean newsEntity = bean.getResponseData().getNews();
                                                newsEntity.itemType = 1; // 新闻类型
                                                // The news row is inserted at index 0 before the
                                                // companies are appended, and it does not count
                                                // toward the guest cap of 40 rows in
                                                // appendEnterprises.
                                                enterpriseList.add(0, newsEntity);
                                            }
                                        }
                                        mEmptyView.setVisibility(View.GONE);
                                        // Shows the start-select icon or the selecting bar
                                        // according to selectMode, since rows now exist.
                                        updateSelectViews(true);
                                        appendEnterprises(bean.getResponseData().getCompanyList(), refresh);
                                    }
                                } else {
                                    if (refresh) {
                                        // On a failed refresh the selection controls are hidden,
                                        // and on a failed load-more only the footer spinner stops.
                                        updateSelectViews(false);
                                    } else {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                    if (bean.getResponseCode() == 14003) {
                                        // 14003: 搜索次数已达上限
                                        enterpriseList.clear();
                                        if (enterpriseAdapter != null) {
                                            enterpriseAdapter.notifyDataSetChanged();
                                        }
                                        showSearchLimitDialog();
                                    } else {
                                        ToastUtils.showMessage(bean.getResponseMessage());
                                    }

                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object extra) {
                                if (refresh) {
                                    mRefreshLayout.finishRefresh();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                ToastUtils.showMessage(error.getMessage());
                            }

                            @Override
                            public void onComplete(Object extra) {

                            }
                        });
    }

    // 控制选择模式下多控件状态
    private void updateSelectViews(boolean load) {
        if (load) {
            if (selectMode) {
                mStartSelectIv.setVisibility(View.GONE);
                mSelectingLl.setVisibility(View.VISIBLE);
            } else {
                mStartSelectIv.setVisibility(View.VISIBLE);
                mSelectingLl.setVisibility(View.GONE);
            }
        } else {
            mStartSelectIv.setVisibility(View.GONE);
            mSelectingLl.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the network provider for updates no faster than every 1000 ms or 10 m, and removes the
     * listener after the first fix whose latitude and longitude are both nonzero, so one fix is
     * delivered per call. Logged-in users report it to the server; guests get it posted as a
     * "location_info" EventBus message.
     */
    private void requestLocation() {
        if (!isLocationEnabled()) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The method returns only when both permissions are missing; either one is enough to
        // continue.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                if (location.getLatitude() == 0 || location.getLongitude() == 0) {
                    return;
                }
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                Logger.info("获取到了位置信息---->" + "lat---" + lat + "---lng---" + lng);
                locationManager.removeUpdates(this);
                if (UserInfoUtils.isLoggedIn()) {
                    reportLocation(lat, lng);
                } else {
                    MessageEvent msg = new MessageEvent("location_info");
                    msg.setLat(lat);
                    msg.setLng(lng);
                    EventBus.getDefault().post(msg);
                }
            }
        });
    }

    private void initData() {
        // Sets up the list, then reads filters from the extras, lets paramsJson override them, and
        // pushes the result into the labels and popups. The popups must already exist, so
        // initPopupWindows runs first in onCreate.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        enterpriseAdapter = new SelectEnterpriseAdapter(this, enterpriseList);
        // Guests get the wrapper, which can hold the "view all" footer, and no load-more, so only
        // the first page is ever shown.
        if (!UserInfoUtils.isLoggedIn()) { // 未登录时为访客模式---------------------------------------------------
            wrapperAdapter = new WrapperAdapter<>(enterpriseAdapter);
            mRecyclerView.setAdapter(wrapperAdapter);
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRecyclerView.setAdapter(enterpriseAdapter);
            mRefreshLayout.setEnableLoadMore(true);
        }
        // The refresh layout's setEnableLoadMoreWhenContentNotFull(false) is set for both guests and logged-in users.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        searchRecorder = new SearchHistory("enterprise");

        // 接收前一页传递的参数
        String categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getIntExtra("categoryId", -1);
        String locationName = getIntent().getStringExtra("provinceCityName");
        areaId = getIntent().getIntExtra("areaId", -1);
        provinceId = getIntent().getIntExtra("provinceId", -1);
        cityId = getIntent().getIntExtra("cityId", -1);
        clientValue = getIntent().getStringExtra("clientValue");
        keyWords = getIntent().getStringExtra("keyWords");

        // Select mode and the preselected list come only from extras; paramsJson cannot set them.
        selectMode = getIntent().getBooleanExtra("is_select_mode", false);
        preselectedEnterprises = getIntent().getParcelableArrayListExtra("advance_select_enterprise_list");

        identifyValue = getIntent().getStringExtra("identifyValue");
        exportValue = getIntent().getStringExtra("exportValue");
        fundValue = getIntent().getStringExtra("fundValue");
        limitYearValue = getIntent().getStringExtra("limitYearValue");
        companyTypeValue = getIntent().getStringExtra("companyTypeValue");
        selectWithoutDefault = getIntent().getBooleanExtra("selectWithoutDefault", false);

        // 以 JSON 传递的参数
        String paramsJson = getIntent().getStringExtra("paramsJson");
        // When present, the JSON replaces every filter read from the extras, even for keys it
        // lacks. Example: {"categoryId":"12"} gives categoryId 12, area, province and city ids of
        // -1, the four level filters "-1", companyTypeValue "" and keyWords "". The missing
        // category name becomes "", so the label falls back to its default.
        if (!TextUtils.isEmpty(paramsJson)) {
            Logger.info("paramsJson--->" + paramsJson);
            try {
                JSONObject jsonObject = new JSONObject(paramsJson);
                categoryName = jsonObject.optString("categoryName");
                categoryId = Integer.parseInt(jsonObject.optString("categoryId", "-1"));
                locationName = jsonObject.optString("provinceCityName");
                // The JSON key for the area is continentId, while the extra uses areaId.
                areaId = Integer.parseInt(jsonObject.optString("continentId", "-1"));
                provinceId = Integer.parseInt(jsonObject.optString("provinceId", "-1"));
                // An empty or missing cityId maps to -1 rather than being parsed.
                cityId = TextUtils.isEmpty(jsonObject.optString("cityId")) ? -1 : Integer.parseInt(jsonObject.optString("cityId", "-1"));
                clientValue = jsonObject.optString("typeClient", "");
                keyWords = jsonObject.optString("keywords", "");
                selectWithoutDefault = jsonObject.optBoolean("selectWithoutDefault");
                identifyValue = jsonObject.optString("hasIATF16949", "-1");
                exportValue = jsonObject.optString("export", "-1");
                fundValue = jsonObject.optString("registerCapitalLevel", "-1");
                limitYearValue = jsonObject.optString("yearEstabishedLevel", "-1");
                companyTypeValue = jsonObject.optString("companyType", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Logger.info("paramsJson---->" + paramsJson);

        // The edit text is filled but hidden, so loadEnterprises and fetchShareInfo still read the
        // keyword from it, and the tag shows the same text.
        if (!isEmpty(keyWords)) {
            mSearchEt.setText(keyWords);
            mSearchEt.setVisibility(View.GONE);
            mKeyWordsTagTv.setText(keyWords);
            mKeyWordsTagTv.setVisibility(View.VISIBLE);
        }

        if (selectMode) {
            mStartSelectIv.setVisibility(View.GONE);
            mSelectingLl.setVisibility(View.VISIBLE);
            enterpriseAdapter.revealAll();
            if (preselectedEnterprises != null) {
                for (EnterpriseBean.ResponseDataBean.CompanyListBean select : preselectedEnterprises) {
                    // Preselected companies are marked and put in the map before any page loads,
                    // so appendEnterprises shows them as selected when their rows arrive.
                    select.isSelected = true;
                    selectedEnterprises.put(select.getCompanyID(), select);
                }
                selectedCount = selectedEnterprises.size();
                mSelectedTv.setText(String.valueOf(selectedCount));
            }
        }

        // Each popup is set to the restored value so it opens in the matching state, and each
        // label is recoloured to match.
        categoryPopup.setSelectedCategoryId(categoryId);
        updateCategoryLabel(categoryName);
        locationPopup.setSelection(areaId, provinceId, cityId);
        updateLocationLabel(locationName);
        clientPopup.setInitValue(clientValue);
        updateClientLabel(clientValue);
        morePopup.restoreValues(identifyValue, exportValue, fundValue, limitYearValue, companyTypeValue);
        updateMoreLabelColor(selectWithoutDefault);
    }

    /**
     * Wires paging, row clicks, the search box and the login broadcast. It needs enterpriseAdapter
     * from initData, so it runs after it in onCreate.
     */
    private void bindListeners2() {
        //上拉加载下拉刷新监听
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadEnterprises(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadEnterprises(true);
            }
        });
        // recyclerview 点击事件
        enterpriseAdapter.setListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                // In select mode a tap toggles the row and updates the map under the row's company
                // ID, then redraws only that position. The fast-click guard and the navigation
                // below are skipped.
                if (selectMode) {
                    // 在选择模式下点击，该企业被选择或取消选择
                    boolean selected = enterpriseList.get(position).isSelected;
                    enterpriseList.get(position).isSelected = !selected;
                    if (selected) {
                        selectedEnterprises.remove(enterpriseList.get(position).getCompanyID());
                    } else {
                        selectedEnterprises.put(enterpriseList.get(position).getCompanyID(), enterpriseList.get(position));
                    }
                    selectedCount = selectedEnterprises.size();
                    mSelectedTv.setText(String.valueOf(selectedCount));

                    enterpriseAdapter.notifyItemChanged(position);
                    if (wrapperAdapter != null) {
                        wrapperAdapter.notifyItemChanged(position);
                    }
                    return;
                }
                // The guard applies only to opening a company page, not to select toggles.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                // Guests open the company page directly. Logged-in users first go through
                // requestVisitPermission, and a refusal shows the upgrade dialog 1800 ms later.
                if (!UserInfoUtils.isLoggedIn()) {
                    // 未登录时直接进入企业主页
                    Intent intent = new Intent(EnterpriseSearchActivity.this, EnterpriseIndexActivity.class);
                    intent.putExtra("companyId", enterpriseList.get(position).getCompanyID());
                    intent.putExtra("from", "search");
                    startActivity(intent);
                } else {
                    UserInfoUtils.requestVisitPermission(new OnToggleTextListener() {
                        @Override
                        public void onToggleText(boolean state, String errorMessage) {
                            if (state) {
                                Intent intent = new Intent(EnterpriseSearchActivity.this, EnterpriseIndexActivity.class);
                                intent.putExtra("companyId", enterpriseList.get(position).getCompanyID());
                                intent.putExtra("from", "search");
                                startActivity(intent);
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Not shown once the user has left the screen.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        if (bottomDialog == null) {
                                            bottomDialog = new EnterpriseBottomDialog(EnterpriseSearchActivity.this);
                                            bottomDialog.showOpenSeniorAccountDialog(EnterpriseSearchActivity.this, 1);
                                        }
                                        bottomDialog.show();
                                    }
                                }, 1800);
                            }
                        }
                    });
                }

            }
        });


        // A non-empty keyword turns into the tag and hides the keyboard. Guests are sent to login
        // without a search, while logged-in users refresh and save the term to history. The
        // listener returns false in every case, so the key event is never marked as consumed.
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            // The search key also sends IME_NULL for a hardware Enter. Soft-keyboard
            // IME_ACTION_SEARCH usually comes with a null event and is handled the same way.
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!isEmpty(mSearchEt)) {
                    mKeyWordsTagTv.setText(getTrimmedText(mSearchEt));
                    mKeyWordsTagTv.setVisibility(View.VISIBLE);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
                    mSearchEt.setVisibility(View.GONE);

                    if (!UserInfoUtils.isLoggedIn()) {
                        // 执行搜索前检测用户是否登录
                        LoginActivity.start(this, false, "company_screen_search");
                        // The hidden edit text keeps the keyword, so the refresh started by
                        // loginReceiver after login searches for it.
                        return false;
                    }
                    mRefreshLayout.autoRefresh();
                    searchRecorder.add(getTrimmedText(mSearchEt));
                }
            }
            return false;
        });

        mSearchInputContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens editing on the current keyword with the cursor at its end and hides the
                // tag.
                mSearchEt.setVisibility(View.VISIBLE);
                mSearchEt.requestFocus();
                mSearchEt.setSelection(getTrimmedText(mSearchEt).length());
                mKeyWordsTagTv.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSearchEt, 0);
            }
        });

        mKeyWordsTagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the keyword without a refresh; the results change only when a new search
                // is submitted.
                mSearchEt.setText("");
                mSearchEt.setVisibility(View.VISIBLE);
                mSearchEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSearchEt, 0);
                mKeyWordsTagTv.setVisibility(View.GONE);
            }
        });

        // 登录成功后重新加载数据
        IntentFilter intentFilter = new IntentFilter("user_login");
        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
    }


    /**
     * Builds four XPopup popups anchored under the filter bar; showing or dismissing one flips its
     * arrow icon. Each confirm stores the new values in the fields, updates the label and calls
     * autoRefresh. Only the client popup opens the soft keyboard, and its dismiss hides it again.
     */
    private void initPopupWindows() {
        // -----------------------------分类筛选-------------------------------------------------
        categoryPopup = (EnterpriseCategoryPopupWindow) new XPopup.Builder(this)
                .atView(mSiftLayout)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        mCategoryIv.setImageResource(R.mipmap.ic_blue_arrow_up);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        mCategoryIv.setImageResource(R.mipmap.icon_sift_gray);
                    }
                })
                .asCustom(new EnterpriseCategoryPopupWindow(this, true));
        categoryPopup.setOnCategory_WholeScene_DialogClickListener(new OnSixFieldListener() {

            @Override
            public void onSixFields(String categoryName, int categoryId, int newCategoryId, String child_categoryName, int newCategoryId_Pid, String tagList) {
                // A positive child category id leaves this page for WholeSceneSearchActivity.
                // Otherwise the chosen top-level category replaces categoryId and the list
                // reloads.
                if (newCategoryId > 0) {
                    WholeSceneSearchActivity.startWithChildCategory(EnterpriseSearchActivity.this, newCategoryId_Pid, newCategoryId, tagList, child_categoryName);
                } else {
                    EnterpriseSearchActivity.this.categoryId = categoryId;
                    updateCategoryLabel(categoryName);
                    mRefreshLayout.autoRefresh();
                }
            }
        });
        // ----------------------------------配套筛选----------------------------------------------
        clientPopup = (ClientPopupWindow) new XPopup.Builder(this)
                .atView(mSiftLayout)
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        mClientIv.setImageResource(R.mipmap.ic_blue_arrow_up);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        mClientIv.setImageResource(R.mipmap.icon_sift_gray);
                        hideKeyboard();
                    }
                })
                .asCustom(new ClientPopupWindow(this));
        clientPopup.setOnClientPopListener(new ClientPopupWindow.OnClientPopListener() {
            @Override
            public void onConfirm(String client) {
                clientValue = client;
                updateClientLabel(client);
                mRefreshLayout.autoRefresh();
            }
        });
        // -----------------------------------地区筛选----------------------------------------------
        locationPopup = (ProvinceCityPopupWindow) new XPopup.Builder(this)
                .atView(mSiftLayout)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        mLocationIv.setImageResource(R.mipmap.ic_blue_arrow_up);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        mLocationIv.setImageResource(R.mipmap.icon_sift_gray);
                    }
                })
                .asCustom(new ProvinceCityPopupWindow(this));
        locationPopup.setOnPopupWindowActionListener(new ProvinceCityPopupWindow.OnConfirmListener() {
            @Override
            public void onConfirm(String areaName, int areaId, int provinceId, int cityId) {
                // All three ids are replaced together, so picking a broader area overwrites any
                // earlier city or province.
                EnterpriseSearchActivity.this.areaId = areaId;
                EnterpriseSearchActivity.this.provinceId = provinceId;
                EnterpriseSearchActivity.this.cityId = cityId;

                updateLocationLabel(areaName);
                mRefreshLayout.autoRefresh();
            }
        });
        // --------------------------------更多筛选-------------------------------------------------
        morePopup = (EnterpriseMorePopupWindow) new XPopup.Builder(this)
                .atView(mSiftLayout)
                .autoOpenSoftInput(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        mMoreIv.setImageResource(R.mipmap.ic_blue_arrow_up);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        mMoreIv.setImageResource(R.mipmap.icon_sift_gray);
                    }
                })
                .asCustom(new EnterpriseMorePopupWindow(this));
        morePopup.setOnConfirmClickListener(new EnterpriseMorePopupWindow.ConfirmListener() {
            @Override
            public void onConfirm(String mIdentifyValue, String mExportValue, String mfundValue, String mLimitYearValue, String mCompanyTypeValue, boolean useKeyword) {
                // The popup is dismissed before the five values and the flag are copied into the
                // fields and the list reloads.
                morePopup.dismiss();
                identifyValue = mIdentifyValue;
                exportValue = mExportValue;
                fundValue = mfundValue;
                limitYearValue = mLimitYearValue;
                companyTypeValue = mCompanyTypeValue;
                selectWithoutDefault = useKeyword;
                updateMoreLabelColor(useKeyword);
                mRefreshLayout.autoRefresh();
            }
        });
    }

    // 更新 "地区" 标签
    private void updateLocationLabel(String text) {
        // An empty name resets the label to the default "地区" in grey. loadEnterprises and
        // fetchShareInfo test for that exact text to tell whether a location filter is set.
        if (isEmpty(text)) {
            mLocationTv.setText("地区");
            mLocationTv.setTextColor(getResources().getColor(R.color.text_color_666666));
        } else {
            mLocationTv.setText(text);
            mLocationTv.setTextColor(getResources().getColor(R.color.text_color_blue));
        }

    }

    // 更新“更多”标签颜色
    private void updateMoreLabelColor(boolean mUse) {
        // Blue when the last more-filter confirm, or the JSON, set the flag; grey otherwise.
        mMoreTv.setTextColor(mUse ? getResources().getColor(R.color.text_color_blue) : getResources().getColor(R.color.text_color_666666));
    }

    // 更新“主营产品”标签
    private void updateCategoryLabel(String text) {
        // Both "全部" and an empty name show the default "主营产品" label, which fetchShareInfo and the
        // share title treat as no category.
        if ("全部".equals(text) || isEmpty(text)) {
            mCategoryTv.setText("主营产品");
            mCategoryTv.setTextColor(getResources().getColor(R.color.text_color_666666));
        } else {
            mCategoryTv.setText(text);
            mCategoryTv.setTextColor(getResources().getColor(R.color.text_color_blue));
        }
    }

    // 更新“配套客户”标签
    private void updateClientLabel(String text) {
        if (isEmpty(text)) {
            mClientTv.setText("配套客户");
            mClientTv.setTextColor(getResources().getColor(R.color.text_color_666666));
        } else {
            mClientTv.setText(text);
            mClientTv.setTextColor(getResources().getColor(R.color.text_color_blue));
        }
    }

    /**
     * Posts a "cancelSelect" EventBus message, then clears the map and the counter at once. Each
     * row's isSelected flag is reset only after a 350 ms delay, followed by a full redraw of both
     * adapters.
     */
    private void cancelSelectMode() {
        mStartSelectIv.setVisibility(View.VISIBLE);
        mSelectingLl.setVisibility(View.GONE);
        EventBus.getDefault().post(new MessageEvent("cancelSelect"));
        selectMode = false; // 退出选择模式
        enterpriseAdapter.hideAll(); // recyclerview退出选择模式
        // 退出选择模式，取消全部选中
        selectedEnterprises.clear();
        selectedCount = 0;
        mSelectedTv.setText(String.valueOf(selectedCount));

        new Handler().postDelayed(() -> {
            for (EnterpriseBean.ResponseDataBean.CompanyListBean enterprise : enterpriseList) {
                enterprise.isSelected = false;
            }
            enterpriseAdapter.notifyDataSetChanged();
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }
        }, 350);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the location request code is acted on. Denial is ignored, so no location is
        // requested or reported.
        if (requestCode == locationRequestCode) {
            requestLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    private void checkLocationPermission() {
        // Both permissions are required here, while requestLocation itself accepts either one.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestLocation();
        } else {
            showLocationPermissionDialog();
        }
    }

    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return false;
        // Only the network provider is checked, the same provider requestLocation listens to.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void confirmSelection() {
        // Sends the map entries still flagged isSelected, in the order they were picked, to
        // SelectEnterpriseFinishActivity. Select mode stays on afterwards.
        if (selectedEnterprises.size() == 0) {
            ToastUtils.showMessage("请选择企业");
        } else {
            ArrayList<EnterpriseBean.ResponseDataBean.CompanyListBean> selectedList = new ArrayList<>();
            for (Map.Entry<Integer, EnterpriseBean.ResponseDataBean.CompanyListBean> entry : selectedEnterprises.entrySet()) {
                if (entry.getValue().isSelected) {
                    selectedList.add(entry.getValue());
                }
            }
            Intent intent = new Intent(this, SelectEnterpriseFinishActivity.class);
            intent.putParcelableArrayListExtra("select_enterprise_finish", selectedList);
            intent.putExtra("actionFrom", "enterprise_search");
            startActivity(intent);
        }
    }

    private void appendEnterprises(List<EnterpriseBean.ResponseDataBean.CompanyListBean> companyList, boolean refresh) {
        // Rows whose company ID is already in the map are marked selected, so selections persist
        // across refreshes and new pages.
        if (!selectedEnterprises.isEmpty()) {
            for (EnterpriseBean.ResponseDataBean.CompanyListBean company : companyList) {
                if (selectedEnterprises.containsKey(company.getCompanyID())) {
                    company.isSelected = true;
                }
            }
        }
        // A guest's first page is capped at guestPageSize companies and gets a single footer that
        // opens login; getFooterCount keeps repeat refreshes from adding it twice. Example: a
        // guest refresh with 55 companies adds 40 rows, plus the news row if one came.
        if (refresh && !UserInfoUtils.isLoggedIn()) {
            // 添加首页时，做访客模式判断
            int count = 0;
            for (int i = 0; i < companyList.size() && count < guestPageSize; i++, count++) {
                enterpriseList.add(companyList.get(i));
            }
            if (wrapperAdapter != null && wrapperAdapter.getFooterCount() == 0) {
                View footerView = LayoutInflater.from(this).inflate(R.layout.layout_viewer_all, null, false);
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginActivity.start(EnterpriseSearchActivity.this, false, "company_screen_bottom_to_login");
                    }
                });
                wrapperAdapter.addFooterView(footerView);
            }
            wrapperAdapter.notifyDataSetChanged();
        } else {
            // Logged-in users, and every load-more, append the whole page.
            enterpriseList.addAll(companyList);
            enterpriseAdapter.notifyDataSetChanged();
        }
    }

    private void fetchShareInfo(SHARE_MEDIA share_media, int type) {
        // The category and location label texts are sent too, with their default texts replaced by
        // "". On success the share fields and title are stored, then type 0 updates the dialog and
        // shares to the chosen platform, while any other type copies the link to the clipboard. A
        // reply without data does nothing, and any other response code shows a toast.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getShareInfo(categoryId, getTrimmedText(mSearchEt),
                        areaId,
                        provinceId,
                        cityId,
                        clientValue,
                        identifyValue,
                        exportValue,
                        fundValue,
                        limitYearValue,
                        companyTypeValue,
                        "主营产品".equals(mCategoryTv.getText().toString()) ? "" : mCategoryTv.getText().toString(),
                        "地区".equals(mLocationTv.getText().toString()) ? "" : mLocationTv.getText().toString(),
                        selectWithoutDefault,
                        new ResultCallback<EnterpriseListShareEntity>() {
                            @Override
                            public void onResult(EnterpriseListShareEntity result, Object extra) {
                                dismissLoading();
                                if (result.getResponseCode() == 1001) {
                                    if (result.getResponseData() == null) {
                                        return;
                                    }
                                    shareLink = result.getResponseData().getLink();
                                    shareDescription = result.getResponseData().getDescription();
                                    shareImage = result.getResponseData().getImage();
                                    // The category label goes into the title only when it is
                                    // neither empty nor the default text; otherwise a fixed title
                                    // is used.
                                    if (!getTrimmedText(mCategoryTv).isEmpty() && !"主营产品".equals(getTrimmedText(mCategoryTv))) {
                                        shareTitle = String.format("找%s汽车配套供应商，上睿途网", getTrimmedText(mCategoryTv));
                                    } else {
                                        shareTitle = "找汽车配套供应商，上睿途网";
                                    }
                                    if (type == 0) {
                                        shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
                                        shareDialog.shareToPlatform(share_media);
                                    } else {
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData mClipData = ClipData.newPlainText("复制链接", shareLink);
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtils.showMessage("已复制");
                                    }
                                } else {
                                    ToastUtils.showMessage("获取分享地址失败");
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object extra) {
                                dismissLoading();
                            }

                            @Override
                            public void onComplete(Object extra) {
                                showLoading();
                            }
                        });
    }

    /**
     * Puts only the JSON string on the intent, so every filter comes from paramsJson in initData
     * and select mode stays off.
     */
    public static void launch(Context context, String paramsJson) {
        Intent intent = new Intent(context, EnterpriseSearchActivity.class);
        intent.putExtra("paramsJson", paramsJson);
        context.startActivity(intent);
    }

    /**
     * Reports only when user info exists, the stored company address is empty, and both
     * coordinates are nonzero. The call passes longitude before latitude, and every callback is
     * empty, so failures are ignored.
     */
    private void reportLocation(double lat, double lng) {
        UserInfoEntity.ResponseDataBean userInfo = UserInfoUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        String companyAddress = userInfo.getCompanyAddress();
        if (!TextUtils.isEmpty(companyAddress)) {
            return;
        }
        if (lat != 0 && lng != 0) {
            ApiServiceFactory.getInstance().getUserApi().updateLocation(lng, lat, new ResultCallback<MyJson>() {
                @Override
                public void onResult(MyJson result, Object extra) {

                }

                @Override
                public void onError(ErrorInfo error, Object extra) {

                }

                @Override
                public void onComplete(Object extra) {

                }
            });
        }

    }
}
