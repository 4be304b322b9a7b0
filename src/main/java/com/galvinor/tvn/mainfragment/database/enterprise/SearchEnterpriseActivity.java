package com.galvinor.tvn.mainfragment.database.enterprise;

import a.b.z.d.n_2;
import a.b.z.d.q_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import shared.app.core.common.SearchHistoryHelper;
import shared.app.core.common.TabTitleView;
import shared.app.core.listener.OnClickCallback;
import shared.app.core.listener.OnHotSearchTagClickListener;
import shared.app.core.listener.OnRankDataListener;
import shared.app.core.net.ApiManager;
import shared.app.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import m.a.a.a.f_2;
import m.a.a.a.h.d.b.d_2;

import n.a.b_2;

import net.lucode.hackware.magicindicator.MagicIndicator;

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
    public SearchHistoryHelper searchHistory;
    public ArrayList<String> historyList;
    public String searchKeyword;
    public String[] tabTitles = new String[]{"浏览量", "收藏", "推荐"};

    public DailyRankBean.ResponseDataBean rankData;
    public m.a.a.a.h.d.b.a_2 navigatorAdapter;
    public List<OnRankDataListener> rankListeners = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_enterprise);
        ButterKnife.a(this);
        setDarkMode(false);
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
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        // The keyboard is requested 200 ms later on a Timer thread because showSoftInput usually
        // has no effect before the layout has attached the focused EditText.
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
        m.a.a.a.h.d.a_2 commonNavigator = new m.a.a.a.h.d.a_2(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigatorAdapter = new m.a.a.a.h.d.b.a_2() {
            @Override
            public int a() {
                // The tab count and the pager count both come from tabTitles, so the indicator and
                // the pages stay matched at three.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public d_2 a(Context context, final int index) {
                TabTitleView title = new TabTitleView(context);
                title.setMinScale(1.0f);
                title.setText(tabTitles[index]);
                title.setNormalColor(getResources().getColor(R.color.text_color_666666));
                title.setSelectedColor(getResources().getColor(R.color.text_color_black));
                title.setTextSize(14);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public m.a.a.a.h.d.b.c_2 a(Context context) {
                // No tab indicator line is drawn.
                return null;
            }


        };

        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        f_2.a(magicIndicator, mViewPager);
    }

    private void initListeners() {
        this.mFlowLayout.setOnHotSearchTagClickListener(new OnHotSearchTagClickListener() {
            @Override
            public void onTagClick(int i, String tag) {
                search(tag);
            }
        });
        this.mDeleteHistoryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchHistory.clear();
                mDeleteHistoryRl.setVisibility(View.GONE);
                SearchEnterpriseActivity.this.mLabelsview.setVisibility(View.GONE);
            }
        });
        this.mLabelsview.setOnLabelClickListener(new LabelsView.c_2() {
            @Override
            public void a(TextView textView, Object o, int i) {
                search(((String) o));
            }
        });
        this.mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Both IME_NULL, the hardware Enter key, and the search action are accepted, but
                // only when a key event is present, so a soft-keyboard action that has no KeyEvent
                // is ignored. Returning false lets the system handle the action too.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent != null) {
                        if (!isEmpty(mSearchEt)) {
                            // All spaces are removed, not just leading and trailing ones, so "a b"
                            // is searched as "ab".
                            searchKeyword = getInputText(mSearchEt).replace(" ", "");
                            search(searchKeyword);
                        } else {
                            ToastUtil.showToast("请输入关键字");
                            mSearchEt.requestFocus();
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * The history section itself is always visible. The delete row and the labels are hidden when
     * the history is null or empty.
     */
    private void loadHistory() {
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
        this.searchHistory = new SearchHistoryHelper("enterprise");
        loadRankData();
        this.loadHistory();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel_tv_enterprise:
                // The cancel text acts as the search button. An empty field shows a toast and
                // takes focus back instead of searching.
                if (!isEmpty(mSearchEt)) {
                    searchKeyword = getInputText(mSearchEt).replace(" ", "");
                    search(searchKeyword);
                } else {
                    ToastUtil.showToast("请输入关键字");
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
        // The helper is rebuilt on every resume so history added on the results screen shows up
        // when the user returns. This repeats the work initData did on first launch.
        this.searchHistory = new SearchHistoryHelper("enterprise");
        this.loadHistory();
    }

    private void loadRankData() {
        ApiManager.getInstance().getEnterpriseService().getDailyRank(new b_2<DailyRankBean>() {
            @Override
            public void a(DailyRankBean responseData, Object extra) {
                // A success code with no data is handled like an error: the server message is
                // shown and the hot-search areas are hidden.
                if (responseData.getResponseCode() == 1001 && responseData.getResponseData() != null) {
                    rankData = responseData.getResponseData();
                    ll_all_search.setVisibility(View.VISIBLE);
                    tv_all_search_enterprise.setVisibility(View.VISIBLE);
                    mFlowLayout.setVisibility(View.VISIBLE);
                    mFlowLayout.setData(rankData.getHotkeyList());
                    flowLayout.setData(getRankData().getHotkeyList(), R.layout.item_flow_layout, new FlowLayout.ItemBinder() {
                        @Override
                        public void onBind(final Object item, FlowLayout.ItemHolder itemHolder, View itemView, int childPos) {
                            itemHolder.setText(R.id.tv_label_name, item.toString());
                            itemHolder.setOnClickCallback(new OnClickCallback() {
                                @Override
                                public void onClick() {
                                    searchKeyword = item.toString();
                                    search(searchKeyword);
                                }
                            });
                        }
                    });
                    // Fragments that registered before the rank data arrived are given it here.
                    // Fragments created later can read getRankData(), which is null until this
                    // reply comes.
                    for (OnRankDataListener it : rankListeners) {
                        it.onRankData(rankData);
                    }
                } else {
                    ToastUtil.showToast(responseData.getResponseMessage());
                    ll_all_search.setVisibility(View.GONE);
                    tv_all_search_enterprise.setVisibility(View.GONE);
                }
            }

            @Override
            public void a(n.d.b_2 e, Object extra) {
                ToastUtil.showToast(e.c());
            }

            @Override
            public void a(Object extra) {

            }
        });
    }

    public DailyRankBean.ResponseDataBean getRankData() {
        return rankData;
    }

    /**
     * Listeners are kept until removeRankListener is called, so each fragment that adds itself has
     * to remove itself or the activity keeps holding it.
     */
    public void addRankListener(OnRankDataListener listener) {
        rankListeners.add(listener);
    }

    public void removeRankListener(OnRankDataListener listener) {
        rankListeners.remove(listener);
    }

    /**
     * Every search opens the results screen and closes this one. The field is cleared afterwards
     * so a stale keyword is not left behind.
     */
    public void search(String key) {
        Intent intent = new Intent();
        intent.putExtra("searchKey", key);
        intent.setClass(this, SearchKeywordsResultActivity.class);
        startActivity(intent);
        finish();
        mSearchEt.setText("");
    }


    public class SearchPagerAdapter extends q_2 {

        public SearchPagerAdapter(n_2 fm) {
            super(fm);
        }

        /**
         * Tab position 0, 1 or 2 is passed on as the "type" argument, in the same order as
         * tabTitles. Any other position gets no type.
         */
        @Override
        public Fragment a(int position) {
            EnterpriseSearchRankingListFragment searchResultFragment =
                    new EnterpriseSearchRankingListFragment();
            Bundle bundle = new Bundle();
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
