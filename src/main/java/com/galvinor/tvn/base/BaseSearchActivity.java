/*
 * Provides a generic search screen. onCreate finds the views, calls initData, then creates the
 * history store and the adapter, and shows the saved words as tappable labels. A search from the
 * keyboard or from a label resets paging to page 1, hides the history and calls loadData.
 * Scrolling to the end calls loadData again for the next page. A subclass reports each page to
 * onSearchResult, which replaces or extends items, advances pageIndex and saves the word to
 * history, or to onSearchError, which only stops the loading indicator and shows the message.
 */
package com.galvinor.tvn.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.imageviewer.SearchHistory;
import app.util.ToastUtils;

/**
 * Search screen of one content kind: a search box over the saved words, then the results paged
 * from 1. Subclasses load a page in loadData and report it through onSearchResult or onSearchError.
 */
public abstract class BaseSearchActivity<T> extends BaseActivity {
    /**
     * Result rows shared across pages; onSearchResult clears them when a result for page 1 arrives
     * and appends to them on later pages.
     */
    public List<T> items = new ArrayList<>();
    /**
     * The last submitted word. onSearchResult saves it to history only on a success code.
     */
    public String keyword;
    /**
     * The page to request next. It starts at 1, search resets it to 1, and it moves up only when a
     * page brings at least one item.
     */
    public int pageIndex = 1;
    public EditText searchEdit;
    public View historyLayout;
    public LabelsView historyLabels;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView.Adapter adapter;
    public SearchHistory historyStore;

    @NonNull
    public abstract RecyclerView.Adapter createAdapter();

    @NonNull
    public abstract SearchHistory createHistoryStore();

    public abstract void loadData();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_search);
        setTitleBarVisible(false);
        searchEdit = findViewById(R.id.activity_base_search_et);
        historyLayout = findViewById(R.id.activity_base_search_history_ll);
        historyLabels = findViewById(R.id.activity_base_search_history_labelsview);
        refreshLayout = findViewById(R.id.activity_base_search_refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.activity_base_search_recyclerView);
        // initData runs before createHistoryStore and createAdapter, so both can use state that
        // initData sets up.
        initData();
        historyStore = createHistoryStore();
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; the only paging gesture is load-more at the end of the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more requests the page in pageIndex for the current keyword; search is the
                // only place that resets them.
                loadData();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // search ignores empty text, so an empty box changes nothing.
                    search(getTrimmedText(searchEdit));
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.activity_base_search_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        historyLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The label's data is cast to String; it is also put in the box so the box shows
                // what is being searched.
                searchEdit.setText((String) data);
                search((String) data);
            }
        });
        // The saved words are read into the labels once, when the screen is created.
        historyLabels.setLabels(historyStore.getHistory());
    }

    public void search(String word) {
        // Empty or null input returns at once and leaves the results, keyword and page unchanged.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        hideKeyboard();
        keyword = word;
        // Resets paging, and the next line clears the no-more-data flag; without this, a search
        // made after an earlier one ran out of pages could not load more.
        pageIndex = 1;
        historyLayout.setVisibility(View.GONE);
        refreshLayout.setNoMoreData(false);
        loadData();
    }

    /**
     * Code 1001 is success; an empty page ends the paging. total is the server's count of the
     * results (or of their pages), which the paging does not need.
     */
    public void onSearchResult(int responseCode, String responseMessage, List<T> list, int total) {
        // Called first so the loading indicator stops on every outcome, including a failure code.
        refreshLayout.finishLoadMore();
        // Any code other than 1001 shows the server's message and leaves items and pageIndex
        // unchanged.
        if (responseCode != 1001) {
            ToastUtils.showMessage(responseMessage);
            return;
        }
        historyStore.add(keyword);
        // A first page replaces the old results, while later pages add to them.
        if (pageIndex == 1) {
            items.clear();
        }
        // An empty page ends paging and leaves pageIndex as it was. For example, pages 1 and 2
        // with 20 items each, then an empty page 3, leave 40 items and pageIndex at 3.
        if (list == null || list.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            items.addAll(list);
            pageIndex++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves pageIndex unchanged, so the next load-more asks for the same page again.
     */
    public void onSearchError(String message) {
        refreshLayout.finishLoadMore();
        ToastUtils.showMessage(message);
    }
}
