/*
 * Builds the news tab: a swipeable pager of channel pages under a scrolling title bar, a rotating
 * hot-search bar, and a home advertisement shown either as a floating image or as a popup dialog.
 * initView binds the views, registers for the local "user_login" broadcast and for EventBus, wires
 * the click and page listeners, and then starts three requests: the advertisement, the hot search
 * words and the channel list. Each channel response is stored in channelBean and handed to
 * applyChannels, which copies it into channels and channelTitles. Both the pager adapter and the
 * navigator adapter read those two lists; the first load builds both adapters and later loads only
 * notify them. A channel switch asked for before the list exists is parked in pendingChannelId or
 * pendingIndex and applied by selectChannelById once channels are ready.
 */
package com.galvinor.tvn.mainfragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvinor.tvn.MainActivity;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseFragment;
import com.galvinor.tvn.bean.AdvertisementEntity;
import com.galvinor.tvn.bean.ArticleChannelBean;
import com.galvinor.tvn.bean.HotSearchBean;
import com.galvinor.tvn.bean.MessageEvent;
import com.galvinor.tvn.bean.NavigateBean;
import com.galvinor.tvn.component.ScaleTransitionPagerTitleView;
import com.galvinor.tvn.login.LoginActivity;
import com.galvinor.tvn.mainfragment.news.ChannelManagerActivity;
import com.galvinor.tvn.mainfragment.news.newsPlay.NewsPlayActivity;
import com.galvinor.tvn.mainfragment.news.pageFragment.ColumnFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.DataFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.FocusFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.HeadlinesFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.InternalReferenceFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.NewsFlashFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.OrdinaryArticleFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.ResearchReportFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.TopicFragment;
import com.galvinor.tvn.mainfragment.news.pageFragment.VideoFragment;
import com.galvinor.tvn.mainfragment.news.search.SearchActivity;
import com.galvinor.tvn.mainfragment.news.search.SearchTypeEn;
import com.galvinor.tvn.widget.StatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.melsatia.ResultCallback;
import app.error.ErrorInfo;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import network.packparam.MyJson;

import org.greenrobot.eventbus.ThreadMode;

import app.net.ApiServiceFactory;
import app.analytics.Analytics;
import app.callback2.OnFlagListener;
import app.callback2.OnVoidListener;
import app.dialog2.HomeAdDialog;
import app.util.ActivityNavigator;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;
import app.util.UserInfoUtils;
import app.util.WindowUtil;

public class NewsFragment extends BaseFragment {

    /**
     * Runs on the main thread for non-sticky events. "toVideo" jumps to channel id 60, which the
     * pager adapter maps to VideoFragment; if channels are still empty, selectChannelById's guard
     * drops the request instead of parking it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBusMessage(MessageEvent messageEvent) {
        if ("toVideo".equals(messageEvent.getMessage())) {
            selectChannelById(60);
        }
    }

    /**
     * Enabled channels in display order. A channel's index here is both its pager position and its
     * title index, so it must stay parallel to channelTitles. Only applyChannels refills it.
     */
    public List<ArticleChannelBean.ResponseDataBean.IsUseListBean> channels = new ArrayList<>();
    /**
     * Both navigator fields are created together in initNavigator and stay null until the first
     * rebuild in applyChannels.
     */
    public CommonNavigatorAdapter navigatorAdapter;
    public CommonNavigator navigator;

    /**
     * Set in the rebuild path of applyChannels; applyChannels(false) treats null here as "no pages
     * yet" and skips the refresh.
     */
    public ViewPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public StatusView statusView;
    public MagicIndicator magicIndicator;
    public ImageView titleRightIv;
    public RelativeLayout searchRl;
    public RelativeLayout indicatorContainer;
    public View statusBarView;
    public ViewFlipper viewFlipper;
    /**
     * Titles in the same order as the viewFlipper children, so the flipper's displayed child index
     * also indexes this list when the search screen is opened.
     */
    public List<String> hotSearchWords = new ArrayList<>();
    public final int maxChannels = 16;

    /**
     * Holds the class name of each entry in channels at the same index; the navigator adapter
     * builds its titles from this list.
     */
    public List<String> channelTitles = new ArrayList<>();

