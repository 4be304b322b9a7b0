/*
 * Runs a search screen: an input box above eight result tabs, each a BaseSearchFragment in a
 * ViewPager with a MagicIndicator tab strip. onCreate reads the starting tab, a preset keyword and
 * hot-search data from the Intent. It then either opens the keyboard for typing or applies the
 * preset keyword. A search can be typed, picked from a fragment's history or taken from the hot
 * keyword hint. Each one replaces the input with a keyword tag, shows the tabs and passes the
 * keyword to each non-null SearchKeyListener, and focusing the input clears it from them again.
 * EventBus messages switch tabs and drive the share flow, which asks for a page's list size before
 * fetching share info.
 */
package com.galvinor.tvn.mainfragment.news.search;


import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.Analytics;
import app.net.ApiServiceFactory;
import app.share.ShareDialog2;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.ToastUtils;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.HotSearchBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.RoundUpSearchShareInfoBean;
import com.galvinor.tvn.component.CustomViewPager;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/*
 * 功    能：搜索页面 <br>
 */
public class SearchActivity extends BaseActivity {

    /**
     * The bound view fields are filled by ButterKnife.bind in onCreate and set to null by unbind.
     * While a search is shown, this box is GONE and the keyword sits in mKeyWordsTagTv instead.
     */
    @BindView(R.id.activity_search_search_et)
    public EditText mSearchEt;
    @BindView(R.id.activity_search_magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.activity_search_view_pager)
    public CustomViewPager mViewPager;
    @BindView(R.id.activity_search_division_line_view)
    public View mDivisionLine;
    @BindView(R.id.activity_search_back_iv)
    public ImageView mBackIv;
    @BindView(R.id.activity_search_container_rl)
    public RelativeLayout mSearchInputContainer;
    /**
     * Shows the trimmed keyword of the current search in place of the input box; tapping it
     * empties the box and reopens it for typing.
     */
    @BindView(R.id.activity_search_search_tag_tv)
    public TextView mKeyWordsTagTv;
    @BindView(R.id.activity_search_share_iv)
    public ImageView mShareIv;
    /**
     * The input's focus listener swaps this button and mShareIv: start-search while the input has
     * focus, share once it loses focus.
     */
    @BindView(R.id.activity_search_start_search_tv)
    public TextView mStartSearchTv;

    public ViewPagerAdapter pagerAdapter;
    /**
     * Tab order is fixed. Index i here is page i in ViewPagerAdapter.getItem, the event id in
     * trackSearchType, the SearchTypeEn ordinal mapped in init and the index that
     * onMessageEventPosted switches to, so changing the order means changing all of them.
     */
    public String[] tabTitles = {"综合", "文章", "视频", "企业", "研报", "EN", "专题", "活动"};
    public  CommonNavigatorAdapter navigatorAdapter;
    /**
     * Preset keyword from the Intent; when it is non-empty, onCreate applies it after 300 ms
     * instead of opening the keyboard.
     */
    public String searchKey;
    /**
     * Keyword of the latest search, exactly as passed to the listeners; null until the first
     * search.
     */
    public String searchKeyWord;
    /**
     * Starting tab from the searchType extra; page changes later update selectedPageIndex, not
     * this.
     */
    public int selectedPosition;
    /**
     * Entries are called in insertion order and null entries are skipped. A listener added twice
     * is called twice, and removeListener drops only one occurrence. A listener that adds or
     * removes listeners while being called makes the for-each loop throw
     * ConcurrentModificationException.
     */
    public List<SearchKeyListener> listeners = new ArrayList<>();

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    /**
     * Callback for the result fragments: onSearch gets each new keyword from showSearchResult, and
     * onSearchCleared fires whenever the input gains focus.
     */
    public interface SearchKeyListener {
        void onSearch(String keyword);

        void onSearchCleared();
    }

