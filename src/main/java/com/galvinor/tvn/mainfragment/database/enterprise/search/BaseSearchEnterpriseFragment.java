/*
 * Shared base for the paged enterprise search result lists shown inside
 * SearchKeywordsResultActivity. Building the view wires up the layout, the subclass's adapter and
 * history store, a load-more listener and a search callback that the host activity calls with the
 * keyword and filters. A new search resets page and items and loads only if the fragment is
 * visible; a hidden fragment loads later, when it becomes visible with page still 1. Subclasses
 * implement loadData and report back through onSearchResult or onSearchError. Those methods grow
 * items page by page and switch the empty and progress views.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.mainfragment.database.enterprise.SearchKeywordsResultActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.imageviewer.SearchHistory;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchEnterpriseFragment<T> extends Fragment {
  /**
   * One-based number of the next page to request; it advances only when a non-empty page arrives,
   * and a new search resets it to 1.
   */
  public int page = 1;
  
  public final int pageSize = 20;
  
  /**
   * The subclass adapter is built on this same list, so it is cleared and appended in place and
   * never reassigned.
   */
  public List<T> items = new ArrayList<>();
  
  public RecyclerView recyclerView;
  
  public RecyclerView.Adapter adapter;
  
  public SearchKeywordsResultActivity.SearchFragmentCallback searchCallback;
  
  public SearchHistory historyLabelAdapter;
  
  public SmartRefreshLayout refreshLayout;
  
  public LinearLayout noResultLayout;
  
  public ImageView noResultImage;
  
  public TextView noResultText;
  
  public ProgressBar progressBar;
  
  public LinearLayout openVipLayout;
  
  public TextView openVipText;
  
  public LinearLayout loginLayout;
  
  public TextView loginText;
  
  public String keyword;
  
  public int industryId;
  
  public int areaId;
  
  public int typeId;
  
  public String sortKey;
  
  @NonNull
  public abstract RecyclerView.Adapter createAdapter();
  
  @NonNull
  public abstract SearchHistory createHistoryAdapter();
  
  public abstract void initListeners();
  
  public abstract void loadData();
  
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_base_search_enterprise, container, false);
    // initViews must run first, because it assigns the views that subclasses use in initListeners
    // and creates the adapter and history store.
    initViews(view);
    initListeners();
    return view;
  }
  
  @Override
  public void onDestroyView() {
    // The callback is registered again in initViews when the view is recreated.
    if (getActivity() != null && getContext() instanceof Activity && (Activity)getContext() instanceof SearchKeywordsResultActivity)
      ((SearchKeywordsResultActivity)getActivity()).removeSearchFragmentCallback(this.searchCallback); 
    super.onDestroyView();
  }
  
  @Override
  public void onDestroy() {
    if (getActivity() != null && getContext() instanceof Activity && (Activity)getContext() instanceof SearchKeywordsResultActivity)
      ((SearchKeywordsResultActivity)getActivity()).removeSearchFragmentCallback(this.searchCallback); 
    super.onDestroy();
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Loads the first page when the fragment becomes visible with a keyword set and nothing loaded
    // yet. After a page has arrived, page is above 1, so showing the fragment again does not
    // reload.
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && this.page == 1 && !TextUtils.isEmpty(this.keyword)) {
      this.progressBar.setVisibility(0);
      loadData();
    } 
  }
  
  private void initViews(View view) {
    this.refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.base_search_refresh_layout_enterprise);
    this.recyclerView = (RecyclerView)view.findViewById(R.id.base_search_recyclerview_enterprise);
    this.noResultLayout = (LinearLayout)view.findViewById(R.id.base_search_no_result_ll_enterprise);
    this.noResultImage = (ImageView)view.findViewById(R.id.base_search_no_result_iv_enterprise);
    this.noResultText = (TextView)view.findViewById(R.id.base_search_no_result_tv_enterprise);
    this.progressBar = (ProgressBar)view.findViewById(R.id.base_search_progressbar_enterprise);
    this.openVipLayout = (LinearLayout)view.findViewById(R.id.base_search_open_vip_ll_enterprise);
    this.openVipText = (TextView)view.findViewById(R.id.base_search_open_vip_tv_enterprise);
    this.loginLayout = (LinearLayout)view.findViewById(R.id.base_search_login_ll_enterprise);
    this.loginText = (TextView)view.findViewById(R.id.base_search_login_tv_enterprise);
    this.historyLabelAdapter = createHistoryAdapter();
    // Orientation 1 is vertical, not reversed.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
    this.recyclerView.setLayoutManager(linearLayoutManager);
    this.adapter = createAdapter();
    this.recyclerView.setAdapter(this.adapter);
    // Pull-to-refresh is off; only load-more at the bottom fetches further pages, and not while
    // the content is shorter than the list.
    this.refreshLayout.setEnableRefresh(false);
    this.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout layout) {
            BaseSearchEnterpriseFragment.this.loadData();
          }
        });
    // The host activity drives searches through this callback, and only onSearchRequested changes
    // the fragment's state.
    this.searchCallback = new SearchKeywordsResultActivity.SearchFragmentCallback() {
        @Override
        public void onFocusGained() {}
        
        @Override
        public void onSearchReset() {}
        
        @Override
        public void onSearchRequested(String keyword, int areaId, int industryId, int typeId, String sortKey) {
          BaseSearchEnterpriseFragment.this.recyclerView.setVisibility(0);
          BaseSearchEnterpriseFragment.this.keyword = keyword;
          BaseSearchEnterpriseFragment.this.areaId = areaId;
          BaseSearchEnterpriseFragment.this.industryId = industryId;
          BaseSearchEnterpriseFragment.this.typeId = typeId;
          BaseSearchEnterpriseFragment.this.sortKey = sortKey;
          // Starts over from page 1 with an empty list; the notify makes stale rows disappear at
          // once, even when no load follows.
          BaseSearchEnterpriseFragment.this.page = 1;
          BaseSearchEnterpriseFragment.this.items.clear();
          BaseSearchEnterpriseFragment.this.adapter.notifyDataSetChanged();
          // Hidden fragments defer the load; setUserVisibleHint picks it up later because page is
          // 1 and keyword is set.
          if (BaseSearchEnterpriseFragment.this.getUserVisibleHint()) {
            BaseSearchEnterpriseFragment.this.progressBar.setVisibility(0);
            BaseSearchEnterpriseFragment.this.loadData();
          } 
        }
        
        @Override
        public void onSearchCancelled() {
          BaseSearchEnterpriseFragment.this.getUserVisibleHint();
        }
      };
    // Registered only when the host is SearchKeywordsResultActivity; elsewhere the fragment never
    // receives search requests.
    if (getActivity() != null && getContext() instanceof Activity && (Activity)getContext() instanceof SearchKeywordsResultActivity)
      ((SearchKeywordsResultActivity)getActivity()).addSearchFragmentCallback(this.searchCallback); 
  }
  
  /**
   * Applies one page of results. For example, after pages 1 and 2 have arrived with rows, page is
   * 3. A successful empty reply then leaves page at 3 and shows nothing new, while an empty reply
   * to page 1 shows the no-result layout.
   */
  public void onSearchResult(int code, String message, List<T> list) {
    // Both the progress bar and the load-more spinner stop whatever the outcome; visibility 8 is
    // View.GONE.
    this.progressBar.setVisibility(8);
    this.refreshLayout.finishLoadMore();
    if (code == 1001) {
      // With code 1001 and a keyword set, the trimmed keyword is recorded in history even when the
      // page comes back empty.
      if (!TextUtils.isEmpty(this.keyword) && !this.keyword.equals("")) {
        SearchHistory historyLabelAdapter = this.historyLabelAdapter;
        String str = this.keyword;
        historyLabelAdapter.add(str.trim());
      } 
      if (list != null && !list.isEmpty()) {
        // Clearing on page 1 drops any rows left from an earlier search before the new ones are
        // added.
        if (this.page == 1)
          this.items.clear(); 
        this.items.addAll(list);
        this.adapter.notifyDataSetChanged();
        if (this.page == 1)
          this.recyclerView.smoothScrollToPosition(0); 
        this.noResultLayout.setVisibility(8);
        this.page++;
      } else if (this.page == 1) {
        this.noResultLayout.setVisibility(0);
      } 
    } else {
      ToastUtils.show(message);
      // Code 11007 swaps in the sensitive-word hint, and that text stays in noResultText for later
      // empty results.
      if (code == 11007) {
        this.noResultText.setText(getString(R.string.search_sensitive_hint));
        this.noResultLayout.setVisibility(0);
      } 
    } 
  }
  
  /**
   * Stops the spinners and shows the message but keeps items and page, so the next load-more asks
   * for the same page again.
   */
  public void onSearchError(String message) {
    this.progressBar.setVisibility(8);
    this.refreshLayout.finishLoadMore();
    ToastUtils.show(message);
  }
  
  /**
   * A zero image or an empty text leaves the current image or text in place.
   */
  public void showEmptyState(int imageRes, String text) {
    if (imageRes != 0)
      this.noResultImage.setImageResource(imageRes); 
    if (!TextUtils.isEmpty(text))
      this.noResultText.setText(text); 
  }
}