    /**
     * Channel id returned by the channel manager screen; it is applied after the refresh that
     * follows, and reset to -1 by selectChannelById.
     */
    public int pendingChannelId = -1;
    /**
     * Holds the flag value of a "switch_channel" event that arrived while channels was empty;
     * selectChannelById treats it as a channel id after the first rebuild.
     */
    public int pendingIndex = -1;

    /**
     * Set by the login broadcast; when it is "news_focus", a non-rebuild applyChannels returns the
     * pager to page 0 if no pending channel id is waiting.
     */
    public String entranceType;

    public LinearLayout searchContainer;
    public ImageView channelCover;

    /**
     * Latest channel data, taken either from the server response or, for logged-out users, from
     * the channel manager's result Intent; applyChannels replaces it with its filtered form.
     */
    public ArticleChannelBean.ResponseDataBean channelBean;
    /**
     * Fires on the local "user_login" broadcast registered in initView: it reloads channels for
     * the new user and runs the QR-code preload.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("news_focus".equals(intent.getStringExtra("entranceType"))) {
                entranceType = "news_focus";
            }
            requestChannels();

            loadConfig();
        }
    };


    /**
     * Observers told the fragment's hidden state from onHiddenChanged; callers add and remove
     * themselves through the two methods below.
     */
    public List<OnFlagListener> listeners = new ArrayList<>();

    public void addListener(OnFlagListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnFlagListener listener) {
        listeners.remove(listener);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    /**
     * Request code 1 is the channel manager screen started from titleRightIv. Result 1 carries a
     * channel id plus an isNeedRefresh flag; result 2 only asks for a refresh. A logged-out user's
     * edited channel list comes back in the Intent and is applied locally, while a logged-in
     * user's list is fetched again from the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            // Stored before any refresh so that the non-rebuild branch of applyChannels can select
            // this channel once the new list is in place.
            pendingChannelId = data.getIntExtra("channelId", -1);
            boolean isNeedRefresh = data.getBooleanExtra("isNeedRefresh", false);
            if (isNeedRefresh) {
                if (!UserInfoUtils.isLoggedIn()) {
                    channelBean = data.getParcelableExtra("bean");
                    applyChannels(false);
                } else {
                    requestChannels();
                }
            } else {
                // With no refresh needed, the current pages remain, so the pager only jumps to the
                // chosen channel.
                selectChannelById(pendingChannelId);
            }
        } else if (requestCode == 1 && resultCode == 2) {
            if (!UserInfoUtils.isLoggedIn()) {
                channelBean = data.getParcelableExtra("bean");
                applyChannels(false);
            } else {
                requestChannels();
            }
        }
    }

    /**
     * 根据频道数据刷新标题列表与页面
     *
     * @param rebuild 是否重新创建 PagerAdapter 与 Navigator
     */
    private void applyChannels(boolean rebuild) {
        // A missing response leaves the lists, the adapters and any pending selection unchanged.
        if (channelBean == null) {
            return;
        }
        // The filtered result replaces channelBean, so the search click and the channel manager
        // extra also see the filtered list.
        channelBean = UserInfoUtils.filterChannels(channelBean);
        // If the enabled list is null, channels and channelTitles keep their previous contents,
        // but the adapters below are still refreshed.
        if (channelBean.getIsUseList() != null) {
            channelTitles.clear();
            channels.clear();
            channels.addAll(channelBean.getIsUseList());
            for (int i = 0; i < channels.size(); i++) {
                String className = channels.get(i).getClassName();
                channelTitles.add(className);
            }
        }
        if (rebuild) {
            // getChildFragmentManager needs the fragment to be attached, so a response arriving
            // after detach builds nothing.
            if (!isAdded()) {
                return;
            }
            pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            // Keeps up to five pages on each side of the current one alive while swiping.
            viewPager.setOffscreenPageLimit(5);
            viewPager.setAdapter(pagerAdapter);
            initNavigator();

            // Applies a "switch_channel" request that came in before any channels existed.
            if (pendingIndex != -1) {
                selectChannelById(pendingIndex);
            }
        } else {
            // No adapter yet (for example, a logged-out result arriving before the first load)
            // means the data is only stored; the later rebuild will use it.
            if (pagerAdapter == null) {
                return;
            }
            // The navigator rebuilds its titles from channelTitles, and the pager adapter's
            // POSITION_NONE forces every page to be recreated for the new order.
            navigatorAdapter.notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();

            // An explicit channel id from the channel manager takes precedence over the post-login
            // "news_focus" entry.
            if (pendingChannelId != -1) {
                selectChannelById(pendingChannelId);
            } else if ("news_focus".equals(entranceType)) {
                selectChannel(0);
            }
        }
    }


    @Override
    public void initView(View view) {
        statusBarView = view.findViewById(R.id.fragment_news_status_bar_view);
        magicIndicator = view.findViewById(R.id.fragment_news_magic_indicator);
        viewPager = view.findViewById(R.id.fragment_news_viewpager);
        statusView = view.findViewById(R.id.fragment_news_status_view);
        titleRightIv = view.findViewById(R.id.fragment_news_title_right_iv);
        searchRl = view.findViewById(R.id.fragment_news_search_rl);
        viewFlipper = view.findViewById(R.id.fragment_news_viewFlipper);
        searchContainer = view.findViewById(R.id.fragment_news_search_container_ll);
        indicatorContainer = view.findViewById(R.id.fragment_news_indicator_container_rl);
        homeAdContainer = view.findViewById(R.id.fragment_news_home_ad_container_rl);
        homeAdContent = view.findViewById(R.id.fragment_news_home_ad_content_iv);
        homeAdQuit = view.findViewById(R.id.fragment_news_home_ad_quit_iv);
        playNewsButton = view.findViewById(R.id.fragment_news_play_news_iv);
        channelCover = view.findViewById(R.id.fragment_news_channel_cover_iv);

        // The loading state stays until requestChannels either hides the view or switches it to
        // NET_ERROR.
        statusView.setType(StatusView.StatusTypeEnum.LOADING);

        // Sizes the spacer view to the system status bar height so the header sits below it.
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height = DensityUtil.getStatusBarHeight(getContext());
        statusBarView.setLayoutParams(lp);
        // Local broadcast only; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter("user_login");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
                    intentFilter);
        }
        // EventBus delivers stored sticky events at registration, so a "switch_channel" event
        // posted earlier arrives here while channels is still empty and goes into pendingIndex.
        EventBus.getDefault().register(this);
        initListeners();

