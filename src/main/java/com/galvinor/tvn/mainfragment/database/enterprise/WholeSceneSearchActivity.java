/*
 * Shows a paged, filterable list of companies for one product category, fetched from the supplier
 * API, and lets the user share the current query as a link. onCreate binds the views, then reads
 * the launch intent, which carries either plain category ids or a Base64 JSON share payload that
 * restores every filter, then builds the four filter popups and triggers a refresh. Each popup's
 * confirm handler writes its choice into the activity's filter fields and calls autoRefresh, which
 * runs reloadEnterprises(true); load-more runs reloadEnterprises(false) from pageIndex. Logged-out
 * users get smaller pages and are sent to login by every filter or search action. A login
 * broadcast re-enables paging and refreshes. Sharing posts the same filter fields to the server to
 * get a title, link and image.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.adapter.WrapperAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.EnterpriseListShareEntity;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.widget.StatusView;
import com.galvinor.tvn.widget.popupwindow.ClientPopupWindow;
import com.galvinor.tvn.widget.popupwindow.EnterpriseMorePopupWindow;
import com.galvinor.tvn.widget.popupwindow.ProvinceCityPopupWindow;
import com.galvinor.tvn.widget.popupwindow.WholeSceneCategoryPopupWindow;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiServiceFactory;
import app.net.ShowRoomSupplierApi;
import app.share.ShareActionListener;
import app.share.ShareDialog2;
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
 * 产业链全景图企业搜索页面
 */