    public ShareDialog2 shareDialog;
    /**
     * Hot keyword from the Intent, shown as the hint; doSearch searches it when the box is left
     * empty.
     */
    public String hotSearchKeyWords;
    /**
     * Hint used when there is no hot keyword; doSearch compares the current hint with it to tell
     * whether an empty box has a fallback keyword.
     */
    public String defaultHint = "搜索文章、企业、研报、活动";
    /**
     * Put unchanged into every fragment's arguments; null if the Intent has no such extra.
     */
    public ArrayList<HotSearchBean.ResponseDataBean> hotSearchList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        setTitleBarVisible(false);
        // init must run first: it sets the adapter and the selectedPosition that initIndicator
        // reads, and it registers with EventBus.
        init();
        initIndicator();
        initListeners();
        if (isEmpty(searchKey)) {
            mSearchEt.setFocusable(true);
            mSearchEt.setFocusableInTouchMode(true);
            mSearchEt.requestFocus();

            // 延迟200毫秒弹出软键盘
            Timer timer = new Timer();
            // The TimerTask runs on the Timer's own thread after 200 ms, not on the main thread.
            timer.schedule(new TimerTask() {
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(mSearchEt, 0);
                }
            }, 200);
        } else {
            // A Handler created here posts to the main thread; searchKey is non-empty in this
            // branch, which applySearchKey needs for key.length().
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("BaseSearchFragment", "发起搜索");
                    applySearchKey(searchKey);
                }
            }, 300);
        }

    }

    private void initListeners() {
        // Tapping the input area reopens editing. It shows the box, focuses it (firing the focus
        // listener below) and hides the tag. The cursor goes to the end of the trimmed text, so
        // for "abc  " it lands at 3.
        mSearchInputContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEt.setVisibility(View.VISIBLE);
                mSearchEt.requestFocus();
                mSearchEt.setSelection(getTrimmedText(mSearchEt).length());
                mKeyWordsTagTv.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSearchEt, 0);
            }
        });
        // Gaining focus means a new query is being typed: tabs and divider hide, setScanScroll is
        // turned off, the start button replaces share and the listeners drop the last keyword.
        // Losing focus, as applySearchKey's clearFocus causes, only swaps the buttons back.
        mSearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    magicIndicator.setVisibility(View.GONE);
                    mDivisionLine.setVisibility(View.GONE);
                    mViewPager.setScanScroll(false);
                    mStartSearchTv.setVisibility(View.VISIBLE);
                    mShareIv.setVisibility(View.GONE);
                    //回调，外部fragment移除和重置前次的搜索词
                    for (SearchKeyListener listener : listeners) {
                        if (listener != null) {
                            listener.onSearchCleared();
                        }
                    }
                } else {
                    mStartSearchTv.setVisibility(View.GONE);
                    mShareIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on an action without a KeyEvent, or on the key-down of a hardware key,
                // so one press searches once. Returning false leaves default editor handling in
                // place.
                if (actionId == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        SearchActivity.this.doSearch();
                    }
                }

                return false;
            }
        });
        // Unlike a tap on the input area, which keeps the text, this empties the box before
        // reopening it.
        mKeyWordsTagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchEt.setText("");
                mSearchEt.setVisibility(View.VISIBLE);
                mSearchEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSearchEt, 0);
                mKeyWordsTagTv.setVisibility(View.GONE);
            }
        });
        // The share click sends the selected page index as the event's flag value.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change also logs an analytics event for the newly selected tab.
                selectedPageIndex = position;
                trackSearchType(position);
            }
        });
    }

    private void initIndicator() {
        // Builds the tab strip: one title view per tabTitles entry, a 28 dp underline and an 8 dp
        // gap between titles.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.setLeftPadding(DensityUtil.dip2px(this, 10.0F));
        commonNavigator.setRightPadding(DensityUtil.dip2px(this, 10.0F));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new  ScaleTransitionPagerTitleView(
                        context);
                commonPagerTitleView.setMinScale(1.f);
                commonPagerTitleView.setText(tabTitles[index]);
                commonPagerTitleView.setNormalColor(
                        getResources().getColor(R.color.text_color_black_low));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                commonPagerTitleView.setTextSize(14);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Title taps move the pager; ViewPagerHelper.bind below carries the
                        // pager's scrolling back to the strip.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 28 dp width set below, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0D));
                indicator.setColors(getResources().getColor(R.color.text_color_blue));
                indicator.setLineHeight(UIUtil.dip2px(context, 2D));
                indicator.setLineWidth(UIUtil.dip2px(context, 28D));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2D));
                return indicator;
            }


        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An empty ColorDrawable whose intrinsic width is set to 8 dp, so the divider only adds
        // space between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(SearchActivity.this, 8D);
            }

        });
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Sets the starting page and informs the indicator directly, so the strip marks
        // selectedPosition from the start.
        mViewPager.setCurrentItem(selectedPosition);
        magicIndicator.onPageSelected(selectedPosition);
    }

    private void init() {
        // Unregistered in onDestroy; onMessageEventPosted receives posts in between.
        EventBus.getDefault().register(this);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A limit of 7 with 8 pages keeps every created page's fragment alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(7);
        mViewPager.setAdapter(pagerAdapter);
        // Stays off until showSearchResult turns setScanScroll back on.
        mViewPager.setScanScroll(false);
        // Defaults to ROUND_UP. The chain maps ordinals 0 to 7 to the same tab index, so VIDEO
        // (ordinal 2) opens tab 2; any other value falls back to tab 0.
        int type = getIntent().getIntExtra("searchType", SearchTypeEn.ROUND_UP.ordinal());
        if (type == SearchTypeEn.ROUND_UP.ordinal()) {
            selectedPosition = 0;
        } else if (type == SearchTypeEn.ARTICLE.ordinal()) {
            selectedPosition = 1;
        } else if (type == SearchTypeEn.VIDEO.ordinal()) {
            selectedPosition = 2;
        } else if (type == SearchTypeEn.ENTERPRISE.ordinal()) {
            selectedPosition = 3;
        } else if (type == SearchTypeEn.RESEARCH_REPORT.ordinal()) {
            selectedPosition = 4;
        } else if (type == SearchTypeEn.EN.ordinal()) {
            selectedPosition = 5;
        }else if (type == SearchTypeEn.TOPIC.ordinal()) {
            selectedPosition = 6;
        }else if (type == SearchTypeEn.ACTIVITY.ordinal()) {
            selectedPosition = 7;
        }
        else {
            selectedPosition = 0;
        }
        searchKey = getIntent().getStringExtra("searchKey");
        hotSearchKeyWords = getIntent().getStringExtra("hotSearchKeyWords");
        // doSearch later reads this hint back to decide how to treat an empty box.
        if (!isEmpty(hotSearchKeyWords)) {
            mSearchEt.setHint(hotSearchKeyWords);
        } else {
            mSearchEt.setHint(defaultHint);
        }
        hotSearchList = getIntent().getParcelableArrayListExtra("hotSearchList");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish shares that it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @OnClick({R.id.activity_search_back_iv,R.id.activity_search_share_iv,R.id.activity_search_start_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_search_back_iv:
                finish();
                break;
            case R.id.activity_search_start_search_tv:
                doSearch();
                break;
            case R.id.activity_search_share_iv:
                // Sharing takes two steps. This posts the current page index as a list-size query.
                // When a "currentSizeResult" event comes back, onMessageEventPosted requests share
                // info only if the size is above 0.
                MessageEvent event = new MessageEvent("getCurrentDataListSize");
                event.setFlagValue(selectedPageIndex);
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * Applies a keyword from the Intent or from a fragment's history click as if it had been
     * searched; key must be non-null. searchKeyWord keeps key as given, while the tag shows it
     * trimmed: " tea " is passed on as " tea " but shown as "tea".
     */
    private void applySearchKey(String key) {
        mSearchEt.setText(key);
        mSearchEt.setSelection(key.length());
        searchKeyWord = key;
        // If the box had focus, this fires the focus listener's lost-focus branch, which swaps the
        // start button back to share.
        mSearchEt.clearFocus();
        mKeyWordsTagTv.setText(getTrimmedText(mSearchEt));
        mKeyWordsTagTv.setVisibility(View.VISIBLE);
        mSearchEt.setVisibility(View.GONE);
        showSearchResult();
    }

    /**
     * Called from the keyboard's search action and from the start button. An empty box is refused
     * only while the hint is still defaultHint. With a hot keyword hint, an empty box searches
     * that keyword and writes it into the box. Otherwise the trimmed text is used, so "  car "
     * becomes "car".
     */
    private void doSearch() {
        if (isEmpty(mSearchEt) && defaultHint.equals(mSearchEt.getHint().toString())) {
            ToastUtils.showMessage("请输入关键字");
            mSearchEt.requestFocus();
            return;
        } else {
            hideKeyboard();
            if (isEmpty(mSearchEt)) {
                searchKeyWord = hotSearchKeyWords;
                mSearchEt.setText(searchKeyWord);
            } else {
                searchKeyWord = getTrimmedText(mSearchEt);
            }
            // The tag is read from the box, which the branch above has just filled if it was
            // empty.
            mKeyWordsTagTv.setText(getTrimmedText(mSearchEt));
            mKeyWordsTagTv.setVisibility(View.VISIBLE);
            mSearchEt.setVisibility(View.GONE);
            showSearchResult();
        }
    }

    /**
     * Shared final step of doSearch and applySearchKey: shows the tabs and divider, turns
     * setScanScroll back on and sends searchKeyWord to each non-null listener.
     */
    private void showSearchResult() {
        magicIndicator.setVisibility(View.VISIBLE);
        mDivisionLine.setVisibility(View.VISIBLE);
        mViewPager.setScanScroll(true);
        //回调，通知外部fragment使用新的搜索词
        for (SearchKeyListener listener : listeners) {
            if (listener != null) {
                listener.onSearch(searchKeyWord);
            }
        }
    }

    public void addListener(SearchKeyListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SearchKeyListener listener) {
        listeners.remove(listener);
    }

    /**
     * Maps page index 0 to 7 to its analytics event id in tab order. Any other value leaves
     * eventId null, and nothing is logged. The parameter hides the field of the same name.
     */
    private void trackSearchType(int selectedPosition) {
        String eventId = null;

        switch (selectedPosition) {
            case 0:
                eventId = "search_all";
                break;
            case 1:
                eventId = "search_article";
                break;
            case 2:
                eventId = "search_video";
                break;
            case 3:
                eventId = "search_enterprise";
                break;
            case 4:
                eventId = "search_report";
                break;
            case 5:
                eventId = "search_en";
                break;
            case 6:
                eventId = "search_specialTopic";
                break;
            case 7:
                eventId = "search_activity";
                break;
            default:
                break;

        }

        if (!TextUtils.isEmpty(eventId)) {
            Analytics.onEvent(this, eventId);
        }

    }

    /**
     * Position i gets the fragment for tabTitles[i]. Each fragment's history click runs
     * applySearchKey, and its arguments carry hotSearchList and "selfPosition", its own index.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            BaseSearchFragment fragment = null;

            if (position == 0)
                fragment = new RoundUpFragment();

            if (position == 1)
                fragment = new NewsSearchFragment();

            if (position == 2)
                fragment = new VideoSearchFragment();

            if (position == 3)
                fragment = new EnterpriseSearchFragment();

            if (position == 4)
                fragment = new ReportSearchFragment();

            if (position == 5)
                fragment = new AutoNewsSearchFragment();
            if (position == 6)
                fragment = new TopicSearchFragment();
            if (position == 7)
                fragment = new FindSearchFragment();

            if (fragment != null) {
                //设置历史搜索词点击监听
                fragment.setHistoryClickListener(new BaseSearchFragment.SearchQueryListener() {
                    @Override
                    public void onHistoryClick(String query) {
                        applySearchKey(query);
                    }
                });

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("hotSearchList", hotSearchList);
                bundle.putInt("selfPosition", position);
                fragment.setArguments(bundle);
            }

            // Null for a position outside 0 to 7.
            return fragment;
        }

        @Override
        public int getCount() {
            // Equals tabTitles.length, 8, so the pager asks getItem only for positions 0 to 7.
            return tabTitles.length;
        }
    }

    /**
     * Asks the server for share info on the box's trimmed text, which holds the current keyword.
     * Code 1001 with data opens the share dialog, and 1001 without data shows a failure toast. Any
     * other code shows the server's message, and an error dismisses loading and shows the error
     * text.
     */
    private void requestShareInfo() {
        ApiServiceFactory.getInstance()
                .getArticleApi()
                .getSearchShareInfo(getTrimmedText(mSearchEt), new ResultCallback<RoundUpSearchShareInfoBean>() {
                    @Override
                    public void onError(ErrorInfo error, Object o) {
                        dismissLoading();
                        ToastUtils.showMessage(error.getMessage());
                    }

                    @Override
                    public void onComplete(Object o) {
                        showLoading();
                    }

                    @Override
                    public void onResult(RoundUpSearchShareInfoBean bean, Object o) {
                        dismissLoading();
                        if (bean.getResponseCode() == 1001) {
                            if (bean.getResponseData() != null) {
                                showShareDialog(bean.getResponseData().getShareTitle(),
                                        bean.getResponseData().getShareDescription(), bean.getResponseData().getShareLink(),
                                        bean.getResponseData().getShareImage());
                            } else {
                                ToastUtils.showMessage("获取分享信息失败");
                            }
                        } else {
                            ToastUtils.showMessage(bean.getResponseMessage());
                        }
                    }
                });
    }

    /**
     * One dialog is created on first use and reused; each call replaces its data before showing
     * it.
     */
    private void showShareDialog(String title, String remark, String url, String imgUrl) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(this, "", "", "", "");
        }
        shareDialog.updateShareData(title, remark, url, imgUrl);
        shareDialog.show();
    }

    /**
     * The selected page index.
     */
    public int selectedPageIndex = 0;

    /**
     * Delivered on the main thread. Tab messages run in tabTitles order from "article" (1) to
     * "activity" (7), with none for tab 0. Each calls magicIndicator.onPageSelected along with
     * setCurrentItem so the strip matches the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPosted(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "article":
                mViewPager.setCurrentItem(1);
                magicIndicator.onPageSelected(1);
                break;
            case "video":
                mViewPager.setCurrentItem(2);
                magicIndicator.onPageSelected(2);
                break;
            case "enterprise":
                mViewPager.setCurrentItem(3);
                magicIndicator.onPageSelected(3);
                break;
            case "report":
                mViewPager.setCurrentItem(4);
                magicIndicator.onPageSelected(4);
                break;
            case "en":
                mViewPager.setCurrentItem(5);
                magicIndicator.onPageSelected(5);
                break;
            case "topic":
                mViewPager.setCurrentItem(6);
                magicIndicator.onPageSelected(6);
                break;
            case "activity":
                mViewPager.setCurrentItem(7);
                magicIndicator.onPageSelected(7);
                break;
            case "currentSizeResult":
                Logger.info("当前fragment的列表数据量---->" + messageEvent.getFlagValue());
                // flagValue carries the page's list size, so share info is fetched only when the
                // page has at least one item.
                if (messageEvent.getFlagValue() > 0) {
                    requestShareInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to EasyPermissions with the share dialog as receiver, but only
        // once a dialog has been created.
        if (shareDialog != null) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, shareDialog);
        }
    }
}
