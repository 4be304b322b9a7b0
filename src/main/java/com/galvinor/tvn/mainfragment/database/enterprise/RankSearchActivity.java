/*
 * Searches ranked entries by keyword within a chosen category and shows them in a two-column grid
 * with pull-to-refresh and paging. The launch intent supplies the category list and the starting
 * category, which initData turns into indicator tabs with the matching tab preselected. Search-key
 * actions, the confirm button and tab taps all call refreshLayout.autoRefresh, whose refresh
 * callback runs loadRankList(true); scrolling to the end runs loadRankList(false) with the shared
 * page counter. Tapping a result opens a screen chosen by its source type, and a type-6 tap while
 * logged out stores the target so the local "user_login" broadcast can open it later.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.OnItemPositionListener;
import app.net.ApiServiceFactory;
import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.AllEnterpriseRankAdapter;
import com.galvinor.tvn.adapter.AllRankIndicatorAdapter;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.RankCategoryBean;
import com.galvinor.tvn.bean.TakeStockBean;
import com.galvinor.tvn.component.ListItemDecoration;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.database.enterprise.indexHome.EnterpriseIndexActivity;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.widget.ScrollIndicatorView;
import com.galvinor.tvn.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RankSearchActivity extends BaseActivity {
    private EditText searchEdit;
    private ImageView clearIv;
    private TextView confirmTv;
    private ScrollIndicatorView indicatorView;
    private AllRankIndicatorAdapter indicatorAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AllEnterpriseRankAdapter rankAdapter;
    private StatusView statusView;

    /**
     * Category sent with every search. It comes from the intent (-1 when the extra is absent) and
     * is replaced whenever a tab is tapped.
     */
    private int categoryId;
    private ArrayList<RankCategoryBean.ResponseDataBean.InfoBean> categoryList;
    private List<String> categoryNames = new ArrayList<>();

    /**
     * Next page to request on load more. A successful non-empty refresh sets it to 2 and each
     * non-empty load more adds one, so failed or empty loads leave it unchanged.
     */
    private int page = 1;
    private final int pageSize = 20;
    private List<TakeStockBean.ResponseDataBean.ListBean> rankList = new ArrayList<>();

    /**
     * Zero means no pending target. Both are set only when a type-6 item is tapped while logged
     * out, and loginReceiver resets them after opening it.
     */
    private int companyId, productId;

    /**
     * Puts the extras that initData reads back under the same keys; initData calls size() on
     * categoryList, so a null list fails there.
     */
    public static void launch(Context context, int categoryId, ArrayList<RankCategoryBean.ResponseDataBean.InfoBean> categoryList) {
        Intent intent = new Intent(context, RankSearchActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putParcelableArrayListExtra("categoryList", categoryList);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_search);
        setTitleText("搜索");
        // initView must run first, because initData notifies indicatorAdapter and posts to
        // indicatorView, both created in initView.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    private void initView() {
        searchEdit = findViewById(R.id.activity_rank_search_et);
        clearIv = findViewById(R.id.activity_rank_search_clear_iv);
        confirmTv = findViewById(R.id.activity_rank_search_confirm_tv);
        indicatorView = findViewById(R.id.activity_rank_search_indicator_view);
        refreshLayout = findViewById(R.id.activity_rank_search_refresh_layout);
        recyclerView = findViewById(R.id.activity_rank_search_recyclerView);
        statusView = findViewById(R.id.activity_rank_search_status_view);

        // The adapter is given categoryNames itself, so initData fills that same list in place
        // instead of replacing it.
        indicatorAdapter = new AllRankIndicatorAdapter(this, categoryNames);
        indicatorView.setLeftPadding(DensityUtil.dp2px(this, 20.0F));
        indicatorAdapter.setItemClickListener(new OnItemPositionListener<String>() {
            @Override
            public void onItemAt(String data, int position) {
                // Guards against a tap position with no matching category, which would otherwise
                // throw on get.
                if (categoryList != null
                        && position >= 0 && position < categoryList.size()) {
                    categoryId = categoryList.get(position).getId();
                    // autoRefresh shows the header and fires onRefresh, which reloads page one for
                    // the new category with the current search text.
                    refreshLayout.autoRefresh();
                }
            }
        });
        indicatorView.setAdapter(indicatorAdapter);

        // Load more stays off while the grid does not fill the screen, so a short first page does
        // not trigger a second request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRankList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRankList(true);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        rankAdapter = new AllEnterpriseRankAdapter(this, rankList);
        recyclerView.setAdapter(rankAdapter);

        // Even positions form the left column and odd ones the right. Each side gets 20 dp on the
        // outer edge and 10 dp toward the middle, so columns sit 20 dp apart. Position 3, for
        // example, gets left 10, right 20 and top 20, while positions 0 and 1 (the first row) get
        // 10 dp on top.
        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getLeftOffset(int position) {
                return DensityUtil.dp2px(RankSearchActivity.this, position % 2 == 0 ? 20.0F : 10.0F);
            }

            @Override
            public int getRightOffset(int position) {
                return DensityUtil.dp2px(RankSearchActivity.this, position % 2 == 0 ? 10.0F : 20.0F);
            }

            @Override
            public int getTopOffset(int position) {
                return DensityUtil.dp2px(RankSearchActivity.this, position < 2 ? 10.0F : 20.0F);
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }
        });
        rankAdapter.setItemClickListener(new OnItemPositionListener<TakeStockBean.ResponseDataBean.ListBean>() {
            @Override
            public void onItemAt(TakeStockBean.ResponseDataBean.ListBean data, int position) {
                // Types 1 to 3 open the rank detail, 4 and 5 the news detail, and 6 the company
                // page with a product; any other type does nothing. The source id string is parsed
                // as an int for each target.
                int sourceType = data.getSourceType();
                if (sourceType == 1 || sourceType == 2 || sourceType == 3) {
                    EnterpriseRankDetailActivity.launch(RankSearchActivity.this, Integer.parseInt(data.getSourceId()));
                }
                if (sourceType == 4 || sourceType == 5) {
                    NewsDetailActivity.start(RankSearchActivity.this, Integer.parseInt(data.getSourceId()), false);
                }
                if (sourceType == 6) {
                    if (!UserInfoUtils.isLoggedIn()) {
                        // remember the target so it can be opened after login
                        companyId = data.getCompanyId();
                        productId = Integer.parseInt(data.getSourceId());
                        // This entrance type must match the string loginReceiver checks, or the
                        // stored target is never opened.
                        LoginActivity.start(RankSearchActivity.this, false, "all_rank_search_recommend");
                    } else {
                        EnterpriseIndexActivity.launchCompanyWithProduct(RankSearchActivity.this, data.getCompanyId(), Integer.parseInt(data.getSourceId()));
                    }
                }
            }
        });

        //弹出键盘
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // The keyboard request runs 200 ms later on a Timer background thread, after the focus
        // request above.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEdit, 0);
            }
        }, 200);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field has text.
                clearIv.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A hardware Enter reports IME_NULL with a key event and may fire for both
                    // down and up, each starting a refresh. A soft-keyboard search action arrives
                    // with a null event and also starts a refresh.
                    if (keyEvent != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // When isEmpty reports true, the action is consumed by returning true and
                        // no search starts.
                        if (isEmpty(searchEdit))
                            return true;
                        hideKeyboard();
                        refreshLayout.autoRefresh();
                    }
                }
                // Every other path returns false, so the editor's default handling still runs.
                return false;
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEmpty(searchEdit))
                    return;
                searchEdit.clearFocus();
                hideKeyboard();
                refreshLayout.autoRefresh();
            }
        });
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text makes afterTextChanged hide this button again.
                searchEdit.setText("");
            }
        });
    }

    private void initData() {
        categoryList = getIntent().getParcelableArrayListExtra("categoryList");
        // If no category matches this id, including the -1 default, the first tab stays selected.
        categoryId = getIntent().getIntExtra("categoryId", -1);
        categoryNames.clear();
        int selectedPosition = 0;
        // Example: with ids 5, 8 and 9 and categoryId 8, the three values are added in order and
        // selectedPosition ends at 1.
        for (int i = 0; i < categoryList.size(); i++) {
            categoryNames.add(categoryList.get(i).getValue());
            if (categoryList.get(i).getId() == categoryId) {
                selectedPosition = i;
            }
        }
        indicatorAdapter.notifyDataSetChanged();
        final int finalSelectedPosition = selectedPosition;
        // The tab selection is applied 100 ms later on the main thread rather than right after the
        // notify.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                indicatorView.setSelectedItem(finalSelectedPosition);
            }
        }, 100);
        // Lets loginReceiver open a target that was stored before login; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("user_login");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * A refresh requests page 1 and at once clears the grid, hides the status view and shows the
     * tabs, while load more requests the stored page. page itself changes only in onResult after a
     * non-empty success.
     */
    private void loadRankList(final boolean isRefresh) {
        int pageNum = page;
        if (isRefresh) {
            pageNum = 1;
            statusView.setVisibility(View.GONE);
            rankList.clear();
            rankAdapter.notifyDataSetChanged();
            indicatorView.setVisibility(View.VISIBLE);
        }

        // Each request sends the trimmed search text, the current category, the page number and 20
        // items per page.
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().snsCombineSearch(getTrimmedText(searchEdit), categoryId, pageNum, pageSize, new ResultCallback<TakeStockBean>() {
            @Override
            public void onResult(TakeStockBean result, Object tag) {
                if (isRefresh) refreshLayout.finishRefresh();
                // 1001 is the only code treated as success; any other code shows the server's
                // message.
                if (result.getResponseCode() == 1001) {
                    if (result.getResponseData() != null && result.getResponseData().getList() != null && result.getResponseData().getList().size() != 0) {
                        if (isRefresh) {
                            // Clearing again here leaves only this page even if items were added
                            // between the request and its reply.
                            rankList.clear();
                            // After page 1 arrives, the next load more asks for page 2; after two
                            // more load mores, page is 4.
                            page = 2;
                        } else {
                            refreshLayout.finishLoadMore();
                            page++;
                        }
                        rankList.addAll(result.getResponseData().getList());
                        rankAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or missing list ends paging on load more, or shows the no-data
                        // status on refresh.
                        if (!isRefresh) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            statusView.setType(StatusView.StatusTypeEnum.NO_DATA);
                            statusView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // The refresh case was already finished at the top of onResult.
                    if (!isRefresh) refreshLayout.finishLoadMore();
                    ToastUtils.showMessage(result.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object tag) {
                if (isRefresh) refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore();
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object tag) {

            }
        });
    }

    /**
     * Acts only for logins begun from this screen's entrance type. The stored ids are opened once
     * and then reset to zero, so a later broadcast does nothing.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("all_rank_search_recommend".equals(intent.getStringExtra("entranceType"))) {
                if (companyId != 0 && productId != 0) {
                    EnterpriseIndexActivity.launchCompanyWithProduct(RankSearchActivity.this, companyId, productId);
                    companyId = 0;
                    productId = 0;
                }
            }
        }
    };
}