public class WholeSceneSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Next page to request on load-more. A successful non-empty refresh sets it to 2 and each
     * successful non-empty load-more adds 1; failed or empty responses leave it unchanged, so the
     * same page is retried.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    /**
     * Backing list handed by reference to EnterpriseAdapter, so it is changed in place and the
     * wrapper adapter is notified afterwards. After a first-page load, index 0 may hold a news
     * entry marked with itemType 1 rather than a company.
     */
    List<EnterpriseBean.ResponseDataBean.CompanyListBean> companies = new ArrayList<>();

    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private WrapperAdapter wrapperAdapter;
    private EnterpriseAdapter enterpriseAdapter;
    private EditText searchEdit;
    private TextView searchButton;

    /**
     * -1 in any of these ids means no selection. The values are sent unchanged with every list and
     * share request.
     */
    private int childCategoryId = -1;
    private int cityId = -1;
    private int continentId = -1;
    private int provinceId = -1;
    private BroadcastReceiver loginReceiver;

    /**
     * Filter values from the "more" popup. They stay null until a share payload or a popup confirm
     * sets them. A share payload that lacks a key gives "-1", or "" for companyType.
     */
    private String iatfFilter;
    private String exportFilter;
    private String capitalLevelFilter;
    private String establishedLevelFilter;
    private String companyTypeFilter;
    private LinearLayout categoryLayout;
    private TextView categoryText;
    private ImageView categoryIcon;
    private WholeSceneCategoryPopupWindow categoryPopup;


    private LinearLayout clientLayout;
    private TextView clientText;
    private ImageView clientIcon;
    private LinearLayout locationLayout;
    private TextView locationText;
    private ImageView locationIcon;
    private LinearLayout moreLayout;
    private TextView moreText;
    private ImageView moreIcon;

    private LinearLayout siftLayout;

    /**
     * Empty means no client filter. setClientText then shows the placeholder label instead of a
     * value.
     */
    private String clientType = "";

    private ClientPopupWindow clientPopup;
    /**
     * %s is replaced by the launch title, so a title "Engines" gives "Engines产业链全景图". The
     * share-payload path sets its title verbatim instead.
     */
    private String pbomTitleFormat = "%s产业链全景图";

    private ProvinceCityPopupWindow provinceCityPopup;
    private EnterpriseMorePopupWindow morePopup;

    private ShareDialog2 sharePopup;
    /**
     * Passed to the category popup's constructor, so it must hold its final value before
     * initCategoryPopup runs. Defaults to 0 when launched without the extra.
     */
    private int parentCategoryId = 0;
    /**
     * Start empty and are overwritten by each successful share-info response. The dialog is first
     * built with whatever values these hold at that moment.
     */
    private String shareTitle = "";
    private String shareDescription = "";
    private String shareLink = "";
    private String shareImage = "";

    
    /**
     * Page size used for requests made while logged out, so a guest receives at most 10 companies
     * per request instead of pageSize.
     */
    private final int loadMoreThreshold = 10;

    /**
     * True when the "more" popup reports non-default choices. It only colours the "more" label and
     * is sent along with share requests.
     */
    private boolean selectWithoutDefault;

    /**
     * No childCategoryId extra is set, so handleIntentData makes the child id equal the parent id.
     */
    public static void startWithCategory(Context context, int categoryId, String title) {
        Intent intent = new Intent(context, WholeSceneSearchActivity.class);
        intent.putExtra("parentCategoryId", categoryId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * childTitle becomes the category label only when it is non-empty and differs from title.
     */
    public static void startWithChildCategory(Context context, int parentCategoryId,
                                              int childCategoryId, String title, String childTitle) {
        Intent intent = new Intent(context, WholeSceneSearchActivity.class);
        intent.putExtra("parentCategoryId", parentCategoryId);
        intent.putExtra("childCategoryId", childCategoryId);
        intent.putExtra("title", title);
        intent.putExtra("childTitle", childTitle);
        context.startActivity(intent);
    }

    /**
     * The string must be Base64-encoded JSON. When present it takes precedence over every other
     * extra.
     */
    public static void startWithShareJson(Context context, String shareJson) {
        Intent intent = new Intent(context, WholeSceneSearchActivity.class);
        intent.putExtra("shareJson", shareJson);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_scene_search);
        // rightImage comes from BaseActivity and serves as the share button. Its clicks reach
        // onClick under activity_base_right_iv.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        // Views must be bound before handleIntentData writes into the text fields and anchors
        // popups on siftLayout. The refresh comes last so that the first request already uses the
        // restored filters.
        findViews();
        handleIntentData();
        refreshLayout.autoRefresh();
    }

    private void findViews() {
        searchEdit = findViewById(R.id.activity_whole_scene_search_search_et);
        searchButton = findViewById(R.id.activity_whole_scene_search_search_tv);
        refreshLayout = findViewById(R.id.activity_whole_scene_search_refresh_layout);
        recyclerView = findViewById(R.id.activity_whole_scene_search_recyclerView);

        siftLayout = findViewById(R.id.activity_whole_scene_search_sift_layout_ll);

        categoryLayout = findViewById(R.id.activity_whole_scene_search_category_ll);
        categoryText = findViewById(R.id.activity_whole_scene_search_category_tv);
        categoryIcon = findViewById(R.id.activity_whole_scene_search_category_iv);

        clientLayout = findViewById(R.id.activity_whole_scene_search_client_ll);
        clientText = findViewById(R.id.activity_whole_scene_search_client_tv);
        clientIcon = findViewById(R.id.activity_whole_scene_search_client_iv);

        locationLayout = findViewById(R.id.activity_whole_scene_search_location_ll);
        locationText = findViewById(R.id.activity_whole_scene_search_location_tv);
        locationIcon = findViewById(R.id.activity_whole_scene_search_location_iv);

        moreLayout = findViewById(R.id.activity_whole_scene_search_more_ll);
        moreText = findViewById(R.id.activity_whole_scene_search_more_tv);
        moreIcon = findViewById(R.id.activity_whole_scene_search_more_iv);

        statusView = findViewById(R.id.activity_whole_scene_search_status_view);

        categoryLayout.setOnClickListener(this);
        clientLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        rightImage.setOnClickListener(this);

        // While logged out, any editor action opens the login screen and returns false, so no
        // search starts.
        searchEdit.setOnEditorActionListener((textView, actionId, event) -> {
            if (!checkLogin()) {
                return false;
            }
            // actionId 0 and 3 are accepted from the keyboard. A search only starts when the box
            // is not empty; otherwise false lets the editor handle the action itself.
            if (actionId == 0 || actionId == 3) {
                if (!isEmpty(searchEdit)) {
                    refreshLayout.autoRefresh();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    return true;
                }
            }
            return false;
        });
        // Load-more is suppressed while the list does not fill the screen. It is also switched on
        // only for logged-in users; guests can only pull to refresh until the login broadcast
        // enables paging.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 上拉加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reloadEnterprises(false);
            }

            // 下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadEnterprises(true);
            }
        });
        refreshLayout.setEnableLoadMore(UserInfoUtils.isLoggedIn());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        enterpriseAdapter = new EnterpriseAdapter(this, companies);
        // The wrapper adds footer support to the company adapter. The guest login prompt is
        // attached as such a footer.
        wrapperAdapter = new WrapperAdapter<EnterpriseAdapter>(enterpriseAdapter);
        recyclerView.setAdapter(wrapperAdapter);

        // On a local "user_login" broadcast, the guest footer is removed, paging is enabled and
        // the list reloads with the full page size. The receiver is unregistered in onDestroy.
        IntentFilter loginFilter = new IntentFilter("user_login");
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (wrapperAdapter.getFooterCount() != 0) {
                    wrapperAdapter.removeFooterViews();
                }
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.autoRefresh();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginFilter);
    }

    /**
     * Returns true when a user is logged in. Otherwise it opens LoginActivity with a source tag
     * and returns false, and every caller then stops.
     */
    private boolean checkLogin() {
        if (UserInfoUtils.isLoggedIn()) {
            return true;
        } else {
            LoginActivity.start(this, false, "industry_panorama_search");
            return false;
        }
    }

    /**
     * Both branches, and the failure branch, create all four popups, so the show() calls in
     * onClick find them. The init methods skip popups that already exist, so creating them twice
     * is harmless.
     */
    private void handleIntentData() {
        String shareJson = getIntent().getStringExtra("shareJson");
        if (!TextUtils.isEmpty(shareJson)) {
            try {
                // The payload is Base64 JSON. The ids arrive as strings, and a missing one becomes
                // -1. A value that is not a number throws NumberFormatException, which is caught
                // below together with JSONException.
                byte[] decode = Base64.decode(shareJson.getBytes(), Base64.DEFAULT);
                shareJson = new String(decode);
                Logger.info("shareJson--->" + shareJson);
                JSONObject object = new JSONObject(shareJson);
                String categoryName = object.optString("categoryName");
                // Ids are read as strings, so "categoryId":"12" gives 12. A missing key parses the
                // "-1" fallback.
                parentCategoryId = Integer.parseInt(object.optString("categoryId", "-1"));
                childCategoryId = Integer.parseInt(object.optString("lastCategoryId", "-1"));
                String locationName = object.optString("provinceCityName");
                continentId = Integer.parseInt(object.optString("continentId", "-1"));
                provinceId = Integer.parseInt(object.optString("provinceId", "-1"));
                cityId = Integer.parseInt(object.optString("cityId", "-1"));
                clientType = object.optString("typeClient", "");
                String keyword = object.optString("keywords", "");
                // A missing key gives false, so the "more" label is shown in grey.
                selectWithoutDefault = object.optBoolean("selectWithoutDefault");
                iatfFilter = object.optString("hasIATF16949", "-1");
                exportFilter = object.optString("export", "-1");
                capitalLevelFilter = object.optString("registerCapitalLevel", "-1");
                establishedLevelFilter = object.optString("yearEstabishedLevel", "-1");
                companyTypeFilter = object.optString("companyType", "");
                String title = object.optString("pbomTitle", "");
                setTitleText(title);
                searchEdit.setText(keyword);

                // The popups are built only after the ids are parsed, so the category popup is
                // constructed with the payload's parentCategoryId.
                initCategoryPopup();
                initClientPopup();
                initLocationPopup();
                initMorePopup();

                // The restored names go straight to the labels, and each popup is told the
                // matching selection so that it opens with those choices marked.
                setCategoryText(categoryName);
                if (categoryPopup != null) {
                    categoryPopup.setPreSelectedCategoryId(childCategoryId);
                }

                setClientText(clientType);
                if (clientPopup != null) {
                    clientPopup.setInitValue(clientType);
                }

                setLocationText(locationName);
                if (provinceCityPopup != null) {
                    provinceCityPopup.setSelection(continentId, provinceId, cityId);
                }

                setMoreTextColor(selectWithoutDefault);
                if (morePopup != null) {
                    morePopup.restoreValues(iatfFilter, exportFilter, capitalLevelFilter,
                            establishedLevelFilter, companyTypeFilter);
                }
            } catch (JSONException | NumberFormatException e) {
                // Fields parsed before the failure keep their values. For example, a non-numeric
                // cityId leaves parentCategoryId, childCategoryId, continentId and provinceId set
                // while the labels stay unchanged.
                e.printStackTrace();
                initCategoryPopup();
                initClientPopup();
                initLocationPopup();
                initMorePopup();
            }
        } else {
            // Launched with startWithCategory(ctx, 5, "T"), both ids become 5. Launched with
            // startWithChildCategory(ctx, 5, 8, ...), the child id becomes 8 because the extra is
            // not -1.
            parentCategoryId = getIntent().getIntExtra("parentCategoryId", 0);
            String title = getIntent().getStringExtra("title");
            String childTitle = getIntent().getStringExtra("childTitle");
            childCategoryId = parentCategoryId;
            int categoryId = getIntent().getIntExtra("childCategoryId", -1);
            if (categoryId != -1) {
                childCategoryId = categoryId;
            }
            Logger.info("WholeScene-Search-mParentCategoryId--->" + parentCategoryId);
            Logger.info("WholeScene-Search-categoryId--->" + childCategoryId);
            if (!TextUtils.isEmpty(title)) {
                setTitleText(String.format(pbomTitleFormat, title));
            }

            initCategoryPopup();
            initClientPopup();
            initLocationPopup();
            initMorePopup();

            // With no child extra, or a child title equal to the title, the label is left as the
            // layout sets it. The popup is pre-selected only when a child id was supplied.
            if (categoryId != -1) {
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(childTitle)
                        && !childTitle.equals(title)) {
                    setCategoryText(childTitle);
                }
                if (categoryPopup != null) {
                    categoryPopup.setPreSelectedCategoryId(childCategoryId);
                }
            }
        }
    }

    /**
     * Built once and anchored below the filter bar. The arrow icon flips while the popup is
     * showing. Confirming dismisses the popup, stores the chosen child id, updates the label and
     * reloads from page 1.
     */
    private void initCategoryPopup() {
        if (categoryPopup == null) {
            categoryPopup = (WholeSceneCategoryPopupWindow) new XPopup.Builder(this)
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            categoryIcon.setImageResource(R.mipmap.ic_blue_arrow_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            categoryIcon.setImageResource(R.mipmap.icon_sift_gray);
                        }
                    })
                    .asCustom(new WholeSceneCategoryPopupWindow(this, parentCategoryId));
            categoryPopup.setOnConfirmClickListener(new WholeSceneCategoryPopupWindow.ConfirmClickListener() {
                @Override
                public void onConfirm(int currentCategoryId, String categoryName) {
                    categoryPopup.dismiss();
                    childCategoryId = currentCategoryId;
                    setCategoryText(categoryName);
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    /**
     * An empty name shows the grey placeholder "主营产品". requestShare compares the label with that
     * same text to send an empty category name, so both literals must stay in step.
     */
    private void setCategoryText(String categoryName) {
        if (isEmpty(categoryName)) {
            categoryText.setText("主营产品");
            categoryText.setTextColor(getResources().getColor(R.color.text_color_666666));
        } else {
            categoryText.setText(categoryName);
            categoryText.setTextColor(getResources().getColor(R.color.text_color_blue));
        }
    }

    /**
     * Confirming stores all three location ids together and reloads from page 1. Each id keeps
     * whatever value the popup reports.
     */
    private void initLocationPopup() {
        if (provinceCityPopup == null) {
            provinceCityPopup = (ProvinceCityPopupWindow) new XPopup.Builder(this)
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            locationIcon.setImageResource(R.mipmap.ic_blue_arrow_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            locationIcon.setImageResource(R.mipmap.icon_sift_gray);
                        }
                    })
                    .asCustom(new ProvinceCityPopupWindow(this));
            provinceCityPopup.setOnPopupWindowActionListener(new ProvinceCityPopupWindow.OnConfirmListener() {
                @Override
                public void onConfirm(String locationName, int continentId, int provinceId, int cityId) {
                    WholeSceneSearchActivity.this.continentId = continentId;
                    WholeSceneSearchActivity.this.provinceId = provinceId;
                    WholeSceneSearchActivity.this.cityId = cityId;
                    setLocationText(locationName);
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    /**
     * requestShare also tests this label against "地区" to send an empty location name.
     */
    private void setLocationText(String locationName) {
        if (isEmpty(locationName)) {
            locationText.setText("地区");
            locationText.setTextColor(getResources().getColor(R.color.text_color_666666));
        } else {
            locationText.setText(locationName);
            locationText.setTextColor(getResources().getColor(R.color.text_color_blue));
        }
    }

    /**
     * Confirming stores the client type string, updates the label and reloads.
     */
    private void initClientPopup() {
        if (clientPopup == null) {
            clientPopup = (ClientPopupWindow) new XPopup.Builder(this)
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            clientIcon.setImageResource(R.mipmap.ic_blue_arrow_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            clientIcon.setImageResource(R.mipmap.icon_sift_gray);
                        }
                    })
                    .asCustom(new ClientPopupWindow(this));
            clientPopup.setOnClientPopListener(new ClientPopupWindow.OnClientPopListener() {
                @Override
                public void onConfirm(String type) {
                    clientType = type;
                    setClientText(clientType);
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    /**
     * Same placeholder rule as the other labels: empty shows "配套客户" in grey, otherwise the value
     * in blue.
     */
    private void setClientText(String typeClient) {
        if (isEmpty(typeClient)) {
            clientText.setText("配套客户");
            clientText.setTextColor(getResources().getColor(R.color.text_color_666666));
        } else {
            clientText.setText(typeClient);
            clientText.setTextColor(getResources().getColor(R.color.text_color_blue));
        }
    }

    /**
     * Confirming copies all five filter strings and the non-default flag into the activity before
     * reloading. The request methods read those fields, not the popup.
     */
    private void initMorePopup() {
        if (morePopup == null) {
            morePopup = (EnterpriseMorePopupWindow) new XPopup.Builder(this)
                    .atView(siftLayout)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            moreIcon.setImageResource(R.mipmap.ic_blue_arrow_up);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            moreIcon.setImageResource(R.mipmap.icon_sift_gray);
                        }
                    })
                    .asCustom(new EnterpriseMorePopupWindow(this));
            morePopup.setOnConfirmClickListener(new EnterpriseMorePopupWindow.ConfirmListener() {
                @Override
                public void onConfirm(String iatf16949, String export, String capitalLevel, String establishedLevel, String companyType, boolean selectWithoutDefault) {
                    morePopup.dismiss();
                    iatfFilter = iatf16949;
                    exportFilter = export;
                    capitalLevelFilter = capitalLevel;
                    establishedLevelFilter = establishedLevel;
                    companyTypeFilter = companyType;
                    WholeSceneSearchActivity.this.selectWithoutDefault = selectWithoutDefault;
                    setMoreTextColor(selectWithoutDefault);
                    refreshLayout.autoRefresh();
                }
            });
        }
    }

    /**
     * Blue when non-default choices are active, grey otherwise. The label text itself never
     * changes.
     */
    private void setMoreTextColor(boolean selectWithoutDefault) {
        moreText.setTextColor(selectWithoutDefault
                ? getResources().getColor(R.color.text_color_blue)
                : getResources().getColor(R.color.text_color_666666));
    }

    /**
     * Every filter opener and the search button check login first. The share button does not, but
     * it has nothing to share until companies are loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_base_right_iv:
                showSharePopup();
                break;
            case R.id.activity_whole_scene_search_category_ll:
                if (!checkLogin()) {
                    return;
                }
                categoryPopup.show();
                break;
            case R.id.activity_whole_scene_search_client_ll:
                if (!checkLogin()) {
                    return;
                }
                clientPopup.show();
                break;
            case R.id.activity_whole_scene_search_location_ll:
                if (!checkLogin()) {
                    return;
                }
                provinceCityPopup.show();
                break;
            case R.id.activity_whole_scene_search_more_ll:
                if (!checkLogin()) {
                    return;
                }
                morePopup.show();
                break;
            case R.id.activity_whole_scene_search_search_tv:
                if (!checkLogin()) {
                    return;
                }
                // A tap on search with an empty box does nothing. Filter changes alone still
                // reload through their popups.
                if (!isEmpty(searchEdit)) {
                    refreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Does nothing while the list is empty. The dialog is created once and reused, and its stat
     * ids are refreshed on each show with the current child category id.
     */
    private void showSharePopup() {
        if (companies == null || companies.isEmpty()) {
            return;
        }
        if (sharePopup == null) {
            sharePopup = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
            sharePopup.setActionListener(new ShareActionListener() {
                @Override
                public void onPlatformShare(SHARE_MEDIA shareMedia) {
                    // Neither action uses the dialog's stored data directly. Each first fetches
                    // fresh share data for the current filters through requestShare.
                    requestShare(shareMedia, 0);
                }

                @Override
                public void onCopyLink() {
                    requestShare(null, 1);
                }
            });
        }
        sharePopup.setStatIds("PbomDetail", childCategoryId + "");
        sharePopup.show();
    }

    // operationType: 0 分享到平台，1 复制链接
    private void requestShare(SHARE_MEDIA shareMedia, int operationType) {
        ShowRoomSupplierApi api = ApiServiceFactory.getInstance().getShowRoomSupplierApi();
        int categoryId = parentCategoryId;
        int lastCategoryId = childCategoryId;
        String keyword = getTrimmedText(searchEdit);
        int continentId = this.continentId;
        int provinceId = this.provinceId;
        int cityId = this.cityId;
        String typeClient = clientType;
        String hasIATF16949 = iatfFilter;
        String export = exportFilter;
        String registerCapitalLevel = capitalLevelFilter;
        String yearEstabishedLevel = establishedLevelFilter;
        String companyType = companyTypeFilter;
        // A label still showing its placeholder is sent as "". For example, "主营产品" gives "", while
        // a chosen name such as "Brakes" is sent as-is.
        String categoryName = "主营产品".equals(categoryText.getText().toString()) ? "" : categoryText.getText().toString();
        String provinceCityName = "地区".equals(locationText.getText().toString()) ? "" : locationText.getText().toString();
        boolean selectWithoutDefault = this.selectWithoutDefault;
        api.getPbomShareInfo(categoryId, lastCategoryId, keyword, continentId, provinceId, cityId, 
                typeClient, hasIATF16949, export, registerCapitalLevel, yearEstabishedLevel, 
                companyType, categoryName, provinceCityName, selectWithoutDefault, new ResultCallback<EnterpriseListShareEntity>() {
                    @Override
                    public void onResult(EnterpriseListShareEntity shareEntity, Object tag) {
                        dismissLoading();
                        // Only response code 1001 is handled as success. A success without
                        // response data does nothing visible, while any other code shows a failure
                        // toast.
                        if (shareEntity.getResponseCode() == 1001) {
                            if (shareEntity.getResponseData() != null) {
                                shareTitle = shareEntity.getResponseData().getTitle();
                                shareLink = shareEntity.getResponseData().getLink();
                                shareDescription = shareEntity.getResponseData().getDescription();
                                shareImage= shareEntity.getResponseData().getImage();
                                if (operationType == 0) {
                                    // The dialog gets the new title, link and image before
                                    // sharing, so the platform receives the content just fetched.
                                    sharePopup.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
                                    sharePopup.shareToPlatform(shareMedia);
                                } else {
                                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText("复制链接", shareLink));
                                    ToastUtils.showMessage("已复制");
                                }
                            }
                        } else {
                            ToastUtils.showMessage("获取分享地址失败");
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object tag) {
                        dismissLoading();
                    }

                    @Override
                    public void onComplete(Object tag) {
                        showLoading();
                    }
                });
    }

    /**
     * A refresh requests page 1 and clears the list before the request, so old rows disappear at
     * once. A load-more requests pageIndex, which changes only when the response succeeds.
     */
    private void reloadEnterprises(boolean isRefresh) {
        int currentPage = pageIndex;
        if (isRefresh) {
            currentPage = 1;
            companies.clear();
            wrapperAdapter.notifyDataSetChanged();
            statusView.setVisibility(View.GONE);
        }
        // Kept final for the callback, which checks it for page 1 to decide whether to insert the
        // news entry. The page size sent below is pageSize when logged in and loadMoreThreshold
        // otherwise.
        final int requestPage = currentPage;
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getPbomCompanyList(
                UserInfoUtils.getUserIdString(),
                getTrimmedText(searchEdit),
                childCategoryId,
                continentId,
                provinceId,
                cityId,
                clientType,
                iatfFilter,
                exportFilter,
                capitalLevelFilter,
                establishedLevelFilter,
                companyTypeFilter,
                requestPage,
                UserInfoUtils.isLoggedIn() ? pageSize : loadMoreThreshold,
                new ResultCallback<EnterpriseBean>() {
                    @Override
                    public void onResult(EnterpriseBean enterpriseBean, Object tag) {
                        // The refresh animation ends on any response code. Load-more is finished
                        // further down, depending on the outcome.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        }
                        if (enterpriseBean.getResponseCode() == 1001) {
                            if (enterpriseBean.getResponseData() != null
                                    && enterpriseBean.getResponseData().getCompanyList() != null
                                    && !enterpriseBean.getResponseData().getCompanyList().isEmpty()) {
                                // After a refresh, page 1 is loaded and the next page is 2. After
                                // a load-more of page 2 succeeds, pageIndex becomes 3.
                                if (isRefresh) {
                                    pageIndex = 2;
                                } else {
                                    pageIndex++;
                                    refreshLayout.finishLoadMore();
                                }
                                companies.addAll(enterpriseBean.getResponseData().getCompanyList());
                                // The news entry is prepended only on page 1, so it counts toward
                                // companies.size() in the guest check below.
                                if (requestPage == 1) {
                                    if (enterpriseBean.getResponseData().getNews() != null) {
                                        EnterpriseBean.ResponseDataBean.CompanyListBean newsBean = enterpriseBean.getResponseData().getNews();
                                        newsBean.itemType = 1;
                                        companies.add(0, newsBean);
                                    }
                                }
                                // For a guest whose list reaches 10 entries, news included, the
                                // login footer is added once in place of the plain notify. A later
                                // refresh finds the footer already present and just notifies.
                                if (!UserInfoUtils.isLoggedIn() && companies.size() >= 10 && wrapperAdapter.getFooterCount() == 0) {
                                    showUnLoginView();
                                } else {
                                    wrapperAdapter.notifyDataSetChanged();
                                }
                                statusView.setVisibility(View.GONE);
                            } else if (isRefresh) {
                                statusView.showStatus(StatusView.StatusTypeEnum.NO_DATA, "没搜到，请换一个词试试");
                                statusView.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // On a non-success code only load-more needs finishing, since a
                            // refresh was already finished above. The server's message is shown
                            // either way.
                            if (!isRefresh) {
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(enterpriseBean.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object tag) {
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {
                    }
                });
    }

    /**
     * Inflates the guest footer whose button opens login with its own source tag. The login
     * broadcast receiver removes this footer again.
     */
    private void showUnLoginView() {
        View unLoginView = LayoutInflater.from(this).inflate(R.layout.layout_whole_scene_un_login, null, false);
        unLoginView.findViewById(R.id.layout_whole_scene_unlogin_login_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(WholeSceneSearchActivity.this, false, "industry_panorama_login");
            }
        });
        wrapperAdapter.addFooterView(unLoginView);
    }

    /**
     * Unregisters the login receiver registered in findViews, so no broadcast reaches a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        }
    }
}
