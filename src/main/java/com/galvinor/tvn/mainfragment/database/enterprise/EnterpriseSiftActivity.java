/*
 * Shows a paged list of companies, filtered by a category and by a province/city pair. The filters
 * can arrive as intent extras and can be changed through two dialogs. onCreate reads the extras,
 * init sets up the list and dialogs and pre-selects the starting filters, and bindListeners wires
 * pull-to-refresh, load-more and the dialog callbacks; an automatic refresh then loads the first
 * page. Each filter change stores the new id and triggers a refresh, which reloads from page 1
 * through loadCompanies. The share icon fetches share data for the current filters before opening
 * a share dialog.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.error.ErrorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.EnterpriseAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.EnterpriseBean;
import com.galvinor.tvn.bean.EnterpriseListShareEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import app.net.ApiServiceFactory;
import app.dialog2.SiftBottomDialog;
import app.dialog2.ProvinceCityDialog2;
import app.callback2.OnValueListener;
import app.callback2.OnNamedCountListener;
import app.callback2.OnStringSelectListener;
import app.callback2.OnQuadFieldListener;
import app.share.ShareDialog2;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class EnterpriseSiftActivity extends BaseActivity {


    @BindView(R.id.activity_enterprise_sift_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_enterprise_sift_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_enterprise_sift_no_result_ll)
    public LinearLayout mNoResultLl;
    @BindView(R.id.activity_enterprise_sift_type_iv)
    public ImageView mSiftTypeIv;
    @BindView(R.id.activity_enterprise_sift_type_tv)
    public TextView mSiftTypeTv;
    @BindView(R.id.activity_enterprise_sift_type_ll)
    public LinearLayout mSiftTypeLl;
    @BindView(R.id.activity_enterprise_sift_location_iv)
    public ImageView mSiftLocationIv;
    @BindView(R.id.activity_enterprise_sift_location_tv)
    public TextView mSiftLocationTv;
    @BindView(R.id.activity_enterprise_sift_location_ll)
    public LinearLayout mSiftLocationLl;

    /**
     * Backing list given to the adapter in init; it is cleared and refilled in place, so the
     * adapter keeps seeing this same list object.
     */
    private List<EnterpriseBean.ResponseDataBean.CompanyListBean> companies = new ArrayList<>();
    private EnterpriseAdapter adapter;
    /**
     * Next page to request on load-more; a successful non-empty refresh sets it to 2 and each
     * non-empty load-more adds one.
     */
    private int page = 1;
    private final int pageSize = 15;
    /**
     * Filter id sent with every list and share request; it stays 0 when the matching intent extra
     * is absent.
     */
    private int categoryId;
    private int provinceId, cityId;
    private SiftBottomDialog siftTypeDialog;
    private ProvinceCityDialog2 locationPicker;
    /**
     * Title is the location name, a space, then the sift type; with both parts empty it is a
     * single space.
     */
    private final String titleFormat = "%1$s %2$s";

    /**
     * Current type part of the title; empty means no type filter is shown. locationName below
     * plays the same role for the location part.
     */
    private String siftType = "";
    private String shareLink;
    private String shareTitle;
    private String shareImage;
    private String shareDescription;
    private String locationName = "";

    private ShareDialog2 shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_sift);
        ButterKnife.bind(this);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.icon_share_new);
        setTitleText(String.format(titleFormat, locationName, siftType));
        // Extras are read as strings and parsed, so a value that is present but not numeric throws
        // NumberFormatException here.
        if (getIntent().getStringExtra("categoryId") != null) {
            categoryId = Integer.parseInt(getIntent().getStringExtra("categoryId"));
        }
        if (getIntent().getStringExtra("provinceId") != null) {
            provinceId = Integer.parseInt(getIntent().getStringExtra("provinceId"));
        }
        if (getIntent().getStringExtra("cityId") != null) {
            cityId = Integer.parseInt(getIntent().getStringExtra("cityId"));
        }
        // init must run before bindListeners, which sets callbacks on the two dialogs that init
        // creates.
        init();
        bindListeners();
        // Fires onRefresh on the listener set in bindListeners, which loads page 1.
        mRefreshLayout.autoRefresh();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new EnterpriseAdapter(this, companies);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        // With this off, load-more is not offered while the fetched rows don't fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        siftTypeDialog = new SiftBottomDialog(this);
        locationPicker = new ProvinceCityDialog2(this);
        // Pre-selects the dialog entry for the incoming categoryId and reports its label back, so
        // the type label and title show it from the start.
        siftTypeDialog.selectById(categoryId, new OnValueListener() {
            @Override
            public void onValue(String siftType) {
                EnterpriseSiftActivity.this.siftType = siftType;
                updateSiftType(siftType);
            }
        });
        // Pre-selects the incoming province and city; the returned name is applied below through
        // updateLocation so the label and title match the starting location.
        locationName = locationPicker.selectProvinceAndCity(provinceId, cityId, new OnStringSelectListener() {
            @Override
            public void onStringSelected(String item) {
                updateLocation(item);
            }
        });
        updateLocation(locationName);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so that a share started from the dialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what the share SDK holds for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions deliver the result to the share dialog, which receives the
        // permission callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
    }

    @OnClick({R.id.activity_base_right_iv, R.id.activity_enterprise_sift_type_ll, R.id.activity_enterprise_sift_location_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_base_right_iv:
                requestShareInfoAndShow();
                break;
            case R.id.activity_enterprise_sift_type_ll:
                if (siftTypeDialog != null) {
                    siftTypeDialog.show();
                }
                break;
            case R.id.activity_enterprise_sift_location_ll:
                if (locationPicker != null) {
                    // Opens the picker on the province and city that are currently applied.
                    locationPicker.showAt(provinceId, cityId);
                }
                break;
        }
    }

    private void requestShareInfoAndShow() {
        // Asks the server for share data matching the current category and location; the other
        // arguments are fixed values.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getShareInfo(categoryId, "", -100,
                        provinceId, cityId, null,
                        null, null, null, null,
                        null, null, null,
                        false, new ResultCallback<EnterpriseListShareEntity>() {
                            @Override
                            public void onResult(EnterpriseListShareEntity result, Object tag) {
                                // Only response code 1001 with non-null data stores the four share
                                // fields and opens the dialog; any other result opens nothing.
                                if (result.getResponseCode() == 1001) {
                                    dismissLoading();
                                    if (result.getResponseData() != null) {
                                        shareLink = result.getResponseData().getLink();
                                        shareDescription = result.getResponseData().getDescription();
                                        shareTitle = result.getResponseData().getTitle();
                                        shareImage = result.getResponseData().getImage();
                                        showShareDialog();
                                    }
                                }
                            }

                            @Override
                            public void onError(ErrorInfo error, Object tag) {
                                dismissLoading();
                            }

                            @Override
                            public void onComplete(Object tag) {
                                showLoading();
                            }
                        });
    }

    private void showShareDialog() {
        // The dialog is built once and reused; updateShareData below pushes the latest fields
        // every time, so a later share uses the fresh values rather than the ones given to the
        // constructor.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, shareTitle, shareDescription, shareLink, shareImage);
        }
        shareDialog.updateShareData(shareTitle, shareDescription, shareLink, shareImage);
        shareDialog.show();
    }

    private void bindListeners() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCompanies(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadCompanies(false);
            }
        });

        // Stores the chosen id before autoRefresh, so the refresh it triggers queries with the new
        // category.
        siftTypeDialog.setCallback(new OnNamedCountListener() {
            @Override
            public void onNamedCount(String name, int id) {
                updateSiftType(name);
                categoryId = id;
                mRefreshLayout.autoRefresh();
            }
        });

        // Same pattern for location: both ids are stored before the refresh that reads them.
        locationPicker.setSelectListener(new OnQuadFieldListener() {
            @Override
            public void onQuadFields(String name, int provinceId, int cityId, String location) {
                updateLocation(name);
                EnterpriseSiftActivity.this.provinceId = provinceId;
                EnterpriseSiftActivity.this.cityId = cityId;
                mRefreshLayout.autoRefresh();
            }
        });


    }

    /**
     * 获取企业列表数据
     */
    private void loadCompanies(boolean isRefresh) {
        mNoResultLl.setVisibility(View.GONE);
        // Load-more asks for the stored next page; refresh always asks for page 1 and clears the
        // list at once, so old rows disappear while the request runs.
        int pageIndex = page;
        if (isRefresh) {
            companies.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
        }
        ApiServiceFactory.getInstance().getShowRoomSupplierApi()
                .getCompanyListByCategory(categoryId, provinceId, cityId, pageIndex, pageSize, new ResultCallback<EnterpriseBean>() {
                    @Override
                    public void onResult(EnterpriseBean result, Object tag) {
                        // Only a refresh is finished here; load-more is finished in the branches
                        // below, which choose between a normal finish and the no-more-data state.
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (result.getResponseCode() == 1001) {
                            // Example with pageSize 15: a refresh returning 15 rows sets page to
                            // 2. Load-more then requests page 2, appends 15 rows (30 shown) and
                            // sets page to 3. If page 3 comes back empty, the footer switches to
                            // no-more-data and page stays 3.
                            if (result.getResponseData().getCompanyList() != null && result.getResponseData().getCompanyList().size() != 0) {
                                if (isRefresh) {
                                    companies.clear();
                                    page = 2;
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                    page++;
                                }
                                companies.addAll(result.getResponseData().getCompanyList());
                                adapter.notifyDataSetChanged();
                            } else {
                                if (!isRefresh) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    // An empty first page shows the no-result view that was hidden
                                    // at the start of this call.
                                    mNoResultLl.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // For any code other than 1001 the server's message is shown and page
                            // is left unchanged, so the next load-more asks for the same page;
                            // after a refresh the list stays empty because it was cleared before
                            // the request.
                            if (!isRefresh) {
                                mRefreshLayout.finishLoadMore();
                            }
                            ToastUtils.showMessage(result.getResponseMessage());
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error, Object tag) {
                        // Both indicators are finished without checking isRefresh, so whichever
                        // one is active stops.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object tag) {

                    }
                });
    }


    private void updateSiftType(String name) {
        // An empty name or the "全部" entry means no type filter: the default "筛选" label, black text
        // and the plain icon are shown, and siftType is cleared.
        if (isEmpty(name) || "全部".equals(name)) {
            mSiftTypeTv.setText("筛选");
            mSiftTypeTv.setTextColor(getResources().getColor(R.color.text_color_black));
            mSiftTypeIv.setImageResource(R.mipmap.ic_enterprise_sift);
            siftType = "";
        } else {
            mSiftTypeTv.setText(name);
            mSiftTypeTv.setTextColor(getResources().getColor(R.color.text_color_blue));
            mSiftTypeIv.setImageResource(R.mipmap.ic_enterprise_sift_selected);
            siftType = name;
        }
        // Rebuilds the title from both parts; for example, location "A" and type "B" give "A B".
        setTitleText(String.format(titleFormat, locationName, siftType));
    }

    private void updateLocation(String name) {
        // An empty name or "全国" means no location filter: locationName is cleared so the title
        // leaves it out, while the label still shows "全国".
        if (isEmpty(name) || "全国".equals(name)) {
            locationName = "";
            mSiftLocationTv.setTextColor(getResources().getColor(R.color.text_color_black));
            mSiftLocationIv.setImageResource(R.mipmap.ic_enterprise_location);
            mSiftLocationTv.setText("全国");
        } else {
            locationName = name;
            mSiftLocationTv.setTextColor(getResources().getColor(R.color.text_color_blue));
            mSiftLocationIv.setImageResource(R.mipmap.ic_enterprise_location_selected);
            mSiftLocationTv.setText(name);
        }
        setTitleText(String.format(titleFormat, locationName, siftType));
    }
}
