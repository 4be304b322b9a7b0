/*
 * Search entry screen for enterprises: a keyword box with saved history and hot keywords, and
 * three ranking tabs underneath. onCreate binds the views. initViewPager then builds the tab pager
 * and its indicator, attaches listeners, starts the daily rank request, loads the saved history
 * and raises the keyboard. Every route to a query ends in search, which opens the results screen
 * and finishes this one. The routes are the editor action, the cancel text, a history label and a
 * hot keyword. Rank data is stored in rankData when it arrives and pushed to each
 * OnDailyRankListener registered at that moment. History is read again from the "enterprise" store
 * on every resume.
 */
package com.galvinor.tvn.mainfragment.database.enterprise;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.DailyRankBean;
import com.galvinor.tvn.mainfragment.database.enterprise.search.EnterpriseSearchRankingListFragment;
import com.galvinor.tvn.widget.FlowLayout;
import com.galvinor.tvn.widget.LimitRowTagFlowLayout;

import app.imageviewer.SearchHistory;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import app.callback2.OnTapListener;
import app.callback2.OnIntStringListener;
import app.callback2.OnDailyRankListener;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;



import net.lucode.hackware.magicindicator.MagicIndicator;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import net.melsatia.ResultCallback;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SearchEnterpriseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left_back_enterprise)
    public ImageView leftBack;
    @BindView(R.id.search_cancel_tv_enterprise)
    public TextView activitySearchCancelTv;
    @BindView(R.id.ll_edit_layout_enterprise)
    public LinearLayout ll_edit_layout;
    @BindView(R.id.ll_all_search_enterprise)
    public LinearLayout ll_all_search;
    @BindView(R.id.tv_all_search_enterprise)
    public TextView tv_all_search_enterprise;
    @BindView(R.id.search_search_et_enterprise)
    public EditText mSearchEt;
    @BindView(R.id.search_delete_history_iv_enterprise)
    public ImageView mDeleteHistoryIv;
    @BindView(R.id.search_history_labelsview_enterprise)
    public LabelsView mLabelsview;
    @BindView(R.id.search_history_ll_enterprise)
    public LinearLayout mHistoryLl;
    @BindView(R.id.base_search_delete_history_rl_enterprise)
    public RelativeLayout mDeleteHistoryRl;
    @BindView(R.id.search_limit_row_tag_flow_layout_enterprise)
    public LimitRowTagFlowLayout mFlowLayout;
    @BindView(R.id.search_view_pager_enterprise)
    public ViewPager mViewPager;
    @BindView(R.id.search_division_line_view_enterprise)
    public View mDivisionLine;
    @BindView(R.id.flowLayout)
    public FlowLayout flowLayout;
    @BindView(R.id.fragment_enterprise_magicIndicator)
    public MagicIndicator magicIndicator;
    public SearchHistory searchHistory;
    public ArrayList<String> historyList;
    public String searchKeyword;
    /**
     * The number of titles sets the size of both the indicator and the pager, and each title's
     * index picks the type passed to its fragment.
     */
    public String[] tabTitles = new String[]{"浏览量", "收藏", "推荐"};

    /**
     * Null until loadRankData gets a usable response. getRankData returns it as it is, so callers
     * must handle null.
     */
    public DailyRankBean.ResponseDataBean rankData;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Each listener present when rank data arrives is called once with it. A listener added later
     * gets no call and has to read getRankData instead.
     */
    public List<OnDailyRankListener> rankListeners = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_enterprise);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        initViewPager();
    }

    private void initViewPager() {
        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
        activitySearchCancelTv.setOnClickListener(this);
        leftBack.setOnClickListener(this);
        ll_edit_layout.setOnClickListener(this);
        initListeners();
        initData();
        // Focus is placed on the search field so that the keyboard shown below opens on it.
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        // The keyboard request runs once, 200 ms later, on the Timer's own background thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(mSearchEt, 0);
            }

        }, 200);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.25 scrolls a selected tab to a quarter of the bar's width from the left.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three tabs come from tabTitles; the null check would give zero tabs if the array
                // were unset.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView title = new ScaleTransitionPagerTitleView(context);
                title.setMinScale(1.0f);
                title.setText(tabTitles[index]);
                title.setNormalColor(getResources().getColor(R.color.text_color_666666));
                title.setSelectedColor(getResources().getColor(R.color.text_color_black));
                title.setTextSize(14);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the binding at the end of this
                        // method carries pager scrolling back to the titles.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn, so the selected tab is marked only by its title
                // view's colours.
                return null;
            }


        };

        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Passes the pager's page and scroll events to the indicator so both stay in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initListeners() {
        // A hot-keyword tag sends its text straight to search, without the space removal applied
        // to typed input.
        this.mFlowLayout.setOnHotSearchTagClickListener(new OnIntStringListener() {
            @Override
            public void onIntString(int i, String tag) {
                search(tag);
            }
        });
        this.mDeleteHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the store also hides the label list and the delete row, while the
                // history section itself stays visible.
                searchHistory.clear();
                mDeleteHistoryRl.setVisibility(View.GONE);
                SearchEnterpriseActivity.this.mLabelsview.setVisibility(View.GONE);
            }
        });
        this.mLabelsview.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView, Object o, int i) {
                // The labels are the history strings set in loadHistory, so the label object is
                // cast back to String.
                search(((String) o));
            }
        });
        this.mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Both IME_NULL, the hardware Enter key, and the search action are accepted. A
                // hardware key counts only on key-down, and a soft-keyboard action that has no
                // KeyEvent is accepted as is. Returning false lets the system handle the action too.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (!isEmpty(mSearchEt)) {
                            // Spaces are removed everywhere, not just at the ends, so "ab c" is
                            // searched as "abc".
                            searchKeyword = getTrimmedText(mSearchEt).replace(" ", "");
                            search(searchKeyword);
                        } else {
                            ToastUtils.showToast("请输入关键字");
                            mSearchEt.requestFocus();
                        }
                    }
                }
                return false;
            }
        });
    }

    private void loadHistory() {
        // The history section is always shown. Only the labels and the delete row depend on
        // whether entries exist, and a null list counts as empty.
        this.mHistoryLl.setVisibility(View.VISIBLE);
        this.historyList = this.searchHistory.getHistory();
        if (this.historyList != null && !this.historyList.isEmpty()) {
            this.mDeleteHistoryRl.setVisibility(View.VISIBLE);
            this.mLabelsview.setVisibility(View.VISIBLE);
            this.mLabelsview.setLabels(this.historyList);
        } else {
            this.mDeleteHistoryRl.setVisibility(View.GONE);
            this.mLabelsview.setVisibility(View.GONE);
        }
    }

    private void initData() {
        flowLayout.setAlignByCenter(1);
        this.searchHistory = new SearchHistory("enterprise");
        // The rank request is asynchronous, so history labels are filled in before any hot
        // keywords appear.
        loadRankData();
        this.loadHistory();
    }


    @Override
    public void onClick(View view) {
        // Only the cancel text and the back arrow have cases here; any other view falls through to
        // default.
        switch (view.getId()) {
            case R.id.search_cancel_tv_enterprise:
                // The cancel text searches exactly as the keyboard action does, including the
                // toast for empty input.
                if (!isEmpty(mSearchEt)) {
                    searchKeyword = getTrimmedText(mSearchEt).replace(" ", "");
                    search(searchKeyword);
                } else {
                    ToastUtils.showToast("请输入关键字");
                    mSearchEt.requestFocus();
                }
                break;
            case R.id.left_back_enterprise:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new store for the same "enterprise" key is read each time the screen comes to the
        // front, so the labels show the stored history at that moment. On first launch this runs
        // after initData has already loaded it once.
        this.searchHistory = new SearchHistory("enterprise");
        this.loadHistory();
    }

    private void loadRankData() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getDailyRank(new ResultCallback<DailyRankBean>() {
            @Override
            public void onResult(DailyRankBean responseData, Object extra) {
                // Hot keywords are used only when the code is 1001 and data is present. Any other
                // code shows the server's message and hides the hot-search header.
                if (responseData.getResponseCode() == 1001 && responseData.getResponseData() != null) {
                    rankData = responseData.getResponseData();
                    ll_all_search.setVisibility(View.VISIBLE);
                    tv_all_search_enterprise.setVisibility(View.VISIBLE);
                    mFlowLayout.setVisibility(View.VISIBLE);
                    // The same hot keyword list fills two views. Taps on the limited-row tag
                    // layout go through the listener set in initListeners, while flowLayout is
                    // bound item by item below.
                    mFlowLayout.setData(rankData.getHotkeyList());
                    flowLayout.setItems(getRankData().getHotkeyList(), R.layout.item_flow_layout, new FlowLayout.ItemBinder() {
                        @Override
                        public void bind(final Object item, FlowLayout.ItemHolder itemHolder, View itemView, int childPos) {
                            itemHolder.setText(R.id.tv_label_name, item.toString());
                            itemHolder.setOnTapListener(new OnTapListener() {
                                @Override
                                public void onClick() {
                                    // A tapped hot keyword becomes the keyword as-is through
                                    // toString, and the search starts.
                                    searchKeyword = item.toString();
                                    search(searchKeyword);
                                }
                            });
                        }
                    });
                    // Every listener registered by now receives the data once.
                    for (OnDailyRankListener it : rankListeners) {
                        it.onDailyRank(rankData);
                    }
                } else {
                    ToastUtils.showToast(responseData.getResponseMessage());
                    ll_all_search.setVisibility(View.GONE);
                    tv_all_search_enterprise.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorInfo e, Object extra) {
                // On error only a toast appears; the hot-search views keep whatever visibility the
                // layout gave them.
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    public DailyRankBean.ResponseDataBean getRankData() {
        return rankData;
    }

    public void addRankListener(OnDailyRankListener listener) {
        // No duplicate check is made, so a listener added twice is called twice.
        rankListeners.add(listener);
    }

    public void removeRankListener(OnDailyRankListener listener) {
        // Removes one occurrence of the listener, matched by equals.
        rankListeners.remove(listener);
    }

    public void search(String key) {
        // The results screen receives the keyword as the "searchKey" extra. This screen is
        // finished right after starting it, so going back from the results does not return here.
        Intent intent = new Intent();
        intent.putExtra("searchKey", key);
        intent.setClass(this, SearchKeywordsResultActivity.class);
        startActivity(intent);
        finish();
        // Clearing the field still runs after finish, because finish only schedules the activity's
        // end.
        mSearchEt.setText("");
    }


    /**
     * Holds the three ranking fragments. As a FragmentPagerAdapter it keeps each fragment it
     * creates, so getItem runs once per position while the manager retains that fragment.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            EnterpriseSearchRankingListFragment searchResultFragment =
                    new EnterpriseSearchRankingListFragment();
            Bundle bundle = new Bundle();
            // The type argument equals the position: the second tab, "收藏", gets type 1.
            if (position == 0) {
                bundle.putInt("type", 0);
            } else if (position == 1) {
                bundle.putInt("type", 1);
            } else if (position == 2) {
                bundle.putInt("type", 2);
            }
            searchResultFragment.setArguments(bundle);
            return searchResultFragment;
        }

        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }
    }
}
