/*
 * Shows the start page of an enterprise search: stored history as labels, a row of hot keywords
 * from the daily rank request, and three ranking pages under a tab strip. Every way to search goes
 * through search: a history label, a hot keyword, the keyboard action or the search button. search
 * needs a logged-in user, saves the keyword to history and opens EnterpriseSearchActivity with the
 * select-mode extras this activity was started with. Without a login, the keyword waits in
 * pendingKeyWords until a user_login broadcast tagged for this page replays it. onResume reloads
 * the history each time the page comes back.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;

import app.imageviewer.SearchHistory;
import app.net.ApiServiceFactory;
import app.util.ToastUtils;
import app.util.UserInfoUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.bean.DailyRankBean;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.widget.LimitRowTagFlowLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class EnterpriseSearchHistoryActivity extends BaseActivity {

    @BindView(R.id.activity_enterprise_search_history_back_iv)
    public ImageView mBackIv;
    @BindView(R.id.activity_enterprise_search_history_delete_history_iv)
    public ImageView mDeleteHistoryIv;
    @BindView(R.id.activity_enterprise_search_history_et)
    public EditText mSearchEt;
    @BindView(R.id.activity_enterprise_search_history_search_tv)
    public TextView mSearchTv;
    @BindView(R.id.activity_enterprise_search_history_limit_flow_layout)
    public LimitRowTagFlowLayout mLimitRowTagFlowLayout;
    @BindView(R.id.activity_enterprise_search_history_labelsview)
    public LabelsView mHistoryLabelsView;
    @BindView(R.id.activity_enterprise_search_history_history_ll)
    public LinearLayout mHistoryLl;
    @BindView(R.id.activity_enterprise_search_history_viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.activity_enterprise_search_history_indicator)
    public MagicIndicator magicIndicator;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Built in init; read in onResume to fill the labels, added to in search and emptied by the
     * delete icon.
     */
    public SearchHistory searchHistory;
    public ArrayList<String> history;
    /**
     * Stays false through the first onResume, so the keyboard pops up only when the page comes
     * back to the front, for example after a search.
     */
    public boolean resumed;
    /**
     * Null until the first successful daily rank response, and it stays null if that request
     * fails.
     */
    public DailyRankBean.ResponseDataBean rankData;
    public BroadcastReceiver loginReceiver;
    /**
     * Holds the keyword to replay after login, and is set back to an empty string once replayed.
     */
    public String pendingKeyWords;
    /**
     * The length of three drives both the tab strip and the pager, and tab index i opens a ranking
     * fragment of type i.
     */
    public String[] tabTitles = {"新企", "靠谱", "热度"};

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with a slide-out, leaving no enter animation for the
        // page below.
        overridePendingTransition(0, R.anim.left_to_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_search_history);
        // Binding must come before init and initTabs, because both use the bound views at once.
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        init();
        initTabs();
        loadDailyRank();
    }

    /**
     * Asks for the daily rank; a response code of 1001 with data fills the hot keyword row, and
     * anything else shows the server message.
     */
    private void loadDailyRank() {
        ApiServiceFactory.getInstance().getShowRoomSupplierApi().getDailyRank(new ResultCallback<DailyRankBean>() {
            @Override
            public void onResult(DailyRankBean bean, Object object) {
                if (bean.getResponseCode() == 1001 && bean.getResponseData() != null) {
                    rankData = bean.getResponseData();
                    // Stored before filling the hot keyword row, so getRankData returns the same
                    // data that the row shows.
                    mLimitRowTagFlowLayout.setData(rankData.getHotkeyList());
                } else {
                    ToastUtils.showMessage(bean.getResponseMessage());
                }
            }

            @Override
            public void onError(ErrorInfo error, Object object) {
                ToastUtils.showMessage(error.getMessage());
            }

            @Override
            public void onComplete(Object object) {
            }
        });
    }

    private void initTabs() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Sets where the strip scrolls a selected title to, a quarter of the strip's width from
        // its left edge.
        navigator.setScrollPivotX(0.25F);
        navigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setMinScale(1.0F);
                clipPagerTitleView.setText(tabTitles[index]);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_666666));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_color_black));
                clipPagerTitleView.setTextSize(14.0F);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each title keeps its own index, so tapping it moves the pager to that
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the selected title.
                return null;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        this.magicIndicator.setNavigator(navigator);
        // Links the strip to the pager, so swiping the pages also moves the selected title.
        ViewPagerHelper.bind(this.magicIndicator, mViewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init; without it, the receiver would keep this activity
        // reachable after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    private void init() {
        searchHistory = new SearchHistory("enterprise");
        // With three pages and a limit of two, every page is within two positions of any other, so
        // all three fragments stay created once visited.
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerAdapter fragmentAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        mLimitRowTagFlowLayout.setOnHotSearchTagClickListener((position, keyWords) -> search(keyWords));
        mHistoryLabelsView.setOnLabelClickListener((view, label, position) -> search((String) label));
        mSearchEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean flag = true;
            // 0 is EditorInfo.IME_NULL, sent for a hardware Enter key, and 3 is IME_ACTION_SEARCH.
            // Any other action, such as Done, is ignored.
            if (actionId != 0 && actionId != 3) {
                flag = false;
            }
            // Runs the search for a soft keyboard action with no key event, or once on key down,
            // and returning false lets the editor handle the action as usual.
            if (flag && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                search(getTrimmedText(mSearchEt));
            }
            return false;
        });
        IntentFilter intentFilter = new IntentFilter("user_login");
        // Runs the search that was waiting for the user to log in
        loginReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a broadcast tagged with the entrance type that search passes to
                // LoginActivity acts here. Emptying pendingKeyWords stops a later login broadcast
                // from running the same search again.
                if (intent != null
                        && "companySearchHistoryPage".equals(intent.getStringExtra("entranceType"))
                        && !TextUtils.isEmpty(pendingKeyWords)) {
                    search(pendingKeyWords);
                    pendingKeyWords = "";
                }
            }
        };
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
    }

    @OnClick({R.id.activity_enterprise_search_history_delete_history_iv, R.id.activity_enterprise_search_history_search_tv, R.id.activity_enterprise_search_history_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_enterprise_search_history_back_iv:
                finish();
                break;
            case R.id.activity_enterprise_search_history_delete_history_iv:
                // Clears the stored history and hides the section at once; onResume would also
                // hide it later, since the list is now empty.
                searchHistory.clear();
                mHistoryLl.setVisibility(View.GONE);
                break;
            case R.id.activity_enterprise_search_history_search_tv:
                search(getTrimmedText(mSearchEt));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so a keyword added by search shows as a label when the user
        // comes back.
        history = searchHistory.getHistory();
        if (history != null && !history.isEmpty()) {
            mHistoryLl.setVisibility(View.VISIBLE);
            mHistoryLabelsView.setLabels(history);
        } else {
            mHistoryLl.setVisibility(View.GONE);
        }
        if (resumed) {
            mSearchEt.requestFocus();
            // Show the soft keyboard after a short delay
            Timer timer = new Timer();
            // A 200 ms delay gives the field time to take focus before the keyboard is asked for.
            // Cancelling inside run ends the Timer's thread after its single task.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mSearchEt, 0);
                    timer.cancel();
                }
            }, 200);
        }
        resumed = true;
    }

    public DailyRankBean.ResponseDataBean getRankData() {
        return rankData;
    }

    private void search(String keyWords) {
        // Returns at once when isEmpty rejects the keyword, so nothing is saved or opened.
        if (isEmpty(keyWords)) {
            return;
        }
        if (!UserInfoUtils.isLoggedIn()) {
            // Parks the keyword and opens login with the entrance type that the receiver in init
            // checks for.
            pendingKeyWords = keyWords;
            LoginActivity.start(this, false, "companySearchHistoryPage");
            return;
        }
        // The history is saved before the result page opens, so onResume shows the new label on
        // return; the input is then cleared.
        searchHistory.add(keyWords);
        mSearchEt.setText("");
        Intent intent = new Intent(this, EnterpriseSearchActivity.class);
        intent.putExtra("keyWords", keyWords);
        // Select mode defaults to false when this page was started without it.
        // getParcelableArrayListExtra returns null when the list extra is missing, and that null
        // is passed on as is.
        intent.putExtra("is_select_mode", getIntent().getBooleanExtra("is_select_mode", false));
        intent.putExtra("advance_select_enterprise_list",
                getIntent().getParcelableArrayListExtra("advance_select_enterprise_list"));
        startActivity(intent);
        overridePendingTransition(R.anim.no_feel_in, R.anim.fade_low_out);
    }

    /**
     * Creates a new ranking fragment for each page position and passes the position as its type
     * argument.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every page fragment be rebuilt whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            fragment = new EnterpriseSearchRankingListFragment();
            Bundle bundle = new Bundle();
            // Positions 0, 1 and 2 map to types 0, 1 and 2. Any other position would get an empty
            // bundle, but getCount of three never asks for one.
            if (position == 0) {
                bundle.putInt("type", 0);
            } else if (position == 1) {
                bundle.putInt("type", 1);
            } else if (position == 2) {
                bundle.putInt("type", 2);
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