        // These three requests run independently and may complete in any order; only the channel
        // request drives the pager.
        requestAdvertisement();
        requestHotSearch();
        requestChannels();

    }

    /**
     * Calls preloadQrCode and ignores the result, the error and the completion.
     */
    private void loadConfig() {
        ApiServiceFactory.getInstance().getUserApi().preloadQrCode(new ResultCallback<MyJson>() {
            @Override
            public void onResult(MyJson result, Object extra) {
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extra) {

            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    public HomeAdDialog popupDialog;

    /**
     * An empty URL shows no dialog. Closing the dialog or tapping the ad dismisses it and then
     * shows the floating circular ad from the same advertisement.
     */
    private void showPopupDialog(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        popupDialog = new HomeAdDialog(getContext(), url);
        popupDialog.setListener(new HomeAdDialog.AdListener() {
            @Override
            public void onCloseClick() {
                closePopup();
                if (advertisement != null) {
                    showHomeAd(advertisement.getCircularImageFile());
                }
            }

            @Override
            public void onAdClick() {
                if (advertisement == null) {
                    return;
                }
                // Created lazily and shared by the popup and the floating ad; hideHomeAd and
                // onDestroy unregister it.
                if (adManager == null) {
                    adManager = ActivityNavigator.getInstance(getContext());
                }
                // The source tag is the only thing that tells navigation from the popup apart from
                // navigation from the floating ad ("news_home_circle_ad").
                adManager.setSource("news_home_popup_ad");
                NavigateBean bean = new NavigateBean(advertisement.getSourceId(),
                        advertisement.getUrl(),
                        advertisement.getTitle(), null);
                adManager.navigate(advertisement.getSourceType(), bean);

                closePopup();
                showHomeAd(advertisement.getCircularImageFile());
            }
        });
        popupDialog.show();
    }

    private void closePopup() {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }


    public ImageView homeAdContent;
    public ImageView homeAdQuit;
    public RelativeLayout homeAdContainer;
    public AdvertisementEntity.ResponseDataBean advertisement;
    public ActivityNavigator adManager;
    public ImageView playNewsButton;

    private void requestAdvertisement() {
        // Only response code 1001 with data is acted on. Advert type 2 shows the floating image
        // and type 3 shows the popup; any other type is stored but nothing is shown. Errors are
        // ignored.
        ApiServiceFactory.getInstance().getUserApi().getConfig(1, new ResultCallback<AdvertisementEntity>() {
            @Override
            public void onResult(AdvertisementEntity result, Object extra) {
                if (result.getResponseCode() == 1001 && result.getResponseData() != null) {
                    int advertType = result.getResponseData().getAdvertType();
                    // Kept in a field because the click handlers read it long after this callback
                    // returns.
                    advertisement = result.getResponseData();
                    if (advertType == 2) {
                        showHomeAd(result.getResponseData().getCircularImageFile());
                    } else if (advertType == 3) {
                        showPopupDialog(result.getResponseData().getPopupImageFile());
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extra) {

            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    /**
     * An empty URL leaves the container hidden. Each call re-sets both click listeners, so calling
     * it again after the popup closes simply replaces them.
     */
    private void showHomeAd(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        homeAdContainer.setVisibility(View.VISIBLE);
        // The colour resource is passed as the placeholder shown while the image loads.
        ImageLoadUtils.loadSized(getContext(), imageUrl, homeAdContent, R.color.text_color_f5f6f7);
        homeAdContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advertisement == null) {
                    return;
                }
                if (adManager == null) {
                    adManager = ActivityNavigator.getInstance(getContext());
                }
                adManager.setSource("news_home_circle_ad");
                NavigateBean bean = new NavigateBean(advertisement.getSourceId(),
                        advertisement.getUrl(),
                        advertisement.getTitle(), null);
                adManager.navigate(advertisement.getSourceType(), bean);
            }
        });
        homeAdQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHomeAd();
            }
        });
    }

    private void hideHomeAd() {
        // Hiding also releases the navigator, so the next ad click creates a new one through
        // ActivityNavigator.getInstance.
        homeAdContainer.setVisibility(View.GONE);
        if (adManager != null) {
            adManager.unregister();
        }
    }

    private void initListeners() {

        titleRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(new Intent(getContext(), ChannelManagerActivity.class));
                // Only logged-out users send their current channel list along to be edited
                // locally; the edited list comes back through onActivityResult under request code
                // 1.
                if (!UserInfoUtils.isLoggedIn()) {
                    intent.putExtra("bean", (Parcelable) channelBean);
                }
                startActivityForResult(intent, 1);
                ((MainActivity) getContext()).overridePendingTransition(R.anim.login_in, R.anim.login_out);
            }
        });

        playNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsPlayActivity.startNewsPlayActivity(getContext());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updated first because reportChannelStats and the search click read currentIndex.
                currentIndex = position;
                reportChannelStats(); // 报埋点
                // Page 0 is FocusFragment in getItem. A logged-out user landing on it is sent to
                // login with "news_focus" and moved back to page 1; the login broadcast later
                // carries that value back, and applyChannels then selects page 0.
                if (position == 0) {
                    if (!UserInfoUtils.isLoggedIn()) {
                        LoginActivity.start(getContext(), false, "news_focus");
                        ((MainActivity) getContext()).overridePendingTransition(R.anim.login_in, R.anim.login_out);
                        selectChannel(1);
                    }
                }
                // 16 是当前数据频道的ID，如果不是数据频道那么文字颜色与背景还原，否则变深色
                if (channels.get(position).getChannelID() == 16) {
                    statusBarView.setBackgroundColor(Color.parseColor("#0E1629"));
                    WindowUtil.setStatusBarLightMode(getActivity().getWindow(), false);
                    searchContainer.setBackgroundColor(Color.parseColor("#0E1629"));
                    searchRl.setBackgroundResource(R.drawable.shape_rectangle_15_272f42_round);
                    isDark = true;
                    updateFlipper();

                    indicatorContainer.setBackgroundColor(Color.parseColor("#0E1629"));
                    titleRightIv.setImageResource(R.mipmap.ic_nav_data);
                    channelCover.setImageResource(R.mipmap.ic_channel_cover_bl);
                    navigator.setBackgroundColor(Color.parseColor("#0E1629"));
                    navigatorAdapter.notifyDataSetChanged();
                } else {
                    // The light theme is restored only when leaving a dark page, so moving between
                    // two light pages redraws nothing.
                    if (isDark) {
                        statusBarView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        searchContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        WindowUtil.setStatusBarLightMode(getActivity().getWindow(), true);
                        searchRl.setBackgroundResource(R.drawable.shape_rectangle_15_f5f6f7_round);
                        isDark = false;
                        updateFlipper();

                        indicatorContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        titleRightIv.setImageResource(R.mipmap.ic_nav);
                        channelCover.setImageResource(R.mipmap.ic_channel_cover);
                        navigator.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        navigatorAdapter.notifyDataSetChanged();
                    }
                    isDark = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping the error state retries the channel request.
        statusView.setOnStatusViewClickListener(new OnVoidListener() {
            @Override
            public void onAction() {
                requestChannels();
            }
        });

        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers a list that has shrunk below currentIndex since the last
                // page change; the search screen gets the id of the current channel.
                if (channelBean == null || channelBean.getIsUseList() == null || currentIndex >= channelBean.getIsUseList().size()) {
                    return;
                }
                int channelId = channelBean.getIsUseList().get(currentIndex).getChannelID();
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("searchType", SearchTypeEn.ROUND_UP.ordinal());
                if (!hotSearchWords.isEmpty()) {
                    // The keyword is the word currently shown in the flipper; because
                    // updateFlipper builds hotSearchWords and the flipper children in the same
                    // loop, the indexes line up.
                    intent.putExtra("hotSearchKeyWords", hotSearchWords.get(viewFlipper.getDisplayedChild()));
                    intent.putParcelableArrayListExtra("hotSearchList", hotSearchList);
                }
                startActivity(intent);
            }
        });
    }


    private void initNavigator() {
        // Rebuilt on every full channel rebuild; the previous navigator is replaced on
        // magicIndicator.
        navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.25f);
        navigator.setBackgroundColor(getResources().getColor(R.color.white));
        navigator.setReselectWhenLayout(false);

        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channelTitles == null ? 0 : channelTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView ipvt = new ScaleTransitionPagerTitleView(context);
                ipvt.setText(channelTitles.get(index));
                // Colours are fixed when each title view is created, so switching isDark takes
                // effect only after navigatorAdapter.notifyDataSetChanged.
                ipvt.setNormalColor(getResources().getColor(isDark ? R.color.white : R.color.text_color_black));
                ipvt.setSelectedColor(getResources().getColor(isDark ? R.color.white : R.color.text_color_black));
                ipvt.setTextSize(19);
                ipvt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return ipvt;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 1));
                linePagerIndicator.setColors(getResources().getColor(isDark ? R.color.white : R.color.text_color_blue));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16));
                return linePagerIndicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);


        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The middle dividers report a width of minus 5 dp, placed only between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), -5);
            }
        });

        // Links pager scrolling to the indicator so the underline and the scaled titles follow
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Starts on page 1 (HeadlinesFragment), since page 0 sends logged-out users to login.
        viewPager.setCurrentItem(1);

    }

    /**
     * Selects by position. Out-of-range positions are ignored, and the indicator is told directly
     * as well as through the pager.
     */
    public void selectChannel(int pos) {
        if (channels != null && pos < channels.size()) {
            viewPager.setCurrentItem(pos);
            magicIndicator.onPageSelected(pos);
        }
    }

    private void selectChannelById(int channelId) {
        // An id of -1 or an empty list changes nothing and keeps the pending values, so a later
        // rebuild can still apply them.
        if (channelId == -1 || magicIndicator == null || viewPager == null || channels == null || channels.isEmpty()) {
            return;
        }
        int pos = -1;
        // Takes the first channel whose id matches. For example, ids [50, 51, 60] with channelId
        // 60 give pos 2, while channelId 99 falls back to page 1.
        for (int i = 0; i < channels.size(); i++) {
            if (channelId == channels.get(i).getChannelID()) {
                pos = i;
                break;
            }
        }
        // 找不到指定频道则回到“头条”频道
        if (pos != -1) {
            viewPager.setCurrentItem(pos);
            magicIndicator.onPageSelected(pos);
        } else {
            viewPager.setCurrentItem(1);
            magicIndicator.onPageSelected(1);
        }
        // Both pending values are cleared after any real selection, including the fallback, so
        // each request is applied at most once.
        pendingChannelId = -1;
        pendingIndex = -1;
    }

    public int currentIndex;

    /**
     * Sticky subscription: an event posted before this fragment registered is still delivered.
     * removeAllStickyEvents clears every sticky event of any type, not just this one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent msg) {
        if ("switch_channel".equals(msg.getMessage())) {
            if (!channels.isEmpty()) {
                selectChannelById(msg.getFlagValue());
            } else {
                pendingIndex = msg.getFlagValue();
            }
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        for (OnFlagListener listener : listeners) {
            listener.onFlag(hidden);
        }
    }

    /**
     * Picks each page's fragment first by position and then by the channel's fields. Positions 0
     * and 1 are fixed; for the rest, a non-empty parent list wins over any id match, then specific
     * ids, and finally the ordinary article page.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return channels == null ? 0 : channels.size();
        }

        @Override
        public Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            Fragment fragment = null;
            // Position 0 is FocusFragment and position 1 is HeadlinesFragment whatever their
            // channel ids are.
            if (i == 0) {
                fragment = new FocusFragment();
                bundle.putInt("channelId", channels.get(i).getChannelID());
                fragment.setArguments(bundle);
            } else if (i == 1) {
                fragment = new HeadlinesFragment();
                bundle.putInt("channelId", channels.get(i).getChannelID());
                fragment.setArguments(bundle);

            } else if (channels.get(i).getParentList() != null && !channels.get(i).getParentList().isEmpty()) {
                fragment = new ColumnFragment();
                bundle.putParcelable("bean", channels.get(i));
                fragment.setArguments(bundle);
            } else if (channels.get(i).getChannelID() == 52) {
                // Channels 52, 53 and 60 get fragments with no arguments; 58, 59 and the first two
                // positions get only channelId.
                fragment = new TopicFragment();
            } else if (channels.get(i).getChannelID() == 53) {
                fragment = new ResearchReportFragment();
            } else if (channels.get(i).getChannelID() == 58) {
                fragment = new InternalReferenceFragment();
                bundle.putInt("channelId", channels.get(i).getChannelID());
                fragment.setArguments(bundle);
            } else if (channels.get(i).getChannelID() == 59) {
                fragment = new NewsFlashFragment();
                bundle.putInt("channelId", channels.get(i).getChannelID());
                fragment.setArguments(bundle);
            } else if (channels.get(i).getChannelID() == 60) {
                fragment = new VideoFragment();
            } else if (channels.get(i).getChannelID() == 16) {
                // The data page and ordinary article pages get both classId and channelId.
                fragment = new DataFragment();
                bundle.putInt("classId", channels.get(i).getClassId());
                bundle.putInt("channelId", channels.get(i).getChannelID());
                fragment.setArguments(bundle);
            } else {
                fragment = new OrdinaryArticleFragment();
                bundle.putInt("classId", channels.get(i).getClassId());
                bundle.putInt("channelId", channels.get(i).getChannelID());
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onDestroy() {
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        if (adManager != null) {
            adManager.unregister();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler also stops a hot-search reply that arrives after destroy from
            // scheduling another refresh (see the null check in requestHotSearch).
            handler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * True while a channel with id 16 is selected; the flipper, the titles and the indicator read
     * it when they build their views.
     */
    public boolean isDark = false;
    /**
     * Latest hot-search entries; passed whole to SearchActivity and used to rebuild the flipper.
     */
    public ArrayList<HotSearchBean.ResponseDataBean> hotSearchList = new ArrayList<>();

    /**
     * Rebuilds every flipper item in the current theme from hotSearchList and restores the
     * previously displayed index. ViewAnimator wraps an index past the end back to 0, so a shorter
     * list starts from its first word.
     */
    private void updateFlipper() {
        if (getContext() == null) {
            return;
        }
        // Read before removeAllViews, which would otherwise lose the position.
        int displayedChild = viewFlipper.getDisplayedChild();
        hotSearchWords.clear();
        viewFlipper.removeAllViews();
        for (int i = 0; i < hotSearchList.size(); i++) {
            hotSearchWords.add(hotSearchList.get(i).getTitle());

            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_news_flipper, null, false);
            TextView tv = view.findViewById(R.id.item_news_flipper_tv);
            ImageView iv = view.findViewById(R.id.item_news_flipper_iv);
            tv.setText(hotSearchWords.get(i));
            tv.setTextColor(Color.parseColor(isDark ? "#FFFFFF" : "#BBBBBB"));
            iv.setImageResource(isDark ? R.mipmap.ic_search_data : R.mipmap.ic_search);
            view.setBackgroundColor(Color.parseColor(isDark ? "#272F42" : "#F5F6F7"));
            viewFlipper.addView(view);
        }
        viewFlipper.setDisplayedChild(displayedChild);
    }

    /**
     * Any message triggers a fresh hot-search request; requestHotSearch posts the next message,
     * which forms the refresh loop.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            requestHotSearch();
            return true;
        }
    });


    private void requestHotSearch() {
        ApiServiceFactory.getInstance().getArticleApi().getHotSearch(new ResultCallback<HotSearchBean>() {
            @Override
            public void onResult(HotSearchBean result, Object extra) {
                // A failed or empty reply keeps the previous words and posts no new message, so
                // the periodic refresh stops there; onError does not reschedule either.
                if (result.getResponseCode() != 1001 || result.getResponseData() == null || result.getResponseData().isEmpty()) {
                    return;
                }
                hotSearchList.clear();
                hotSearchList.addAll(result.getResponseData());
                updateFlipper();
                if (handler != null) {
                    // 每隔15分钟更新一次热词
                    double session = 15 * 60 * 1000;
                    handler.sendEmptyMessageDelayed(0, (long) session);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, Object extra) {

            }

            @Override
            public void onComplete(Object extra) {

            }
        });
    }

    private void requestChannels() {
        // Sends the current user id string, so logged-in and logged-out users may receive
        // different channel lists.
        ApiServiceFactory.getInstance().getArticleApi().getChannels(UserInfoUtils.getUserIdString(),
                new ResultCallback<ArticleChannelBean>() {
                    @Override
                    public void onResult(ArticleChannelBean result, Object extra) {
                        // A non-1001 code shows the error state and leaves the existing channels
                        // and pages untouched.
                        if (result.getResponseCode() != 1001) {
                            statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                            return;
                        }
                        statusView.setVisibility(View.GONE);
                        channelBean = result.getResponseData();
                        // channels.isEmpty() is evaluated before applyChannels fills the list, so
                        // only the first successful load rebuilds the adapters; later loads take
                        // the notify path.
                        applyChannels(channels.isEmpty());
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, Object extra) {
                        // A transport error shows the retryable error state and a toast with the
                        // error message.
                        statusView.setType(StatusView.StatusTypeEnum.NET_ERROR);
                        ToastUtils.showMessage(errorInfo.getMessage());
                    }

                    @Override
                    public void onComplete(Object extra) {

                    }
                });
    }

    /**
     * Maps the current channel id to an analytics event name; ids without a case send nothing.
     */
    private void reportChannelStats() {
        if (channels == null || channels.isEmpty() || channels.size() <= currentIndex) {
            return;
        }
        int channelId = channels.get(currentIndex).getChannelID();
        String eventName = null;
        switch (channelId) {
            case 6:
                eventName = "channel_column";
                break;
            case 7:
                eventName = "channel_international";
                break;
            case 9:
                eventName = "channel_supplyChain";
                break;
            case 13:
                eventName = "channel_newCars";
                break;
            case 14:
                eventName = "channel_industry";
                break;
            case 15:
                eventName = "channel_carCompanies";
                break;
            case 16:
                eventName = "channel_data";
                break;
            case 24:
                eventName = "channel_heightInterview";
                break;
            case 34:
                eventName = "channel_newTechnology";
                break;
            case 35:
                eventName = "channel_newEnergy";
                break;
            case 36:
                eventName = "channel_intelligentSnatched";
                break;
            case 50:
                eventName = "channel_concern";
                break;
            case 51:
                eventName = "channel_headerTop";
                break;
            case 52:
                eventName = "channel_specialTopic";
                break;
            case 53:
                eventName = "channel_report";
                break;
            case 54:
                eventName = "channel_original";
                break;
            case 56:
                eventName = "channel_listedCompany";
                break;
            case 57:
                eventName = "channel_en";
                break;
            case 58:
                eventName = "channel_internal";
                break;
            case 59:
                eventName = "chanel_newFlash";
                break;
            case 60:
                eventName = "channel_video";
                break;
            case 61:
                eventName = "channel_CTalk";
                break;
            default:
                break;
        }

        // Reports only when a name was matched, once per page selection.
        if (!TextUtils.isEmpty(eventName)) {
            Analytics.onEvent(getContext(), eventName);
        }
    }
}
