/*
 * Shared base for the search result tabs. Each subclass supplies an adapter, a history store, an
 * empty state and a loadData call, then reports back through onSearchResult or onSearchError.
 * onCreateView inflates one layout and bindViews wires it: it reads selfPosition and a hot-search
 * list from the arguments, shows saved history as labels, and registers a keyword listener with
 * the hosting SearchActivity plus an EventBus subscription. A new keyword resets paging to page 1
 * and clears the list, then loads at once only in the visible tab; other tabs load from
 * setUserVisibleHint when shown.
 */
package com.galvinor.tvn.mainfragment.news.search;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.HotSearchBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.error.ErrorInfo;
import app.imageviewer.SearchHistory;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 搜索结果列表基类
 */
public abstract class BaseSearchFragment<T> extends Fragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public String keyword;
    /**
     * Next page to request. A value of 1 means no page has been appended since the last reset.
     * onSearchResult increments it only after a successful non-empty page, and the keyword
     * listener resets it.
     */
    public int pageIndex = 1;
    /**
     * Page size that the subclasses pass to their search calls, fixed at 15 items.
     */
    public final int pageSize = 15;
    /**
     * Added to SearchActivity in bindViews and removed in onDestroy, or before a later bind
     * replaces it.
     */
    public SearchActivity.SearchKeyListener keywordListener;
    public RecyclerView.Adapter adapter;
    public LinearLayoutManager layoutManager;
    public LinearLayout historyLayout;
    public ProgressBar progressBar;
    public LinearLayout noResultLayout;
    public ImageView noResultImage;
    public TextView noResultText;
    public LabelsView historyLabels;
    public ArrayList<String> historyList;
    public ImageView deleteHistoryIcon;
    public RelativeLayout deleteHistoryLayout;
    public SearchHistory searchSource;
    /**
     * Items shown by the result list. Subclasses pass it to their adapters, and onSearchResult
     * clears or extends it.
     */
    public List<T> dataList = new ArrayList<>();
    /**
     * Receives the full, untruncated text of a tapped history label; set through
     * setHistoryClickListener.
     */
    public SearchQueryListener historyClickListener;
    public TextView openVipText;
    public LinearLayout openVipLayout;
    public LinearLayout loginLayout;
    public TextView loginText;
    public View rootView;
    // 搜索热榜
    public RecyclerView hotRecyclerView;
    /**
     * Hot-search entries taken from the fragment arguments; fetchHotSearchList appends to this
     * list on a successful, non-empty reply.
     */
    public ArrayList<HotSearchBean.ResponseDataBean> hotSearchList;
    public HotSearchAdapter hotAdapter;
    public TextView hotTitleView;

    /**
     * Display texts for the history labels, rebuilt by refreshHistory in the same order as
     * historyList.
     */
    public ArrayList<String> historyLabelTexts = new ArrayList<>();

    // 自己是第几个fragment
    public int selfPosition = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews runs before setupEmptyState, so subclasses can use the bound views, such as
        // noResultImage or openVipText, inside setupEmptyState.
        rootView = inflater.inflate(R.layout.fragment_base_search, container, false);
        bindViews(rootView);
        setupEmptyState();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaches the keyword listener from the activity and stops EventBus delivery so neither
        // can reach this fragment after it is destroyed.
        if (getActivity() != null) {
            ((SearchActivity) getActivity()).removeListener(keywordListener);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void bindViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.fragment_base_search_refresh_layout);
        recyclerView = rootView.findViewById(R.id.fragment_base_search_recyclerview);
        noResultLayout = rootView.findViewById(R.id.fragment_base_search_no_result_ll);
        noResultImage = rootView.findViewById(R.id.fragment_base_search_no_result_iv);
        noResultText = rootView.findViewById(R.id.fragment_base_search_no_result_tv);
        progressBar = rootView.findViewById(R.id.fragment_base_search_progressbar);
        historyLayout = rootView.findViewById(R.id.fragment_base_search_history_ll);
        historyLabels = rootView.findViewById(R.id.fragment_base_search_history_labelsview);
        deleteHistoryIcon = rootView.findViewById(R.id.fragment_base_search_delete_history_iv);
        deleteHistoryLayout = rootView.findViewById(R.id.fragment_base_search_delete_history_rl);
        openVipLayout = rootView.findViewById(R.id.fragment_base_search_open_vip_ll);
        openVipText = rootView.findViewById(R.id.fragment_base_search_open_vip_tv);
        loginLayout = rootView.findViewById(R.id.fragment_base_search_login_ll);
        loginText = rootView.findViewById(R.id.fragment_base_search_login_tv);
        hotRecyclerView = this.rootView.findViewById(R.id.fragment_base_search_hot_recyclerview);
        hotTitleView = this.rootView.findViewById(R.id.fragment_base_search_hot_title_tv);

        // The fragment must be created with arguments. If the selfPosition key is absent, getInt
        // returns 0, and handleMessageEvent compares against that.
        selfPosition = getArguments().getInt("selfPosition");
        // initHotList also reads the arguments and needs hotRecyclerView and hotTitleView, which
        // are bound just above.
        initHotList();
        // searchSource must exist before refreshHistory reads the stored history from it.
        searchSource = createSearchSource();
        refreshHistory();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so only load-more is used, and it is not offered while the
        // results do not fill the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex already points at the next page, because onSearchResult advanced it
                // after the last non-empty page.
                loadData();
            }
        });
        // Drops a listener left from an earlier bind so the activity does not hold two for this
        // fragment.
        if (keywordListener != null) {
            ((SearchActivity) getActivity()).removeListener(keywordListener);
        }
        keywordListener = new SearchActivity.SearchKeyListener() {
            @Override
            public void onSearch(String keyword) {
                // A new keyword hides the history panel and restarts paging from page 1 with an
                // empty list.
                historyLayout.setVisibility(View.GONE);
                BaseSearchFragment.this.keyword = keyword;
                pageIndex = 1;
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A hidden tab only stores the keyword. setUserVisibleHint loads it later, since
                // pageIndex is then 1 and the keyword is non-empty.
                if (getUserVisibleHint()) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadData();
                }

            }

            @Override
            public void onSearchCleared() {
                // Only the visible tab re-reads and shows its history when the search box is
                // cleared.
                if (getUserVisibleHint()) {
                    refreshHistory();
                }
            }
        };
        deleteHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the stored history and hides both the delete row and the labels.
                searchSource.clear();
                deleteHistoryLayout.setVisibility(View.GONE);
                historyLabels.setVisibility(View.GONE);
            }
        });
        historyLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView, Object o, int i) {
                if (historyClickListener != null) {
                    // The label index picks the full entry from historyList; refreshHistory built
                    // the labels in the same order from that list.
                    historyClickListener.onHistoryClick(historyList.get(i));
                }
            }
        });

        ((SearchActivity) getActivity()).addListener(keywordListener);

        // bindViews runs on each onCreateView, and EventBus rejects a second registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads on becoming visible only if a keyword is set, no page has been added since the
        // last reset and no first page is loading (its progress bar shown), so switching back to
        // a filled or loading tab does not reload.
        if (isVisibleToUser && pageIndex == 1 && !TextUtils.isEmpty(keyword) && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    /**
     * Handles one page reply from any subclass. For example, a successful page 1 with 15 items
     * clears the list, fills it, scrolls to the top and sets pageIndex to 2. A later empty page
     * leaves the list and pageIndex untouched, so the no-result view appears only when page 1 is
     * empty.
     */
    public void onSearchResult(int responseCode, String responseMessage, List<T> data) {
        progressBar.setVisibility(View.GONE);
        // Stops the load-more spinner whether this reply came from a new search or from scrolling.
        refreshLayout.finishLoadMore();
        if (responseCode == 1001) {
            // On code 1001 the keyword is saved to history even when the page holds no items.
            searchSource.add(keyword);
            if (data == null || data.isEmpty()) {
                if (pageIndex == 1) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    noResultLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Page 1 replaces the list, and later pages are appended to it.
                if (pageIndex == 1) {
                    dataList.clear();
                }
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
                // 当前页是第一页, 滑到顶部
                if (pageIndex == 1) {
                    recyclerView.smoothScrollToPosition(0);
                }
                noResultLayout.setVisibility(View.GONE);
                // Advanced only after items arrive, so the next load-more asks for the same page
                // again after an empty reply.
                pageIndex++;
            }
        } else {
            // Any other code shows the server message as a toast. Code 11007 also swaps the
            // empty-state text to search_sensitive_hint and shows that view.
            ToastUtils.showMessage(responseMessage);
            if (responseCode == 11007) {
                noResultText.setText(getString(R.string.search_sensitive_hint));
                noResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * dataList and pageIndex stay as they were, so the next load-more requests the same page.
     */
    public void onSearchError(String message) {
        progressBar.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        ToastUtils.showMessage(message);
    }

    /**
     * A resId of 0 or an empty message keeps what the layout already shows for that part.
     */
    public void showEmptyState(int resId, String message) {
        if (resId != 0) {
            noResultImage.setImageResource(resId);
        }
        if (!TextUtils.isEmpty(message)) {
            noResultText.setText(message);
        }
    }

    /**
     * Called once per bindViews; onSearchResult notifies the returned adapter after each change to
     * dataList.
     */
    @NonNull
    public abstract RecyclerView.Adapter createAdapter();

    /**
     * The value that handleMessageEvent reports back over EventBus.
     */
    public abstract int getDataCount();

    @NonNull
    public abstract SearchHistory createSearchSource();

    /**
     * Called from onCreateView right after bindViews, so every view field is already bound.
     */
    public abstract void setupEmptyState();

    /**
     * Should request page pageIndex for keyword and end in onSearchResult or onSearchError. Those
     * calls hide the progress bar, and setUserVisibleHint will not reload while it stays visible.
     */
    public abstract void loadData();

    public void setHistoryClickListener(SearchQueryListener historyClickListener) {
        this.historyClickListener = historyClickListener;
    }

    /**
     * Answers a size query aimed at this tab. When the message is getCurrentDataListSize and the
     * flag equals selfPosition, it posts a currentSizeResult event whose flag is getDataCount().
     * Delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(MessageEvent messageEvent) {
        if ("getCurrentDataListSize".equals(messageEvent.getMessage()) && selfPosition == messageEvent.getFlagValue()) {
            MessageEvent messageEevent = new MessageEvent("currentSizeResult");
            messageEevent.setFlagValue(getDataCount());
            EventBus.getDefault().post(messageEevent);
        }
    }

    public interface SearchQueryListener {
        void onHistoryClick(String query);
    }

    /**
     * Appends the server's hot-search entries only when the reply has code 1001 and a non-empty
     * list; errors are ignored.
     */
    private void fetchHotSearchList() {
        ApiServiceFactory.getInstance().getArticleApi().getHotSearch(new ResultCallback<HotSearchBean>() {
            @Override
            public void onResult(HotSearchBean data, Object o) {
                if (data.getResponseCode() == 1001 && data.getResponseData() != null
                        && !data.getResponseData().isEmpty()) {
                    hotSearchList.addAll(data.getResponseData());
                    hotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object o) {
            }

            @Override
            public void onComplete(Object o) {
            }
        });
    }

    /**
     * With no hot entries in the arguments, only the title is hidden. Otherwise the list gets a
     * vertical layout, an adapter over hotSearchList and 12.5dp of spacing above the first row and
     * below the last.
     */
    private void initHotList() {
        hotSearchList = getArguments().getParcelableArrayList("hotSearchList");
        if (hotSearchList == null || hotSearchList.isEmpty()) {
            hotTitleView.setVisibility(View.GONE);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            hotRecyclerView.setLayoutManager(linearLayoutManager);
            hotAdapter = new HotSearchAdapter(hotSearchList);
            hotRecyclerView.addItemDecoration(new ListItemDecoration() {
                @Override
                public int getLeftOffset(int position) {
                    return 0;
                }

                @Override
                public int getTopOffset(int position) {
                    return position == 0 ? DensityUtil.dp2px(getContext(), 12.5f) : 0;
                }

                @Override
                public int getRightOffset(int position) {
                    return 0;
                }

                @Override
                public int getBottomOffset(int position) {
                    // Reads the list's current size, so the bottom gap follows whichever row is
                    // last.
                    return position == hotSearchList.size() - 1 ? DensityUtil.dp2px(getContext(), 12.5f) : 0;
                }
            });
            hotRecyclerView.setAdapter(hotAdapter);
        }
    }

    /**
     * An inner class, so it can use the fragment's resources, context and startActivity.
     */
    public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchViewHolder> {
        public List<HotSearchBean.ResponseDataBean> hotList;
        /**
         * Rank images by position; onBindViewHolder reads only the first three.
         */
        public int[] rankIconResIds = {R.mipmap.search_hot_1, R.mipmap.search_hot_2, R.mipmap.search_hot_3, R.mipmap.search_hot_4, R.mipmap.search_hot_5};

        public HotSearchAdapter(List<HotSearchBean.ResponseDataBean> hotList) {
            this.hotList = hotList;
        }

        @NonNull
        @Override
        public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hot_search, parent, false);
            return new HotSearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
            // Rows 0 to 2 show a rank image. From row 3 on, the rank is text, so position 3 shows
            // "4".
            if (position < 3) {
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(rankIconResIds[position]);
                holder.rankText.setVisibility(View.GONE);
            } else {
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankText.setVisibility(View.VISIBLE);
                Typeface mTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/OPPOSans-B_min.ttf");
                holder.rankText.setTypeface(mTypeface);
                holder.rankText.setText(String.valueOf(position + 1));
            }
            // The title and badge are set only when the title is non-null. showType 3 adds the hot
            // badge and 2 the new badge. Any other value clears the drawable, so a recycled row
            // drops an old badge.
            if (hotList.get(position).getTitle() != null) {
                holder.titleText.setText(hotList.get(position).getTitle());
                int showType = hotList.get(position).getShowType();
                if (showType == 2 || showType == 3) {
                    Drawable drawable = getResources().getDrawable(showType == 3 ? R.mipmap.search_hot_hot : R.mipmap.search_hot_new);
                    // setCompoundDrawables uses the drawable's own bounds, so a 15dp square is set
                    // first.
                    drawable.setBounds(0, 0, DensityUtil.dp2px(getContext(), 15), DensityUtil.dp2px(getContext(), 15));
                    holder.titleText.setCompoundDrawables(null, null, drawable, null);
                } else {
                    holder.titleText.setCompoundDrawables(null, null, null, null);
                }
            }
            // Opens the news detail screen with this entry's articleId under the "articleId"
            // extra.
            holder.itemView.setOnClickListener(v -> {
                Intent gotoDetail = new Intent(getContext(), NewsDetailActivity.class);
                gotoDetail.putExtra("articleId", hotList.get(position).getArticleId());
                startActivity(gotoDetail);
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows when no list was given.
            return hotList == null ? 0 : hotList.size();
        }
    }

    public static class HotSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView rankIcon;
        public TextView rankText;
        public TextView titleText;

        public HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.item_hot_search_rank_iv);
            rankText = itemView.findViewById(R.id.item_hot_search_rank_tv);
            titleText = itemView.findViewById(R.id.item_hot_search_title_tv);
        }
    }

    /**
     * Shows the history panel and rebuilds the labels from searchSource. Entries longer than 10
     * characters keep their first 10 plus "...", so a 14-character query shows 10 characters and
     * an ellipsis. historyList keeps the full text for clicks.
     */
    private void refreshHistory() {
        historyLayout.setVisibility(View.VISIBLE);
        historyList = searchSource.getHistory();
        if (historyList != null && !historyList.isEmpty()) {
            // Cleared first so repeated calls do not stack duplicate labels.
            historyLabelTexts.clear();
            for (String entity : historyList) {
                if (entity.length() > 10) {
                    historyLabelTexts.add(entity.substring(0, 10).concat("..."));
                } else {
                    historyLabelTexts.add(entity);
                }
            }
            deleteHistoryLayout.setVisibility(View.VISIBLE);
            historyLabels.setVisibility(View.VISIBLE);
            historyLabels.setLabels(historyLabelTexts);
        } else {
            // A null or empty history hides the delete row and the labels, but the history panel
            // itself stays visible.
            deleteHistoryLayout.setVisibility(View.GONE);
            historyLabels.setVisibility(View.GONE);
        }
    }
}
