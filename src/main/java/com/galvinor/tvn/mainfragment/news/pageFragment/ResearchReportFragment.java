/*
 * Hosts the research report screen: a web view showing a sales-trends page and a row of
 * report-category tabs, each backed by a ResearchItemFragment in a child container. lazyLoad
 * starts loading; if the view does not exist yet it sets loadPending, and initView then runs
 * loadData once the views are found. loadData sends two independent requests: the app settings
 * supply the web page URL, and the category list builds the tab adapter and shows the first
 * category. Child fragments are created on first selection, cached by tab position and switched
 * with hide/show, so each keeps its loaded list. Page scripts can call toMore through the
 * "android" bridge to open ProductionSalesActivity.
 */
package com.galvinor.tvn.mainfragment.news.pageFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.callback2.OnItemPositionListener;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.ResearchIndicatorAdapter;
import com.galvinor.tvn.base.BaseLazyFragment;
import com.galvinor.tvn.bean.AppSettingEntity;
import com.galvinor.tvn.bean.ReportCategoryBean;
import com.galvinor.tvn.mainfragment.news.ProductionSalesActivity;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.galvinor.tvn.widget.StatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 研究报告фрагмент
 */
public class ResearchReportFragment extends BaseLazyFragment {

    private WebView webView;
    private ScrollIndicatorView indicatorView;
    private StatusView statusView;
    /**
     * Set when lazyLoad runs before initView; initView checks it after its views are ready.
     */
    private boolean loadPending;

    private List<ReportCategoryBean.ResponseDataBean> categories = new ArrayList<>();
    /**
     * One slot per category, allocated in renderCategories; a slot stays null until its tab is
     * first selected.
     */
    private Fragment[] fragments;
    /**
     * The visible child; showFragment compares against it by identity to decide between add, show
     * or nothing.
     */
    private Fragment currentFragment;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_research_report, container, false);
    }

    @Override
    public void initView(View view) {
        statusView = view.findViewById(R.id.fragment_research_report_status_view);
        indicatorView = view.findViewById(R.id.fragment_research_report_indicator);
        webView = view.findViewById(R.id.fragment_research_report_webView);

        statusView.setType(StatusView.StatusTypeEnum.LOADING);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Exposes this fragment's @JavascriptInterface methods (toMore) to page scripts as the
        // object "android".
        webView.addJavascriptInterface(this, "android");


        // Returning false lets the web view load every link itself rather than handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        });
        // Covers the case where lazyLoad arrived before the view existed.
        if (loadPending) {
            loadData();
        }
    }

    /**
     * Returns the cached fragment or builds one whose arguments carry categoryId and, only when
     * non-empty, a copy of the sub-channels under "childChannel", the keys ResearchItemFragment
     * reads; a position past the array yields null, which showFragment ignores.
     */
    private Fragment getOrCreateFragment(int position) {
        if (position >= fragments.length) {
            return null;
        }

        if (fragments[position] != null) {
            return fragments[position];
        } else {
            Fragment fragment = new ResearchItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("categoryId", categories.get(position).getCategoryId());
            if (categories.get(position).getChildChannel() != null && !categories.get(position).getChildChannel().isEmpty()) {
                bundle.putParcelableArrayList("childChannel", new ArrayList<>(categories.get(position).getChildChannel()));
            }
            fragment.setArguments(bundle);
            fragments[position] = fragment;
            return fragment;
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // The first fragment is added alone; later switches hide the current one and add or show
        // the target, so earlier tabs stay in the manager instead of being recreated.
        if (currentFragment == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_research_report_frameLayout, fragment)
                    .commit();
            currentFragment = fragment;
        } else if (currentFragment != fragment) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment)
                        .add(R.id.fragment_research_report_frameLayout, fragment)
                        .commit();
            } else {
                transaction.hide(currentFragment)
                        .show(fragment)
                        .commit();
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void lazyLoad() {
        if (viewCreated) {
            loadData();
        } else {
            loadPending = true;
        }
    }

    private void loadData() {
        loadSalesTrendsUrl();
        loadCategories();
    }

    private void loadSalesTrendsUrl() {
        // Errors are ignored; without a non-empty URL the web view stays unloaded.
        ApiServiceFactory.getInstance().getConfigApi().getAppSetting(new ResultCallback<AppSettingEntity>() {
            @Override
            public void onResult(AppSettingEntity result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null && !TextUtils.isEmpty(result.getResponseData().getSalesTrendsUrl())) {
                        webView.loadUrl(result.getResponseData().getSalesTrendsUrl());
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

    private void loadCategories() {
        ApiServiceFactory.getInstance().getArticleApi().getReportCategories(new ResultCallback<ReportCategoryBean>() {
            @Override
            public void onResult(ReportCategoryBean result, Object tag) {
                if (result.getResponseCode() == 1001) {
                    // The status view hides only when a non-empty category list arrives; on errors
                    // or an empty list it keeps showing the loading state.
                    if (result.getResponseData() != null && !result.getResponseData().isEmpty()) {
                        statusView.setVisibility(View.GONE);
                        renderCategories(result.getResponseData());
                    }
                } else {
                    ToastUtils.showMessage(result.getResponseMessage());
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

    private void renderCategories(List<ReportCategoryBean.ResponseDataBean> data) {
        categories.clear();
        categories.addAll(data);
        // A new array sized to the category count; the first category is shown right after the
        // adapter is set.
        fragments = new Fragment[categories.size()];
        ResearchIndicatorAdapter adapter = new ResearchIndicatorAdapter(getContext(), categories);
        indicatorView.setAdapter(adapter);
        adapter.setOnItemSelectedListener(new OnItemPositionListener<ReportCategoryBean.ResponseDataBean>() {
            @Override
            public void onItemAt(ReportCategoryBean.ResponseDataBean value, int position) {
                showFragment(getOrCreateFragment(position));
            }
        });
        showFragment(getOrCreateFragment(0));
    }

    @JavascriptInterface
    public void toMore(String id) {
        // Calls from the page with an empty id are ignored.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        ProductionSalesActivity.start(getContext(), id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the cached child fragment references when this fragment is destroyed.
        fragments = null;
    }
}
